// Stand-in for the ANT+ plugin library's device states.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceState {
	DEAD
}
