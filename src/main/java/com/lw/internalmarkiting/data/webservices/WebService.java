package com.lw.internalmarkiting.data.webservices;

public interface WebService{

    /**
     * Download the random apps from server to show
     * to user when pop up is clicked, if any
     * */
    void downloadRandomApps(DownloadHotAppCallback callback);

    /**
     * Download the hot apps to add them below
     * the Hot Apps section, if any
     * */
    void downloadHotApps(DownloadHotAppCallback callback);

    /**
     * Update the number of click on a hot app
     * */
    void hotAppClick(int id);

    /**
     *  Update the number of click on a random app
     * */
    void randomAppClick(int adId);

    /**
     * Change the current hot and random apps
     * with newly fetched apps from server
     * */
    void updateApps(DownloadHotAppCallback callback);
}
