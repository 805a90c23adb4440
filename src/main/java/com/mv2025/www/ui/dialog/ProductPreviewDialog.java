/*
 * Shows a read-only preview of a product. The header holds the module and brand, a RecyclerView
 * holds the parameter rows, and a footer holds the supplementary parameter text, card images and a
 * description. All values arrive through the constructor and are bound once in initView. The
 * header and footer are separately inflated views added to ParamPreviewAdapter around the
 * parameter rows. Cancel dismisses, while confirm only reports RIGHT to the DialogCallback and
 * leaves the dialog showing.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ImagePreviewAdapter;
import com.mv2025.www.adapter.ParamPreviewAdapter;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.model.ProductParameterBean;
import com.mv2025.www.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductPreviewDialog extends Dialog {


    LinearLayout container;

    RecyclerView recyclerView;

    TextView cancelButton;

    TextView confirmButton;

    private View headerView;

    TextView moduleText;

    TextView brandText;

    private View footerView;

    TextView paramSupplementText;

    CustomGridView cardsGrid;

    TextView describeText;

    private Context context;

    private String moduleName;

    private String brandName;

    private String paramSupplement;

    private List<ProductParameterBean> parameters;
    private ParamPreviewAdapter adapter;

    private ImagePreviewAdapter cardAdapter;
    private ArrayList<String> cards;
    private String describe;

    DialogCallback listener;
    /**
     * The paramName argument is stored as brandName and shown in the header's brand field.
     */
    public ProductPreviewDialog(Context context, String moduleName, String paramName, String paramSupplement, List<ProductParameterBean> parameters, ArrayList<String> cards, String describe,DialogCallback listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.moduleName = moduleName;
        this.brandName = paramName;
        this.paramSupplement = paramSupplement;
        this.parameters = parameters;
        this.cards = cards;
        this.describe = describe;
        this.listener = listener;
        this.initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_add_product_preview, null);
        container = (LinearLayout) view.findViewById(R.id.container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        headerView = View.inflate(context, R.layout.header_param_preview, null);

        moduleText = (TextView) headerView.findViewById(R.id.tv_module);
        brandText = (TextView) headerView.findViewById(R.id.tv_brand);

        footerView = View.inflate(context, R.layout.footer_param_preview, null);
        paramSupplementText = (TextView) footerView.findViewById(R.id.tv_param_supplement);
        cardsGrid = (CustomGridView) footerView.findViewById(R.id.gv_cards);
        describeText = (TextView) footerView.findViewById(R.id.tv_describe);

        moduleText.setText(moduleName);
        brandText.setText(brandName);
        paramSupplementText.setText(paramSupplement);
        describeText.setText(describe);
        // Card images go into a grid inside the footer view, not into rows of the RecyclerView.
        cardAdapter = new ImagePreviewAdapter(context,cards);
        cardsGrid.setAdapter(cardAdapter);
        adapter = new ParamPreviewAdapter(context, parameters);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);

        // With more than four parameters the list height is capped at the y910 dimension and
        // scrolls. With four or fewer it keeps the height from the layout, so five rows switch to
        // the cap and four do not. parameters must be non-null because its size is read.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (parameters.size() > 4) {
            params.height = context.getResources().getDimensionPixelOffset(R.dimen.y910);
            recyclerView.setLayoutParams(params);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this does not dismiss, so the dialog stays open after confirm
                // unless the callback closes it.
                listener.callback(DialogButton.RIGHT);
            }
        });
        super.setContentView(view);
    }


}
