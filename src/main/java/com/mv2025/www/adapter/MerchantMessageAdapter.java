/*
 * Binds merchant messages to rows showing avatar, relative time, user name, merchant badge, a
 * people-message line and the content. Avatar taps and long presses on the whole row are passed to
 * listeners by adapter position. The listeners can be set through the setters or directly through
 * the public fields. The list is stored as given and read on every bind and count.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.MerchantMessageBean;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class MerchantMessageAdapter extends RecyclerView.Adapter<MerchantMessageAdapter.MerchantViewHolder> {
    private Context context;
    private List<MerchantMessageBean> messages;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }


    public MerchantMessageAdapter(Context context,  List<MerchantMessageBean> messages) {
        this.context = context;
        this.messages=messages;
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row's root layout params
        // come from its XML sized for the list.
        View view=LayoutInflater.from(context).inflate(R.layout.item_merchant_message,parent,false);
        return  new MerchantViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, final int position) {
        MerchantMessageBean bean=messages.get(position);
        // The avatar uses the app-wide default avatar image options.
        ImageLoader2.with(holder.avatar).load(bean.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        // Both the create time and the bean's current_time are passed to TimeUtils.formatTime, so
        // the label is computed against a time carried in the bean.
        holder.timeText.setText(TimeUtils.formatTime(bean.getCreate_time(), bean.getCurrent_time()));
        holder.nameText.setText(bean.getUser_name());
        // Visibility is set in both cases so that a recycled holder does not keep a badge from an
        // earlier merchant row.
        holder.merchantIcon.setVisibility(bean.isIs_merchant() ? View.VISIBLE : View.GONE);
        holder.informationText.setText(bean.getPeople_message());
        holder.contentText.setText(bean.getMessage_content());
        // position is fixed at bind time. clickListener is called unchecked, so it must be set
        // before avatars can be tapped.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press listener is optional. Returning true consumes the press even with
                // no listener, so no normal click follows it.
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Row views are looked up once per inflated row and reused on every rebind.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        ImageView merchantIcon;
        TextView nameText, timeText, informationText, contentText;
        public MerchantViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            merchantIcon = (ImageView) itemView.findViewById(R.id.iv_merchant);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            informationText = (TextView) itemView.findViewById(R.id.tv_information);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
