// Stand-in for Fabric's io.fabric.sdk.android.Kit (fabric, not rebuilt).
package io.fabric.sdk.android;

public abstract class Kit {
}
