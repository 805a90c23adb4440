/*
 * Shows the replies in a question thread in a RecyclerView, with an optional single header view
 * and single footer view around the data rows. getItemCount, getItemViewType and the
 * isHeader/isFooter checks decide which adapter positions are data rows, and bindViewHolder turns
 * an adapter position into a list index. Each data row picks its sender name from the thread owner
 * and the signed-in user in the session manager. The last reply also shows end-session, adopt or
 * income controls depending on whether the thread is closed and who is viewing. Attaching to a
 * RecyclerView, or adding a footer, sets a span lookup so that header and footer fill a whole grid
 * row.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.QuestionMessageBean;
import com.mv2025.www.utils.TimeUtils;

import java.util.List;

/**
 * 提问回复适配器
 */

public class QuestionReplyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<QuestionMessageBean> questions;
    /**
     * View-type codes returned by getItemViewType and tested in createItemViewHolder; they only
     * need to differ from one another.
     */
    private int typeNormal = 1000, typeHeader = 1001, typeFooter = 1002;
    /**
     * Each is a single view instance. When non-null, it occupies position 0 or the last position.
     */
    private View headerView, footerView;
    public QuestionReplyAdapter.OnEndSessionClickListener endSessionListener;
    public QuestionReplyAdapter.OnAdoptClickListener adoptListener;
    /**
     * User id of the thread owner. Comparing it with the session user id decides both the sender
     * names and which controls the last row offers.
     */
    private String ownerUserId;
    private String ownerName;
    private String otherName;
    /**
     * Shown together with bonus in the income text on the closed last row, as seen by anyone other
     * than the owner.
     */
    private float income;
    private int bonus;
    /**
     * When true, the owner does not see the adopt control even after the thread is closed.
     */
    private boolean adoptHidden;
    private Drawable endSessionIcon,wordsIcon;
    private String emptyText;

    public QuestionReplyAdapter(Context context, List<QuestionMessageBean> questions, String ownerUserId, String ownerName, String otherName, String emptyText,float income,int bonus,boolean adoptHidden) {
        this.context = context;
        this.questions = questions;
        this.ownerUserId = ownerUserId;
        this.ownerName = ownerName;
        this.otherName = otherName;
        this.emptyText=emptyText;
        this.income = income;
        this.bonus = bonus;
        this.adoptHidden=adoptHidden;
        // Icons are loaded once here and reused on every bind instead of being fetched from
        // resources for each row.
        endSessionIcon =context.getResources().getDrawable(R.mipmap.icon_end_session);
        wordsIcon =context.getResources().getDrawable(R.mipmap.icon_words);
    }


    public QuestionReplyAdapter.QuestionReplyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        QuestionReplyViewHolder viewHolder;
        // Header and footer rows wrap the stored single view; only data rows inflate
        // item_question_reply.
        if (viewType == typeHeader) {
            viewHolder = new QuestionReplyViewHolder(headerView);
        } else if (viewType == typeFooter) {
            viewHolder = new QuestionReplyViewHolder(footerView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_question_reply, parent, false);
            viewHolder = new QuestionReplyViewHolder(itemView);
        }
        return viewHolder;
    }

    public void setAdoptListener(OnAdoptClickListener listener) {
        this.adoptListener = listener;
    }
    public void setEndSessionListener(OnEndSessionClickListener listener) {
        this.endSessionListener = listener;
    }
    public void bindViewHolder(final QuestionReplyAdapter.QuestionReplyViewHolder holder, final int adapterPosition) {
        // Header and footer rows have no bean and are left as they are.
        if (isHeaderPosition(adapterPosition)||isFooterPosition(adapterPosition)){
            return;
        }
        // With a header, adapter position 1 is list index 0. For example, with a header, adapter
        // position 3 reads questions.get(2).
        final int position= hasHeaderView()? adapterPosition -1: adapterPosition;
        final QuestionMessageBean questionMessageBean=questions.get(position);

        String nameText="";
        // When the viewer owns the thread, their own replies show ownerName and all others show
        // otherName. Otherwise the viewer's replies show their account user name and all others
        // show ownerName. Example: owner "A" viewing a reply by another user sees otherName.
        if (ownerUserId.equals(App.getInstance().getSessionManager().getUserId())){
            nameText=questionMessageBean.getUser_id().equals(App.getInstance().getSessionManager().getUserId())?ownerName:otherName;
        }else {
            nameText=questionMessageBean.getUser_id().equals(App.getInstance().getSessionManager().getUserId())?App.getInstance().getSessionManager().getUser().getUser_name():ownerName;
        }
        holder.nameText.setText(nameText);

        holder.contentText.setText(questionMessageBean.getReply_content());

        holder.timeText.setText(TimeUtils.formatTime(questionMessageBean.getCreate_time(),questionMessageBean.getCurrent_time()));

        /*
         * 最后一条回复：未关闭时显示结束对话，已关闭时显示采纳或收入
         */

        if (!questionMessageBean.isIs_close()&&position==questions.size()-1){
            // In an open thread, only the owner sees the end-session control on the last reply.
            // Its text and icon are set here each time because the same views are shared with
            // other states.
            if (App.getInstance().getSessionManager().getUserId().equals(ownerUserId)){
                holder.endLayout.setVisibility(View.VISIBLE);
                holder.endText.setText("结束对话");
                holder.endText.setCompoundDrawablesWithIntrinsicBounds(endSessionIcon,null,null,null);
            }else {
                holder.endLayout.setVisibility(View.GONE);
            }
            holder.scoreLayout.setVisibility(View.GONE);
            holder.adoptLayout.setVisibility(View.GONE);
        }else if (questionMessageBean.isIs_close()&&position==questions.size()-1){
            // In a closed thread, the end control is hidden for everyone. The owner may get the
            // adopt control, and every other viewer gets the income line instead.
            holder.endLayout.setVisibility(View.GONE);
            if (App.getInstance().getSessionManager().getUserId().equals(ownerUserId)){
                if (adoptHidden){
                    holder.adoptLayout.setVisibility(View.GONE);
                }else {
                    holder.adoptLayout.setVisibility(View.VISIBLE);
                }
                holder.scoreLayout.setVisibility(View.GONE);
            }else {
                holder.endLayout.setVisibility(View.GONE);
                holder.scoreLayout.setVisibility(View.GONE);
                holder.adoptLayout.setVisibility(View.GONE);
            }

            if (!App.getInstance().getSessionManager().getUserId().equals(ownerUserId)){
                holder.scoreLayout.setVisibility(View.VISIBLE);
                // Example: income 2.5 and bonus 3 give "收入2.5+3币"; with bonus 0 only "收入2.5币" is
                // shown.
                if (bonus>0){
                    holder.scoreText.setText("收入"+income+"+"+bonus+"币");
                }else {
                    holder.scoreText.setText("收入"+income+"币");
                }
            }else {
                holder.scoreLayout.setVisibility(View.GONE);
            }
        }else {
            // Every branch sets all three control views explicitly, so a recycled holder never
            // keeps controls left over from a last-row bind.
            holder.endLayout.setVisibility(View.GONE);
            holder.scoreLayout.setVisibility(View.GONE);
            holder.adoptLayout.setVisibility(View.GONE);
        }


        holder.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the list index, with any header already removed, taken
                // when the row was bound.
                endSessionListener.onEndSessionClick(position);
            }
        });

        holder.adoptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adoptListener.onAdoptClick();
            }
        });


    }



    public class QuestionReplyViewHolder extends RecyclerView.ViewHolder {
        TextView contentText,nameText,timeText,scoreText,endText;
        LinearLayout endLayout;
        RelativeLayout scoreLayout,adoptLayout;
        public QuestionReplyViewHolder(View itemView) {
            super(itemView);
            contentText=(TextView)itemView.findViewById(R.id.tv_content);
            nameText=(TextView)itemView.findViewById(R.id.tv_name);
            timeText=(TextView)itemView.findViewById(R.id.tv_time);
            endLayout=(LinearLayout)itemView.findViewById(R.id.ll_end);
            scoreLayout=(RelativeLayout)itemView.findViewById(R.id.rl_score);
            adoptLayout=(RelativeLayout)itemView.findViewById(R.id.rl_adopt);
            scoreText=(TextView)itemView.findViewById(R.id.tv_score);
            endText=(TextView)itemView.findViewById(R.id.tv_end);

        }



    }

    @Override
    public int getItemCount() {
        // A null list counts as zero data rows, so only the header and footer, if present, are
        // counted. Example: 5 replies plus a footer give 6, with the footer at position 5.
        int begin = questions == null ? 0 : questions.size();

        if (hasFooterView()) {
            begin++;
        }

        if (hasHeaderView()) {
            begin++;
        }

        return begin;
    }

    /**
     * 是否尾底部部局
     */
    public boolean hasFooterView() {
        return footerView != null;
    }

    /**
     * 判断是否底部部局
     */
    private boolean isFooterPosition(int position) {
        // Depends on getItemCount, so the footer position moves as the list changes size.
        return hasFooterView() && position == getItemCount() - 1;
    }

    /**
     * 是否头部部局
     */
    private boolean hasHeaderView() {
        return headerView != null;
    }

    /**
     * 判断是否头部部局
     */
    private boolean isHeaderPosition(int position) {
        return hasHeaderView() && position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // When the count is 1 and both header and footer exist, the header check runs first and
        // wins.
        if (isHeaderPosition(position)) {
            return typeHeader;
        } else if (isFooterPosition(position)) {
            return typeFooter;
        }

        return typeNormal;
    }

    /**
     * 添加底部部局
     * @param v
     */
    public void addFooterView(View v) {
        // Only one footer is supported; a second call throws instead of replacing it.
        if (hasFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        //确保itemView 填满整个  View
        ViewGroup.LayoutParams layoutParams;
        // Width is forced to MATCH_PARENT only when the view has no layout params. Existing params
        // keep their width and only get height set to WRAP_CONTENT.
        if (v.getLayoutParams() == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = v.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        v.setLayoutParams(layoutParams);

        footerView = v;

        setupSpanSizeLookup();

        // The footer is always the last position, so the insert is announced there after
        // footerView is set, which makes getItemCount already include it.
        notifyItemInserted(getItemCount() - 1);
    }




    /**
     * Set by onAttachedToRecyclerView; setupSpanSizeLookup does nothing until it is non-null.
     */
    private RecyclerView recyclerView;

    /**
     * 设置 Span Size Lookup，由 [GridLayoutManager] 使用
     *
     * @see GridLayoutManager.SpanSizeLookup
     */
    private void setupSpanSizeLookup() {
        // Called from both attach and addFooterView; whichever happens first while the
        // RecyclerView is unknown simply returns.
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();

            // Header and footer positions take their span size from getSpanCount(); data rows take one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, the header and footer take 3 spans each
                    // while data rows take 1, so each header or footer fills its own grid row.
                    return (isHeaderPosition(position) || isFooterPosition(position)) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        try {
            // Stores the RecyclerView only while none is stored yet; later attachments to another
            // RecyclerView keep the first one.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }

            setupSpanSizeLookup();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds QuestionReplyViewHolder
        // instances, including for the header and footer.
        bindViewHolder( (QuestionReplyAdapter.QuestionReplyViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder( parent, viewType);
    }

    public interface OnAdoptClickListener {
        void onAdoptClick();
    }
    public interface OnEndSessionClickListener {
        void onEndSessionClick(int position);
    }

}
