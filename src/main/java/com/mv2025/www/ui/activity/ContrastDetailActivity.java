/*
 * Reads a product type and a JSON product list from the launching Intent, shows the products in a
 * horizontal RecyclerView and fills the container layout with a comparison table built from their
 * string fields. Four families are routed by the type strings "LENS", "ACE", "LINE" and
 * "LIGHT_SOURCE"; each has a full builder and a diff builder that keeps only attributes whose
 * values are not identical across the list, decided by the allSame helpers. The hidingSame flag
 * records which form is showing, so the toggle and the item-removal listeners rebuild the matching
 * form.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.CameraAdapter;
import com.mv2025.www.adapter.LensContrastAdapter;
import com.mv2025.www.adapter.LightSourceAdapter;
import com.mv2025.www.model.CameraBean;
import com.mv2025.www.model.LensBean;
import com.mv2025.www.model.LightSourceBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.PassivePresenterA;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.view.TableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one list and one adapter field per product family, but loadProducts assigns only the pair
 * that matches productType, so every other list and adapter stays null for the life of the screen.
 * Each builder reads just its own family's list. The table is never patched in place: every
 * builder, directly or through its fallback, clears container and inflates a complete new set of
 * views, so rebuilding after any change is always a full redraw.
 */
public class ContrastDetailActivity extends BaseActivity {
    /**
     * Type string copied from the "Product_Type" extra and compared with equals in loadProducts
     * and onClick to route to one family's list and builders. A value other than the four handled
     * strings leaves every list null; the toggle then only flips the label and hidingSame without
     * drawing anything.
     */
    private String productType;
    /**
     * Both are CameraAdapter instances: cameraAdapter is created for the "ACE" family over
     * cameraList and lineAdapter for the "LINE" family over lineCameraList. The two camera
     * families share the adapter class but keep separate data and separate table builders, and at
     * most one of these fields is assigned.
     */
    private CameraAdapter cameraAdapter, lineAdapter;
    /**
     * Camera products parsed from the "Products" extra when the type is "ACE". This is the list
     * passed to cameraAdapter and the one iterated by buildCameraTable and buildCameraDiffTable;
     * the removal listener removes from it, notifies the adapter and redraws the table from it.
     */
    private List<CameraBean> cameraList;
    /**
     * Adapter for the "LENS" family, created over lensList in loadProducts; it reports taps
     * through its own OnItemClickListener, registered with setListener rather than
     * setOnItemClickListener.
     */
    private LensContrastAdapter lensAdapter;
    /**
     * Lens products parsed from the "Products" extra when the type is "LENS"; read by
     * buildLensTable and buildLensDiffTable and shrunk by the lens removal listener.
     */
    private List<LensBean> lensList;
    /**
     * Line-camera products, also parsed as CameraBean but kept apart from cameraList so the "LINE"
     * builders, which show a different attribute set including line frequency, read their own
     * list.
     */
    private List<CameraBean> lineCameraList;
    /**
     * Light-source products parsed from the "Products" extra when the type is "LIGHT_SOURCE"; read
     * by both light-source builders and shrunk by their removal listener.
     */
    private List<LightSourceBean> lightSourceList;
    /**
     * Adapter for the "LIGHT_SOURCE" family; its header and footer methods are addHeader and
     * addFooter, unlike the other two adapter classes.
     */
    private LightSourceAdapter lightSourceAdapter;
    /**
     * Product cards list. setupViews gives it a horizontal LinearLayoutManager and loadProducts
     * later gives it the adapter of the selected family.
     */
    @BindView(R.id.rc_products)
    RecyclerView rc_products;

    /**
     * Parent of the comparison table. Builders clear it and then add one inflated R.layout.table
     * block per attribute, in a fixed order for each family.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Toggle handled by onClick; its text is swapped between R.string.hide_same and
     * R.string.show_all after each rebuild to name the action the next tap will take.
     */
    @BindView(R.id.tv_hide)
    TextView tv_hide;

    /**
     * True while the diff form of the table is on screen. As a boolean field it starts false,
     * which agrees with the full table drawn by loadProducts; onClick flips it after rebuilding,
     * and every removal listener reads it to choose which builder to rerun.
     */
    private boolean hidingSame;

