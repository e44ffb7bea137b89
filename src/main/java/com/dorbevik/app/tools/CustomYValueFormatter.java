/*
 * Shows a Y-axis value as StringUtils.double2String(value, 1) followed by a percent sign.
 */
package com.dorbevik.app.tools;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class CustomYValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return StringUtils.double2String(value, 1) + "%";
    }
}
