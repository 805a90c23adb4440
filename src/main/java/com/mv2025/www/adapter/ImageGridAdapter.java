/*
 * Feeds a grid of image URLs, loading each through ImageLoader2 with the app's line placeholder
 * options and reusing item views through a holder kept in the tag. A tap reports the image index
 * to ImageClickListener, which must be set before any tap. When the hosting context is
 * AuditProductActivity, each image's height is set from its layout width.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.ui.activity.AuditProductActivity;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;
    /**
     * Set via setImageClickListener; the row adapters wrap it to add their own row position.
     */
    public ImageClickListener imageClickListener;
    public ImageGridAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setImageClickListener(ImageClickListener imageClickListener){
        this.imageClickListener =imageClickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // Inflates only when there is no recycled view; later calls reuse the holder from the tag.
        if(convertView == null ){
            holder = new ImageViewHolder();
            convertView = View.inflate(context, R.layout.item_audit_image, null);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }else{
            holder = (ImageViewHolder) convertView.getTag();

        }
        String url = images.get(position);
        if(context instanceof AuditProductActivity){
            // 图片高度按自身宽度的0.56倍设置

            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            // A layout width of 200 gives (int) 112.0 = 112; the cast truncates any fraction.
            layoutParams.height = (int) (layoutParams.width*0.56);
            holder.image.setLayoutParams(layoutParams);
        }



        // Loaded on every call so a reused view switches to this position's URL.
        ImageLoader2.with(holder.image).load(url, App.getInstance().getImageOptions().getLinePlaceholderOptions());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index in images, matching the order the grid shows.
                imageClickListener.onImageClick(position);
            }
        });

        return convertView;
    }


    class ImageViewHolder{
        ImageView image;

    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }
}
