// Stand-in for com.google.android.gms.common.annotation.KeepForSdk (play-services-basement, not rebuilt).
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
