/*
 * Shows brand help as three tappable images, each opening a full-screen preview of a fixed set of
 * bundled pictures through the PictureSelector library. onCreate sets the layout, binds the
 * clicks, picks the preview theme and fills three LocalMedia lists once from app mipmap resources.
 * onClick then only chooses which list to hand to the previewer. The lists and the theme are
 * shared state that onClick reads but never changes.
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

public class BusinessBrandHelpActivity extends BaseActivity {
    /**
     * The first list gets three images and the other two get one each; only initDefaultMedia fills
     * them, and it runs once from onCreate.
     */
    private List<LocalMedia> authorMediaList = new ArrayList<>();
    private List<LocalMedia> cancelMediaList = new ArrayList<>();
    private List<LocalMedia> addMediaList = new ArrayList<>();
    /**
     * Style resource id for the preview, set in onCreate before any click can arrive.
     */
    private int pictureStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_brand_help);
        ButterKnife.bind(this);
        pictureStyle = R.style.picture_white_style;
        initTitleBar();
        initDefaultMedia();
    }

    private void initTitleBar() {
        BackButtonListener();
        setTitle("帮助说明");
    }

    private void initDefaultMedia() {
        LocalMedia localMedia = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_1,
                0L, 0, "image/jpeg");
        // The compress and thumbnail paths are set to the same URI as the main path, so every path
        // field of the item points at one resource.
        localMedia.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_1);
        localMedia.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_1);

        LocalMedia localMedia1 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_2,
                0L, 0, "image/jpeg");
        localMedia1.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_2);
        localMedia1.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_2);

        LocalMedia localMedia2 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_3,
                0L, 0, "image/jpeg");
        localMedia2.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_3);
        localMedia2.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_3);

        // List order is preview order, so brand_help_1 at index 0 is shown first.
        authorMediaList.add(localMedia);
        authorMediaList.add(localMedia1);
        authorMediaList.add(localMedia2);


        LocalMedia localMedia3 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_4,
                0L, 0, "image/jpeg");
        localMedia3.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_4);
        localMedia3.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_4);
        cancelMediaList.add(localMedia3);

        LocalMedia localMedia4 = new LocalMedia("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_5,
                0L, 0, "image/jpeg");
        localMedia4.setCompressPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_5);
        localMedia4.setThumbnailPath("android.resource://com.mv2025.www/mipmap/" + R.mipmap.brand_help_5);
        addMediaList.add(localMedia4);
    }

    @OnClick({R.id.iv_brand_author, R.id.iv_brand_cancel, R.id.iv_brand_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_brand_author:
                // openExternalPreview starts at position 0 of the chosen list. The author list
                // holds three items, while the cancel and add lists hold one each.
                PictureSelector.create(this).themeStyle(pictureStyle).openExternalPreview(0, authorMediaList);
                break;
            case R.id.iv_brand_cancel:
                PictureSelector.create(this).themeStyle(pictureStyle).openExternalPreview(0, cancelMediaList);
                break;
            case R.id.iv_brand_add:
                PictureSelector.create(this).themeStyle(pictureStyle).openExternalPreview(0, addMediaList);
                break;
        }
    }

    /**
     * Same presenter setup as the authorize help screen: a CartPresenter stored in mPresenter and
     * returned for createPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
}
