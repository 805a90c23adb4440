/*
 * Lists staff as radio buttons labelled with each StaffBean's name and checked from its check
 * flag. A tap does not change the bean. It asks the registered OnCheckChangeListener to set the
 * opposite of the bean's current flag at that position, so the owner decides between single and
 * multiple selection and rebinds. Each holder gives its button an 18dp red selector drawable on
 * the left.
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

public class StaffAdapter2 extends RecyclerView.Adapter<StaffAdapter2.StaffViewHolder> {

    private Context context;
    private List<StaffBean> staffList;

    public StaffAdapter2(Context context,List<StaffBean> staffList){
        this.context = context;
        this.staffList = staffList;
    }

    /**
     * Receives the position and the check state being requested for it.
     */
    public interface OnCheckChangeListener{
        void check(int position,boolean isChecked);
    }

    private OnCheckChangeListener listener;

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false);
        return new StaffViewHolder(view);

    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, final int position) {
        final StaffBean staff = staffList.get(position);
        holder.radioButton.setText(staff.getName());
        // Checked state is set on every bind so a recycled button shows the current bean's flag.
        holder.radioButton.setChecked(staff.isCheck());

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the bean captured at bind time, not from the button's own state. An
                // unchecked bean requests check(position, true) and a checked one requests
                // check(position, false).
                if (!staff.isCheck()) {
                    listener.check(position,true);
                }else {
                    listener.check(position,false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    public class StaffViewHolder extends  RecyclerView.ViewHolder{

        RadioButton radioButton;

        public StaffViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio);
            // setCompoundDrawables draws nothing without explicit bounds, so the drawable is given
            // an 18dp square via dpToPx. This is done once per holder because it does not depend
            // on the item.
            Drawable select = context.getResources().getDrawable(R.drawable.red_selector);
            select.setBounds(0,0, DimenUtils.dpToPx(18),DimenUtils.dpToPx(18));
            radioButton.setCompoundDrawables(select,null,null,null);
        }
    }
}
