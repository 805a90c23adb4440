/*
 * Shows a help page with three tappable images, each opening a full-screen preview of a fixed
 * group of bundled mipmap pictures. onCreate inflates the layout, binds the click handler, picks
 * the preview theme, sets the title and back button, and then fills three LocalMedia lists from
 * android.resource URIs. onClick finds the list that matches the tapped view and hands it to
 * PictureSelector's external preview, starting at index 0. The lists are filled once per activity
 * instance and are not changed afterwards, so every tap reuses the same objects. The presenter
 * hook returns a CartPresenter, but no request goes through it here.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家中心-产品管理 帮助说明页面
 */
public class BusinessProductHelpActivity extends BaseActivity {

    /**
     * Group for the first image: product_help_1 and then product_help_2, previewed in that order.
     */
    private List<LocalMedia> helpImages01 = new ArrayList<>();

    /**
     * Group for the second image: product_help_4 and then product_help_5.
     */
    private List<LocalMedia> helpImages02 = new ArrayList<>();

    /**
     * Group for the third image holds only product_help_3, so resource numbering does not follow
     * group order.
     */
    private List<LocalMedia> helpImages03 = new ArrayList<>();

    /**
     * Style resource passed to every preview call; it is set in onCreate before any click can
     * reach onClick.
     */
    private int themeStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_product_help);
        // Must run after setContentView, because the generated binding looks the three image views
        // up in the inflated layout.
        ButterKnife.bind(this);
        themeStyle = R.style.picture_white_style;
        initView();
        initImages();
    }

    private void initView() {
        BackButtonListener();
        setTitle("帮助说明");
    }

    private void initImages() {
        // Path, compressed path and thumbnail all get the same URI, built from the package name,
        // the mipmap folder and the numeric resource id, with width and height given as 0.
        LocalMedia media01 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_1, 0, 0, "image/jpeg");
        media01.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_1);
        media01.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_1);

        LocalMedia media02 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_2, 0, 0, "image/jpeg");
        media02.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_2);
        media02.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_2);

        helpImages01.add(media01);
        helpImages01.add(media02);

        LocalMedia media03 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_4, 0, 0, "image/jpeg");
        media03.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_4);
        media03.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_4);

        LocalMedia media04 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_5, 0, 0, "image/jpeg");
        media04.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_5);
        media04.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_5);

        helpImages02.add(media03);
        helpImages02.add(media04);

        LocalMedia media05 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_3, 0, 0, "image/jpeg");
        media05.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_3);
        media05.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.product_help_3);

        helpImages03.add(media05);
    }

    /**
     * Stores the presenter in the inherited mPresenter field and returns it cast back to its
     * concrete type.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Each listed id maps to its own list; any other view id falls through the switch and nothing
     * happens.
     */
    @OnClick({R.id.iv_product_manage_help_01,
            R.id.iv_product_manage_help_02,
            R.id.iv_product_manage_help_03,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_product_manage_help_01:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages01);
                break;
            case R.id.iv_product_manage_help_02:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages02);
                break;
            case R.id.iv_product_manage_help_03:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages03);
                break;
        }

    }
}
