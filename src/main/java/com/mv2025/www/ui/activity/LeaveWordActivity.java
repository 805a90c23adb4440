/*
 * Shows a screen with a text field and a commit button; onCreate reads a user_id extra from the
 * starting intent. A text watcher restyles the button after every edit: grey and disabled while
 * the trimmed text is empty, themed and enabled otherwise.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class LeaveWordActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.commit)
    TextView commit;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_word);
        ButterKnife.bind(this);
        // Null when the starting intent carries no user_id extra.
        userId = getIntent().getStringExtra("user_id");
        initViews();
        initTextWatcher();
    }

    private void initViews() {

        BackButtonListener();
        setTitle(getResources().getString(R.string.word));
    }

    private void initTextWatcher() {

        // Only afterTextChanged acts; the other two callbacks are left empty.
        et_content.addTextChangedListener(new TextWatcher() {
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
    }

    private void updateCommitState() {

        // Trimming treats whitespace-only input as empty, so typing only spaces keeps the button
        // disabled.
        if (et_content.getText().toString().trim().equals("")) {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            // Focus, enabled and clickable are switched together, so the disabled button neither
            // takes focus nor receives taps.
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
    }

    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                break;
        }
    }

    /**
     * Assigns mPresenter before returning it, the same way KSJVBAIDetailActivity does.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
}
