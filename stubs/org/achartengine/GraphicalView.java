/* Stand-in for AChartEngine's GraphicalView: a plain View that holds its chart; nothing is drawn. */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.chart.AbstractChart;

public class GraphicalView extends View
{
    public final AbstractChart chart;

    public GraphicalView(Context context, AbstractChart chart)
    {
        super(context);
        this.chart = chart;
    }

    /**
     * Invalidates directly; AChartEngine posts it to the UI thread.
     */
    public void repaint()
    {
        invalidate();
    }
}
