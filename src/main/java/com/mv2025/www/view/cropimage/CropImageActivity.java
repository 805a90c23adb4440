/*
 * The centre square is cut and, if needed, downscaled once in onCreate and kept in a field. The
 * confirm button writes that bitmap to the cache directory and sets the result. A plain layout of
 * a preview above two text buttons is built in code. Both buttons finish the activity.
 */
package com.mv2025.www.view.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the "photoPath" extra to its centred square (at most 640 px a side) and,
 * on confirm, returns the saved JPEG's path as "newPicturePath". Cancel or an unreadable
 * picture returns nothing.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final int MAX_SIDE = 640;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // decodeFile returns null when the file is missing or can't be decoded, so the activity
        // ends with no result.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("photoPath"));
        if (source == null) {
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // For example, a 1200x800 picture gives side 800, cut from x 200 and y 0.
        cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Only larger pictures are scaled; anything 640 px or smaller keeps its size.
        if (side > MAX_SIDE) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_SIDE, MAX_SIDE, true);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        // Zero height with weight 1 lets the preview take all the space left above the buttons.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        root.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
        setContentView(root);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        // Padding is in raw pixels, not dp.
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(listener);
        return button;
    }

    private void save() {
        // The current time in milliseconds names each file, so earlier crops stay in the cache.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The result is set only after compress returns. On an exception no result is set, and
            // the caller sees RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("newPicturePath", file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
