/*
 * Shows a swipeable gallery of image URLs passed in the launching Intent. It opens at a given
 * index and keeps a "current / total" indicator in step with the visible page. onCreate reads the
 * extras, then setupViewPager builds the adapter with one GalleryItemFragment per URL. Tapping
 * tv_select sends back the visible page's index, with the two positions received on launch, under
 * result code 1002, and closes the screen.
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

public class PreviewPhotoActivity extends BaseActivity {

    /**
     * URLs from the "images" extra. This is null when the extra is absent, which the adapter
     * treats as zero pages.
     */
    private ArrayList<String> images;
    /**
     * This and brandPosition are never changed here. They are only echoed back unchanged in the
     * result Intent.
     */
    private int modulePosition = -1;
    private int brandPosition = -1;
    /**
     * The start page from the Intent, overwritten with the pager's current page just before the
     * result is sent.
     */
    private int imagePosition = -1;

    private ImagePagerAdapter adapter;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.rl_layer)
    RelativeLayout rl_layer;
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * Starts true, so the first toggleLayer call hides rl_layer.
     */
    private boolean layerVisible = true;


    /**
     * Must run after ButterKnife.bind and after images and imagePosition are read, since it uses
     * pager, indicator and both fields.
     */
    private void setupViewPager() {
        BackButtonListener();
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        pager.setAdapter(adapter);
        // Passing false jumps straight to the page with no scroll animation.
        pager.setCurrentItem(imagePosition, false);

        // The indicator is 1-based. Opening at imagePosition 2 with 5 URLs passes 3 and 5 to the
        // viewpager_indicator format.
        String text = getString(R.string.viewpager_indicator, imagePosition + 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // Only onPageSelected does work. It rewrites the indicator with the same 1-based formula
        // whenever the user settles on another page.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });

    }

    /**
     * Stores a new CartPresenter in the inherited mPresenter and returns it, so the field and the
     * return value are the same object.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Flips layerVisible and either hides rl_layer with GONE, so it takes no layout space, or
     * shows it again.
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
     * The order matters: the layout must be set before binding, and the extras must be read before
     * setupViewPager uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);
        // Missing int extras fall back to -1.
        modulePosition = getIntent().getIntExtra("module_position", -1);
        brandPosition = getIntent().getIntExtra("brand_position", -1);
        imagePosition = getIntent().getIntExtra("image_position", -1);
        images = getIntent().getStringArrayListExtra("images");
        setupViewPager();

    }

    /**
     * The id check passes for the tv_select clicks wired up by the binding.
     */
    @OnClick({R.id.tv_select})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select) {
            // Reads the pager rather than the launch value, so the result reflects any swiping the
            // user did.
            imagePosition = pager.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("module_position", modulePosition);
            intent.putExtra("brand_position", brandPosition);
            intent.putExtra("image_position", imagePosition);
            // The caller's onActivityResult sees result code 1002 with the three positions as
            // extras.
            setResult(1002, intent);
            finish();
        }

    }

    /**
     * Supplies one page per URL. The state-saving base class destroys off-screen fragments and
     * rebuilds them through getItem when the user swipes back.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> images;

        public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> images) {
            super(fragmentManager);
            // Keeps the same list object the activity holds, not a copy.
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of a NullPointerException.
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position);
            // Each page gets a fresh fragment holding just its URL.
            return GalleryItemFragment.newInstance(url);
        }

    }

}
