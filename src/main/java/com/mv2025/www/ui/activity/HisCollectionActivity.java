/*
 * Shows another user's collections as one tab per module, with the user given by the "user_id"
 * extra. onCreate requests the module list through the presenter. The "MODULE_LIST" response fills
 * titles, then builds the tab indicator and the pager, in that order. Each page is a
 * HisCollectionProductFragment set up with its module type and the user id. The indicator is bound
 * to the pager, so tab taps switch pages and swipes move the highlighted tab.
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
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.fragment.HisCollectionProductFragment;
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

//他的收藏
public class HisCollectionActivity extends BaseActivity {

	@BindView(R.id.magic_indicator)
	MagicIndicator magic_indicator;
	@BindView(R.id.viewpager)
	ViewPager viewpager;

	/**
	 * Tab labels, appended in module order when the list arrives; indexes line up with modules and
	 * fragments.
	 */
	private List<String> titles = new ArrayList<>();
	private List<BaseFragment> fragments;
	private HisCollectionPagerAdapter pagerAdapter;
	private CommonNavigatorAdapter navigatorAdapter;
	private CommonNavigator navigator;
	/**
	 * Reassigned on every getTitleView call, so it refers to the most recently created tab.
	 */
	private BadgePagerTitleView badgeTitleView;

	private List<ModuleBean> modules;
	/**
	 * Passed to every page fragment as the people id; the module request itself does not use it.
	 */
	private String userId;

	private void initToolbar() {
		BackButtonListener();
		setTitle(getResources().getString(R.string.his_collection));
	}

	private void loadModules() {
		((CartPresenter) mPresenter).requestData(ProductApi.collectModuleList(), "MODULE_LIST");
	}

	protected CartPresenter newPresenter() {
		mPresenter = new CartPresenter(this);
		return (CartPresenter) mPresenter;
	}

	public void handleModuleList(String tag, BaseResponse<Object> data) {
	    super.onDataSuccess(tag , data);
		switch (tag) {
			case "MODULE_LIST":
				modules = ((ModuleListResponse) data.getData()).getModule_list();
				for (int i = 0; i < modules.size(); i++) {
					titles.add(modules.get(i).getModule_name());
				}
				// A limit equal to the module count keeps every tab's fragment alive, so switching
				// tabs does not rebuild pages.
				viewpager.setOffscreenPageLimit(modules.size());
				// initIndicator needs titles filled first, because its adapter's count and labels
				// read that list.
				initIndicator();
				initViewPager();
				break;
		}
	}

	public void initIndicator() {
		navigator = new CommonNavigator(this);
		navigatorAdapter = new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return titles.size();
			}

			@Override 
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// Each tab and the underline take an equal share of screen width, e.g. 1080 px
				// over 3 modules gives 360 px. An empty module list keeps the default width.
				if (!titles.isEmpty())
					indicator.setLineWidth(ScreenUtils2.getScreenWidth() / titles.size());
				indicator.setLineHeight(DimenUtils.dpToPx(2.0F));
				indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				badgeTitleView = new BadgePagerTitleView(context);

				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
				simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
				simplePagerTitleView.setTextSize(14);
				simplePagerTitleView.setText(titles.get(index));
				// Divides screen width evenly across tabs, matching the underline width.
				simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / titles.size());
				simplePagerTitleView.setGravity(Gravity.CENTER);
				simplePagerTitleView.getPaint().setFakeBoldText(false);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Jumps without a scroll animation.
						viewpager.setCurrentItem(index, false);
					}
				});

				badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
				return badgeTitleView;
			}
		};
		navigator.setAdapter(navigatorAdapter);
		magic_indicator.setNavigator(navigator);
		// Syncs the indicator to the pager's current page before binding, so it starts on the
		// right tab.
		magic_indicator.onPageSelected(viewpager.getCurrentItem());
		// After binding, pager scroll and selection events drive the indicator.
		ViewPagerHelper.bind(magic_indicator, viewpager);
	}

	public void initViewPager() {
		fragments = new ArrayList<>();
		// One fragment per module, in the same order as titles, so tab index i shows module i.
		for (int i = 0; i < modules.size(); i++) {
			HisCollectionProductFragment productFragment = new HisCollectionProductFragment();
			productFragment.setModuleType(modules.get(i).getModule_type());
			productFragment.setPeopleId(userId);
			fragments.add(productFragment);
		}
		pagerAdapter = new HisCollectionPagerAdapter(getSupportFragmentManager(), fragments);
		viewpager.setAdapter(pagerAdapter);
	}

	public class HisCollectionPagerAdapter extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;

		public HisCollectionPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment; FragmentPagerAdapter keeps fragments attached, so no
			// new instance is created per position.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_his_collection);
		ButterKnife.bind(this);
		userId = getIntent().getStringExtra("user_id");
		initToolbar();
		loadModules();
	}

	@Override
	public void onDataSuccess(String tag, Object response) {
		this.handleModuleList(tag, (BaseResponse<Object>) response);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((CartPresenter) mPresenter).detachView();
		
	}
}
