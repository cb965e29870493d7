/*
 * Frame layout that shows one promoted app's image and pops out and back in whenever its content
 * is updated. updateContent loads the app's image URL into the inner ImageView with GlideHelper.
 * It shows the ad root only after the image arrives and hides it on failure, then plays the
 * pop-out animation on the whole view followed by pop-in. Both animations are loaded once in the
 * constructor and reused on every update.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.data.model.HotApp;

public class PopAdView extends FrameLayout {

    private ImageView imageView;
    private final Animation popOut;
    private final Animation popIn;
    private View rootAd;

    public PopAdView(Context context) {
        this(context, null);
    }

    public PopAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = inflate(getContext(), R.layout.layout_pop_ad, null);
        addView(rootView);
        imageView = rootView.findViewById(R.id.imageView);
        rootAd = rootView.findViewById(R.id.rootAd);

        popOut = AnimationUtils.loadAnimation(context, R.anim.pop_out);
        popIn = AnimationUtils.loadAnimation(context, R.anim.pop_in);

    }

    /**
     * Plays popOut now, and its end listener starts popIn. Because popIn's listener does nothing,
     * the sequence runs once per call rather than looping.
     */
    private void animateAd() {

        if (popOut != null) {

            startAnimation(popOut);


            // Interpolator and listener are set right after startAnimation, which is still in time
            // because the animation only runs from the next frame.
            popOut.setInterpolator(new AccelerateDecelerateInterpolator());
            popOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startAnimation(popIn);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

        if (popIn != null) {

            popIn.setInterpolator(new AccelerateDecelerateInterpolator());
            popIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }

    public void updateContent(HotApp app) {


        // Visibility follows the image result asynchronously, while the animation below starts at
        // once whether or not the image has loaded.
        GlideHelper.load(getContext(), app.getImageUrl(), imageView, new GlideHelper.CallBack() {
            @Override
            public void onSuccess() {
                rootAd.setVisibility(VISIBLE);
            }

            @Override
            public void onFailed() {
                rootAd.setVisibility(GONE);
            }
        });
        animateAd();
    }


}
