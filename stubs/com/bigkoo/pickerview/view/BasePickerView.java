// Stand-in for com.contrarywind:Android-PickerView's BasePickerView (not served by any registry): a dialog at the
// bottom of the screen with cancel, title and submit over the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(options.context);
        final TextView cancel = button("取消", options.textColorCancel), submit = button("确定", options.textColorConfirm);
        TextView title = button(options.textContentTitle, 0xFF000000);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(wheels);
        // Unlike the library, which adds a picker that is not a dialog as an overlay on the
        // activity's window, this stub always opens an Android Dialog and, when isDialog is false,
        // docks it at the bottom at full width.
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (!options.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) mPickerOptions.cancelListener.onClick(v);
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(mPickerOptions.context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Reports the chosen value to the picker's listener. */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
