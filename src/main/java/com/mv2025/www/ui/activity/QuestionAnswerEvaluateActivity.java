/*
 * Collects an evaluation of an answered question: two star ratings, text, and up to five photos,
 * sent with the question id from the starting intent. Each rating bar gets a label, and the total
 * is the sum of both bars, with its number shown in red. Tapping the photo area checks
 * permissions, and the presenter's popup leads to the picture selector or the camera. Each result
 * updates selectedPictures and compresses it on a background thread into photoPaths, which the
 * strip shows. A successful EVALUATE response shows the message, sets result 1002 and closes.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.PhotoAdapter;
import com.mv2025.www.api.ConsultApi2;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.QuestionAnswerEvaluatePhotoPresenter;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.ImageCompress;
import com.mv2025.www.utils.ImageCompressor;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class QuestionAnswerEvaluateActivity extends BaseActivity implements
    EasyPermissions.PermissionCallbacks {
  @BindView(R.id.rating_star_solve)
  MaterialRatingBar rating_star_solve;
  @BindView(R.id.rating_star_handle)
  MaterialRatingBar rating_star_handle;
  @BindView(R.id.tv_score_first)
  TextView tv_score_first;
  @BindView(R.id.tv_score_second)
  TextView tv_score_second;
  @BindView(R.id.tv_score)
  TextView tv_score;
  @BindView(R.id.et_content)
  EditText et_content;
  @BindView(R.id.rv_photos)
  RecyclerView rv_photos;
  @BindView(R.id.ll_photos)
  LinearLayout ll_photos;
  @BindView(R.id.tv_photos)
  TextView tv_photos;
  @BindView(R.id.rl_blur)
  RelativeLayout rl_blur;
  @BindView(R.id.commit)
  TextView commit;
  private String questionId;
  /**
   * Sum of both bars' star values, not the doubled numbers shown beside them. It starts at 0 and
   * is sent as it is on submit.
   */
  private float score = 0;
  private PhotoAdapter photoAdapter;
  /**
   * Paths of the compressed copies shown in the strip, rebuilt from selectedPictures after every
   * pick.
   */
  private ArrayList<String> photoPaths = new ArrayList<>();
  /**
   * Source paths the user picked or took with the camera. The selector is capped at five, and
   * every result is compressed again into photoPaths.
   */
  public ArrayList<String> selectedPictures = new ArrayList<>();
  /**
   * File the camera writes to. It is saved in onSaveInstanceState so the path is still known if
   * the activity is recreated before the result returns.
   */
  private String cameraPhotoPath;

  private void initViews() {
    BackButtonListener();
    setTitle(getResources().getString(R.string.evaluate));

    rv_photos.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager
        .HORIZONTAL, false));

    // Shows the starting total of 0 before either bar is touched.
    updateScoreText();

    photoAdapter = new PhotoAdapter(this, photoPaths);
    rv_photos.setAdapter(photoAdapter);
    photoAdapter.setOnPhotoClickListener(new PhotoAdapter.PhotoClickListener() {
      @Override
      public void onPhotoClick(int position) {
        Intent intent = new Intent(QuestionAnswerEvaluateActivity.this,
            PreviewPhotoDeleteActivity.class);
        intent.putStringArrayListExtra("images", photoPaths);
        intent.putExtra("image_position", position);
        // The preview screen answers with result code 1002 and the position to delete, which
        // onActivityResult handles.
        startActivityForResult(intent, 1001);
      }
    });
  }

  private void initRatingListeners() {
    rating_star_solve.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
      @Override
      public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // Each band labels the bar with twice the star value followed by that band's word.
        // Example: 3.5 stars falls in the band above 3 and up to 4, and reads 7.0 followed by its
        // word. Zero stars uses the lowest band.
        if (rating <= 1.0f) {
          tv_score_first.setText((2.0f * rating) + "很差");
        } else if (rating > 1.0f && rating <= 2.0f) {
          tv_score_first.setText((2.0f * rating) + "较差");
        } else if (rating > 2.0f && rating <= 3.0f) {
          tv_score_first.setText((2.0f * rating) + "一般");
        } else if (rating > 3.0f && rating <= 4.0f) {
          tv_score_first.setText((2.0f * rating) + "推荐");
        } else if (rating > 4.0f) {
          tv_score_first.setText((2.0f * rating) + "力荐");
        }


        // Reads the other bar's current value, so changing either bar keeps the sum correct.
        score = rating + rating_star_handle.getRating();
        updateScoreText();
      }
    });

    rating_star_handle.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
      @Override
      public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        if (rating <= 1.0f) {
          tv_score_second.setText((2.0f * rating) + "很差");
        } else if (rating > 1.0f && rating <= 2.0f) {
          tv_score_second.setText((2.0f * rating) + "较差");
        } else if (rating > 2.0f && rating <= 3.0f) {
          tv_score_second.setText((2.0f * rating) + "一般");
        } else if (rating > 3.0f && rating <= 4.0f) {
          tv_score_second.setText((2.0f * rating) + "推荐");
        } else if (rating > 4.0f) {
          tv_score_second.setText((2.0f * rating) + "力荐");
        }

        score = rating + rating_star_solve.getRating();
        updateScoreText();
      }
    });
  }

  private void updateScoreText(){
    //将"："之后、"分"之前的分数部分标红
    int start = "总分：".indexOf("：") + 1;

    String text = "总分：" + score + "分";
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(new TextAppearanceSpan(App.getInstance(), R.style.style_red_color),
        start, text.length() - 1,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_score.setText(spannableString, TextView.BufferType.SPANNABLE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @OnClick({R.id.ll_photos, R.id.commit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_photos:
        hideKeyboard();
        // Picking stops once five photos are shown.
        if (photoPaths.size() < 5) {
          checkPermissionsAndPick();
        }
        break;
      case R.id.commit:
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("content", et_content.getText().toString());
        // A float sum of both bars; for example, 4 and 3.5 send 7.5.
        map.put("score", score);
        map.put("question_id", questionId);
        ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).requestData(ConsultApi2.submitEvaluation(map), "EVALUATE");
        break;
    }
  }

  public void checkPermissionsAndPick() {
    // Both storage read and camera access are needed before the popup. Otherwise they are
    // requested with code 1003, and onPermissionsGranted continues.
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    if (EasyPermissions.hasPermissions(this, perms)) {
      ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).showPhotoPopup();
    } else {
      EasyPermissions.requestPermissions(this, "允许MV2025读取文件", 1003, perms);
    }
  }

  public void openPictureSelector() {
    Intent intent = new Intent(this, SelectPictureActivity.class);
    // The current selection is passed in so the selector starts from it. It returns the full new
    // list, which replaces selectedPictures.
    intent.putExtra("intent_selected_picture", selectedPictures);
    intent.putExtra("MAX_NUM", 5);
    startActivityForResult(intent, 0);
  }

  public void openCamera() {
    boolean mExternalStorageAvailable = false;
    String state = Environment.getExternalStorageState();
    // Without mounted external storage, only an error tip appears and no camera is started.
    if (state.equals(Environment.MEDIA_MOUNTED)) {
      mExternalStorageAvailable = true;
    } else {
      ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).showErrorTip("请插入sd卡");
    }
    if (mExternalStorageAvailable) {
      Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // Names the file by the current time and places it in AppConfig.rootDir, which is created if
      // it is missing.
      String pic_name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA))
          + ".jpg";
      String storageDir = AppConfig.rootDir;
      File dir = new File(storageDir);
      if (!dir.exists())
        dir.mkdirs();
      cameraPhotoPath = storageDir + "/" + pic_name;
      File imageFile = new File(cameraPhotoPath);
      // The authority must match a FileProvider declared with this package name plus the
      // .fileprovider suffix, or getUriForFile throws. The content URI is what lets the camera app
      // write the file.
      Uri imageFileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
          imageFile);
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
      // Request code 23 marks camera results in onActivityResult.
      startActivityForResult(cameraIntent, 23);
    }
  }

  protected QuestionAnswerEvaluatePhotoPresenter newPresenter() {
    mPresenter = new QuestionAnswerEvaluatePhotoPresenter(this);
    return (QuestionAnswerEvaluatePhotoPresenter) mPresenter;
  }

  @Override
  @SuppressLint("NewApi")
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Any other successful request is treated as a selector result, which covers request code 0.
      // The preview screen's 1002 is not RESULT_OK, so it skips this block.
      if (requestCode != 23) {
        //从相册得到图片, 替换选中的图片列表
        selectedPictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
      } else {
        //从拍照得到图片, 添加到选中的图片列表中
        selectedPictures.add(cameraPhotoPath);
      }

      ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).progressDialog.show();
      // The whole selection is compressed again off the main thread. The progress dialog stays up
      // until the UI-thread callback dismisses it.
      new Thread(new CompressPhotosTask(selectedPictures)).start();
    }
    // A delete from the preview removes the same index from both lists, keeping selectedPictures
    // and photoPaths in step position by position.
    if (requestCode == 1001 && resultCode == 1002) {
      int position = data.getIntExtra("image_position", -1);
      if (position != -1) {
        photoPaths.remove(position);
        selectedPictures.remove(position);
        photoAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Compresses each source path off the main thread and hands the new paths back on the UI thread.
   */
  private class CompressPhotosTask implements Runnable {
    private ArrayList<String> paths;

    public CompressPhotosTask(ArrayList<String> paths) {
      this.paths = paths;
    }

    @Override
    public void run() {
      try {
        //压缩照片
        final ArrayList<String> compressed = new ArrayList<>();
        for (String path : paths) {
          ImageCompress imageCompress = new ImageCompress();
          ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
          options.sourcePath = path;
          Bitmap compressedBitmap = imageCompress.compressImage(QuestionAnswerEvaluateActivity.this,
              options);
          // Pictures that yield no bitmap are skipped, so the result can be shorter than the
          // input.
          if (compressedBitmap == null) continue;
          compressed.add(ImageCompressor.compress(path, compressedBitmap, 80));
        }

        // The list and adapter are only changed on the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).progressDialog.dismiss();
            // Old compressed copies are marked for deletion and photoPaths is emptied, so the new
            // results replace the old ones instead of adding to them.
            deleteCachedPhotos();
            photoPaths.addAll(0, compressed);
            photoAdapter.notifyDataSetChanged();
          }
        });
      } catch (Exception e) {
        // Any failure only prints a stack trace, and the UI-thread update is then not posted.
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString("camera_pic_path", cameraPhotoPath);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // EasyPermissions can report a partial grant here, so both permissions are checked again
    // before the popup is shown.
    if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) return;
    ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).showPhotoPopup();
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {

  }

  @Override
  public void onDataSuccess(String tag, Object data) {
    handleResponse(tag, (BaseResponse) data);
  }

  public void handleResponse(String tag, BaseResponse<Object> data) {
    super.onDataSuccess(tag, data);
    switch (tag) {
      case "EVALUATE":
        ((QuestionAnswerEvaluatePhotoPresenter) mPresenter).showSuccessTip(data.getMessage());
        // Result code 1002 tells the calling screen that the evaluation was sent.
        setResult(1002);
        finish();
        break;
    }
  }

  public void showLoading() {
    // Shows the rl_blur overlay; hideLoading sets it to GONE, which also takes it out of the
    // layout.
    rl_blur.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    rl_blur.setVisibility(View.GONE);
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  private void deleteCachedPhotos(){
    for (String path : photoPaths){
      File file = new File(path);
      // deleteOnExit only schedules removal for when the VM ends, so the files stay on disk until
      // then.
      file.deleteOnExit();
    }

    photoPaths.clear();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_answer_evaluate);
    ButterKnife.bind(this);

    if (savedInstanceState != null) {
      // Restores the camera path so that a result arriving after recreation can still be added.
      cameraPhotoPath = savedInstanceState.getString("camera_pic_path");
    }

    Intent intent = getIntent();
    questionId = intent.getStringExtra("question_id");
    initViews();
    initRatingListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Marks the remaining compressed copies for deletion when the screen is destroyed.
    deleteCachedPhotos();
  }
}
