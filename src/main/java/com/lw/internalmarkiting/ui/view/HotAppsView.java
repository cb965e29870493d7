/*
 * Menu tile that shows a count of promoted apps and opens HotAppsActivity when tapped. Each time
 * it is attached, it hides itself if ads are off; otherwise it refreshes the count through
 * AdsTask, using a DataManagerImpl created on the first load. If the reported hot-app count is
 * above zero it shows the all-app count. Otherwise it hides and then counts apps as loadAds
 * delivers them, showing itself on the first one.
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
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.AdsTask;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;

public class HotAppsView extends FrameLayout {

    /**
     * Created on the first loadHotApps call and reused afterwards.
     */
    private DataManager dataManager;
    final TextView textViewHotAppCount;
    private Context context;

    public HotAppsView(Context context) {
        this(context, null);
    }

    public HotAppsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotAppsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View rootView = inflate(getContext(), R.layout.layout_menu_hot_apps, null);

        addView(rootView);

        textViewHotAppCount = rootView.findViewById(R.id.textViewHotAppCount);

        // The whole inflated layout acts as the button.
        rootView.setOnClickListener(v -> HotAppsActivity.start(context));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (AdsApp.enableAds) {
            setVisibility(VISIBLE);
            // Runs on every attach, so detaching and re-attaching the view queries the counts
            // again.
            loadHotApps();
        } else {
            setVisibility(GONE);
        }

    }

    public void loadHotApps() {
        if (dataManager == null) {
            dataManager = new DataManagerImpl(context);
        }

        AdsTask.getHotAppCount(dataManager, hotAppCount -> {

            if (hotAppCount > 0) {
                AdsTask.getAllAppCount(dataManager, allAppCount -> {
                    setVisibility(VISIBLE);
                    textViewHotAppCount.setText(String.valueOf(allAppCount));
                });

            } else {
                setVisibility(GONE);
                AdsTask.loadAds(dataManager, new LoadHotAppCallback() {
                    // The counter belongs to this callback, so each loadAds call starts from zero.
                    // For example, three onAppLoaded calls display 1, then 2, then 3.
                    int count;

                    @Override
                    public void onAppLoaded(HotApp hotApp) {
                        count++;
                        setVisibility(VISIBLE);
                        textViewHotAppCount.setText(String.valueOf(count));
                    }
                });
            }
        });


    }
}
