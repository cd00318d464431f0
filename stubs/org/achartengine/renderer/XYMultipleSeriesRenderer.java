/* Stand-in for AChartEngine's XYMultipleSeriesRenderer: keeps its settings and axis labels. */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.TreeMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer
{
    public final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
    public final TreeMap<Double, String> yTextLabels = new TreeMap<Double, String>();
    public boolean applyBackgroundColor, showGridX, showGridY, inScroll;
    public boolean xZoom, yZoom, xPan, yPan;
    public int backgroundColor, marginsColor, axesColor, xLabelsColor, yLabels, yLabelsColor;
    public float axisTitleTextSize, chartTitleTextSize, pointSize;
    /**
     * Null until set, unlike AChartEngine's default margins.
     */
    public int[] margins;
    public String xTitle, yTitle;
    public double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    public Paint.Align yAxisAlign, yLabelsAlign;

    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public void setPointSize(float size) { pointSize = size; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public void setAxesColor(int color) { axesColor = color; }
    public void setXAxisMin(double min) { xAxisMin = min; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public void setYAxisMax(double max) { yAxisMax = max; }
    public void setZoomEnabled(boolean x, boolean y) { xZoom = x; yZoom = y; }
    public void setPanEnabled(boolean x, boolean y) { xPan = x; yPan = y; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public void setYLabels(int count) { yLabels = count; }
    public void addYTextLabel(double y, String text) { yTextLabels.put(y, text); }
    /**
     * The scale argument is ignored, so one color is kept; AChartEngine stores a color per scale.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
    /**
     * The scale is ignored here; AChartEngine keeps an alignment per scale.
     */
    public void setYAxisAlign(Paint.Align align, int scale) { yAxisAlign = align; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
    public void setInScroll(boolean scroll) { inScroll = scroll; }
}
