/*
 * Shows a list of PDF entries with name, creation time and check count, and passes a click on a
 * row to an OnPdfClickListener by position. RecyclerView's create and bind callbacks pass straight
 * to createItemView and bindItem. It inflates the same item_pdf layout as PdfManageAdapter. The
 * holder also looks up the relate and download views, but bindItem leaves them as the layout
 * defines them.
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

public class PdfListAdapter extends RecyclerView.Adapter {

    private List<PdfBean> pdfs;
    private Context context;
    /**
     * Must be set through setClickListener before any row is clicked, because the click handler
     * calls it with no null check.
     */
    private OnPdfClickListener listener;

    public PdfListAdapter(Context context, List<PdfBean> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
    }

    public PdfViewHolder createItemView(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false);
        return new PdfViewHolder(convertView);
    }

    public void setClickListener(OnPdfClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(PdfViewHolder holder, final int position) {

        PdfBean bean = pdfs.get(position);
        holder.nameView.setText(bean.getPdf_name());
        holder.timeView.setText(bean.getCreate_time());
        // The raw check count is passed through CountFormatter.format before display, rather than
        // shown as a plain number.
        holder.checkView.setText(CountFormatter.format(bean.getCheckCount()));

        // The position is captured when the row is bound, so the listener gets the index the row
        // had at that bind.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });


    }

    public interface OnPdfClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {

        // The list must not be null, because its size is read directly.
        return pdfs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((PdfViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemView(parent, i);
    }

    /**
     * Finds every view in item_pdf once, when the holder is built, so binding only sets text and
     * listeners.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerView;
        TextView nameView;
        TextView timeView;
        TextView relateView;
        TextView downloadView;
        TextView downloadedView;
        TextView checkView;


        public PdfViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            relateView = itemView.findViewById(R.id.tv_relate_product);
            downloadView = itemView.findViewById(R.id.tv_download);
            downloadedView = itemView.findViewById(R.id.tv_downloaded);
            checkView = itemView.findViewById(R.id.tv_check);

        }
    }

}
