/* Stand-in for AChartEngine's LineChart: keeps its dataset and renderer; draws nothing. */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class LineChart extends AbstractChart
{
    public final XYMultipleSeriesDataset dataset;
    public final XYMultipleSeriesRenderer renderer;

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer)
    {
        this.dataset = dataset;
        this.renderer = renderer;
    }
}
