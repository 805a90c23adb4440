/*
 * Binds a list of PeriodicalBean items into item_periodical rows, each showing a cover image, a
 * title and the check, support, discuss and share counts. Icons are decoded once in the
 * constructor, and the same Drawable objects are reused for every row. bindHolder picks the normal
 * or selected icon from each item's flags. RecyclerView calls onCreateViewHolder to inflate a
 * PeriodicalViewHolder, then onBindViewHolder, which casts back to that type and fills it. Row
 * taps go to the single listener set through setOnItemClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.PeriodicalBean;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.NumberUtils;

import java.util.List;

public class PeriodicalAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PeriodicalBean> items;

    /**
     * Each pair holds the normal and selected icon for one counter; bindHolder chooses between
     * them per row, so the same instances are shown by many TextViews at once.
     */
    Drawable checkIcon, checkSelectedIcon;
    Drawable likeIcon, likeSelectedIcon;
    Drawable commentIcon, commentSelectedIcon;
    Drawable shareIcon, shareSelectedIcon;

    /**
     * items is kept by reference, so getItemCount and bindHolder always read the caller's current
     * list; RecyclerView only redraws after the matching notify call.
     */
    public PeriodicalAdapter(Context context, List<PeriodicalBean> items) {
        this.context = context;
        this.items = items;
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);

        likeIcon = context.getResources().getDrawable(R.mipmap.icon_like_normal_small);
        likeSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_like_red_small);

        commentIcon = context.getResources().getDrawable(R.mipmap.icon_comment_count);
        commentSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_comment_count_select);

        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        shareSelectedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // viewType is ignored and every row uses the same layout, which is what keeps the cast in
        // onBindViewHolder valid.
        return createHolder(parent, i);
    }

    public PeriodicalViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself, while parent still
        // supplies the layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.item_periodical, parent, false);
        return new PeriodicalViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder periodicalViewHolder, int i) {
        bindHolder((PeriodicalViewHolder) periodicalViewHolder, i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void bindHolder(PeriodicalViewHolder holder, final int position) {
        PeriodicalBean item = items.get(position);
        ImageLoader2.with(holder.coverView).load(item.getImage(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        holder.titleView.setText(item.getPeriodical_name());

        // Counts above 9999 are shown in units of ten thousand. For example, 12345 becomes 12345 /
        // 10000.0 = 1.2345, which goes through NumberUtils.roundFloat(1, 4, ...) with 万 appended;
        // 9999 and below are printed as the plain integer.
        if (item.getCheck_count() > 9999) {
            holder.checkView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getCheck_count() / 10000.0)) + "万");
        } else {
            holder.checkView.setText(item.getCheck_count() + "");
        }
        // Both the color and the icon are set in each branch because rows are recycled; setting
        // only one would leave the previous item's read state visible on the other.
        if (item.isIs_read()) {
            holder.checkView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkSelectedIcon, null, null, null);
        } else {
            holder.checkView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.checkView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        }


        if (item.getSupport_count() > 9999) {
            holder.supportView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getSupport_count() / 10000.0)) + "万");
        } else {
            holder.supportView.setText(item.getSupport_count() + "");
        }
        if (item.isIs_support()) {
            holder.supportView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeSelectedIcon, null, null, null);
        } else {
            holder.supportView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.supportView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
        }

        // The discuss count uses CountFormatter.format above the same 9999 threshold, and
        // bindHolder never changes its color or icon, so those stay as the layout defines them.
        if (item.getDiscuss_count() > 9999) {
            holder.commentView.setText(CountFormatter.format(item.getDiscuss_count()));
        } else {
            holder.commentView.setText(item.getDiscuss_count() + "");
        }

        if (item.getShare_count() > 9999) {
            holder.shareView.setText(NumberUtils.roundFloat(1, 4, (float) (item.getShare_count() / 10000.0)) + "万");
        } else {
            holder.shareView.setText(item.getShare_count() + "");
        }
        if (item.isIs_share()) {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareSelectedIcon, null, null, null);
        } else {
            holder.shareView.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.shareView.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
        }

        // A fresh listener replaces the old one on every bind. It reports the position captured at
        // this bind and reads listener only when tapped, so setOnItemClickListener has to be
        // called before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's views once per inflation so that bindHolder can refill them each time the
     * row is recycled.
     */
    public class PeriodicalViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView, checkView, supportView, commentView, shareView;

        public PeriodicalViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            checkView = (TextView) itemView.findViewById(R.id.tv_check);
            supportView = (TextView) itemView.findViewById(R.id.tv_support);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            shareView = (TextView) itemView.findViewById(R.id.tv_share);
        }
    }
}
