package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnettiSensoriDialogTest {

	@Test
	public void theTwoButtonsOpenTheTwoPickers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(DeviceScanActivity.class.getName(), pick(activity, R.id.buttonBluetooth));
		assertEquals(DeviceScanANT.class.getName(), pick(activity, R.id.buttonAnt));
	}

	private static String pick(Activity activity, int buttonId) {
		new ConnettiSensoriDialog().showConnectionDialog(activity, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(buttonId).performClick();
		assertFalse(dialog.isShowing());
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
