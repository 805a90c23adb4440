/*
 * Hosts two fragment pages, an optical page and a biaxial optical page, under a MagicIndicator tab
 * strip, and records one use of the tool when opened. onCreate binds views with ButterKnife,
 * records the use, builds the indicator and then gives the pager its adapter. The tab titles come
 * from titleList and the pages come from fragments; both have two entries in the same order.
 * ViewPagerHelper.bind keeps the strip in step with swipes, and each title's click listener moves
 * the pager.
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
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.BiaxialOpticalFragment;
import com.mv2025.www.ui.fragment.OpticalFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class ToolsGaugeActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private GaugePagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    /**
     * Overwritten each time a title view is built, so after setup it holds only the last tab's
     * view.
     */
    private BadgePagerTitleView badgeTitleView;

    /**
     * Resolved through the App singleton because field initializers run before the activity's own
     * context is attached. The order must match the fragment order in initViewPager.
     */
    private String[] titles = {
            App.getInstance().getResources().getString(R.string.optical),
            App.getInstance().getResources().getString(R.string.biaxial_optical)};

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Fixed-size view over titles; its size sets the tab count, so it must match the number of
     * fragments.
     */
    private List<String> titleList = Arrays.asList(titles);

    private void recordToolUse() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.gauge));
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "standard_ruler");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params),
                "TOOL_RECORD", "");
    }


    public void initMagicIndicator(){
        commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Half the screen width per tab, so the line and titles fill the strip for exactly
                // two tabs.
                indicator.setLineWidth(ScreenUtils2.getScreenWidth() / 2);
                indicator.setLineHeight(DimenUtils.dpToPx(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / 2);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without a smooth scroll; the pager's
                        // page change then updates the strip through ViewPagerHelper.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // The pager has no adapter yet, so getCurrentItem is still 0 and the first tab starts
        // highlighted.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * Index 0 is the optical page and index 1 the biaxial page, which matches titles.
     */
    public void initViewPager() {
        fragments = new ArrayList<>();
        OpticalFragment opticalFragment = new OpticalFragment();
        fragments.add(opticalFragment);

        BiaxialOpticalFragment biaxialOpticalFragment = new BiaxialOpticalFragment();
        fragments.add(biaxialOpticalFragment);
        pagerAdapter = new GaugePagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_gauge);

        // Must run before recordToolUse and the init methods, since they use the bound
        // magic_indicator and viewpager.
        ButterKnife.bind(this);
        recordToolUse();
        // The navigator takes its count from titleList rather than from the pager, so it can be
        // built before the pager adapter is set.
        initMagicIndicator();
        initViewPager();
    }


    /**
     * Serves pages from the list passed in by position. FragmentPagerAdapter calls getItem only
     * when the FragmentManager does not already hold a fragment for that position.
     */
    public class GaugePagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public GaugePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
