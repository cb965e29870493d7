package com.lw.internalmarkiting.task;

import com.lw.internalmarkiting.data.model.HotApp;

/**
 * One method so lambdas fit; called once for each app loaded.
 */
public interface LoadHotAppCallback {
    void onAppLoaded(HotApp hotApp);
}
