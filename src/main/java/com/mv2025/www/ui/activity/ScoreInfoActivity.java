/*
 * Shows a user's score history for one month in a three-tab pager (all, cost, income). onCreate
 * binds the views and creates the calendars, then initData builds the selectable months from
 * 2018-01 to the current month, shows the latest one in tv_calendar as "YYYY年MM月", and requests
 * that month's cost and income totals. When the "COST_INCOME" response arrives, the tab titles are
 * rebuilt with the totals, the indicator and pager are set up, and a TimeChangeEvent carrying
 * "YYYY-MM" is posted on the EventBus. Tapping tv_calendar opens a month picker whose confirm
 * button repeats the display and request steps. The text of tv_calendar is the shared state: both
 * the request and the event read the month back from its characters.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.ScoreApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ScoreCostIncomeResponse;
import com.mv2025.www.model.TimeChangeEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.BaseFragment;
import com.mv2025.www.ui.dialog.TimeSelectDialog;
import com.mv2025.www.ui.fragment.ScoreAllFragment;
import com.mv2025.www.ui.fragment.ScoreCostFragment;
import com.mv2025.www.ui.fragment.ScoreIncomeFragment;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

import org.greenrobot.eventbus.EventBus;

public class ScoreInfoActivity extends BaseActivity {

    /**
     * Filled only in handleResponse; the navigator adapter reads it for the tab count, the tab
     * widths and the title text, so it stays empty until the first response.
     */
    private List<String> tabTitles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Reassigned on every getTitleView call, so it only ever refers to the last title view built.
     */
    private BadgePagerTitleView badgeTitleView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentsAdapter fragmentsAdapter;
    private List<BaseFragment> fragments;

    @BindView(R.id.tv_calendar)
    TextView tv_calendar;
    private TimeSelectDialog datePickerDialog;
    /**
     * Array copy of monthList, handed to the picker dialog as its items.
     */
    private String[] monthOptions;

    /**
     * Chronological "yyyy-MM" strings. buildMonthList appends without clearing, so it is built
     * once, from initData.
     */
    private List<String> monthList = new ArrayList<>();
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Months are 1-based here because Calendar.MONTH is 0-based and one is added when they are
     * read.
     */
    private int startYear,endYear,startMonth,endMonth;
    private void initView() {
        setTitle(getResources().getString(R.string.score_info));
        BackButtonListener();
        // With three pages, a limit of 3 keeps every fragment alive while swiping.
        viewpager.setOffscreenPageLimit(3);
    }

    private void initData() {
        // The earliest month offered in the picker is fixed at 2018-01.
        startCalendar.setTime(TimeUtils.parseDate("2018-01-01",new SimpleDateFormat("yyyy-MM-dd")));//注意：SimpleDateFormat构造函数的样式应与strDate的样式相同
        // Formats today and parses it back, which drops the time of day; only the year and month
        // are used.
        endCalendar.setTime(TimeUtils.parseDate(TimeUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd")),new SimpleDateFormat("yyyy-MM-dd")));
        startYear = startCalendar.get(Calendar.YEAR);
        endYear = endCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH)+1;
        endMonth = endCalendar.get(Calendar.MONTH)+1;

        // Needs the four year and month fields set just above.
        buildMonthList();
        monthOptions = new String[monthList.size()];
        for (int i = 0; i < monthList.size(); i++) {
            monthOptions[i] = monthList.get(i);
        }

        // The last entry is the current month; "2018-01" would split into "2018" and "01" and
        // display as "2018年01月".
        String[] strs = monthList.get(monthList.size()-1).split("-");
        SpannableString text = new SpannableString(strs[0]+"年"+strs[1]+"月");
        // Each single character is matched, so digits get the 24sp style and the 年 and 月
        // characters get 12sp.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum;
        for (int i = 0; i < text.length(); i++) {
            isNum = pattern.matcher(text.subSequence(i, i+1));
            if(isNum.matches()){
                //处理数字大的字体
                TextAppearanceSpan textAppearanceSpanNum = new TextAppearanceSpan(this, R.style.style24sp);
                text.setSpan(textAppearanceSpanNum,i,i+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                //处理文字小的字体
                TextAppearanceSpan textAppearanceSpanText = new TextAppearanceSpan(this, R.style.style12sp);
                text.setSpan(textAppearanceSpanText,i,i+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // This text must keep the "YYYY年MM月" layout, because requestCostIncome and the
        // TimeChangeEvent slice the month out of it by fixed positions.
        tv_calendar.setText(text,TextView.BufferType.SPANNABLE);
        requestCostIncome();
    }

    private void requestCostIncome() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        // For "2018年01月", characters 0–3 give "2018", index 4 is 年, and 5–6 give "01", so the
        // parameter is "2018-01".
        params.put("time", tv_calendar.getText().toString().substring(0, 4)+"-"+tv_calendar.getText().toString().substring(5, 7));
        ((CartPresenter) mPresenter).requestDataQuietly(ScoreApi.fetchScoreSituation(params), "COST_INCOME", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_info);
        ButterKnife.bind(this);
        // Both calendars must exist before initData calls setTime on them.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        initView();
        initData();
    }

    /**
     * Stores the presenter in mPresenter; every cast to CartPresenter in this class relies on
     * this.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDataSuccess(String tag, Object result) {
        // The result is cast to BaseResponse, so a result of any other type throws
        // ClassCastException here.
        handleResponse(tag, (BaseResponse) result);
    }

    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "COST_INCOME":
                // The data is cast to ScoreCostIncomeResponse; titles become, for example,
                // "支出（12分）" for a cost of 12.
                ScoreCostIncomeResponse bean = (ScoreCostIncomeResponse) response.getData();
                // Cleared first, so picking another month replaces the three titles instead of
                // adding more tabs.
                tabTitles.clear();
                tabTitles.add("全部");
                tabTitles.add("支出（" + bean.getCost() + "分）");
                tabTitles.add("收入（" + bean.getIncome() + "分）");
                // The indicator is rebuilt on each response so the new totals show, while
                // initViewPager creates the fragments only once.
                initIndicator();
                initViewPager();
                // Carries the same "YYYY-MM" value that was sent in the request.
                EventBus.getDefault().post(new TimeChangeEvent(tv_calendar.getText().toString().substring(0, 4) +
                                "-"+tv_calendar.getText().toString().substring(5, 7)));
                break;
        }
    }

    /**
     * 初始化指示器
     */
    public void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title view is wrapped in a badge container, which is what the navigator
                // receives.
                badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                // Each tab is the screen width divided by the tab count, so three equal tabs; the
                // indicator line uses the same width.
                simplePagerTitleView.setWidth(ScreenUtils2.getScreenWidth() / tabTitles.size());
                SpannableString text = new SpannableString(tabTitles.get(position));
                // Characters from the full-width parenthesis onward get 12sp and those before it
                // 14sp; for "支出（12分）" startNum is 2, so "支出" is 14sp and the rest is 12sp. "全部"
                // has no parenthesis, keeps -1 and is all 14sp.
                int startNum = -1;
                if (tabTitles.get(position).contains("（")) {
                    startNum = tabTitles.get(position).indexOf("（");
                }
                for (int i = 0; i < tabTitles.get(position).length(); i++) {
                    if (startNum > 0 && i >= startNum) {
                        TextAppearanceSpan textAppearanceSpanText = new TextAppearanceSpan(ScoreInfoActivity.this, R.style.style12sp);
                        text.setSpan(textAppearanceSpanText, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        TextAppearanceSpan textAppearanceSpanNum = new TextAppearanceSpan(ScoreInfoActivity.this, R.style.style14sp);
                        text.setSpan(textAppearanceSpanNum, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                simplePagerTitleView.setText(text, TextView.BufferType.SPANNABLE);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.getPaint().setFakeBoldText(false);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps to the page without the scroll animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(ScreenUtils2.getScreenWidth() / tabTitles.size());
                indicator.setLineHeight(DimenUtils.dpToPx(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Syncs the new navigator to the current page before binding, so a rebuilt indicator still
        // highlights the tab that was open.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        // Fragments and adapter are created only on the first response; later month changes reach
        // the fragments only through the posted event.
        if (fragments == null || fragments.isEmpty()) {
            fragments = new ArrayList<>();
            ScoreAllFragment allFragment = new ScoreAllFragment();
            ScoreCostFragment costFragment = new ScoreCostFragment();
            ScoreIncomeFragment incomeFragment = new ScoreIncomeFragment();
            fragments.add(allFragment);
            fragments.add(costFragment);
            fragments.add(incomeFragment);
            fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(fragmentsAdapter);
        }

    }

    @OnClick({R.id.tv_calendar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calendar:
                // A new dialog is built on each tap; its callback only acts on the RIGHT (confirm)
                // button.
                datePickerDialog = new TimeSelectDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton which) {
                        switch (which) {
                            case RIGHT:
                                // The selected item is one of the "yyyy-MM" strings from
                                // monthOptions, split into year and month.
                                String[] strs = datePickerDialog.getSelected().split("-");
                                SpannableString text = new SpannableString(strs[0]+"年"+strs[1]+"月");
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher isNum;
                                for (int i = 0; i < text.length(); i++) {
                                    isNum = pattern.matcher(text.subSequence(i, i+1));
                                    if(isNum.matches()){
                                        //处理数字大的字体
                                        TextAppearanceSpan textAppearanceSpanNum = new TextAppearanceSpan(ScoreInfoActivity.this, R.style.style24sp);
                                        text.setSpan(textAppearanceSpanNum,i,i+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }else{
                                        //处理文字小的字体
                                        TextAppearanceSpan textAppearanceSpanText = new TextAppearanceSpan(ScoreInfoActivity.this, R.style.style12sp);
                                        text.setSpan(textAppearanceSpanText,i,i+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tv_calendar.setText(text,TextView.BufferType.SPANNABLE);
                                datePickerDialog.dismiss();
                                // Runs after setText because the request reads the month back from
                                // tv_calendar.
                                requestCostIncome();
                                break;
                        }
                    }
                });
                datePickerDialog.setDialogTitle("选择时间");
                datePickerDialog.setLeftText("取消");//设置左侧按钮文字
                datePickerDialog.setRightText("确定");//设置右侧按钮文字
                //设置数据
                datePickerDialog.setItems(monthOptions);
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Serves the fixed fragment list by index; the count is always the list size.
     */
    public class FragmentsAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentsAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Fills monthList with zero-padded "yyyy-MM" entries: the start year from startMonth to 12,
     * any middle years from 1 to 12, and the end year from 1 to endMonth. For example, a start of
     * 2018-01 gives "2018-01" … "2018-12", followed by the later years.
     */
    public void buildMonthList() {
        for (int i = startYear; i <= endYear ; i++) {
            if (i == startYear&&startYear!=endYear) {
                for (int j = startMonth; j <= 12; j++) {
                    if (j<10) {
                        monthList.add(i + "-0" + j);
                    }else {
                        monthList.add(i + "-" + j);
                    }
                }
            } else if (i == endYear) {
                for (int j = 1; j <= endMonth; j++) {
                    if (j<10) {
                        monthList.add(i + "-0" + j);
                    }else {
                        monthList.add(i + "-" + j);
                    }
                }
            } else {
                for (int k = 1; k <= 12; k++) {
                    if (k<10) {
                        monthList.add(i + "-0" + k);
                    }else {
                        monthList.add(i + "-" + k);
                    }

                }

            }

        }
        String[] array = new String[monthList.size()];
        for (int i = 0; i < monthList.size(); i++) {
            array[i] = monthList.get(i);
        }
    }
}
