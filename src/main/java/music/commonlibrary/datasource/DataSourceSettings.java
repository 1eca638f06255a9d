package music.commonlibrary.datasource;

import music.commonlibrary.accessor.PrefAccessor;

/**
 * The user's choices about metadata: whether covers and artist pictures may be looked up online
 * (on by default), and whether that may happen over mobile data too (off by default).
 */
public class DataSourceSettings extends PrefAccessor {
    private static DataSourceSettings instance;

    private DataSourceSettings() {
        super(DataSourceManager.getContext());
    }

    /** Needs DataSourceManager.init (or a MusicDataSource) to have run. */
    public static synchronized DataSourceSettings getInstance() {
        if (instance == null) {
            instance = new DataSourceSettings();
        }
        return instance;
    }

    public boolean isMetadataEnabled() {
        return getBoolean("metadata_download", true);
    }

    public void setMetadataEnabled(boolean enabled) {
        putBoolean("metadata_download", enabled);
    }

    public boolean isNetworkDownloadEnabled() {
        return getBoolean("metadata_mobile_data", false);
    }

    public void setNetworkDownloadEnabled(boolean enabled) {
        putBoolean("metadata_mobile_data", enabled);
    }
}
