/*
 * Sets up a two-page ViewPager and a MagicIndicator tab strip that controls it. The pages come
 * from one array and the titles from another, so the two arrays must stay the same length and in
 * the same order. Tapping a title jumps straight to its page. ViewPagerHelper carries swipes back
 * to the strip. The first page shown comes from the "position" int extra, which defaults to 0.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.AnswerFragment;
import com.mv2025.www.ui.fragment.QuestionFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * My questions and answers: tab "我发起的" lists the consults I asked (AnswerFragment), tab
 * "我参与的" the consults I answered (QuestionFragment). The "position" extra picks the first tab shown.
 */
public class MineQuestionAnswerActivity extends BaseActivity {

    /**
     * Index i titles page i of the fragments array, so reordering one array without the other
     * mislabels the tabs.
     */
    private final String[] tabTitles = {"我发起的", "我参与的"};
    /**
     * These instances are built with the activity. FragmentPagerAdapter first looks in the
     * fragment manager for a fragment it already made for each position, so after a recreation the
     * restored fragments are shown and these new ones stay unused.
     */
    private final BaseFragment[] fragments = {new AnswerFragment(), new QuestionFragment()};

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is stored in mPresenter as well as returned.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the viewpager and magic_indicator ids, else findViewById returns
        // null and the setAdapter/setNavigator calls below throw a NullPointerException.
        setContentView(R.layout.activity_mine_leave_word);
        BackButtonListener();
        setTitle(getResources().getString(R.string.mine_question_answer));

        // Declared final so the title click listeners created in getTitleView can capture it.
        final ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal to the selected colour as
                // the page scrolls, rather than switching at the end of the swipe.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                titleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                titleView.setText(tabTitles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps without the smooth-scroll animation; index is the
                        // captured tab position.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single line under the selected title, drawn in the same theme colour as the
                // selected text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        });
        MagicIndicator magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magic_indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the strip; without it, swiping would
        // not move the indicator.
        ViewPagerHelper.bind(magic_indicator, viewpager);
        // This runs after bind so the indicator follows to the start page. ViewPager clamps an
        // out-of-range value: an extra of 5 with two pages shows page 1, and -1 shows page 0.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
