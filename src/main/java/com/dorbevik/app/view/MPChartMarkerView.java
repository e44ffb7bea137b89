/*
 * Inflates the given layout and keeps its tv_marker view. On each touched entry it writes the y
 * value there with one decimal and a percent sign, so 12.5 shows as 12.5%.
 */
package com.dorbevik.app.view;

import android.content.Context;
import android.widget.TextView;

import com.dorbevik.app.R;
import com.dorbevik.app.tools.StringUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Shows the touched point's rate above it.
 */
public class MPChartMarkerView extends MarkerView {
    private TextView tvMarker;

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvMarker = findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Set before super.refreshContent, which measures and lays out the marker, so its size
        // fits the new text.
        tvMarker.setText(StringUtils.double2String(e.getY(), 1) + "%");
        super.refreshContent(e, highlight);
    }
}
