/*
 * Lists staff as radio buttons in one row layout and reports user actions by row position. A
 * manager row is locked checked and shows a take-back action; every other row can be toggled. A
 * radio tap sends the position and the inverse of the bean's check flag to StaffSelectListener. A
 * take-back tap sends the position to TakeBackListener. The adapter never changes StaffBean
 * itself, so a second tap before the bean is updated sends the same value again.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.StaffBean;

import java.util.List;

public class DelegateManagerAdapter extends RecyclerView.Adapter  {

    private Context context;
    private List<StaffBean> staffs;
    public StaffSelectListener selectListener;
    public TakeBackListener takeBackListener;

    public DelegateManagerAdapter(Context context, List<StaffBean> staffs){
        this.context = context;
        this.staffs = staffs;
    }

    /**
     * There is only one layout, so viewType is ignored.
     */
    public DelegateViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_delegate_manager, parent, false);
        return new DelegateViewHolder(view);
    }

    public void setSelectListener(StaffSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTakeBackListener(TakeBackListener takeBackListener) {
        this.takeBackListener = takeBackListener;
    }

    public void bindItem(final DelegateViewHolder holder, final int position) {
        final StaffBean staff = staffs.get(position);
        // The check state set here is overwritten by whichever branch below runs.
        holder.radio.setText(staff.getName());
        holder.radio.setChecked(staff.isCheck());
        // A manager row is locked: the radio is disabled and forced checked, and the take-back
        // action is shown. Every other row is enabled and shows the bean's staff.isCheck() state.
        if (staff.isIs_manager()){
            holder.radio.setFocusable(false);
            holder.radio.setEnabled(false);
            holder.radio.setClickable(false);
            holder.radio.setChecked(true);
            holder.takeBack.setVisibility(View.VISIBLE);
        }else{
            holder.radio.setFocusable(true);
            holder.radio.setEnabled(true);
            holder.radio.setClickable(true);
            holder.radio.setChecked(staff.isCheck());
            holder.takeBack.setVisibility(View.GONE);
        }
        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked;
                // The new state is the inverse of the bean's flag, not of the radio's current
                // display: an unchecked bean sends true.
                if(staff.isCheck()){
                    isChecked = false;
                }else{
                    isChecked = true;
                }
                // The listener is told before the radio is redrawn, and selectListener must be set
                // before any tap.
                selectListener.select(position,isChecked);
                holder.radio.setChecked(isChecked);
            }
        });
        // The listener is attached on every row, but the button is visible only on manager rows;
        // takeBackListener must be set before a tap.
        holder.takeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeBackListener.onTakeBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DelegateViewHolder instances.
        bindItem((DelegateViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public class DelegateViewHolder extends RecyclerView.ViewHolder {

        RadioButton radio;
        TextView takeBack;      //踢出

        public DelegateViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radio);
            takeBack = (TextView) itemView.findViewById(R.id.take_back);
        }
    }

    /**
     * Receives the row position and the requested checked state.
     */
    public static abstract interface StaffSelectListener {
        public abstract void select(int position, boolean isChecked);
    }

    /**
     * Receives the position of the manager row whose take-back was tapped.
     */
    public static abstract interface TakeBackListener {
        public abstract void onTakeBack(int position);
    }


}
