/*
 * Checks the library's ad views against the local ad server, with a fresh AppCompatActivity for
 * each test. HotAppsView counts hot apps and opens HotAppsActivity's three-column grid, whose
 * items open store pages, report clicks and log an Answers event. RandomMenuAdView and
 * RandomPopAdView show a shuffled random app and then report or reload, and AnimatingAdView
 * animates. The banner and native containers stay empty with AdsApp.enableAds off. show() makes a
 * view the activity's content so it is attached before being checked.
 */
package com.lw.internalmarkiting.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lw.internalmarkiting.AdsApp;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;

import adserver.AdServer;

import device.TestHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private AdServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        server = TestHost.server();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        return view;
    }

    /**
     * Reading the next started intent also consumes it, so each call sees a newer one.
     */
    private String storePage() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void hotAppsViewCountsTheAppsAndOpensTheirGrid() {
        // With no app stored yet, the grid opens empty and the load ends without failing.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread during the empty load are collected instead of crashing the
        // test. The old handler is put back before asserting, so a failure does not leave it
        // replaced.
        List<Throwable> failures = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        HotAppsActivity empty = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
        TestHost.idle(500);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(List.of(), failures);
        // Nothing is stored yet, so the grid has no items.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerViewHowApps)).getAdapter().getItemCount());

        // This first view has to download the hot apps before it can show 3.
        HotAppsView downloading = show(new HotAppsView(activity));
        TextView count = downloading.findViewById(R.id.textViewHotAppCount);
        TestHost.until(() -> count.getText().toString().equals("3"));
        assertEquals(View.VISIBLE, downloading.getVisibility());
        // Now that the apps are stored, a new view counts them from the database.
        HotAppsView stored = show(new HotAppsView(activity));
        TestHost.until(() -> ((TextView) stored.findViewById(R.id.textViewHotAppCount)).getText().toString().equals("3"));

        ((ViewGroup) stored).getChildAt(0).performClick();
        // The click on the view's first child just above starts HotAppsActivity.
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotAppsActivity.class.getName(), grid.getComponent().getClassName());

        HotAppsActivity screen = Robolectric.buildActivity(HotAppsActivity.class, grid).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewHowApps);
        TestHost.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The progress bar is hidden once the items have loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        // RecyclerView creates item views only once measured and laid out; without this,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View first = list.getChildAt(0);
        assertEquals("Notes", ((TextView) first.findViewById(R.id.textViewAppName)).getText().toString());
        TestHost.until(() -> ((ImageView) first.findViewById(R.id.imageViewAd)).getDrawable() != null);

        int clicks = server.clicks(1);
        first.performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(screen).getNextStartedActivity().getDataString());
        // Notes reports ad id 1, counted against a baseline taken before the click.
        TestHost.until(() -> server.clicks(1) == clicks + 1);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Answers");
        // The newest Answers log entry names the app and its package.
        assertTrue(events.get(events.size() - 1).msg.startsWith("Hot App {Internal Marketing=Notes ( com.example.notes ) }"));
    }

    @Test
    public void randomMenuAdShowsARandomAppAndReportsItsClick() {
        RandomMenuAdView view = show(new RandomMenuAdView(activity));
        View container = view.findViewById(R.id.adContainer);
        TestHost.until(() -> container.getVisibility() == View.VISIBLE);
        TestHost.idle(300);
        String name = ((TextView) view.findViewById(R.id.textViewAppName)).getText().toString();
        // The random list is shuffled, so either Compass (ad id 4) or Calculator (ad id 5) may
        // show, and the expected package and id follow from the name.
        String pkg = name.equals("Compass") ? "com.example.compass" : "com.example.calculator";
        assertTrue(name.equals("Compass") || name.equals("Calculator"));
        int adId = name.equals("Compass") ? 4 : 5, clicks = server.clicks(adId);

        container.performClick();
        assertEquals("market://details?id=" + pkg, storePage());
        TestHost.until(() -> server.clicks(adId) == clicks + 1);
    }

    @Test
    public void randomPopAdPopsARandomAppAndReloadsEveryTenSeconds() {
        RandomPopAdView view = show(new RandomPopAdView(activity));
        View ad = view.findViewById(R.id.rootAd);
        TestHost.until(() -> ad.getVisibility() == View.VISIBLE);
        // Once visible, the pop ad already shows an image.
        assertNotNull(((ImageView) view.findViewById(R.id.imageView)).getDrawable());
        HotApp app = new HotApp();
        app.setImageUrl("http://ads.example/images/compass.png");
        // updateContent with a HotApp that has only an image URL starts the view's animation.
        view.updateContent(app);
        assertNotNull(view.getAnimation());
        int requests = server.requests("/json/getrandomadv.php");

        view.performClick();
        assertTrue(storePage().matches("market://details\\?id=com\\.example\\.(compass|calculator)"));
        // Advancing the main looper ten seconds triggers a reload, seen as a new random-list
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestHost.until(() -> server.requests("/json/getrandomadv.php") > requests);
    }

    @Test
    public void animatingAdViewPulses() {
        AnimatingAdView view = show(new AnimatingAdView(activity));
        assertNotNull(view.getAnimation());
    }

    @Test
    public void bannerAndNativeContainersTakeTheirAdsUnlessAdsAreOff() {
        BannerAdContainerView banner = new BannerAdContainerView(activity);
        // With ads on, the banner's first child is an AdView and the native template has a
        // transparent background.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        NativeAdContainerView nativeAd = new NativeAdContainerView(activity);
        NativeAdTemplateView template = nativeAd.findViewById(R.id.adView);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) template.getBackground()).getColor());

        AdsApp.enableAds = false;
        try {
            // With ads off, both containers are built empty; finally turns ads back on for later
            // tests.
            assertEquals(0, new BannerAdContainerView(activity).getChildCount());
            assertEquals(0, new NativeAdContainerView(activity).getChildCount());
        } finally {
            AdsApp.enableAds = true;
        }
    }
}
