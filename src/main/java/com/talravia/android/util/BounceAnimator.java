/*
 * Builds, without starting, an 800 ms animator that lifts a view by a dimension resource and drops
 * it back.
 */
package com.talravia.android.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.talravia.android.R;

public class BounceAnimator {

    public static ObjectAnimator createBounceAnimator(View target) {
        int margin = target.getResources().getDimensionPixelOffset(R.dimen.spacing_medium_max);
        // Negative translationY moves the view up: 0 at the start, minus the margin halfway, and
        // back to 0 at the end.
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.5f, -margin),
                Keyframe.ofFloat(1, 0));
        return ObjectAnimator.ofPropertyValuesHolder(target, pvh).setDuration(800);
    }
}
