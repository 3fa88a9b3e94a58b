/*
 * Draws a two-part ring chart with text on either side. One arc in the first color is centered on
 * the left and one in the second color is centered on the right, and each sweeps its share of
 * fillPercent·360 degrees. Outside the ring on each side sit a small triangular marker, a title
 * and a percentage. Styled attributes read at construction set sizes, colors, labels and the
 * starting split, and every writer of percents keeps percents[1] equal to 1 - percents[0].
 * onMeasure derives the radius from the width, computeLayout builds the geometry, and onDraw
 * translates by padding before drawing markers, labels and arcs.
 */
package com.talravia.android.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.util.AppUtils;

public class CirclePercentChart extends View {

  /**
   * These defaults are only fallbacks; readAttributes replaces them with any values given in the
   * styled attributes.
   */
  private int                   titleTextSize  = AppUtils.dpToPx(12);
  private int                   titleTextColor = 0x60000000;
  private int                   valueTextSize  = AppUtils.dpToPx(12);
  private int                   spacing        = AppUtils.dpToPx(8);
  private int                   strokeWidth    = AppUtils.dpToPx(6);
  private int                   radius;
  private float                 fillPercent;
  private int[]                 arcColors      = {0xFF8299E3, 0xFFFDB250};
  /**
   * Index 0 is the left, first-colour share and index 1 the right share; the two always sum to 1.
   */
  private float                 percents[]     = { 0, 1 };
  private String                labels[]       = new String[2];
  /**
   * Stays true only until the first onLayout, so that pass is the only one that runs
   * computeLayout.
   */
  private boolean               layoutPending  = true;
  private int                   cursorSize     = AppUtils.dpToPx(6);
  private TextPaint             textPaint;
  private Paint                 arcPaint;
  private int                   contentWidth;
  private RectF[]               arcRects       = new RectF[2];
  private int                   centerX;
  private int                   centerY;
  private int                   contentHeight;
  /**
   * Set when text metrics or marker size change, so the next onDraw rebuilds the geometry before
   * painting.
   */
  private boolean               needsRecompute = true;
  private Rect                  leftCursorRect;
  private Rect                  rightCursorRect;
  private float                 titleTextHeight;
  private float                 valueTextHeight;
  private int                   maxTextWidth;
  /**
   * Scales the stroke of the first arc only; readAttributes rejects values of 0 or less.
   */
  private float                 strokeRatio;

  public CirclePercentChart(Context context) {
    super(context);
    readAttributes(null, 0);
  }

