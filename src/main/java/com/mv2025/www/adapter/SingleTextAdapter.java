/*
 * Displays a list of strings as single TextView rows with no click handling, reading the caller's
 * list by reference so its size is the item count.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;

import java.util.List;

public class SingleTextAdapter extends RecyclerView.Adapter<SingleTextAdapter.SingleTextViewHolder> {

    private List<String> texts;
    private Context context;

    public SingleTextAdapter(Context context, List<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public SingleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root width and height are not applied
        // and the layout manager supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_text,null);
        return new SingleTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleTextViewHolder holder, int position) {
        String text = texts.get(position);
        holder.textView.setText(text);
    }


    @Override
    public int getItemCount() {
        return texts.size();
    }

    /**
     * Caches the tv_content lookup once per inflated row.
     */
    public class SingleTextViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public SingleTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
