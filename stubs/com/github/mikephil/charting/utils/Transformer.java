// Stand-in for MPAndroidChart (not served): maps chart values to pixels on the view. It has no members: no caller asks one of it.
package com.github.mikephil.charting.utils;

public class Transformer {
}
