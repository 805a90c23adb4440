/*
 * Lists FinishReason entries as rows with an optional avatar, the reason text and a radio button
 * that reflects each reason's select flag. The RecyclerView callbacks forward to
 * createFinishViewHolder and bindFinishViewHolder, which inflate item_consult_adopt and fill a
 * FinishViewHolder. Selection is not changed here. A tap on the row container asks
 * OnFinishSelectedListener, set through setListener, for the opposite of the current flag. The row
 * reflects the change only after the list is updated and rebound.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.FinishReason;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class FinishReasonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FinishReason> finishReasons;

    public FinishReasonAdapter(Context context, List<FinishReason> finishReasons) {
        this.context = context;
        this.finishReasons = finishReasons;
    }

    public FinishViewHolder createFinishViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consult_adopt, parent, false);
        return new FinishViewHolder(view);
    }

    private OnFinishSelectedListener listener;

    public interface OnFinishSelectedListener {
        void onFinishSelected(int position, boolean value);
    }

    public void setListener(OnFinishSelectedListener listener) {
        this.listener = listener;
    }

    public void bindFinishViewHolder(final FinishViewHolder holder, final int position) {

        final FinishReason reason = finishReasons.get(position);

        // A standard finish id of "0" hides the avatar and skips its load; otherwise the avatar is
        // shown and loaded. getStandard_finish_id must not return null here.
        if (reason.getStandard_finish_id().equals("0")) {
            holder.avatarView.setVisibility(View.GONE);
        } else {
            // The avatar is loaded only in this branch, so a recycled row that switches to "0"
            // keeps its old image but hides it.
            holder.avatarView.setVisibility(View.VISIBLE);
            ImageLoader2.with(holder.avatarView).load(reason.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        }
        holder.nameView.setText(reason.getFinish_content());
        holder.radioButton.setChecked(reason.isSelect());
        // The radio button takes neither clicks nor focus, so it cannot toggle itself and the
        // container's listener is the only path that reports a selection.
        holder.radioButton.setClickable(false);
        holder.radioButton.setFocusable(false);

        // A selected reason uses theme_text_color and an unselected one text_black_color; both
        // branches run so a recycled row drops the previous color.
        if (reason.isSelect()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unselected reason reports true and a selected one false, always with the
                // position captured at this bind.
                if (!reason.isSelect()) {
                    listener.onFinishSelected(position, true);
                } else {
                    listener.onFinishSelected(position, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return finishReasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFinishViewHolder((FinishViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFinishViewHolder(parent, viewType);
    }

    public class FinishViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        RoundedImageView avatarView;
        TextView nameView;
        RadioButton radioButton;

        public FinishViewHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.container);
            radioButton = (RadioButton) view.findViewById(R.id.radio);

            avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.user_name);


        }
    }

}
