/*
 * Shows an exit confirmation screen that is meant to be opened for a result. Rate-us calls
 * Common.rateUs and leaves the screen open. Cancel finishes without setting a result, so the
 * caller sees the default RESULT_CANCELED, as it does on back. Only quit sets RESULT_OK before
 * finishing.
 */
package com.lw.internalmarkiting.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.annotation.IntDef

import com.lw.internalmarkiting.R
import com.lw.internalmarkiting.ui.Common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ExitActivity : ContextualActivity(), View.OnClickListener {

    /**
     * Source-only marker that lets lint accept just CODE_EXIT as the request code passed to
     * startActivityForResult.
     */
    @IntDef(CODE_EXIT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)

        findViewById<Button>(R.id.viewRateUs).setOnClickListener(this)

        findViewById<Button>(R.id.viewCancel).setOnClickListener(this)
        findViewById<Button>(R.id.viewQuit).setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.viewRateUs -> Common.rateUs(context)
            R.id.viewCancel -> finish()
            R.id.viewQuit -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {

        const val CODE_EXIT = 302

        /**
         * The caller's onActivityResult gets this same code back, with RESULT_OK only when quit
         * was pressed.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, @RequestCode code: Int) {
            activity.startActivityForResult(Intent(activity, ExitActivity::class.java), code)
        }
    }


}
