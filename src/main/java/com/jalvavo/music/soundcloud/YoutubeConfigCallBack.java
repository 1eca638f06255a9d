package com.jalvavo.music.soundcloud;

/** Receives YouTube search pages: a first page with the caller's flag, further pages with whether they were the last. */
public interface YoutubeConfigCallBack {
    void onYoutubeDataResponse(Object data, boolean flag);

    void onYoutubeDataReloading(Object data, boolean isEnd);
}
