/*
 * Lets the user pick one occupation label from a server-provided list shown over swipeable grid
 * pages, then submit it. onCreate reads any current choice passed as JSON in the "OCCUPATION"
 * extra and requests the label list. The "INDUSTRY_LIST" response works out the page count, builds
 * one indicator dot per page, marks the earlier choice and hands the list to the grid pager, which
 * asks for one OccupationAdapter per page. Every page adapter works on the same OccupationBean
 * objects and on the shared otherText, so checkOnly can clear a check on any page and
 * updateConfirmButton reads the whole list. Confirm posts the checked label, and the "COMMIT"
 * response closes the screen.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.OccupationBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.GridViewPager;
import com.mv2025.www.view.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息修改-职业标签
 */
public class UpdateOccupationActivity extends BaseActivity {
    @BindView(R.id.grid_view_pager)
    GridViewPager grid_view_pager;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private OccupationAdapter occupationAdapter;
    /**
     * One dot per page, sized to pageCount in buildPageIndicators; onPageSelected indexes it by
     * page number, so it must be built before the user can swipe.
     */
    private ImageView[] pointViews;
    private ImageView pointView;
    private List<OccupationBean> occupationList;
    private String occupationJson;
    /**
     * Choice the screen was opened with; stays null when the "OCCUPATION" extra is absent or
     * empty.
     */
    private OccupationBean selectedOccupation;
    /**
     * Set from the list size when "INDUSTRY_LIST" arrives, before buildPageIndicators reads it.
     */
    int pageCount = 0;
    /**
     * Every adapter the grid pager has created, so checkOnly can redraw all pages and not only the
     * one that was tapped; entries are only ever added.
     */
    private List<OccupationAdapter> adapters = new ArrayList<>();
    /**
     * Name that marks the free-text cell: getView shows an EditText for the label whose name
     * equals this value. The text watcher keeps it in step with what the user types, and it falls
     * back to "其他" when the input is blank.
     */
    private String otherText = "其他";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_occupation);
        ButterKnife.bind(this);
        setTitle("职业标签");
        // The extra holds the current choice as JSON and is parsed only when StringUtils.isEmpty
        // reports it non-empty.
        occupationJson = getIntent().getStringExtra("OCCUPATION");
        if (!StringUtils.isEmpty(occupationJson)) {
            selectedOccupation = JsonUtils.parseObject(occupationJson, OccupationBean.class);
        }
        setupListeners();
        // The listener is registered before the request goes out, but pointViews only exists once
        // the list response has arrived.
        requestOccupationList();
    }

    private void setupListeners() {
        super.BackButtonListener();
        // 监听ViewPager的滑动，切换页面指示点
        grid_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int this_index) {
                for (int i = 0; i < pointViews.length; i++) {
                    pointViews[this_index]
                            .setBackgroundResource(R.drawable.point_focused);
                    if (this_index != i) {
                        pointViews[i]
                                .setBackgroundResource(R.drawable.point_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int i) {

            }

            @Override
            public void onKeyboardHide(int i) {
            }
        });
    }

    private void requestOccupationList() {
        Map<String, Object> dataMap = new HashMap<>();

        // The "INDUSTRY_LIST" tag is what onResponse switches on to recognise this reply.
        dataMap.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MainApi.industryLabelList(dataMap), "INDUSTRY_LIST");
    }

    /**
     * Creates pageCount dots with 4dp margins on each side and appends them to container; the
     * first starts focused to match the pager's first page.
     */
    private void buildPageIndicators() {
        pointViews = new ImageView[pageCount];
        for (int k = 0; k < pageCount; k++) {
            pointView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(DimenUtils.dpToPx(4f), 0, DimenUtils.dpToPx(4f), 0);
            pointView.setLayoutParams(layoutParams);
            pointViews[k] = pointView;
            if (k == 0) {
                pointViews[k]
                        .setBackgroundResource(R.drawable.point_focused);
            } else {
                pointViews[k]
                        .setBackgroundResource(R.drawable.point_unfocused);
            }
            container.addView(pointViews[k]);
        }
    }

    /**
     * createPresenter returns this, and every later (CartPresenter) cast of mPresenter depends on
     * it.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Reached through onDataSuccess. It runs the base class handling first, then branches on the
     * request tag.
     */
    public void onResponse(String flag, BaseResponse<Object> response) {
        super.onDataSuccess(flag, response);
        switch (flag) {
            case "INDUSTRY_LIST":
                // This branch relies on the presenter delivering an IndustryListResponse for this
                // tag.
                IndustryListResponse listResponse = (IndustryListResponse) response.getData();
                occupationList = listResponse.getOccupation_list();
                // Pages hold 18 labels: fewer than 18 gives one page, otherwise the count is
                // rounded up. For example, 40 labels gives 40 / 18 = 2 with remainder 4, so 3
                // pages; an empty list still gets 1 page.
                if (occupationList.size() < 18) {
                    pageCount = 1;
                } else {
                    pageCount = occupationList.size() / 18;
                    if (occupationList.size() % 18 != 0) {
                        pageCount++;
                    }
                }
                buildPageIndicators();
                // Marks the earlier choice by id and copies its saved name onto the fresh bean.
                // For the label with id "30", otherText becomes that name as well, so getView
                // renders that cell as the editable one that already shows the user's text.
                if (selectedOccupation != null && !occupationJson.equals("")) {
                    for (int i = 0; i < occupationList.size(); i++) {
                        if (occupationList.get(i).getOccupation_label_id().equals(selectedOccupation.getOccupation_label_id())) {
                            occupationList.get(i).setCheck(true);
                            occupationList.get(i).setOccupation_name(selectedOccupation.getOccupation_name());
                            if (occupationList.get(i).getOccupation_label_id().equals("30")) {
                                otherText = occupationList.get(i).getOccupation_name();
                            }
                        }
                    }
                }
                // The grid pager receives the full list and calls getGridViewAdapter with each
                // page's sublist. Recording every adapter lets checkOnly refresh pages other than
                // the visible one.
                grid_view_pager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<OccupationBean>(occupationList, 6, 3) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int index) {

                    }

                    @Override
                    public BaseAdapter getGridViewAdapter(List<OccupationBean> subList, int index) {
                        occupationAdapter = new OccupationAdapter(getApplicationContext(), subList);
                        adapters.add(occupationAdapter);
                        return occupationAdapter;
                    }
                });
                break;
            // Reply to the submit made in onClick: show a tip and close the screen.
            case "COMMIT":
                ((CartPresenter) mPresenter).showSuccessTip("修改成功");
                finish();
                break;
        }
    }

    /**
     * Counts checked beans across every page. With none, the button is disabled and greyed; with
     * at least one, it uses the theme colour. Needs occupationList, so it only works after
     * "INDUSTRY_LIST" has arrived.
     */
    public void updateConfirmButton() {
        int nextCount = 0;
        for (int i = 0; i < occupationList.size(); i++) {
            if (occupationList.get(i).isCheck()) {
                nextCount++;
            }
        }
        if (nextCount == 0) {
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.color.line_color);
        } else {
            tv_confirm.setEnabled(true);
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.color.theme_color);
        }
    }

    /**
     * Compares by reference (==), so only this exact bean stays checked and every other label on
     * every page is cleared. All adapters are then notified because the cell that lost its check
     * may sit on another page.
     */
    private void checkOnly(OccupationBean occupation) {
        for (int i = 0; i < occupationList.size(); i++) {
            occupationList.get(i).setCheck(occupationList.get(i) == occupation);
        }
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Adapter for one page of labels. Selection is single-choice across all pages.
     */
    class OccupationAdapter extends BaseAdapter {
        private List<OccupationBean> occupations;
        private Context context;

        public OccupationAdapter(Context context, List<OccupationBean> occupations) {
            this.context = context;
            this.occupations = occupations;
        }

        @Override
        public int getCount() {
            return occupations.size();
        }

        @Override
        public Object getItem(int position) {
            return occupations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row's ViewHolder when a view is recycled. The label's name decides whether
         * the row shows the plain TextView or the editable field.
         */
        @Override
        public View getView(int position, View convertview, ViewGroup arg2) {
            final ViewHolder holder;
            View view = convertview;
            if (convertview == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.item_industry, null);
                holder.textView = (TextView) view.findViewById(R.id.btn_gv_item);
                holder.editText = (EditText) view.findViewById(R.id.et_input);
                holder.textView.setFocusable(false);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertview.getTag();
            }
            final OccupationBean occupation = occupations.get(position);
            // The previous watcher has to go before setText below, or that setText would fire it
            // and write this cell's text into whichever bean the row showed before.
            if (holder.watcher != null) {
                holder.editText.removeTextChangedListener(holder.watcher);
            }
            // The free-text cell is found by name matching otherText, not by id, so a rename in
            // the watcher must update otherText too or the cell would switch back to a TextView on
            // its next bind.
            if (occupation.getOccupation_name().equals(otherText)) {
                holder.textView.setVisibility(View.GONE);
                holder.editText.setVisibility(View.VISIBLE);
                holder.editText.setText(otherText);
                if (occupation.isCheck()) {
                    holder.editText.setBackgroundResource(R.drawable.filter_text_check_bg);
                    holder.editText.setTextColor(context.getResources().getColor(R.color.text_black_color));

                } else {
                    holder.editText.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                    holder.editText.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                }
                holder.editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a checked field unchecks it and hides the keyboard. Tapping an
                        // unchecked one checks it, focuses it and opens the keyboard.
                        if (occupation.isCheck()) {
                            hideKeyboard();
                            occupation.setCheck(false);
                            holder.editText.clearFocus();
                            hideKeyboard();
                        } else {
                            occupation.setCheck(true);
                            // This loop clears only this page's sublist. Checks on other pages are
                            // cleared by checkOnly in the focus listener below when the field
                            // gains focus.
                            for (int i = 0; i < occupations.size(); i++) {
                                if (i == position) {
                                    occupation.setCheck(true);
                                    holder.editText.requestFocus();
                                    showKeyboard(holder.editText);
                                } else {
                                    occupations.get(i).setCheck(false);
                                }
                            }
                        }
                        notifyDataSetChanged();
                        // Runs after the check state flips, so the button reflects the state
                        // after this click.
                        updateConfirmButton();
                    }
                });
                // Gaining focus makes this the only checked label on any page. Losing focus just
                // refreshes the button.
                holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            checkOnly(occupation);
                        }
                        updateConfirmButton();
                    }
                });
            } else {
                holder.textView.setVisibility(View.VISIBLE);
                holder.editText.setVisibility(View.GONE);
                holder.textView.setText(occupation.getOccupation_name());
                if (occupation.isCheck()) {
                    holder.textView.setBackgroundResource(R.drawable.filter_text_check_bg);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.text_black_color));

                } else {
                    holder.textView.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                }
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides any keyboard opened by the free-text field before the selection
                        // changes.
                        hideKeyboard();
                        if (occupation.isCheck()) {
                            occupation.setCheck(false);
                        } else {
                            // Single choice: selecting clears every other label on all pages, while
                            // clicking a checked cell unchecks it.
                            checkOnly(occupation);
                        }
                        notifyDataSetChanged();
                        updateConfirmButton();
                    }
                });
            }
            // A fresh watcher is added on every bind after the previous one is removed, so each
            // edit reaches only the watcher of the label currently bound.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Blank or whitespace-only input resets both otherText and the bean's name to
                    // "其他". Any other input is stored as typed, without trimming.
                    if (s.toString().trim().equals("")) {
                        otherText = "其他";
                        occupation.setOccupation_name("其他");
                    } else {
                        otherText = s.toString();
                        occupation.setOccupation_name(s.toString());
                    }
                }
            };
            holder.editText.addTextChangedListener(holder.watcher);
            return view;
        }

        /**
         * Keeps the row's two views and its current watcher so rebinding can remove that watcher.
         */
        private class ViewHolder {
            TextView textView;
            EditText editText;
            TextWatcher watcher;
        }
    }

    /**
     * Sends the token and the checked label's id. For the label with id "30" it also sends the
     * typed name as occupation_other_content. If more than one label were checked, the last one in
     * the list would overwrite the id in the map.
     */
    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("token", App.getInstance().getUserToken());
            for (int i = 0; i < occupationList.size(); i++) {
                if (occupationList.get(i).isCheck()) {
                    dataMap.put("occupation_label_id", occupationList.get(i).getOccupation_label_id());
                    if (occupationList.get(i).getOccupation_label_id().equals("30")) {
                        dataMap.put("occupation_other_content", occupationList.get(i).getOccupation_name());
                    }
                }
            }
            ((CartPresenter) mPresenter).requestData(MainApi.recordOccupationLabel(dataMap), "COMMIT");
        }
    }

    /**
     * Casts the raw result to BaseResponse and routes it by tag through onResponse.
     */
    @Override
    public void onDataSuccess(String flag, Object data) {
        onResponse(flag, (BaseResponse) data);
    }

    /**
     * Detaches the presenter after the base class teardown so later callbacks stop reaching the
     * closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }
}
