/*
 * Lets the user pick industry labels from a paged grid, then submit them with a merchant name and
 * email. onCreate reads the optional LABEL extra and asks the presenter for the list. The
 * "INDUSTRY_LIST" response sizes the pager, builds one dot per page and hands the beans to the
 * grid. In the grid, each IndustryAdapter toggles a bean's check flag and calls
 * updateConfirmState, which enables the next button for one to five picks. Pressing next swaps the
 * grid for the info form; commit or skip then sends the checked ids under "COMMIT", and the screen
 * closes on success.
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
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PassivePresenterC;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.IndustryBean;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.GridViewPager;
import com.mv2025.www.view.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectIndustryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    /** ViewPager */
    @BindView(R.id.grid_view_pager)
    GridViewPager grid_view_pager;
    @BindView(R.id.container)
    LinearLayout container;
    private ImageView pointView;// 小圆点
    private ImageView[] pointViews;
    /**
     * Number of grid pages. It is set from the list size before createPageIndicators reads it to
     * size pointViews.
     */
    int pageCount = 0;
    int extraCount = 0;
    /**适配器列表*/
    private IndustryAdapter adapter;
    private List<IndustryAdapter> adapters = new ArrayList<IndustryAdapter>();
    /**行业列表*/
    private List<IndustryBean> industries;
    /**下一页按钮*/
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**输入信息*/
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.et_merchant)
    EditText et_merchant;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Read from the LABEL extra. When it is absent (null), a successful commit also routes to the
     * main screen before finishing.
     */
    private String label;
    /**其他行业*/
    private String otherLabel = "其他";

    /**
     * Stores the new presenter in the inherited mPresenter field and returns it, so the later
     * casts of mPresenter to PassivePresenterC hold.
     */
    protected PassivePresenterC initPresenter() {
        mPresenter = new PassivePresenterC(this);
        return (PassivePresenterC) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_industry);
        ButterKnife.bind(this);
        // null when the launching intent carries no LABEL extra.
        label = getIntent().getStringExtra("LABEL");
        setupListeners();
        loadIndustries();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((PassivePresenterC) mPresenter).detachView();
    }

    /** 设置翻页和键盘监听 */
    private void setupListeners() {
        grid_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                for (int a = 0; a < pointViews.length; a++) {
                    pointViews[i].setBackgroundResource(R.drawable.point_focused);
                    //不是当前选中的page，其小圆点设置为未选中的状态
                    if (i != a) {
                        pointViews[a].setBackgroundResource(R.drawable.point_unfocused);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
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

    /**加载行业列表*/
    private void loadIndustries() {
        // The token is the only parameter. The tag "INDUSTRY_LIST" selects the branch in
        // handleDataSuccess when the response arrives.
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        ((PassivePresenterC) mPresenter).requestData(MainApi.industryLabelList(map), "INDUSTRY_LIST");
    }

    @Override
    public void onDataSuccess(String action, Object response) {
        // Casts to BaseResponse so the tag can be dispatched with typed access to getData().
        handleDataSuccess(action, (BaseResponse) response);
    }

    public void handleDataSuccess(String action, BaseResponse<Object> response) {
        // Base handling runs first, then the tag decides what to do with the data.
        super.onDataSuccess(action, response);
        switch (action) {
            case "INDUSTRY_LIST":
                IndustryListResponse industryListResponse = (IndustryListResponse) response.getData();
                industries = industryListResponse.getIndustry_list();
                // Eighteen beans fill one page, matching the 6 and 3 given to the grid adapter. A
                // list under eighteen, including an empty one, still gets one page. Example: 40
                // beans give 40 / 18 = 2 with remainder 4, so pageCount becomes 3.
                if (industries.size() < 18) {
                    pageCount = 1;
                } else {
                    pageCount = industries.size() / 18;
                    if (industries.size() % 18 != 0) {
                        pageCount += 1;
                    }
                }
                //创建圆点
                createPageIndicators();

                // gridViewPager填充数据
                grid_view_pager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<IndustryBean>(industries,6,3) {
                    @Override
                    public BaseAdapter getGridViewAdapter(List<IndustryBean> dataList, int currentPage) {
                         // The grid asks for one adapter per page, passing that page's slice of
                         // the list. Each adapter is added to adapters, and the most recent one is
                         // kept in adapter.
                         adapter = new IndustryAdapter(getApplicationContext(),dataList);
                        adapters.add(adapter);
                        return adapter;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l, int currentPage) {
                    }
                });
                break;
            case "COMMIT":
                // Without a LABEL extra, the commit also opens the main route before this screen
                // closes.
                if (label == null) {
                    Router.build("mv2025://main").navigate(App.getInstance());
                }
                finish();
                break;
        }
    }

    /**创建页面标签*/
    private void createPageIndicators() {
        // Built with pageCount entries. Each dot gets 4 dp margins on the left and right and is
        // appended to container. The first dot starts focused to match the pager's first page.
        pointViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pointView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(DimenUtils.dpToPx(4),0,DimenUtils.dpToPx(4),0);
            pointView.setLayoutParams(layoutParams);
            pointViews[i] = pointView;
            //这里需要注意（第一个页面需要显示选中状态，所以加载的是focused的资源）
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.point_focused);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
            container.addView(pointViews[i]);
        }
    }

    /**更新下一页按钮状态*/
    public void updateConfirmState() {
        // Counts checked beans across the whole list, not just the visible page, so picks on other
        // pages count toward the limit.
        int count=0;
        for (int i=0;i<industries.size();i++) {
            if (industries.get(i).isCheck()) {
                count++;
            }
        }
        // One to five picks enable the button in the theme colour. Zero or more than five disable
        // it, and above five a tip toast also appears. Example: with six checked, count is 6, so
        // the toast shows and the button greys out.
        if (count!=0&&count<=5) {

            tv_confirm.setEnabled(true);
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.color.theme_color);
        }else {
            if (count>5){
                TipsToast.makeText(SelectIndustryActivity.this,"行业标签不得超过5项",Toast.LENGTH_SHORT).show();
            }
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.color.line_color);
        }
    }

    /**填充提交表单对象*/
    private void submitForm(){
        // Sends the token, the merchant name and the email as typed, possibly empty, plus the list
        // of checked label ids.
        Map map = new HashMap();
        map.put("token", App.getInstance().getUserToken());
        map.put("merchant_name",et_merchant.getText().toString());
        map.put("email",et_email.getText().toString());
        List<String> myLabels = new ArrayList<>();
        for (int i=0;i<industries.size();i++) {
            // Every checked bean adds its id. The checked bean whose id is "30" also sends its
            // current name as other_content.
            if (industries.get(i).isCheck()&&!industries.get(i).getIndustry_label_id().equals("30")) {
                myLabels.add(industries.get(i).getIndustry_label_id());
            }else if (industries.get(i).isCheck()&&industries.get(i).getIndustry_label_id().equals("30")){
                myLabels.add(industries.get(i).getIndustry_label_id());
                map.put("other_content",industries.get(i).getIndustry_name());
            }
        }
        // The list itself goes into the map, not a joined string.
        map.put("industry_label_id",myLabels);
        ((PassivePresenterC) mPresenter).requestData(MainApi.recordIndustryLabel(map), "COMMIT");
    }

    @OnClick({R.id.tv_confirm,R.id.tv_jump,R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first step ends here. The grid, the dots and the next button are hidden, and the
            // info form with commit and skip is shown. The checked flags stay on the beans for
            // submitForm to read.
            case R.id.tv_confirm:
                tv_title.setText("请完善信息");
                grid_view_pager.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                ll_info.setVisibility(View.VISIBLE);
                tv_commit.setVisibility(View.VISIBLE);
                tv_jump.setVisibility(View.VISIBLE);
                break;
            // Skip and commit both submit the same form. Skip does not clear the fields, so
            // anything already typed is sent as well.
            case R.id.tv_jump:
            case R.id.tv_commit:
                submitForm();
                break;
        }
    }

    /**
     * Per-page adapter for the grid. Each cell is either a toggle label or, for the bean named
     * otherLabel, an editable field that becomes checked when clicked or focused.
     */
    class IndustryAdapter extends BaseAdapter {
        private Context context;
        private List<IndustryBean> industries;


        public IndustryAdapter(Context context,List<IndustryBean> industries) {
            this.context = context;
            this.industries = industries;
        }

        @Override
        public int getCount() {
            return industries.size();
        }

        @Override
        public Object getItem(int i) {
            return industries.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // New cells are inflated and their holder is cached in the view tag; recycled cells
            // reuse that holder.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_industry, null);
                holder.labelView = (TextView) view.findViewById(R.id.btn_gv_item);
                holder.inputView = (EditText) view.findViewById(R.id.et_input);
                // Keeps the label from taking focus, which leaves focus for the input field.
                holder.labelView.setFocusable(false);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The old watcher is removed before the setText below, so filling in the reused field
            // does not write into the bean it showed last time.
            if (holder.watcher != null) {
                holder.inputView.removeTextChangedListener(holder.watcher);
            }

            IndustryBean industry = industries.get(i);
            // A bean counts as the free-text cell while its name equals otherLabel. That cell
            // shows an EditText preset to the text, with the cursor placed at the end.
            if (industry.getIndustry_name().equals(otherLabel)) {
            // 其他行业
                holder.labelView.setVisibility(View.GONE);
                holder.inputView.setVisibility(View.VISIBLE);
                holder.inputView.setText(otherLabel);
                holder.inputView.setSelection(otherLabel.length());
                if (industry.isCheck()) {
                    holder.inputView.setBackgroundResource(R.drawable.filter_text_check_bg);
                    holder.inputView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                }else {
                    holder.inputView.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                    holder.inputView.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                }
                // A click toggles the bean. Checking it focuses the field and opens the keyboard;
                // unchecking it clears focus and closes the keyboard. The focus listener below
                // also recounts picks after the focus changes.
                holder.inputView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateConfirmState();
                        if (industry.isCheck()) {
                            hideKeyboard();
                            industry.setCheck(false);
                            holder.inputView.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                            holder.inputView.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                            holder.inputView.clearFocus();
                            hideKeyboard();
                        } else {
                            industry.setCheck(true);
                            holder.inputView.setBackgroundResource(R.drawable.filter_text_check_bg);
                            holder.inputView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                            holder.inputView.requestFocus();
                            showKeyboard(holder.inputView);
                        }
                    }
                });
                // Gaining focus always checks the bean, while losing focus leaves the flag as it
                // is. Both cases recount the picks.
                holder.inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            industry.setCheck(true);
                            holder.inputView.setBackgroundResource(R.drawable.filter_text_check_bg);
                            holder.inputView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                        }
                        updateConfirmState();
                    }
                });

            } else {
            // 常规行业
                holder.labelView.setVisibility(View.VISIBLE);
                // Regular cells hide the input field and show the bean name on the label, styled
                // by its check flag.
                holder.inputView.setVisibility(View.GONE);
                holder.labelView.setText(industry.getIndustry_name());
                if (industry.isCheck()) {
                    holder.labelView.setBackgroundResource(R.drawable.filter_text_check_bg);
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                } else {
                    holder.labelView.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                }
                // Each tap closes any open keyboard, flips the check flag and its colours, then
                // recounts so the next button reflects the new total.
                holder.labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        if (industry.isCheck()) {
                            industry.setCheck(false);
                            holder.labelView.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                            holder.labelView.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                        } else {
                            industry.setCheck(true);
                            holder.labelView.setBackgroundResource(R.drawable.filter_text_check_bg);
                            holder.labelView.setTextColor(context.getResources().getColor(R.color.text_black_color));
                        }
                        updateConfirmState();
                    }
                });
            }
            // A new watcher is added on every bind of a recycled view, replacing the one from the
            // previous bind, so only the current bean is written.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Blank or whitespace-only text resets both otherLabel and the bean name to
                    // the placeholder, so the cell keeps matching the placeholder check. Any other
                    // text becomes the new name. Example: typing "Food" sets both to "Food", and
                    // the next bind still finds the name equal to otherLabel.
                    if (editable.toString().trim().equals("")) {
                        otherLabel="其他";
                        industry.setIndustry_name("其他");
                    }else {
                        otherLabel = editable.toString();
                        industry.setIndustry_name(editable.toString());
                    }
                }
            };
            // The watcher is attached to the input field of every cell, including regular cells
            // where that field stays hidden.
            holder.inputView.addTextChangedListener(holder.watcher);

            return view;
        }

        /**
         * Cached per inflated cell in its tag. The watcher is kept here so the next bind can
         * detach it.
         */
        private class ViewHolder {
            TextView labelView;
            EditText inputView;
            TextWatcher watcher;
        }
    }
}
