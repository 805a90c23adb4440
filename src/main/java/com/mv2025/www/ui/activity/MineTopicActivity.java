/*
 * Hosts a ViewPager with the article page at index 0 and the video page at index 1. The two text
 * tabs switch it, and the title-right button opens the search route. The activity itself handles
 * all three clicks through its one onClick. The "from" extra is read once in onCreate and kept in
 * a public field.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.MineArticleFragment;
import com.mv2025.www.ui.fragment.MineVideoFragment;

/**
 * My posts: my micro-articles and my videos in two tabs, with a search over them. A caller that
 * picks one of them (e.g. ArticleProvidePlanActivity) says so in the "from" extra, which the tab
 * fragments read.
 */
public class MineTopicActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewpager;

    /**
     * Set in onCreate from the intent. It is null when the caller passes no "from" extra.
     */
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_topic);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.tv_article).setOnClickListener(this);
        findViewById(R.id.tv_video).setOnClickListener(this);
        findViewById(R.id.rl_title_right).setOnClickListener(this);
        from = getIntent().getStringExtra("from");
        setTitle(getString(R.string.mine_topic));
        BackButtonListener();
        setTitleRight(getString(R.string.mine_search));
        // This order fixes the page indices that onClick uses: 0 for articles, 1 for videos.
        final BaseFragment[] pages = {new MineArticleFragment(), new MineVideoFragment()};
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_title_right) {
            Router.build("mv2025://search_mine_topic").navigate(App.getInstance());
        } else {
            // Only tv_article, tv_video and rl_title_right are registered, so any id other than
            // tv_article here means the video tab and selects page 1.
            viewpager.setCurrentItem(view.getId() == R.id.tv_article ? 0 : 1);
        }
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which also stores the presenter in mPresenter.
        return newPresenter();
    }
}
