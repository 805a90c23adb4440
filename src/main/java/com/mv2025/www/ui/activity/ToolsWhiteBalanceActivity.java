/*
 * Shows three test-card pages (gray, white and black) as tabs under a title strip, and sends a
 * record request naming the tool. onCreate binds the views and colors, sends the request, builds
 * the strip from tabTitles, and then fills the ViewPager with one fragment per tab through
 * TabFragmentAdapter. The strip and the pager are kept in step by ViewPagerHelper in one direction
 * and by the title click listeners in the other. Titles and fragments are matched only by list
 * position, so both lists must keep the same order and length.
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

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.BlackTestCardFragment;
import com.mv2025.www.ui.fragment.GrayTestCardFragment;
import com.mv2025.www.ui.fragment.WhiteTestCardFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ToolsWhiteBalanceActivity extends BaseActivity
{
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * This field is reassigned on every getTitleView call. Once the strip is built, it refers to
     * whichever title view was created last.
     */
    private BadgePagerTitleView badgeTitleView;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The titles name an 18% gray card, a white card and a black card. Each title's index must
     * match the fragment added at the same index in initViewPager.
     */
    private String[] tabTitleArray = {"18%灰度卡", "白卡", "黑卡"};
    private List<String> tabTitles = Arrays.asList(tabTitleArray);
    private List<BaseFragment> fragments;
    private TabFragmentAdapter pagerAdapter;

    @BindColor(R.color.text_black_color)
    int black_color;

    @BindColor(R.color.white_color)
    int white_color;

    /**
     * Sets up the back button and the title. It then sends a request carrying the user token and
     * the tool type "white_balance" through requestDataQuietly, tagged "TOOL_RECORD". mPresenter
     * must already be set when this runs, or the call throws a NullPointerException.
     */
    private void initData()
    {
        BackButtonListener();
        setTitle(getResources().getString(R.string.white_balance_test_card));
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("tool_type", "white_balance");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(params), "TOOL_RECORD", "");
    }

    public void initMagicIndicator()
    {
        // 创建一个CommonNavigator对象
        commonNavigator = new CommonNavigator(this);

        // 创建一个继承CommonNavigatorAdapter的匿名内部类实例
        // 1. 实现了getCount()方法，返回所有选项卡的数量。
        // 2. 实现了getIndicator(Context)方法，返回一个用于显示在选项卡标题下方的指示器。
        // 3. 实现了a(Context,int)方法，返回每个选项卡的标题视图。
        navigatorAdapter = new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                // 定义一个线形指示器，用于显示在选项卡标题下方
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                // 获取屏幕宽度，并除以3，作为指示器的宽度
                pagerIndicator.setLineWidth(ScreenUtils2.getScreenWidth() / 3);
                // 指示器的高度
                pagerIndicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                // 指示器的颜色
                pagerIndicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return pagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                badgeTitleView = titleView;
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // 未选中状态文字颜色
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                // 选中状态文字颜色
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                // 字体大小
                simplePagerTitleView.setTextSize(14F);
                // 标题文字
                simplePagerTitleView.setText(tabTitles.get(index));
                // A third of the screen width per title means the three titles together span the
                // screen, matching the indicator line width set above.
                simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / 3);
                // 设置文字居中
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // 设置文字不加粗
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                // 设置点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Passing false jumps straight to the page without the smooth-scroll
                        // animation. Because index is final, each listener keeps its own tab
                        // position.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                return titleView;
            }
        };

        // 将创建的适配器添加到navigator中
        commonNavigator.setAdapter(navigatorAdapter);
        // 将创建的navigator添加到MagicIndicator中
        magic_indicator.setNavigator(commonNavigator);
        // 同步ViewPager的当前页
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        // 将MagicIndicator与ViewPager绑定
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * Creates new fragment instances each time it runs and hands the list to TabFragmentAdapter,
     * which serves them by position. It runs after initMagicIndicator, so the strip is built while
     * the pager has no adapter yet and reports current item 0.
     */
    public void initViewPager() {

        fragments = new ArrayList<>();

        GrayTestCardFragment grayTestCardFragment = new GrayTestCardFragment();
        fragments.add(grayTestCardFragment);

        WhiteTestCardFragment whiteTestCardFragment = new WhiteTestCardFragment();
        fragments.add(whiteTestCardFragment);

        BlackTestCardFragment blackTestCardFragment = new BlackTestCardFragment();
        fragments.add(blackTestCardFragment);

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }


    @Override
    protected BasePresenter createPresenter()
    {
        // Assigns the inherited mPresenter, which initData later uses to send the record request.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_white_balance);
        // Binding must come before initMagicIndicator and initViewPager, because both dereference
        // magic_indicator and viewpager.
        ButterKnife.bind(this);
        initData();
        initMagicIndicator();
        initViewPager();
    }

    /**
     * Serves the fragments from the list it is given, by position. Its count comes from that list,
     * so the count must match the three titles in the strip. The list is the same object the
     * activity built.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter
    {
        private List<BaseFragment> fragments;

        public TabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the same instance every time for a given position. A position outside the
            // list throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }
}
