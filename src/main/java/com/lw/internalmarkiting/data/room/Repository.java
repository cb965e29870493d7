package com.lw.internalmarkiting.data.room;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

public interface Repository {

    /**
     * Load the hot apps from database which are set for
     * view HOT APPS
     * */
    void loadHotApps(LoadHotAppCallback callback);

    /**
     * Load random hot apps from database
     * to show in random popup
     * */
    void loadRandom(LoadHotAppCallback callback);

    /**
     * Add the hot apps into database
     * */
    void addHotApp(HotApp app);

    /**
     * Get the number of hot apps stored
     * inside the database
     * */
    void getHotAppCount(SingleValueCallback<Integer> callback);

    /**
     * Get the number of all apps stored
     * inside the database
     * */
    void getAllAppCount(SingleValueCallback<Integer> callback);

    /**
     * Load All apps from database Regardless of
     * Hot or Random
     * */
    void loadAllApps(DownloadHotAppCallback callback);
}
