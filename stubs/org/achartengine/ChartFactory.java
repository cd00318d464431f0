/* Stand-in for AChartEngine's ChartFactory: wraps the pie data in a GraphicalView; nothing is drawn. */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.PieChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory
{
    /**
     * No checks; AChartEngine throws on mismatched item and renderer counts.
     */
    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer)
    {
        return new GraphicalView(context, new PieChart(dataset, renderer));
    }
}
