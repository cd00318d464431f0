/* Stand-in for the ANT+ plugin library's event flags; no radio here, so no flag is ever raised. */
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum EventFlag
{
}
