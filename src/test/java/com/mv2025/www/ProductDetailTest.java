package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mv2025.www.ui.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product row opens its details, and the user collects the product. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void detailShowsTheProductAndCollectsIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("product_id", "p7");
        extras.putString("product_type", "ace_camera");
        ProductDetailActivity detail = open("mv2025://product_detail", extras);
        TextView name = detail.findViewById(R.id.tv_name);
        // An empty name means the detail answer has not been applied yet.
        Backend.settle(() -> name.getText().length() > 0);
        assertEquals("MV-CA050 - 海康", name.getText().toString());
        assertTrue(Backend.lastBody("index/Details/detail").contains("\"product_id\":\"p7\""));

        // This is ProductTestSupport's one-argument tap, not a screen lookup by id.
        tap(detail.findViewById(R.id.tv_collection));
        Backend.settle(() -> Backend.lastBody("index/Collect/collectProduct") != null);
        assertTrue(Backend.lastBody("index/Collect/collectProduct").contains("\"module_type\":\"ace_camera\""));
    }

    /** Opens p7: 10500 views, and a back and a side image but no front one. */
    private static ProductDetailActivity openP7() {
        Bundle extras = new Bundle();
        extras.putString("product_id", "p7");
        extras.putString("product_type", "ace_camera");
        ProductDetailActivity detail = open("mv2025://product_detail", extras);
        TextView name = detail.findViewById(R.id.tv_name);
        Backend.settle(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void bannerOpensOnTheFirstImageThereIs() {
        ProductDetailActivity detail = openP7();
        // p7 has two images, back and side, so the counter reads 1/2 and skips the missing front
        // image.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_page)).getText().toString());
        ViewPager banner = detail.findViewById(R.id.banner);
        // Measuring and laying out at 1080×600 makes the pager build its first page, so
        // getChildAt(0) has a child to read.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        ImageView first = banner.getChildAt(0).findViewById(R.id.iv_banner);
        // Glide keeps the view's request, which names the image it loads, as the view's tag.
        assertTrue(String.valueOf(first.getTag(R.id.glide_custom_view_target_tag)).contains("model=http://127.0.0.1:1/back.png,"));
    }

    @Test
    public void viewsOverTenThousandRoundHalfUp() {
        ProductDetailActivity detail = openP7();
        // 10500 views in ten-thousands is 1.05, which rounds half up to one decimal as 1.1.
        assertEquals("1.1", ((TextView) detail.findViewById(R.id.tv_check)).getText().toString());
    }
}
