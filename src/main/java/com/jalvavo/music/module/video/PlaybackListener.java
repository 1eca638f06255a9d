package com.jalvavo.music.module.video;

/**
 * Told about the playback of a video player control; set on each control, none of whose players
 * reports anything through it yet.
 */
public interface PlaybackListener {
}
