/*
 * Image view that starts a zoom-in animation as soon as it is built and then alternates between
 * zoom-in and zoom-out with no end. Each animation's end listener starts the other one, so the
 * loop needs no timer and keeps going for as long as the view runs its animation.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.lw.internalmarkiting.R;

public class AnimatingAdView extends AppCompatImageView {

    public AnimatingAdView(Context context) {
        this(context, null);
    }

    public AnimatingAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatingAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Animation zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoomin);
        Animation zoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

        // The listener is attached after startAnimation, which still works because the animation
        // can only end on a later frame, after the constructor returns.
        startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hands off to zoomOut, whose own listener starts zoomIn again, closing the loop.
                startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
