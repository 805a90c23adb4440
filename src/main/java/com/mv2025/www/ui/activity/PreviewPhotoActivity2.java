/*
 * View-only variant of the photo preview. It pages through the image URLs from the launching
 * Intent, starting at the "image_position" extra, and keeps a "current / total" indicator updated
 * as pages change. Tapping tv_back closes the screen without setting any result.
 */
package com.mv2025.www.ui.activity;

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

public class PreviewPhotoActivity2 extends BaseActivity {

    /**
     * URLs from the "images" extra. When the extra is absent this is null, giving an empty pager.
     */
    private ArrayList<String> images;
    /**
     * The start page from the Intent, or -1 if the extra is missing. It is not changed afterwards.
     */
    private int imagePosition = -1;

    private ImagePagerAdapter adapter;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.rl_layer)
    RelativeLayout rl_layer;
    @BindView(R.id.tv_back)
    TextView tv_back;

    /**
     * Starts true, so the first toggleLayer call hides rl_layer.
     */
    private boolean layerVisible = true;


    /**
     * Depends on pager and indicator being bound and on images and imagePosition already being
     * read.
     */
    private void setupViewPager() {
        BackButtonListener();
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        pager.setAdapter(adapter);
        pager.setCurrentItem(imagePosition, false);

        // Shown 1-based: starting at imagePosition 0 with 4 URLs formats 1 and 4.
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
                // Recomputed on each settled page change, using the page index plus one and the
                // adapter's count.
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });

    }

    /**
     * Assigns a new CartPresenter to the inherited mPresenter and returns that same object to
     * createPresenter.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Flips layerVisible and switches rl_layer between GONE and VISIBLE.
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



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen uses its own layout. The binding requires that layout to contain tv_back
        // along with pager, indicator and rl_layer.
        setContentView(R.layout.activity_preview_photo_activit2);
        ButterKnife.bind(this);
        imagePosition = getIntent().getIntExtra("image_position", -1);
        images = getIntent().getStringArrayListExtra("images");
        setupViewPager();

    }

    /**
     * Closes with no setResult call, so a caller waiting for a result gets the default canceled
     * outcome.
     */
    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }

    }

    /**
     * Creates one fragment per URL. The state-saving base class frees pages that go out of range
     * and recreates them via getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> images;

        public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> images) {
            super(fragmentManager);
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position);
            return GalleryItemFragment.newInstance(url);
        }

    }

}
