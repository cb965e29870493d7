/*
 * Frame layout that, when ads are enabled at construction, requests a unified native ad for the
 * configured native unit. When the ad arrives, it inflates a NativeAdTemplateView layout, gives it
 * a transparent main background, binds the ad and adds the layout as a child. Nothing shows until
 * the loader's callback fires, and with ads disabled no request is made.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.lw.internalmarkiting.AdsApp;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ads.RequestHelper;

public class NativeAdContainerView extends FrameLayout {

    public NativeAdContainerView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdContainerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdContainerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!AdsApp.enableAds) {
            return;
        }

        init(context);
    }

    private void init(Context context) {

        AdLoader.Builder builder = new AdLoader.Builder(context, AdsApp.nativeAdId)
                .forUnifiedNativeAd(ad -> {

                    // Inflated with a null parent, so addView gives the root default FrameLayout
                    // layout params.
                    View rootView = inflate(getContext(), R.layout.layout_native_ad_container, null);

                    NativeAdTemplateView template = rootView.findViewById(R.id.adView);

                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.TRANSPARENT))
                            .build();


                    template.setStyles(styles);
                    template.setNativeAd(ad);

                    // Each delivered ad adds a new child rather than replacing an earlier one.
                    addView(rootView);
                });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(RequestHelper.getAdRequest());
    }
}
