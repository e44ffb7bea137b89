/*
 * Sets up a LineChart to draw a single line from a list of X labels and a list of Y values.
 * setLineChart passes an empty title to setLinesChart. setLinesChart configures the description,
 * zoom, marker, axes and legend, then calls setLinesChartData. setLinesChartData either builds a
 * new data set or replaces the points of the chart's first data set. The showSetValues flag picks
 * between two modes: left-axis labels, or values drawn on the points.
 */
package com.dorbevik.app.tools;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.dorbevik.app.R;
import com.dorbevik.app.view.MPChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class MPChartHelper {
    public static final int[] LINE_COLORS = {Color.rgb(235, 18, 18), Color.rgb(159, 143, 186),
            Color.rgb(233, 197, 23)};

    public static final int[] LINE_FILL_COLORS = {Color.rgb(222, 239, 228), Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248)};


    /**
     * 设置单条折线，显示数据
     *
     * @param lineChart
     * @param xAxisValue    x轴坐标
     * @param yAxisValue    y轴坐标值
     * @param showSetValues 是否显示设置点的值
     */


    public static void setLineChart(LineChart lineChart, List<String> xAxisValue, List<Float> yAxisValue, boolean showSetValues) {
        setLinesChart(lineChart, xAxisValue,  yAxisValue, "", showSetValues);
    }


    /**
     * 设置折线，显示数据
     * @param lineChart
     * @param xAxisValue    x坐标值
     * @param yXAxisValues  y坐标值
     * @param title         折线图表描述
     * @param showSetValues 是否显示设置点的值
     */

    public static void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<Float> yXAxisValues, String title, boolean showSetValues) {
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setPinchZoom(true);
        MPChartMarkerView mv = new MPChartMarkerView(lineChart.getContext(), R.layout.view_marker);
        lineChart.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setAxisLineWidth(2f);
        xAxis.setCenterAxisLabels(true);
        // Forces one X label per entry in xAxisValue. IndexAxisValueFormatter then maps each
        // entry's x index to the string at that position.
        xAxis.setLabelCount(xAxisValue.size(), true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));
        xAxis.setCenterAxisLabels(false);


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        // When point values are shown, the left-axis labels are hidden so the numbers are not
        // shown twice.
        if (showSetValues == true) {
            // 不绘制Y轴文字
            leftAxis.setDrawLabels(false);
        }
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setValueFormatter(new CustomYValueFormatter());
        // Forces six evenly spaced left-axis labels, each formatted as a percentage.
        leftAxis.setLabelCount(6, true);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false); //不显示图例
        setLinesChartData(lineChart, yXAxisValues, title,showSetValues);
        // The offsets run after the data is set, and leave room around the plot, including 30
        // above it.
        lineChart.setExtraOffsets(10f, 30f, 20f, 10f);
        lineChart.animateX(1500);

    }

    private static void setLinesChartData(LineChart lineChart, List<Float> yXAxisValues, String titles,boolean showSetValues) {

        ArrayList<Entry> values = new ArrayList<>();
        // Each Y value becomes an Entry whose x is its list index. For example, [1.5, 2.0] gives
        // (0, 1.5) and (1, 2.0), labelled xAxisValue[0] and xAxisValue[1].
        for (int i = 0; i < yXAxisValues.size(); i++) {

            values.add(new Entry(i, yXAxisValues.get(i)));
        }


        // On a chart that already has data, only the first data set's points and label are
        // replaced. Its colours and the showSetValues choice from the first call stay as they
        // were.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet mDeputyChartDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);


            mDeputyChartDataSet.setValues(values);
            mDeputyChartDataSet.setLabel(titles);
            // Both the data object and the chart are told about the change so that the ranges are
            // recomputed before the next draw.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet mDeputyChartDataSet = new LineDataSet(values, titles);
            // Line and circles use the first of the three LINE_COLORS. LINE_FILL_COLORS is not
            // read here.
            mDeputyChartDataSet.setColor(LINE_COLORS[0]);

            mDeputyChartDataSet.setCircleColor(LINE_COLORS[0]);
            mDeputyChartDataSet.setCircleColorHole(Color.WHITE);
            mDeputyChartDataSet.setDrawFilled(false);


            LineData mDeputyChartLineData = new LineData(mDeputyChartDataSet);
            // True draws each point's value at text size 10. False turns value drawing off
            // completely.
            if (showSetValues == true) {
                //圆点上显示数据
                mDeputyChartLineData.setValueTextSize(10f);
            } else {
                mDeputyChartLineData.setDrawValues(false);
            }

            lineChart.setData(mDeputyChartLineData);

        }


    }





}
