/* Stand-in for the ANT+ plugin library's geocache device data: device, revision, serial, battery and programmed fields. */
package com.dsi.ant.plugins.antplus.pcc;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;

import java.math.BigDecimal;

public class AntPlusGeocachePcc$GeocacheDeviceData
{
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public long f;
    public long g;
    public BigDecimal h;
    public BatteryStatus i;
    public int j;
    public AntPlusGeocachePcc$ProgrammableGeocacheDeviceData k;

    public AntPlusGeocachePcc$GeocacheDeviceData(int deviceID)
    {
        a = deviceID;
    }
}
