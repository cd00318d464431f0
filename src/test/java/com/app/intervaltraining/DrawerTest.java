/*
 * Drives each drawer item of the main screen through Robolectric and checks the screen, dialog or
 * started intent it leads to. The drawer helper opens the drawer and taps an item by its title;
 * tapDialog taps a button of the newest dialog and returns the next started intent; sensorPicker
 * goes from the sensors dialog to the device picker it opens. Tests start from UserSteps.openApp
 * and read shared preferences, shadow Bluetooth and the package manager to see the effects.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.UserSteps.next;
import static com.app.intervaltraining.UserSteps.openApp;
import static com.app.intervaltraining.UserSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's drawer: each item, from the main screen, and what its dialog or screen does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/** Opens the drawer with the toolbar's menu button, taps the item with the given title; the drawer closes. */
	static void drawer(IntervalTrainingActivity main, int title) {
		// The toolbar's open-menu item makes the drawer view visible, as the next assert checks.
		shadowOf(main).clickMenuItem(R.id.menu_open);
		ViewGroup drawer = (ViewGroup) main.findViewById(R.id.nvView);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		// The drawer's first child holds one TextView per item; every item whose text equals the
		// title is clicked, so two items with the same title would both be tapped.
		ViewGroup items = (ViewGroup) drawer.getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++)
			if (((TextView) items.getChildAt(i)).getText().toString().equals(main.getString(title)))
				items.getChildAt(i).performClick();
		// Pending main-thread work runs before the drawer is checked as closed.
		pass(0);
		assertEquals(View.GONE, drawer.getVisibility());
	}

	/** Taps a button of the dialog shown last and returns what it started. */
	private static Intent tapDialog(Activity on, int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Takes the next started intent off the activity's queue, so each call sees only what the
		// last tap started, or null when it started nothing.
		return shadowOf(on).getNextStartedActivity();
	}

	static String text(View on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	/** Taps a button of the drawer's sensors dialog, which closes, and returns the picker it opened. */
	private static <T extends Activity> T sensorPicker(IntervalTrainingActivity main, int button, Class<T> picker) {
		// The sensors dialog comes from the drawer item titled with R.string.connettiCardio.
		drawer(main, R.string.connettiCardio);
		Dialog sensors = ShadowDialog.getLatestDialog();
		sensors.findViewById(button).performClick();
		// The sensors dialog must be closed by the tap before the picker screen is returned.
		assertFalse(sensors.isShowing());
		return next(main, picker);
	}

	@Test
	public void sensorsBluetoothButtonOpensThePickerThatSavesTheTappedStrap() throws Exception {
		IntervalTrainingActivity main = openApp();
		BluetoothAdapter bluetooth = ((BluetoothManager) main.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The adapter must be enabled for the picker's scan button to start scanning.
		shadowOf(bluetooth).setEnabled(true);
		DeviceScanActivity picker = sensorPicker(main, R.id.buttonBluetooth, DeviceScanActivity.class);

		picker.findViewById(R.id.buttonScan).performClick();
		BluetoothDevice strap = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
		shadowOf(strap).setName("Strap");
		// Only one scan callback may be registered, so a second scan started by the button would
		// fail here.
		BluetoothAdapter.LeScanCallback scan = shadowOf(bluetooth).getSingleLeScanCallback();
		scan.onLeScan(strap, -50, new byte[0]);
		// The same device is reported twice; the list below has one row for it.
		scan.onLeScan(strap, -50, new byte[0]);
		// The second device has no name set, so its row shows the unknown-device text.
		scan.onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:DD"), -60, new byte[0]);
		pass(0);

		ListView list = (ListView) picker.findViewById(R.id.listDevices);
		// Two rows: the named device once, and the unnamed one.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Strap", text(list.getAdapter().getView(0, null, list), R.id.device_name));
		assertEquals(picker.getString(R.string.unknown_device), text(list.getAdapter().getView(1, null, list), R.id.device_name));
		// Tapping the first row stores its address in the ImpostazioniRipit preferences under
		// sensore, stops the scan and closes the picker.
		list.performItemClick(null, 0, 0);
		assertEquals("00:11:22:AA:BB:CC", picker.getSharedPreferences("ImpostazioniRipit", 0).getString("sensore", null));
		assertTrue(shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void sensorsAntButtonOpensThePickerThatOffersTheMissingPlugin() throws Exception {
		IntervalTrainingActivity main = openApp();
		// With no Bluetooth set up, the ANT button still opens its own picker activity.
		DeviceScanANT picker = sensorPicker(main, R.id.buttonAnt, DeviceScanANT.class);

		// No ANT+ plugin is installed here: the picker offers its store page.
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(0);
		// Accepting the dialog opens the store page of the plugin's package, and the picker
		// closes.
		assertEquals("market://details?id=com.dsi.ant.plugins.antplus", shadowOf(picker).getNextStartedActivity().getDataString());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void rateOpensTheStorePageAndTurnsAdsOff() throws Exception {
		IntervalTrainingActivity main = openApp();
		drawer(main, R.string.titoloRate);
		// The rate dialog's URL button opens the store page and sets pubblicita to true in the
		// preferences.
		assertEquals(main.getString(R.string.httpGooglePlay), tapDialog(main, R.id.buttonUrl).getDataString());
		assertTrue(main.getSharedPreferences("ImpostazioniRipit", 0).getBoolean("pubblicita", false));
	}

	@Test
	public void translationOpensThePage() throws Exception {
		IntervalTrainingActivity main = openApp();
		drawer(main, R.string.traduzione);
		Intent page = tapDialog(main, R.id.buttonUrl);
		assertEquals(main.getString(R.string.url), page.getDataString());
		// The translation page is opened as a browsable view intent.
		assertTrue(page.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void contactsWritesFeedbackWithTheVersion() throws Exception {
		IntervalTrainingActivity main = openApp();
		drawer(main, R.string.contatti);
		// The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does.
		Intent mail = tapDialog(main, R.id.buttonEmail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The subject carries the app's name and version.
		assertEquals("Feedback on 'Interval Training' v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareMailsOrOpensOneChooserPerAppOrTellsItIsMissing() throws Exception {
		IntervalTrainingActivity main = openApp();
		// Facebook offers two share screens; no Twitter app is installed.
		for (String screen : new String[] { "Feed", "Story" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.facebook.katana";
			info.activityInfo.name = screen;
			// Two share screens of one package are registered for plain-text sends, so the app has
			// two targets of that package.
			shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		drawer(main, R.string.shareTitolo);

		Intent mail = tapDialog(main, R.id.buttonEmail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(main.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// The chooser's main intent targets the first registered screen, and its text ends with
		// the app's page address.
		Intent chooser = tapDialog(main, R.id.buttonFacebook);
		Intent feed = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Feed", feed.getComponent().getClassName());
		assertTrue(feed.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.httpPaginaFacebook)));
		// The other screen is offered as the one initial intent, and no second activity is
		// started.
		assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
		assertNull(shadowOf(main).getNextStartedActivity());

		// Nothing is started for the twitter button, because no app answers it; a toast with
		// R.string.appNonPresente in its custom view's title is shown instead.
		assertNull(tapDialog(main, R.id.buttonTwitter));
		assertEquals(main.getString(R.string.appNonPresente), text(ShadowToast.getLatestToast().getView(), R.id.textTitolo));
	}

	@Test
	public void otherAppsOpenTheirStorePagesAndCloseCloses() throws Exception {
		IntervalTrainingActivity main = openApp();
		drawer(main, R.string.altreApp);
		// Each app button opens the store page of the package id held in its string resource.
		assertEquals("market://details?id=" + main.getString(R.string.FunnyGooglePlay), tapDialog(main, R.id.buttonApp1).getDataString());
		assertEquals("market://details?id=" + main.getString(R.string.easyStopGooglePlay), tapDialog(main, R.id.buttonApp2).getDataString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The close button starts nothing; it only dismisses the dialog.
		tapDialog(main, R.id.buttonClose);
		assertFalse(dialog.isShowing());
	}

	/**
	 * Returns the first visible child of the pager, or null; the tests rely on the shown page
	 * being the first such child.
	 */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getVisibility() == View.VISIBLE)
				return pager.getChildAt(i);
		return null;
	}

	/**
	 * Fakes a leftward drag from x 400 to x 50 at y 200: one down, two moves and one up, 10 ms
	 * apart, which moves the pager on to its next page.
	 */
	private static void swipeLeft(ViewPager pager) {
		long t = SystemClock.uptimeMillis();
		float[] xs = { 400, 300, 150, 50 };
		for (int i = 0; i < xs.length; i++) {
			// The first event is the down and the last is the up; those in between are moves.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], 200, 0));
		}
	}

	@Test
	public void aboutShowsVersionPrivacyAndLicencesAndItsButtonCloses() throws Exception {
		IntervalTrainingActivity main = openApp();
		drawer(main, R.string.about);
		// The about item opens AlertIntroApp as a new screen.
		AlertIntroApp about = next(main, AlertIntroApp.class);
		ViewPager pager = (ViewPager) about.findViewById(R.id.spazioFragment);
		// The first page's title shows the app's name and version.
		assertEquals("** Interval Training v1.0 **", text(shownPage(pager), R.id.textTitolo));
		assertTrue(text(shownPage(pager), R.id.testoImportante).startsWith(about.getString(R.string.info1)));

		swipeLeft(pager);
		// The second page starts with the privacy text, and its button reads R.string.buttCanc.
		assertTrue(text(shownPage(pager), R.id.testo).startsWith(about.getString(R.string.privacy_testo_1)));
		assertEquals(about.getString(R.string.buttCanc), text(shownPage(pager), R.id.dialogButton));

		swipeLeft(pager);
		// The third page is the licences page; its button closes the whole about screen.
		assertEquals(about.getString(R.string.licenze), text(shownPage(pager), R.id.textTitolo));
		shownPage(pager).findViewById(R.id.dialogButton).performClick();
		assertTrue(about.isFinishing());
	}
}
