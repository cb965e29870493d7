/*
 * A text view that renders a native ad by its headline alone; setStyles and setNativeAd touch
 * different properties, so they may come in either order.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a native ad's headline in the style it is given.
 */
public class NativeAdTemplateView extends AppCompatTextView {

    public NativeAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A style built without withMainBackgroundColor gives null, which clears the background.
     */
    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.getMainBackgroundColor());
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setText(nativeAd.getHeadline());
    }
}
