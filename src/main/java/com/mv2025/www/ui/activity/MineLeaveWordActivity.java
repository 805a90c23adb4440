/*
 * Shows two tabs above a ViewPager, with a LeaveWordLaunchFragment on the first page and a
 * LeaveWordReceiveFragment on the second. The screen opens on the tab index given in the intent
 * extra "position", or 0 when it is absent. onCreate clears a stored preference flag, builds the
 * tab strip, then the pager, then selects the starting page. ViewPagerHelper ties the tab strip to
 * the pager, so swiping and tapping keep them in step. The size of tabTitleList sets each tab's
 * width and the indicator line width.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.LeaveWordLaunchFragment;
import com.mv2025.www.ui.fragment.LeaveWordReceiveFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class MineLeaveWordActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles in tab order: index 0 matches the first fragment added in initViewPager and index 1
     * the second.
     */
    private String[] tabTitles = {"我发起的", "我参与的"};
    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles, so no tab can be added to it.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    int initialPosition = 0;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Overwritten each time getTitleView builds a tab, so it ends up holding the view of the last
     * tab built.
     */
    private BadgePagerTitleView titleView;
    private List<BaseFragment> fragments;
    private LeaveWordPagerAdapter pagerAdapter;

    /**
     * Serves pages straight from the given list, so page order and count follow that list.
     */
    public class LeaveWordPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public LeaveWordPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_leave_word);
        ButterKnife.bind(this);
        // Writes false under the "UNREAD_WANT_BUY" key every time this screen is created.
        PreferenceHelper.putPreference(this, "UNREAD_WANT_BUY", false);

        // Falls back to the first tab when no "position" extra is given.
        initialPosition = getIntent().getIntExtra("position", 0);

        //初始化顶部
        initToolbar();

        //初始化tab
        initMagicIndicator();

        //初始化ViewPager
        initViewPager();

        //将ViewPager选中初始化选中的位置
        selectTab(initialPosition);
    }

    private void initToolbar() {
        BackButtonListener();

        setTitle(getResources().getString(R.string.my_leave_word));
    }

    /**
     * The presenter is stored in mPresenter and also returned to createPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Uses the pager's default smooth scroll, and the bound tab strip follows the page change.
     */
    public void selectTab(int index) {
        viewpager.setCurrentItem(index);
    }

    //第三方，头部动画初始化
    public void initMagicIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.25f);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Each tab gets an equal share of the screen width. For example, 1080 px over two
                // tabs gives 540 px for the line and for each title.
                linePagerIndicator.setLineWidth(ScreenUtils2.getScreenWidth() / tabTitleList.size());
                linePagerIndicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / tabTitleList.size());
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to its page without the scroll animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);

                return titleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // This runs before initViewPager sets the adapter, so the pager reports item 0 here. The
        // starting tab is applied later by selectTab.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        // Forwards pager scroll and selection events to the indicator, so the line and title
        // colours track the current page.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    //初始化viewpager
    public void initViewPager() {
        // Two pages in the same order as tabTitles, so the pager and the navigator both count 2.
        fragments = new ArrayList<>();
        LeaveWordLaunchFragment launchFragment = new LeaveWordLaunchFragment();
        LeaveWordReceiveFragment receiveFragment = new LeaveWordReceiveFragment();
        fragments.add(launchFragment);
        fragments.add(receiveFragment);
        pagerAdapter = new LeaveWordPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }
}
