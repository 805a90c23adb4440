/*
 * Runs a three-tab product management screen in which a MagicIndicator tab strip is bound to a
 * view pager holding the selling, unshelf and unauthorized fragments. onCreate binds the views,
 * then builds the title bar, the indicator and the fragments in that order, and may jump to a
 * pending page. Clicks open the search, add-product and add-module screens. The show button first
 * checks merchant VIP status, then either shows a no-permission dialog or requests the selling
 * list, and the reply chooses between a toast and the merchant show screen. A static instance
 * exposes the live activity until onDestroy, and a back press on the third tab is handed to that
 * tab's fragment.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CompanyProductFilterResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.fragment.ProductSellingFragment;
import com.mv2025.www.ui.fragment.ProductUnauthorizedFragment;
import com.mv2025.www.ui.fragment.ProductUnshelfFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;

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

public class ProductManageActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created activity or
     * null.
     */
    public static ProductManageActivity instance;
    /**
     * Reassigned on every getTitleView call, so after the strip is built it refers only to the
     * last tab's badge view.
     */
    private BadgePagerTitleView badgeTitleView;
    /**
     * Tab order must match the fragment order in initFragments, because tab index i moves the
     * pager to page i.
     */
    private String[] tabTitles = {"销售中", "待上架", "待审核"};
    /**
     * A fixed-size list view backed by tabTitles; its size (3) sets both the tab count and each
     * tab's width.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    private TabPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private ProductSellingFragment sellingFragment;
    private ProductUnshelfFragment unshelfFragment;
    private ProductUnauthorizedFragment unauthorizedFragment;
    private CommonPopupWindow popupWindow;
    //待执行的页面跳转
    private int pendingPage = -1;

    /**
     * Returns the static field as is: null before onCreate has run or after onDestroy.
     */
    public static ProductManageActivity getInstance() {
        if (instance == null) {
            return null;
        } else {
            return instance;
        }
    }

    private void initTitleBar(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.product_manage));
        setTitleRightBackground(R.mipmap.icon_search);
    }
    /**
     * Runs before initFragments, so the pager has no adapter yet and getCurrentItem still reports
     * page 0 when the indicator is synced below.
     */
    public void initIndicator() {
        navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Each underline spans an equal share of the screen, using integer division; for
                // example, a 1080 px screen gives 1080 / 3 = 360 px per tab.
                indicator.setLineWidth(ScreenUtils2.getScreenWidth() / tabTitleList.size());
                indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new badge wrapper is made for each tab, and the plain title view is placed
                // inside it.
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                titleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                titleView.setTextSize(14.f);
                titleView.setText(tabTitleList.get(index));
                // The width matches the indicator line width, so each title sits above its own
                // underline.
                titleView.setWidth(ScreenUtils2.getScreenWidth() / tabTitleList.size());
                titleView.setGravity(Gravity.CENTER);
                titleView.getPaint().setFakeBoldText(false);
                // Tapping a title only moves the pager; the indicator learns of the change through
                // the pager listener added by ViewPagerHelper.bind.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                return badgeTitleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(navigator);
        // Marks the initial tab as selected before binding, so the first tab is highlighted
        // without waiting for a page change.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        // Binding forwards the pager's scroll and select events to the indicator, which animates
        // the underline and title colours as pages change.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * This single handler serves all four bound views, and the generated binding forwards each
     * click here.
     */
    @OnClick({R.id.rl_title_right,R.id.rl_add,R.id.add_module,R.id.rl_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_right:
                //搜索页面
                Router.build("mv2025://product_product_search").navigate(App.getInstance());
                break;
            case R.id.rl_add:
                //添加产品
                Router.build("mv2025://product_add").navigate(App.getInstance());
                break;
            case R.id.add_module:
                Router.build("mv2025://module_add_apply").navigate(App.getInstance());
                break;
            case R.id.rl_show:
                // Only the show button is gated: a non-VIP user gets the dialog, while a VIP user
                // triggers a network request.
                boolean isMerchantVip = isMerchantVip();
                if (!isMerchantVip) {
                    // The callback takes no action for either button, so the dialog only informs
                    // the user.
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case LEFT:
                                    break;
                                case RIGHT:
                                    break;
                            }

                        }
                    });
                    // Hiding cancel leaves a single confirm button.
                    confirmDialog.setCancelVisibility(View.GONE);
                    confirmDialog.setSureText("好的");
                    confirmDialog.setConfirmTitle("暂无权限,请前往企业主页的会员中心申请开通VIP会员");
                    confirmDialog.show();
                }
                else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", App.getInstance().getUserToken());
                    // The reply comes back through onDataSuccess into handleDataSuccess under the
                    // same key, which decides where to go next.
                    mPresenter.requestData(ProductApi.productListSelling(map), "MODULE_BRAND_PRODUCT");
                }
                break;
        }
    }

    /**
     * Public so code holding getInstance can switch tabs. The valid pages are 0 to 2, in the order
     * set by initFragments.
     */
    public void setCurrentPage(int page) {
        viewpager.setCurrentItem(page);
    }


    /**
     * Keeps a typed reference to each fragment beside the list; onKeyDown uses
     * unauthorizedFragment directly to hand off back presses.
     */
    public void initFragments() {
        fragments = new ArrayList<>();
        sellingFragment = new ProductSellingFragment();
        fragments.add(sellingFragment);
        unshelfFragment = new ProductUnshelfFragment();
        fragments.add(unshelfFragment);
        unauthorizedFragment = new ProductUnauthorizedFragment();
        fragments.add(unauthorizedFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // Setting the adapter here, after initIndicator, is what gives the pager its pages.
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Serves the same fragment instances from a fixed list, so the page count is the list size and
     * page i is fragments.get(i).
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
        setContentView(R.layout.activity_product_manage);
        // Views must be bound before the init methods below, because they all touch the injected
        // fields.
        ButterKnife.bind(this);
        instance = this;
        initTitleBar();
        initIndicator();
        initFragments();
        // -1 means no jump is pending; any jump is made only after initFragments, because the
        // pager needs its adapter before it can change pages.
        if (pendingPage != -1) {
            setCurrentPage(pendingPage);
        }
    }
    /**
     * 展示自定义弹窗
     *
     * @param layoutResId 布局ID
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the quick-operation layout is filled in; other layouts pass through unchanged. Both
        // rows are made visible, each with a white icon placed to the left of its label.
        if (layoutResId== R.layout.quick_operation_layout){
            Drawable dr_search = getResources().getDrawable(R.mipmap.white_search);
            Drawable dr_add = getResources().getDrawable(R.mipmap.white_add);
            RelativeLayout rl_search = (RelativeLayout) view.findViewById(R.id.rl_1);
            RelativeLayout rl_add = (RelativeLayout) view.findViewById(R.id.rl_2);
            TextView tv_search = (TextView) view.findViewById(R.id.text_1);
            TextView tv_add = (TextView) view.findViewById(R.id.text_2);

            rl_search.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.VISIBLE);
            tv_search.setText("搜索");
            tv_add.setText("添加产品");

            tv_search.setCompoundDrawablesWithIntrinsicBounds(dr_search, null, null, null);
            tv_add.setCompoundDrawablesWithIntrinsicBounds(dr_add, null, null, null);
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Router.build("mv2025://product_product_search").navigate(App.getInstance());
                }
            });
            // This add route goes to the product_add_step1 screen, while the rl_add click in
            // onClick goes to product_add.
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before navigating, so it is not left open over this
                    // screen.
                    popupWindow.dismiss();
                    Router.build("mv2025://product_add_step1").navigate(App.getInstance());
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stored in mPresenter as well as returned; onClick relies on that field to send its
        // request.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    /**
     * Calls the base success handling first, then acts on the request key; only
     * MODULE_BRAND_PRODUCT is handled, and any other key falls through.
     */
    public void handleDataSuccess(String key, BaseResponse<Object> response) {
        super.onDataSuccess(key, response);
        switch (key) {
            case "MODULE_BRAND_PRODUCT":
                // The cast assumes this key's data is a CompanyProductFilterResponse.
                CompanyProductFilterResponse bean = (CompanyProductFilterResponse) response.getData();
                // An empty module list shows a toast and stays on this screen; any entries open
                // the merchant show screen.
                if (bean.getModule_list().isEmpty()) {
                    TipsToast.makeText(App.getInstance(), "请先上架产品", Toast.LENGTH_SHORT).show();
                } else {
                    Router.build("mv2025://product_show_in_merchant").navigate(App.getInstance());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field lets getInstance return null once this activity is gone.
        instance=null;
    }

    @Override
    public void onDataSuccess(String methodName, Object data) {
        // Unchecked cast: the data passed here is treated as a BaseResponse and sent on to
        // handleDataSuccess.
        handleDataSuccess(methodName, (BaseResponse<Object>) data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is checked, so other keys and other actions take the
        // default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // On the third tab (index 2) the back press goes to that fragment, and returning true
            // stops the activity from handling it too.
            if (viewpager.getCurrentItem() == 2) {
                unauthorizedFragment.onBackPressedHandled();
                return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
