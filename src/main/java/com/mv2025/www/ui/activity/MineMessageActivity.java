package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.UnreadMessageCountResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.fragment.MinePrivateLetterMessageFragment;
import com.mv2025.www.ui.fragment.MineSystemMessageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * My messages: notifications and private letters in two tabs, each tab title with its unread
 * count. The title's right button clears the shown tab; the tabs ask for a new count after a
 * read or a delete.
 */
public class MineMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String UNREAD_COUNT = "UNREAD_COUNT";

    private ViewPager viewpager;
    private TextView tv_notification;
    private TextView tv_private_letter;
    private MineSystemMessageFragment systemMessage = new MineSystemMessageFragment();
    private MinePrivateLetterMessageFragment privateLetter = new MinePrivateLetterMessageFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        viewpager = findViewById(R.id.viewpager);
        tv_notification = findViewById(R.id.tv_notification);
        tv_private_letter = findViewById(R.id.tv_private_letter);
        tv_notification.setOnClickListener(this);
        tv_private_letter.setOnClickListener(this);
        findViewById(R.id.rl_title_right).setOnClickListener(this);
        setTitle(getString(R.string.mine_message));
        BackButtonListener();
        setTitleRight(getString(R.string.clear_all));
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? systemMessage : privateLetter;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        refreshUnreadCount();
    }

    public void refreshUnreadCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.unreadMessageCount(params), UNREAD_COUNT, "");
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        super.onDataSuccess(tag, data);
        if (UNREAD_COUNT.equals(tag)) {
            UnreadMessageCountResponse count = (UnreadMessageCountResponse) ((BaseResponse) data).getData();
            tv_notification.setText(tabTitle(R.string.notification_message, count.getNotify_count()));
            tv_private_letter.setText(tabTitle(R.string.private_letter, count.getChat_count()));
        }
    }

    private String tabTitle(int title, int unread) {
        return unread > 0 ? getString(title) + "(" + unread + ")" : getString(title);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_title_right) {
            if (viewpager.getCurrentItem() == 0) {
                systemMessage.confirmDeleteAll();
            } else {
                privateLetter.showClearAllDialog();
            }
        } else {
            viewpager.setCurrentItem(view.getId() == R.id.tv_notification ? 0 : 1);
        }
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
