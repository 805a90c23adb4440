/*
 * Shows salesman cards, one item_salesman row per SalesmanBean, with name, up to two labels, a
 * message and an avatar. bindSalesman fills each row and hides the real-name view. The avatar and
 * the whole row both report the same position to the OnItemClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.SalesmanBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * @class describe:业务员适配器
 */

public class SalesmanAdapter extends RecyclerView.Adapter<SalesmanAdapter.SalesmanViewHolder> {
    private Context context;
    private View itemView;
    //数据集合
    private List<SalesmanBean> salesmen;
    //业务员点击事件接口
    public OnItemClickListener itemClickListener;
    //回调接口
    public SalesmanCallback callback;


    /**
     * Keeps the caller's list by reference, so later changes to it show after the adapter is
     * notified.
     */
    public SalesmanAdapter(Context context, List<SalesmanBean> salesmen) {
        this.context = context;
        this.salesmen = salesmen;
    }

    //提供点击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //提供回调设置
    public void setCallback(SalesmanCallback callback) {
        this.callback = callback;
    }


    //业务员点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //回调接口
    public interface SalesmanCallback {
    }

    @Override
    public SalesmanAdapter.SalesmanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_salesman, viewGroup, false);
        return new SalesmanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SalesmanAdapter.SalesmanViewHolder viewHolder, int position) {
        //填充数据
        bindSalesman(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.salesmen.size();
    }

    /**
     * Every branch below sets visibility explicitly, because holders are reused and a row could
     * otherwise keep a previous salesman's tags.
     */
    public void bindSalesman(SalesmanViewHolder viewHolder, final int position) {
        //业务员名片
        final SalesmanBean salesman = this.salesmen.get(position);

        //刷新姓名
        viewHolder.name.setText(salesman.getName());

        //真实姓名始终隐藏
        salesman.isIs_audit();
        // Hidden on every bind, whatever the bean holds.
        viewHolder.realName.setVisibility(View.GONE);

        List<String> labels = salesman.getLabel();
        // A null or empty label list hides both tags. INVISIBLE rather than GONE keeps their space
        // in the layout.
        if (labels == null || labels.isEmpty()) {
            viewHolder.tag1.setVisibility(View.INVISIBLE);
            viewHolder.tag2.setVisibility(View.INVISIBLE);
        } else {
            //如果用户标签存在
            if (labels.get(0) != null && !labels.get(0).equals("")) {
                // Shown only for a non-null, non-empty first label. An empty string in slot 0
                // leaves tag1 invisible while tag2 may still show.
                viewHolder.tag1.setVisibility(View.VISIBLE);
                viewHolder.tag1.setText(labels.get(0));
            } else {
                viewHolder.tag1.setVisibility(View.INVISIBLE);
            }

            // The size check keeps a one-element list from indexing past its end. For example,
            // labels ["A"] or ["A", ""] show only tag1, and ["A", "B"] shows both.
            if (labels.size() > 1 && labels.get(1) != null && !labels.get(1).equals("")) {
                viewHolder.tag2.setVisibility(View.VISIBLE);
                viewHolder.tag2.setText(labels.get(1));
            } else {
                viewHolder.tag2.setVisibility(View.INVISIBLE);
            }
        }

        //刷新留言
        viewHolder.intro.setText(salesman.getWords());

        //刷新头像
        ImageLoader2.with(viewHolder.avatar).load(
                salesman.getAvatar(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        //头像点击事件
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar tap reports the same position as the row tap below. The listener must
                // be set before either can be tapped.
                itemClickListener.onItemClick(position);
            }
        });
        //整项点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    //业务员的Holder
    public class SalesmanViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView avatar;
        private TextView name;
        private TextView realName;
        private TextView tag1;
        private TextView tag2;
        private TextView intro;

        /**
         * Looks each view up once in item_salesman. The name and real-name views have separate
         * ids, so hiding one does not affect the other.
         */
        public SalesmanViewHolder(View itemView) {
            super(itemView);

            this.avatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            this.name = (TextView) itemView.findViewById(R.id.tv_salesman_name);
            this.realName = (TextView) itemView.findViewById(R.id.tv_real_name);
            this.tag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            this.tag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            this.intro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }
}
