// Stand-in for LuckSiege's PictureSelector v2 PictureFileUtils (not served by any registry): the real one deletes
// the compressed and cropped copies in its cache folder; the stand-in makes no copies, so there is nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
    }
}
