package com.mv2025.www.ui.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the four bottom tabs (home, discovery, tools, mine) show their pages, which are
 * activities hosted here through a LocalActivityManager, in a pager that the user can't swipe.
 * The centre release button opens the release menu.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.container)
    ScrollableViewPager container;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_discover)
    RadioButton rbDiscover;
    @BindView(R.id.rb_tool)
    RadioButton rbTool;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @BindView(R.id.iv_release)
    ImageView iv_release;
    @BindView(R.id.iv_unread)
    ImageView iv_unread;

    private static MainActivity instance;
    private LocalActivityManager pageManager;
    private final List<View> pages = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    public RadioButton getRbHome() {
        return rbHome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        pageManager = new LocalActivityManager(this, true);
        pageManager.dispatchCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The binding gives rb_mine no listener; the mine tab switches pages like the others.
        rbMine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                checkChange(button, isChecked);
            }
        });
        Class<?>[] pageClasses = {HomeActivity.class, DiscoveryActivity.class, ToolActivity.class, MineRootActivity.class};
        for (Class<?> pageClass : pageClasses) {
            Intent intent = new Intent(this, pageClass);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            pages.add(pageManager.startActivity(pageClass.getSimpleName(), intent).getDecorView());
        }
        container.setScrollable(false);
        container.setOffscreenPageLimit(pages.size());
        container.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        rbHome.setChecked(true);
    }

    public void checkChange(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        int page = button == rbHome ? 0 : button == rbDiscover ? 1 : button == rbTool ? 2 : 3;
        container.setCurrentItem(page, false);
        // Home's page is driven by this host: it pauses while another tab shows.
        HomeActivity home = (HomeActivity) pageManager.getActivity(HomeActivity.class.getSimpleName());
        if (home != null && page == 0) {
            home.resumePage();
        } else if (home != null) {
            home.pausePage();
        }
    }

    public void onClick(View view) {
        Router.build("mv2025://release").navigate(App.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        pageManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageManager.dispatchDestroy(isFinishing());
        if (instance == this) {
            instance = null;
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
