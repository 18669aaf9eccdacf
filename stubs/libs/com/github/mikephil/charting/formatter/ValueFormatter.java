// Stand-in for MPAndroidChart's ValueFormatter: turns values into the label text the charts draw.
// Written in Java on purpose: the app overrides getAxisLabel both with a nullable AxisBase
// (IndexAxisValueFormatter subclass) and a non-null one (SetbackAdapter), which only a Java
// (platform-typed) parameter admits.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

public class ValueFormatter {

    /** Whole numbers without decimals, others with one. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format("%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /** value is the slice's share in percent when the pie chart uses percent values. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
