/*
 * Opens a full-screen rich text editor filled with the HTML passed in the intent as html, with
 * bold, italic, underline and bullet list buttons. On 完成 it posts the edited HTML as a
 * RichEditorEvent on the default EventBus and closes. The result travels only through that event,
 * so the screen that opened this one must be registered on EventBus to receive it.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 编辑内容: edits the rich text handed over as "html" full screen, with bold, italic, underline and
 * list buttons; 完成 hands the text back to the opening screen as a RichEditorEvent.
 */
public class RichEditorActivity extends BaseActivity implements View.OnClickListener {

    private RichEditor editor;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen makes no requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor);
        BackButtonListener();
        setTitle("编辑内容");
        setTitleRight("完成");
        editor = findViewById(R.id.editor);
        editor.setPlaceholder("请输入内容");
        editor.setHtml(getIntent().getStringExtra("html"));
        findViewById(R.id.rl_title_right).setOnClickListener(this);
        findViewById(R.id.action_bold).setOnClickListener(this);
        findViewById(R.id.action_italic).setOnClickListener(this);
        findViewById(R.id.action_underline).setOnClickListener(this);
        findViewById(R.id.action_bullets).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_right:
                // The full edited HTML is read at the moment 完成 is tapped, and the keyboard is
                // hidden before the screen closes.
                EventBus.getDefault().post(new RichEditorEvent(editor.getHtml()));
                hideKeyboard();
                finish();
                break;
            // Each style button toggles that style in the editor at the cursor or selection;
            // nothing leaves the screen until 完成.
            case R.id.action_bold:
                editor.setBold();
                break;
            case R.id.action_italic:
                editor.setItalic();
                break;
            case R.id.action_underline:
                editor.setUnderline();
                break;
            case R.id.action_bullets:
                editor.setBullets();
                break;
        }
    }
}
