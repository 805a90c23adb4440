/*
 * Tool search screen: an input box whose text switches the screen between a saved search history
 * list and a list of tool names that the presenter filters. Every text change goes through the
 * TextWatcher. When the box is empty, the watcher reloads history from ToolRecordDao, and in both
 * cases it reruns initSearchResult. Tapping a result stores its name in history and then opens a
 * tool by name or a product detail page through Router. Tapping a history entry fills the box and
 * searches for that entry. onCreate must bind views, set layout managers, and create both adapters
 * in initListener before initView attaches the watcher, because the watcher notifies both
 * adapters.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.SearchHistoryAdapter;
import com.mv2025.www.adapter.SearchResultAdapter;
import com.mv2025.www.db.ToolRecordDao;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ToolSearchPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.LanguageManager;
import com.mv2025.www.model.SearchBean;
import com.mv2025.www.model.SearchResult;
import com.mv2025.www.model.SortModel;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.EditTextWithDel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every use of mPresenter here casts it to ToolSearchPresenter. The cast holds because
 * createPresenter goes through initPresenter, which assigns that type.
 */
public class ToolSearchActivity extends BaseActivity {

    /**
     * The search box text is the single input for both lists. search_cancel turns off its focus
     * before the screen closes.
     */
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchName;

    @BindView(R.id.rc_search_history)
    RecyclerView rc_search_history;

    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;

    /**
     * Search history store. Names are read back with searchRecords("") from the "name" column,
     * added with insertRecord only after a hasRecord check so each name is stored once, and wiped
     * by clearRecords.
     */
    private ToolRecordDao cityDao;
    /**
     * Rows of the result list. The adapter receives this list once in initListener, so the code
     * clears and refills it in place and then calls notifyDataSetChanged instead of assigning a
     * new list.
     */
    private List<SearchResult> recommends = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;


    @BindView(R.id.search_cancel)
    TextView search_cancel;

    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    //历史
    private Cursor cursor;
    /**
     * Plain history names read from the latest cursor; they are cleared and reread before each
     * conversion into sBeans.
     */
    private List<String> historys = new ArrayList<>();
    private SearchHistoryAdapter searchHisAdapter;

    /**
     * Rows of the history list, one SearchBean per entry in historys, each typed "history". Like
     * recommends, it is handed to its adapter once and is refilled in place.
     */
    private List<SearchBean> sBeans = new ArrayList<>();


