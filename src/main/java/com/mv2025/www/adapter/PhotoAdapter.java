/*
 * Shows each photo source string as a thumbnail loaded through ImageLoader2, using a line
 * placeholder while it loads. A tap on the image reports the position it was bound at to an
 * optional listener. The adapter only displays the list; adding or removing photos is left to the
 * owner, which then notifies.
 */
package com.mv2025.www.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;

import java.util.List;

/**
 * The photos a user picked for a report or an evaluation, one thumbnail each; a tap reports its
 * position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Activity activity;
    /**
     * Each entry is passed straight to the image loader as the source to load.
     */
    private List<String> photos;
    private PhotoClickListener photoClickListener;

    public PhotoAdapter(Activity activity, List<String> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_audit_image, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // The placeholder options give an empty thumbnail a line-style placeholder while loading.
        ImageLoader2.with(holder.image).load(photos.get(position), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        // The listener is on the image itself, so only the thumbnail area reacts to a tap.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoClickListener != null) {
                    photoClickListener.onPhotoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read without a null check, so a list must be given at construction.
        return photos.size();
    }

    public interface PhotoClickListener {
        void onPhotoClick(int position);
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
