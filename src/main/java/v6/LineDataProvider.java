package v6;

import s6.LineData;

public interface LineDataProvider extends DataProvider {
    /**
     * Line data, in addition to the axis data from getData.
     */
    LineData getLineData();
}
