/*
 * Backs the hot-apps grid with an in-memory list that starts empty and only grows. addHotApp
 * appends an item and notifies just that new position. Each bound row shows the app name and loads
 * its image with Glide. A click on a row hands the context, DataManager and that row's HotApp to
 * AdUtils.handleHotAppClick.
 */
package com.lw.internalmarkiting.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lw.internalmarkiting.R
import com.lw.internalmarkiting.data.DataManager
import com.lw.internalmarkiting.data.model.HotApp
import com.lw.internalmarkiting.ui.utils.AdUtils

class HotAppsAdapter(private val context: Context, private val dataManager: DataManager) :
    RecyclerView.Adapter<HotAppsAdapter.HotAppViewHolder>() {

    class HotAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textViewAppName: TextView = itemView.findViewById(R.id.textViewAppName)
        private val imageViewAd: ImageView = itemView.findViewById(R.id.imageViewAd)

        fun bindView(context: Context, dataManager: DataManager, hotApp: HotApp) {
            textViewAppName.text = hotApp.appName
            // Glide is tied to the application context, so loads follow the app's lifetime, not
            // this screen's.
            Glide
                .with(context.applicationContext)
                .load(hotApp.imageUrl)
                .into(imageViewAd)

            // Set again on every bind, so a recycled row always opens the app it currently shows.
            itemView.setOnClickListener {
                AdUtils.handleHotAppClick(
                    context,
                    dataManager,
                    hotApp
                )
            }
        }
    }

    private val list: MutableList<HotApp> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotAppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HotAppViewHolder(
            inflater.inflate(
                R.layout.layout_hot_app_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HotAppViewHolder, position: Int) {
        holder.bindView(context, dataManager, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Duplicates are not checked and become separate rows. For example, with two items already
     * present, the third is inserted and notified at index 2.
     */
    fun addHotApp(hotApp: HotApp) {
        list.add(hotApp)
        notifyItemInserted(getLastIndex())
    }

    /**
     * This would be -1 on an empty list, but it is only called right after an add, so the result
     * is at least 0.
     */
    private fun getLastIndex(): Int {
        return list.size - 1
    }

}
