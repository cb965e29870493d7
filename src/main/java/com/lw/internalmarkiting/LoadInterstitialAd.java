package com.lw.internalmarkiting;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.lw.internalmarkiting.ads.RequestHelper;

/**
 * This class is used to initialize the interstitial ad of the internal marketing.
 * {@link LoadInterstitialAd#with(Context, int)} is used to initialize and load the interstitial ad.
 * {@link LoadInterstitialAd#showIntestinal(InterstitialAdInterface)} is used to show the interstitial ad.
 */
@Deprecated
public class LoadInterstitialAd {
    /**
     * Process-wide state; the first with(Context, int) fixes the ad unit, and later calls with
     * another id return the existing instance unchanged.
     */
    static InterstitialAd mInterstitialAd;
    static int id;
    static LoadInterstitialAd loadInterstitialAd;

    /**
     * This method is used to return the shared LoadInterstitialAd object.
     *
     * @return LoadInterstitialAd
     */
    public static LoadInterstitialAd with() {
        // Creates no InterstitialAd; with(Context, int) must have run earlier, or showIntestinal
        // finds mInterstitialAd null.
        if (loadInterstitialAd == null) {
            loadInterstitialAd = new LoadInterstitialAd();
        }
        return loadInterstitialAd;
    }

    /**
     * This method is used to initialize the shared LoadInterstitialAd object and load the interstitial ad.
     *
     * @param context Your Activity Context
     * @param id      String resource id of the interstitial ad unit id
     * @return LoadInterstitialAd
     */
    public static LoadInterstitialAd with(Context context, int id) {
        if (loadInterstitialAd == null) {
            loadInterstitialAd = new LoadInterstitialAd(context, id);
        }
        return loadInterstitialAd;
    }

    /* default constructor of LoadInterstitialAd */
    public LoadInterstitialAd() {
        if (loadInterstitialAd == null) {
            loadInterstitialAd = this;
        }
    }

    /*
     * Parameterized constructor of LoadInterstitialAd
     * @param: context: Your activity Context
     * @param: intestType: string resource id of the interstitial ad unit id
     *
     */
    public LoadInterstitialAd(Context context, int intestType) {

        id = intestType;
        if (loadInterstitialAd == null) {
            loadInterstitialAd = this;
        }

        // The ad object is created once per process and reused by later constructors.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getResources().getString(id));

        }
        LoadAds();

    }

    /**
     * This method is used to load the interstitial ad.
     */
    private void LoadAds() {
        // Skips a request when an ad is already loaded or loading, so calls never stack requests.
        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            mInterstitialAd.loadAd(RequestHelper.getAdRequest());
        }
    }

    /**
     * This method is used to show the interstitial ad.
     *
     * @param interstitialAdInterface A callback on whether the user has closed the ad.
     */
    public void showIntestinal(final InterstitialAdInterface interstitialAdInterface) {
        // On close the next ad is requested before the caller's callback runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    LoadAds();
                    if (interstitialAdInterface != null) {
                        interstitialAdInterface.onAdClosed();
                    }

                    super.onAdClosed();
                }
            });
        } else {
            // With no ad ready the callback fires at once, so callers always continue their flow.
            LoadAds();
            if (interstitialAdInterface != null) {
                interstitialAdInterface.onAdClosed();
            }

        }
    }

    public interface InterstitialAdInterface {
        public void onAdClosed();
    }
}
