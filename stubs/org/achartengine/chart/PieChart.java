/* Stand-in for AChartEngine's PieChart: keeps its series and renderer; draws nothing. */
package org.achartengine.chart;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChart extends AbstractChart
{
    public final CategorySeries dataset;
    public final DefaultRenderer renderer;

    public PieChart(CategorySeries dataset, DefaultRenderer renderer)
    {
        this.dataset = dataset;
        this.renderer = renderer;
    }
}
