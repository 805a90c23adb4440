/*
 * Shows two tabs, each a nested fragment in a ViewPager, under a MagicIndicator strip of titles.
 * createView binds the views and builds the pager before the indicator, which reads the pager's
 * current item and binds to it. Tab i of titles shows fragment i of fragments, so the two lists
 * must stay in the same order.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

import java.util.ArrayList;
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

public class MineCaseNeedCollectionFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels; their count sets the number of tabs and, below six, each tab's width.
     */
    private List<String> titles;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<BaseFragment> fragments;
    private FragmentAdapter pagerAdapter;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Reassigned on every getTitleView call, so after setup it holds only the last tab's title
     * view.
     */
    private BadgePagerTitleView titleView;

    /**
     * This fragment never registers with EventBus, so only the presenter and the bindings are
     * released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the title strip from titles and ties it to viewpager: clicking a title switches page,
     * and ViewPagerHelper.bind moves the indicator as the pager scrolls.
     */
    public void initIndicator() {
        titles = new ArrayList<>();
        titles.add("案例");
        titles.add("需求");
        navigator = new CommonNavigator(activity);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With fewer than six titles, each tab and the line get an equal share of the
                // screen width, so two titles on a 1080 px wide screen give 540 px each; otherwise
                // mode 1 applies and no width is set.
                if (titles.size() < 6) {
                    indicator.setLineWidth(ScreenUtils2.getScreenWidth() / titles.size());
                } else {
                    indicator.setMode(1);
                }
                // The 2 dp line height is converted to pixels for the current density.
                indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setText(titles.get(i));
                if (titles.size() < 6) {
                    pagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / titles.size());
                }
                pagerTitleView.setGravity(Gravity.CENTER);
                pagerTitleView.getPaint().setFakeBoldText(false);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches page without the smooth-scroll animation.
                        viewpager.setCurrentItem(i, false);
                    }
                });
                // The colored title is wrapped in a badge container; no badge is attached here.
                titleView.setInnerPagerTitleView(pagerTitleView);
                return titleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Marks the current page selected before binding, so the strip shows the right tab at
        // start.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * Page 0 is the case collection and page 1 the need collection, matching the title order; the
     * child fragment manager nests them in this fragment.
     */
    public void initViewPager() {
        fragments = new ArrayList<>();
        MineNeedCollectionFragment mineNeedCollectionFragment = new MineNeedCollectionFragment();
        MineCaseCollectionFragment mineCaseCollectionFragment = new MineCaseCollectionFragment();
        fragments.add(mineCaseCollectionFragment);
        fragments.add(mineNeedCollectionFragment);
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_case_need_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViewPager();
        initIndicator();
        return rootView;
    }

    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    /**
     * Serves the fragments built in initViewPager; getItem returns the stored instance for a
     * position rather than creating one.
     */
    public class FragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);// 得到相应位置的Fragment
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