    /**
     * 按关键字过滤工具并展示搜索结果，返回结果数量
     */
    private int initSearchResult(String keyword) {
        // The keyboard is shown on every search, including the searches triggered by tapping a
        // history entry.
        showKeyboard(mEtSearchName);
        // Old results are dropped first, so a keyword with no matches leaves the list empty. The
        // returned size is the match count, which the history click handler uses to detect zero
        // hits.
        recommends.clear();
        List<SortModel> searchData = ((ToolSearchPresenter) mPresenter).filterTools(keyword);
        if (!searchData.isEmpty()) {
            for (int i = 0; i < searchData.size(); i++) {
                // Only the name is set here. Any product id or type on these rows is whatever
                // SearchResult starts with, and the result click handler checks that id to choose
                // between openToolByName and the product detail page.
                SearchResult recommend = new SearchResult();
                recommend.setProduct_name(searchData.get(i).getName());
                recommends.add(recommend);
            }
        }
        searchResultAdapter.notifyDataSetChanged();
        return searchData.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_search);
        // Views must be bound before the layout managers and adapters below touch them.
        ButterKnife.bind(this);
        cityDao = ToolRecordDao.getInstance();
        initswipeRefresh();
        // Order matters here. initListener creates both adapters, and initView then attaches the
        // watcher that notifies them, so swapping the two calls would let a text change reach an
        // adapter that does not exist yet.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base class teardown, through the same cast used
        // elsewhere.
        super.onDestroy();
        ((ToolSearchPresenter) mPresenter).detachView();
    }

    private void initswipeRefresh() {

        // Each list gets its own manager because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rc_search_history.setLayoutManager(mgr);

        LinearLayoutManager resultmgr = new LinearLayoutManager(this);
        resultmgr.setOrientation(LinearLayoutManager.VERTICAL);
        rc_search_result.setLayoutManager(resultmgr);

        LinearLayoutManager parmgr = new LinearLayoutManager(this);
        parmgr.setOrientation(LinearLayoutManager.VERTICAL);
    }


    private void initView() {
        // All list switching is driven from afterTextChanged, so programmatic setText calls from
        // cancel and history taps run it too.
        mEtSearchName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text means history mode: the result list hides and history is reread from
                // the store, so names added by clicks since the last read appear.
                boolean empty = mEtSearchName.getText().toString().equals("");
                if (empty) {
                    rc_search_result.setVisibility(View.GONE);
                    rc_search_history.setVisibility(View.VISIBLE);
                    // The previous cursor is closed before the field is replaced with a fresh
                    // query.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = cityDao.searchRecords("");
                    historys.clear();
                    while (cursor.moveToNext()) {
                        historys.add(cursor.getString(cursor.getColumnIndex("name")));
                    }
                    cursor.close();
                    // sBeans is rebuilt from historys in cursor order. For example, history names
                    // A and B give two beans, A then B, both typed "history".
                    sBeans.clear();
                    for (int i = 0; i < historys.size(); i++) {
                        SearchBean bean = new SearchBean();
                        bean.setName(historys.get(i));
                        bean.setType("history");
                        sBeans.add(bean);
                    }
                    searchHisAdapter.notifyDataSetChanged();

                } else {
                    rc_search_result.setVisibility(View.VISIBLE);
                    rc_search_history.setVisibility(View.GONE);
                }
                // This runs for empty text too, so the hidden result list is refreshed with
                // whatever filterTools returns for an empty keyword.
                initSearchResult(mEtSearchName.getText().toString());
            }
        });

    }

    private void initListener() {
        // The result adapter is created here, before initView attaches the watcher, because
        // initSearchResult notifies it.
        searchResultAdapter = new SearchResultAdapter(this, recommends);
        rc_search_result.setAdapter(searchResultAdapter);
        searchResultAdapter.setItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped name is stored only if the store lacks it, which keeps repeats out of
                // history.
                if (!cityDao.hasRecord(recommends.get(position).getProduct_name())) {
                    cityDao.insertRecord(recommends.get(position).getProduct_name());
                }
                // A row whose product id is null or empty is treated as a tool and opened by name.
                // Otherwise the product detail route receives the row position, type and id in a
                // Bundle.
                if (recommends.get(position).getProduct_id() == null || recommends.get(position).getProduct_id().equals("")) {
                    openToolByName(ToolSearchActivity.this, recommends.get(position).getProduct_name());
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("position", position);
                    mBundle.putString("product_type", recommends.get(position).getProduct_type());
                    mBundle.putString("product_id", recommends.get(position).getProduct_id());
                    Router.build("mv2025://product_detail").with(mBundle).navigate(App.getInstance());
                }
            }
        });
        // The initial history load gives the list content before any typing.
        cursor = cityDao.searchRecords("");
        while (cursor.moveToNext()) {
            historys.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        for (int i = 0; i < historys.size(); i++) {
            SearchBean bean = new SearchBean();
            bean.setName(historys.get(i));
            bean.setType("history");
            sBeans.add(bean);
        }
        // The adapter receives sBeans, which later reloads clear and refill in place.
        searchHisAdapter = new SearchHistoryAdapter(this, sBeans);
        rc_search_history.setAdapter(searchHisAdapter);
        searchHisAdapter.setItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switches to result mode before setText fires the watcher.
                rc_search_result.setVisibility(View.VISIBLE);
                rc_search_history.setVisibility(View.GONE);
                // setText fires the watcher, which already runs one search for the chosen name and
                // shows the result list because the text is not empty.
                mEtSearchName.setText(sBeans.get(position).getName());
                // The cursor goes to the length of the trimmed text. For example, the name "gauge"
                // puts it at position 5.
                mEtSearchName.setSelection(mEtSearchName.getText().toString().trim().length());
                // Searches again explicitly, because only this call returns the match count.
                int searchNum = initSearchResult(mEtSearchName.getText().toString());
                // With zero matches, the trimmed name is recorded if absent, the search is
                // repeated, and result mode stays shown.
                if (searchNum == 0) {
                    if (!cityDao.hasRecord(mEtSearchName.getText().toString().trim())) {
                        cityDao.insertRecord(mEtSearchName.getText().toString().trim());
                    }
                    initSearchResult(mEtSearchName.getText().toString());
                    rc_search_result.setVisibility(View.VISIBLE);
                    rc_search_history.setVisibility(View.GONE);
                }
            }
        });
        searchHisAdapter.setClearListener(new SearchHistoryAdapter.OnClearHistoryListener() {
            @Override
            public void onClearHistory() {
                // After clearing, the store is queried again instead of emptying the lists
                // directly, so both lists show whatever searchRecords returns afterwards.
                cityDao.clearRecords();
                cursor = cityDao.searchRecords("");
                historys.clear();
                while (cursor.moveToNext()) {
                    historys.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                sBeans.clear();
                for (int i = 0; i < historys.size(); i++) {
                    SearchBean bean = new SearchBean();
                    bean.setName(historys.get(i));
                    bean.setType("history");
                    sBeans.add(bean);
                }
                searchHisAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Tools require a signed-in user; without a token the login screen opens instead and nothing
     * else happens. The tool tab opens its tools through here too.
     */
    static void openToolByName(Context context, String name) {
        if (!App.getInstance().hasUserToken()) {
            Router.build("mv2025://login_verification").navigate(App.getInstance());
            return;
        }
        // The current language decides which set of display names is matched: "zh" uses the
        // Chinese names and any other value uses the English ones. A name matching no case in the
        // chosen switch opens nothing, since neither switch has a default.
        if (LanguageManager.getDefaultLanguage().equals("zh")) {
            switch (name) {
                // Only this case also records a MobclickAgent event, named Tool_Solid_Circle with
                // tools and tools_id parameters, before routing.
                case "实心圆标定板":
                    HashMap<String, String> map_Solid_Circle = new HashMap<>();
                    map_Solid_Circle.put("tools", "solid_circle");
                    map_Solid_Circle.put("tools_id", "0");
                    MobclickAgent.onEvent(context, "Tool_Solid_Circle", map_Solid_Circle);
                    Router.build("mv2025://tools_solid_circle").navigate(App.getInstance());
                    break;
                case "棋盘格标定板":
                    Router.build("mv2025://tools_checkerboard").navigate(App.getInstance());
                    break;
                case "网格标定板":
                    Router.build("mv2025://tools_network").navigate(App.getInstance());
                    break;
                case "色彩还原测试卡":
                    Router.build("mv2025://tools_24colors").navigate(App.getInstance());
                    break;
                case "白平衡测试卡":
                    Router.build("mv2025://tools_white_balance").navigate(App.getInstance());
                    break;
                case "灰阶测试卡":
                    Router.build("mv2025://tools_gamma").navigate(App.getInstance());
                    break;
                case "分辨率测试卡":
                    Router.build("mv2025://tools_resolution").navigate(App.getInstance());
                    break;
                case "网格尺":
                    Router.build("mv2025://tools_ruler").navigate(App.getInstance());
                    break;
                case "角度尺":
                    Router.build("mv2025://tools_goniometer").navigate(App.getInstance());
                    break;
                case "标准尺":
                    Router.build("mv2025://tools_gauge").navigate(App.getInstance());
                    break;
                case "直线运动模拟器":
                    Router.build("mv2025://tools_motion_simulator").navigate(App.getInstance());
                    break;
                case "曝光计算器":
                    Router.build("mv2025://tools_exposure_calculation").navigate(App.getInstance());
                    break;
                case "行频计算器":
                    Router.build("mv2025://tools_row_frequency_calculation").navigate(App.getInstance());
                    break;
                case "带宽计算器":
                    Router.build("mv2025://tools_bandwidth_calculation").navigate(App.getInstance());
                    break;
                case "面阵相机选型计算器":
                    Router.build("mv2025://tools_ace_accuracy_calculation").navigate(App.getInstance());
                    break;
                case "景深计算器":
                    Router.build("mv2025://tools_depth_field_calculation").navigate(App.getInstance());
                    break;
                case "面阵镜头选型计算器":
                    Router.build("mv2025://tools_lens_calculation").navigate(App.getInstance());
                    break;
                case "线阵相机选型计算器":
                    Router.build("mv2025://tools_accuracy_calculation").navigate(App.getInstance());
                    break;
                case "线阵镜头选型计算器":
                    Router.build("mv2025://tools_line_lens_calculation").navigate(App.getInstance());
                    break;
            }
        } else {
            // English names lead to the same routes as their Chinese counterparts. String switch
            // matching is exact and case-sensitive, so "Gauge" would not match "gauge".
            switch (name) {
                case "solid circle calibration target":
                    Router.build("mv2025://tools_solid_circle").navigate(App.getInstance());
                    break;
                case "checkerboard calibration target":
                    Router.build("mv2025://tools_checkerboard").navigate(App.getInstance());
                    break;
                case "mesh calibration target":
                    Router.build("mv2025://tools_network").navigate(App.getInstance());
                    break;
                case "color rendition test card":
                    Router.build("mv2025://tools_24colors").navigate(App.getInstance());
                    break;
                case "white balance test card":
                    Router.build("mv2025://tools_white_balance").navigate(App.getInstance());
                    break;
                case "gamma test card":
                    Router.build("mv2025://tools_gamma").navigate(App.getInstance());
                    break;
                case "resolution test card":
                    Router.build("mv2025://tools_resolution").navigate(App.getInstance());
                    break;
                case "grid rule":
                    Router.build("mv2025://tools_ruler").navigate(App.getInstance());
                    break;
                case "goniometer":
                    Router.build("mv2025://tools_goniometer").navigate(App.getInstance());
                    break;
                case "gauge":
                    Router.build("mv2025://tools_gauge").navigate(App.getInstance());
                    break;
                case "linear motion simulator":
                    Router.build("mv2025://tools_motion_simulator").navigate(App.getInstance());
                    break;
                case "Exposure Calculation":
                    Router.build("mv2025://tools_exposure_calculation").navigate(App.getInstance());
                    break;
                case "Row Frequency Calculation":
                    Router.build("mv2025://tools_row_frequency_calculation").navigate(App.getInstance());
                    break;
                case "Bandwidth Calculation":
                    Router.build("mv2025://tools_bandwidth_calculation").navigate(App.getInstance());
                    break;
                case "Lens Calculation":
                    Router.build("mv2025://tools_lens_calculation").navigate(App.getInstance());
                    break;
                case "Depth Of Field Calculation":
                    Router.build("mv2025://tools_depth_field_calculation").navigate(App.getInstance());
                    break;
                case "Line Lens Calculation":
                    Router.build("mv2025://tools_line_lens_calculation").navigate(App.getInstance());
                    break;
                case "Ace Accuracy Calculation":
                    Router.build("mv2025://tools_ace_accuracy_calculation").navigate(App.getInstance());
                    break;
                case "Line Accuracy Calculation":
                    Router.build("mv2025://tools_accuracy_calculation").navigate(App.getInstance());
                    break;
            }
        }
    }

    @OnClick({ R.id.et_search, R.id.search_cancel })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // Focus is switched off before clearing. setText("") then fires the watcher, which
                // reloads history, before finish closes the screen.
                mEtSearchName.setFocusable(false);
                mEtSearchName.setText("");
                finish();
                break;
            case R.id.et_search:
                // Tapping the box restores the focusability that cancel removed and reopens the
                // keyboard, but only when the box is not already focused.
                if (!mEtSearchName.hasFocus()) {
                    mEtSearchName.setFocusable(true);
                    mEtSearchName.setFocusableInTouchMode(true);
                    mEtSearchName.requestFocus();
                    mEtSearchName.findFocus();
                    showKeyboard(mEtSearchName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String code, String msg, int requestCode) {
        super.onDataFailed(code, msg, requestCode);
        // Every code falls to the default case, so failures get only the base class handling.
        switch (code) {
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back keeps the base class behaviour and adds nothing here.
        super.onBackPressed();
    }


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the presenter in mPresenter so later casts
        // see a ToolSearchPresenter.
        return initPresenter();
    }

    protected ToolSearchPresenter initPresenter() {
        // The same instance is both stored and returned, so the base class and this activity share
        // one presenter.
        mPresenter = new ToolSearchPresenter(this);
        return (ToolSearchPresenter) mPresenter;
    }


}
