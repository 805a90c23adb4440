/*
 * Builds the product comparison table from a JSON list of two products passed to the contrast
 * route. The tests check cell text and the hide button, which drops rows whose values are equal.
 * compare opens the picked-products screen, taps its compare button and returns the table screen
 * that the tap starts.
 */
package com.mv2025.www;

import static com.mv2025.www.ProductTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mv2025.www.ui.activity.ProductContrastActivity;
import com.mv2025.www.ui.activity.ProductContrastDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picked products are compared side by side, and equal parameters can be hidden. */
@RunWith(RobolectricTestRunner.class)
public class ProductCompareTest {

    /**
     * The two products differ in 分辨率 and both read GigE for 接口, so exactly one of the two rows is
     * equal.
     */
    private static final String PRODUCTS = "[{\"product_id\":\"p7\",\"product_model\":\"MV-CA050\",\"contrast\":true,"
            + "\"param\":[{\"key_value\":[\"分辨率\",\"2448×2048\"]},{\"key_value\":[\"接口\",\"GigE\"]}]},"
            + "{\"product_id\":\"p9\",\"product_model\":\"MV-CA013\",\"contrast\":true,"
            + "\"param\":[{\"key_value\":[\"分辨率\",\"1280×1024\"]},{\"key_value\":[\"接口\",\"GigE\"]}]}]";

    @Test
    public void comparedTableHidesEqualRows() {
        ProductContrastDetailActivity table = compare(PRODUCTS);
        ViewGroup rows = table.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        // Column 0 holds the key and columns 1 and 2 hold each product's value, so cell(0, 2) is
        // the second product's resolution.
        assertEquals("1280×1024", cell(rows, 0, 2));
        tap(table.findViewById(R.id.tv_hide));
        // After hiding, only the row whose values differ is left, and it is now row 0.
        assertEquals(1, rows.getChildCount());
        assertEquals("分辨率", cell(rows, 0, 0));
    }

    @Test
    public void parameterWithoutValueIsComparedAsEmpty() {
        // The replace drops GigE from the second product's 接口 pair, leaving a key with no value.
        ProductContrastDetailActivity table = compare(PRODUCTS.replace("[\"接口\",\"GigE\"]}]}]", "[\"接口\"]}]}]"));
        ViewGroup rows = table.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals("GigE", cell(rows, 1, 1));
        // The missing value shows as empty text, which differs from GigE, so hiding keeps both
        // rows.
        assertEquals("", cell(rows, 1, 2));
        tap(table.findViewById(R.id.tv_hide));
        assertEquals(2, rows.getChildCount());
    }

    /** Opens the contrast list with these products and taps compare, which opens the table. */
    private static ProductContrastDetailActivity compare(String products) {
        Bundle extras = new Bundle();
        extras.putString("contrast_products", products);
        extras.putString("product_type", "ace_camera");
        ProductContrastActivity picked = open("mv2025://product_contrast", extras);
        tap(picked.findViewById(R.id.contrast));
        return startNext();
    }

    /**
     * Each row must be a ViewGroup whose column children each contain a tv_table TextView.
     */
    private static String cell(ViewGroup rows, int row, int column) {
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(column).findViewById(R.id.tv_table)).getText().toString();
    }
}
