/*
 * Lists search hits, one item_search_result row per SearchResult, grouped under product or company
 * labels. bindResult uses the result's type to pick both the label text and the name getter. The
 * label shows only on the first row of a run of equal types, so results should arrive grouped by
 * type. A result with no type shows its product name with no label handling. Tapping the name
 * reports the row position to the listener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.SearchResult;

import java.util.List;

/**
 * @class describe:搜索结果列表适配器
 */

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    //点击事件
    public OnItemClickListener itemClickListener;
    private Context context;
    //数据集合
    private List<SearchResult> results;


    public SearchResultAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, viewGroup, false);
        return new SearchResultViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder searchResultViewHolder, int position) {
        bindResult(searchResultViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    //供调用者设置点击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Runs for every row the RecyclerView binds. The label text and visibility are recomputed from
     * this row and the one before it.
     */
    public void bindResult(SearchResultViewHolder holder, final int position) {

        //搜索结果项目
        SearchResult result = results.get(position);

        //存在type
        if (result.getType() != null) {
            //产品
            if (result.getType().equals("product")) {
                //刷新类型
                holder.typeText.setText("产品");
                //刷新名称
                holder.nameText.setText(result.getProduct_name());
            }
            //公司
            else if (result.getType().equals("merchant")) {
                //刷新类型
                holder.typeText.setText("公司");
                //刷新名称
                holder.nameText.setText(result.getMerchant_name());
            }

            // getType is non-null in this branch. The previous row's type may be null, which
            // equals counts as a mismatch, so the label shows. For example, types [product,
            // product, merchant] show the label on rows 0 and 2 and hide it on row 1.
            if (position == 0 || !result.getType().equals(results.get(position - 1).getType())) {
                //第一项或者不与上一项相同
                holder.typeText.setVisibility(View.VISIBLE);
            } else {
                //与上一项相同
                holder.typeText.setVisibility(View.GONE);
            }
        } else {
            //不存在type
            //刷新名称
            holder.nameText.setText(result.getProduct_name());
        }

        //名称点击事件
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name text is clickable. The listener receives the position captured at
                // bind time and must be set before a tap.
                itemClickListener.onItemClick(position);
            }
        });
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //ViewHolder
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView typeText;

        /**
         * Finds the name and type views in item_search_result once per holder.
         */
        public SearchResultViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.tv_result);
            typeText = view.findViewById(R.id.tv_type);
        }
    }
}
