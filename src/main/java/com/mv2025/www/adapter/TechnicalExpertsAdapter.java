/*
 * Builds one card per TechnicalExpertsBean: a merchant name with a VIP badge chosen by VIP state,
 * four counters (check, support, collect, share) with their own icons and highlight state, and a
 * nested vertical list of staff members. onCreateViewHolder inflates item_technical_experts into
 * an ExpertViewHolder, whose constructor also sets up the nested list's layout manager and
 * divider; onBindViewHolder casts the holder and calls bindExpert. Each bind creates a new
 * ExpertAdapter over the expert's staff list, so the nested list matches the bound entry. Taps on
 * the card's top area go to the OnPositionClickListener and taps on a staff row go to the
 * OnUserClickListener, both called without a null check.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.TechnicalExpertsBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.CenterAlignImageSpan;
import com.mv2025.www.view.GrayLineItemDivider;

import java.util.List;

public class TechnicalExpertsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TechnicalExpertsBean> experts;

    /**
     * The normal and selected counter icons are loaded once in the constructor and shared by every
     * row; bindExpert picks one icon from each pair for each counter.
     */
    private Drawable checkIcon;
    private Drawable checkIconSelected;
    private Drawable likeIcon;
    private Drawable likeIconSelected;
    private Drawable collectIcon;
    private Drawable collectIconSelected;
    private Drawable shareIcon;
    private Drawable shareIconSelected;

    /**
     * Public, and also assigned through the matching setters; each stays null until it is set.
     */
    public OnSalesmanClickListener salesmanListener;
    public OnPositionClickListener positionClickListener;
    public OnUserClickListener userClickListener;

    public TechnicalExpertsAdapter(Context context, List<TechnicalExpertsBean> experts) {
        this.context = context;
        this.experts = experts;

        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkIconSelected = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeIconSelected = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectIconSelected = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareIconSelected = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExpert((ExpertViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateExpertViewHolder(parent, viewType);
    }

    public ExpertViewHolder inflateExpertViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technical_experts, parent,
                false);
        return new ExpertViewHolder(view);
    }

    public void setSalesmanListener(OnSalesmanClickListener listener) {
        this.salesmanListener = listener;
    }

    public void setPositionClickListener(OnPositionClickListener listener) {
        this.positionClickListener = listener;
    }

    public void setUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

    public void bindExpert(ExpertViewHolder holder, int position) {
        TechnicalExpertsBean expert = experts.get(position);

        SpannableString ss;
        SpannableStringBuilder ssb;
        // Chooses the badge from the VIP state: -1 shows the plain name, 1 and 2 show the colored
        // icon, 0 shows the gray icon, and any other value sets no text in this switch.
        switch (expert.getVip_state()){
            case -1:
                holder.companyNameView.setText(expert.getMerchant_name());
                break;
            case 1:
            case 2:
                // A trailing space is appended so the image span can replace exactly that last
                // character, the range from length minus 1 to length; for a 4-character name, the
                // span covers index 4 to 5.
                ss = new SpannableString(expert.getMerchant_name() + " ");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.vip_merchant_small_icon);
                // The bounds run from x8 to x32 horizontally and from 0 to y24 vertically, which
                // sets where and how large the inline icon is drawn.
                drawable.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0, context.getResources().getDimensionPixelSize(R.dimen.x32), context.getResources().getDimensionPixelSize(R.dimen.y24));
                ss.setSpan(new CenterAlignImageSpan(drawable), ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb = new SpannableStringBuilder();
                ssb.append(ss);
                holder.companyNameView.setText(ssb);
                break;
            case 0:
                // Built the same way as the case for 1 and 2, differing only in the gray icon.
                ss = new SpannableString(expert.getMerchant_name() + " ");
                Drawable drawable2 = context.getResources().getDrawable(R.mipmap.vip_merchant_small_gray_icon);
                drawable2.setBounds(context.getResources().getDimensionPixelSize(R.dimen.x8), 0, context.getResources().getDimensionPixelSize(R.dimen.x32), context.getResources().getDimensionPixelSize(R.dimen.y24));
                ss.setSpan(new CenterAlignImageSpan(drawable2), ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb = new SpannableStringBuilder();
                ssb.append(ss);
                holder.companyNameView.setText(ssb);
                break;
        }

        // Only the last row hides its divider; the visible branch is needed because a recycled
        // holder may have been the last row before.
        if (position==experts.size()-1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        if (expert.isAuthentic()){
            holder.authenticView.setVisibility(View.GONE);
        }else{
            holder.authenticView.setVisibility(View.GONE);
        }

        // Counts above 9999 are shown in units of ten thousand with the 万 suffix: 12345 becomes
        // 1.2345, which NumberUtils.roundFloat formats before the suffix is added. Counts of 9999
        // and below are shown as the plain integer.
        if(expert.getCheck_count()>9999){
            holder.checkCountView.setText(NumberUtils.roundFloat(1, 4, (float) ( (double)expert.getCheck_count()/(double)10000))+"万");
        }else{
            holder.checkCountView.setText(expert.getCheck_count()+"");
        }

        // A checked row shows the theme text color and the selected icon to the left of the count;
        // otherwise the default color and normal icon are set again, which a recycled holder
        // needs.
        if (expert.isCheck()){
            holder.checkCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkCountView.setCompoundDrawablesWithIntrinsicBounds(checkIconSelected, null, null, null);
        }else{
            holder.checkCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkCountView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        }

        // The support, collect and share counts follow the same 9999 threshold and highlight rule
        // as the check count, each with its own icon pair.
        if(expert.getSupport_count()>9999){
            holder.supportCountView.setText(NumberUtils.roundFloat(1, 4, (float) ( (double)expert.getSupport_count()/(double)10000))+"万");
        }else {
            holder.supportCountView.setText(expert.getSupport_count()+"");
        }

        if (expert.isSupport()){
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportCountView.setCompoundDrawablesWithIntrinsicBounds(likeIconSelected, null, null, null);
        }else{
            holder.supportCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportCountView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
        }

        if(expert.getCollect_count()>9999){
            holder.collectCountView.setText(NumberUtils.roundFloat(1, 4, (float) ( (double)expert.getCollect_count()/(double)10000))+"万");
        }else {
            holder.collectCountView.setText(expert.getCollect_count()+"");
        }
        if (expert.isCollect()){
            holder.collectCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectCountView.setCompoundDrawablesWithIntrinsicBounds(collectIconSelected,null,null,null);
        }else{
            holder.collectCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectCountView.setCompoundDrawablesWithIntrinsicBounds(collectIcon,null,null,null);
        }

        if(expert.getShare_count()>9999){
            holder.shareCountView.setText(NumberUtils.roundFloat(1, 4, (float) ( (double)expert.getShare_count()/(double)10000))+"万");
        }else {
            holder.shareCountView.setText(""+expert.getShare_count());
        }
        if (expert.isShare()){
            holder.shareCountView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareCountView.setCompoundDrawablesWithIntrinsicBounds(shareIconSelected,null,null,null);
        }else{
            holder.shareCountView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareCountView.setCompoundDrawablesWithIntrinsicBounds(shareIcon,null,null,null);
        }

        // A new ExpertAdapter is made on every bind and replaces the nested list's previous one,
        // so the staff rows and their click handlers belong to this expert.
        ExpertAdapter adapter = new ExpertAdapter(context, expert.getStaff_list());
        holder.salesmanList.setAdapter(adapter);
        adapter.setItemClickListener(new ExpertAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The clicked staff entry's user id is reported;
                // userClickListener must be set before any click, or this throws.
                userClickListener.onUserClick(expert.getStaff_list().get(pos).getUser_id());
            }
        });
        adapter.setItemLongClickListener(new ExpertAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(int pos) {
            }
        });

        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the outer position captured when this row was bound.
                positionClickListener.onPositionClick(position);
            }
        });
    }

    /**
     * An inner class rather than a static one, so the constructor can use the adapter's context
     * for the nested list's layout manager and divider.
     */
    public class ExpertViewHolder extends RecyclerView.ViewHolder{
        private TextView companyNameView;
        private TextView authenticView;
        private RecyclerView salesmanList;
        private View dividerView;
        private LinearLayout topLayout;


        private TextView checkCountView;
        private TextView collectCountView;
        private TextView shareCountView;
        private TextView supportCountView;

        public ExpertViewHolder(View itemView) {
            super(itemView);

            companyNameView = itemView.findViewById(R.id.tv_company_name);
            authenticView = itemView.findViewById(R.id.tv_authentic);
            salesmanList = itemView.findViewById(R.id.rc_salesman);
            dividerView = itemView.findViewById(R.id.line);
            topLayout = itemView.findViewById(R.id.ll_top);

            checkCountView = itemView.findViewById(R.id.tv_check);
            supportCountView = itemView.findViewById(R.id.tv_support);
            collectCountView = itemView.findViewById(R.id.tv_collect);
            shareCountView = itemView.findViewById(R.id.tv_share);

            // Set up once per holder instead of in bindExpert, so rebinding never adds a second
            // GrayLineItemDivider to the same nested list.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            salesmanList.setLayoutManager(manager);
            salesmanList.addItemDecoration(new GrayLineItemDivider(context));
        }
    }

    public interface OnSalesmanClickListener{
    }

    public interface OnPositionClickListener{
        void onPositionClick(int pos);
    }

    /**
     * Receives the user id of the tapped staff entry, not a position.
     */
    public interface OnUserClickListener{
        void onUserClick(String userId);
    }
}
