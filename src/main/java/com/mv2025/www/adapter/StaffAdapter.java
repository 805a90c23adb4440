/*
 * Lists StaffBean entries in a RecyclerView, each row showing a name and a part, and reports
 * clicks on the member layout to the listener as the row's position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.StaffBean;

import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<StaffBean> staffList;
    public OnItemClickListener listener;

    public StaffAdapter(Context context, List<StaffBean> staffList) {
        this.context = context;
        this.staffList = staffList;
    }

    public class StaffViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout memberLayout;
        TextView partView;

        public StaffViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            memberLayout = (LinearLayout) itemView.findViewById(R.id.ll_member);
            partView = (TextView) itemView.findViewById(R.id.tv_part);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(int postion);
    }

    public StaffViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params in item_member_identity are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_member_identity, null);
        return new StaffViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Only the name and part come from the bean; the click target is the member layout, not the
     * whole row view.
     */
    public void bindItem(StaffViewHolder holder, final int position) {
        StaffBean bean = staffList.get(position);
        holder.nameView.setText(bean.getName());
        holder.partView.setText(bean.getPart());
        holder.memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the listener is read at click
                // time, so it must be set before any click.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StaffViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
