package com.growingio.android.sdk.circle;

/**
 * Stand-in for a GrowingIO SDK internal type (minified {@code circle.bt}), used by the SDK's
 * {@code c.n}: marks the SDK's own overlay views, which its view walk skips.
 */
public interface bt {
}
