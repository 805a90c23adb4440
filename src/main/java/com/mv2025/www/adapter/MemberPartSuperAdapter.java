/*
 * Shows groups of member parts, each row a header with the group name, an expand toggle, a group
 * checkbox and a nested RecyclerView of that group's parts driven by MemberPartAdapter. The
 * adapter only reflects state held in each MemberPartSuperBean (is_expand, is_all and every part's
 * check flag) and forwards user actions to three listeners. A header tap goes to OnExpandListener,
 * a tap on the select area to OnSelectAllListener, and a part tap to OnPartCheckListener with both
 * group and part index. The owner is expected to change the beans in those callbacks and rebind,
 * and all three listeners must be set before any tap.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.MemberPartSuperBean;

import java.util.List;

public class MemberPartSuperAdapter extends RecyclerView.Adapter<MemberPartSuperAdapter.SuperPartViewHolder> {

    private List<MemberPartSuperBean> superParts;
    private Context context;
    public OnExpandListener expandListener;
    public OnSelectAllListener selectAllListener;
    public OnPartCheckListener partCheckListener;

    public MemberPartSuperAdapter(Context context, List<MemberPartSuperBean> superParts) {
        this.context = context;
        this.superParts = superParts;
    }

    @Override
    public SuperPartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater does not apply the item layout's root width and height, so
        // the layout manager's default layout params are used for the row.
        View view = View.inflate(context, R.layout.item_member_super_part, null);
        return new SuperPartViewHolder(view);
    }

    public void setPartCheckListener(OnPartCheckListener listener) {
        this.partCheckListener = listener;
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public void setSelectAllListener(OnSelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    @Override
    public void onBindViewHolder(final SuperPartViewHolder holder, final int position) {
        MemberPartSuperBean part = superParts.get(position);
        holder.typeText.setText(part.getName());
        // Expanded shows the part list and the picked-up text and hides the expand text; collapsed
        // does the reverse, so exactly one of the two toggle texts is visible.
        if (part.isIs_expand()) {
            holder.partList.setVisibility(View.VISIBLE);
            holder.pickedUpText.setVisibility(View.VISIBLE);
            holder.expandText.setVisibility(View.GONE);
        }else {
            holder.partList.setVisibility(View.GONE);
            holder.pickedUpText.setVisibility(View.GONE);
            holder.expandText.setVisibility(View.VISIBLE);
        }
        // Number of checked parts in this group, counted only when is_all is false.
        int count = 0;

        // Three display cases. If is_all is set, the box is checked with filter_selector. If no
        // part is checked, it is unchecked. Otherwise it is checked with filter_selector2. For
        // example, with is_all false and 2 of 4 parts checked, count ends at 2 and the second
        // drawable is shown checked.
        if (part.isIs_all()) {
            holder.checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.filter_selector));
            holder.checkBox.setChecked(true);
        }else {
            for (int i = 0; i < part.getPart_list().size(); i++) {
                if (part.getPart_list().get(i).isCheck()) {
                    count += 1;
                }
            }
            if (count <= 0) {
                holder.checkBox.setChecked(false);
            }else {
                // only some parts are checked: show the partial-selection indicator
                holder.checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.filter_selector2));
                holder.checkBox.setChecked(true);
            }
        }

        // Header and select area report only the group position; what expanding or selecting all
        // means is left to the listeners.
        holder.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandListener.onExpand(position);
            }
        });

        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllListener.onSelectAll(position);
            }
        });


        // A fresh inner adapter is created on every bind over this group's own part list, so a
        // recycled row never shows another group's parts. Its single-index click is translated
        // into a group and part index pair for partCheckListener.
        final MemberPartAdapter partAdapter = new MemberPartAdapter(context,part.getPart_list());
        holder.partList.setAdapter(partAdapter);
        partAdapter.setListener(new MemberPartAdapter.OnPartClickListener() {
            @Override
            public void onPartClick(int pos) {
                partCheckListener.onPartChecked(position,pos);

            }
        });

    }

    @Override
    public int getItemCount() {
        return superParts.size();
    }

    /**
     * Called with the group position when its header is tapped.
     */
    public interface OnExpandListener{
        void onExpand(int position);
    }

    /**
     * Called with the group position when its select area is tapped.
     */
    public interface OnSelectAllListener{
        void onSelectAll(int position);
    }

    /**
     * Receives the outer group position and the inner part position of a tapped part.
     */
    public interface OnPartCheckListener{
        void onPartChecked(int groupPosition, int childPostion);
    }

    public class SuperPartViewHolder extends RecyclerView.ViewHolder {

        LinearLayout typeLayout, selectLayout;
        TextView typeText, expandText, pickedUpText;
        CheckBox checkBox;
        RecyclerView partList;

        public SuperPartViewHolder(View itemView) {
            super(itemView);
            typeLayout = (LinearLayout) itemView.findViewById(R.id.ll_type);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.ll_select);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            expandText = (TextView) itemView.findViewById(R.id.tv_expand);
            pickedUpText = (TextView) itemView.findViewById(R.id.tv_picked_up);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            partList = (RecyclerView) itemView.findViewById(R.id.recycle_view);
            // The layout manager is set once per holder because the inner RecyclerView is reused
            // across binds and only its adapter is replaced. The adapter's context is reachable
            // here because the holder is an inner class.
            partList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        }
    }
}
