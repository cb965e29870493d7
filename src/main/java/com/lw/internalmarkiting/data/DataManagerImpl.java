/*
 * Routes each DataManager call to one of two delegates built from the same context. Loading,
 * counting and adding go to the Room repository, while downloads, clicks and updates go to the web
 * service. The three download calls wrap the caller's callback with storing, so each app is
 * written before the caller sees it. Click reports pass straight through and store nothing.
 */
package com.lw.internalmarkiting.data;

import android.content.Context;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.room.Repository;
import com.lw.internalmarkiting.data.room.RepositoryImpl;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;
import com.lw.internalmarkiting.data.webservices.WebService;
import com.lw.internalmarkiting.data.webservices.WebServiceImpl;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

/**
 * Joins the database and the web service. Every app downloaded is stored before it is handed on,
 * so the stored lists and counts follow the server.
 */
public class DataManagerImpl implements DataManager {
    private final Repository repository;
    private final WebService webService;

    public DataManagerImpl(Context context) {
        repository = new RepositoryImpl(context);
        webService = new WebServiceImpl(context);
    }

    @Override
    public void loadHotApps(LoadHotAppCallback callback) {
        repository.loadHotApps(callback);
    }

    @Override
    public void loadRandom(LoadHotAppCallback callback) {
        repository.loadRandom(callback);
    }

    @Override
    public void addHotApp(HotApp app) {
        repository.addHotApp(app);
    }

    @Override
    public void getHotAppCount(SingleValueCallback<Integer> callback) {
        repository.getHotAppCount(callback);
    }

    @Override
    public void getAllAppCount(SingleValueCallback<Integer> callback) {
        repository.getAllAppCount(callback);
    }

    @Override
    public void loadAllApps(DownloadHotAppCallback callback) {
        // Although it takes a download callback, this reads only stored apps through the
        // repository and never reaches the server.
        repository.loadAllApps(callback);
    }

    @Override
    public void downloadRandomApps(DownloadHotAppCallback callback) {
        webService.downloadRandomApps(storing(callback));
    }

    @Override
    public void downloadHotApps(DownloadHotAppCallback callback) {
        webService.downloadHotApps(storing(callback));
    }

    @Override
    public void hotAppClick(int id) {
        webService.hotAppClick(id);
    }

    @Override
    public void randomAppClick(int adId) {
        webService.randomAppClick(adId);
    }

    @Override
    public void updateApps(DownloadHotAppCallback callback) {
        webService.updateApps(storing(callback));
    }

    /**
     * Wraps the caller's callback: each app goes to addHotApp first and is then forwarded, while
     * onComplete passes through unchanged. The callback given must not be null, since every event
     * is forwarded to it.
     */
    private DownloadHotAppCallback storing(DownloadHotAppCallback callback) {
        return new DownloadHotAppCallback() {
            @Override
            public void onHotAppDownloaded(HotApp hotApp) {
                // Storing comes before forwarding, so the app is already saved even if the
                // caller's callback throws.
                repository.addHotApp(hotApp);
                callback.onHotAppDownloaded(hotApp);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        };
    }
}
