/* Stand-in for AChartEngine's SimpleSeriesRenderer: keeps its settings. */
package org.achartengine.renderer;

import java.text.NumberFormat;

public class SimpleSeriesRenderer
{
    /**
     * Starts at 0; AChartEngine's default is blue.
     */
    public int color;
    public NumberFormat chartValuesFormat;

    public void setColor(int color) { this.color = color; }
    public void setChartValuesFormat(NumberFormat format) { chartValuesFormat = format; }
}
