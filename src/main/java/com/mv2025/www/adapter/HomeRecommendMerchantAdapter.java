/*
 * A BaseAdapter that shows merchant logos from a list of beans and reuses recycled views through a
 * tag-stored holder. Each getView loads the logo through ImageLoader2 with the app's placeholder
 * options and shows a mark image when the bean has a banner. It shows a self-owned or agent badge
 * only when the hosting context is CompanyDetailActivity. Taps go to an optional listener as the
 * row position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.HomeRecommendMerchantBean;
import com.mv2025.www.ui.activity.CompanyDetailActivity;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * Function: 推荐商户适配器
 */
public class HomeRecommendMerchantAdapter extends BaseAdapter {

    private Context context;
    private List<HomeRecommendMerchantBean> merchants;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public HomeRecommendMerchantAdapter(Context context, List<HomeRecommendMerchantBean> merchants) {
        this.context = context;
        this.merchants = merchants;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return merchants.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so callers get the live object held in the shared list.
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the merchant.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        MerchantViewHolder holder;
        // A new row is inflated once, and its child lookups are stored in the view tag; recycled
        // rows read the tag back and skip the findViewById calls.
        if (convertView == null) {
            holder = new MerchantViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_merchant, parent, false);
            holder.logo = (RoundedImageView) view.findViewById(R.id.iv_merchant);
            holder.markImage = (ImageView) view.findViewById(R.id.iv_mark);
            holder.typeImage = view.findViewById(R.id.iv_type);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MerchantViewHolder) view.getTag();
        }

        final HomeRecommendMerchantBean bean = merchants.get(position);

        //设置Logo
        ImageLoader2.with(holder.logo).load(bean.getLogo_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());

        // A new listener is set on every bind and replaces the one from the row this view showed
        // before, so the tap reports the current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes the listener optional here, unlike in several other
                // adapters.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        //是否有banner图
        holder.markImage.setVisibility(bean.isIs_banner() ? View.VISIBLE : View.GONE);

        //公司详情代理商标记
        if (context instanceof CompanyDetailActivity) {
            holder.typeImage.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as an own brand and every other value gets the
            // agent icon; getIs_proprietary must not return null at this point.
            if (bean.getIs_proprietary().equals("1")) {
                //自有
                holder.typeImage.setBackgroundResource(R.drawable.icon_brand_self);
            } else {
                //代理
                holder.typeImage.setBackgroundResource(R.drawable.icon_brand_agent);
            }
        } else {
            // Outside CompanyDetailActivity the badge is hidden, so a reused view never shows a
            // stale one.
            holder.typeImage.setVisibility(View.GONE);
        }

        return view;
    }

    private class MerchantViewHolder {
        RoundedImageView logo;
        ImageView markImage;
        ImageView typeImage;
    }
}
