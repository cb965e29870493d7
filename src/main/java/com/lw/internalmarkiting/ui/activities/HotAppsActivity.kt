/*
 * Lists promoted apps in a three-column grid. The screen can optionally be opened with a Locale
 * extra, which is applied before the layout is inflated. It then wires the toolbar's up
 * navigation, builds a HotAppsAdapter from the application's DataManager, and asks AdsTask to load
 * apps. Each loaded app arrives through a callback that appends it to the adapter, reveals the
 * list and tips text, and hides the progress bar. If no app is ever delivered, the progress bar
 * stays as the layout defines it.
 */
package com.lw.internalmarkiting.ui.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lw.internalmarkiting.AdsApp
import com.lw.internalmarkiting.R
import com.lw.internalmarkiting.data.DataManager
import com.lw.internalmarkiting.data.model.HotApp
import com.lw.internalmarkiting.task.AdsTask
import com.lw.internalmarkiting.task.LoadHotAppCallback
import com.lw.internalmarkiting.ui.adapters.HotAppsAdapter

import java.util.Locale

class HotAppsActivity : AppCompatActivity() {

    private var adapter: HotAppsAdapter? = null
    private var dataManager : DataManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView so the inflated layout picks its strings from the chosen
        // locale. It also changes the process-wide default Locale.
        intent.getSerializableExtra(SELECTED_LANGUAGE_LOCALE)?.let {
            val selectedLanguageLocale = it as Locale
            Locale.setDefault(selectedLanguageLocale)
            val configuration = Configuration()
            configuration.locale = selectedLanguageLocale
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )
        }

        setContentView(R.layout.activity_hot_apps)

        // Both the navigation listener and the home case in onOptionsItemSelected close the
        // screen.
        findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayShowHomeEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                toolbar.setNavigationOnClickListener { finish() }
            }
        }


        // Throws ClassCastException if the application class is not AdsApp.
        dataManager = (application as AdsApp).dataManager

        findViewById<RecyclerView>(R.id.recyclerViewHowApps)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerViewHowApps)!!.layoutManager = GridLayoutManager(this, AD_SPAN_COUNT)
        adapter = HotAppsAdapter(this, dataManager!!)
        findViewById<RecyclerView>(R.id.recyclerViewHowApps)!!.adapter = adapter

        loadApps()


    }

    private fun loadApps() {
        // The callback fires once per app, so the grid grows one item at a time. The first
        // delivered app makes the list and tips visible and hides the progress bar; later calls
        // repeat these settings with no further change.
        AdsTask.loadAllAds(dataManager, object : LoadHotAppCallback {
            override fun onAppLoaded(hotApp: HotApp) {
                adapter?.let {
                    it.addHotApp(hotApp)
                    if (it.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.recyclerViewHowApps)!!.visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.textViewTips)!!.visibility = View.VISIBLE
                    }
                }
                findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Number of grid columns; for example, 7 apps fill rows of 3, 3 and 1.
         */
        const val AD_SPAN_COUNT = 3

        /**
         * Intent extra key whose value is read back and cast to Locale in onCreate.
         */
        const val SELECTED_LANGUAGE_LOCALE = "SELECTED_LANGUAGE_LOCALE"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HotAppsActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, selectedLanguageLocale: Locale) {
            val intent = Intent(context, HotAppsActivity::class.java)
            intent.putExtra(SELECTED_LANGUAGE_LOCALE, selectedLanguageLocale)
            context.startActivity(intent)
        }
    }
}
