/*
 * Shows a staff-management help page with five tappable images, each opening a full-screen preview
 * of its own group of bundled mipmap pictures. onCreate inflates the layout, sets the preview
 * theme, binds the click handler, sets the title and back button, and builds five LocalMedia
 * lists. onClick picks the list for the tapped view and opens it in PictureSelector's external
 * preview at index 0. The groups have uneven sizes: two, one, two, one and one picture. They are
 * built once per activity instance. The CartPresenter from the presenter hook is not used by this
 * page's own code.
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
 * 商家中心-员工管理 帮助说明页面
 */
public class BusinessStaffHelpActivity extends BaseActivity {

    /**
     * First group: staff_help_1 then staff_help_2.
     */
    private List<LocalMedia> helpImages01 = new ArrayList<>();

    /**
     * Second group: staff_help_3 alone.
     */
    private List<LocalMedia> helpImages02 = new ArrayList<>();

    /**
     * Third group: staff_help_4 then staff_help_5.
     */
    private List<LocalMedia> helpImages03 = new ArrayList<>();

    /**
     * Fourth group: staff_help_6 alone.
     */
    private List<LocalMedia> helpImages04 = new ArrayList<>();

    /**
     * Fifth group: staff_help_7 alone.
     */
    private List<LocalMedia> helpImages05 = new ArrayList<>();

    /**
     * Theme for every preview; it is assigned in onCreate, so it is set before any tap is handled.
     */
    private int themeStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_staff_help);
        themeStyle = R.style.picture_white_style;
        // Needs setContentView first, because the generated binding finds the five image views in
        // the inflated layout.
        ButterKnife.bind(this);
        initView();
        initImages();
    }

    private void initView() {
        BackButtonListener();
        setTitle("帮助说明");
    }

    /**
     * Each LocalMedia points its path, compressed path and thumbnail at one URI. For example,
     * staff_help_3 becomes the fixed package-and-mipmap prefix followed by the decimal value of
     * R.mipmap.staff_help_3, with width and height passed as 0 and the MIME type as JPEG.
     */
    private void initImages() {
        LocalMedia media01 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_1, 0, 0, "image/jpeg");
        media01.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_1);
        media01.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_1);

        LocalMedia media02 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_2, 0, 0, "image/jpeg");
        media02.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_2);
        media02.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_2);

        helpImages01.add(media01);
        helpImages01.add(media02);

        LocalMedia media03 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_3, 0, 0, "image/jpeg");
        media03.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_3);
        media03.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_3);

        helpImages02.add(media03);

        LocalMedia media04 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_4, 0, 0, "image/jpeg");
        media04.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_4);
        media04.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_4);

        LocalMedia media05 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_5, 0, 0, "image/jpeg");
        media05.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_5);
        media05.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_5);

        helpImages03.add(media04);
        helpImages03.add(media05);

        LocalMedia media06 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_6, 0, 0, "image/jpeg");
        media06.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_6);
        media06.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_6);

        helpImages04.add(media06);

        LocalMedia media07 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_7, 0, 0, "image/jpeg");
        media07.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_7);
        media07.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.staff_help_7);

        helpImages05.add(media07);
    }

    /**
     * Saves the new presenter in the inherited mPresenter and returns it cast back to
     * CartPresenter.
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
     * Ids and lists pair up by suffix, 01 to helpImages01 through 05 to helpImages05; a view not
     * listed here does nothing.
     */
    @OnClick({R.id.iv_staff_manage_help_01,
            R.id.iv_staff_manage_help_02,
            R.id.iv_staff_manage_help_03,
            R.id.iv_staff_manage_help_04,
            R.id.iv_staff_manage_help_05,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_staff_manage_help_01:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages01);
                break;
            case R.id.iv_staff_manage_help_02:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages02);
                break;
            case R.id.iv_staff_manage_help_03:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages03);
                break;
            case R.id.iv_staff_manage_help_04:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages04);
                break;
            case R.id.iv_staff_manage_help_05:
                PictureSelector.create(this)
                        .themeStyle(themeStyle)
                        .openExternalPreview(0,
                                helpImages05);
                break;
        }
    }
}
