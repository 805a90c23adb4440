/*
 * The superclass builds the whole view; this class only passes null for its last argument and
 * rewires the confirm button.
 */
package com.mv2025.www.ui.dialog;

import android.content.Context;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.model.ProductParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a product's parameters, photos and description read-only: the preview dialog whose
 * buttons only close it.
 */
public class ProductParamDialog extends ProductPreviewDialog {

    public ProductParamDialog(Context context, String moduleName, String brandName, String paramSupplement, List<ProductParameterBean> parameters, ArrayList<String> cards, String describe) {
        super(context, moduleName, brandName, paramSupplement, parameters, cards, describe, null);
        // Replaces any listener the superclass set on this button, so confirm just closes the
        // dialog; the lookup needs the superclass constructor to have set the content view
        // already.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
