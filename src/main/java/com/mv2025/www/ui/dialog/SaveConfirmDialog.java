package com.mv2025.www.ui.dialog;

import android.content.Context;

import com.mv2025.www.callback.DialogCallback;

/**
 * Asks on leaving an unfinished form whether to keep it as a draft: LEFT discards it, RIGHT saves it.
 */
public class SaveConfirmDialog extends ConfirmDialog {

    public SaveConfirmDialog(Context context, DialogCallback callback) {
        super(context, callback);
        // Only the labels change here. Which button reports LEFT or RIGHT is decided in
        // ConfirmDialog.
        setConfirmTitle("是否保存草稿？");
        setCancelText("不保存");
        setSureText("保存");
    }
}
