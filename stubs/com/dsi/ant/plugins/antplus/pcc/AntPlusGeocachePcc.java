// Stand-in for the ANT+ plugin library's geocache device data: device, revision, serial, battery
// and programmed fields; a null PIN or visit count means none.
package com.dsi.ant.plugins.antplus.pcc;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class AntPlusGeocachePcc {
	public static class GeocacheDeviceData {
		public int deviceID;
		public int hardwareRevision;
		public int manufacturerID;
		public int modelNumber;
		public int softwareRevision;
		public long serialNumber;
		public long cumulativeOperatingTime;
		public BigDecimal batteryVoltage;
		public BatteryStatus batteryStatus;
		public int cumulativeOperatingTimeResolution;
		public ProgrammableGeocacheDeviceData programmableData;

		public GeocacheDeviceData(int deviceID) {
			this.deviceID = deviceID;
		}
	}

	public static class ProgrammableGeocacheDeviceData {
		public String identificationString;
		public Long PIN;
		public BigDecimal latitude;
		public BigDecimal longitude;
		public String hintString;
		public GregorianCalendar lastVisitTimestamp;
		public Integer numberOfVisits;
	}
}
