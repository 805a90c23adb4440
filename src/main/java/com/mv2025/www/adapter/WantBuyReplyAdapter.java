/*
 * Shows a conversation of replies in a RecyclerView, with an optional header view at position 0
 * and an optional footer view after the last reply. Every slot, header and footer included, uses
 * ReplyViewHolder. bindItem skips the header and footer slots and shifts the position down by one
 * when a header exists. It then shows each reply in either the current user's layout or the other
 * person's layout. A time stamp appears on the first reply and wherever the gap from the previous
 * reply exceeds three minutes. The attached RecyclerView is kept so configureSpanSize can give the
 * header and footer full width in a grid. Avatar taps report the reply's people id.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.WantBuySessionBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class WantBuyReplyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WantBuySessionBean> sessions;

    /**
     * Null means absent; hasHeader and hasFooter test this, and each view that is present adds one
     * slot to getItemCount.
     */
    private View headerView;
    private View footerView;

    /**
     * Three distinct view-type values; only their inequality matters.
     */
    private int viewTypeItem = 0x3e8;
    private int viewTypeHeader = 0x3e9;
    private int viewTypeFooter = 0x3ea;

    public OnPeopleClickListener listener;

    /**
     * Stored on the first attach and used by configureSpanSize to reach the layout manager.
     */
    private RecyclerView recyclerView;

    public WantBuyReplyAdapter(Context context, List<WantBuySessionBean> sessions) {
        this.context = context;
        this.sessions = sessions;
    }


    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        TextView time;

        RoundedImageView peopleAvatar;
        TextView peopleName;
        TextView peopleContent;

        RoundedImageView userAvatar;
        TextView userName;
        TextView userContent;

        LinearLayout peopleLayout;
        LinearLayout userLayout;

        public ReplyViewHolder(View view) {
            super(view);

            time = view.findViewById(R.id.tv_time);

            userContent = view.findViewById(R.id.user_content);
            userName = view.findViewById(R.id.user_name);

            peopleName = view.findViewById(R.id.people_name);
            peopleContent = view.findViewById(R.id.people_content);

            peopleLayout = view.findViewById(R.id.ll_people);
            userLayout = view.findViewById(R.id.ll_user);

            userAvatar = view.findViewById(R.id.user_avatar);
            peopleAvatar = view.findViewById(R.id.people_avatar);
        }

    }


    public ReplyViewHolder createHolder(ViewGroup parent, int viewType) {

        ReplyViewHolder holder;
        // Header and footer slots also get a ReplyViewHolder wrapping the caller's view; bindItem
        // returns before using its fields for those slots.
        if (viewType == viewTypeHeader) {
            holder = new ReplyViewHolder(headerView);
        } else if (viewType == viewTypeFooter) {
            holder = new ReplyViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_want_buy_reply, parent, false);
            holder = new ReplyViewHolder(view);
        }

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(OnPeopleClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(ReplyViewHolder holder, int position) {

        // Header and footer slots have nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }

        // Converts the adapter position into a list index: with a header, adapter position 1 maps
        // to sessions.get(0).
        if (hasHeader()) {
            position--;
        }

        final WantBuySessionBean item = sessions.get(position);

        // The first reply always shows its time because there is no earlier reply to compare with.
        if (position == 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.formatTime(TimeUtils.toMillis(item.getCreate_time())));
        } else {

            // show the time only when more than three minutes passed since the previous reply
            long current = TimeUtils.toMillis(item.getCreate_time());
            // Compared with the previous reply in list order using the strict > below: times
            // 200000 and 400000 ms differ by 200000, so the time is shown; a gap of exactly 180000
            // ms or less hides it.
            long before = TimeUtils.toMillis(sessions.get(position-1).getCreate_time());
            if ((current - before) > 180*1000) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeUtils.formatTime(current));
            } else {
                holder.time.setVisibility(View.GONE);
            }
        }

        // Replies from the current user fill the user layout and others fill the people layout;
        // both visibilities are set each time because holders are recycled.
        if (App.getInstance().isCurrentUser(item.getPeople_id())) {

            holder.userLayout.setVisibility(View.VISIBLE);
            holder.peopleLayout.setVisibility(View.GONE);

            holder.userName.setText(item.getPeople_name());
            holder.userContent.setText(item.getReply_content());
            ImageLoader2.with(holder.userAvatar)
                    .load(item.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reports the people id of the reply captured at bind time, so either
                    // avatar reports whose reply it is.
                    listener.onPeopleClick(item.getPeople_id());
                }
            });
        } else {

            holder.peopleLayout.setVisibility(View.VISIBLE);
            holder.userLayout.setVisibility(View.GONE);

            holder.peopleName.setText(item.getPeople_name());
            holder.peopleContent.setText(item.getReply_content());
            ImageLoader2.with(holder.peopleAvatar)
                    .load(item.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            holder.peopleAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPeopleClick(item.getPeople_id());
                }
            });

        }
    }


    public void addFooter(View footerView) {
        // Only one footer is allowed; a second call throws IllegalStateException.
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams params;
        // A footer without layout params gets full width and wrapped height; a footer with params
        // keeps its width and only has its height forced to WRAP_CONTENT.
        if (footerView.getLayoutParams() == null) {
            params = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                    .WRAP_CONTENT);
        } else {
            params = footerView.getLayoutParams();
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        footerView.setLayoutParams(params);
        this.footerView = footerView;

        configureSpanSize();
        // The footer is already counted here, so it is inserted at the last slot; e.g. a header, 4
        // replies and a footer give a count of 6 and an insert at position 5.
        notifyItemInserted(getItemCount() - 1);
    }


    // header and footer span the full width in a grid
    private void configureSpanSize() {

        // Before attachment there is no layout manager yet; onAttachedToRecyclerView calls this
        // method again later.
        if (this.recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            layoutManager1.getSpanSizeLookup();

            // Replaces any span lookup already set: the header and footer take every column and
            // each reply takes one.
            layoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position) || isFooterPosition(position)) ?
                            layoutManager1.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }
    private boolean isFooterPosition(int position) {
        // The footer can only be the final slot, e.g. position 1 when there is a header and no
        // replies.
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero replies; the header and footer each add one, so a header with
        // 3 replies and a footer gives 5.
        int itemCount = (sessions == null ? 0 : sessions.size());
        if (hasFooter()) {
            itemCount++;
        }

        if (hasHeader()) {
            itemCount++;
        }
        return itemCount;
    }


    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with both present and no replies, position 0 is the
        // header and position 1 is the footer.
        if (isHeaderPosition(position)) {
            return viewTypeHeader;
        } else if (isFooterPosition(position)) {
            return viewTypeFooter;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        try {
            // Only the first RecyclerView is kept; later attachments rerun configureSpanSize
            // against that first one.
            if (this.recyclerView == null) {
                if (this.recyclerView != recyclerView) {
                    this.recyclerView = recyclerView;
                }
            }

            configureSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view type is created as a ReplyViewHolder, so this cast holds for all positions.
        bindItem((ReplyViewHolder)holder, position);
    }

    public interface OnPeopleClickListener {
        void onPeopleClick(String peopleId);
    }

}
