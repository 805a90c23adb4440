/*
 * Shows a company's related people on two swipeable pages, one per title in titles, under a tab
 * strip. onCreate reads the company id from the launching intent, binds the views, then builds the
 * tab indicator and the fragment pager. ViewPagerHelper ties the tabs to the pager, and titles and
 * fragments line up by index. The page fragments can read the company id and the blur overlay
 * layout back through this activity's public getters. A CartPresenter is handed to the base
 * activity as its presenter.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.CompanySalesmanFragment;
import com.mv2025.www.ui.fragment.CompanyTechnicalSupportFragment;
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

public class CompanyMemberActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * badgeTitleView only ever refers to the tab title built most recently, because getTitleView
     * overwrites it for each position.
     */
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private BadgePagerTitleView badgeTitleView;
    /**
     * titleList must keep the same length and order as fragmentList in initViewPager, since tab i
     * selects page i.
     */
    private String[] titles = {"销售人员","技术支持"};
    private List<String> titleList = Arrays.asList(titles);
    private List<BaseFragment> fragmentList;
    private MemberPagerAdapter pagerAdapter;
    private CompanySalesmanFragment salesmanFragment;
    private CompanyTechnicalSupportFragment technicalSupportFragment;

    private String companyId;

    private void initTitle(){
        setTitle("相关人员");
        BackButtonListener();
    }

    /**
     * Must run after ButterKnife.bind, because it uses magic_indicator and viewpager. It runs
     * before initViewPager sets an adapter, when getCurrentItem still reports page 0, so the first
     * tab starts selected.
     */
    private void initIndicator(){
        navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter(){

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line and each title are both half the screen width, which fits the two tabs
                // across the screen. For example, on a 1080px-wide screen each is 540px.
                indicator.setLineWidth(ScreenUtils2.getScreenWidth()/2);
                indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // A new badge wrapper is made for each position and also stored in the field,
                // replacing the previous one.
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);

                titleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                titleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                titleView.setTextSize(14);
                titleView.setText(titleList.get(position));
                titleView.setWidth(ScreenUtils2.getScreenWidth()/2);
                titleView.setGravity(Gravity.CENTER);
                titleView.getPaint().setFakeBoldText(false);
                // Tapping a tab jumps straight to its page without the scroll animation. position
                // is final, so each listener keeps its own tab index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        viewpager.setCurrentItem(position,false);
                    }
                });

                badgeTitleView.setInnerPagerTitleView(titleView);
                return badgeTitleView;
            }

        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Syncs the selected tab with the pager's current page before binding.
        // ViewPagerHelper.bind then forwards the pager's scroll and selection events to the
        // indicator.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator,viewpager);

    }

    /**
     * The order in which fragments are added fixes the page order and must match titleList: index
     * 0 is the salesman page and index 1 the technical support page.
     */
    private void initViewPager(){
        fragmentList = new ArrayList<>();
        salesmanFragment = new CompanySalesmanFragment();
        technicalSupportFragment = new CompanyTechnicalSupportFragment();
        fragmentList.add(salesmanFragment);
        fragmentList.add(technicalSupportFragment);

        pagerAdapter = new MemberPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(pagerAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_member);

        // Read before views are built so the fragments can ask for it. It is null when the intent
        // has no company_id extra, and getCompanyId then returns null.
        companyId = getIntent().getStringExtra("company_id");
        ButterKnife.bind(this);
        initTitle();
        initIndicator();
        initViewPager();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the new presenter in the inherited mPresenter field and returns the same object with
     * its concrete type.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    public String getCompanyId(){
        return companyId;
    }

    public RelativeLayout getBlurLayout(){
        return rl_blur;
    }

    /**
     * Serves pages from a fixed list. FragmentPagerAdapter calls getItem only when the manager
     * holds no fragment for that position yet, so after the activity is recreated the restored
     * fragments are shown instead of the new list entries.
     */
    public class MemberPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public MemberPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
}
