/*
 * Fills an MPAndroidChart marker bubble for a highlighted entry. The bubble is centred
 * horizontally over the point and raised above it. Candle entries show their high; other entries
 * show one of two margin views chosen by showMode and get their text from the EntryTextBinder.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.talravia.android.R;
import com.talravia.android.services.common.EntryTextBinder;
import com.talravia.android.util.AppUtils;

/**
 * 图表点击后的显示气泡的类，继承自MarkerView，自定义XML文件实现。 内含OffsetX和OffsetY，即draw的矩形的左上角的偏移量，负数，向左向上即可包住。
 * 里面还有一个refreshContent的参数，有entry可以设置text的value
 */
public class MyMarkerView extends MarkerView {

	private TextView tvContent;
	private TextView marginView;
	private TextView marginViewLeft;
	private EntryTextBinder changeText;

	/**
	 * 0 = Left
	 * 1 = Right
	 */
	private int showMode = -1;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
		marginView = (TextView) findViewById(R.id.margin_view);
		marginViewLeft = (TextView) findViewById(R.id.margin_view_left);
	}

	public TextView getTvContent() {
		return tvContent;
	}

	@Override
	public int getXOffset(float xpos)
	{
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos){
		// Raises the marker by its full height less a margin of 0 dp, so its bottom edge sits on
		// the highlighted point.
		return -(getHeight() - AppUtils.dpToPx(0));

	}

	@Override
	// callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	public void refreshContent(Entry entry, Highlight highlight) {
		if(entry instanceof CandleEntry){
			CandleEntry  ce = (CandleEntry) entry;
			// Formats the high with no decimal places.
			tvContent.setText(""  + Utils.formatNumber(ce.getHigh(), 0, true));
		}
		else{
			//两个气泡
			marginViewLeft.setVisibility(View.GONE);
			marginView.setVisibility(View.GONE);
			// Both margin views are hidden first so an earlier mode does not linger; 1 then shows
			// marginView and 0 shows marginViewLeft.
			if (showMode == 1){
				marginView.setVisibility(View.VISIBLE);
			} else if (showMode == 0) {
				marginViewLeft.setVisibility(View.VISIBLE);
			}

			// setChangeText must have been called before a non-candle entry is shown.
			changeText.bindEntry(entry, tvContent);
		}
	}

	public void setChangeText(EntryTextBinder changeText){
		this.changeText = changeText;
	}

	/**
	 * 0 and 1 pick a margin view in refreshContent; -1, the default, or any other value shows
	 * neither.
	 */
	public void setShowable(int flag) {
		showMode = flag;
	}

	public void setTvContent(TextView tvContent) {
		// Only changes where text is written; the TextView found in the inflated layout stays in
		// it.
		this.tvContent = tvContent;
	}
}
