// Stand-in for WheelPicker (not served): only the members the app calls, written from its callers.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for WheelPicker's {@code AbstractWheelPicker} ({@code com.aigestudio.wheelpicker}, not
 * served here): a vertical wheel over a list of strings with one selected item in its middle row.
 * Dragging turns the wheel; on release it settles on the nearest item and reports it to the
 * listener. The list comes from {@link #setData} or, in a layout, from {@code android:entries}.
 * Subclasses draw the rows.
 */
public abstract class AbstractWheelPicker extends View {

    /** Told of the wheel's drags, its scroll state and the item it settles on. */
    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;

    /** Rows shown above and below the middle row. */
    protected static final int HALF_VISIBLE_ROWS = 2;

    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    /** How far the wheel is dragged off the selected item, in pixels (positive = down). */
    protected float offsetY;
    protected int textSize;
    /** The widest a row's text may be drawn, in pixels; 0 for no limit. */
    protected int textMaxWidth;

    private OnWheelChangeListener listener;
    private float lastY;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            for (CharSequence entry : entries) {
                data.add(entry.toString());
            }
        }
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        itemIndex = Math.max(0, Math.min(itemIndex, this.data.size() - 1));
        offsetY = 0;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = data.isEmpty() ? 0 : Math.max(0, Math.min(itemIndex, data.size() - 1));
        offsetY = 0;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** The height of one row. */
    protected int rowHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * (2 * HALF_VISIBLE_ROWS + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onWheelScrollStateChanged(STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                drag(dy);
                if (listener != null) {
                    listener.onWheelScrolling(0, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                offsetY = 0;
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(STATE_IDLE);
                    listener.onWheelSelected(itemIndex, data.get(itemIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the wheel by dy pixels; the selected item follows whichever row passes the middle. */
    private void drag(float dy) {
        int row = rowHeight();
        offsetY += dy;
        while (offsetY > row / 2f && itemIndex > 0) {
            itemIndex--;
            offsetY -= row;
        }
        while (offsetY < -row / 2f && itemIndex < data.size() - 1) {
            itemIndex++;
            offsetY += row;
        }
        offsetY = Math.max(-row / 2f, Math.min(row / 2f, offsetY));
        invalidate();
    }
}
