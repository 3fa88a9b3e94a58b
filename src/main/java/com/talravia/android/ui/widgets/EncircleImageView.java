/*
 * Stacks two centered ImageViews in a RelativeLayout: an inner image, and an encircling image
 * added after it so it draws on top. The encircling image spins with the rotate animation
 * resource. initView reads both sizes and both drawables from XML attributes and starts the
 * rotation at once when autoStart is on.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talravia.android.R;

public class EncircleImageView extends RelativeLayout {

    private ImageView innerView;
    private ImageView encircleView;

    private int innerSize;
    private int encircleSize;

    private Drawable innerDrawable;
    private Drawable encircleDrawable;

    /**
     * True unless the XML sets autoStart to false.
     */
    private boolean autoStart;

    private Animation rotateAnimation;

    public EncircleImageView(Context context) {
        super(context);
        initView(null, 0);
    }

    public EncircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public EncircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EncircleImageView, defStyle, 0);

        // Sizes are in pixels; a missing attribute defaults to MATCH_PARENT, so that image fills
        // the layout.
        innerSize = a.getDimensionPixelSize(R.styleable.EncircleImageView_innerSize, LayoutParams.MATCH_PARENT);
        encircleSize = a.getDimensionPixelSize(R.styleable.EncircleImageView_encircleSize, LayoutParams.MATCH_PARENT);

        innerDrawable = a.getDrawable(R.styleable.EncircleImageView_innerDrawable);
        encircleDrawable = a.getDrawable(R.styleable.EncircleImageView_encircleDrawable);

        autoStart = a.getBoolean(R.styleable.EncircleImageView_autoStart, true);

        a.recycle();
        
        // Both drawables are required; inflating without either one throws
        // IllegalArgumentException.
        if (innerDrawable == null) {
            throw new IllegalArgumentException("innerDrawable is required!");
        }
        if (encircleDrawable == null) {
            throw new IllegalArgumentException("encircleDrawable is required!");
        }

        int innerWidth;
        int innerHeight;
        int encircleWidth;
        int encircleHeight;

        innerWidth = (innerSize == LayoutParams.MATCH_PARENT) ? LayoutParams.MATCH_PARENT : innerSize;
        innerHeight = innerWidth;
        // encircleSize is used only when innerSize was given; without innerSize both images match
        // the parent, even if encircleSize is set.
        encircleWidth = (innerSize == LayoutParams.MATCH_PARENT) ? LayoutParams.MATCH_PARENT : encircleSize;
        encircleHeight = encircleWidth;

        LayoutParams innerLayoutParams = new LayoutParams(innerWidth, innerHeight);
        LayoutParams encircleLayoutParams = new LayoutParams(encircleWidth, encircleHeight);

        innerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        encircleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        innerView = new ImageView(getContext());
        innerView.setImageDrawable(innerDrawable);
        // CENTER_INSIDE shrinks each drawable to fit its box without cropping and never enlarges
        // it.
        innerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(innerView, innerLayoutParams);

        encircleView = new ImageView(getContext());
        encircleView.setImageDrawable(encircleDrawable);
        encircleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Added second, so it draws over the inner image.
        addView(encircleView, encircleLayoutParams);

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // A linear interpolator keeps the spin at constant speed and replaces any interpolator set
        // in the resource.
        rotateAnimation.setInterpolator(new LinearInterpolator());

        if (autoStart) {
            startRotation();
        }
    }

    /**
     * Starts the same animation object on the encircling image; this is the way to begin the spin
     * when autoStart is false.
     */
    public void startRotation() {
        encircleView.startAnimation(rotateAnimation);
    }
}
