// Stand-in for MPAndroidChart (not served): data drawn against an x and a y axis.
package com.github.mikephil.charting.data;

public abstract class AxisChartData<T extends DataSet> extends ChartData<T> {
    @SafeVarargs
    protected AxisChartData(T... dataSets) {
        super(dataSets);
    }
}
