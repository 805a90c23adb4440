/*
 * setParts must be called before the list shows anything: it builds the adapter and routes its
 * three events (expand, select all, single check) back here, where each handler flips flags on the
 * shared beans and redraws the whole list. Confirm tells the callback and dismisses; cancel closes
 * without it. No copy of the beans is taken, so checks made before a cancel stay on them.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.MemberPartSuperAdapter;
import com.mv2025.www.callback.ActionCallback;
import com.mv2025.www.model.MemberPartSuperBean;

import java.util.List;

/**
 * Lets the user check the roles (parts) of a member, group by group; the check flags are kept on
 * the given beans, which the owner reads when the callback fires.
 */
public class SelectPartDialog extends Dialog {

    private TextView titleView;
    private RecyclerView recyclerView;
    private MemberPartSuperAdapter adapter;
    private List<MemberPartSuperBean> parts;
    ActionCallback callback;

    public SelectPartDialog(Context context, ActionCallback callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_part, null);
        titleView = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPartDialog.this.callback.onConfirm();
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() also fires any cancel listener set on the dialog;
                // flags toggled so far are not rolled back.
                cancel();
            }
        });
        super.setContentView(view);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setParts(List<MemberPartSuperBean> parts) {
        // Keeps the caller's list itself; every toggle below writes into it.
        this.parts = parts;
        // A new adapter is built on each call, so calling again replaces the whole list and its
        // listeners.
        adapter = new MemberPartSuperAdapter(getContext(), parts);
        adapter.setExpandListener(new MemberPartSuperAdapter.OnExpandListener() {
            @Override
            public void onExpand(int position) {
                // Flips the group's expanded flag; positions are indexes into parts.
                SelectPartDialog.this.parts.get(position).setIs_expand(!SelectPartDialog.this.parts.get(position).isIs_expand());
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setSelectAllListener(new MemberPartSuperAdapter.OnSelectAllListener() {
            @Override
            public void onSelectAll(int position) {
                MemberPartSuperBean group = SelectPartDialog.this.parts.get(position);
                // Toggles the group flag, then copies it to every child: a group of three with one
                // checked and is_all false ends with all three checked, and pressing again
                // unchecks all three.
                group.setIs_all(!group.isIs_all());
                for (int i = 0; i < group.getPart_list().size(); i++) {
                    group.getPart_list().get(i).setCheck(group.isIs_all());
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setPartCheckListener(new MemberPartSuperAdapter.OnPartCheckListener() {
            @Override
            public void onPartChecked(int groupPosition, int childPostion) {
                MemberPartSuperBean group = SelectPartDialog.this.parts.get(groupPosition);
                group.getPart_list().get(childPostion).setCheck(!group.getPart_list().get(childPostion).isCheck());
                // Recomputes the group flag from scratch: it is true only when every child is
                // checked, and also true for a group with no children.
                boolean isAll = true;
                for (int i = 0; i < group.getPart_list().size(); i++) {
                    if (!group.getPart_list().get(i).isCheck()) {
                        isAll = false;
                    }
                }
                group.setIs_all(isAll);
                // Whole-list refresh, since a child change can also change its group's header.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
