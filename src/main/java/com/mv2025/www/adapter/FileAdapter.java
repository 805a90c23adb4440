/*
 * Binds each FileInfo to a row showing its name and a human-readable size. The path line is either
 * shown on every row or on none, depending on a flag fixed at construction. A row tap goes to an
 * optional listener with the bound position, and the list must be non-null because its size is
 * read directly.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.FileInfo;

import java.util.List;

/**
 * Rows of local files (name and size, and the path when showPath is set); a tap reports the row.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private Context context;
    private List<FileInfo> files;
    /**
     * Set once at construction and applied to every row; there is no setter to change it later.
     */
    private boolean showPath;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public FileAdapter(Context context, List<FileInfo> files, boolean showPath) {
        this.context = context;
        this.files = files;
        this.showPath = showPath;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, final int position) {
        FileInfo file = files.get(position);
        holder.nameText.setText(file.getName());
        // Formatter.formatFileSize turns the byte count into a short localized string. For
        // example, 2048 bytes shows as about 2 kB, in the device's locale and unit convention.
        holder.sizeText.setText(Formatter.formatFileSize(context, file.getSize()));
        // Set on every bind, even when hidden, so a recycled holder never carries an earlier row's
        // path.
        holder.pathText.setText(file.getPath());
        // GONE frees the line's space rather than leaving a blank gap.
        holder.pathText.setVisibility(showPath ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read without a null check, so a list must be given at construction.
        return files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, sizeText, pathText;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            pathText = (TextView) itemView.findViewById(R.id.tv_path);
        }
    }
}
