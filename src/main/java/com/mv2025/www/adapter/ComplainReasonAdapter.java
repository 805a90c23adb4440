/*
 * Lists ComplainReason entries as radio buttons whose checked state mirrors each reason's select
 * flag. The RecyclerView callbacks forward to createReasonViewHolder and bindReasonViewHolder. A
 * tap becomes a request to OnReasonCheckedListener rather than a change to the model, so the
 * listener, set through setListener before any tap, decides how the list and its selection change.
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
import com.mv2025.www.model.ComplainReason;
import com.mv2025.www.utils.DimenUtils;

import java.util.List;

public class ComplainReasonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ComplainReason> reasons;

    public ComplainReasonAdapter(Context context, List<ComplainReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public ReasonViewHolder createReasonViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complain_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    private OnReasonCheckedListener listener;

    public interface OnReasonCheckedListener {
        void onReasonChecked(int position, boolean value);
    }

    public void setListener(OnReasonCheckedListener listener) {
        this.listener = listener;
    }

    public void bindReasonViewHolder(final ReasonViewHolder holder, final int position) {

        final ComplainReason reason = reasons.get(position);

        holder.radioButton.setText(reason.getComplain_content());
        holder.radioButton.setChecked(reason.isSelect());

        // The requested value is the inverse of the current flag: an unselected reason reports
        // true, a selected one false. The reason itself is not changed here, so its flag stays as
        // it was until the listener updates the list and the row is rebound.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!reason.isSelect()) {
                    listener.onReasonChecked(position, true);
                } else {
                    listener.onReasonChecked(position, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReasonViewHolder((ReasonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonViewHolder(parent, viewType);
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public ReasonViewHolder(View view) {
            super(view);

            radioButton = (RadioButton) view.findViewById(R.id.radio);

            Drawable drawable = context.getResources().getDrawable(R.drawable.red_selector);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first to
            // an 18 dp square; each holder fetches its own drawable from resources when it is
            // created.
            drawable.setBounds(0, 0, DimenUtils.dpToPx(18.0F), DimenUtils.dpToPx(18.0F));
            radioButton.setCompoundDrawables(drawable, null, null, null);

        }
    }
}
