// Stand-in for com.facebook.share.Sharer (com.facebook.android:facebook-share, not rebuilt).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
