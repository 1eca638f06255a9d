/*
 * Empty abstract base type with no members of its own.
 */
package com.zalvilor.android.adsdk.ads;

public abstract class BaseAd {
}
