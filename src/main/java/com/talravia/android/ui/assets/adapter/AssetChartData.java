/*
 * Adapts an AssetSummary into two series for MultiLineChart. The constructor copies the means
 * history into series 0 and the principal history into series 1 as float arrays. The ChartAdapter
 * methods then answer by series index, taking color and legend text from resources for index 0 or
 * for any other index.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.ui.widgets.MultiLineChart;

import java.util.List;

public class AssetChartData implements MultiLineChart.ChartAdapter {
    // Line 0: total means history, line 1: principal history
    private float[][] values = new float[2][];
    private Context context;
    private AssetSummary summary;

    public AssetChartData(Context context, AssetSummary summary) {
        this.context = context;
        this.summary = summary;
        // The two histories are copied independently, so the series can have different lengths,
        // and an empty history gives a zero-length array.
        List<AssetSummary.MeansHistory> meansHistoryList = this.summary.getMeansHistory();
        float[] meansHistory = new float[meansHistoryList.size()];
        for (int i = 0; i < meansHistoryList.size(); i++) {
            meansHistory[i] = meansHistoryList.get(i).getMeans().getValue();
        }
        this.values[0] = meansHistory;
        List<AssetSummary.PrincipalHistory> principalHistoryList = this.summary.getPrincipalHistory();
        float[] principalHistory = new float[principalHistoryList.size()];
        for (int i = 0; i < principalHistoryList.size(); i++) {
            principalHistory[i] = principalHistoryList.get(i).getPrincipal().getValue();
        }
        this.values[1] = principalHistory;
    }

    @Override
    public int getCount() {
        // Always 2, the fixed size of the outer array, whatever the histories hold.
        return this.values.length;
    }

    @Override
    public float[] getValues(int idx) {
        return this.values[idx];
    }

    @Override
    public int getColor2(int idx) {
        return this.context.getResources().getColor(idx == 0 ? R.color.line_color_primary : R.color.line_color_secondary);
    }

    @Override
    public String getLegendText(int idx) {
        return this.context.getResources().getString(idx == 0 ? R.string.line_chart_title_total_means : R.string.line_chart_title_principal);
    }

    @Override
    public String getValueText(int idx, int index) {
        // Formats the raw float with String.valueOf, so 1250.5f prints as "1250.5", with no
        // grouping and no fixed number of decimals.
        return String.valueOf(this.values[idx][index]);
    }
}
