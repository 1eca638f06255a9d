package com.jalvavo.music.fragments.lib.adt

import music.commonlibrary.datasource.bean.DbPlaylist

/**
 * The fixed rows of the library list: the automatic playlists on top, and the dividers before
 * the music and the MV playlists.
 */
object LibItems {

    /** The automatic playlists (recent, last added, favourites, most played). */
    class TopItem : LibItem(TYPE_TOP) {
        private var list: List<DbPlaylist> = emptyList()

        val playlists: List<DbPlaylist>
            get() = list

        fun setPlaylists(playlists: List<DbPlaylist>) {
            list = playlists
        }
    }

    @JvmStatic
    fun topItem() = TopItem()

    @JvmStatic
    fun middleItem() = LibItem(LibItem.TYPE_DIVIDER)

    @JvmStatic
    fun bottomItem() = LibItem(LibItem.TYPE_DIVIDER)
}
