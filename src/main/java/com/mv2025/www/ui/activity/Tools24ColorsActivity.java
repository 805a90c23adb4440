/*
 * Shows a fixed card of 24 color swatches in a four-column grid, and lets the user tap the
 * container to show or hide RGB details on every swatch. onCreate binds the views, sets the title
 * and configures the grid. setupColors then fills the shared colors list, attaches the
 * ColorAdapter and quietly logs use of the tool through the presenter. The colors list is the only
 * data source: the click handler changes its beans in place and asks the adapter to redraw, so the
 * list and the adapter must stay the same instances.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.adapter.ColorAdapter;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.ColorBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.TipsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tools24ColorsActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    XRecyclerView grid_view;
    /**
     * Filled once by setupColors, which appends without clearing first; the adapter and onClick
     * both work on this same list instance.
     */
    List<ColorBean> colors = new ArrayList<>();
    private ColorAdapter adapter;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;

    /**
     * Shared toggle state that starts false, so the first tap turns details on; one flag is copied
     * to every bean rather than kept per swatch.
     */
    private boolean showInfo;

    @Override
    protected BasePresenter createPresenter() {
        // Also stored in mPresenter, because setupColors calls mPresenter directly rather than
        // using the return value.
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    private void setupTitle() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.color_rendition_test_card));
    }

    private void setupGridView() {
        // Four columns, so the 24 swatches fill six rows in list order, left to right; colorBean1
        // to colorBean4 form the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        grid_view.setLayoutManager(gridLayoutManager);
        // The card is a fixed local list with nothing to fetch, so pull-to-refresh and load-more
        // are switched off.
        grid_view.setPullRefreshEnabled(false);
        grid_view.setLoadingMoreEnabled(false);
    }

    private void setupColors() {
        // Each bean takes three channel values from 0 to 255 and a localized name; for example
        // 252, 252, 252 is a near-white swatch. The order of the add calls below, not the variable
        // numbers, decides where each swatch sits in the grid.
        ColorBean colorBean1 = new ColorBean(252, 252, 252, getResources().getString(R.string.white));
        ColorBean colorBean2 = new ColorBean(44, 56, 142, getResources().getString(R.string.blue));
        ColorBean colorBean3 = new ColorBean(249, 118, 35, getResources().getString(R.string.orange));
        ColorBean colorBean4 = new ColorBean(115, 82, 69, getResources().getString(R.string.nigger_brown));
        ColorBean colorBean5 = new ColorBean(230, 230, 230, getResources().getString(R.string.offwhite));
        ColorBean colorBean6 = new ColorBean(74, 148, 81, getResources().getString(R.string.green));
        ColorBean colorBean7 = new ColorBean(80, 91, 182, getResources().getString(R.string.ultramarine_blue));
        ColorBean colorBean8 = new ColorBean(204, 161, 141, getResources().getString(R.string.light_brown));
        ColorBean colorBean9 = new ColorBean(200, 200, 200, getResources().getString(R.string.light_gray));
        ColorBean colorBean10 = new ColorBean(179, 42, 50, getResources().getString(R.string.red));
        ColorBean colorBean11 = new ColorBean(222, 91, 125, getResources().getString(R.string.peach));
        ColorBean colorBean12 = new ColorBean(101, 134, 179, getResources().getString(R.string.sky_blue));
        ColorBean colorBean13 = new ColorBean(143, 143, 142, getResources().getString(R.string.neutral_grey));
        ColorBean colorBean14 = new ColorBean(250, 226, 21, getResources().getString(R.string.yellow));
        ColorBean colorBean15 = new ColorBean(91, 63, 123, getResources().getString(R.string.purple));
        ColorBean colorBean16 = new ColorBean(89, 109, 61, getResources().getString(R.string.leaf_green));
        ColorBean colorBean17 = new ColorBean(100, 100, 100, getResources().getString(R.string.dark_grey));
        ColorBean colorBean18 = new ColorBean(191, 81, 160, getResources().getString(R.string.carmine));
        ColorBean colorBean19 = new ColorBean(173, 232, 91, getResources().getString(R.string.kelly));
        ColorBean colorBean20 = new ColorBean(141, 137, 194, getResources().getString(R.string.violet));
        ColorBean colorBean21 = new ColorBean(50, 50, 50, getResources().getString(R.string.black));
        ColorBean colorBean22 = new ColorBean(6, 142, 172, getResources().getString(R.string.cyan));
        ColorBean colorBean23 = new ColorBean(255, 164, 26, getResources().getString(R.string.croci));
        ColorBean colorBean24 = new ColorBean(132, 228, 208, getResources().getString(R.string.pink_green));
        colors.add(colorBean1);
        colors.add(colorBean2);
        colors.add(colorBean3);
        colors.add(colorBean4);
        colors.add(colorBean5);
        colors.add(colorBean6);
        colors.add(colorBean7);
        colors.add(colorBean8);
        colors.add(colorBean9);
        colors.add(colorBean10);
        colors.add(colorBean11);
        colors.add(colorBean12);
        colors.add(colorBean13);
        colors.add(colorBean14);
        colors.add(colorBean15);
        colors.add(colorBean16);
        colors.add(colorBean17);
        colors.add(colorBean18);
        colors.add(colorBean19);
        colors.add(colorBean20);
        colors.add(colorBean21);
        colors.add(colorBean22);
        colors.add(colorBean23);
        colors.add(colorBean24);

        // The adapter is created only after all 24 beans are in the list, so the first layout
        // already shows the full card.
        adapter = new ColorAdapter(this, colors);
        grid_view.setAdapter(adapter);

        // Usage record for this tool: the user token plus tool_type 24colors, sent quietly under
        // the tag TOOL_RECORD; this class does not handle the reply.
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", App.getInstance().getUserToken());
        maps.put("tool_type", "24colors");
        mPresenter.requestDataQuietly(RecordApi.fetchRecordTool(maps), "TOOL_RECORD", "");
    }

    @OnClick({R.id.rl_container})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rl_container:
                // Toggle the RGB info display on every color cell
                if(showInfo){
                    showInfo = false;
                }else {
                    showInfo = true;
                }
                // Every bean gets the same flag, so all swatches switch together.
                // notifyDataSetChanged is needed because the beans were changed in place, and the
                // adapter is not told about that any other way.
                for (int i = 0; i < colors.size(); i++) {
                    colors.get(i).setShowInfo(showInfo);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools24_colors);
        // Must run before the setup methods, because all of them use the bound grid_view.
        ButterKnife.bind(this);

        setupTitle();
        setupGridView();
        setupColors();
        // Short hint telling the user that tapping the screen shows the RGB values.
        TipsToast.makeText(this,"点击屏幕可以查看RGB值",Toast.LENGTH_SHORT).show();
    }
}
