/*
 * Walks from the module list into a category's product list, applies the first brand filter and
 * picks two products for comparison. Along the way it checks the parameterList and filterList
 * request bodies. Each screen is started through ProductTestSupport's route helpers, and list rows
 * are reached through row, which lays the list out first.
 */
package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.ui.activity.ModuleListActivity;
import com.mv2025.www.ui.activity.ProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module list opens a category; its list is filtered and two products go to the comparison. */
@RunWith(RobolectricTestRunner.class)
public class ProductModuleTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void moduleListFilterAndPickForCompare() throws Exception {
        ModuleListActivity modules = open("mv2025://module_list", new Bundle());
        RecyclerView groups = modules.findViewById(R.id.recycle_view);
        Backend.settle(() -> groups.getAdapter() != null);
        // The group list nests a second list inside its first row; the first row of that inner
        // list is the category that gets tapped.
        tap(row(row(groups, 0).findViewById(R.id.recycle_view), 0).findViewById(R.id.ll_top));

        ProductActivity list = startNext();
        RecyclerView products = list.findViewById(R.id.rc_products);
        // The settle ends only when exactly four products are listed, by which point the
        // parameterList request has been recorded.
        Backend.settle(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 4);
        assertTrue(Backend.lastBody("index/Module/parameterList").contains("\"module_type\":\"ace_camera\""));

        // the brand filter: tick 海康 and confirm
        tap(row(list.findViewById(R.id.filter), 0));
        tap(row(list.findViewById(R.id.rc_filter_children), 0).findViewById(R.id.tv_children_filter));
        // The current adapter is kept so that the settle below can tell when the filtered answer
        // has replaced it.
        RecyclerView.Adapter<?> unfiltered = products.getAdapter();
        tap(list.findViewById(R.id.tv_confirm));
        Backend.settle(() -> products.getAdapter() != unfiltered);
        // The filterList body doubles as the failure message, so a failing run shows what was
        // sent.
        assertTrue(Backend.lastBody("index/Module/filterList"), Backend.lastBody("index/Module/filterList").contains("海康"));

        tap(row(products, 1).findViewById(R.id.rl_contrast));
        tap(row(products, 2).findViewById(R.id.rl_contrast));
        // Ticking two products shows the rl_vs bar; tapping it starts the comparison with
        // contrast_products listing the picked models.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_vs).getVisibility());
        tap(list.findViewById(R.id.rl_vs));
        Intent compare = nextIntent();
        assertTrue(compare.getStringExtra("contrast_products").contains("MV-CA013"));
    }
}
