/*
 * Shows the user's collections as six pages (product, video, article, merchant, resume and
 * recruitment) in a ViewPager with a tab strip above it. onCreate binds the views and runs init,
 * which builds the tab strip before the pager. titleList and the fragments list line up by index,
 * so tab i shows page i. Tapping a tab pauses GSYVideoManager playback and jumps to that page, and
 * ViewPagerHelper keeps the tab strip in step with swipes. The PassivePresenterA is only created
 * and detached here.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PassivePresenterA;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.MineArticleCollectFragment;
import com.mv2025.www.ui.fragment.MineMerchantCollectFragment;
import com.mv2025.www.ui.fragment.MineProductCollectionFragment;
import com.mv2025.www.ui.fragment.MineRecruitmentCollectFragment;
import com.mv2025.www.ui.fragment.MineResumeCollectFragment;
import com.mv2025.www.ui.fragment.MineVideoCollectFragment;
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

/**
 * 我的收藏首页
 */
public class MineCollectionActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab labels; their order must match the order in which initViewPager adds the fragments.
     */
    private String[] titles = {"产品", "视频", "微文", "企业","求职", "招聘"};
    /**
     * Arrays.asList gives a fixed-size view over titles, so the list's size stays 6.
     */
    private List<String> titleList = Arrays.asList(titles);
    private List<BaseFragment> fragments;
    private CollectionPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Reassigned for every tab built, so it ends up holding the last tab's wrapper.
     */
    private BadgePagerTitleView badgeTitleView;

    private void init() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.my_collection));
        // Runs before initViewPager, so the tab strip is built while the pager has no adapter yet
        // and getCurrentItem still returns 0.
        initMagicIndicator();
        initViewPager();
    }

    protected PassivePresenterA initPresenter() {
        mPresenter = new PassivePresenterA(this);
        return (PassivePresenterA) mPresenter;
    }

    public void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_MATCH_EDGE makes the line as wide as the tab and 2 dp tall, but it is
                // colored transparent, so the selected tab shows only through its title color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DimenUtils.dpToPx(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.transparent));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                badgeTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                pagerTitleView.setTextSize(16f);
                pagerTitleView.setText(titleList.get(position));
                // With fewer than six titles, each tab takes an equal share of the screen width;
                // for example, 1080 px over 4 titles gives 270 px per tab. With the current six
                // titles, tabs keep their natural width.
                if (titleList.size() < 6){
                    pagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / titleList.size());
                }
                pagerTitleView.setGravity(Gravity.CENTER);
                pagerTitleView.getPaint().setFakeBoldText(false);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses any playing video first so it stops when the user leaves its
                        // page; the page change is immediate, with no scroll animation.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                        viewpager.setCurrentItem(position, false);
                    }
                });

                // Wrapped in a BadgePagerTitleView, although no badge is set here.
                badgeTitleView.setInnerPagerTitleView(pagerTitleView);

                return badgeTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Marks the tab for the pager's current page as selected.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A gap goes only between neighboring tabs; the ColorDrawable has no color set, so it
        // draws nothing, and its overridden width makes the gap 12 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimenUtils.dpToPx(12);
            }
        });

        // Forwards the pager's scroll and selection callbacks to the indicator, so the title
        // colors change as the user swipes between pages.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    public void initViewPager() {
        fragments = new ArrayList<>();

        MineProductCollectionFragment productCollect = new MineProductCollectionFragment();
        MineVideoCollectFragment video = new MineVideoCollectFragment();
        MineArticleCollectFragment article = new MineArticleCollectFragment();
        MineMerchantCollectFragment merchant = new MineMerchantCollectFragment();
        MineResumeCollectFragment resume = new MineResumeCollectFragment();
        MineRecruitmentCollectFragment recruitment = new MineRecruitmentCollectFragment();

        fragments.add(productCollect);
        fragments.add(video);
        fragments.add(article);
        fragments.add(merchant);
        fragments.add(resume);
        fragments.add(recruitment);

        // The fragments belong to this activity's support FragmentManager, and the pager gets its
        // pages from the list built above.
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base onDestroy.
        super.onDestroy();
        ((PassivePresenterA) mPresenter).detachView();
    }

    /**
     * Serves pages straight from the list it is given: getItem returns the stored instance at that
     * index, and getCount follows the list's size, which must equal the tab count.
     */
    public class CollectionPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public CollectionPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
