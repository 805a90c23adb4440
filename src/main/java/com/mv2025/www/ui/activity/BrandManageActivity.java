/*
 * Shows a three-tab brand management screen: a MagicIndicator tab strip bound to a LazyViewPager
 * whose pages are three prebuilt fragments served by BrandPagerAdapter. onCreate binds the views,
 * builds the navigator and then the fragments, and only after that chooses a page, because page
 * selection needs the pager adapter in place. The opening page comes from the "position" intent
 * extra. When that extra is absent, a quiet server request tagged "COUNT" is sent, and if the
 * reply says the user has no brand, the second tab is selected. Two title-bar buttons route to
 * other screens, and a back press on the third tab is handed to that tab's fragment.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandCountResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.BrandAuthenticationFragment;
import com.mv2025.www.ui.fragment.BrandSellingFragment;
import com.mv2025.www.ui.fragment.BrandUnauthorizedFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.LazyViewPager;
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

// 品牌管理
public class BrandManageActivity extends BaseActivity {

    /**
     * Static handle to the activity, set in onCreate, reset to null in onDestroy and read through
     * getInstance.
     */
    public static BrandManageActivity instance;
    /**
     * Reassigned for every title built in getTitleView, so it ends up holding the wrapper of the
     * last title created.
     */
    private BadgePagerTitleView badgeTitleView;

    private BrandPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Tab labels in page order: indexes 0, 1 and 2 match the fragments added in initFragments, and
     * the list size sets both the tab count and each tab's width.
     */
    private String[] titles = new String[]{"已认证","未认证","认证中"};
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Page requested through the "position" intent extra; -1 means none was given, so the
     * brand-count request decides the page.
     */
    private int position = -1;

    public static BrandManageActivity getInstance() {
        return instance;
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    private CommonNavigator commonNavigator;

    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    private List<BaseFragment> fragments;

    private BrandSellingFragment sellingFragment;
    private BrandUnauthorizedFragment unauthorizedFragment;
    private BrandAuthenticationFragment authenticationFragment;

    private void initTitleBar(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.select_brands));
    }

//    query brand
    private void requestBrandCount(){
        // Only the user token is sent, and the request is tagged "COUNT" so that
        // handleDataResponse can pick out its reply.
        Map<String,Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(BrandApi.checkHaveBrand(stringObjectMap),"COUNT","");
    }

    /**
     * Creates the CartPresenter, stores it in the inherited mPresenter field that
     * requestBrandCount casts back, and returns it for createPresenter.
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
     * Moves the pager to the given tab; the indicator follows because ViewPagerHelper binds it to
     * the pager's page changes.
     */
    public void selectPage(int index){
        viewpager.setCurrentItem(index);
    }

    /**
     * Lets the base class process the reply first, then acts by tag. For "COUNT" the data is cast
     * to BrandCountResponse; when isHave_brand is false the second tab (index 1) is shown,
     * otherwise the pager stays where it is. Other tags reach only the base handler.
     */
    public void handleDataResponse(String tag, BaseResponse<Object> response){
        super.onDataSuccess(tag,response);
        switch(tag){
            case "COUNT":
                if (!((BrandCountResponse) response.getData()).isHave_brand()){
                    selectPage(1);
                }
                break;
        }
    }

    /**
     * Builds the tab strip with one title per entry of titleList and binds it to the pager.
     */
    public void initNavigator(){
        // title
        commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Each underline spans one tab's share of the screen: on a 1080 px wide screen
                // with three titles it is 360 px wide and 2 dp tall.
                indicator.setLineWidth(ScreenUtils2.getScreenWidth() / titleList.size());
                indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a color-changing text view wrapped in a badge container, and the
                // wrapper is what the navigator displays.
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titleList.get(index));
                // Same width as the underline, so the three titles together fill the screen edge
                // to edge.
                simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / titleList.size());
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                // The listener captures this title's own index, so tapping a title moves the pager
                // to the matching page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Marks the pager's current page on the indicator before binding, so the strip starts in
        // step with the pager; after that, ViewPagerHelper forwards page scrolls and selections to
        // it.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    public void initFragments(){
        // The order here fixes the page indexes (0 BrandSellingFragment, 1
        // BrandUnauthorizedFragment, 2 BrandAuthenticationFragment), which onKeyDown and
        // handleDataResponse rely on.
        fragments = new ArrayList<BaseFragment>();
        sellingFragment = new BrandSellingFragment();
        fragments.add(sellingFragment);
        unauthorizedFragment = new BrandUnauthorizedFragment();
        fragments.add(unauthorizedFragment);
        authenticationFragment = new BrandAuthenticationFragment();
        fragments.add(authenticationFragment);
        // The fragments are created fresh in every onCreate, but FragmentPagerAdapter first looks
        // for an already restored fragment by tag, so after recreation the pages shown may not be
        // these instances.
        pagerAdapter = new BrandPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    @OnClick({
                R.id.rl_add
            , R.id.rl_title_right
    })
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the brand authorization screen through the router, telling it where it was
            // opened from and passing is_self as "1".
            case R.id.rl_add:
//                authentication
                Bundle bundle = new Bundle();
                bundle.putString("from","BrandManageActivity");
                bundle.putString("is_self","1");
                Router.build( "mv2025://brand_new_module_authorize" )
                        .with( bundle )
                        .navigate( App.getInstance() );
                break;
            case R.id.rl_title_right:
//                apply
                Router.build( "mv2025://module_add_apply" ).navigate( App.getInstance() );
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list by position; its count of 3 must match titleList so that
     * every tab has a page.
     */
    public class BrandPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public BrandPagerAdapter(FragmentManager fm,List<BaseFragment> fragments) {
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
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // ButterKnife must bind the views before initNavigator and initFragments use
        // magic_indicator and viewpager.
        setContentView(R.layout.activity_brand_manage);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position",-1);
        instance = this;
        initTitleBar();
        initNavigator();
        initFragments();
        // A given position wins; the server is asked only when there is none, so a caller that
        // names a tab skips the brand check.
        if (position != -1){
            selectPage(position);
        }else{
            requestBrandCount();
        }
    }

    @Override
    public void onDataSuccess(String tag, Object response) {
        // Casts the raw result to BaseResponse and hands it to handleDataResponse, which in turn
        // calls the base class's onDataSuccess.
        handleDataResponse(tag,(BaseResponse)response);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that getInstance stops returning this destroyed activity.
        instance = null;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Only back presses on the third tab are intercepted; every other key or page falls
        // through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (keyCode == KeyEvent.KEYCODE_BACK && viewpager.getCurrentItem() == 2){
                // Looks up the page by the tag FragmentPagerAdapter gives it,
                // "android:switcher:<pager id>:2", because after recreation the visible fragment
                // can be a restored one rather than authenticationFragment.
                Fragment shown = getSupportFragmentManager().findFragmentByTag(
                        "android:switcher:" + viewpager.getId() + ":" + 2);
                if (shown instanceof BrandAuthenticationFragment){
                    ((BrandAuthenticationFragment) shown).handleBackPress();
                }else{
                    // Falls back to the field when no BrandAuthenticationFragment is found under
                    // that tag.
                    authenticationFragment.handleBackPress();
                }
                // Consuming the event keeps the activity open and leaves it to the fragment to
                // decide what back means on that page.
                return true;
            }
        }
        return super.onKeyDown( keyCode, event );
    }

}
