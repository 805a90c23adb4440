// Stand-in for LuckSiege's PictureSelector v2 PictureConfig (not served by any registry).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1, MULTIPLE = 2, CHOOSE_REQUEST = 188;
    /** The result Intent's extra holding the chosen media (a serialized List of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
