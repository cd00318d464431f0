// Stand-in for the ANT+ plugin library's access result codes.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestAccessResult {
	SUCCESS, USER_CANCELLED, CHANNEL_NOT_AVAILABLE, OTHER_FAILURE, DEPENDENCY_NOT_INSTALLED,
	ADAPTER_NOT_DETECTED, BAD_PARAMS, UNRECOGNIZED
}
