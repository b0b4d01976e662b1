/*
 * Basic chart contract: the data, the Y bounds, the maximum visible count and the highlight
 * distance.
 */
package v6;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    ChartData getData();

    float getYChartMax();
    float getYChartMin();

    int getMaxVisibleCount();
    float getMaxHighlightDistance();
}
