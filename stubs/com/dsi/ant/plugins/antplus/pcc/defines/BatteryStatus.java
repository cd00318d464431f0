/* Stand-in for the ANT+ plugin library's battery status, by the ANT+ battery status codes. */
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum BatteryStatus
{
    NEW(1), GOOD(2), OK(3), LOW(4), CRITICAL(5), INVALID(7), UNRECOGNIZED(-1);

    private final int code;

    BatteryStatus(int code)
    {
        this.code = code;
    }

    public static BatteryStatus getValueFromInt(int code)
    {
        for (BatteryStatus status : values())
        {
            if (status.code == code)
            {
                return status;
            }
        }
        return UNRECOGNIZED;
    }
}
