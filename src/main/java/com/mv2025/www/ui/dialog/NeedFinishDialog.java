/*
 * Lets the user pick one finish reason from a list and returns its text through a ReplyCallback.
 * The reasons list is shared with FinishReasonAdapter, and the select flags on its items are the
 * only selection state. The adapter's selection callback rewrites every flag so at most one stays
 * set, then refreshes the list and the commit button. Commit sends the first selected reason's
 * content and dismisses; the delete area dismisses without replying.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.FinishReasonAdapter;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.model.FinishReason;
import com.mv2025.www.view.GrayLineItemDivider;

import java.util.List;

public class NeedFinishDialog extends Dialog {

    RecyclerView recyclerView;

    TextView commitButton;

    LinearLayout deleteLayout;

    private Context context;

    private ReplyCallback listener;

    /**
     * Held by reference, not copied, so this dialog changes the select flags on the caller's
     * FinishReason objects.
     */
    private List<FinishReason> reasons;

    private FinishReasonAdapter adapter;

    public NeedFinishDialog(Context context, ReplyCallback listener,List<FinishReason> reasons) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.reasons = reasons;
        this.initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_need_finish, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        commitButton = (TextView) view.findViewById(R.id.commit);
        deleteLayout = (LinearLayout) view.findViewById(R.id.ll_del);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new GrayLineItemDivider(context));
        adapter = new FinishReasonAdapter(context, reasons);
        recyclerView.setAdapter(adapter);
        // Checks the flags as passed in, so a preselected reason enables commit from the start.
        updateCommitState();
        adapter.setListener(new FinishReasonAdapter.OnFinishSelectedListener() {
            @Override
            public void onFinishSelected(int pos,boolean isSelect) {
                // Single selection: e.g. with three reasons, pos 1 with isSelect true leaves only
                // reason 1 set. Pos 1 with isSelect false leaves none set and disables commit.
                for (int i = 0; i < reasons.size(); i++) {
                    if (pos == i) {
                        reasons.get(i).setSelect(isSelect);
                    } else {
                        reasons.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                updateCommitState();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty if nothing is selected; otherwise the first selected reason wins.
                String finishReason = "";
                for (int i = 0; i < reasons.size(); i++) {
                    if (reasons.get(i).isSelect()) {
                        finishReason = reasons.get(i).getFinish_content();
                        break;
                    }
                }
                listener.onReply(finishReason);
                NeedFinishDialog.this.dismiss();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeedFinishDialog.this.dismiss();
            }
        });
        super.setContentView(view);
    }

    /**
     * 更新提交状态的方法
     */
    private void updateCommitState() {
        // Counts the selected reasons; any count above zero enables commit, and an empty list
        // keeps it disabled.
        int select = 0;
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isSelect()){
                select++;
            }
        }
        if (select > 0){
            commitButton.setBackgroundResource(R.color.theme_color);
            commitButton.setTextColor(context.getResources().getColor(R.color.white_color));
            commitButton.setFocusable(true);
            commitButton.setEnabled(true);
            commitButton.setClickable(true);
        }else {
            commitButton.setBackgroundResource(R.color.line_color);
            commitButton.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            commitButton.setFocusable(false);
            commitButton.setEnabled(false);
            commitButton.setClickable(false);
        }
    }
}
