/*
 * Renders MemberPartBean parts as rows with a checkbox and a name, colouring the name with the
 * theme colour when the part is checked and black otherwise. A tap on the row container is passed
 * to the registered OnPartClickListener as the row position. The adapter never changes a part's
 * check flag itself, so the receiver must update the bean and rebind before the checkbox and
 * colour change. MemberPartSuperAdapter uses it for each group's inner list.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.MemberPartBean;

import java.util.List;

public class MemberPartAdapter extends RecyclerView.Adapter<MemberPartAdapter.PartViewHolder> {

    /**
     * Public, so an owner can assign it directly as well as through setListener.
     */
    public OnPartClickListener listener;
    private List<MemberPartBean> parts;
    private Context context;

    public MemberPartAdapter(Context context, List<MemberPartBean> parts) {
        this.context = context;
        this.parts = parts;
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_part,parent,false);
        return new PartViewHolder(view);
    }

    public void setListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, final int position) {
        MemberPartBean part = parts.get(position);
        // Checkbox state and text colour are both set on every bind, with one colour in each
        // branch, so a recycled row never keeps the look of the part it showed before.
        holder.checkBox.setChecked(part.isCheck());
        holder.nameView.setText(part.getPart_name());
        if (part.isCheck()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black_color));
        }

        // The container rather than the checkbox gets the listener, making the whole row the tap
        // target. The position is the one captured at this bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPartClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    public interface OnPartClickListener{
        void onPartClick(int position);
    }

    /**
     * Looks up the three child views once per inflated row so later binds only set their values.
     */
    public class PartViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView nameView;
        RelativeLayout container;

        public PartViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            nameView = (TextView) itemView.findViewById(R.id.tv_part);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }
}
