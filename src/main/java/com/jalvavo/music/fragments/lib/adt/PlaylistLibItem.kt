package com.jalvavo.music.fragments.lib.adt

/**
 * A playlist row (data is its DbPlaylist) or a "view all" row (data is its text); dataClass says
 * which, tag names the group it belongs to.
 */
class PlaylistLibItem(type: Int, val data: Any, val dataClass: Class<*>, val tag: String) : LibItem(type)
