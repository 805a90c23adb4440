/*
 * Shows a read-only dialog with a module name and its parameter text, both fixed at construction.
 * The constructor stores them and calls initView, which inflates the layout, fills the two text
 * views and installs the result as the content. It has no buttons or callbacks of its own.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mv2025.www.R;

public class CheckModuleAuditDialog extends Dialog {

    private TextView moduleNameView;

    private TextView moduleParamView;

    private Context context;
    private String moduleName;
    private String moduleParam;

    public CheckModuleAuditDialog(Context context,String moduleName,String moduleParam) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.moduleName = moduleName;
        this.moduleParam = moduleParam;
        // initView reads the stored fields, so they must be assigned before this call.
        this.initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_check_module_audit, null);
        this.moduleNameView = (TextView) view.findViewById(R.id.tv_module_name);
        this.moduleParamView = (TextView) view.findViewById(R.id.tv_module_param);
        moduleNameView.setText(moduleName);
        moduleParamView.setText(moduleParam);
        super.setContentView(view);
    }
}
