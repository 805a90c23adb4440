/*
 * Opens the camera screen through its route with a Camera_Type extra and checks the recommended
 * list. LINE shows line-scan cameras requested from page 1 and opens a detail screen carrying both
 * the id and the type. ACE shows an area camera with a single parameter. In both tests the row at
 * position 1 is read as the first camera.
 */
package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.ui.activity.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's line scan camera entry lists the recommended cameras; a row opens the camera's details. */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectorTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void lineCameraEntryListsRecommendedCameras() throws Exception {
        Bundle extras = new Bundle();
        // LINE picks the line-scan recommendation; the title, the lineCameraRecommend request and
        // the detail's product_type all follow from it.
        extras.putString("Camera_Type", "LINE");
        CameraActivity cameras = open("mv2025://camera", extras);
        RecyclerView list = cameras.findViewById(R.id.rc_products);
        Backend.settle(() -> list.getAdapter().getItemCount() > 2);

        assertEquals("线阵相机", ((TextView) cameras.findViewById(R.id.title)).getText().toString());
        // The first request asks for page 1.
        assertTrue(Backend.lastBody("index/Cameraselector/lineCameraRecommend").contains("\"page\":1"));
        assertEquals("海康-MV-CL042", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        tap(row(list, 1));
        Intent detail = nextIntent();
        assertEquals("p8", detail.getStringExtra("product_id"));
        // The detail intent carries product_type line_camera along with product_id p8.
        assertEquals("line_camera", detail.getStringExtra("product_type"));
    }

    @Test
    public void areaCameraWithOneParameterIsListed() throws Exception {
        Bundle extras = new Bundle();
        // ACE lists area cameras, whose rows show the first parameter's key and value.
        extras.putString("Camera_Type", "ACE");
        CameraActivity cameras = open("mv2025://camera", extras);
        RecyclerView list = cameras.findViewById(R.id.rc_products);
        Backend.settle(() -> list.getAdapter().getItemCount() > 2);

        View camera = row(list, 1);
        assertEquals("海康-MV-CA050", ((TextView) camera.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("分辨率:", ((TextView) camera.findViewById(R.id.tv_key01)).getText().toString());
        // Only the first key/value pair is checked: the key text carries a trailing colon and the
        // value is read as shown.
        assertEquals("500万", ((TextView) camera.findViewById(R.id.tv_value01)).getText().toString());
    }
}
