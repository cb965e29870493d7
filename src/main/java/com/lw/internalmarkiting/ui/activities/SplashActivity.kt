/*
 * Posts getAction() on handler delay milliseconds after each resume and removes it on pause;
 * removal matches only the same Runnable instance.
 */
package com.lw.internalmarkiting.ui.activities

abstract class SplashActivity : FullScreenActivity() {
    abstract val delay: Long
    abstract fun getAction(): Runnable

    override fun onResume() {
        super.onResume()
        handler.postDelayed(getAction(), delay)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(getAction())
    }
}
