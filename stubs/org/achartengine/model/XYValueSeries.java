/* Stand-in for AChartEngine's XYValueSeries: an XYSeries. */
package org.achartengine.model;

public class XYValueSeries extends XYSeries
{
    public XYValueSeries(String title)
    {
        super(title);
    }
}
