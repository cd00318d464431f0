/* Stand-in for AChartEngine's XYMultipleSeriesDataset: keeps its series. */
package org.achartengine.model;

import java.util.ArrayList;

public class XYMultipleSeriesDataset
{
    public final ArrayList<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries s)
    {
        series.add(s);
    }
}
