package com.lw.internalmarkiting;

/**
 * Callbacks for the sliding ad: one when it has loaded, one when it is closed.
 */
@Deprecated
public interface OnInternalSlidingAdListner {
    /**
     * Called when Ad is loaded..
     */
    void slidingadLoadSuccess();

    /**
     * Called when Ad is closed..
     */
    void SlidingAdClose();


}
