// Stand-in for WheelPicker (not served): only the members the app calls, written from its callers.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

/**
 * Stand-in for WheelPicker's {@code WheelCurvedPicker} ({@code com.aigestudio.wheelpicker}, not served
 * here): draws the wheel's rows as on a drum, the middle row dark between two lines and the rows
 * above and below it lighter and flattened the further they are from the middle.
 */
public class WheelCurvedPicker extends AbstractWheelPicker {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelCurvedPicker(Context context) {
        this(context, null);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int row = rowHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - row / 2f, getWidth() - getPaddingRight(), centerY - row / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + row / 2f, getWidth() - getPaddingRight(), centerY + row / 2f, linePaint);

        textPaint.setTextSize(textSize);
        float radius = row * (HALF_VISIBLE_ROWS + 1);
        for (int k = -HALF_VISIBLE_ROWS - 1; k <= HALF_VISIBLE_ROWS + 1; k++) {
            int index = itemIndex + k;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + k * row + offsetY;
            float distance = Math.abs(y - centerY);
            if (distance >= radius) {
                continue;
            }
            float scale = (float) Math.cos(distance / radius * Math.PI / 2);
            String text = data.get(index);
            textPaint.setTextScaleX(1f);
            float width = textPaint.measureText(text);
            textPaint.setTextScaleX(textMaxWidth > 0 && width > textMaxWidth ? textMaxWidth / width : 1f);
            textPaint.setColor(k == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            textPaint.setAlpha(Math.round(255 * (0.3f + 0.7f * scale)));
            canvas.save();
            canvas.scale(1f, scale, centerX, y);
            canvas.drawText(text, centerX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            canvas.restore();
        }
    }
}
