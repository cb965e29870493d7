/*
 * Gives subclasses a fixed startup order: onCreate stores this as activity and context, runs the
 * beforeSettingContent hook, inflates the resId layout, then calls onReady, where views can be
 * looked up.
 */
package com.lw.internalmarkiting.ui.activities

import android.content.Context
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    protected lateinit var activity: AppCompatActivity
    protected lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        context = this
        beforeSettingContent()
        setContentView(resId)
        onReady()
    }

    /**
     * Built with the activity, so posted callbacks run on the thread that created the activity,
     * normally the main thread.
     */
    val handler = Handler()

    abstract val resId: Int

    open fun beforeSettingContent() {

    }

    abstract fun onReady()

    protected fun showToast(message: String) {
        Timber.i(message)
    }


}
