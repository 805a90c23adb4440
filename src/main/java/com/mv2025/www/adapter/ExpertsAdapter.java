/*
 * Feeds a ViewPager one card per DiscoveryExpertsBean. Each page is inflated and filled when
 * requested, added to the container and returned as its own page key. isViewFromObject therefore
 * compares by identity, and destroyItem removes that same view when the pager discards the page.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.DiscoveryExpertsBean;

import java.util.List;

/**
 * Pages of the discovery experts carousel, one card each with avatar, name, identity and profile.
 */
public class ExpertsAdapter extends PagerAdapter {

    private Context context;
    private List<DiscoveryExpertsBean> experts;

    public ExpertsAdapter(Context context, List<DiscoveryExpertsBean> experts) {
        this.context = context;
        this.experts = experts;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return experts == null ? 0 : experts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is enough to
        // match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DiscoveryExpertsBean expert = experts.get(position);
        // Not attached during inflation; the view is added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_experts, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(expert.getUser_name());
        ((TextView) view.findViewById(R.id.tv_identity)).setText(expert.getIdentity());
        ((TextView) view.findViewById(R.id.tv_profile)).setText(expert.getProfile());
        ImageLoader2.with((ImageView) view.findViewById(R.id.iv_avatar)).load(expert.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so casting and removing it
        // detaches exactly that page.
        container.removeView((View) object);
    }
}
