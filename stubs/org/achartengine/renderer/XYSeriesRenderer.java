/* Stand-in for AChartEngine's XYSeriesRenderer: keeps its settings. */
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer
{
    public boolean displayChartValues;
    public int displayChartValuesDistance;
    public boolean displayBoundingPoints;
    /**
     * Starts at 0; AChartEngine's default line width is 1.
     */
    public float lineWidth;

    public void setDisplayChartValues(boolean display) { displayChartValues = display; }
    public void setDisplayChartValuesDistance(int distance) { displayChartValuesDistance = distance; }
    public void setDisplayBoundingPoints(boolean display) { displayBoundingPoints = display; }
    public void setLineWidth(float width) { lineWidth = width; }
}
