package com.jalvavo.music.soundcloud;

/** Receives SoundCloud answers: a first page or chart, and further pages with whether they were the last. */
public interface SoundConfigCallBack {
    void onDataResponse(Object data);

    void onDataReloading(Object data, boolean isEnd);
}
