package com.lw.internalmarkiting.data.room;

import android.content.Context;

import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;
import com.lw.internalmarkiting.task.LoadHotAppCallback;
import com.lw.internalmarkiting.task.SingleValueCallback;

import java.util.List;
import java.util.Random;

public class RepositoryImpl implements Repository {
    
    private final AppDataBase dataBase;


    public RepositoryImpl(Context context) {
        dataBase = AppDataBase.getDatabase(context);
    }

    @Override
    /**
     * Load the hot apps from database which are set for
     * view HOT APPS
     * */
    public void loadHotApps(final LoadHotAppCallback callback) {
        List<HotApp> adList = dataBase.hotAppDao().getAllHotAds();

        if (adList != null && adList.size() > 0) {
            for (HotApp app : adList) {
                callback.onAppLoaded(app);
            }
        } else {
            callback.onAppLoaded(null);
        }
    }

    @Override
    /**
     * Load random hot apps from database
     * to show in random popup
     * */
    public void loadRandom(LoadHotAppCallback callback) {

        List<String> idList = dataBase.hotAppDao().getRandomAppId();

        if (idList != null && idList.size() > 0) {
         callback.onAppLoaded(dataBase.hotAppDao().getRandom(
                 idList.get(
                         new Random().nextInt(idList.size())
                 )));
        } else
            callback.onAppLoaded(null);
    }

    @Override
    /**
     * Add the hot apps into database
     * */
    public void addHotApp(HotApp app) {
        dataBase.hotAppDao().addNewAd(app);
    }

    @Override
    /**
     * Get the number of hot apps stored
     * inside the database
     * */
    public void getHotAppCount(SingleValueCallback<Integer> callback) {
        callback.onValue(dataBase.hotAppDao().getHotAppCount());
    }

    @Override
    /**
     * Get the number of all apps stored
     * inside the database
     * */
    public void getAllAppCount(SingleValueCallback<Integer> callback) {
        callback.onValue(dataBase.hotAppDao().getAllAppCount());
    }

    @Override
    public void loadAllApps(DownloadHotAppCallback callback) {
        List<HotApp> hotApps = dataBase.hotAppDao().getAllAds();

        if (hotApps != null && hotApps.size() > 0) {
            for (HotApp app : hotApps)
                callback.onHotAppDownloaded(app);
        } else {
            callback.onHotAppDownloaded(null);
        }
    }
}
