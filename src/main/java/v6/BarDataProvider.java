/*
 * Extends DataProvider for bar charts with access to the BarData and three bar drawing flags.
 */
package v6;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends DataProvider {

    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();
    
}
