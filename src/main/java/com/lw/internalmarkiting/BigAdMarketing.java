/*
 * Loads and shows a full-screen "big" house ad, followed by the interstitial. The constructor
 * builds the request URL from a resource, the package name and the device language, starts a
 * background load, and registers a connectivity receiver that retries the load. loadRequest POSTs
 * through Volley, takes the first entry of the "application" array and downloads its image with
 * Picasso into the static image and loaded fields. It also stores the target package and ad id.
 * showAd shows the dialog only once loaded is true; every path ends by calling
 * LoadInterstitialAd.showIntestinal or the listener. All fetched state is static and shared by
 * every instance.
 */
package com.lw.internalmarkiting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to initialize the ad showing functions of the internal marketing.
 * {@link BigAdMarketing#showAd(Context, OnInternalBigAdListner)} is used to show the big ad of the internal marketing.
 */
@Deprecated
public class BigAdMarketing {
    /**
     * -1 means no interstitial unit was given; the constructor writes it through this, but the
     * field is static.
     */
    private static int AdUnitId = -1;
    static String imageUrl, pkg = "", URL, lang;
    /**
     * The last loaded bitmap; showAd reads it only once loaded is true.
     */
    static Bitmap image;
    /**
     * Picasso holds Target instances only weakly, so this static field keeps the callback alive
     * until the bitmap arrives.
     */
    static Target target;
    /**
     * Nothing here resets this flag, so after the first successful image load, loadreq never
     * requests again.
     */
    static boolean loaded;
    static Context context;
    private static double ad_id;
    private boolean showIntestinal = true;
    private BroadcastReceiver WifiStateChange;

    public BigAdMarketing(Context context, int AdUnitId) {
        this.context = context;
        URL = context.getResources().getString(R.string.BigAdUrl, context.getPackageName());
        this.AdUnitId = AdUnitId;
        lang = "&Lang=" + Locale.getDefault().getLanguage();

        if (URL != null) {
            URL = URL + lang;
        }

        // Runs before the first request, so the interstitial loads in parallel with the big-ad
        // data.
        setShowIntrestial();
        // Until the ad is closed, retries the load whenever connectivity changes to connected, but
        // loadreq does nothing once an image has loaded.
        WifiStateChange = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (Constant.IsConected(context)) {
                    loadreq();
                }
            }
        };
        try {
            loadreq();
            // Registered on the application context so it outlives the passed Activity; only the
            // dismiss listener in showAd unregisters it.
            context.getApplicationContext().registerReceiver(WifiStateChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     *  Runs loadRequest() off the main thread.
     */
    static class MyTask extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... objects) {
            // loadRequest only builds the request and adds it to the queue; Volley delivers the
            // response callbacks on the main thread.
            loadRequest();
            return null;

        }
    }

    /*
     *  This method is used to get the JSON data and handle the response by Volley. Gets the target image path and package name.
     */
    private static void loadRequest() {


        RequestQueue queue = RequestProvider.queue;
        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only the first element is used; an empty or missing array throws, the outer
                    // catch logs it, and loaded stays false.
                    JSONArray jsonarray = response.getJSONArray("application");
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    imageUrl = jsonobject.getString("image");
                    target = new Target() {
                        private boolean retried;

                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                            image = bitmap;
                            loaded = true;
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // A failed load requests the same URL once more.
                            if (!retried) {
                                // The flag lives in this Target instance, so each response gets at
                                // most one retry of the same image URL.
                                retried = true;
                                Picasso.get().load(imageUrl).into(target);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }

                    };
                    Picasso.get().load(imageUrl).into(target);
                    // This is read after the image download has started, so if "url" is missing,
                    // loaded can still become true while pkg keeps its earlier value ("" at
                    // first).
                    pkg = jsonobject.getString("url");

                    try {
                        // Optional; when it is absent, ad_id keeps its value from an earlier
                        // response.
                        ad_id = jsonobject.getDouble("ad_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
        if (queue == null) {
            queue = RequestProvider.getRequest(context);
        }
        // Clears the entire queue cache, not only this request's entry, before each load.
        queue.getCache().clear();
        queue.cancelAll(jsonObjectRequest);
        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjectRequest);
    }

    /*
     *  This method is used to initialize the interstitial ad
     */
    private void setShowIntrestial() {
        if (AdUnitId != -1) {
            LoadInterstitialAd.with(context, AdUnitId);
        }

    }

    private boolean isShowIntestinal() {
        return showIntestinal;
    }

    private void loadreq() {
        if (!loaded) {
            new MyTask().execute();
        }

    }

    /**
     * This method is used to show the big ad of the internal marketing.
     * it will show advertise of app on a dialog box to advertise the app.
     * it will end by showing the interstitial ad.
     */
    public void showAd(final Context context, final OnInternalBigAdListner mListener) {
        // Restores the static context that an earlier dismiss cleared; the Play Store click and
        // loadRequest's queue creation read it.
        if (this.context == null) {
            this.context = context;
        }
        try {
            if (loaded) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adview_layout);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(true);
                final ImageView imageView = dialog.findViewById(R.id.singleImgAd);
                imageView.setImageBitmap(image);
                final ImageView close = dialog.findViewById(R.id.close);
                close.setImageResource(R.drawable.ic_cancel_black_24dp);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads pkg and ad_id when the image is tapped, so a later response
                        // changes what this open dialog links to; the last argument is 3 here,
                        // while DialogAdd passes 1.
                        Constant.goToPlayStore(BigAdMarketing.context, pkg, ad_id, 3);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                // Runs for both the close button and the back key, since the dialog is cancelable
                // and a cancel also dismisses it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // showIntestinal starts as true and nothing here changes it, so the
                        // interstitial branch is the one taken.
                        if (isShowIntestinal()) {
                            // When no interstitial is loaded, showIntestinal starts a new load and
                            // calls onAdClosed at once, so mListener still fires.
                            LoadInterstitialAd.with().showIntestinal(new LoadInterstitialAd.InterstitialAdInterface() {
                                @Override
                                public void onAdClosed() {
                                    if (mListener != null) {
                                        mListener.onAdClose();

                                    }

                                }
                            });
                        } else {
                            if (mListener != null) {
                                mListener.onAdClose();

                            }
                        }
                        /* free the static context object and the connectivity receiver */
                        BigAdMarketing.this.context = null;
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; nulling the field prevents a second unregister on a
                        // later dismiss.
                        if (WifiStateChange != null) {
                            context.getApplicationContext().unregisterReceiver(WifiStateChange);
                            WifiStateChange = null;
                        }
                    }
                });
                dialog.show();


            } else {
                // With no image yet, no dialog is shown and the connectivity receiver stays
                // registered, so a later reconnect can still load the ad.
                if (isShowIntestinal()) {
                    LoadInterstitialAd.with().showIntestinal(new LoadInterstitialAd.InterstitialAdInterface() {
                        @Override
                        public void onAdClosed() {
                            if (mListener != null) {
                                mListener.onAdClose();

                            }

                        }
                    });
                } else {
                    if (mListener != null) {
                        mListener.onAdClose();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
