/*
 * Builds a focusable bottom popup in code: a bar with cancel and confirm texts above three
 * NumberPicker wheels, filled from a province list parsed with Gson from an asset. The wheels
 * cascade: changing the province refills the city wheel, which refills the district wheel, and
 * each refill resets a wheel to its first entry. Confirm dismisses and then passes the displayed
 * strings of the three wheels to the listener, if one is set.
 */
package com.mv2025.www.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mv2025.www.model.JsonBean;
import com.mv2025.www.utils.AssetTextReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with three wheels (province, city, district) read from the "province.json" asset;
 * "确定" hands the chosen names to the CityPickListener.
 */
public class CityPickerPopWindow extends PopupWindow {

    private final List<JsonBean> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private CityPickListener listener;

    public CityPickerPopWindow(Activity activity) {
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list of
        // JsonBean objects rather than generic maps.
        provinces = new Gson().fromJson(new AssetTextReader().readAsset(activity, "province.json"),
                new TypeToken<List<JsonBean>>() {}.getType());
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(activity, "取消", Gravity.START);
        TextView confirm = button(activity, "确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = wheel(activity, wheels);
        cityPicker = wheel(activity, wheels);
        districtPicker = wheel(activity, wheels);
        root.addView(wheels);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        List<String> names = new ArrayList<>();
        for (JsonBean province : provinces) {
            names.add(province.getName());
        }
        setValues(provincePicker, names);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts();
            }
        });
        // The initial fill of the city and district wheels for province 0. It must follow
        // setValues on the province wheel, which it reads.
        updateCities();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.pickValue(value(provincePicker), value(cityPicker), value(districtPicker));
                }
            }
        });
    }

    public void setCityPickListener(CityPickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(RelativeLayout parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private JsonBean.CityBean currentCity() {
        // The wheel values index the same lists that setValues filled them from, so both indices
        // stay within range.
        return provinces.get(provincePicker.getValue()).getCityList().get(cityPicker.getValue());
    }

    private void updateCities() {
        List<String> names = new ArrayList<>();
        for (JsonBean.CityBean city : provinces.get(provincePicker.getValue()).getCityList()) {
            names.add(city.getName());
        }
        setValues(cityPicker, names);
        updateDistricts();
    }

    private void updateDistricts() {
        List<String> area = currentCity().getArea();
        // A missing or empty district list becomes one empty entry, so the wheel keeps a valid
        // range and value() returns "".
        setValues(districtPicker, area == null || area.isEmpty() ? java.util.Collections.singletonList("") : area);
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // Clearing the labels first keeps the old, possibly shorter array from being indexed while
        // the range changes. The new labels are set only once min, max and value match their
        // count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // values must be non-empty; an empty list would give a max of -1.
        picker.setMaxValue(values.size() - 1);
        picker.setValue(0);
        picker.setDisplayedValues(values.toArray(new String[0]));
        // Wrapping is off so each wheel stops at its first and last entry.
        picker.setWrapSelectorWheel(false);
    }

    private static String value(NumberPicker picker) {
        // Returns the label, not the index, because the listeners take names.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static NumberPicker wheel(Activity activity, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so no
        // keyboard opens and values cannot be typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView button(Activity activity, String text, int gravity) {
        TextView textView = new TextView(activity);
        // 15 dp converted to pixels for the padding.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextSize(16);
        return textView;
    }

    public interface CityPickListener {
        void pickValue(String province, String city, String district);
    }
}
