/*
 * Exercises the search screen opened by its route. With the product type picked, typed text sends
 * a search whose request body and results are checked, and cleared text must send no request. The
 * server returned by signIn is kept so that a test can count its recorded requests.
 */
package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.ui.activity.SearchActivity;

import backend.BackendStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's search box opens the search; typing searches products and a result opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = signIn();
    }

    @Test
    public void typedTextSearchesProductsAndOpensOne() throws Exception {
        SearchActivity search = open("mv2025://search", new Bundle());
        // The type is picked before typing so that the search body carries type product.
        tap(search.findViewById(R.id.tv_type_product));
        ((EditText) search.findViewById(R.id.et_search)).setText("相机");
        RecyclerView results = search.findViewById(R.id.rc_search_result);
        // Settles until more than three rows are listed; the row at position 1 is then read as the
        // first product result.
        Backend.settle(() -> results.getAdapter().getItemCount() > 3);

        String sent = Backend.lastBody("index/Search/search");
        assertTrue(sent, sent.contains("\"content\":\"相机\"") && sent.contains("\"type\":\"product\""));
        TextView first = row(results, 1).findViewById(R.id.tv_result);
        assertEquals("MV-CA050 面阵相机", first.getText().toString());
        tap(first);
        // Tapping the result starts a screen with product_id p7.
        assertEquals("p7", nextIntent().getStringExtra("product_id"));
    }

    @Test
    public void clearedTextShowsTheTypePickerAndSendsNothing() throws Exception {
        SearchActivity search = open("mv2025://search", new Bundle());
        // The count is taken after the screen opens, so only requests caused by clearing the text
        // would change it.
        int sent = server.getRequests().size();
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_type).getVisibility());
        assertEquals(sent, server.getRequests().size());
    }
}
