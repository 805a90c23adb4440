/*
 * Shows merchant beans as rows that each hold a name with a VIP badge, four counters (check,
 * support, collect, share) and a nested vertical list of staff. The constructor loads eight
 * counter icons once, in normal and selected forms. Each bind builds a new SalesmanAdapter for
 * that merchant's staff list. It maps a staff click to the staff member's user id for
 * userClickListener, and a click on the top container to the row position for
 * positionClickListener. Those listeners are called with no null check, so they must be set before
 * the user can tap a row.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.RecommendMerchantBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.GrayLineItemDivider;

import java.util.List;

@SuppressWarnings({"unchecked", "ALL"})
public class RecommendMerchantAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<RecommendMerchantBean> merchants;
    // The listener fields are public, and they can also be assigned through the setters below.
    public OnPositionClickListener positionClickListener;
    public OnUserClickListener userClickListener;
    public OnSalesmanListener salesmanListener;
    private Drawable checkIcon, checkSelectedIcon, likeIcon, likeSelectedIcon, collectIcon,collectSelectedIcon,shareIcon,shareSelectedIcon;

    public RecommendMerchantAdapter(Context context, List<RecommendMerchantBean> merchants){
        this.context = context;
        this.merchants = merchants;

        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    public void setPositionClickListener(OnPositionClickListener mPositionClickListener){
        this.positionClickListener = mPositionClickListener;
    }

    public void setUserClickListener(OnUserClickListener mUserClickListener){
        this.userClickListener = mUserClickListener;
    }

    public void setSalesmanListener(OnSalesmanListener mSalesmanListener){
        this.salesmanListener = mSalesmanListener;
    }

    public interface OnPositionClickListener{
        void onPositionClick(int position);
    }

    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    public interface OnSalesmanListener{

    }

    public MerchantViewHolder createMerchantViewHolder(ViewGroup parent, int viewType){
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied, and RecyclerView gives the view default layout params when it attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_merchant,null,false);
        return new MerchantViewHolder(view);
    }

    // Rebinding a recycled holder overwrites each view set here. The click listeners capture this
    // bind's position and merchant.
    public void bindMerchant(final MerchantViewHolder holder, final int position){
        final RecommendMerchantBean merchant = merchants.get(position);
        // A vip_state of -1 shows the plain name, 0 adds a gray badge, and 1 or 2 add the colored
        // badge. Any other value leaves the name text from whichever merchant this holder last
        // showed.
        switch (merchant.getVip_state()){
            case -1:
                holder.companyNameView.setText(merchant.getMerchant_name());
                break;
            case 0:
                // A trailing space is added so the image span can replace it. "Acme" becomes "Acme
                // ", and the span covers index 4 to 5, placing the badge after the name.
                String name0 = merchant.getMerchant_name() + " ";
                SpannableString spannableString = new SpannableString(name0);
                Drawable drawable0 = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                // The bounds start at x8 and end at x32. This leaves an x8 gap before the badge
                // and makes it x32 minus x8 wide and y24 tall.
                drawable0.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,context.getResources().getDimensionPixelSize(R.dimen.x32), context.getResources().getDimensionPixelSize(R.dimen.y24));
                spannableString.setSpan(new CenterAlignImageSpan(drawable0),spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannableStringBuilder0 = new SpannableStringBuilder();
                spannableStringBuilder0.append(spannableString);
                holder.companyNameView.setText(spannableStringBuilder0);
                break;
            case 1:
            case 2:
                String name = merchant.getMerchant_name() + " ";
                SpannableString spannableString2 = new SpannableString(name);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0,context.getResources().getDimensionPixelSize(R.dimen.x32), context.getResources().getDimensionPixelSize(R.dimen.y24));
                spannableString2.setSpan(new CenterAlignImageSpan(drawable),spannableString2.length() - 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(spannableString2);
                holder.companyNameView.setText(spannableStringBuilder);
                break;
            default:
                break;
        }
        // Only the last row hides its divider. If items are added after it, the old last row needs
        // a rebind to show its divider again.
        if(position == merchants.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if(merchant.isAuthentic()){
            holder.authenticView.setVisibility(View.GONE);
        }else {
            holder.authenticView.setVisibility(View.GONE);
        }
        // Applies the same 万 formatting as the other counters. A count of 25000 passes 2.5 to
        // NumberUtils.roundFloat, while 9999 stays as "9999".
        if(merchant.getCheck_count() > 9999){
            holder.checkCountView.setText(NumberUtils.roundFloat(1,4,(float)((double)merchant.getCheck_count()/10000)) + "万");
        }else {
            holder.checkCountView.setText(merchant.getCheck_count() + "");
        }
        // Color and icon are set in both branches, so a recycled row never keeps the selected look
        // of an earlier merchant.
        if(merchant.isCheck()){
            holder.checkCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkCountView.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon, null,null, null);
        }else {
            holder.checkCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkCountView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null,null,null);
        }
        if(merchant.getSupport_count() > 9999){
            holder.supportCountView.setText(NumberUtils.roundFloat(1,4,(float)((double)merchant.getSupport_count()/10000)) + "万");
        }else {
            holder.supportCountView.setText(merchant.getSupport_count() + "");
        }
        if(merchant.isSupport()){
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportCountView.setCompoundDrawablesWithIntrinsicBounds(likeSelectedIcon, null,null, null);
        }else {
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportCountView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null,null,null);
        }
        if(merchant.getCollect_count() > 9999){
            holder.collectCountView.setText(NumberUtils.roundFloat(1,4,(float)((double)merchant.getCollect_count()/10000)) + "万");
        }else {
            holder.collectCountView.setText(merchant.getCollect_count() + "");
        }

        if(merchant.isCollect()){
            holder.collectCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectCountView.setCompoundDrawablesWithIntrinsicBounds(collectSelectedIcon,null,null,null);
        }else {
            holder.collectCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectCountView.setCompoundDrawablesWithIntrinsicBounds(collectIcon,null,null,null);
        }
        if(merchant.getShare_count() > 9999){
            holder.shareCountView.setText(NumberUtils.roundFloat(1,4,(float)((double)merchant.getShare_count()/10000)) + "万");
        }else {
            holder.shareCountView.setText(merchant.getShare_count() + "");
        }
        if(merchant.isShare()){
            holder.shareCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareCountView.setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon,null,null,null);
        }else {
            holder.shareCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareCountView.setCompoundDrawablesWithIntrinsicBounds(shareIcon,null,null,null);
        }

        // Replaces the nested list's adapter on every bind, because a recycled holder may still
        // hold the previous merchant's staff adapter.
        SalesmanAdapter mAdapter = new SalesmanAdapter(context,merchant.getStaff_list());
        holder.salesmanRecycler.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SalesmanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int staffPosition) {
                // staffPosition indexes the staff list of the merchant captured at bind time, and
                // that staff member's user id is passed on.
                userClickListener.onUserClick(merchant.getStaff_list().get(staffPosition).getUser_id());
            }
        });
        mAdapter.setCallback(new SalesmanAdapter.SalesmanCallback() {
        });
        // Only the top container reports the row click, so taps inside the nested staff list go to
        // the staff handler instead.
        holder.topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionClickListener.onPositionClick(position);
            }
        });
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        private TextView companyNameView, authenticView, checkCountView, supportCountView, collectCountView, shareCountView;
        private RecyclerView salesmanRecycler;
        private View divider;
        private LinearLayout topContainer;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            companyNameView = itemView.findViewById(R.id.tv_company_name);
            authenticView = itemView.findViewById(R.id.tv_authentic);
            salesmanRecycler = itemView.findViewById(R.id.rc_salesman);
            checkCountView = itemView.findViewById(R.id.tv_check);
            supportCountView = itemView.findViewById(R.id.tv_support);
            collectCountView = itemView.findViewById(R.id.tv_collect);
            shareCountView = itemView.findViewById(R.id.tv_share);
            divider = itemView.findViewById(R.id.line);
            topContainer = itemView.findViewById(R.id.ll_top);

            // The layout manager and divider are set once per holder. addItemDecoration adds a new
            // decoration on every call, so doing this in bindMerchant would stack dividers on
            // recycled rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            salesmanRecycler.setLayoutManager(linearLayoutManager);
            salesmanRecycler.addItemDecoration(new GrayLineItemDivider(context));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always returns a MerchantViewHolder, which the cast in onBindViewHolder relies on.
        return createMerchantViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMerchant((MerchantViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list live, and bindMerchant also uses its size to find the last row.
        return merchants.size();
    }
}
