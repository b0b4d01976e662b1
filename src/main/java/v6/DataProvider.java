/*
 * Narrows ChartInterface to axis charts: getData returns AxisChartData, and callers get a
 * Transformer and an inversion flag for each YAxis side, plus the visible X range.
 */
package v6;

import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.AxisChartData;

public interface DataProvider extends ChartInterface {

    AxisChartData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();
    float getHighestVisibleX();
}
