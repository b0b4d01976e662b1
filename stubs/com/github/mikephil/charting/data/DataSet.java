// Stand-in for MPAndroidChart (not served): a labelled series of entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class DataSet {
    private final List<Entry> entries;
    private final String label;

    public DataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }
}
