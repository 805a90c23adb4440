/*
 * Shows PDF entries in the item_pdf layout with name, time and check count, and adds state for
 * each row: whether the file has been downloaded and whether it is related to a product. Three
 * separate listeners receive clicks by position: one for the whole row, one for the relate label
 * and one for the download label. RecyclerView's create and bind callbacks pass straight to
 * createItemView and bindItem, and each bind re-sets every view's visibility so that recycled
 * holders show the current row's state.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.PdfBean;
import com.mv2025.www.utils.CountFormatter;

import java.util.List;

public class PdfManageAdapter extends RecyclerView.Adapter {

    private List<PdfBean> pdfs;
    private Context context;
    /**
     * Each of these three listeners must be set before the matching view is clicked, because the
     * handlers call them with no null check.
     */
    private OnPdfItemClickListener itemListener;
    public OnRelateClickListener relateListener;
    public OnDownloadClickListener downloadListener;

    public PdfManageAdapter(Context context, List<PdfBean> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
    }

    public PdfManageViewHolder createItemView(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false);
        return new PdfManageViewHolder(convertView);
    }

    public void setDownloadListener(OnDownloadClickListener listener) {
        this.downloadListener = listener;
    }

    public void setItemListener(OnPdfItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setRelateListener(OnRelateClickListener listener) {
        this.relateListener = listener;
    }

    public void bindItem(PdfManageViewHolder holder, final int position) {

        PdfBean bean = pdfs.get(position);
        holder.nameView.setText(bean.getPdf_name());
        holder.timeView.setText(bean.getCreate_time());
        holder.checkView.setText(CountFormatter.format(bean.getCheckCount()));

        // Exactly one of the download and downloaded views is visible. A file that is already
        // downloaded shows downloadedView and hides the clickable downloadView.
        if (bean.isIs_downloaded()) {
            holder.downloadedView.setVisibility(View.VISIBLE);
            holder.downloadView.setVisibility(View.GONE);
        } else {
            holder.downloadedView.setVisibility(View.GONE);
            holder.downloadView.setVisibility(View.VISIBLE);
        }

        // The relate label is shown only for related files. When it is GONE it takes no touches,
        // so its click listener cannot fire.
        if (bean.isIs_related()) {
            holder.relateView.setVisibility(View.VISIBLE);
        } else {
            holder.relateView.setVisibility(View.GONE);
        }


        // All three handlers capture the position from this bind and report only that index, not
        // the PdfBean.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(position);
            }
        });

        holder.relateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relateListener.onRelateClick(position);
            }
        });

        // This is attached even when the row is already downloaded, but downloadView is GONE then,
        // so the click can only happen on rows that are not downloaded.
        holder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadListener.onDownloadClick(position);
            }
        });

    }

    public interface OnDownloadClickListener {
        void onDownloadClick(int position);
    }

    public interface OnRelateClickListener {
        void onRelateClick(int position);
    }

    public interface OnPdfItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {

        // The list must not be null, because its size is read directly.
        return pdfs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((PdfManageViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        return createItemView(parent, i);
    }

    public class PdfManageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerView;
        TextView nameView;
        TextView timeView;
        TextView relateView;
        TextView downloadView;
        TextView downloadedView;
        TextView checkView;


        public PdfManageViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            checkView = itemView.findViewById(R.id.tv_check);
            relateView = itemView.findViewById(R.id.tv_relate_product);
            downloadView = itemView.findViewById(R.id.tv_download);
            downloadedView = itemView.findViewById(R.id.tv_downloaded);
        }


    }

}
