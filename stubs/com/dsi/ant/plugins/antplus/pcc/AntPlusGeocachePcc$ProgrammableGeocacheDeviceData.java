/* Stand-in for the ANT+ plugin library's programmable geocache data; a null PIN or visit count means none. */
package com.dsi.ant.plugins.antplus.pcc;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class AntPlusGeocachePcc$ProgrammableGeocacheDeviceData
{
    public String a;
    public Long b;
    public BigDecimal c;
    public BigDecimal d;
    public String e;
    public GregorianCalendar f;
    public Integer g;
}
