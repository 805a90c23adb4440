/*
 * Hosts two child pages in a ViewPager, a want-buy collection and a consult collection, with a
 * MagicIndicator tab strip above them. createView inflates and binds the layout, builds the pager
 * adapter on the child fragment manager, and then builds the strip, whose navigator adapter takes
 * its count and labels from titles. Title index i selects fragment i, so titles and fragments must
 * stay in the same order. ViewPagerHelper keeps the strip following swipes, and each title's click
 * listener moves the pager on taps.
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
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.presenter.BasePresenter;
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

/*我的收藏    询盘和求购的区别*/
public class MineConsultWantBuyCollectionFragment extends BaseFragment{
    @BindView(R.id.magic_indicator) MagicIndicator magic_indicator;
    @BindView(R.id.viewpager) ViewPager viewpager;

    private View rootView;
    private Unbinder unbinder;
    /**
     * Same order as titles: index 0 is the want-buy page and index 1 the consult page.
     */
    private List<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Overwritten on every getTitleView call, so once the strip is built it holds the last title
     * view made.
     */
    private BadgePagerTitleView badgeTitleView;
    /**
     * Read by the navigator adapter; initIndicator fills it before the indicator asks for its
     * count.
     */
    private List<String> titles;

    /**
     * Detaches the presenter and releases the bindings. This fragment never registers on the
     * EventBus, so there is nothing to unregister.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CartPresenter) presenter).detachView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * Reads the pager's current item and binds to the pager, so createView runs initViewPager
     * first.
     */
    public void initIndicator() {
        titles = new ArrayList<>();
        titles.add("求购");
        titles.add("咨询");
        navigator = new CommonNavigator(activity);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Below six titles the line spans an equal share of the screen; with 2 titles on a
                // 1080-pixel screen each share is 540. At six or more no width is set.
                if (titles.size() < 6)
                    indicator.setLineWidth(ScreenUtils2.getScreenWidth() / titles.size());
                else
                    indicator.setMode(1);
                indicator.setLineHeight(DimenUtils.dpToPx(2));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titles.get(index));
                // Titles get the same share so each tab lines up with its line; at six or more
                // they keep their own width.
                if (titles.size() < 6)
                    simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / titles.size());
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages without the scroll animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                // The strip shows the badge container, with the plain title inside it.
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }
        };

        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Syncs the strip to the pager's current page before binding, so the first draw highlights
        // the right tab.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    public void initViewPager() {
        fragments = new ArrayList<>();

        MineWantBuyCollectionFragment mineWantFragment = new MineWantBuyCollectionFragment();
        MineConsultCollectionFragment mineCaseFragment = new MineConsultCollectionFragment();

        fragments.add(mineWantFragment);
        fragments.add(mineCaseFragment);

        // The child fragment manager ties both pages to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Serves pages by index from the list passed to its constructor, keeping that same list.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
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
    protected View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_case_need_collection, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The pager is set up before the indicator because initIndicator reads and binds it.
        initViewPager();
        initIndicator();
        return rootView;
    }

    public CartPresenter newPresenter() {
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


}
