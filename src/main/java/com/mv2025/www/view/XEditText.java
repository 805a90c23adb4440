/*
 * A TextWatcher regroups the text after each user edit. It strips the separators, splits the
 * digits by pattern and writes the result back. The formatting flag marks that write-back so the
 * nested callbacks it causes don't regroup again. The user's listener gets every callback
 * forwarded, including those nested ones. afterTextChanged runs after the regrouping.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that groups what is typed with a space between groups (phone numbers by default:
 * 3, 4, 4), unless told to use no separator; getNonSeparatorText() gives the text without them.
 */
public class XEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private static final char SEPARATOR = ' ';
    private int[] pattern = {3, 4, 4};
    private boolean hasNoSeparator;
    private boolean formatting;
    /**
     * Index of a separator just removed by a single-character delete, or -1; it is set in
     * beforeTextChanged and used once in afterTextChanged.
     */
    private int deletedSeparatorAt = -1;
    private OnTextChangeListener onTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSeparatorAt = (!formatting && count == 1 && after == 0
                        && s.charAt(start) == SEPARATOR) ? start : -1;
                if (onTextChangeListener != null) {
                    onTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting && !hasNoSeparator) {
                    String text = s.toString();
                    // Deleting a separator also drops the character before it. For "138 0013
                    // 8000", deleting index 3 gives "1380013 8000", which becomes "130013 8000"
                    // and regroups to "130 0138 000". A separator at index 0 is left alone.
                    if (deletedSeparatorAt > 0 && deletedSeparatorAt <= text.length()) {
                        text = text.substring(0, deletedSeparatorAt - 1) + text.substring(deletedSeparatorAt);
                    }
                    deletedSeparatorAt = -1;
                    String grouped = group(text.replace(String.valueOf(SEPARATOR), ""));
                    // Writing back only on a difference stops the loop once the text is already
                    // grouped.
                    if (!grouped.equals(s.toString())) {
                        formatting = true;
                        s.replace(0, s.length(), grouped);
                        formatting = false;
                    }
                }
                if (onTextChangeListener != null) {
                    onTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Fills groups in pattern order, and any remainder joins the last group. For example, 12
     * digits with 3, 4, 4 give "138 0013 80001".
     */
    private String group(String plain) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int i = 0; i < pattern.length && index < plain.length(); i++) {
            if (i > 0) {
                out.append(SEPARATOR);
            }
            int end = Math.min(plain.length(), index + pattern[i]);
            out.append(plain, index, end);
            index = end;
        }
        return out.append(plain.substring(index)).toString();
    }

    public void setPattern(int[] pattern) {
        // Existing text is not regrouped until the next edit.
        this.pattern = pattern;
    }

    public void setHasNoSeparator(boolean hasNoSeparator) {
        this.hasNoSeparator = hasNoSeparator;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public String getNonSeparatorText() {
        String text = getText() == null ? "" : getText().toString();
        // With no separator, the text is returned as typed, spaces included.
        return hasNoSeparator ? text : text.replace(String.valueOf(SEPARATOR), "");
    }
}
