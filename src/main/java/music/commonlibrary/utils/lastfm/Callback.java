package music.commonlibrary.utils.lastfm;

/**
 * fetchAlbumInfo calls this once, with an AlbumBean or null; no exception is passed.
 */
public interface Callback {
    /**
     * 请求结果回调
     *
     * @param object 返回的对象，请求失败则返回null
     */
    void onResult(Object object);
}
