/*
 * Extends DataProvider for line charts with access to their LineData.
 */
package v6;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends DataProvider {
    LineData getLineData();
}
