/*
 * Draws a two-part ratio as two concentric arcs: the first value's arc is centred on the left of
 * the ring and the second's on the right. Each value has a title and a percentage in a text column
 * outside the ring. On the first layout with a non-zero size, it measures the four strings, fits
 * the ring into the width left between the columns, builds both arc rectangles and starts an
 * animation that grows both percentages from zero, redrawing on each frame. Circle width, text
 * sizes and titles feed that geometry and come only from the setters, so they should be set before
 * it.
 */
package com.talravia.android.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.talravia.android.R;

public class PercentView extends View {
	private Paint paint;
	private float circleWidth; // 圆环的宽度
	private int centerX;
	private int centerY;
	/**
	 * Rect 0 is enlarged by a quarter of circleWidth and stroked at half width, so the first arc
	 * covers the outer half of the full-width band drawn on rect 1.
	 */
	private RectF[] arcRects = new RectF[2]; // 圆环的绘制区域

	private String[] titles = new String[] { "\u56fa\u5b9a", "\u6d6e\u52a8" }; // 标题

	/**
	 * Rebuilt from percents on every draw; these initial strings only size the columns at first
	 * layout.
	 */
	private String[] percentTexts = new String[] { "20%", "100.0%" }; // 百分比的字符串

	/**
	 * Order is title 0, title 1, percentage 0, percentage 1. The array is created at the first
	 * sized layout and refilled on every draw.
	 */
	private Rect[] textBounds; // 标题区域大小
	/**
	 * Percent values; the two-value setters do not require them to add up to 100.
	 */
	private float[] percents = new float[] { 40, 60 }; // 占比
	private int textColors[] = new int[] { Color.GRAY, Color.GRAY }; // 字体的颜色
	private int percentColors[] = new int[] { Color.BLUE, Color.RED }; // 百分比的颜色

	private long defaultDuration = 1200; // 默认的动画执行时长

	private float titleTextSize; // 标题字体的大小
	private float percentTextSize; // 百分比字体的大小
	private float ringRadius; // 圆环的半径
	private float textGap; // 文本和圆环的间隔
	private int textPadding = 20; // 左右之间的间隔距离

	private float maxTextWidth; // 文本的最大宽度
	private float arrowSize = 0; // 箭头的大小
	private int textOffset = 3; // 文字和圆环意下之间的偏移
	private float arcSweep; // 圆弧的角度

	public PercentView(Context context) {
		super(context);
		init(context, null);
	}

