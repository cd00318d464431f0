/* Stand-in for AChartEngine's AbstractChart: the common type of the charts a GraphicalView holds. */
package org.achartengine.chart;

public abstract class AbstractChart
{
}
