/*
 * Style for a NativeAdTemplateView, filled through the nested Builder; build returns the very
 * instance the builder keeps changing, so later with calls also alter a style already built.
 */
package com.lw.internalmarkiting.ui.view;

import android.graphics.drawable.ColorDrawable;

/**
 * The look of a NativeAdTemplateView.
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
