/*
 * Draws several data series as polylines over a horizontal grid, with a legend row on top and a
 * value bubble for the selected point. A ChartAdapter supplies each series' values, color, legend
 * text and value labels. setAdapter derives pointCount from the longest series and requests an
 * update, which waits for the first layout. onSizeChanged fixes the chart area; refreshChart then
 * computes the x step and y mapping in computeScale and builds one Path per series in buildPaths
 * before onDraw paints grid, legend, lines, points and marker. Taps and horizontal drags become
 * setCurrentIndex calls.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.talravia.android.R;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个曲线的图表
 *
 */
public class MultiLineChart extends View {


    //-- 图表属性
    private Paint gridPaint; //< 表格线画笔
    private TextPaint labelPaint; //< 文本画笔
    /**
     * Intervals alternate on and off lengths, so the dashes repeat as 1 on, 2 off, 4 on, 8 off,
     * starting 10 pixels into the pattern; used only for the marker line.
     */
    private PathEffect dashEffect =
            new DashPathEffect(new float[]{1,2,4,8},10); //< 虚线Path效果
    private int textSize = AppUtils.dpToPx(12); //< 标签文本的字号大小
    private Paint linePaint; //< 像素点画笔
    private float strokeWidth = AppUtils.dpToPx(2); //< 线的宽度
    private int gridColor = Color.GRAY; //< 表格线颜色
    private int gridStrokeWidth = AppUtils.dpToPx(0.5f); //< 表格线宽度
    private int gridLineCount = 5; //< 横向表格线条数
    private boolean showGrid = true; //< 是否显示表格线
    private boolean showPoints = true; //< 是否显示转折点
    private int pointSize = AppUtils.dpToPx(4); //< 折点的大小
    private int markerTextSize = AppUtils.dpToPx(8); //< 值气泡文本大小
    private boolean showMarker = true; //< 是否显示值气泡
    private Paint markerPaint; //< 值气泡画笔
    private int markerPadding = AppUtils.dpToPx(4); //< 值气泡文本padding
    private float textHeight; //< 标签文本的高度
    private int legendOffset; //< 顶部图例区域的高度
    private float downX; //< 用于滑动事件，记录按下时的X坐标
    private float downY; //< 用于滑动事件，记录按下时的Y坐标
    private int touchSlope; //< 用于滑动事件，记录触发滑动的误差阀值
    private boolean verticalScroll; //< 用于滑动事件，记录是否为垂直滑动动作
    private int currentPinIndex = -1; //< 当前被标记的表格索引，默认-1代表没有任何标记
    private int markerCornerRadius = AppUtils.dpToPx(2); //< 值气泡的圆角半径
    /**
     * Alpha 0x55 over black gives a translucent dark bubble.
     */
    private int markerBackground = 0x55000000; //< 值气泡的背景颜色
    private boolean firstLayout = true; //< 标记是否为首次layout
    private boolean pendingUpdate; //< 是否存在待定的视图刷新
    private boolean pendingAnimated; //< 是否存在待定的视图刷新动画
    private Path markerLinePath; //< 值气泡的线段路径
    private float valueRange; //< 值范围
    private int chartHeight; //< 表格高度
    private int chartWidth; //< 表格宽度
    private float xStep; //< 表格步长，即每个表格的宽度
    private double yScale; //< 值Y轴换算尺寸缩放值
    private double yOffset; //< 值Y轴换算尺寸偏移值
    private float markerTextHeight; //< 值气泡文本的高度

    private ChartAdapter adapter; //< 图表适配器
    private boolean dataReady; //< 数据是否已经准备就绪
    private List<Path> linePaths; //< 多条线的路径集
    private int pointCount; //< 数据个数
    private boolean markerVisible; //< 值气泡是否可见

    public MultiLineChart(Context context) {
        super(context);
        initFromAttributes(null, 0);
    }

