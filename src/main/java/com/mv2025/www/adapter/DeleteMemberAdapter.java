/*
 * Lists members as radio buttons so some can be picked for deletion. Each tap sends the row
 * position and the inverse of the member's check flag to MemberSelectListener. The adapter does
 * not set the radio or the bean itself, so the listener owner must update the bean and rebind the
 * row for the new state to show.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.StaffBean;
import com.mv2025.www.utils.DimenUtils;

import java.util.List;

public class DeleteMemberAdapter extends RecyclerView.Adapter  {

    private Context context;
    private List<StaffBean> members;
    private MemberSelectListener selectListener;

    public DeleteMemberAdapter(Context context, List<StaffBean> members){
        this.context = context;
        this.members = members;
    }

    /**
     * One layout for every row, so viewType is ignored.
     */
    public MemberViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_delete_member, parent, false);
        return new MemberViewHolder(view);
    }

    public void setSelectListener(MemberSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void bindItem(MemberViewHolder holder, final int position) {
        final StaffBean member = members.get(position);
        holder.radio.setText(member.getName());
        holder.radio.setChecked(member.isCheck());
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked member sends true and a checked one sends false; selectListener
                // must be set before a tap.
                if(!member.isCheck()){
                    selectListener.onSelect(position,true);
                }else{
                    selectListener.onSelect(position,false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds MemberViewHolder instances.
        bindItem((MemberViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        RadioButton radio;

        public MemberViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radio);
            // setCompoundDrawables draws only within explicit bounds, so the selector is sized to
            // 18dp square before being placed left of the text; each new holder loads its own
            // copy.
            Drawable drawable= context.getResources().getDrawable(R.drawable.filter_selector);
            drawable.setBounds(0, 0, DimenUtils.dpToPx(18.0F), DimenUtils.dpToPx(18.0F));
            radio.setCompoundDrawables(drawable,null,null,null);
        }
    }

    public interface MemberSelectListener {
        /**
         * Receives the row position and the requested checked state.
         */
        void onSelect(int position, boolean isChecked);
    }

}
