// Stand-in for MPAndroidChart (not served): the line series of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends AxisChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
