/*
 * Builds a picker in code: a "done" label above a three-column grid of every image path read from
 * MediaStore, newest first. Tapping a cell toggles its path in selected, capped at maxNum. Each
 * tap redraws the grid tints and the "done" count. The "done" label returns selected under the
 * same extra it came in.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选相册图片：传入已选图片 "intent_selected_picture"（ArrayList&lt;String&gt;）与最多张数 "MAX_NUM"，
 * 点 "完成" 后以 RESULT_OK 返回新的已选图片列表（同一 extra）
 */
public class SelectPictureActivity extends BaseActivity {

    /**
     * File paths from the media store, in grid order. The adapter and the tap handler index them
     * by grid position.
     */
    private final List<String> pictures = new ArrayList<>();
    /**
     * Shared by the tap handler, the adapter's tinting, the label and the result. It starts as the
     * caller's list, or empty.
     */
    private ArrayList<String> selected;
    private int maxNum;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which is replaced by an empty list below so later
        // contains/add calls work.
        selected = (ArrayList<String>) getIntent().getSerializableExtra("intent_selected_picture");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // A caller that sends no limit gets 9 picks.
        maxNum = getIntent().getIntExtra("MAX_NUM", 9);
        loadPictures();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneView = new TextView(this);
        // Converts 12dp to pixels. At a density of 2.0 the padding is 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        doneView.setPadding(padding, padding, padding, padding);
        doneView.setGravity(Gravity.END);
        doneView.setTextSize(16);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", selected));
                finish();
            }
        });
        root.addView(doneView);
        final GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new PictureAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String picture = pictures.get(position);
                // A tap on a selected path removes it. An unselected one is added only under the
                // cap, so with maxNum 9 and 9 chosen, the tap changes nothing.
                if (selected.contains(picture)) {
                    selected.remove(picture);
                } else if (selected.size() < maxNum) {
                    selected.add(picture);
                }
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(gridView);
        setContentView(root);
        // Sets the label before any tap, counting preselected paths, for example "完成(2/9)".
        updateDone();
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + maxNum + ")");
    }

    private void loadPictures() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves pictures empty, so the grid shows no cells.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            pictures.add(cursor.getString(0));
        }
        cursor.close();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen needs no presenter.
        return null;
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused. Its size, one third of the grid's width, is set only when
            // a new cell is created.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(SelectPictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            String picture = pictures.get(position);
            // 选中的图片加一层半透明主题色
            imageView.setColorFilter(selected.contains(picture) ? Color.argb(120, 0xD9, 0x23, 0x2D) : Color.TRANSPARENT);
            Glide.with(SelectPictureActivity.this).load(new File(picture)).into(imageView);
            return imageView;
        }
    }
}
