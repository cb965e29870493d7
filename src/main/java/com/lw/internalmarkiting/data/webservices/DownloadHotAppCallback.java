package com.lw.internalmarkiting.data.webservices;

import com.lw.internalmarkiting.data.model.HotApp;

/**
 * Called once for each app of an answer, then once when the answer is done.
 */
public interface DownloadHotAppCallback {
    void onHotAppDownloaded(HotApp hotApp);

    void onComplete();
}
