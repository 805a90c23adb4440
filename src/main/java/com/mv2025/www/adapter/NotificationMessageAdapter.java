/*
 * Binds notification messages to rows. Messages of type "system" show a fixed title and the local
 * notify icon; all others show the sender's name and avatar. Every row also sets the unread dot,
 * content and relative time, and hides the divider under the last item. Taps and long presses on
 * the row container are passed on by adapter position to the listeners set through the two
 * setters.
 */
package com.mv2025.www.adapter;

import android.content.Context;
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
import com.mv2025.www.model.NotificationMessageBean;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.NotificationViewHolder> {

    private List<NotificationMessageBean> messages;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public NotificationMessageAdapter(android.content.Context context,  List<NotificationMessageBean> messages) {
        this.context=context;
        this.messages=messages;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item_mine_message root gets layout
        // params suited to the list.
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_message,parent,false);
        return new NotificationViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
        // Logs a debug line each time a long-press listener is registered.
        LogUtils.debug("setOnItemLongClickListener");
    }


    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        NotificationMessageBean bean=messages.get(position);
        // equals is called on getMessage_type, so the type must be non-null or the bind throws
        // NullPointerException.
        if (bean.getMessage_type().equals("system")){
            holder.nameText.setText("通知消息");
            // The icon is a drawable resource loaded through the same helper, using the line
            // placeholder options.
            ImageLoader2.with(holder.avatar).loadResource( R.drawable.icon_notify_message ,App.getInstance().getImageOptions().getLinePlaceholderOptions());
            String type_state=bean.getType_state();
            // A switch on a String throws NullPointerException when type_state is null. Both cases
            // leave tv_authorize GONE, and case "1" also sets its text.
            switch (type_state){
                case "1"://实名认证
                    holder.authorizeText.setVisibility(View.GONE);
                    holder.authorizeText.setText("实名认证");
                    break;
                default:
                    holder.authorizeText.setVisibility(View.GONE);
                    break;
            }
        }else{
        // Non-system rows load the avatar URL from the bean with the same line placeholder
        // options.
        holder.nameText.setText(bean.getUser_name());
        ImageLoader2.with(holder.avatar).load( bean.getAvatar() ,App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }
        // Both branches set visibility so that a recycled holder does not keep an earlier row's
        // unread state.
        if (bean.isIs_read()){
            holder.unreadIcon.setVisibility(View.GONE);
        }else {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(bean.getMessage_content());
        holder.timeText.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));

        // The divider is hidden only under the final item: with 4 messages, only position 3 has
        // none.
        if (position==messages.size()-1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        // clickListener is called without a check, so setOnItemClickListener must be called before
        // rows can be tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                }
                // Returning true consumes the press whether or not a listener is set, so no click
                // follows a long press.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Row views are found once per inflated item. The unread icon field has package access while
     * the others are private.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private TextView nameText, contentText, timeText;
        private View divider;
        private TextView authorizeText;
        private RelativeLayout container;
        ImageView unreadIcon;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            divider = itemView.findViewById(R.id.line);
            authorizeText= (TextView) itemView.findViewById(R.id.tv_authorize);
            container=(RelativeLayout)itemView.findViewById(R.id.container);
            unreadIcon=(ImageView)itemView.findViewById(R.id.iv_unread);
        }
    }
}
