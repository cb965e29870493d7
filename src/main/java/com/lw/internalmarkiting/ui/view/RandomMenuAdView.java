/*
 * Frame that inflates a menu ad layout and, on each attach while AdsApp.enableAds is set, posts
 * one load of a random app through AdsTask.loadRandom. When the load calls back, the container is
 * made visible, filled with that app's content and name, and made clickable through
 * AdUtils.handleRandomAppClick. With ads disabled the whole view is GONE.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lw.internalmarkiting.AdsApp;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.DataManagerImpl;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.utils.AdUtils;

public class RandomMenuAdView extends FrameLayout {
    private DataManager dataManager;
    private Context context;
    private View adContainer;
    private PopAdView popAdView;
    private TextView textViewAppName;

    public RandomMenuAdView(Context context) {
        this(context, null);
    }

    public RandomMenuAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomMenuAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the child gets FrameLayout's default layout
        // parameters rather than those of the layout's root.
        View view = inflate(getContext(), R.layout.layout_menu_random_ad, null);
        addView(view);
        this.context = context;
        this.adContainer = view.findViewById(R.id.adContainer);
        this.popAdView = view.findViewById(R.id.popAdView);
        this.textViewAppName = view.findViewById(R.id.textViewAppName);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is read on every attach, so a change to it takes effect the next time the view
        // enters a window.
        if (AdsApp.enableAds) {
            setVisibility(View.VISIBLE);
            loadMenuAd();
        } else {
            setVisibility(View.GONE);
        }
    }

    private Runnable menuAdLoader = new Runnable() {
        @Override
        public void run() {
            // Created lazily on the first run, then reused by later loads and by the click
            // handler.
            if (dataManager == null) {
                dataManager = new DataManagerImpl(context);
            }
            AdsTask.loadRandom(dataManager, app -> {
                RandomMenuAdView.this.adContainer.setVisibility(VISIBLE);
                RandomMenuAdView.this.popAdView.updateContent(app);
                RandomMenuAdView.this.textViewAppName.setText(app.getAppName());
                RandomMenuAdView.this.adContainer.setOnClickListener(view -> {
                    AdUtils.handleRandomAppClick(context, dataManager, app);
                });
            });
        }
    };

    public void loadMenuAd() {
        // Posting defers the load to the view's message queue; each call runs it once, with no
        // repeat.
        post(menuAdLoader);
    }
}
