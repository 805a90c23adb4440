/*
 * Shows picked image paths as thumbnails, each with a delete button, in a BaseAdapter. A delete
 * tap passes the row position to the listener, and the caller is left to remove the path from the
 * shared list and refresh. Images load from the path on each bind without Glide caching.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.ui.activity.ProductAddActivity;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * Function: 身份证、营业执照图片适配器
 */
public class IdCardAdapter extends BaseAdapter {

    private Context context;
    private List<String> paths;
    /**
     * This field is only read within this class, so the delete button is always visible.
     */
    private boolean deleteVisible = true;

    public IdCardAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers must index paths
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        IdCardViewHolder holder;

        if (convertView == null) {
            holder = new IdCardViewHolder();
            // With a null root, the layout's own root layout_ attributes are not applied as layout
            // params.
            view = View.inflate(context, R.layout.item_id_card, null);
            holder.image = (RoundedImageView) view.findViewById(R.id.id_card);
            holder.deleteButton = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IdCardViewHolder) view.getTag();
        }

        //产品发布广告，营业执照，图片高度降低
        if (context instanceof ProductAddActivity) {
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = (int) (params.width * 0.56);
            holder.image.setLayoutParams(params);
        }

        final String filePath = paths.get(position);
        ImageLoader2 loader = ImageLoader2.with(holder.image);
        //原图尺寸
        loader.load(filePath, loader.createOptions(R.color.line_color, R.color.line_color).centerCrop().skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so a listener must be set before any delete tap; the
                // position is the one captured at bind time.
                listener.onItemClick(position);
            }
        });
        holder.deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        return view;
    }

    class IdCardViewHolder {
        private RoundedImageView image;
        private TextView deleteButton;
    }
}
