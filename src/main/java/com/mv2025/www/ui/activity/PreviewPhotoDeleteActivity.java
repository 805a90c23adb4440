/*
 * Pages through image URLs passed in the Intent, starting at "image_position". A "current / total"
 * indicator is updated on each page change. Tapping tv_delete sends back the index of the page
 * being viewed under result code 1002 and closes the screen. The image list itself is left
 * unchanged here; only the index goes back to the caller.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.fragment.GalleryItemFragment;
import com.mv2025.www.view.gallery.HackyViewPager;

import java.util.ArrayList;

public class PreviewPhotoDeleteActivity extends BaseActivity {

    /**
     * URLs from the "images" extra. A missing extra leaves this null and the pager empty.
     */
    private ArrayList<String> images;
    /**
     * The launch index, replaced by the pager's current page when tv_delete is tapped.
     */
    private int imagePosition = -1;

    private ImagePagerAdapter adapter;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.rl_layer)
    RelativeLayout rl_layer;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Starts true, so the first toggleLayer call hides rl_layer.
     */
    private boolean layerVisible = true;


    /**
     * Call only after binding and after the extras are read.
     */
    private void setupViewPager() {
        BackButtonListener();
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        pager.setAdapter(adapter);
        // Jumps to the starting page without animation.
        pager.setCurrentItem(imagePosition, false);

        // Shown 1-based: imagePosition 1 with 3 URLs formats 2 and 3.
        String text = getString(R.string.viewpager_indicator, imagePosition + 1, pager.getAdapter().getCount());
        indicator.setText(text);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same 1-based formula to whichever page the user lands on.
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });

    }

    /**
     * Puts a new CartPresenter in the inherited mPresenter and returns it for createPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Toggles rl_layer between GONE, which frees its layout space, and VISIBLE, tracking the state
     * in layerVisible.
     */
    public void toggleLayer(){
        if(layerVisible){
            layerVisible = false;
            rl_layer.setVisibility(View.GONE);
        }else{
            layerVisible = true;
            rl_layer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }



    /**
     * The order is layout, then binding, then extras, then pager setup. setupViewPager needs all
     * three earlier steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo_delete);
        ButterKnife.bind(this);
        imagePosition = getIntent().getIntExtra("image_position", -1);
        images = getIntent().getStringArrayListExtra("images");
        setupViewPager();

    }

    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // Taken from the pager so the index matches the photo on screen. For example,
            // launching at 0 and swiping forward twice gives 2.
            imagePosition = pager.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("image_position", imagePosition);
            // The result Intent carries only this one index, under code 1002.
            setResult(1002, intent);
            finish();
        }

    }

    /**
     * Builds one GalleryItemFragment per URL. Pages that leave range are destroyed with their
     * state saved, and later rebuilt through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> images;

        public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> images) {
            super(fragmentManager);
            // Shares the activity's list rather than copying it.
            this.images = images;
        }

        @Override
        public int getCount() {
            // Zero pages when the list is null.
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position);
            return GalleryItemFragment.newInstance(url);
        }

    }

}
