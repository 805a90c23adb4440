/*
 * Feeds a list of image URLs to an AdapterView through the BaseAdapter API, one preview per URL.
 * getView reuses a passed-in row when there is one and keeps its RoundedImageView in the view's
 * tag. It then resizes the image view and starts the load for that URL.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ImagePreviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageUrls;

    public ImagePreviewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImagePreviewHolder holder = null;
        // A new row is inflated only when no recycled view is supplied; the holder stored as the
        // tag saves the lookup when the row is reused.
        if(view == null){
            holder = new ImagePreviewHolder();
            view = View.inflate(context, R.layout.item_add_product_image_preview, null);
            holder.imageView = (RoundedImageView) view.findViewById(R.id.id_card);
            view.setTag(holder);
        }else{
            holder = (ImagePreviewHolder) view.getTag();
        }

        ViewGroup.LayoutParams para = holder.imageView.getLayoutParams();
        // The height is set to 0.56 of the current layout width, so a width of 400 gives a height
        // of 224.
        para.height = (int) (para.width*0.56);
        holder.imageView.setLayoutParams(para);
        String url = imageUrls.get(i);
        ImageLoader2 loader = ImageLoader2.with(holder.imageView);
        // Memory and disk caching are both turned off, so every bind fetches the image again;
        // Integer.MIN_VALUE for both sizes is Glide's original-size value.
        loader.load(url, loader.createOptions(R.color.line_color,R.color.line_color)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE));
        return view;
    }

    class ImagePreviewHolder{
        private RoundedImageView imageView;
    }
}
