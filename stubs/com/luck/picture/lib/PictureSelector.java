// Stand-in for LuckSiege's PictureSelector v2 (not served by any registry; the real one is a gallery and camera
// UI): a selection request starts the system's content picker for a result, and obtainMultipleResult reads the
// chosen media back from the result Intent, from its PictureConfig.EXTRA_RESULT_SELECTION list (so a run or a
// test can hand files in) or else from the picked URI; after a crop request each one's own file is its cut. The
// preview opens a web address in a viewer app.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;
    final Fragment fragment;
    /** Whether the last selection request asked for a crop; nothing is cropped, the chosen file is the cut. */
    static boolean enableCrop;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The style of the preview screen. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        // A local path opens nothing here, unlike the real preview, which shows local files too.
        if (path != null && path.startsWith("http")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
        }
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        if (data.hasExtra(PictureConfig.EXTRA_RESULT_SELECTION)) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            String type = data.getType() == null ? "image/jpeg" : data.getType();
            result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(), 0,
                    type.startsWith("video") ? 2 : 1, type));
        }
        for (LocalMedia media : result) {
            if (enableCrop) media.setCutPath(media.getPath());
        }
        return result;
    }
}
