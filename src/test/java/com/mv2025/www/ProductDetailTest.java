package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.TextView;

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
        // The name is filled only once the detail answer arrives, so wait for it before asserting.
        Backend.settle(() -> name.getText().length() > 0);
        // The name line joins model and brand with " - ".
        assertEquals("MV-CA050 - 海康", name.getText().toString());
        assertTrue(Backend.lastBody("index/Details/detail").contains("\"product_id\":\"p7\""));

        tap(detail.findViewById(R.id.tv_collection));
        // Collecting sends its own request, and its body reads null until that request has been
        // sent.
        Backend.settle(() -> Backend.lastBody("index/Collect/collectProduct") != null);
        assertTrue(Backend.lastBody("index/Collect/collectProduct").contains("\"module_type\":\"ace_camera\""));
    }
}
