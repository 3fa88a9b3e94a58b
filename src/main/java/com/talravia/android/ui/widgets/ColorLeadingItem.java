/*
 * A FrameLayout that paints an optional vertical colour bar along its left edge and a horizontal
 * divider along its bottom edge, on top of its children. Colours, sizes and the bar toggle come
 * from styled attributes at construction, each with a default. The setters update the fields, plus
 * the Paint for colours, and then request a redraw.
 */
package com.talravia.android.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talravia.android.R;
import com.talravia.android.util.AppUtils;

public class ColorLeadingItem extends FrameLayout {

  private int barColor;
  private int barWidth;
  private int dividerColor;
  private int dividerHeight;
  private Paint barPaint;
  private Paint dividerPaint;
  private boolean showBar = true;
  /**
   * Converted to pixels once when the class loads, and used when the attributes give no size.
   */
  private static final int DEFAULT_DIVIDER_HEIGHT = AppUtils.dpToPx(0.5f);
  private static final int DEFAULT_BAR_WIDTH = AppUtils.dpToPx(6);

  public ColorLeadingItem(Context context) {
    super(context);
    this.readAttributes(null, 0);
  }

  public ColorLeadingItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.readAttributes(attrs, 0);
  }

  public ColorLeadingItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.readAttributes(attrs, defStyleAttr);
  }

  /**
   * defStyleRes goes only to super; readAttributes looks up styled attributes with a style
   * resource of 0.
   */
  @TargetApi(21)
  public ColorLeadingItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.readAttributes(attrs, defStyleAttr);
  }

  private void readAttributes(AttributeSet attrs, int defStyle) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
        R.styleable.ColorBarLeadingItem, defStyle, 0);

    this.barColor = typedArray.getColor(R.styleable.ColorBarLeadingItem_barColor,
        0xFFCD5252);

    this.barWidth = typedArray.getDimensionPixelSize(
        R.styleable.ColorBarLeadingItem_barWidth, DEFAULT_BAR_WIDTH);

    this.dividerColor = typedArray.getColor(R.styleable.ColorBarLeadingItem_dividerColor, 0x55AAAAAA);
    this.dividerHeight = typedArray.getDimensionPixelSize(R.styleable.ColorBarLeadingItem_dividerHeight, DEFAULT_DIVIDER_HEIGHT);
    this.showBar = typedArray.getBoolean(R.styleable.ColorBarLeadingItem_showBar, true);
    

    typedArray.recycle();

    this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.barPaint.setColor(this.barColor);
    this.barPaint.setStyle(Paint.Style.FILL);
    
    this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.dividerPaint.setColor(this.dividerColor);
    this.dividerPaint.setStyle(Paint.Style.FILL);
    
    // ViewGroups skip their own drawing by default, and clearing this flag makes the view go
    // through its full draw pass.
    this.setWillNotDraw(false);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Children are drawn first, so the bar and divider are painted over them.
    super.dispatchDraw(canvas);

    if (this.showBar) {
      canvas.drawRect(0, 0, this.barWidth, this.getHeight(), this.barPaint);
    }
    
    // The divider covers the bottom dividerHeight pixels across the full width and is drawn
    // whether or not the bar is shown.
    canvas.drawRect(0, this.getHeight()-this.dividerHeight, this.getWidth(), this.getHeight(), 
        this.dividerPaint);
  }

  public int getBarColor() {
    return barColor;
  }

  public int getBarWidth() {
    return barWidth;
  }
  
  public int getDividerColor() {
    return this.dividerColor;
  }
  
  
  public int getDividerHeight() {
    return this.dividerHeight;
  }

  /**
   * Colour setters must also update the Paint, because dispatchDraw reads colours only from the
   * Paints.
   */
  public void setBarColor(int barColor) {
    this.barColor = barColor;
    this.barPaint.setColor(barColor);
    this.postInvalidate();
  }

  /**
   * Sizes are read directly at draw time, so only a redraw is needed.
   */
  public void setBarWidth(int barWidth) {
    this.barWidth = barWidth;
    this.postInvalidate();
  }
  
  public void setDividerColor(int color) {
    this.dividerColor = color;
    this.dividerPaint.setColor(color);
    this.postInvalidate();
  }
  
  public void setDividerHeight(int dividerHeight) {
    this.dividerHeight = dividerHeight;
    this.postInvalidate();
  }

  public void setShowBar(boolean showBar) {
    this.showBar = showBar;
    this.postInvalidate();
  }

}
