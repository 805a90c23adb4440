/*
 * The caller fills the wheel with setItems, then reads the chosen entry with getSelected inside
 * its callback; the two button handlers only report which side was pressed.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;

/**
 * Picks one of the given items (months "yyyy-MM") on a wheel; the left and right buttons report their
 * side to the callback, which reads getSelected() and dismisses the dialog itself.
 */
public class TimeSelectDialog extends Dialog {

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private NumberPicker picker;
    private String[] items;
    private DialogCallback callback;

    public TimeSelectDialog(Context context, DialogCallback callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_select, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        leftButton = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        rightButton = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        picker = (NumberPicker) view.findViewById(R.id.picker);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button closes the dialog itself after the callback; the right one
                // leaves closing to the callback.
                TimeSelectDialog.this.callback.callback(DialogButton.LEFT);
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectDialog.this.callback.callback(DialogButton.RIGHT);
            }
        });
        super.setContentView(view);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    /** The wheel starts on the last item (the newest month). */
    public void setItems(String[] items) {
        this.items = items;
        // Displayed values are cleared before the range changes, so an old array shorter than the
        // new range is never looked up out of bounds; they are set again once the range is in
        // place.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Wheel values are indexes into items, so items must hold at least one entry.
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        // Scrolling stops at the oldest and newest entries instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        picker.setValue(items.length - 1);
    }

    public String getSelected() {
        // With a minimum of 0, the wheel value is the array index: for example, value 3 of five
        // items returns items[3]. setItems must run first.
        return items[picker.getValue()];
    }
}
