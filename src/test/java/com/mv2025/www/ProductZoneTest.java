/*
 * Opens a college zone through its route for label 7. The test checks that the zone request sends
 * the label id as type_id, that the title joins a fixed prefix with label_name, and that tapping a
 * row starts a screen with that item's college_id.
 */
package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.ui.activity.CollegeAreaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A content page's label opens its zone; the zone lists the label's content and opens an item. */
@RunWith(RobolectricTestRunner.class)
public class ProductZoneTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void collegeZoneListsTheLabelsCourses() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("college_id", "c1");
        // label_id is sent to collegeZone as type_id, and label_name is shown at the end of the
        // title.
        extras.putString("label_id", "7");
        extras.putString("label_name", "相机");
        CollegeAreaActivity zone = open("mv2025://college_area", extras);
        RecyclerView list = zone.findViewById(R.id.recycle_view);
        Backend.settle(() -> list.getAdapter().getItemCount() > 2);

        assertTrue(Backend.lastBody("index/College/collegeZone").contains("\"type_id\":\"7\""));
        assertEquals("学院专区-相机", ((TextView) zone.findViewById(R.id.title)).getText().toString());
        // Row 1 holds item c3, which differs from the college_id c1 passed in, so the started
        // intent shows which row was opened.
        tap(row(list, 1).findViewById(R.id.container));
        assertEquals("c3", nextIntent().getStringExtra("college_id"));
    }
}
