/*
 * A focusable PopupWindow for submitting a correction with text content, an optional phone number
 * and a horizontal strip of photos. The caller supplies an already inflated layout, which initView
 * searches for its widgets. Photo picking, photo deleting and submitting are delegated to three
 * listener interfaces, which the caller must set before the matching action is tapped. The photo
 * list is owned by the popup and shared with PhotoAdapter, so setPhotos and reset mutate it in
 * place and then notify the adapter.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.PhotoAdapter;
import com.mv2025.www.view.TipsToast;

import java.util.ArrayList;
import java.util.List;

public class CorrectionPopup extends PopupWindow {

    private TextView confirmButton;

    private EditText contentEdit;

    private LinearLayout photosLayout;

    private TextView photosLabel;

    private EditText phoneEdit;

    private RecyclerView photosRecycler;

    private Activity activity;

    /**
     * This is the same list instance handed to PhotoAdapter; replacing the reference instead of
     * mutating it would leave the adapter on the old list.
     */
    private List<String> photos = new ArrayList<>();

    private PhotoAdapter photoAdapter;

    private CorrectionSubmitListener submitListener;

    private PhotoSelectListener selectListener;

    public PhotoDeleteListener photoDeleteListener;

    public CorrectionPopup(Activity activity, LinearLayout layout) {
        // Width comes from a dimension resource and height wraps the content. The final true makes
        // the popup focusable so its EditTexts can take keyboard input.
        super(layout, activity.getResources().getDimensionPixelOffset(R.dimen.x656), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A non-null background drawable lets the popup be dismissed by touching outside it on
        // platform versions that require one.
        setBackgroundDrawable(new BitmapDrawable());
        this.initView(layout);
    }

    private void updateConfirmState() {
        // This test does not trim, so content of only spaces enables the button; the click handler
        // then rejects it with a toast.
        if (!contentEdit.getText().toString().equals("")) {
            confirmButton.setBackgroundResource(R.color.theme_color);
            confirmButton.setTextColor(activity.getResources().getColor(R.color.white_color));
            confirmButton.setFocusable(true);
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setBackgroundResource(R.color.line_color);
            confirmButton.setTextColor(activity.getResources().getColor(R.color.text_hint_color));
            confirmButton.setFocusable(false);
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
        }
    }

    /**
     * Clears photos, content and phone so the popup can be reused; clearing the content fires its
     * watcher, which greys out the confirm button again.
     */
    public void reset() {
        photos.clear();
        photoAdapter.notifyDataSetChanged();
        contentEdit.setText("");
        phoneEdit.setText("");
    }

    public void initView(View view) {
        confirmButton = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        photosLayout = (LinearLayout) view.findViewById(R.id.ll_photos);
        photosLabel = (TextView) view.findViewById(R.id.tv_photos);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        photosRecycler = (RecyclerView) view.findViewById(R.id.rv_photos);

        updateConfirmState();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEdit.getText().toString().trim().equals("")) {
                    TipsToast.makeText(activity, "请输入纠正内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone number is trimmed and may be empty; photos are not part of this call.
                submitListener.onSubmit(contentEdit.getText().toString().trim(), phoneEdit.getText().toString().trim());
            }
        });

        photosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.select();
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });

        // Photos scroll horizontally in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        photosRecycler.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter(activity, photos);
        photosRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoClickListener(new PhotoAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(int pos) {
                // Tapping a photo only reports its position; the popup's own list stays unchanged
                // until setPhotos is called.
                photoDeleteListener.onPhotoDelete(pos);
            }
        });
    }

    public void setSubmitListener(CorrectionSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setPhotoDeleteListener(PhotoDeleteListener photoDeleteListener) {
        this.photoDeleteListener = photoDeleteListener;
    }

    public void setSelectListener(PhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setContentHint(String hint) {
        contentEdit.setHint(hint);
    }

    /**
     * Copies the elements into the owned list rather than keeping the caller's list, so later
     * changes to the argument don't reach the adapter.
     */
    public void setPhotos(List<String> list) {
        photos.clear();
        photos.addAll(list);
        photoAdapter.notifyDataSetChanged();
        updateConfirmState();
    }

    public interface CorrectionSubmitListener {
        void onSubmit(String content, String phone);
    }

    public interface PhotoSelectListener {
        void select();
    }

    public interface PhotoDeleteListener {
        void onPhotoDelete(int pos);
    }
}
