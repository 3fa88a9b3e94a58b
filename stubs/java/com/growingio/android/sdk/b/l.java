// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.b;

/**
 * Stand-in for a GrowingIO SDK internal type (minified {@code b.l}), used by the SDK's {@code c.n}:
 * receives each view node of a walk.
 */
public interface l {

    void a(i node);
}
