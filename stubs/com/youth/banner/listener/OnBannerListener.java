/* Stand-in for the youth Banner 1.4 interface of the same name (not served): told which image was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
