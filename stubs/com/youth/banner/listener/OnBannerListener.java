// Stand-in for com.youth.banner's OnBannerListener (not served by any registry): a click on the banner's page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
