/*
 * Shows a checkable list of users in a RecyclerView, each row showing a checkbox and "name-masked
 * phone" text. Both the checkbox state and the text color come from each bean's isCheck flag. The
 * adapter never changes that flag itself: a row tap only passes the row position to the listener
 * given to setListener. The checked state therefore moves only when the caller updates the beans
 * in the shared list and notifies the adapter.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.GiveFollowBean;

import java.util.List;

/**
 * Function: 赠送关注适配器
 */
public class GiveFollowAdapter extends RecyclerView.Adapter<GiveFollowAdapter.GiveFollowViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so changes the caller makes to it appear here after a notify
     * call.
     */
    private List<GiveFollowBean> items;

    public interface OnItemClickListener {
        //实现选中功能
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public GiveFollowAdapter(Context context, List<GiveFollowBean> storeBeans) {
        this.context = context;
        this.items = storeBeans;
    }

    @Override
    public GiveFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_give_follow, parent, false);
        return new GiveFollowViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GiveFollowViewHolder holder, int position) {
        GiveFollowBean bean = items.get(position);
        // The checkbox only mirrors the bean, and a tap on it does not flip the bean's flag.
        holder.checkBox.setChecked(bean.isCheck());
        String phone = bean.getPhone();
        //隐藏手机号第4到第7位
        phone = phone.substring(0, 3) + "****" + phone.substring(7);
        holder.text.setText(bean.getUser_name() + "-" + phone);
        // Both branches set a color, so a recycled row never keeps the highlight of the row it
        // showed before.
        if (bean.isCheck()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setListener must be called before the first tap; the
                // position is the one captured when this row was bound.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GiveFollowViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView text;

        public GiveFollowViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            text = itemView.findViewById(R.id.tv_content);
        }
    }
}
