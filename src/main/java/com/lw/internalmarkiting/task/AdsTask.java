/*
 * Runs the data layer's callback-based queries and click recordings inside RxJava Observables, so
 * the DataManager call starts on an IO thread and its results come back on the Android main
 * thread. Each method builds its own Observable. The subscribe lambda makes one DataManager call
 * and turns each value that call reports into onNext. The subscriber then passes each value to the
 * caller's LoadHotAppCallback or SingleValueCallback. No state is shared between the methods, and
 * each call starts one independent subscription.
 */
package com.lw.internalmarkiting.task;

import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.data.webservices.DownloadHotAppCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AdsTask {
    /**
     * Each HotApp that downloadHotApps reports reaches callback.onAppLoaded on the main thread,
     * one call per app, in the order they were reported.
     */
    public static void loadAds(final DataManager dataManager, final LoadHotAppCallback callback) {
        Observable.create((ObservableOnSubscribe<HotApp>) e ->
                dataManager.downloadHotApps(new DownloadHotAppCallback() {
                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {
                        e.onNext(hotApp);
                    }

                    @Override
                    public void onComplete() {

                    }

                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotApp>() {
                    @Override
                    public void onNext(HotApp hotApp) {
                        callback.onAppLoaded(hotApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, and the caller's callback is not told about
                        // them.
                        e.printStackTrace();
                    }
                });

    }


    /**
     * Works like loadAds but reads through loadAllApps, which treats a null app as an empty
     * result: the stream ends without ever calling the callback.
     */
    public static void loadAllAds(final DataManager dataManager, final LoadHotAppCallback callback) {
        Observable.create((ObservableOnSubscribe<HotApp>) e ->
                dataManager.loadAllApps(new DownloadHotAppCallback() {
                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {
                        // The repository reports an empty database with one null app: no apps.
                        if (hotApp == null) {
                            // Once onComplete has run, the emitter ignores any later onNext, so
                            // apps reported after a null are not delivered.
                            e.onComplete();
                            return;
                        }
                        e.onNext(hotApp);
                        // Logs only the random flag of each delivered app.
                        Timber.i("HotApp : %s", hotApp.isRandom());
                    }

                    @Override
                    public void onComplete() {

                    }

                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotApp>() {
                    @Override
                    public void onNext(HotApp hotApp) {
                        callback.onAppLoaded(hotApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Same pipeline as loadAds, fed by downloadRandomApps.
     */
    public static void loadRandom(final DataManager dataManager, final LoadHotAppCallback callback) {

        Observable.create((ObservableOnSubscribe<HotApp>) e -> dataManager.downloadRandomApps(new DownloadHotAppCallback() {
            @Override
            public void onHotAppDownloaded(HotApp hotApp) {
                e.onNext(hotApp);
            }

            @Override
            public void onComplete() {

            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotApp>() {
                    @Override
                    public void onNext(HotApp hotApp) {
                        callback.onAppLoaded(hotApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }


    /**
     * Delivers the count from dataManager.getHotAppCount to callback.onValue on the main thread.
     * The two Timber lines log the request and the value it returns.
     */
    public static void getHotAppCount(final DataManager dataManager, final SingleValueCallback<Integer> callback) {
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            Timber.i("Get app count");
            dataManager.getHotAppCount(new SingleValueCallback<Integer>() {
                @Override
                public void onValue(Integer value) {
                    Timber.i("Count : %s", value);
                    e.onNext(value);
                }
            });

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        callback.onValue(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Leaves error handling to BaseObserver.
                        super.onError(e);
                    }
                });


    }

    /**
     * Same as getHotAppCount, but reads getAllAppCount.
     */
    public static void getAllAppCount(final DataManager dataManager, final SingleValueCallback<Integer> callback) {
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            Timber.i("Get app count");
            dataManager.getAllAppCount(new SingleValueCallback<Integer>() {
                @Override
                public void onValue(Integer value) {
                    Timber.i("Count : %s", value);
                    e.onNext(value);
                }
            });

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        callback.onValue(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * Records the click on an IO thread and then emits 1 as a token. If randomAppClick throws,
     * create routes the exception to onError, so "Click Success" is logged only after the call
     * returns normally.
     */
    public static void randomAppClick(final DataManager dataManager, final int adId) {
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            dataManager.randomAppClick(adId);
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Timber.i("Click Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Same as randomAppClick, but records through dataManager.hotAppClick.
     */
    public static void hotAppClick(final DataManager dataManager, final int adId) {
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            dataManager.hotAppClick(adId);
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Timber.i("Click Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * Starts dataManager.updateApps on an IO thread and discards every app it reports. The
     * subscriber is a bare BaseObserver with no caller callback.
     */
    public static void updateApps(final DataManager dataManager) {
        Observable.create((ObservableOnSubscribe<HotApp>) e ->
                dataManager.updateApps(new DownloadHotAppCallback() {

                    @Override
                    public void onHotAppDownloaded(HotApp hotApp) {


                    }

                    @Override
                    public void onComplete() {

                    }

                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>());


    }

}
