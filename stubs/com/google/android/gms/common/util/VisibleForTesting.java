// Stand-in for com.google.android.gms.common.util.VisibleForTesting (play-services-basement, not rebuilt).
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
