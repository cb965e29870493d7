/*
 * PopAdView that, while attached, loads a random app every ten seconds, shows it, and makes a
 * click open it through AdUtils.handleRandomAppClick. Attaching starts the loop, and detaching
 * removes the pending run, which stops it.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.DataManagerImpl;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.ui.utils.AdUtils;

public class RandomPopAdView extends PopAdView {
    /**
     * 10 * 1000 = 10,000 ms between loads.
     */
    private static final int AD_DELAY_MILLIS = 10 *1000;
    private DataManager dataManager;
    private Context context;

    public RandomPopAdView(Context context) {
        this(context, null);
    }

    public RandomPopAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomPopAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(randomAdLoader);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the self-reposting runnable would keep firing after the view leaves the
        // window.
        removeCallbacks(randomAdLoader);
    }

    private Runnable randomAdLoader = new Runnable() {
        @Override
        public void run() {
            // Created on the first run and shared by every later load and click.
            if (dataManager == null) {
                dataManager = new DataManagerImpl(context);
            }
            // The next run is scheduled whatever this load does; for example, a view attached at 0
            // s starts loads at about 0, 10 and 20 s until detached.
            AdsTask.loadRandom(dataManager, app -> {
                RandomPopAdView.this.updateContent(app);
                RandomPopAdView.this.setOnClickListener(v -> AdUtils.handleRandomAppClick(context, dataManager, app));
            });
            // Reschedule so the shown ad keeps rotating while attached
            postDelayed(randomAdLoader, AD_DELAY_MILLIS);
        }
    };
}
