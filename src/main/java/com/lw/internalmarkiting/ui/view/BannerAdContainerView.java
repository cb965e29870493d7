/*
 * Frame layout that builds a standard-size banner AdView for the configured banner unit when ads
 * are enabled app-wide. It loads the banner with the shared request from RequestHelper and adds it
 * as a child; with ads disabled the container stays empty.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lw.internalmarkiting.AdsApp;
import com.lw.internalmarkiting.ads.RequestHelper;

public class BannerAdContainerView extends FrameLayout {

    public BannerAdContainerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdContainerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdContainerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        // The flag is read once, at construction, so turning ads on later does not add a banner to
        // a view that already exists.
        if (!AdsApp.enableAds) {
            return;
        }

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdsApp.bannerAdId);
        adView.loadAd(RequestHelper.getAdRequest());

        addView(adView);
    }
}
