/*
 * Edits a want-to-buy post made of a theme and content, and passes them to a ConsultCallback on
 * commit. The button label depends on whether the fields still match the originals given through
 * setTheme and setContent: unchanged text gets the refresh-to-top label, changed text the resubmit
 * label. Only the theme field has a watcher, so edits to the content change the label only when
 * updateCommitState runs again through setTheme, setContent or refresh. Nothing in the dialog
 * dismisses it on commit.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mv2025.www.R;
import com.mv2025.www.callback.ConsultCallback;
import com.mv2025.www.view.TipsToast;

public class WantBuyDialog extends Dialog {

    private EditText contentEdit;

    private EditText themeEdit;

    private TextView commitButton;

    private LinearLayout warningLayout;

    private ConsultCallback listener;
    /**
     * Both originals are null until set. Because trimmed text is never null, equals against a null
     * original is false and the label reads as a resubmission.
     */
    private String originalTheme;
    private String originalContent;
    private Context context;

    public WantBuyDialog(Context context, ConsultCallback listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_want_buy, null);
        this.contentEdit = (EditText) view.findViewById(R.id.et_content);
        this.themeEdit = (EditText) view.findViewById(R.id.et_theme);
        this.commitButton = (TextView) view.findViewById(R.id.commit);
        this.warningLayout = (LinearLayout) view.findViewById(R.id.ll_waring);
        // Runs before any text exists, so the button starts disabled, and its label stays as in
        // the layout until the theme becomes non-blank.
        updateCommitState();
        this.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (themeEdit.getText().toString().trim().equals("")){
                    TipsToast.makeText(context, "请输入关联主题", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the theme is trimmed; the content is passed as typed.
                listener.onSubmit(themeEdit.getText().toString().trim(),contentEdit.getText().toString());
            }
        });

        this.themeEdit.addTextChangedListener(new TextWatcher() {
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
        if (!themeEdit.getText().toString().trim().equals("")){

            // The current text is trimmed, but the originals are compared as given. For example,
            // an original theme "Lens" and typed "Lens  " match, which gives the refresh label.
            if (themeEdit.getText().toString().trim().equals(originalTheme) && contentEdit.getText().toString().trim().equals(originalContent)){
                commitButton.setText("刷新置顶");
            }else {
                commitButton.setText("重新提交");
            }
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
     * Sets the warning row to GONE, so it takes no space in the layout rather than just turning
     * invisible.
     */
    public void hideWarning() {
        warningLayout.setVisibility(View.GONE);
    }

    public void setContentHint(String hint) {
        contentEdit.setHint(hint);
    }

    public void setThemeHint(String hint) {
        themeEdit.setHint(hint);
    }

    /**
     * Re-evaluates the commit label after setTheme and setContent were called in either order.
     */
    public void refresh() {
        updateCommitState();
    }

    /**
     * A later updateCommitState overwrites this text whenever the theme is non-blank.
     */
    public void setCommitText(String text) {
        commitButton.setText(text);
    }

    /**
     * setTheme and setContent may come in either order: setting the theme fires the watcher, and
     * setContent re-evaluates the label itself. theme must not be null.
     */
    public void setTheme(String theme) {
        // The original is stored before setText, so the watcher fired by setText compares against
        // this value.
        originalTheme = theme;
        themeEdit.setText(theme);
        themeEdit.setSelection(theme.length());
        themeEdit.requestFocus();
        themeEdit.setFocusableInTouchMode(true);
    }

    public void setContent(String content) {
        // No watcher is on this field, so the label is updated by the explicit call below.
        // originalContent is assigned before that call, so the comparison sees the new original.
        contentEdit.setText(content);
        // content must be non-null because its length places the cursor.
        contentEdit.setSelection(content.length());
        originalContent = content;
        updateCommitState();
    }
}
