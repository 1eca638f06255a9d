/*
 * Holds the view-type codes the library adapter switches on: 0 is the playlist container, 1 a
 * divider, and 2 to 5 plain text rows.
 */
package com.jalvavo.music.fragments.lib.adt

/**
 * A row of the library list; type tells how the row looks.
 */
open class LibItem(val type: Int) {

    companion object {
        const val TYPE_TOP = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_MUSIC_PLAYLIST = 2
        const val TYPE_VIEW_ALL_MUSIC_PLAYLIST = 3
        const val TYPE_MV_PLAYLIST = 4
        const val TYPE_VIEW_ALL_MV_PLAYLIST = 5

        fun typeOfMusicPlaylistItem() = TYPE_MUSIC_PLAYLIST
        fun typeOfViewAllMusicPlaylistItem() = TYPE_VIEW_ALL_MUSIC_PLAYLIST
        fun typeOfMVPlaylistItem() = TYPE_MV_PLAYLIST
        fun typeOfViewAllMVPlaylistItem() = TYPE_VIEW_ALL_MV_PLAYLIST
    }
}
