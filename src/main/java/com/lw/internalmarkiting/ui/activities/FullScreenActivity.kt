package com.lw.internalmarkiting.ui.activities

import android.view.Window
import android.view.WindowManager

/**
 * A BaseActivity whose window has no title and covers the status bar.
 */
abstract class FullScreenActivity : BaseActivity() {

    override fun beforeSettingContent() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
