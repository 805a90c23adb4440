/*
 * Shows a read-only view of one BrandNewBean: its Chinese and English names, description, agent
 * image, optional logo, and whether it is self-run or an agency brand. All content is bound once
 * in the constructor. Tapping either image opens PreviewPhotoActivity2 with that single image.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.ui.activity.PreviewPhotoActivity2;
import com.mv2025.www.view.RoundedImageView;

import java.util.ArrayList;

public class BrandDetailDialog extends Dialog {

    private Context context;

    BrandNewBean brand;
    private LinearLayout brandLayout;
    private TextView brandNameText;
    private LinearLayout newBrandLayout;
    private TextView enNameText;
    private TextView cnNameText;
    private TextView introText;
    private LinearLayout auditImageLayout;
    private RoundedImageView auditImage;
    private LinearLayout logoImageLayout;
    private RoundedImageView logoImage;
    private TextView typeText;


    public BrandDetailDialog(Context context, BrandNewBean brand) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.brand = brand;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_check_brand, null);

        brandLayout = view.findViewById(R.id.ll_brand);
        brandNameText = view.findViewById(R.id.tv_brand_name);

        newBrandLayout = view.findViewById(R.id.ll_new_brand);
        enNameText = view.findViewById(R.id.tv_brand_en_name);
        cnNameText = view.findViewById(R.id.tv_brand_cn_name);
        introText = view.findViewById(R.id.tv_brand_intro);
        auditImageLayout = view.findViewById(R.id.ll_audit_image);
        auditImage = view.findViewById(R.id.iv_audit);
        logoImageLayout = view.findViewById(R.id.ll_logo_image);
        logoImage = view.findViewById(R.id.iv_logo);
        typeText = view.findViewById(R.id.tv_brand_type);

        // The layout holds a single-name section and a detailed section; only the detailed one is
        // used here.
        newBrandLayout.setVisibility(View.VISIBLE);
        brandLayout.setVisibility(View.GONE);

        cnNameText.setText(brand.getBrand_cn_name());
        enNameText.setText(brand.getBrand_name());
        introText.setText(brand.getDescribe());

        // The agent image is always loaded, whereas the logo row is hidden when its URL is null or
        // empty.
        ImageLoader2.with(auditImage).load(brand.getAgent_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        if (brand.getLogo_image() != null && !brand.getLogo_image().equals("")) {
            logoImageLayout.setVisibility(View.VISIBLE);
            ImageLoader2.with(logoImage).load(brand.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        } else {
            logoImageLayout.setVisibility(View.GONE);
        }

        // An is_proprietary value of "1" shows the self-run brand label; any other value shows the
        // agency brand label.
        typeText.setText(brand.getIs_proprietary().equals("1") ? "自营品牌" : "代理品牌");



        auditImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview receives a one-item list under "images" and a start index of 0, so
                // it holds only the tapped image.
                ArrayList<String> images = new ArrayList<>();
                images.add(brand.getAgent_image());
                Intent intent = new Intent(context, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("image_position", 0);
                context.startActivity(intent);
            }
        });

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> images = new ArrayList<>();
                images.add(brand.getLogo_image());
                Intent intent = new Intent(context, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("image_position", 0);
                context.startActivity(intent);
            }
        });

        super.setContentView(view);
    }
}
