/*
 * A chart value formatter that returns an empty string for every value, so no value text is drawn.
 */
package app.di.fragments;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class EmptyValueFormatter extends ValueFormatter {

  @Override public String getFormattedValue(float value) {
    return "";
  }
}
