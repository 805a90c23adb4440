/*
 * Renders a consult conversation as a list of ConsultSessionBean replies, with an optional header
 * and footer view around them. getItemCount adds one for each extra view, positions shift by one
 * when a header exists, and getItemViewType tags rows so createReplyViewHolder can wrap the
 * supplied view or inflate item_consult_new_reply. Each reply is placed in one of two containers
 * depending on who wrote it and on whether the constructor's userId is the current user. Avatar
 * taps report the writer's people_id. Under a GridLayoutManager, configureSpanSize makes header
 * and footer fill a whole row.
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
import com.mv2025.www.model.ConsultSessionBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ConsultSessionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConsultSessionBean> sessions;
    public OnPeopleClickListener peopleListener;

    /**
     * Id compared with the current user and with each reply's people_id to pick the container a
     * reply is drawn in.
     */
    private String userId;

    public ConsultSessionAdapter(Context context, List<ConsultSessionBean> sessions, String userId) {
        this.context = context;
        this.sessions = sessions;
        this.userId = userId;
    }

    /**
     * These view type values only need to differ from each other: 1000 marks replies, 1001 the
     * header and 1002 the footer.
     */
    private int normalViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;

    private View headerView;
    private View footerView;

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
        // The footer is always the last adapter position, so this relies on getItemCount counting
        // the header and footer.
        return hasFooter() && position == getItemCount() - 1;
    }

    public ReplyViewHolder createReplyViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored view directly. Their fields are not used,
        // because bindReplyViewHolder returns before touching them at those positions.
        ReplyViewHolder replyViewHolder = null;
        if (viewType == headerViewType) {
            replyViewHolder = new ReplyViewHolder(headerView);
        } else if (viewType == footerViewType) {
            replyViewHolder = new ReplyViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_consult_new_reply, parent, false);
            replyViewHolder = new ReplyViewHolder(view);
        }
        return replyViewHolder;
    }

    public void addFooterView(View footerView) {

        // Only one footer is allowed; a second call throws IllegalStateException before anything
        // changes.
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        // The footer is forced to wrap its content in height. Missing layout params become
        // MATCH_PARENT by WRAP_CONTENT, and existing ones keep their width with only the height
        // replaced.
        if (footerView.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
        } else {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            footerView.setLayoutParams(footerView.getLayoutParams());
        }
        this.footerView = footerView;

        // Span sizes are reset before notifying so the new footer fills a full grid row.
        // getItemCount already counts the footer here, so the insert lands at its last position:
        // with a header and five replies the count becomes 7 and the insert is reported at 6.
        configureSpanSize();
        notifyItemInserted(getItemCount() - 1);

    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        try {
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            configureSpanSize();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a GridLayoutManager gets a lookup, and any lookup already on it is replaced by this
     * one; nothing happens while no RecyclerView has been attached.
     */
    private void configureSpanSize() {

        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // header and footer take the whole row
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        // With a span count of 3, header and footer return 3 and each reply 1, so
                        // replies sit three to a row.
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }

                }
            });
        }

    }

    public interface OnPeopleClickListener {
        void onPeopleClick(String peopleId);
    }

    public void setPeopleListener(OnPeopleClickListener listener) {
        peopleListener = listener;
    }

    public void bindReplyViewHolder(final ReplyViewHolder holder, final int position) {

        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        // Adapter positions become list indexes by skipping the header: with a header, adapter
        // position 1 binds sessions.get(0).
        int newPosition = position;
        if (hasHeader()) {
            newPosition--;
        }

        final ConsultSessionBean session = sessions.get(newPosition);

        // The first reply always shows its time. Later replies show it only when more than three
        // minutes (180000 ms) have passed since the previous reply: replies at 10:00 and 10:02
        // show one time label, while 10:00 and 10:04 show two.
        if (newPosition == 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(TimeUtils.formatMillis(TimeUtils.toMillis(session.getCreate_time())));
        } else {
            long currentTime = TimeUtils.toMillis(session.getCreate_time());
            long preTime = TimeUtils.toMillis(sessions.get(newPosition - 1).getCreate_time());
            if ((currentTime - preTime) <= 3 * 60 * 1000) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(TimeUtils.formatMillis(currentTime));
            }
        }

        // When userId is the current user, the current user's replies go in the user container and
        // everyone else's in the people container. Both visibilities are set every time because
        // holders are recycled.
        if (App.getInstance().isCurrentUser(userId)) {
            if (App.getInstance().isCurrentUser(session.getPeople_id())) {
                holder.userContainer.setVisibility(View.VISIBLE);
                holder.peopleContainer.setVisibility(View.GONE);
                holder.userNameView.setText(session.getPeople_name());
                holder.userContentView.setText(session.getReply_content());
                ImageLoader2.with(holder.userAvatarView).load(session.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                holder.userAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
                holder.peopleAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
            } else {
                holder.peopleContainer.setVisibility(View.VISIBLE);
                holder.userContainer.setVisibility(View.GONE);
                holder.peopleNameView.setText(session.getPeople_name());
                holder.peopleContentView.setText(session.getReply_content());
                ImageLoader2.with(holder.peopleAvatarView).load(session.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                // Both avatars get a listener in every branch, and each reports this reply's
                // people_id, so whichever side is visible opens the reply's writer.
                holder.userAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
                holder.peopleAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
            }
        } else {
            // When userId is someone else, only replies written by userId go in the people
            // container; replies by the current user or by any third id go in the user container.
            // getPeople_id must be non-null, since equals is called on it whenever the
            // current-user check fails.
            if (App.getInstance().isCurrentUser(session.getPeople_id()) || !(session.getPeople_id().equals(userId))) {
                holder.userContainer.setVisibility(View.VISIBLE);
                holder.peopleContainer.setVisibility(View.GONE);
                holder.userNameView.setText(session.getPeople_name());
                holder.userContentView.setText(session.getReply_content());
                ImageLoader2.with(holder.userAvatarView).load(session.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                holder.userAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
                holder.peopleAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
            } else {
                holder.peopleContainer.setVisibility(View.VISIBLE);
                holder.userContainer.setVisibility(View.GONE);
                holder.peopleNameView.setText(session.getPeople_name());
                holder.peopleContentView.setText(session.getReply_content());
                ImageLoader2.with(holder.peopleAvatarView).load(session.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
                holder.userAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
                holder.peopleAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peopleListener.onPeopleClick(session.getPeople_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero replies, so the count is then only the header and footer,
        // between 0 and 2.
        int itemCount = sessions == null ? 0 : sessions.size();
        if (footerView != null) {
            itemCount++;
        }
        if (headerView != null) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so with a header, a footer and no replies, position 0 is
        // the header and position 1 the footer.
        if (isHeaderPosition(position)) {
            return headerViewType;
        } else if (isFooterPosition(position)) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReplyViewHolder((ReplyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReplyViewHolder(parent, viewType);
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView userNameView;
        RoundedImageView userAvatarView;
        TextView userContentView;
        TextView peopleNameView;
        RoundedImageView peopleAvatarView;
        TextView peopleContentView;
        LinearLayout userContainer;
        LinearLayout peopleContainer;


        public ReplyViewHolder(View view) {
            super(view);

            timeView = (TextView) view.findViewById(R.id.tv_time);
            userContentView = (TextView) view.findViewById(R.id.user_content);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            peopleNameView = (TextView) view.findViewById(R.id.people_name);
            peopleContentView = (TextView) view.findViewById(R.id.people_content);
            peopleContainer = (LinearLayout) view.findViewById(R.id.ll_people);
            userContainer = (LinearLayout) view.findViewById(R.id.ll_user);

            userAvatarView = (RoundedImageView) view.findViewById(R.id.user_avatar);
            peopleAvatarView = (RoundedImageView) view.findViewById(R.id.people_avatar);

        }
    }

}
