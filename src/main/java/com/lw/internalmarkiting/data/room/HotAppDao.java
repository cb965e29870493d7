/*
 * Queries over the single HotApp table, split by the isRandom column: hot apps are rows with 0,
 * random apps are rows with 1, and the all-app count and list ignore the flag.
 */
package com.lw.internalmarkiting.data.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lw.internalmarkiting.data.model.HotApp;

import java.util.List;

@Dao
public interface HotAppDao {

    @Query("SELECT * FROM HotApp WHERE isRandom = 0")
    List<HotApp> getAllHotAds();

    @Query("SELECT packageName FROM HotApp WHERE isRandom = 1")
    List<String> getRandomAppId();

    /**
     * Returns null when no row has that package name.
     */
    @Query("SELECT * FROM HotApp WHERE packageName = :packageName")
    HotApp getRandom(String packageName);

    /**
     * An app that is stored already is replaced, so a new download refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addNewAd(HotApp app);

    @Query("SELECT COUNT(*) FROM HotApp WHERE isRandom = 0")
    int getHotAppCount();

    @Query("SELECT COUNT(*) FROM HotApp")
    int getAllAppCount();

    @Query("SELECT * FROM HotApp")
    List<HotApp> getAllAds();
}