  public CirclePercentChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs, 0);
  }

  public CirclePercentChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs, defStyle);
  }

  /**
   * Milliseconds for a full 0-to-1 change; setPercent scales it by the distance actually moved.
   */
  private int animationDuration = 2000;

  /**
   * Sets the text size on the given paint as a side effect, so callers that draw afterwards must
   * set the size again.
   */
  public static Rect measureText(TextPaint textPaint, int textSize, String content) {
    Rect rect = new Rect();
    textPaint.setTextSize(textSize);
    textPaint.getTextBounds(content, 0, content.length(), rect);
    return rect;
  }

  /**
   * Measures one sample title string and one sample widest value string, and keeps the wider of
   * the two widths for label placement and radius sizing.
   */
  private void updateTextMetrics() {
    Rect rect = measureText(this.textPaint, titleTextSize, " 占位 ");
    this.titleTextHeight = rect.height();
    Rect valueRect = measureText(this.textPaint, valueTextSize, " 100.00% ");
    this.valueTextHeight = valueRect.height();
    this.maxTextWidth = Math.max(valueRect.width(), rect.width());

    needsRecompute = true;
  }

  /**
   * Coordinates are relative to the content area, because onDraw translates by the padding before
   * drawing.
   */
  private void computeLayout(final int width, final int height) {
    this.contentWidth = width - this.getPaddingLeft() - this.getPaddingRight();
    this.centerX = this.contentWidth / 2;

    this.contentHeight = height - this.getPaddingTop() - this.getPaddingBottom();
    this.centerY = this.contentHeight / 2;

    // A positive radius from the attribute, onMeasure or setRadius is kept; only 0 or less falls
    // back to half the content height minus spacing, e.g. 200 high with 16 spacing gives 84.
    this.radius = radius <= 0 ? this.contentHeight / 2 - this.spacing : radius;

    // Height of an equilateral triangle with side cursorSize (√3/2 ≈ 0.865); a cursorSize of 12
    // gives about 10.38.
    float size = this.cursorSize * 1.73F / 2.0F;

    // left cursor
    int left = (int) (this.centerX - this.radius - this.spacing - size);
    int top = this.centerY - this.cursorSize / 2;
    int bottom = top + this.cursorSize;
    this.leftCursorRect = new Rect(left, top, (int) (left + size), bottom);

    // right cursor
    left = (int) (this.centerX + this.radius + this.spacing);
    this.rightCursorRect = new Rect(left, top, (int) (left + size), bottom);

    // The first arc's rect is grown by a quarter stroke on each side so it sits slightly outside
    // the second; a stroke of 8 gives 2 px.
    int padding = this.strokeWidth / 4;

    final int left1 = this.centerX - this.radius;
    final int top1 = this.centerY - this.radius;
    final int right1 = this.centerX + this.radius;
    final int bottom1 = this.centerY + this.radius;

    this.arcRects[0] = new RectF();
    this.arcRects[0].left = left1 - padding;
    this.arcRects[0].top = top1 - padding;
    this.arcRects[0].right = right1 + padding;
    this.arcRects[0].bottom = bottom1 + padding;

    this.arcRects[1] = new RectF();
    this.arcRects[1].left = left1;
    this.arcRects[1].top = top1;
    this.arcRects[1].right = right1;
    this.arcRects[1].bottom = bottom1;

    needsRecompute = false;
  }

  private void drawArcs(Canvas canvas) {

    // Canvas angles run clockwise from 3 o'clock, so -180 is 9 o'clock, the centre of the left
    // arc.
    final float startAngle = -180;

    // With the default 0.96 the total is 345.6 degrees, which leaves 14.4 degrees of gap split
    // between the two joins.
    final float totalSweepAngle = fillPercent * 360;

    float sweepAngle = totalSweepAngle * percents[0];
    this.arcPaint.setColor(this.arcColors[0]);
    this.arcPaint.setStyle(Paint.Style.STROKE);
    this.arcPaint.setStrokeWidth(this.strokeWidth * strokeRatio);
    // Centred on the left: with percents[0] = 0.5 the sweep is 172.8, so the arc runs from -266.4
    // to -93.6 degrees.
    canvas.drawArc(this.arcRects[0], startAngle - sweepAngle / 2, sweepAngle, false, this.arcPaint);

    sweepAngle = totalSweepAngle * percents[1];
    this.arcPaint.setColor(this.arcColors[1]);
    this.arcPaint.setStrokeWidth(this.strokeWidth);
    // Centred on 0 degrees (3 o'clock), so the right arc grows symmetrically up and down.
    canvas.drawArc(this.arcRects[1], -sweepAngle / 2, sweepAngle, false, this.arcPaint);

  }

  /**
   * Any attribute that is missing keeps its current default. A strokeRatio of 0 or less throws
   * IllegalArgumentException.
   */
  private void readAttributes(AttributeSet attributeSet, int defStyle) {
    final TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
        R.styleable.CirclePercentChart, defStyle, 0);

    this.titleTextSize = typedArray.getDimensionPixelSize(R.styleable.CirclePercentChart_titleTextSize,
        this.titleTextSize);
    this.titleTextColor = typedArray.getColor(R.styleable.CirclePercentChart_titleTextColor,
        this.titleTextColor);
    this.valueTextSize = typedArray.getDimensionPixelSize(R.styleable.CirclePercentChart_valueTextSize,
        this.valueTextSize);

    this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CirclePercentChart_strokeWidth,
        this.strokeWidth);
    this.spacing = typedArray.getDimensionPixelSize(R.styleable.CirclePercentChart_spacing,
        this.spacing);
    // -1 marks the radius as unset, so computeLayout derives it from the height.
    this.radius = typedArray.getDimensionPixelSize(R.styleable.CirclePercentChart_radius, -1);
    this.fillPercent = typedArray.getFloat(R.styleable.CirclePercentChart_fillPercent, 0.96f);
    this.strokeRatio = typedArray.getFloat(R.styleable.CirclePercentChart_strokeRatio, 1f);
    if (this.strokeRatio <= 0) {
      throw new IllegalArgumentException("stroke ratio must greater than 0");
    }

    // Each label falls back to a string resource when its attribute is absent.
    if (typedArray.hasValue(R.styleable.CirclePercentChart_fixedText)) {
      this.labels[0] = typedArray.getString(R.styleable.CirclePercentChart_fixedText);
    }
    else {
      this.labels[0] = getResources().getString(R.string.fixed);
    }
    if (typedArray.hasValue(R.styleable.CirclePercentChart_floatingText)) {
      this.labels[1] = typedArray.getString(R.styleable.CirclePercentChart_floatingText);
    }
    else {
      this.labels[1] = getResources().getString(R.string.floating);
    }

    this.arcColors[0] = typedArray.getColor(R.styleable.CirclePercentChart_fixedColor,
        this.arcColors[0]);
    this.arcColors[1] = typedArray.getColor(R.styleable.CirclePercentChart_floatingColor,
        this.arcColors[1]);

    // Defaults to 0, which puts the whole share on the right arc.
    this.percents[0] = typedArray.getFloat(R.styleable.CirclePercentChart_percentage, 0);
    this.percents[1] = 1 - this.percents[0];

    typedArray.recycle();

    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.arcPaint.setStyle(Paint.Style.STROKE);

    // Must come after textPaint is created, because measuring uses that paint.
    updateTextMetrics();
  }

  /**
   * Each label is centred at centerX ± (maxTextWidth/2 + radius + spacing + marker width). With
   * centerX 200, radius 100, spacing 16, marker 10 and text width 60, the left label sits at x =
   * 44. The title is drawn above the centre line (baseline lifted by descent) and the value below
   * it (baseline lowered by -ascent).
   */
  private void drawLabels(Canvas canvas) {
    this.textPaint.setTextSize(this.titleTextSize);
    Paint.FontMetrics metricsTitle = this.textPaint.getFontMetrics();
    this.textPaint.setTextSize(this.valueTextSize);
    Paint.FontMetrics metricsValue = this.textPaint.getFontMetrics();

    for (int i = 0; i < 2; ++i) {

      String title = this.labels[i];
      // One decimal place, so 0.256 shows as 25.6%.
      String valueText = String.format("%.1f%%", percents[i] * 100);

      int centerX = (i == 0 ? -1 : 1) * (this.maxTextWidth / 2
          + this.radius
          + this.spacing + this.leftCursorRect.width()) + this.centerX;
      int baseline = this.centerY;

      this.textPaint.setTextSize(this.titleTextSize);
      this.textPaint.setColor(this.titleTextColor);
      canvas.drawText(title, centerX, baseline - metricsTitle.descent, this.textPaint);

      this.textPaint.setTextSize(this.valueTextSize);
      this.textPaint.setColor(this.arcColors[i]);
      canvas.drawText(valueText, centerX, baseline - metricsValue.ascent, this.textPaint);
    }
  }

  /**
   * Markers are filled with textPaint in titleTextColor, and textPaint is left in FILL style for
   * the label drawing that follows.
   */
  private void drawCursors(Canvas canvas) {

    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setColor(this.titleTextColor);

    Path path = new Path();

    int halfCursorSize = this.cursorSize / 2;
    // The left triangle points right, towards the ring: top-left, middle-right, bottom-left.
    path.moveTo(this.leftCursorRect.left, this.leftCursorRect.top);
    path.lineTo(this.leftCursorRect.right,
        this.leftCursorRect.top + halfCursorSize);
    path.lineTo(this.leftCursorRect.left, this.leftCursorRect.bottom);
    path.close();
    canvas.drawPath(path, this.textPaint);

    path = new Path();
    // Mirror image of the left marker, pointing left towards the ring.
    path.moveTo(this.rightCursorRect.right, this.rightCursorRect.top);
    path.lineTo(this.rightCursorRect.left,
        this.rightCursorRect.top + halfCursorSize);
    path.lineTo(this.rightCursorRect.right, this.rightCursorRect.bottom);
    path.close();
    canvas.drawPath(path, this.textPaint);
  }

  

  public int getAnimationDuration() {
    return animationDuration;
  }

  public int getCursorSize() {
    return cursorSize;
  }

  public float getFillPercent() {
    return fillPercent;
  }

  public int getRadius() {
    return radius;
  }

  public int getTitleTextColor() {
    return titleTextColor;
  }

  public int getTitleTextSize() {
    return titleTextSize;
  }

  public int getValueTextSize() {
    return valueTextSize;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Geometry is rebuilt lazily here after a text-size or marker-size change.
    if (needsRecompute) {
      computeLayout(getWidth(), getHeight());
    }

    final int save = canvas.save();
    canvas.translate(getPaddingLeft(), getPaddingTop());

    drawCursors(canvas);
    drawLabels(canvas);
    drawArcs(canvas);

    canvas.restoreToCount(save);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (this.layoutPending) {
      this.layoutPending = false;
      computeLayout(right - left, bottom - top);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();

    // The radius is half the content width minus the text width, room for two marker heights and
    // spacing. A content width of 400, text width 60, cursorSize 12 and spacing 16 give 200 - 60 -
    // 20.76 - 16 = 103.24, cast to 103.
    this.radius = (int) (contentWidth / 2 - maxTextWidth - cursorSize * 1.73 - spacing);

    int width = widthSize;
    // The height fits the ring plus spacing above and below, plus padding. The width always takes
    // the size from the spec, and under EXACTLY the larger of the two heights wins.
    int height = (this.radius + this.spacing) * 2 + this.getPaddingTop() + this.getPaddingBottom();

    if (heightMode == View.MeasureSpec.EXACTLY) {
      height = Math.max(height, heightSize);
    }

    this.setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Geometry built from a zero width or height would be meaningless, so it is left until a real
    // size arrives.
    if (w == 0 || h == 0) {
      // we don't care about zero length
      return;
    }

    computeLayout(getWidth(), getHeight());
  }

  public void setAnimationDuration(int animationDuration) {
    this.animationDuration = animationDuration;
  }

  /**
   * Marker rects depend on cursorSize, so geometry is flagged for rebuild.
   */
  public void setCursorSize(int size) {
    this.cursorSize = size;
    this.needsRecompute = true;
    this.postInvalidate();
  }

  /**
   * fillPercent is only read while drawing, so a redraw is enough.
   */
  public void setFillPercent(float fillPercent) {
    this.fillPercent = fillPercent;
    this.postInvalidate();
  }

  /**
   * Values outside [0,1] throw IllegalArgumentException. When animated, the duration scales with
   * distance: from 0.2 to 0.7 with 2000 ms takes 1000 ms, and each frame rewrites both shares and
   * invalidates.
   */
  public void setPercent(final float value, boolean animation) {
    if (value < 0 || value > 1) {
      throw new IllegalArgumentException("percent must between [0,1]");
    }

    if (animation) {
      float minus = Math.abs(this.percents[0] - value);
      
      ValueAnimator valueAnimator = ObjectAnimator.ofFloat(this.percents[0], value).setDuration((long)(minus * this.animationDuration));
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float newValue = (Float) animation.getAnimatedValue();
          CirclePercentChart.this.percents[0] = newValue;
          CirclePercentChart.this.percents[1] = 1 - newValue;
          postInvalidate();
        }
      });
      valueAnimator.start();
    }
    else {
      this.percents[0] = value;
      this.percents[1] = 1 - value;

      this.postInvalidate();
    }
  }

  /**
   * Stored for the next computeLayout; no redraw is requested here.
   */
  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setTitleTextColor(int color) {
    this.titleTextColor = color;
    this.postInvalidate();
  }

  /**
   * Changing a text size remeasures the samples and flags the geometry for rebuild before
   * redrawing.
   */
  public void setTitleTextSize(int size) {
    this.titleTextSize = size;
    updateTextMetrics();

    this.postInvalidate();
  }

  public void setValueTextSize(int size) {
    this.valueTextSize = size;
    updateTextMetrics();

    this.postInvalidate();
  }
}
