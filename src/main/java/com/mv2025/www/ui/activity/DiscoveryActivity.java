/*
 * Hosts the discovery section: a ViewPager of seven fragments under a MagicIndicator tab strip
 * whose titles come from the titles array, so tabs and pages match by index. onCreate binds the
 * views, registers with EventBus, builds the indicator and then the pager. ViewPager page-change
 * callbacks are forwarded so the indicator follows swipes. The search box opens the search screen
 * with a type chosen from the current page, and the user must press back twice within two seconds
 * to leave.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ChangeModuleEvent;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.DiscoveryAdvertisementFragment;
import com.mv2025.www.ui.fragment.DiscoveryArticleFragment;
import com.mv2025.www.ui.fragment.DiscoveryOfficialFragment;
import com.mv2025.www.ui.fragment.DiscoveryPeriodicalFragment;
import com.mv2025.www.ui.fragment.DiscoveryRecruitmentFragment;
import com.mv2025.www.ui.fragment.DiscoveryResumeFragment;
import com.mv2025.www.ui.fragment.DiscoveryVideoFragment;
import com.mv2025.www.utils.DimenUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 发现页面
 */
public class DiscoveryActivity extends BaseActivity {
    @BindView(R.id.title_indicator)
    MagicIndicator title_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private CommonNavigatorAdapter titleAdapter;
    private CommonNavigator navigator;
    /**
     * Tab titles in pager order. Index i must name fragments.get(i) as added in initFragments, and
     * clicking a tab jumps to that same index.
     */
    private String[] titles=new String[]{"视频","微文","求职","招聘","期刊","广告","官方"};
    private List<String> titleList= Arrays.asList(titles);
    private List<BaseFragment> fragments;
    /**
     * Holds only the last title view built, because each getTitleView call overwrites it.
     */
    private BadgePagerTitleView titleView;

    private int changePosition = 0;
    private DiscoveryPagerAdapter pagerAdapter;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChangeModuleEvent event) {
        changePosition = event.getChangePosition();
    }

    /**
     * Adapter over a fixed list: it returns the same fragment instances and does not create new
     * ones, and its count is the list size.
     */
    public class DiscoveryPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public DiscoveryPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * 打开查询
     */
    @OnClick({R.id.et_search})
    public void onClick(View view) {
        // Maps the visible page to a search type. Pages 0 to 3 (video, micro article, resume,
        // recruitment) get their own type, and pages 4 to 6 all use total. Video playback is
        // paused first so it does not keep playing behind the search screen.
        if (view.getId() == R.id.et_search) {
            GSYVideoManager.onPause();
            Bundle bundle = new Bundle();
            String type;
            if (viewpager.getCurrentItem() == 0 ) {
                type ="short_video";
            } else if (viewpager.getCurrentItem() == 1) {
                type = "new_micro_article";
            } else if (viewpager.getCurrentItem() == 2) {
                type ="resume";
            }else if (viewpager.getCurrentItem() == 3) {
                type = "recruitment";
            }else {
                type = "total";
            }
            bundle.putString("type",type );
            Router.build("mv2025://search_product").with(bundle).navigate(App.getInstance());

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
        ButterKnife.bind(this);
        // Registered here; onDestroy unregisters only if the activity is still registered.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        initExtras();
        // The indicator is built before the pager has an adapter, so its first selection uses the
        // empty pager's getCurrentItem(), which is 0.
        initIndicator();
        initFragments();
    }

    private void initExtras() {
    }

    /**
     * These expose onResume and onPause as public methods that other code can call directly.
     */
    public void resumeLifecycle() {
        onResume();
    }

    public void pauseLifecycle() {
        onPause();
    }
    /**
     * Seven fragments, in the same order as titles: video, article, resume, recruitment,
     * periodical, advertisement, official.
     */
    public void initFragments() {
        fragments = new ArrayList<>();
        DiscoveryVideoFragment video = new DiscoveryVideoFragment();
        DiscoveryArticleFragment article = new DiscoveryArticleFragment();
        DiscoveryResumeFragment resume = new DiscoveryResumeFragment();
        DiscoveryRecruitmentFragment recruitment = new DiscoveryRecruitmentFragment();
        DiscoveryPeriodicalFragment periodical = new DiscoveryPeriodicalFragment();
        DiscoveryAdvertisementFragment advertisement = new DiscoveryAdvertisementFragment();
        DiscoveryOfficialFragment official = new DiscoveryOfficialFragment();
        fragments.add(video);
        fragments.add(article);
        fragments.add(resume);
        fragments.add(recruitment);
        fragments.add(periodical);
        fragments.add(advertisement);
        fragments.add(official);
        pagerAdapter = new DiscoveryPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    public void initIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.25f);
        titleAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline span the whole title view; its 2 dp height
                // is converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DimenUtils.dpToPx(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titleList.get(position));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);


                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(position,false);
                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                return titleView;
            }
        };
        navigator.setAdapter(titleAdapter);
        title_indicator.setNavigator(navigator);
        title_indicator.onPageSelected(viewpager.getCurrentItem());
        //设置分割线
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        // A 12 dp divider between titles spaces the tabs. It gets its width only from
        // getIntrinsicWidth, and a ColorDrawable with no color set draws nothing.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(12.0f);
            }
        });

        // Sends the pager's three callbacks to the indicator so the tabs follow swipes; selecting
        // any page also pauses video playback.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                title_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                title_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                GSYVideoManager.onPause();
                title_indicator.onPageSelected(position);

            }
        });
    }


    private long lastBackPressTime = 0;       //上次返回键时间

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last, only shows a toast a
        // sixth of the screen height above the bottom and records the time. A second press within
        // 2000 ms goes on to normal back handling. For example, presses at 0 and 1500 ms leave the
        // screen, while presses at 0 and 2500 ms just show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            int height = getWindowManager().getDefaultDisplay().getHeight();
            Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, height/6);
            toast.show();

            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
