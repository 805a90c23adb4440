// Stand-in for com.youth.banner's ImageLoaderInterface (not served by any registry): makes a page's view and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
