/*
 * Shows the user's collected products as one tab per module that the server returns. createView
 * binds the views and asks CartPresenter for the module list under the tag MODULE_LIST. When that
 * list arrives, onDataLoaded fills titles and moduleList, then initNavigator builds the
 * MagicIndicator tab strip and initPager builds one CollectionProductFragment per module. Both
 * lists must be filled first, because the navigator adapter reads titles lazily and initPager
 * walks moduleList by index, so tab i and page i describe the same module.
 */
package com.mv2025.www.ui.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleListResponse;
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

public class MineProductCollectionFragment extends BaseFragment {

    private View rootView;
    /**
     * Reassigned on every getTitleView call, so it only ever refers to the most recently created
     * tab.
     */
    private BadgePagerTitleView badgeTitle;

    private Unbinder unbinder;
    private List<String> titles = new ArrayList<>();
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private PageAdapter pagerAdapter;
    /**
     * Holds the pages in the same order as moduleList and is handed to PageAdapter, which indexes
     * into it by position.
     */
    private List<BaseFragment> fragments;
    private List<ModuleBean> moduleList;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // Every response is routed through onDataLoaded, which dispatches on the request tag.
        onDataLoaded(tag, (BaseResponse<Object>) data);
    }

    public void onDataLoaded(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "MODULE_LIST":
                // Cleared first so that a repeated MODULE_LIST response replaces the tabs instead
                // of appending duplicates.
                titles.clear();
                ModuleListResponse moduleListResponse = (ModuleListResponse) response.getData();
                moduleList = moduleListResponse.getModule_list();
                for (int i = 0; i < moduleList.size(); i++) {
                    ModuleBean bean = moduleList.get(i);
                    titles.add(bean.getModule_name());
                }
                // A limit equal to the page count keeps every module page alive, so switching tabs
                // does not tear down and rebuild the other pages.
                viewpager.setOffscreenPageLimit(moduleList.size());
                // The navigator is bound to the ViewPager first, then initPager sets the adapter;
                // both need titles and moduleList already filled.
                initNavigator();
                initPager();
                break;
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_mine_product_collection, null);

        unbinder = ButterKnife.bind(this, rootView);

        // Called only after binding, because the MODULE_LIST handler writes to the bound
        // viewpager.
        loadModuleList();

        return rootView;
    }

    private void loadModuleList() {
        ((CartPresenter) presenter).requestData(ProductApi.collectModuleList(), "MODULE_LIST");
    }

    public void initNavigator() {
        navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.25f);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                badgeTitle = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.text_default_color));
                titleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                titleView.setTextSize(14);
                titleView.setText(titles.get(index));
                //根据类目数量动态调整item的宽度
                if (titles.size() < 6) {
                    // With fewer than six tabs, each tab takes an equal share of the screen: a
                    // 1080 px wide screen with 4 titles gives 270 px per tab, while six or more
                    // tabs keep their own width.
                    titleView.setWidth(ScreenUtils2.getScreenWidth() / titles.size());
                }
                titleView.setGravity(Gravity.CENTER);
                titleView.getPaint().setFakeBoldText(false);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the tapped page without the smooth-scroll animation;
                        // ViewPagerHelper then moves the indicator to match.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                // The plain title is wrapped in a badge container, and the navigator shows the
                // wrapper.
                badgeTitle.setInnerPagerTitleView(titleView);
                return badgeTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //小于6个item手动调整每个item的宽度，否则按照默认宽度
                if (!titles.isEmpty() && titles.size() < 6) {
                    // Matches the line to the equal tab width above, for example 270 px for 4 tabs
                    // on a 1080 px screen; an empty list or six or more tabs fall to the else
                    // branch and mode 1.
                    indicator.setLineWidth(ScreenUtils2.getScreenWidth() / titles.size());
                } else {
                    indicator.setMode(1);
                }
                indicator.setLineHeight(DimenUtils.dpToPx(2));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };

        navigator.setAdapter(navigatorAdapter);
        //为indicator设置新的navigator
        magic_indicator.setNavigator(navigator);
        //让指示器选中viewpager当前的位置
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        // Keeps the indicator and the pager in step from now on: swipes move the indicator, and
        // the tab clicks above move the pager.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    public void initPager() {
        // A new list is built each time, so a repeated module response produces a fresh set of
        // pages that matches the new titles.
        fragments = new ArrayList<>();
        for (int i = 0; i < moduleList.size(); i++) {
            CollectionProductFragment fragment = new CollectionProductFragment();
            // Each page receives its own module's type, so tab i and page i share moduleList index
            // i.
            fragment.setProductType(moduleList.get(i).getModule_type());
            fragments.add(fragment);
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new PageAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    public CartPresenter initPresenter() {
        // Stores the presenter in the inherited field; the casts to CartPresenter elsewhere in
        // this class rely on it having this type.
        presenter = new CartPresenter(this);
        return (CartPresenter) presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ((CartPresenter) presenter).detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Serves the prebuilt fragments by position; getCount follows the list, so the pager shows
     * exactly one page per module.
     */
    public class PageAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public PageAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        //得到指定位置的fragment
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        //得到fragment的个数
        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
