/*
 * Lets the user pick up to three merchant labels from a paged grid and posts the picks on the
 * default EventBus. onCreate reads the labels already chosen from the launching intent, then asks
 * the CartPresenter for the label list under the key MERCHANT_LABEL. onLabelsLoaded pre-checks
 * labels whose ID matches an earlier pick, works out the page count, builds one indicator dot per
 * page and gives the grid an adapter that creates a MerchantLabelAdapter per page. Selection lives
 * in each bean's isCheck flag. The tap limit, the confirm button state and the confirm result all
 * count that flag over labels.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantLabelBean;
import com.mv2025.www.model.MerchantLabelListResponse;
import com.mv2025.www.model.MerchantLabelSelectEvent;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.GridViewPager;
import com.mv2025.www.view.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MerchantLabelSelectActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.grid_view_pager)
    GridViewPager grid_view_pager;

    private List<MerchantLabelAdapter> adapters = new ArrayList<>();
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private MerchantLabelAdapter labelAdapter;
    private List<MerchantLabelBean> labels = new ArrayList<>();

    /**
     * Read from the intent extra "select_label" in onCreate. onLabelsLoaded reads its size, so it
     * must be non-null by the time the reply is handled; an empty list is fine.
     */
    private List<MerchantLabelBean> selectedLabels;//上个页面已经选好的标签

    private ImageView pointView;
    /**
     * Holds one dot per page, built by createPageIndicators. onPageSelected indexes it by page
     * number, so it needs one entry per page.
     */
    private ImageView[] pointViews;
    int pageCount = 0;//当前使用的Grid的个数

    private void initViews() {
        setTitle("\u4f01\u4e1a\u6807\u7b7e");
        BackButtonListener();

        //翻页时更新指示点
        grid_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each pass re-marks dot i as focused and marks dot j unfocused when j differs.
                // After the loop only the selected page's dot is focused; for example, selecting
                // index 1 of 3 leaves dots 0 and 2 unfocused.
                for (int j = 0; j < pointViews.length; j++) {
                    pointViews[i].setBackgroundResource(R.drawable.point_focused);
                    if (i != j) {
                        pointViews[j].setBackgroundResource(R.drawable.point_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void loadLabels() {
        Map<String, Object> params = new HashMap<>();
        // The user token is the only parameter. onLabelsLoaded acts on the reply only when its key
        // equals this same string.
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MerchantApi.listMerchantLabels(params), "MERCHANT_LABEL");
    }

    /**
     * 创建ViewPager的索引
     */
    private void createPageIndicators() {
        // The array is replaced with pageCount new dots, so pageCount must already be set, as
        // onLabelsLoaded does. Dot 0 starts focused to match the first page, and each dot gets 4
        // dp of margin on the left and right.
        pointViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            //循环添加ImageView到pointViews数组
            pointView = new ImageView(this);
            //设置小圆点imageview的参数 宽、高、左右、上下
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(DimenUtils.dpToPx(4.0f), 0, DimenUtils.dpToPx(4.0f), 0);
            pointView.setLayoutParams(params);

            pointViews[i] = pointView;
            //设置索引小圆点初始化时的状态(第一个选中)
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.point_focused);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
            //添加布局
            container.addView(pointViews[i]);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // initPresenter also stores the CartPresenter in mPresenter. loadLabels relies on that
        // field for its cast.
        return initPresenter();
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Checked beans are collected in labels order, not tap order. They are posted as
                // one MerchantLabelSelectEvent, and the screen then closes.
                ArrayList<MerchantLabelBean> merchantLabelBeanList = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).isCheck()) {
                        merchantLabelBeanList.add(labels.get(i));
                    }
                }
                EventBus.getDefault().post(new MerchantLabelSelectEvent(merchantLabelBeanList));
                finish();
                break;
        }
    }

    @Override
    public void onDataSuccess(String key, Object response) {
        onLabelsLoaded(key, (BaseResponse<Object>) response);
    }

    public void onLabelsLoaded(String key, BaseResponse<Object> response) {
        // The base handler runs first for every key. Only MERCHANT_LABEL is handled here, and
        // other keys do nothing more.
        super.onDataSuccess(key, response);
        switch (key) {
            case "MERCHANT_LABEL":
                MerchantLabelListResponse data = (MerchantLabelListResponse) response.getData();
                labels.clear();
                labels.addAll(data.getMerchantLabelList());

                // A loaded label is pre-checked when its label ID equals that of any earlier pick,
                // and the inner break stops at the first match. Earlier picks missing from the new
                // list are dropped.
                for (int i = 0; i < labels.size(); i++) {
                    for (int j = 0; j < selectedLabels.size(); j++) {
                        if (labels.get(i).getLabelID() == selectedLabels.get(j).getLabelID()) {
                            labels.get(i).setCheck(true);
                            break;
                        }
                    }
                }

                //计算显示多少页
                if (labels.size() < 16) {
                    pageCount = 1;
                } else {
                    pageCount = labels.size() / 16;
                    if (labels.size() % 16 != 0) {
                        pageCount += 1;
                    }
                }

                //底边指示点
                createPageIndicators();

                //创建Page
                grid_view_pager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<MerchantLabelBean>(labels, 8, 2) {
                    @Override
                    public BaseAdapter getGridViewAdapter(List<MerchantLabelBean> dataList, int pageIndex) {
                        labelAdapter = new MerchantLabelAdapter(getApplicationContext(), dataList);
                        adapters.add(labelAdapter);
                        return labelAdapter;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                    }
                });
                break;
        }

    }


    //企业标签
    class MerchantLabelAdapter extends BaseAdapter {

        private Context context;
        private List<MerchantLabelBean> labels;

        public MerchantLabelAdapter(Context context, List<MerchantLabelBean> labels) {
            this.context = context;
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return this.labels.size();
        }

        @Override
        public Object getItem(int position) {
            return this.labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when convertView is null, and otherwise
            // the ViewHolder stored as its tag is reused. Every call must therefore reset the
            // text, background, color and click listener for the current label.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_label, parent, false);

                viewHolder.labelText = convertView.findViewById(R.id.btn_gv_item);
                viewHolder.labelText.setFocusable(false);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MerchantLabelBean label = labels.get(position);

            viewHolder.labelText.setVisibility(View.VISIBLE);
            viewHolder.labelText.setText(label.getLabelName());

            if (label.isCheck()) {
                viewHolder.labelText.setBackgroundResource(R.drawable.filter_text_check_bg);
                viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.text_black_color));
            } else {
                viewHolder.labelText.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            }

            // The listener is replaced on every getView call. A recycled view therefore always
            // toggles the label it currently shows.
            viewHolder.labelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (label.isCheck()) {
                        label.setCheck(false);
                        viewHolder.labelText.setBackgroundResource(R.drawable.filter_text_uncheck_bg);
                        viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.text_light_hint_color));
                    } else {
                        //统计所有页已选中的标签数
                        int count = 0;
                        for (int i = 0; i < MerchantLabelSelectActivity.this.labels.size(); i++) {
                            if (MerchantLabelSelectActivity.this.labels.get(i).isCheck()) {
                                count += 1;
                            }
                        }
                        // The count covers the activity's full labels list, not this page's list,
                        // so the limit of three holds across pages. With three labels already
                        // checked, a fourth tap shows a tip toast and returns before
                        // updateConfirmButton, leaving everything unchanged. Unchecking a label is
                        // never limited.
                        if (count < 3) {
                            label.setCheck(true);
                            viewHolder.labelText.setBackgroundResource(R.drawable.filter_text_check_bg);
                            viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.text_black_color));
                        } else {
                            TipsToast.makeText(MerchantLabelSelectActivity.this, "\u6700\u591a\u53ea\u80fd\u9009\u62e93\u4e2a\u6807\u7b7e", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    updateConfirmButton();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView labelText;
        }
    }

    /**
     * 更新底部确认按钮的状态
     */
    public void updateConfirmButton() {
        // At least one checked label enables the button with the theme color; zero disables it
        // with the line color. This runs only after a tap changes a label, so until the first tap
        // the button keeps its layout state.
        int count = 0;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isCheck()) {
                count += 1;
            }
        }
        if (count == 0) {
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.color.line_color);
        } else {
            tv_confirm.setEnabled(true);
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.color.theme_color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_label_select);
        // Binding must follow setContentView so the views exist. selectedLabels is read before
        // loadLabels so it is set when the reply arrives.
        ButterKnife.bind(this);
        selectedLabels = getIntent().getParcelableArrayListExtra("select_label");
        initViews();
        loadLabels();

    }
}
