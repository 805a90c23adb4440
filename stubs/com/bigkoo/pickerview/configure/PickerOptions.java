// Stand-in for com.contrarywind:Android-PickerView's PickerOptions (not served by any registry): the settings that
// the builders collect for a picker. The wheel's look (alpha gradient, line spacing, visible item
// count) is kept but not drawn by the stand-in's plain NumberPicker wheels.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public String textContentTitle = "";
    public int textColorConfirm = Color.BLUE, textColorCancel = Color.BLUE, itemsVisibleCount = 7;
    public boolean cancelable = true, cyclic, isDialog, isAlphaGradient;
    public float lineSpacingMultiplier = 1.6f;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}
