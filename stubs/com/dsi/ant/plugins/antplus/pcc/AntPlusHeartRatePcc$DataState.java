/* Stand-in for the ANT+ plugin library's heart-rate data state; no radio here, so no state is ever reported. */
package com.dsi.ant.plugins.antplus.pcc;

public enum AntPlusHeartRatePcc$DataState
{
}