    /**
     * Header view for the product list, inflated once in setupViews and handed to the one adapter
     * loadProducts creates. It is null until setupViews runs, which is why onCreate calls
     * setupViews before loadProducts.
     */
    private View headerView;
    /**
     * Footer view for the product list, inflated in setupViews; tapping it finishes the activity.
     */
    private View footerView;
    /**
     * Scratch references shared by all builders: tableLayout is the attribute block being filled,
     * rowView the cell wrapper just inflated and cellText the TableTextView inside it. They are
     * reassigned at every step and carry nothing between calls; the inflated views stay alive
     * through container, not through these fields.
     */
    private LinearLayout tableLayout;
    private RelativeLayout rowView;
    private TableTextView cellText;
    @BindView(R.id.hs_table)
    HorizontalScrollView hs_table;

    /**
     * Switches between the full and the diff table. If hidingSame is true the full builder for
     * productType runs and the label becomes hide_same; otherwise the diff builder runs and the
     * label becomes show_all. Example: the first tap after launch draws the diff table and sets
     * hidingSame to true; the second tap redraws the full table and sets it back to false.
     */
    @OnClick({R.id.tv_hide})
    public void onClick(View view) {
        // @OnClick lists only R.id.tv_hide, so that binding never routes another view here and the
        // default branch has nothing to do.
        switch (view.getId()) {
            case R.id.tv_hide:
                // hidingSame true means the diff form is showing, so this branch restores the full
                // table for the current family.
                if (hidingSame) {
                    // productType is assigned in loadProducts during onCreate, before the view can
                    // deliver clicks, so these comparisons see the value read from the Intent.
                    if (productType.equals("LENS")) {
                        buildLensTable();
                    }else if (productType.equals("ACE")){
                        buildCameraTable();
                    }else if (productType.equals("LINE")){
                        buildLineTable();
                    }else if (productType.equals("LIGHT_SOURCE")){
                        buildLightSourceTable();
                    }
                    // Label and flag change after the builder returns and whether or not any type
                    // branch matched, so an unknown type still toggles the label.
                    tv_hide.setText(getResources().getString(R.string.hide_same));
                    hidingSame = false;
                } else {
                    // The diff builders fall back to the full table when their list has exactly
                    // one entry, so after this branch the label can read show_all even though no
                    // attribute block was dropped.
                    if (productType.equals("LENS")) {
                        buildLensDiffTable();
                    }else if (productType.equals("ACE")){
                        buildCameraDiffTable();
                    }else if (productType.equals("LINE")){
                        buildLineDiffTable();
                    }else if (productType.equals("LIGHT_SOURCE")){
                        buildLightSourceDiffTable();
                    }
                    tv_hide.setText(getResources().getString(R.string.show_all));
                    hidingSame = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast_detail);
        ButterKnife.bind(this);
        setupViews();
        loadProducts();
    }

    /**
     * Base-class hook answered by delegating to createContrastPresenter, which also stores the new
     * presenter in mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createContrastPresenter();
    }

    /**
     * The presenter is stored in mPresenter as a PassivePresenterA and returned through the base-class
     * hook createPresenter.
     */
    protected PassivePresenterA createContrastPresenter() {
        mPresenter = new PassivePresenterA(this);
        return (PassivePresenterA) mPresenter;
    }

    /**
     * Prepares what loadProducts depends on: the back-button listener and title, a horizontal
     * layout manager for rc_products, and the header and footer views for the adapter.
     */
    private void setupViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.contrast_detail));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the product cards out side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_products.setLayoutManager(layoutManager);
        // Inflated without a parent because neither view has one yet; each is given to an adapter
        // later in loadProducts.
        headerView = View.inflate(this, R.layout.contrast_detail_header, null);
        footerView = View.inflate(this, R.layout.contrast_detail_footer, null);
        // Tapping the footer ends the comparison screen with finish(), the same outcome as
        // removing the last product.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Dispatches once on productType: parses the "Products" JSON extra into that family's bean
     * list, builds its adapter with header and footer, installs a removal listener and draws the
     * full table. At most one branch runs, so at most one list and adapter become non-null; an
     * unknown type runs none and leaves rc_products without an adapter.
     */
    private void loadProducts() {
        // getStringExtra returns null when the "Product_Type" extra is absent, and the equals call
        // that follows would then throw NullPointerException.
        productType = getIntent().getStringExtra("Product_Type");
        if (productType.equals("LENS")) {
            // JsonUtils.parseList converts the "Products" extra into LensBean objects; the lens
            // builders call size() on the result, so a null result would throw as soon as
            // buildLensTable runs.
            lensList = JsonUtils.parseList(getIntent().getStringExtra("Products"), LensBean.class);
            lensAdapter = new LensContrastAdapter(this, lensList);
            lensAdapter.addHeaderView(headerView);
            lensAdapter.addFooterView(footerView);
            rc_products.setAdapter(lensAdapter);
            // Removal listener: drops the tapped lens, refreshes the cards and redraws the table
            // in whichever form is showing.
            lensAdapter.setListener(new LensContrastAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // pos comes from the adapter callback and is used directly as an index into
                    // lensList.
                    lensList.remove(pos);
                    lensAdapter.notifyDataSetChanged();
                    // With the last lens gone there is nothing to compare, so the screen closes;
                    // the return keeps the builders off an empty list, where a diff helper would
                    // fail on get(0).
                    if (lensList.isEmpty()) {
                        finish();
                        return;
                    }
                    // Redraw in the form the user chose. Example: lenses with focal lengths "8",
                    // "12", "8" shown in diff form; removing index 1 leaves "8", "8", so the
                    // redrawn diff table drops the focal-length block.
                    if (hidingSame) {
                        buildLensDiffTable();
                    } else {
                        buildLensTable();
                    }
                }
            });
            // First draw is the full table, matching hidingSame's initial false.
            buildLensTable();
        } else if (productType.equals("ACE")) {
            // The "ACE" branch repeats the lens flow with CameraBean, cameraAdapter and the camera
            // builders.
            cameraList = JsonUtils.parseList(getIntent().getStringExtra("Products"), CameraBean.class);
            cameraAdapter = new CameraAdapter(this, cameraList);
            cameraAdapter.addHeaderView(headerView);
            cameraAdapter.addFooterView(footerView);
            rc_products.setAdapter(cameraAdapter);
            cameraAdapter.setOnItemClickListener(new CameraAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position is used as an index into cameraList exactly as the adapter reports
                    // it.
                    cameraList.remove(position);
                    cameraAdapter.notifyDataSetChanged();
                    // Same empty-list exit as the lens branch; buildCameraDiffTable on an empty
                    // cameraList would reach allSameCameraSeries and throw on get(0).
                    if (cameraList.isEmpty()) {
                        finish();
                        return;
                    }
                    if (hidingSame) {
                        buildCameraDiffTable();
                    } else {
                        buildCameraTable();
                    }
                }
            });
            buildCameraTable();
        } else if (productType.equals("LINE")) {
            // "LINE" products share CameraBean and CameraAdapter with "ACE" but land in
            // lineCameraList and lineAdapter, so the line builders never see cameraList.
            lineCameraList = JsonUtils.parseList(getIntent().getStringExtra("Products"), CameraBean.class);
            lineAdapter = new CameraAdapter(this, lineCameraList);
            lineAdapter.addHeaderView(headerView);
            lineAdapter.addFooterView(footerView);
            rc_products.setAdapter(lineAdapter);
            lineAdapter.setOnItemClickListener(new CameraAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    lineCameraList.remove(position);
                    lineAdapter.notifyDataSetChanged();
                    // Closing on an empty list keeps buildLineDiffTable from reaching the allSame
                    // helpers with nothing to read.
                    if (lineCameraList.isEmpty()) {
                        finish();
                        return;
                    }
                    if (hidingSame) {
                        buildLineDiffTable();
                    } else {
                        buildLineTable();
                    }
                }
            });
            buildLineTable();
        } else if (productType.equals("LIGHT_SOURCE")) {
            // "LIGHT_SOURCE" branch: same flow with LightSourceBean, lightSourceAdapter and the
            // light-source builders.
            lightSourceList = JsonUtils.parseList(getIntent().getStringExtra("Products"), LightSourceBean.class);
            lightSourceAdapter=new LightSourceAdapter(this,lightSourceList);
            // The same headerView and footerView are passed, through this adapter's addHeader and
            // addFooter methods.
            lightSourceAdapter.addHeader(headerView);
            lightSourceAdapter.addFooter(footerView);
            rc_products.setAdapter(lightSourceAdapter);
            lightSourceAdapter.setOnItemClickListener(new LightSourceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Logs the position before it is used as an index into lightSourceList.
                    LogUtils.error("position--"+position);
                    lightSourceList.remove(position);
                    lightSourceAdapter.notifyDataSetChanged();
                    if (lightSourceList.isEmpty()) {
                        finish();
                        return;
                    }
                    if (hidingSame) {
                        buildLightSourceDiffTable();
                    } else {
                        buildLightSourceTable();
                    }
                }
            });
            buildLightSourceTable();
        }
    }


    /**
     * Full camera table: clears container and appends 20 attribute blocks, from product series to
     * power, in fixed order. Each block is a new R.layout.table LinearLayout with one label cell
     * in text_default_color followed by one value cell per camera in text_black_color, in
     * cameraList order, so the i-th value cell of every block belongs to the same camera. With
     * three cameras, each block holds four cells.
     */
    private void buildCameraTable() {
        // Clearing first lets any builder run after any other: the previous table is replaced
        // instead of appended to.
        container.removeAllViews();
        // Inflated without a parent and filled completely before it is added to container at the
        // end of the block.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        // cellText is the TableTextView found inside the RelativeLayout wrapper; text and colour
        // go on cellText, while rowView is the view added to the block.
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        // Label texts are string literals rather than string resources, so they stay the same
        // whatever the device locale.
        cellText.setText("产品系列");
        tableLayout.addView(rowView);
        // One value cell per camera; an empty cameraList yields a block holding only the label
        // cell.
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getProduct_series());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        // The block joins container only after all of its cells are in place, so block order in
        // container equals the order of these sections.
        container.addView(tableLayout);

        // Provider block; every following block repeats the same inflate, label, loop and attach
        // steps with another CameraBean getter.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("厂商");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getProvider());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Resolution block, filled from getResolution.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("分辨率(MP)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getResolution());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Frame-rate block, filled from getFrame_rate.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("帧速率(fps)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            // Colour is set before the text in this block, unlike its neighbours; the resulting
            // cell is the same either way.
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(cameraList.get(i).getFrame_rate());

            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("快门");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getShutter());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Four chip blocks follow in a row: getLight_sensitive_chips,
        // getPhotosensitive_chip_supplier, getPhotosensitive_chip_type and
        // getPhotosensitive_chip_width.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getLight_sensitive_chips());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片供应商");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPhotosensitive_chip_supplier());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片类型");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPhotosensitive_chip_type());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片宽度(mm)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPhotosensitive_chip_width());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Chip-height block, filled from getPhotosensitive_chip_height; the diff table gates it
        // with allSameCameraPhotosensitiveChipHeight.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片高度(mm)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPhotosensitive_chip_height());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Target-surface-size block, filled from getTarget_surface_size.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("靶面尺寸");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getTarget_surface_size());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Horizontal and vertical resolution get separate blocks, from getHorizontal_resolution
        // and getVertical_resolution.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("水平分辨率(px)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getHorizontal_resolution());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("垂直分辨率(px)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getVertical_resolution());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Minimum exposure time block, filled from getMin_exposure_time.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("最小曝光时间(ms)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getMin_exposure_time());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("色彩");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getColor());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("像素位深");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPixel_depth());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("相机接口");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getInterface());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Shell size and weight blocks read getShell_size and getWeight_typical.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("外观尺寸");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getShell_size());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("重量");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getWeight_typical());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Power is the twentieth and last block; buildCameraDiffTable ends with the same block.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("功率(W)");
        tableLayout.addView(rowView);
        for (int i = 0; i < cameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(cameraList.get(i).getPower());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

    }

    // Shows only the columns whose values differ between the compared cameras.
    private void buildCameraDiffTable() {
        // With one camera every allSameCamera helper would return true and leave container empty,
        // so a single entry falls back to the full table. An empty list goes to the else branch,
        // where the first helper's get(0) throws IndexOutOfBoundsException.
        if (cameraList.size() == 1) {
            buildCameraTable();
        } else {
            // Cleared only in this branch; the fallback clears inside buildCameraTable.
            container.removeAllViews();
            // Each of the 20 blocks from buildCameraTable appears here behind a negated allSame
            // check, with the same labels and order, so the diff table is the full table minus
            // identical attributes. Example: powers "5", "5", "3.5" keep the power block; "5",
            // "5", "5" drop it.
            if (!allSameCameraSeries(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("产品系列");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getProduct_series());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Provider block kept only when at least two cameras report different provider strings
            // under exact String comparison.
            if (!allSameCameraProvider(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("厂商");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getProvider());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Resolution block kept only when getResolution differs somewhere in the list.
            if (!allSameCameraResolution(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("分辨率(MP)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getResolution());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Frame-rate check; allSameCameraFrameRate is used only by this camera diff and not by
            // the line diff.
            if (!allSameCameraFrameRate(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("帧速率(fps)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(cameraList.get(i).getFrame_rate());

                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraShutter(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("快门");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getShutter());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Chip blocks are gated one by one, so two cameras can share a chip supplier yet still
            // show the chip-type block if that value differs.
            if (!allSameCameraLightSensitiveChips(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getLight_sensitive_chips());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipSupplier(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片供应商");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPhotosensitive_chip_supplier());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipType(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片类型");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPhotosensitive_chip_type());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipWidth(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片宽度(mm)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPhotosensitive_chip_width());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipHeight(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片高度(mm)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPhotosensitive_chip_height());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Target-surface-size block kept only when getTarget_surface_size differs; the lens
            // diff uses its own LensBean helper for the same label.
            if (!allSameCameraTargetSurfaceSize(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("靶面尺寸");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getTarget_surface_size());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Horizontal and vertical resolution are checked independently; matching horizontal
            // values with differing vertical ones keeps only the vertical block.
            if (!allSameCameraHorizontalResolution(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("水平分辨率(px)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getHorizontal_resolution());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraVerticalResolution(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("垂直分辨率(px)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getVertical_resolution());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Minimum-exposure block, gated by allSameCameraMinExposureTime.
            if (!allSameCameraMinExposureTime(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("最小曝光时间(ms)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getMin_exposure_time());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraColor(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("色彩");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getColor());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Pixel-depth block, gated by allSameCameraPixelDepth; the line diff shares this
            // helper.
            if (!allSameCameraPixelDepth(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("像素位深");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPixel_depth());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraInterface(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("相机接口");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getInterface());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraShellSize(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("外观尺寸");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getShell_size());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Weight block, gated by allSameCameraWeight over getWeight_typical.
            if (!allSameCameraWeight(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("重量");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getWeight_typical());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Power is the last candidate; when all 20 attributes match across the cameras,
            // container ends with no blocks at all.
            if (!allSameCameraPower(cameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("功率(W)");
                tableLayout.addView(rowView);
                for (int i = 0; i < cameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(cameraList.get(i).getPower());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
        }
    }

    /**
     * Full table for line cameras: 12 blocks from lineCameraList in fixed order, read through
     * getProduct_series, getProvider, getResolution, getLine_frequency, getShutter,
     * getPhotosensitive_chip_type, getPhotosensitive_chip_width, getVertical_resolution, getColor,
     * getPixel_depth, getInterface and getPower. Cell construction and colours match
     * buildCameraTable, so value cells line up with lineCameraList order.
     */
    private void buildLineTable() {
        // Clearing first means this can follow any other builder, including the line diff, without
        // leftover blocks.
        container.removeAllViews();

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("产品系列");
        tableLayout.addView(rowView);
        // One value cell per line camera, appended in list order.
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getProduct_series());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("厂商");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getProvider());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("分辨率");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getResolution());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Line-frequency block; this attribute appears only in the line tables, not in the "ACE"
        // camera tables.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("行频(kHz)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getLine_frequency());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("快门");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getShutter());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);


        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片类型");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getPhotosensitive_chip_type());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("感光芯片宽度(mm)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getPhotosensitive_chip_width());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("水平垂直分辨率(px)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getVertical_resolution());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("色彩");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getColor());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("像素位深");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getPixel_depth());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("相机接口");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getInterface());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Power is the twelfth and last block of the line table.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("功率(W)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lineCameraList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lineCameraList.get(i).getPower());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);
    }


    // Shows only the columns whose values differ between the compared line-scan cameras.
    private void buildLineDiffTable() {
        // Single-entry fallback: with one line camera every helper returns true, so the full table
        // is drawn instead of an empty container. An empty list reaches the helpers in the else
        // branch and fails on get(0).
        if (lineCameraList.size() == 1) {
            buildLineTable();
        } else {
            // Cleared only here; the fallback path clears inside buildLineTable.
            container.removeAllViews();
            // The 12 checks follow buildLineTable's block order; allSameCameraLineFrequency is the
            // only helper used here that buildCameraDiffTable does not call.
            if (!allSameCameraSeries(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("产品系列");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getProduct_series());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Helpers are shared with the camera diff because both families are CameraBean lists;
            // the argument decides which list is examined.
            if (!allSameCameraProvider(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("厂商");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getProvider());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraResolution(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("分辨率");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getResolution());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraLineFrequency(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("行频(kHz)");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getLine_frequency() + "kHz");
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Shutter block kept only when getShutter differs between at least two line cameras.
            if (!allSameCameraShutter(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("快门");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getShutter());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipType(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片类型");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getPhotosensitive_chip_type());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPhotosensitiveChipWidth(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("感光芯片宽度(mm)");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getPhotosensitive_chip_width());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraVerticalResolution(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("水平垂直分辨率");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getVertical_resolution());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Colour block, gated by allSameCameraColor over getColor.
            if (!allSameCameraColor(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("色彩");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getColor());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraPixelDepth(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("像素位深");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getPixel_depth());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameCameraInterface(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("相机接口");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getInterface());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Power is the last candidate; if all 12 attributes match, container ends empty.
            if (!allSameCameraPower(lineCameraList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("功率(W)");
                tableLayout.addView(rowView);
                for (int i = 0; i < lineCameraList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lineCameraList.get(i).getPower());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
        }
    }


    /**
     * Full lens table: five blocks from lensList in fixed order, read through
     * getLens_focal_length, getLenses_interface, getTarget_surface_size, getAperture and
     * getAccessory_developer. Each block is a label cell in text_default_color followed by one
     * value cell per lens in text_black_color, so a block with three lenses holds four cells.
     */
    private void buildLensTable() {
        // Clearing first lets this replace a diff table when onClick or the removal listener
        // switches back.
        container.removeAllViews();

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("焦距(mm)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lensList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lensList.get(i).getLens_focal_length());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("镜头接口");
        tableLayout.addView(rowView);
        for (int i = 0; i < lensList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lensList.get(i).getLenses_interface());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("靶面尺寸");
        tableLayout.addView(rowView);
        for (int i = 0; i < lensList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lensList.get(i).getTarget_surface_size());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("光圈");
        tableLayout.addView(rowView);
        for (int i = 0; i < lensList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lensList.get(i).getAperture());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("厂家");
        tableLayout.addView(rowView);
        for (int i = 0; i < lensList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lensList.get(i).getAccessory_developer());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);
    }

    // Shows only the columns whose values differ between the compared lenses.
    private void buildLensDiffTable() {
        // One lens would make all five allSameLens helpers return true and leave container empty,
        // so a single entry draws the full table; an empty list reaches allSameLensFocalLength and
        // throws on get(0).
        if (lensList.size() == 1) {
            buildLensTable();
        } else {
            container.removeAllViews();
            // The five checks follow buildLensTable's block order, so the diff table is the full
            // table minus attributes identical across every lens. Example: apertures "F2.8",
            // "F2.8" drop the aperture block, while interfaces "C", "CS" keep the interface block.
            if (!allSameLensFocalLength(lensList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("焦距(mm)");
                tableLayout.addView(rowView);
                for (int i = 0; i < lensList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lensList.get(i).getLens_focal_length());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLensInterface(lensList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("镜头接口");
                tableLayout.addView(rowView);
                for (int i = 0; i < lensList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lensList.get(i).getLenses_interface());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLensTargetSurfaceSize(lensList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("靶面尺寸");
                tableLayout.addView(rowView);
                for (int i = 0; i < lensList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lensList.get(i).getTarget_surface_size());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLensAperture(lensList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("光圈");
                tableLayout.addView(rowView);
                for (int i = 0; i < lensList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lensList.get(i).getAperture());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Text is set before the colour in this block; the cell comes out the same either way.
            if (!allSameLensAccessoryDeveloper(lensList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("厂家");
                tableLayout.addView(rowView);
                for (int i = 0; i < lensList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(lensList.get(i).getAccessory_developer());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
        }

    }


    /**
     * Full light-source table: seven blocks from lightSourceList in fixed order, read through
     * getProvider, getProduct_series, getType, getColor, getAngle, getSize and getVoltage.
     * Provider leads here, whereas the camera tables start with product series. Cells follow the
     * same label-then-values pattern as the other builders.
     */
    private void buildLightSourceTable() {
        // Clearing first lets this replace a diff table drawn earlier.
        container.removeAllViews();
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("厂家");
        tableLayout.addView(rowView);
        // One value cell per light source, in lightSourceList order.
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getProvider());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("产品系列");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setText(lightSourceList.get(i).getProduct_series());
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("光源类型");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getType());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("光源颜色");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getColor());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("光源角度(°)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getAngle());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("尺寸");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getSize());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);

        // Voltage is the seventh and last block.
        tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
        rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
        cellText = rowView.findViewById(R.id.tv_table);
        cellText.setTextColor(getResources().getColor(R.color.text_default_color));
        cellText.setText("电压(V)");
        tableLayout.addView(rowView);
        for (int i = 0; i < lightSourceList.size(); i++) {
            rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
            cellText = rowView.findViewById(R.id.tv_table);
            cellText.setTextColor(getResources().getColor(R.color.text_black_color));
            cellText.setText(lightSourceList.get(i).getVoltage());
            tableLayout.addView(rowView);
        }
        container.addView(tableLayout);
    }

    // Shows only the columns whose values differ between the compared light sources.
    private void buildLightSourceDiffTable() {
        // One light source would make all seven helpers return true and leave container empty, so
        // a single entry draws the full table; an empty list reaches allSameLightSourceProvider
        // and throws on get(0).
        if (lightSourceList.size() == 1) {
            buildLightSourceTable();
        } else {
            container.removeAllViews();
            // The seven checks follow buildLightSourceTable's block order. Example: angles "30",
            // "60", "30" keep the angle block, since the helper returns false at the second value.
            if (!allSameLightSourceProvider(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("厂家");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getProvider());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLightSourceSeries(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("产品系列");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setText(lightSourceList.get(i).getProduct_series());
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLightSourceType(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("光源类型");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getType());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLightSourceColor(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("光源颜色");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getColor());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLightSourceAngle(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("光源角度");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getAngle());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            // Size block, gated by allSameLightSourceSize over getSize.
            if (!allSameLightSourceSize(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("尺寸");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getSize());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
            if (!allSameLightSourceVoltage(lightSourceList)) {
                tableLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.table, null);
                rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                cellText = rowView.findViewById(R.id.tv_table);
                cellText.setTextColor(getResources().getColor(R.color.text_default_color));
                cellText.setText("电压");
                tableLayout.addView(rowView);
                for (int i = 0; i < lightSourceList.size(); i++) {
                    rowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.table_text, null);
                    cellText = rowView.findViewById(R.id.tv_table);
                    cellText.setTextColor(getResources().getColor(R.color.text_black_color));
                    cellText.setText(lightSourceList.get(i).getVoltage());
                    tableLayout.addView(rowView);
                }
                container.addView(tableLayout);
            }
        }
    }



    /**
     * Copies each lens's focal length into dataList, takes the first as the reference, and returns
     * false at the first value that differs under String.equals, otherwise true. Comparison is
     * exact text: "8" and "8.0" differ, as do values differing only in case or spaces. The list
     * must be non-empty, since get(0) throws IndexOutOfBoundsException on an empty one, and a null
     * value throws NullPointerException when d.equals is called on it. The parameter shadows the
     * lensList field, so the argument is what gets read.
     */
    private boolean allSameLensFocalLength(List<LensBean> lensList) {
        List<String> dataList = new ArrayList<>();
        for (LensBean bean : lensList) {
            dataList.add(bean.getLens_focal_length());
        }
        // The first element is also compared with itself in the loop, so a one-element list
        // returns true.
        String temp = dataList.get(0);
        for (String d : dataList) {
            // Returns at the first mismatch; with values "a", "b", "a" the loop stops at the
            // second element without reading the third.
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getLenses_interface; decides whether buildLensDiffTable keeps the
     * lens-interface block.
     */
    private boolean allSameLensInterface(List<LensBean> lensList) {
        List<String> dataList = new ArrayList<>();
        for (LensBean bean : lensList) {
            dataList.add(bean.getLenses_interface());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getAperture; false as soon as two lenses have different aperture strings.
     */
    private boolean allSameLensAperture(List<LensBean> lensList) {
        List<String> dataList = new ArrayList<>();
        for (LensBean bean : lensList) {
            dataList.add(bean.getAperture());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over the lens getTarget_surface_size, separate from the camera helper of the
     * same attribute because it takes a LensBean list.
     */
    private boolean allSameLensTargetSurfaceSize(List<LensBean> lensList) {
        List<String> dataList = new ArrayList<>();
        for (LensBean bean : lensList) {
            dataList.add(bean.getTarget_surface_size());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getAccessory_developer; gates the last block of the lens diff table.
     */
    private boolean allSameLensAccessoryDeveloper(List<LensBean> lensList) {
        List<String> dataList = new ArrayList<>();
        for (LensBean bean : lensList) {
            dataList.add(bean.getAccessory_developer());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over CameraBean.getInterface; used by both the camera and the line diff tables.
     */
    private boolean allSameCameraInterface(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getInterface());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Compares getProduct_series across the given camera list; it is the first helper each camera
     * diff builder calls, so an empty list fails here first.
     */
    private boolean allSameCameraSeries(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getProduct_series());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over CameraBean.getTarget_surface_size; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraTargetSurfaceSize(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getTarget_surface_size());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getFrame_rate; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraFrameRate(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getFrame_rate());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getResolution; shared by the camera and line diffs.
     */
    private boolean allSameCameraResolution(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getResolution());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getShutter; shared by the camera and line diffs.
     */
    private boolean allSameCameraShutter(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getShutter());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over CameraBean.getProvider; shared by the camera and line diffs.
     */
    private boolean allSameCameraProvider(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getProvider());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getLight_sensitive_chips; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraLightSensitiveChips(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getLight_sensitive_chips());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over getPhotosensitive_chip_supplier; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraPhotosensitiveChipSupplier(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPhotosensitive_chip_supplier());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getPhotosensitive_chip_type; shared by the camera and line diffs.
     */
    private boolean allSameCameraPhotosensitiveChipType(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPhotosensitive_chip_type());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getPhotosensitive_chip_width; shared by the camera and line diffs.
     */
    private boolean allSameCameraPhotosensitiveChipWidth(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPhotosensitive_chip_width());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getPhotosensitive_chip_height; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraPhotosensitiveChipHeight(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPhotosensitive_chip_height());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getShell_size; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraShellSize(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getShell_size());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getPixel_depth; shared by the camera and line diffs.
     */
    private boolean allSameCameraPixelDepth(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPixel_depth());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over CameraBean.getColor; shared by the camera and line diffs.
     */
    private boolean allSameCameraColor(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getColor());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over getWeight_typical; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraWeight(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getWeight_typical());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over getHorizontal_resolution; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraHorizontalResolution(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getHorizontal_resolution());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getVertical_resolution; shared by the camera and line diffs.
     */
    private boolean allSameCameraVerticalResolution(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getVertical_resolution());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over getMin_exposure_time; used only by buildCameraDiffTable.
     */
    private boolean allSameCameraMinExposureTime(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getMin_exposure_time());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over CameraBean.getPower; the final check in both the camera and line diffs.
     */
    private boolean allSameCameraPower(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getPower());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getLine_frequency; called only from buildLineDiffTable.
     */
    private boolean allSameCameraLineFrequency(List<CameraBean> cameraList) {
        List<String> dataList = new ArrayList<>();
        for (CameraBean bean : cameraList) {
            dataList.add(bean.getLine_frequency());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over LightSourceBean.getProvider; the first check in buildLightSourceDiffTable,
     * so an empty list fails here first.
     */
    private boolean allSameLightSourceProvider(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getProvider());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over LightSourceBean.getProduct_series.
     */
    private boolean allSameLightSourceSeries(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getProduct_series());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getType; gates the light-source type block.
     */
    private boolean allSameLightSourceType(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getType());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over LightSourceBean.getColor, separate from the camera colour helper because it
     * takes a LightSourceBean list.
     */
    private boolean allSameLightSourceColor(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getColor());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same scheme over getAngle; values are compared as text, so "30" and "30.0" count as
     * different angles.
     */
    private boolean allSameLightSourceAngle(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getAngle());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getVoltage; gates the last block of the light-source diff table.
     */
    private boolean allSameLightSourceVoltage(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getVoltage());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme over getSize; gates the size block.
     */
    private boolean allSameLightSourceSize(List<LightSourceBean> lightSourceList) {
        List<String> dataList = new ArrayList<>();
        for (LightSourceBean bean : lightSourceList) {
            dataList.add(bean.getSize());
        }
        String temp = dataList.get(0);
        for (String d : dataList) {
            if (!d.equals(temp)) {
                return false;
            }
        }
        return true;
    }


}
