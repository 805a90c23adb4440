/*
 * Binds a list of CollegeBean posts into RecyclerView rows inflated from item_college. Each row
 * shows the author, theme, relative time, an optional cover, merchant and expert badges and four
 * counters. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to
 * createHolder and bindHolder. bindHolder reads the bean at the row's position from the list this
 * adapter holds by reference. Icon drawables are loaded once in the constructor and shared by all
 * rows, and row taps go to the listener set through setOnItemClickListener, together with the
 * position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.mv2025.www.model.CaseNeedPhotoBean;
import com.mv2025.www.model.CollegeBean;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class CollegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps; bindHolder calls it without a null check, so it has to be set before any
     * row can be tapped.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Normal and highlighted icon pairs for the four counters, resolved once and reused on every
     * bind, so the same Drawable instance ends up on many TextViews.
     */
    Drawable collectNormalDrawable, collectRedDrawable, checkCountDrawable, checkCountSelectDrawable,
            likeNormalDrawable, likeRedDrawable, shareNormalDrawable, shareRedDrawable;
    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list appear once the
     * adapter is notified.
     */
    private List<CollegeBean> colleges;

    public CollegeAdapter(Context context, List<CollegeBean> colleges) {
        this.context = context;
        this.colleges = colleges;
        collectNormalDrawable = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectRedDrawable = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkCountDrawable = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkCountSelectDrawable = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        likeNormalDrawable = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeRedDrawable = context.getResources().getDrawable(R.mipmap.icon_like_red_small);
        shareNormalDrawable = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareRedDrawable = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    public CollegeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_college, parent, false);
        return new CollegeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rebinds every view of a holder that may have shown another post, which is why each branch
     * below sets both the shown and the hidden state; leaving one out would carry the previous
     * row's look into this one.
     */
    public void bindHolder(CollegeViewHolder holder, final int position) {
        final CollegeBean college = colleges.get(position);
        ImageLoader2.with(holder.avatarImage)
                .load(college.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.themeText.setText(college.getTheme());
        // The reference time for the relative label comes from the bean itself, alongside the
        // create time.
        holder.timeText.setText(TimeUtils.formatTime(college.getCreate_time(),college.getCurrent_time()));
        holder.userNameText.setText(college.getUser_name());

        // Only the first entry of image_list is used: its thumbnail becomes the cover and its type
        // picks the overlay; a null or empty list hides the whole cover block.
        List<CaseNeedPhotoBean> image_list = college.getImage_list();
        if (image_list != null && !image_list.isEmpty()) {
            holder.coverContainer.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.coverImage).load(image_list.get(0).getThumbnail_url(), App.getInstance().getImageOptions().getVideoPlaceholderOptions());
            // TextUtils.equals tolerates null, so a type of exactly "image" hides the play overlay
            // and any other value, null included, shows it.
            if (TextUtils.equals("image", image_list.get(0).getType())) {
                holder.playView.setVisibility(View.GONE);
            } else {
                holder.playView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.coverContainer.setVisibility(View.GONE);
        }
        // Merchants get the merchant badge and their merchant name; everyone else gets their
        // people message in the same TextView.
        if (college.isIs_merchant()) {
            holder.merchantIcon.setVisibility(View.VISIBLE);
            holder.informationText.setText(college.getMerchant_name());
        } else {
            holder.merchantIcon.setVisibility(View.GONE);
            holder.informationText.setText(college.getPeople_message());
        }

        if (college.isIs_specialist()){
            holder.expertIcon.setVisibility(View.VISIBLE);
        }else{
            holder.expertIcon.setVisibility(View.GONE);
        }

        // Counts above 9999 are shown in units of ten thousand with the 万 suffix, e.g. 12345
        // becomes 1.2345, which NumberUtils.roundFloat rounds before the suffix is added; 9999 or
        // less is shown as is. The same rule repeats for the support, collect and share counts.
        if (college.getCheck_count() > 9999) {
            holder.checkCountText.setText(NumberUtils.roundFloat(1, 4, (float) ((double) college.getCheck_count() / 10000.0)) + "万");
        } else {
            holder.checkCountText.setText(college.getCheck_count() + "");
        }
        // The read highlight applies only to posts the current user has read and did not write, so
        // a user's own posts keep the normal style even when is_read is set.
        if (college.isIs_read() && !App.getInstance().isCurrentUser(college.getUser_id())) {
            holder.checkCountText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkCountText.setCompoundDrawablesWithIntrinsicBounds(checkCountSelectDrawable, null, null, null);
        } else {
            holder.checkCountText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkCountText.setCompoundDrawablesWithIntrinsicBounds(checkCountDrawable, null, null, null);
        }
        if (college.getSupport_count() > 9999) {
            holder.supportCountText.setText(NumberUtils.roundFloat(1, 4, (float) ((double) college.getSupport_count() / 10000.0)) + "万");
        } else {
            holder.supportCountText.setText("" + college.getSupport_count());
        }
        // Support, collect and share each switch text colour and icon together from their own
        // flag, so a counter never shows a red icon with default text.
        if (college.isIs_support()) {
            holder.supportCountText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportCountText.setCompoundDrawablesWithIntrinsicBounds(likeRedDrawable, null, null, null);
        } else {
            holder.supportCountText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportCountText.setCompoundDrawablesWithIntrinsicBounds(likeNormalDrawable, null, null, null);
        }
        if (college.getCollect_count() > 9999) {
            holder.collectCountText.setText(NumberUtils.roundFloat(1, 4, (float) ((double) college.getCollect_count() / 10000.0)) + "万");
        } else {
            holder.collectCountText.setText(college.getCollect_count() + "");
        }
        if (college.isIs_collect()) {
            holder.collectCountText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.collectCountText.setCompoundDrawablesWithIntrinsicBounds(collectRedDrawable, null, null, null);
        } else {
            holder.collectCountText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.collectCountText.setCompoundDrawablesWithIntrinsicBounds(collectNormalDrawable, null, null, null);
        }
        if (college.getShare_count() > 9999) {
            holder.shareCountText.setText(NumberUtils.roundFloat(1, 4, (float) ((double) college.getShare_count() / 10000.0)) + "万");
        } else {
            holder.shareCountText.setText(college.getShare_count() + "");
        }
        if (college.isIs_share()) {
            holder.shareCountText.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(shareRedDrawable, null, null, null);
        } else {
            holder.shareCountText.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(shareNormalDrawable, null, null, null);
        }

        // A new listener is attached on every bind, replacing the one left by the post this holder
        // showed before, so the position passed on is the one bound here.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });

        // The unread marker follows have_unread alone, independent of the is_read flag used for
        // the view counter.
        if (college.isHave_unread()){
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }else{
            holder.unreadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colleges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((CollegeViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up every child view once when the holder is created, so bindHolder only sets values
     * and never searches the view tree.
     */
    public class CollegeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container, coverContainer;
        TextView themeText, timeText, userNameText, informationText, checkCountText, supportCountText,
                shareCountText, collectCountText;
        RoundedImageView avatarImage;
        ImageView merchantIcon, expertIcon,unreadIcon, coverImage;
        ENPlayView playView;

        public CollegeViewHolder(View itemView) {
            super(itemView);
            themeText = itemView.findViewById(R.id.tv_theme);
            timeText = itemView.findViewById(R.id.tv_time);
            userNameText = itemView.findViewById(R.id.tv_name);
            informationText = itemView.findViewById(R.id.tv_information);
            checkCountText = itemView.findViewById(R.id.tv_check);
            supportCountText = itemView.findViewById(R.id.tv_support);
            shareCountText = itemView.findViewById(R.id.tv_share);
            container = itemView.findViewById(R.id.container);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            collectCountText = itemView.findViewById(R.id.tv_collection);
            merchantIcon = itemView.findViewById(R.id.iv_merchant);
            expertIcon = itemView.findViewById(R.id.iv_expert);
            unreadIcon = itemView.findViewById(R.id.iv_unread);
            coverImage = itemView.findViewById(R.id.iv_cover);
            coverContainer = itemView.findViewById(R.id.rl_cover);
            playView = itemView.findViewById(R.id.play);
        }
    }
}
