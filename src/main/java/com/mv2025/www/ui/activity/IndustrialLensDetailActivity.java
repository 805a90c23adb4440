/*
 * Shows one lens that was passed in as JSON: its image, a list of labelled parameters built in
 * code, and a button. The button toggles whether the lens is in the comparison set and announces
 * each change on the EventBus.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ContrastEvent;
import com.mv2025.www.model.LensBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Lens details (mv2025://lens_detail): the lens handed in as "LensJson" with its parameters; the
 * bottom button adds it to or takes it out of the comparison (ContrastEvent).
 */
public class IndustrialLensDetailActivity extends BaseActivity {

    private LensBean lens;
    private TextView contrast;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, since this screen only shows data it was handed and makes no
        // requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lens_detail);
        BackButtonListener();
        setTitle(getResources().getString(R.string.lens_detail));
        lens = JsonUtils.parseObject(getIntent().getStringExtra("LensJson"), LensBean.class);
        ImageLoader2.with((ImageView) findViewById(R.id.image)).load(lens.getPositive_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        LinearLayout container = findViewById(R.id.container);
        // Each row pairs a label with a lens value, and the loop adds one TextView per row. A null
        // value prints as "null" through string concatenation.
        String[][] rows = {{"型号", lens.getProduct_name()}, {"品牌", lens.getAccessory_developer()}, {"焦距", lens.getLens_focal_length()},
                {"光圈", lens.getAperture()}, {"接口", lens.getLenses_interface()}, {"靶面尺寸", lens.getTarget_surface_size()}, {"描述", lens.getDescribe()}};
        for (String[] row : rows) {
            TextView text = new TextView(this);
            text.setText(row[0] + "：" + row[1]);
            container.addView(text);
        }
        contrast = findViewById(R.id.contrast);
        showContrast();
        contrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the local copy first, so the button text and the posted
                // event both carry the new state. The event gives subscribers the lens id and that
                // state.
                lens.setContrast(!lens.isContrast());
                showContrast();
                EventBus.getDefault().post(new ContrastEvent(lens.getLens_id(), lens.isContrast()));
            }
        });
    }

    private void showContrast() {
        // The label shows the action available next: the cancel text while the lens is in the
        // comparison, and the add text otherwise.
        contrast.setText(getResources().getString(lens.isContrast() ? R.string.cancel_contrast : R.string.contrast));
    }
}
