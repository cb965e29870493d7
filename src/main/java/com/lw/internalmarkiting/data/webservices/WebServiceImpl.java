/*
 * Fetches hot and random ad lists from a remote JSON service with Volley and reports clicks back
 * to it. Each download posts to its list endpoint and, on success, moves to an RxJava io thread
 * where getFormattedResponse turns the application array into HotApp objects, each passed to the
 * caller's callback before onComplete. Request errors go to Crashlytics. updateApps just starts
 * both downloads, so one callback receives two batches.
 */
package com.lw.internalmarkiting.data.webservices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.lw.internalmarkiting.RequestProvider;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class WebServiceImpl implements WebService {

    /**
     * Initial timeout in milliseconds; with one retry and multiplier 1.0 Volley adds the timeout
     * to itself, so the retry waits 60000 ms.
     */
    private static final int TIMEOUT = 30000;

    /**
     * List and click endpoints; the click ones end in an ad_id query key that the numeric id is
     * appended to.
     */
    private String RANDOM_AD_URL;
    private String RANDOM_AD_URL_CLICK;
    private String HOT_APPS_URL;
    private String HOT_APPS_URL_CLICK;

    private Context context;

    public WebServiceImpl(Context context){
        this.context = context;
        RANDOM_AD_URL =  "http://ads.example/json/getrandomadv.php?rand=1";
        RANDOM_AD_URL_CLICK = "http://ads.example/json/getrandomadv.php?ad_id=";
        HOT_APPS_URL = "http://ads.example/json/gethotadv.php?hot=1";
        HOT_APPS_URL_CLICK = "http://ads.example/json/gethotadv.php?ad_id=";
    }

    /**
     * Download the hot apps to add them below
     * the Hot Apps section, if any
     * */
    @Override
    public void downloadHotApps(final DownloadHotAppCallback callback) {

        RequestQueue requestQueue = RequestProvider.getRequest(context);

        //Create A Post Request
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                HOT_APPS_URL,
                null,
                response -> Observable.create(e -> {
                    // Runs off Volley's response thread; the whole list is parsed before the first
                    // callback, so a malformed entry throws before any app is delivered and
                    // onComplete is never reached.
                    for (HotApp app : getFormattedResponse(response))
                        callback.onHotAppDownloaded(app);

                    callback.onComplete();
                }).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()),
                Crashlytics::logException);

        //Clear caches
        requestQueue.getCache().clear();
        requestQueue.cancelAll(request);

        // Set the retry policy for request
        request.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                1,
                1.0f));

        //Add request into request queue
        requestQueue.add(request);
    }

    /**
     * Download the random apps from server to show
     * to user when pop up is clicked, if any
     * */
    @Override
    public void downloadRandomApps(final DownloadHotAppCallback callback) {

        RequestQueue requestQueue = RequestProvider.getRequest(context);


        //Create A Post Request
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                RANDOM_AD_URL,
                null,
                response -> Observable.create(e -> {
                    // Same flow as downloadHotApps, except each app is flagged random before
                    // delivery, which is how callers tell the two lists apart.
                    for (HotApp app : getFormattedResponse(response)) {
                        app.setRandom(true);
                        callback.onHotAppDownloaded(app);
                    }

                    callback.onComplete();

                }).subscribeOn(Schedulers.io())
                        .subscribe(new BaseObserver()),
                Crashlytics::logException);

        //Clear caches
        requestQueue.getCache().clear();
        requestQueue.cancelAll(request);

        // Set the retry policy for request
        request.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                1,
                1.0f));

        //Add request into request queue
        requestQueue.add(request);
    }

    /**
     * Format the response coming from
     * server into hot apps objects
     * */
    private List<HotApp> getFormattedResponse(JSONObject response) throws JSONException {

        // Throws JSONException when the application key is missing or not an array; an empty array
        // gives an empty list, so the callback only sees onComplete.
        JSONArray jsonArray = response.getJSONArray("application");

        Timber.i("Response : %s", jsonArray.toString());
        List<HotApp> apps = new ArrayList<>(jsonArray.length());

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = jsonArray.getJSONObject(i);

            HotApp app = new HotApp();
            // Each entry needs image, url, label and ad_id; getString and getInt throw on a
            // missing key, and the url value is stored as the package name.
            app.setImageUrl(jsonObject.getString("image"));
            app.setPackageName(jsonObject.getString("url"));
            app.setAppName(jsonObject.getString("label"));
            app.setAdId(jsonObject.getInt("ad_id"));

            apps.add(app);
        }

        Timber.i("Ad list : %s", apps.toString());

        return apps;
    }

    /**
     * Update the number of click on a hot app
     * */
    @Override
    public void hotAppClick(int id) {
        // The id is appended as text, so id 42 asks the hot click endpoint for ad_id=42.
        handleClickRequest(HOT_APPS_URL_CLICK + id);
    }

    /**
     *  Update the number of click on a random app
     * */
    @Override
    public void randomAppClick(int id) {
        handleClickRequest(RANDOM_AD_URL_CLICK + id);
    }

    /**
     * Call the update clicks on random or
     * hot apps
     * */
    private void handleClickRequest(String url) {

        Timber.i("App Click : %s", url);
        // Fire-and-forget GET: the body is ignored and errors are only logged; unlike the
        // downloads, no custom retry policy is set and the cache is left alone.
        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                response -> {

                }, Crashlytics::logException);

        RequestQueue queue = RequestProvider.getRequest(context);
        queue.add(getRequest);
    }

    @Override
    public void updateApps(DownloadHotAppCallback callback) {
        // Both requests run in parallel, so onComplete fires twice, once per list, in whichever
        // order the responses arrive.
        downloadHotApps(callback);
        downloadRandomApps(callback);
    }
}
