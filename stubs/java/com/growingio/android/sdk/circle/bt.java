// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.circle;

/**
 * Stand-in for a GrowingIO SDK internal type (minified {@code circle.bt}), used by the SDK's
 * {@code c.n}: marks the SDK's own overlay views, which its view walk skips.
 */
public interface bt {
}
