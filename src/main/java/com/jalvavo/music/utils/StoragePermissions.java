/*
 * Tells whether the app currently holds read access to external storage, by asking the context for
 * that runtime permission.
 */
package com.jalvavo.music.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class StoragePermissions {

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
