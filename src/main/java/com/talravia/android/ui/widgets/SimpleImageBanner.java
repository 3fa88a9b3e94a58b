/*
 * Image banner for BannerItem data. Every page is inflated from one layout and filled by position.
 * Positions 0 to 2 get a fixed picture, badge image and group name, and other positions keep the
 * layout as inflated. The title line is the only part read from the data, taken from the title of
 * the item at the selected position.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.BannerItem;
import com.talravia.android.util.ViewUtils;

public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {
	private ColorDrawable placeholderColor = new ColorDrawable(Color.parseColor("#555555"));

	public SimpleImageBanner(Context context) {
		this(context, null);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Lifts the indicator row 20 pixels off the bottom edge.
		getmLlIndicators().setPadding(0, 0, 0, 20);
	}

	@Override
	public View onCreateIndicator() {
		return super.onCreateIndicator();
	}

	@Override
	public View onCreateItemView(int position) {
		// A fresh view is inflated on every call; nothing is reused.
		View inflate = View.inflate(context, R.layout.adapter_simple_image, null);
		ImageView iv = (ImageView) ViewUtils.findView(inflate, R.id.iv);
		ImageView imgBaibanbi = (ImageView) ViewUtils.findView(inflate, R.id.img_baifenbi);
		TextView groupName = (TextView) ViewUtils.findView(inflate, R.id.group_name);

		switch (position) {
		case 0:
			imgBaibanbi.setImageResource(R.drawable.group83);
			iv.setImageResource(R.drawable.appraisal_1);
			groupName.setText("平衡型历史表现");
			break;
		case 1:
			imgBaibanbi.setImageResource(R.drawable.group51);
			iv.setImageResource(R.drawable.appraisal_2);
			groupName.setText("稳健型历史表现");
			break;
		case 2:
			imgBaibanbi.setImageResource(R.drawable.group161);
			iv.setImageResource(R.drawable.appraisal_3);
			groupName.setText("激进型历史表现");
			break;
		}
		return inflate;
	}

	@Override
	public void onTitleSlect(final TextView tv, int position) {
		// position must lie within the banner's list.
		tv.setText(list.get(position).title);
	}
}
