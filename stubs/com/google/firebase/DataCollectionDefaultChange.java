// Stand-in for com.google.firebase.DataCollectionDefaultChange (firebase-common, not rebuilt): event payload.
package com.google.firebase;

public final class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
