// Stand-in for io.fabric.sdk.android.Fabric (fabric, not rebuilt): initialisation with its kits is accepted and
// does nothing else.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
