// Stand-in for MPAndroidChart (not served): the bar series of a bar chart.
package com.github.mikephil.charting.data;

public class BarData extends AxisChartData<DataSet> {
    public BarData(DataSet... dataSets) {
        super(dataSets);
    }
}
