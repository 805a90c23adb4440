/*
 * Shows a menu of publishing targets, routes a tapped item to its publish page and then closes
 * itself. The close item, or any other click, only closes it.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;

/**
 * 发布菜单（主页中间的发布按钮）：选择要发布的内容类型，打开对应的发布页
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parallel to ROUTES: the item at index i opens the route at the same index. Both arrays must
     * stay the same length and in the same order.
     */
    private static final int[] ITEM_IDS = {R.id.tv_release_consult, R.id.tv_release_need, R.id.tv_release_case,
            R.id.tv_release_article, R.id.tv_release_video, R.id.tv_release_college,
            R.id.tv_release_recruitment, R.id.tv_release_resume};
    private static final String[] ROUTES = {"mv2025://release_consult", "mv2025://release_need", "mv2025://release_case",
            "mv2025://release_article", "mv2025://release_video", "mv2025://release_college",
            "mv2025://release_recruitment", "mv2025://release_resume"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_release_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (view.getId() == ITEM_IDS[i]) {
                Router.build(ROUTES[i]).navigate(App.getInstance());
                break;
            }
        }
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page makes no requests, so it creates no presenter.
        return null;
    }
}
