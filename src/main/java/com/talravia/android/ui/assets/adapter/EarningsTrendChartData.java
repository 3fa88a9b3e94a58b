/*
 * Supplies two line series to a multi-line chart from an earnings trend: series 0 from the share
 * history and series 1 from the fund history. The constructor copies each history's data values
 * into a float array once. The chart then reads point values, colors and legend names by series
 * index.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.EarningsTrend;
import com.talravia.android.ui.widgets.MultiLineChart;

import java.util.List;

public class EarningsTrendChartData implements MultiLineChart.ChartAdapter
{

    private Context context;

    /**
     * Row 0 holds share values and row 1 holds fund values; the two rows may differ in length.
     */
    private float[][] values = new float[2][];

    private EarningsTrend trend;

    public EarningsTrendChartData(Context context, EarningsTrend trend)
    {
        this.context = context;
        this.trend = trend;

        List<EarningsTrend.StockHistory.Data> shareData = trend.getShareHistory().getData();
        float shareValues[] = new float[shareData.size()];
        for (int i = 0; i < shareData.size(); i++)
        {
            shareValues[i] = shareData.get(i).getValue();
        }
        values[0] = shareValues;

        List<EarningsTrend.StockHistory.Data> fundData = trend.getFundHistory().getData();
        float fundValues[] = new float[fundData.size()];
        for (int i = 0; i < fundData.size(); i++)
        {
            fundValues[i] = fundData.get(i).getValue();
        }
        values[1] = fundValues;
    }

    @Override
    public int getCount()
    {
        // Always 2, which is the number of series, not the number of points.
        return values.length;
    }

    @Override
    public int getColor2(int series)
    {
        // Any series other than 0 gets the secondary color.
        return context.getResources().getColor(series == 0 ? R.color.line_color_primary : R.color.line_color_secondary);
    }

    @Override
    public String getValueText(int series, int position)
    {
        // A position past the end of that series' array throws an index exception.
        return String.valueOf(values[series][position]);
    }

    @Override
    public String getLegendText(int series)
    {
        // Legend names are read live from the trend, not copied in the constructor.
        return series == 0 ?
                trend.getShareHistory().getName() : trend.getFundHistory().getName();
    }

    @Override
    public float[] getValues(int series)
    {
        return values[series];
    }
}
