/*
 * Collects a consult request made of a related theme, free-form content and a reward score, and
 * hands the trimmed strings to a ConsultListener. Watchers on the theme and score fields call
 * updateCommitState after every edit. That method styles and enables the commit button only while
 * both fields are non-blank; content is optional. The setters let the caller prefill or lock
 * fields after construction, and each setText on a watched field re-runs the same check. Nothing
 * in the dialog dismisses it on commit.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.callback.ConsultListener;
import com.mv2025.www.view.TipsToast;

public class ConsultDialog extends Dialog {

    EditText contentEdit;

    EditText scoreEdit;

    EditText themeEdit;

    TextView commitButton;

    TextView warningText;

    private LinearLayout warningLayout;

    private LinearLayout scoreLayout;

    private ConsultListener listener;

    private Context context;

    public ConsultDialog(Context context, ConsultListener listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_consult, null);
        this.contentEdit = (EditText) view.findViewById(R.id.et_content);
        this.scoreEdit = (EditText) view.findViewById(R.id.et_score);
        this.themeEdit = (EditText) view.findViewById(R.id.et_theme);
        this.commitButton = (TextView) view.findViewById(R.id.commit);
        this.warningLayout = (LinearLayout) view.findViewById(R.id.ll_waring);
        this.scoreLayout = (LinearLayout) view.findViewById(R.id.ll_score);
        this.warningText = (TextView) view.findViewById(R.id.tv_warning);
        // The warning is rendered from an HTML snippet so part of it shows in an accent color;
        // setWarningText replaces it the same way.
        warningText.setText(Html.fromHtml("温馨提示：发布咨询将扣取<font color = '#FF9900'>M币</font>"));
        // Runs once before any text exists, so the button starts disabled and grey.
        updateCommitState();
        this.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is already disabled while theme or score is blank, but these checks
                // repeat the test and show a toast instead of committing.
                if (themeEdit.getText().toString().trim().equals("")){
                    TipsToast.makeText(context, "请输入关联主题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (scoreEdit.getText().toString().trim().equals("")){
                    TipsToast.makeText(context, "请输入悬赏积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The score is passed as the trimmed string, not parsed, and content may be empty;
                // the dialog stays open after this call.
                listener.onCommit(themeEdit.getText().toString().trim(),contentEdit.getText().toString().trim(), scoreEdit.getText().toString().trim());
            }
        });

        themeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });

        scoreEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });

        super.setContentView(view);
    }

    /**
     * 更新提交状态的方法
     */
    private void updateCommitState() {
        if (!themeEdit.getText().toString().trim().equals("") && !scoreEdit.getText().toString().trim().equals("")){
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

    /**
     * Fixes the score: the field becomes non-focusable and disabled, gets a grey frame and shows
     * the value, e.g. 20 shows as "20". setText fires the score watcher, so the commit state
     * updates too.
     */
    public void lockScore(int score){
        scoreLayout.setBackgroundResource(R.drawable.gray_deep_solid_stroke_bg);
        scoreEdit.setFocusable(false);
        scoreEdit.setEnabled(false);
        scoreEdit.setText(score +"");
    }

    public void setScoreHint(String hint) {
        scoreEdit.setHint(hint);
    }

    public void setScore(int score) {
        scoreEdit.setText(score + "");
        // Moves the cursor past the last digit; for 150 the text "150" has length 3, so the cursor
        // sits at index 3.
        scoreEdit.setSelection((score + "").length());
        scoreEdit.setFocusable(true);
    }

    public void setCommitText(String text) {
        commitButton.setText(text);
    }

    public void setWarningText(String text) {
        warningText.setText(Html.fromHtml(text));
    }

    public void setThemeText(String theme) {
        // theme must be non-null because its length places the cursor. Setting the text triggers
        // the theme watcher, and the field then takes focus.
        themeEdit.setText(theme);
        themeEdit.setSelection(theme.length());
        themeEdit.requestFocus();
        themeEdit.setFocusableInTouchMode(true);
    }

    public void setContentText(String content) {
        // content must be non-null; this field has no watcher, so the commit state is unchanged.
        contentEdit.setText(content);
        contentEdit.setSelection(content.length());
    }
}
