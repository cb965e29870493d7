/*
 * Drives AdsTask and HttpTask through a DataManagerImpl on the app context, against the local ad
 * server. Hot apps are delivered in server order and stored, and updateApps adds the random ones
 * without duplicates. Clicks reach the server by ad id, and loadSmallAds yields one SmallAd per
 * random app.
 */
package com.lw.internalmarkiting.task;

import static org.junit.Assert.assertEquals;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.DataManagerImpl;
import com.lw.internalmarkiting.data.model.SmallAd;

import adserver.AdServer;

import device.TestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTaskTest {
    private AdServer server;
    private DataManager dataManager;

    @Before
    public void setUp() {
        server = TestHost.server();
        dataManager = new DataManagerImpl(RuntimeEnvironment.getApplication());
    }

    /**
     * Turns the callback-based count into a plain value by waiting until the first result arrives.
     * The hot count sees only hot apps, while the other sees every stored app, as the 3 and 5
     * below show.
     */
    private int count(boolean hotOnly) {
        List<Integer> value = new ArrayList<>();
        if (hotOnly) AdsTask.getHotAppCount(dataManager, value::add);
        else AdsTask.getAllAppCount(dataManager, value::add);
        TestHost.until(() -> !value.isEmpty());
        return value.get(0);
    }

    @Test
    public void downloadedHotAppsAreDeliveredStoredAndCounted() {
        List<String> loaded = new ArrayList<>();
        AdsTask.loadAds(dataManager, app -> loaded.add(app.getAppName()));
        TestHost.until(() -> loaded.size() == 3);
        assertEquals(List.of("Notes", "Weather", "Flashlight"), loaded);
        assertEquals(3, count(true));
        assertEquals(3, count(false));
    }

    @Test
    public void updateAppsRefreshesTheStoredHotAndRandomApps() {
        AdsTask.updateApps(dataManager);
        // Five is the three hot apps plus two random ones; each poll runs a fresh count.
        TestHost.until(() -> count(false) == 5);
        // A TreeMap orders entries by package name, so the string below is fixed although the
        // random list is shuffled.
        Map<String, Boolean> stored = new TreeMap<>();
        AdsTask.loadAllAds(dataManager, app -> stored.put(app.getPackageName(), app.isRandom()));
        TestHost.until(() -> stored.size() == 5);
        assertEquals("{com.example.calculator=true, com.example.compass=true, com.example.flashlight=false, "
                + "com.example.notes=false, com.example.weather=false}", stored.toString());
        assertEquals(3, count(true));

        // A second update still leaves five apps, so refreshing replaces rather than adds.
        AdsTask.updateApps(dataManager);
        TestHost.idle(1000);
        assertEquals(5, count(false));
    }

    @Test
    public void clicksAreReportedToTheServer() {
        // Baselines, as click counts persist on the shared server.
        int hot = server.clicks(2), random = server.clicks(4);
        AdsTask.hotAppClick(dataManager, 2);
        AdsTask.randomAppClick(dataManager, 4);
        TestHost.until(() -> server.clicks(2) == hot + 1 && server.clicks(4) == random + 1);
    }

    @Test
    public void loadSmallAdsDeliversOneAdPerAd() {
        List<SmallAd> ads = new ArrayList<>();
        HttpTask.loadSmallAds(RuntimeEnvironment.getApplication(), "http://ads.example/json/getrandomadv.php?rand=1", ads::add);
        TestHost.until(() -> ads.size() == 2);
        // The extra 200 ms checks that no third ad follows.
        TestHost.idle(200);
        assertEquals(2, ads.size());
        for (SmallAd ad : ads) {
            assertEquals(ad.getPackageName().equals("com.example.compass") ? 4 : 5, ad.getAdId(), 0);
            // substring(12) drops the 12 characters of com.example., so com.example.compass gives
            // .../images/compass.png.
            assertEquals("http://ads.example/images/" + ad.getPackageName().substring(12) + ".png", ad.getImageUrl());
        }
    }
}
