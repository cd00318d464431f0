/* Stand-in for AChartEngine's DefaultRenderer: keeps its settings and series renderers. */
package org.achartengine.renderer;

import java.util.ArrayList;

public class DefaultRenderer
{
    public final ArrayList<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
    /**
     * These fields start false or zero, whereas AChartEngine turns labels, legend and panning on
     * by default.
     */
    public boolean fitLegend, showLabels, showLegend, displayValues, panEnabled;
    public int labelsColor;
    public float labelsTextSize, legendTextSize;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) { seriesRenderers.add(renderer); }
    public void setFitLegend(boolean fit) { fitLegend = fit; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setShowLabels(boolean show) { showLabels = show; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setDisplayValues(boolean display) { displayValues = display; }
    public void setPanEnabled(boolean enabled) { panEnabled = enabled; }
}