	public PercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Nothing is read before recycle, so XML attributes do not configure this view.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PercentView);
		ta.recycle();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(titleTextSize);
	}

	// 绘制文字
	private void drawTexts(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
    	// Float concatenation gives text such as 40.0% for a value of 40.
    	percentTexts[0]=percents[0]+"%";
    	percentTexts[1]=percents[1]+"%";
    	measureTexts();
    	//绘制标题
    	paint.setTextSize(titleTextSize);
    	paint.setColor(textColors[0]);
    	// The left column is maxTextWidth wide and ends textPadding left of the ring. The text is
    	// centred in it, then moved right by textGap. With centre 300, radius 200, padding 20, a
    	// 60-wide column and a 40-wide title, x = 30 + textGap.
    	canvas.drawText(titles[0], 
				centerX-ringRadius-textPadding-maxTextWidth+(maxTextWidth-textBounds[0].width())/2f+textGap, 
				centerY-textOffset, 
				paint);
    	paint.setColor(textColors[1]);
    	// Mirror image on the right side, moved left by textGap.
    	canvas.drawText(titles[1], 
				centerX +ringRadius + textPadding + (maxTextWidth-textBounds[1].width()) / 2f-textGap, 
				centerY-textOffset, 
				paint);
    	//绘制百分比
    	paint.setTextSize(percentTextSize);
    	paint.setColor(percentColors[0]);
    	// Both baselines sit textOffset from the centre: titles above it, and percentages one text
    	// height below.
    	canvas.drawText(percentTexts[0],
    			centerX-ringRadius-textPadding-maxTextWidth+(maxTextWidth-textBounds[2].width())/2f+textGap,
    			centerY+textBounds[2].height() + textOffset,
    			paint);
    	paint.setColor(percentColors[1]);
    	canvas.drawText(percentTexts[1], 
				centerX +ringRadius + textPadding + (maxTextWidth-textBounds[3].width()) / 2f-textGap, 
				centerY+textBounds[3].height()  + textOffset,
				paint);
	}
	//绘制圆形饼图
	private void drawArcs(Canvas canvas){
		paint.setColor(percentColors[0]);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(circleWidth/2f);
		// The 0.97 factor leaves a gap. A value of 40 sweeps 40 × 0.97 / 100 × 360 = 139.68°,
		// starting at −180 − 69.84, so the arc is centred on the left.
		arcSweep = percents[0] * 0.97f / 100f*360f;
		canvas.drawArc(arcRects[0],-180f-arcSweep/2f, arcSweep, false,paint);
		
		paint.setColor(percentColors[1]);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(circleWidth);
		arcSweep = percents[1] * 0.97f / 100f*360f;
		// Starting at −sweep/2 centres this arc on the right; a value of 60 sweeps 209.52° from
		// −104.76°.
		canvas.drawArc(arcRects[1],-arcSweep/2f, arcSweep, false,paint);
		
	}
	//绘制箭头
	private void drawArrows(Canvas canvas){
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		Path leftPath = new Path();
		// Each triangle has a vertical base of length arrowSize, placed arrowSize inside the
		// column edge, and a tip arrowSize × 0.866 nearer the ring, so both point at the ring.
		// While arrowSize is 0, both triangles collapse to a point.
		leftPath.moveTo(centerX-ringRadius-textPadding + arrowSize, centerY+arrowSize/2f);
		leftPath.lineTo(centerX-ringRadius-textPadding + arrowSize  + arrowSize / 2f * 1.732f, centerY);
		leftPath.lineTo(centerX-ringRadius-textPadding + arrowSize, centerY-arrowSize/2f);
		leftPath.close();
		canvas.drawPath(leftPath, paint);
		
		Path rightPath = new Path();
		rightPath.moveTo(centerX+ringRadius+textPadding - arrowSize, centerY+arrowSize/2f);
		rightPath.lineTo(centerX+ringRadius+textPadding - arrowSize  - arrowSize / 2f * 1.732f, centerY);
		rightPath.lineTo(centerX+ringRadius+textPadding - arrowSize, centerY-arrowSize/2f);
		rightPath.close();
		canvas.drawPath(rightPath, paint);
	}

	public void measureTexts() {
		paint.setTextSize(titleTextSize);
		paint.getTextBounds(titles[0], 0, titles[0].length(), textBounds[0]);
		paint.getTextBounds(titles[1], 0, titles[1].length(), textBounds[1]);
		paint.setTextSize(percentTextSize);
		paint.getTextBounds(percentTexts[0], 0, percentTexts[0].length(), textBounds[2]);
		paint.getTextBounds(percentTexts[1], 0, percentTexts[1].length(), textBounds[3]);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		drawArrows(canvas);
		drawArcs(canvas);
		drawTexts(canvas);
		super.onDraw(canvas);
	}
	/**
	 * Makes the geometry and the opening animation run once. Later layouts, even after a size
	 * change, keep the first centre, radius and rectangles.
	 */
	boolean firstLayout = true;
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		//首次获得有效尺寸时计算文字区域与圆环位置
		if(getHeight()!=0 && getWidth()!=0 && firstLayout){
			firstLayout = false;
			centerX = getWidth()/2;
			centerY = getHeight()/2;
			textBounds = new Rect[4];
			for(int i=0;i<4;i++){
				textBounds[i] = new Rect();
			}
			paint.setTextSize(titleTextSize);
			paint.getTextBounds(titles[0], 0, titles[0].length(), textBounds[0]);
			paint.getTextBounds(titles[1], 0, titles[1].length(), textBounds[1]);
			paint.setTextSize(percentTextSize);
			paint.getTextBounds(percentTexts[0], 0, percentTexts[0].length(), textBounds[2]);
			paint.getTextBounds(percentTexts[1], 0, percentTexts[1].length(), textBounds[3]);
			
			maxTextWidth = 0;
			for(Rect rect:textBounds){
				if(rect.width()>maxTextWidth){
					maxTextWidth = rect.width();
				}
			}
			// Only the width sizes the ring: a width of 600, widest text of 60 and padding of 20
			// give (600 − 120 − 40) / 2 = 220.
			ringRadius = (getWidth()-2*maxTextWidth-2*textPadding)/2f;
			arcRects[0] = new RectF();
			arcRects[0].left = centerX - ringRadius - circleWidth/4f;
			arcRects[0].top = centerY - ringRadius - circleWidth/4f;
			arcRects[0].right = centerX + ringRadius + circleWidth/4f;
			arcRects[0].bottom = centerY + ringRadius + circleWidth/4f;
			arcRects[1] = new RectF();
			arcRects[1].left = centerX - ringRadius ;
			arcRects[1].top = centerY - ringRadius ;
			arcRects[1].right = centerX + ringRadius ;
			arcRects[1].bottom = centerY + ringRadius ;
			//执行动画
			setPercentAnim(percents[0], percents[1], defaultDuration);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/* setter */
	public void setCircleWidth(float circleWidth) {
		// The arc rectangles read this only at first layout, but the stroke width reads it on
		// every draw.
		this.circleWidth = circleWidth;
	}

	public void setDefaultDuration(long defaultDuration) {
		this.defaultDuration = defaultDuration;
	}
	/**
	 * 设置两者的百分比
	 * @param percent
	 */
	public void setPercent(float percent) {
		// Stores the values without redrawing. The second share is the remainder, so 30 gives 30
		// and 70. If set before first layout, these become the opening animation's targets.
		percents[0] = percent;
		percents[1] = 100f-percent;
	}
	/**
	 * 设置两者的百分比
	 * @param percent1
	 */
	public void setPercent(float percent1,float percent2) {
		percents[0] = percent1;
		percents[1] = percent2;
	}
	public void setPercentAnim(final float percent1, final float percent2, long duration) {
		percents[0] = percent1;
		percents[1] = percent2;
		final ObjectAnimator animator = ObjectAnimator.ofFloat(
				percents[0], "fill", 0f, 1f).setDuration(duration);
		animator.start();
		// Each frame sets both shares to target × fraction, rounded to one decimal, and posts a
		// redraw; a target of 35 at fraction 0.5 gives 17.5.
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				percents[0] = roundToOneDecimal(percent1 * value);
				percents[1] = roundToOneDecimal(value * percent2);
				postInvalidate();
			}
		});

	}
	public void setPercentAnim(final float percent1, long duration) {
		percents[0] = percent1;
		percents[1] = 100f-percent1;
		final ObjectAnimator animator = ObjectAnimator.ofFloat(
				percents[0], "fill", 0f, 1f).setDuration(duration);
		animator.start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				percents[0] = roundToOneDecimal(percent1 * value);
				percents[1] = roundToOneDecimal(value * (100f-percent1));
				postInvalidate();
			}
		});

	}
	
	public void setPercentColor(@ColorInt int percentColor1,@ColorInt int percentColor2) {
		this.percentColors[0] = percentColor1;
		this.percentColors[1] = percentColor2;
	}

	public void setPercentSize(float percentSize) {
		this.percentTextSize = percentSize;
	}

	public void setText(String text1, String text2) {
		// maxTextWidth, and with it the ring radius, come only from the titles present at the
		// first sized layout.
		this.titles[0] = text1;
		this.titles[1] = text2;
	}
	public static float roundToOneDecimal(float number){
		// Scales by 10, rounds to a whole number and scales back: 17.46 → 174.6 → 175 → 17.5.
		number = (float)(Math.round(number*10.0)/10.0);
		return number;
	}
	public void setTextColor(@ColorInt int textColor1,@ColorInt int textColor2) {
		this.textColors[0] = textColor1;
		this.textColors[1] = textColor2;
	}

	public void setTextSize(float textSize) {
		titleTextSize = textSize;
	}


}
