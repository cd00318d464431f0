/* Stand-in for AChartEngine's XYSeries: keeps its points. */
package org.achartengine.model;

import java.util.ArrayList;

public class XYSeries
{
    public final String title;
    public final ArrayList<Double> x = new ArrayList<Double>();
    public final ArrayList<Double> y = new ArrayList<Double>();

    public XYSeries(String title)
    {
        this.title = title;
    }

    public void add(double x, double y)
    {
        this.x.add(x);
        this.y.add(y);
    }
}
