/*
 * Fetches ads with Volley POST requests and parses the response's "application" array into SmallAd
 * or DialogAd objects, which are handed to a SingleValueCallback. Both methods take the queue from
 * RequestProvider, clear its cache, set a 30-second initial timeout and enqueue the request.
 * Volley calls the listeners on the main thread. On a parse failure or a network error the stack
 * trace is printed and the callback receives nothing further.
 */
package com.lw.internalmarkiting.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lw.internalmarkiting.RequestProvider;
import com.lw.internalmarkiting.data.model.DialogAd;
import com.lw.internalmarkiting.data.model.SmallAd;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpTask {
    /**
     * JSON keys read from the response and from each ad object.
     */
    private static final String APPLICATION = "application";
    private static final String AD_ID = "ad_id";
    private static final String IMAGE = "image";
    private static final String URL = "url";
    public static final String APP_DESCRIPTION = "app_description";
    private static final String APP_NAME = "app_name";

    /**
     * Calls the callback once for each element of the array, in array order.
     */
    public static void loadSmallAds(Context context, String url, SingleValueCallback<SmallAd> callback) {
        RequestQueue requestQueue = RequestProvider.getRequest(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray appArray = response.getJSONArray(APPLICATION);
                    for (int i = 0; i < appArray.length(); i++) {
                        JSONObject adObj = appArray.getJSONObject(i);
                        // ad_id is read as a double and passed on as a double.
                        double adId = adObj.getDouble(AD_ID);


                        String image = adObj.getString(IMAGE);
                        String appUrl = adObj.getString(URL);

                        // SmallAd takes its arguments in the order url, image, id.
                        SmallAd ad = new SmallAd(appUrl, image, adId);
                        callback.onValue(ad);


                    }


                } catch (Exception e) {
                    // A bad element stops the loop, but earlier elements have already been
                    // delivered. For example, with three elements where the second lacks "image",
                    // the callback runs once.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // Clears the cache of the shared queue, so no stored response is served for this URL.
        requestQueue.getCache().clear();

        requestQueue.cancelAll(jsonObjectRequest);
        // Sets a 30000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    public static void loadDialogAd(Context context, String url, SingleValueCallback<DialogAd> callback) {
        RequestQueue requestQueue = RequestProvider.getRequest(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray appArray = response.getJSONArray(APPLICATION);

                    // Only the first ad is used. An empty array throws here and is caught below,
                    // so the callback is never called.
                    JSONObject adObj = appArray.getJSONObject(0);

                    String image = adObj.getString(IMAGE);


                    String appName = adObj.getString(APP_NAME);
                    String appDes = adObj.getString(APP_DESCRIPTION);
                    String appUrl = adObj.getString(URL);
                    double adId = adObj.getDouble(AD_ID);


                    Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Bitmap>() {
                                @Override
                                public void onNext(Bitmap bitmap) {
                                }

                            });


                    // DialogAd takes its arguments in the order image, name, description, url, id.
                    DialogAd ad = new DialogAd(image, appName, appDes, appUrl, adId);
                    callback.onValue(ad);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        requestQueue.getCache().clear();

        requestQueue.cancelAll(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


}
