package music.commonlibrary.datasource.callbacks;

/**
 * Told once, on the main thread, when the next library scan has finished.
 */
public interface ScanListener {
    void onScanFinished();
}
