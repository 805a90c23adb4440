/*
 * A BaseAdapter that shows each string in items as a card image URI, loaded through ImageLoader2
 * with caching turned off. It has a delete button per card that appears only in edit mode. Row
 * views are reused through a holder kept in the view's tag. setEditable only takes effect in
 * getView calls made after it. Tapping delete reports the row position to the OnDeleteListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class IdCardAdapter2 extends BaseAdapter {

    private Context context;
    private List<String> items;
    public OnDeleteListener deleteListener;
    public void setOnDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    private boolean editable = false;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public IdCardAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers read the backing list
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if(convertView==null){
            // A new row is inflated only when there is no view to reuse. Its holder is stored as
            // the tag for later calls.
            convertView = View.inflate(context, R.layout.item_id_card,null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.id_card);
            holder.deleteButton = convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        String uriStr = items.get(position);
        // Card image height is 0.56 of its width
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // The width comes from the layout params. For example, a width of 500 px gives a height of
        // 280 px after truncation.
        layoutParams.height = (int) (layoutParams.width*0.56);
        holder.imageView.setLayoutParams(layoutParams);

        ImageLoader2 imageLoader = ImageLoader2.with(holder.imageView);
        // Placeholder and error both use line_color. Memory and disk caches are skipped, so each
        // bind loads the URI again. Integer.MIN_VALUE for both sizes is Glide's value for loading
        // at the original size.
        imageLoader.load(uriStr, imageLoader.createOptions(R.color.line_color,R.color.line_color).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE));

        if(editable){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a reused row reports its current position.
        // deleteListener must be set before the button is tapped.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDelete(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the image and delete views so a reused row skips findViewById.
     */
    class ViewHolder {
        private RoundedImageView imageView;
        private TextView deleteButton;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
