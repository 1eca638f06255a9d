/*
 * Lists the library rows held in items, which the caller fills and this adapter never announces
 * changes for. Each row's view is chosen by its item's type: the top item becomes a vertical
 * container refilled on every bind with one text row per automatic playlist, a divider becomes an
 * empty 8-pixel-per-density-unit view, and every other type becomes the platform's one-line text
 * row. A tapped playlist is posted on the default EventBus as a LibraryItemEvent, while a row
 * whose data is not a DbPlaylist pushes PlaylistFragment through the hosting fragment.
 */
package com.jalvavo.music.fragments.lib.adt

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvavo.music.fragments.lib.PlaylistFragment
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.model.LibraryItemEvent
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean
import de.greenrobot.event.EventBus
import music.commonlibrary.datasource.bean.DbPlaylist

/**
 * Shows the library rows. A tapped playlist goes to the home screen as a LibraryItemEvent
 * (position 1 for an automatic playlist, 3 for the user's own); "view all" opens the grid of all
 * playlists.
 */
class LibAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<LibItem>()

    override fun getItemCount() = items.size

    /**
     * The item's type is what onCreateViewHolder switches on, so types 2 to 5 all share the plain
     * text row.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            LibItem.TYPE_TOP -> LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            LibItem.TYPE_DIVIDER -> View(parent.context).apply {
                // density is truncated before the multiply, so a density of 1.5 gives 1 × 8 = 8
                // pixels, and 3.0 gives 24.
                minimumHeight = resources.displayMetrics.density.toInt() * 8
            }
            else -> row(parent)
        }
        // Every row, built in code or inflated, gets full width and wrapped height as RecyclerView
        // layout params.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is LibItems.TopItem) {
            val list = holder.itemView as LinearLayout
            // A recycled top row still holds the rows of its last bind; without clearing, they
            // would pile up.
            list.removeAllViews()
            for (playlist in item.playlists) {
                // Automatic playlists open at position 1, and each click lambda captures its own
                // playlist.
                list.addView(row(list).apply { bind(this, playlist.name) { open(playlist, 1) } })
            }
        } else if (item is PlaylistLibItem) {
            val data = item.data
            if (data is DbPlaylist) {
                bind(holder.itemView, data.name) { open(data, 3) }
            } else {
                // Data that is not a DbPlaylist is shown by its toString text.
                bind(holder.itemView, data.toString()) { fragment.start(PlaylistFragment.newInstance()) }
            }
        }
    }

    private fun row(parent: ViewGroup) =
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)

    private fun bind(view: View, text: String?, onClick: () -> Unit) {
        view.findViewById<TextView>(android.R.id.text1).text = text
        // The listener is replaced on each bind, so a recycled row acts on its current item.
        view.setOnClickListener { onClick() }
    }

    private fun open(playlist: DbPlaylist, position: Int) {
        EventBus.getDefault().post(LibraryItemEvent(PlaylistItemBean(fragment.context, position, playlist)))
    }
}
