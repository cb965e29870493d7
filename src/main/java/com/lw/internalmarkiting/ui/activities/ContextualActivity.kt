package com.lw.internalmarkiting.ui.activities

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that hands itself to its subclasses as their context.
 */
abstract class ContextualActivity : AppCompatActivity() {

    protected val context: Context
        get() = this
}
