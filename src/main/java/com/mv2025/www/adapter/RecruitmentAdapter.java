/*
 * Builds the rows of a recruitment-post list: poster avatar and name with merchant name, position,
 * time, location, requirements, salary and four counters (views, applicants, collects, shares).
 * The constructor loads the normal and highlighted icon for each counter once, and bindItem
 * attaches the matching one to each counter text on every bind. Visibility of the salary and the
 * view-counter highlight both depend on whether the post belongs to the current user, through
 * App.isCurrentUser. Taps on the row container are forwarded to ItemClickListener as positions,
 * and an unread marker is shown per post.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.RecruitmentBean;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class RecruitmentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecruitmentBean> recruitments;
    public ItemClickListener listener;
    /**
     * Counter icons loaded once in the constructor and shared by all rows; each counter uses a
     * normal and a highlighted pair.
     */
    Drawable collectNormalIcon, collectRedIcon, shareNormalIcon, shareRedIcon, checkCountIcon, checkCountSelectIcon, joinerIcon, joinerSelectIcon;

    public RecruitmentAdapter(Context context, List<RecruitmentBean> recruitments) {
        this.context = context;
        this.recruitments = recruitments;

        collectNormalIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectRedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkCountIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkCountSelectIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        joinerIcon = context.getResources().getDrawable(R.mipmap.icon_joiner);
        joinerSelectIcon = context.getResources().getDrawable(R.mipmap.icon_joiner_select);
        shareNormalIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareRedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecruitmentViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recruitment, parent, false);
        return new RecruitmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecruitmentAdapter.RecruitmentViewHolder) holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(RecruitmentViewHolder holder, final int position) {
        RecruitmentBean bean = recruitments.get(position);
        // Loads the avatar through ImageLoader2 with the app's default avatar options.
        ImageLoader2.with(holder.avatarImage).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

        holder.positionText.setText(bean.getRequire_position());
        // Formats the creation time against the bean's own current_time, not the device clock.
        holder.timeText.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
        // The merchant part of this string is drawn in the smaller hint style: for user "ab" and
        // merchant "xyz" the text is "ab/xyz" and the span covers indices 3 to 6.
        String userName = bean.getUser_name() + "/" + bean.getMerchant_name();
        SpannableString spannableString = new SpannableString(userName);
        spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_hint_color_12sp), bean.getUser_name().length() + 1, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.nameText.setText(spannableString, TextView.BufferType.SPANNABLE);
        holder.addressText.setText(bean.getAddress());
        holder.experienceText.setText(bean.getRequire_workday());
        holder.educationText.setText(bean.getRequire_education());
        holder.categoryText.setText(bean.getWork_type());
        // The salary is shown when the post is public or the viewer is someone else; the owner of
        // a non-public post sees a placeholder in the hint colour instead.
        if (bean.isIs_public() || !App.getInstance().isCurrentUser(bean.getUser_id())) {
            // A salary equal to the literal is shown unchanged; any other value is formatted with
            // the monthly suffix, so "8000" becomes "8000/月".
            holder.salaryText.setText(bean.getSalary().equals("面议") ? "面议" : String.format("%s/月", bean.getSalary()));
            holder.salaryText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.salaryText.setText("已隐藏招聘");
            holder.salaryText.setTextColor(context.getResources().getColor(R.color.text_hint_color));
        }
        if (bean.isIs_merchant()) {
            holder.merchantIcon.setVisibility(View.VISIBLE);
        } else {
            holder.merchantIcon.setVisibility(View.GONE);
        }
        // The expert badge is hidden on every row of this list.
        holder.expertIcon.setVisibility(View.GONE);
        // CountFormatter turns the raw view count into the displayed text.
        holder.checkText.setText(CountFormatter.format(bean.getCheck_count()));

        // The view counter is highlighted only when the post is read and the viewer is not its
        // owner; the owner always sees the plain style.
        if (bean.isIs_read() && !App.getInstance().isCurrentUser(bean.getUser_id())) {
            holder.checkText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkText.setCompoundDrawablesWithIntrinsicBounds(checkCountSelectIcon, null, null, null);
        } else {
            holder.checkText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkText.setCompoundDrawablesWithIntrinsicBounds(checkCountIcon, null, null, null);
        }
        holder.deliveryText.setText(CountFormatter.format(bean.getJoin_people_count()));

        // The applicant, collect and share counters follow one pattern: if the flag is set, theme
        // colour and highlighted icon; otherwise default colour and normal icon. Both branches set
        // values so recycled rows reset.
        if (bean.isIs_join()) {
            holder.deliveryText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.deliveryText.setCompoundDrawablesWithIntrinsicBounds(joinerSelectIcon, null, null, null);
        } else {
            holder.deliveryText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.deliveryText.setCompoundDrawablesWithIntrinsicBounds(joinerIcon, null, null, null);
        }
        holder.collectionText.setText(CountFormatter.format(bean.getCollect_count()));

        if (bean.isIs_collect()) {
            holder.collectionText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(collectRedIcon, null, null, null);
        } else {
            holder.collectionText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectionText.setCompoundDrawablesWithIntrinsicBounds(collectNormalIcon, null, null, null);
        }
        holder.shareText.setText(CountFormatter.format(bean.getShare_count()));

        if (bean.isIs_share()) {
            holder.shareText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareText.setCompoundDrawablesWithIntrinsicBounds(shareRedIcon, null, null, null);
        } else {
            holder.shareText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareText.setCompoundDrawablesWithIntrinsicBounds(shareNormalIcon, null, null, null);
        }

        // The click goes on the container view, not itemView, so only taps inside the container
        // report the position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        // 是否有未读信息
        if (bean.isHave_unread()) {
            // The unread marker is set on both paths so a recycled row does not keep the previous
            // post's marker.
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return recruitments.size();
    }

    public class RecruitmentViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        RoundedImageView avatarImage;
        ImageView merchantIcon, expertIcon, unreadIcon;
        TextView nameText, timeText, positionText, addressText, categoryText, experienceText, educationText, deliveryText, checkText, collectionText, shareText, salaryText;

        public RecruitmentViewHolder(View view) {
            super(view);
            positionText = view.findViewById(R.id.tv_position);
            timeText = view.findViewById(R.id.tv_time);
            nameText = view.findViewById(R.id.tv_name);
            checkText = view.findViewById(R.id.tv_check);
            deliveryText = view.findViewById(R.id.tv_delivery);
            collectionText = view.findViewById(R.id.tv_collection);
            shareText = view.findViewById(R.id.tv_share);
            addressText = view.findViewById(R.id.tv_address);
            experienceText = view.findViewById(R.id.tv_experience);
            educationText = view.findViewById(R.id.tv_education);
            categoryText = view.findViewById(R.id.tv_category);
            salaryText = view.findViewById(R.id.tv_salary);
            container = view.findViewById(R.id.container);
            avatarImage = view.findViewById(R.id.iv_avatar);
            merchantIcon = view.findViewById(R.id.iv_merchant);
            expertIcon = view.findViewById(R.id.iv_expert);
            unreadIcon = view.findViewById(R.id.iv_unread);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