    public MultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs, 0);
    }

    public MultiLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs, defStyle);
    }

    /**
     * 计算文本高度及偏移值
     */
    private void computeLabelMetrics(){
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        textHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);

        // The legend row takes two label heights: a 16px text height leaves 32px above the chart.
        legendOffset = (int) (textHeight * 2);
    }


    /**
     * Reads styled attributes by index into the MultiLineChart styleable array, each falling back
     * to the field's default, then builds the paints; the metrics calls come last because they
     * read labelPaint and markerPaint.
     */
    private void initFromAttributes(AttributeSet attrs, int defStyle){


        // The paging slop decides in onTouchEvent when a move counts as a drag.
        touchSlope = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.MultiLineChart,
                defStyle,
                0
        );

        textSize = a.getDimensionPixelSize(
                4,
                textSize);

        gridColor = a.getColor(
                0,
                gridColor);

        gridLineCount = a.getInt(
                1,
                gridLineCount);

        gridStrokeWidth = a.getDimensionPixelSize(
                2,
                gridStrokeWidth);

        showGrid = a.getBoolean(
                3,
                showGrid);

        showPoints = a.getBoolean(
                5,
                showPoints);

        pointSize = a.getDimensionPixelSize(
                6,
                pointSize);

        showMarker = a.getBoolean(
                7,
                showMarker);

        a.recycle();

        labelPaint = new TextPaint();
        labelPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStrokeWidth);


        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setTextSize(markerTextSize);
        markerPaint.setColor(markerBackground);
        computeLabelMetrics();
        computeLegendMetrics();
    }

    /**
     * 处理轻触事件
     * @param e 轻触事件对象
     */
    private void handleTapEvent(MotionEvent e) {
        selectAtEvent(e);
    }

    /**
     * Before the first layout this only records the request, and onLayout replays it once;
     * afterwards the chart is rebuilt at once.
     */
    private void requestUpdate(boolean requestAnimate) {
        if(firstLayout) {
            pendingUpdate = true;
            pendingAnimated = requestAnimate;
        } else {

            refreshChart();
        }
    }



    /**
     * 计算legend指标
     */
    private void computeLegendMetrics(){
        Paint.FontMetrics fontMetrics = markerPaint.getFontMetrics();
        // Height of one bubble text row, used to size the value bubble.
        markerTextHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);
    }

    /**
     * 根据触摸事件，选中相应的表格
     * @param e ...
     */
    private void selectAtEvent(MotionEvent e){

        // Ignored until buildPaths has run with data.
        if(!isDataReady()) return;
        markerVisible  = true;
        float x = e.getX();
        // Rounds to the nearest point, then clamps. With left padding 0 and xStep 100, x 260 gives
        // 2.6 and index 3; x 40 gives 0.4 and index 0.
        int index =
                Math.round((x - getPaddingLeft()) / xStep);
        setCurrentIndex(
                Math.min(Math.max(0, index),
                        pointCount - 1));
    }

    /**
     * 计算数尺寸换算值
     */
    private void computeScale(){

        // Needs chartWidth and chartHeight from onSizeChanged and pointCount from setAdapter.
        ChartAdapter adapter = getAdapter();

        int count = adapter.getCount();
        if(count <=0 ) return;

        // One point sits mid chart; otherwise the points span the width end to end, so 600px and 4
        // points give a step of 200.
        if(pointCount ==1){
            xStep  =  (float) (chartWidth) /2;
        }else{
            xStep = chartWidth / (float)(pointCount -1);
        }

        float minValue = Float.MAX_VALUE;
        // The maximum starts at 0, so with all-negative values the top of the range stays 0.
        float maxValue = 0;

        for(int i=0;i<count;i++){
            float[] values = adapter.getValues(i);
            for(float v:values){
                if(v>maxValue) maxValue = v;
                if(v<minValue) minValue = v;
            }
        }
        // A flat range is widened by its absolute value each way, so all 5s give 0 to 10 and all
        // 0s give -1 to 1.
        if(Float.compare(maxValue, minValue) ==0 ){
            float absMax = maxValue == 0 ? 1 : Math.abs(maxValue);
            maxValue = maxValue + absMax;
            minValue  = minValue - absMax;

        }
        valueRange = maxValue - minValue;
        // Chosen so valueToY maps minValue to the view height minus bottom padding and maxValue to
        // getTopOffset(): with height 400, bottom padding 20 and top offset 40, chartHeight is 340
        // and the two values land at y 380 and 40.
        yOffset = -((minValue * (chartHeight + getPaddingBottom()) - maxValue * getPaddingBottom())/chartHeight);

        yScale = chartHeight/valueRange;

    }

    /**
     * 构建图表数据路径
     */
    private void buildPaths(){

        // Runs after computeScale, so xStep and the y mapping are current.
        int count = adapter.getCount();
        if(linePaths ==null)
            linePaths = new ArrayList<Path>(count);
        // With no series the old paths are kept and dataReady is not touched; isDataReady still
        // reports false because it checks the count.
        if(count==0) {
            return;
        }else{
            if(!linePaths.isEmpty()) linePaths.clear();
        }

        int left = getPaddingLeft();
        int right = left+chartWidth;
        int bottom = getTopOffset()+ chartHeight;

        for(int i=0;i<count;i++){
            float[] values = adapter.getValues(i);
            Path p = new Path();
            // Every series starts at the left edge; a series shorter than pointCount stops at its
            // last point.
            float colY =  valueToY(values[0]);
            p.moveTo(left, colY);
            for(int j=1;j<values.length;j++){
                p.lineTo(left + j * xStep,valueToY(values[j]));
            }
            // A full-length series gets a final segment to the right edge: with several points it
            // already ends there, and with a single point it becomes a flat line across the chart.
            if(values.length == pointCount){
                p.lineTo(right,valueToY(values[values.length -1 ]));
            }
            linePaths.add(p);
        }
        // Marks the paths usable for onDraw and selection.
        dataReady = true;
    }

    /**
     * 获取数据是否已经准备完毕
     * @return true / false
     */
    private boolean isDataReady(){
        return adapter!=null && adapter.getCount()>0 && dataReady && pointCount>0;
    }

    private void refreshChart(){
        if(adapter!=null){
            computeScale();
            buildPaths();
            invalidate();
        }
    }

    /**
     * 将值转换为Y坐标
     * @param y 值
     * @return Y坐标
     */
    public float valueToY(float y){

        // Applies the offset and scale from computeScale; the result counts up from the view
        // bottom and invertY turns it into a canvas y.
        float v = (float)((y + yOffset) * yScale);
        return invertY(v);
    }

    /**
     * 将给定的Y坐标值进行翻转
     * @param y ...
     * @return 翻转后的Y坐标
     */
    public float invertY(float y){
        // Flips a bottom-up distance into a canvas y using the measured height.
        return getMeasuredHeight() - y;
    }

    public ChartAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentPinIndex() {
        return currentPinIndex;
    }

    public int getTopOffset() {
        // Top of the plotting area: top padding plus the legend row.
        return getPaddingTop() + legendOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        int right = getWidth()  - getPaddingRight();
        int top = getTopOffset();
        int bottom = top + chartHeight;


        //绘制X坐标线
        if(showGrid && gridLineCount>0){
            if(gridLineCount ==1){
                int startY = top + (int) ( chartHeight /2);
                canvas.drawLine(left, startY, right, startY, gridPaint);
            }else{
                int spaceY = (int) ( chartHeight /gridLineCount);
                for(int i = 0;i<gridLineCount;i++){
                    float y = spaceY/2 + top+ i *spaceY;
                    canvas.drawLine(left, y, right, y, gridPaint);
                }
            }

        }
        //画Legend区域

        if(adapter!=null && adapter.getCount()>0){
            // Legend entries run in one row from the left padding, each a colored dash then its
            // text; with chartWidth 600 the dash is 50px, the dash-to-text gap 10px and the space
            // before the next entry about 16.7px.
            final float startX = getPaddingLeft();
            final float startY = getPaddingTop() + textHeight /2;
            final float lineLength = chartWidth/12;
            final float lineToTextSpace = lineLength/5;
            final float legendXSpace = lineLength/3;

            float lastX =  startX;
            for(int i = 0;i< adapter.getCount();i++){
                int color = adapter.getColor2(i);
                float lineEndX = lastX + lineLength;
                linePaint.setColor(color);
                linePaint.setStrokeWidth(strokeWidth);
                canvas.drawLine(lastX,startY,lineEndX,startY,linePaint);
                String legendText = adapter.getLegendText(i);
                float textWidth = labelPaint.measureText(legendText);
                lastX = lineEndX + lineToTextSpace;
                labelPaint.setColor(color);
                float textX = lastX;
                // Moves the baseline down by the descent so the text sits about level with the
                // dash.
                float textY = startY + Math.abs(labelPaint.getFontMetrics().descent);
                canvas.drawText(legendText, textX, textY, labelPaint);
                lastX += textWidth + legendXSpace;
            }

        }




        // Lines, points and the marker need built paths; grid and legend are drawn even without
        // data.
        if(!isDataReady()) return;
        final int count = adapter.getCount();

        //绘制内容区域
        linePaint.setStrokeWidth(strokeWidth);
        for(int i=0;i<count;i++){
            linePaint.setColor(adapter.getColor2(i));
            Path path = linePaths.get(i);
            canvas.drawPath(path, linePaint);
            if(showPoints){
                // drawPoint uses the stroke width as the point size, so the width is switched to
                // pointSize and restored before the next series' path.
                linePaint.setStrokeWidth(pointSize);
                float[] values = adapter.getValues(i);
                if(pointCount >1){
                    for(int j=0;j<values.length;j++){
                        canvas.drawPoint(left + j * xStep, valueToY(values[j]), linePaint);
                    }
                }else{
                    canvas.drawPoint(left + chartWidth/2, valueToY(values[0]), linePaint);
                }
                linePaint.setStrokeWidth(strokeWidth);
            }
        }



        //绘制选中表格
        if(showMarker && markerVisible && count>0){
            // The bubble lists every series' text at currentPinIndex in that series' color, beside
            // a dashed vertical line at that index.
            float lineX ;
            gridPaint.setPathEffect(dashEffect);
            if(pointCount ==1){
                lineX = left  + chartWidth / 2;
            }else{
                lineX = left + currentPinIndex * xStep;
            }

            //画虚线
            canvas.translate(lineX, top);
            canvas.drawPath(markerLinePath,gridPaint);
            canvas.translate(-lineX,-top);
            gridPaint.setPathEffect(null);



            float lb = 0;
            float rb = 0;

            String[] titles = new String[count];
            for(int i=0;i<count;i++){
                // A series shorter than the pin has no value there.
                String text = currentPinIndex < adapter.getValues(i).length
                        ? adapter.getValueText(i,currentPinIndex) : "";
                titles[i] = text;

            }

            // One text row per series plus padding above and below.
            float markerBoxHeight = markerPadding * 2 + markerTextHeight * count;

            //找出最长的title
            for(String title:titles){
                float tempTextLength = markerPaint.measureText(title);
                if(tempTextLength > rb)
                    rb = tempTextLength;
            }
            // lb stays 0, so the width is the longest text plus both paddings.
            float markerBoxWidth = rb - lb + markerPadding * 2;


            // Gap kept between the first series' point and the bubble, e.g. 20px for a 300px
            // chart.
            float  distanceY = chartHeight/15;
            float[] firstValues = adapter.getValues(0);
            float titleStartY =
                    valueToY(firstValues[Math.min(currentPinIndex, firstValues.length - 1)]);
            float titleStopY;
            float titleStartX;
            float titleStopX;


            // Placed below the point unless it would pass the chart bottom, then above: with the
            // point at 250, a 60px box and bottom 340, 250+20+60 = 330 fits and the box spans 270
            // to 330; at 280 it would reach 360, so it spans 200 to 260.
            if(titleStartY + distanceY +  markerBoxHeight > bottom){
                titleStopY = titleStartY - distanceY;
                titleStartY = titleStopY - markerBoxHeight;
            }else{
                titleStartY = titleStartY + distanceY;
                titleStopY = titleStartY + markerBoxHeight;
            }


            if(count ==1){
                titleStartX = left
                        + (chartWidth + markerBoxWidth)/2;
            }else {
                // Centred on the pin, then kept between half the left padding and half the right
                // padding past the chart's right edge: with left 20, xStep 100, pin 0 and width 80
                // the start of -20 moves to 10.
                titleStartX = left + (currentPinIndex * xStep - markerBoxWidth / 2);

                titleStartX =
                        Math.min(Math.max(getPaddingLeft()/2 ,titleStartX),
                                    (right + getPaddingRight()/2) - markerBoxWidth
                        );
            }

            titleStopX = titleStartX +  markerBoxWidth;
            titleStopY = titleStartY + markerBoxHeight;


            markerPaint.setColor(markerBackground);
            canvas.drawRoundRect(
                    new RectF(titleStartX,titleStartY, titleStopX, titleStopY),
                    markerCornerRadius,
                    markerCornerRadius,
                    markerPaint);

            float startX = titleStartX + markerPadding;

            float startY = titleStartY + markerPadding;

            float firstStartY = startY;
            Paint.FontMetrics firstFontMetrics = markerPaint.getFontMetrics();
            // Each row's baseline lies -top below the previous row's bottom, so rows are one font
            // height apart.
            float dis = -firstFontMetrics.top;
            for(int i = 0;i<titles.length;i++){
                float y = firstStartY + dis;
                markerPaint.setColor(adapter.getColor2(i));
                canvas.drawText(titles[i],startX,y,markerPaint);
                firstStartY = y +  firstFontMetrics.bottom;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed,  int left,  int top,  int right,  int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout releases an update requested before it; later layouts do nothing extra.
        if(firstLayout){
            firstLayout = false;
            if(pendingUpdate){
                requestUpdate(pendingAnimated);
                pendingUpdate = false;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //计算表格高度，宽度
        chartHeight = h - getTopOffset() - getPaddingBottom();
        chartWidth = w - getPaddingLeft() - getPaddingRight();
        markerLinePath = new Path();
        markerLinePath.moveTo(0,0);
        markerLinePath.lineTo(0, chartHeight);

        // Rebuilds scale and paths for the new size.
        refreshChart();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        boolean superResult = false;
        switch (action){
            case MotionEvent.ACTION_DOWN:

                // Claims the gesture by returning true, so MOVE and UP arrive here.
                downX = event.getX();
                downY = event.getY();
                verticalScroll = false;
                return true;
            case MotionEvent.ACTION_MOVE:

                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);

                // Once movement passes the slop, a mostly horizontal drag moves the pin and stops
                // the parent from intercepting, while a mostly vertical one is flagged and
                // declined so the parent can scroll.
                if(dx > touchSlope || dy > touchSlope){
                    if(dx > dy){
                        selectAtEvent(event);

                        ViewParent parent =  getParent();
                        if(parent!=null){
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }else{
                        verticalScroll = true;
                        return false;
                    }
                }
                superResult = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                // Hands interception back to the parent; a release not flagged as vertical selects
                // the point under the finger, and a vertical one falls through to the default
                // case.
                ViewParent parent =  getParent();
                if(parent!=null){
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                if(!verticalScroll){
                    handleTapEvent(event);
                    return true;
                }
            default:
                superResult = super.onTouchEvent(event);
        }
        return superResult;
    }

    /**
     * 设置图表数据适配器
     * @param adapter 图表适配器对象
     */
    public void setAdapter(ChartAdapter  adapter){
        if(adapter ==null) throw new IllegalArgumentException("adapter is null!!!");
        this.adapter = adapter;
        // pointCount becomes the length of the longest series, which sets xStep and the valid
        // index range; a pin past the new range is cleared below.
        if(adapter.getCount()>0){
            pointCount = adapter.getValues(0).length;
            for(int i = 1;i< adapter.getCount();i++){
                int currentPoint = adapter.getValues(i).length;
                if(currentPoint > pointCount){
                    pointCount = currentPoint;
                }
            }
        }
        if(currentPinIndex >= pointCount){
            currentPinIndex = -1;
            markerVisible = false;
        }
        // Waits for the first layout if needed.
        requestUpdate(true);
    }


    /**
     * The same index or one at or past pointCount is ignored; lower values, negative ones
     * included, are taken. A negative one also hides the marker.
     */
    public void setCurrentIndex(int index){
        if(index == currentPinIndex) return;
        if(index<pointCount){
            currentPinIndex = index;
            if(index < 0) markerVisible = false;
            invalidate();
        }
    }


    /**
     * getValues returns one series by index; getValueText gives the bubble text for a series at a
     * point index; getColor2 colors that series' line, points, legend and bubble text.
     */
    public interface ChartAdapter{
        float[] getValues(int index);
        int getColor2(int index);
        String getLegendText(int index);
        String getValueText(int lineIndex, int index);
        int getCount();
    }
}
