package v6;

import a7.Transformer;

import com.github.mikephil.charting.components.YAxis;

import s6.AxisChartData;

public interface DataProvider extends ChartInterface {

    /**
     * Narrows ChartInterface.getData to AxisChartData. This compiles only while AxisChartData is a
     * subtype of ChartData.
     */
    AxisChartData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();
    float getHighestVisibleX();
}
