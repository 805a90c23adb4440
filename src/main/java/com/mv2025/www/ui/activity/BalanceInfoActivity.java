/*
 * Builds the list of selectable months from the first month of 2018 up to the current month, and
 * asks CartPresenter for one month's coin cost and income totals. Each answer rebuilds the three
 * tab titles and then posts the month on EventBus for the pages. The pages and their adapter are
 * created on the first answer only; later answers, which follow a new pick in TimeSelectDialog,
 * rebuild the indicator and post the month again. month holds the latest selection between a
 * request and its answer, so if a second pick comes before the first answer, both answers post the
 * later month.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.mv2025.www.ui.dialog.TimeSelectDialog;
import com.mv2025.www.ui.fragment.BalanceAllFragment;
import com.mv2025.www.ui.fragment.BalanceCostFragment;
import com.mv2025.www.ui.fragment.BalanceIncomeFragment;

import java.util.ArrayList;
import java.util.Calendar;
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

import org.greenrobot.eventbus.EventBus;

/**
 * M-coin history by month: a month picker, three tabs (all, cost, income) whose titles carry the
 * month's totals, and their pages, which load when the month is posted as a TimeChangeEvent.
 */
public class BalanceInfoActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @BindView(R.id.tv_calendar)
    TextView tv_calendar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The titles are shared with the navigator adapter. Each answer clears and refills them before
     * the indicator is rebuilt.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Null until the first successful answer. Its null check makes sure the pages are created only
     * once.
     */
    private List<Fragment> fragments;
    private TimeSelectDialog datePickerDialog;
    /**
     * Every selectable month, oldest first. The same array is handed to the month dialog.
     */
    private String[] monthOptions;
    /**
     * The month from the latest selectMonth call. The posted TimeChangeEvent carries this value.
     */
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_info);
        ButterKnife.bind(this);
        setTitle("M币明细");
        BackButtonListener();
        // With three pages, a limit of 3 keeps every page alive, so none is destroyed while it is
        // out of view.
        viewpager.setOffscreenPageLimit(3);
        // Months "yyyy-MM" from 2018-01 to the current month, the last one shown first.
        List<String> months = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (int y = 2018; y <= now.get(Calendar.YEAR); y++) {
            // The upper bound is 12 for past years and the current month's number in the current
            // year; Calendar.MONTH is zero-based, hence the +1. For example, in a current April
            // the last year adds months 1 to 4.
            for (int m = 1; m <= (y == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12); m++) {
                // Pads the month to two digits: m = 3 gives "-03" and m = 11 gives "-11", so every
                // entry has the form yyyy-MM.
                months.add(y + (m < 10 ? "-0" : "-") + m);
            }
        }
        monthOptions = months.toArray(new String[0]);
        // The last entry is the current month. The list has at least one entry as long as the
        // device year is 2018 or later.
        selectMonth(monthOptions[monthOptions.length - 1]);
    }

    private void selectMonth(String time) {
        month = time;
        // Relies on the yyyy-MM form: characters 0–3 are the year and 5–6 the month, each followed
        // by 年 or 月.
        tv_calendar.setText(time.substring(0, 4) + "年" + time.substring(5, 7) + "月");
        // The answer comes back through onDataSuccess under the tag COST_INCOME.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("time", time);
        ((CartPresenter) mPresenter).requestDataQuietly(ScoreApi.fetchRechargeScoreSituation(params), "COST_INCOME", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is assigned here as well as returned, so selectMonth's cast of mPresenter
        // finds it.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // The tag is not checked, because COST_INCOME is the only request this screen sends.
        super.onDataSuccess(tag, data);
        ScoreCostIncomeResponse bean = (ScoreCostIncomeResponse) ((BaseResponse) data).getData();
        tabTitles.clear();
        tabTitles.add("全部");
        // The titles carry the month's totals; for example, a cost of 30 gives 支出（30M币）.
        tabTitles.add("支出（" + bean.getCost() + "M币）");
        tabTitles.add("收入（" + bean.getIncome() + "M币）");
        // A new navigator is built on each answer so that the new titles appear.
        initIndicator();
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new BalanceAllFragment());
            fragments.add(new BalanceCostFragment());
            fragments.add(new BalanceIncomeFragment());
            // FragmentPagerAdapter keeps its fragments by position. Because the list is built
            // once, positions 0 to 2 always map to the same pages.
            viewpager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return fragments.get(i);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
        }
        // Posted once the pager has laid out its pages, so that they are there to receive it.
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                // month is read when the runnable runs, so the event carries the latest selection
                // even if it changed after the answer arrived.
                EventBus.getDefault().post(new TimeChangeEvent(month));
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.text_black_color));
                titleView.setSelectedColor(context.getResources().getColor(R.color.second_theme_color));
                titleView.setText(tabTitles.get(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false switches the page without a scroll animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.second_theme_color));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Points the new indicator at the page already shown, so rebuilding it after a month
        // change does not jump back to the first tab.
        magic_indicator.onPageSelected(viewpager.getCurrentItem());
        // Connects the indicator to the pager's page changes. This runs once for each new
        // navigator.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    @OnClick({R.id.tv_calendar})
    public void onClick(View v) {
        // A new dialog is built on every tap. The callback reads the dialog through the field,
        // which is set before any button can be pressed.
        datePickerDialog = new TimeSelectDialog(this, new DialogCallback() {
            @Override
            public void callback(DialogButton which) {
                // Only the right (confirm) button acts; a press of the left button changes nothing
                // here.
                if (which == DialogButton.RIGHT) {
                    datePickerDialog.dismiss();
                    // selectMonth needs a yyyy-MM string, and the monthOptions offered to the
                    // dialog are all in that form.
                    selectMonth(datePickerDialog.getSelected());
                }
            }
        });
        datePickerDialog.setDialogTitle("选择时间");
        datePickerDialog.setLeftText("取消");
        datePickerDialog.setRightText("确定");
        datePickerDialog.setItems(monthOptions);
        datePickerDialog.show();
    }
}
