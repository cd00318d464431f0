/*
 * Tests the workout jobs end to end, starting from the main screen: both lists, building and
 * saving a new workout, the detail screen, Edit, Delete and Start. Each test moves from screen to
 * screen through UserSteps, which builds each next activity from the intent the last one started.
 * It then checks what the lists' adapters build and the rows kept in IntervalDatabaseManager. The
 * static helpers row, rows, text, tapRow and colour are also imported by WorkoutRulesTest.
 * AsyncTasks run inline, so the lists are loaded by the time a screen's setup and pass(0) return.
 */
package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The workout jobs, each from the main screen: the two lists, a new workout, a workout's detail, Edit, Delete, Start. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutJobsTest {

	@Before
	public void loadListsInline() {
		// Runs before each test, so that every screen's list-loading task finishes on the calling
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The row of a list as the list builds it. */
	static View row(Activity screen, int list, int i) {
		ListView view = (ListView) screen.findViewById(list);
		// A null convertView makes the adapter build the row itself, which needs no layout pass.
		return view.getAdapter().getView(i, null, view);
	}

	/** The rows of a list, each as its two texts joined by " | ". */
	static List<String> rows(Activity screen, int list, int first, int second) {
		List<String> rows = new ArrayList<String>();
		// The count comes from the ListView's adapter, so rows that have not been laid out are
		// included as well.
		for (int i = 0; i < ((ListView) screen.findViewById(list)).getCount(); i++) {
			View row = row(screen, list, i);
			rows.add(text(row, first) + " | " + text(row, second));
		}
		return rows;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the row of the list and returns the latest dialog (the one the tap opened, if it opens one). */
	static Dialog tapRow(Activity screen, int list, int row) {
		ListView view = (ListView) screen.findViewById(list);
		// The same value is passed as both position and id; the child view may be null if the list
		// has not been laid out.
		view.performItemClick(view.getChildAt(row), row, row);
		// Lets any work posted by the click run. Reading the latest dialog may return an earlier
		// one if this tap opened none.
		UserSteps.pass(0);
		return ShadowDialog.getLatestDialog();
	}

	static int colour(View row) {
		// Only a plain colour background passes this cast; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	/** The detail of the first timed sample, "Example 1". */
	static AllenamentoActivity firstSample() throws InterruptedException {
		// The timed list is the one opened by buttonIT; its row 0 is "Example 1".
		ElencoAllenamenti list = UserSteps.tap(UserSteps.openApp(), R.id.buttonIT, ElencoAllenamenti.class);
		tapRow(list, R.id.listaAllenamenti, 0);
		return UserSteps.next(list, AllenamentoActivity.class);
	}

	/** How many `nome` rows the workout has. */
	static int storedRows(Context context, int type, String name) {
		// Counts by hand over every row that queryNome returns, matching the type column "_id_all"
		// and the name column "allenamento". The cursor is closed before the database.
		IntervalDatabaseManager db = new IntervalDatabaseManager(context);
		db.open();
		Cursor rows = db.queryNome();
		int count = 0;
		while (rows.moveToNext())
			if (rows.getInt(rows.getColumnIndex("_id_all")) == type && name.equals(rows.getString(rows.getColumnIndex("allenamento"))))
				count++;
		rows.close();
		db.close();
		return count;
	}

	@Test
	public void eachListShowsItsTypesSamplesWithTheirTotals() throws InterruptedException {
		ElencoAllenamenti timed = UserSteps.tap(UserSteps.openApp(), R.id.buttonIT, ElencoAllenamenti.class);
		assertEquals(Arrays.asList("Example 1 | Duration: 00:40:00", "Example 2 | Duration: 00:25:00"),
				rows(timed, R.id.listaAllenamenti, R.id.textAll, R.id.textDurata));
		View total = row(timed, R.id.listaAllenamenti, 0).findViewById(R.id.textDurata);
		// The total's background must come from this exact drawable resource, not just look the
		// same.
		assertEquals(R.drawable.bg_lista_all_it, shadowOf(total.getBackground()).getCreatedFromResId());

		// Back leads to the main screen again, and on to the repeats.
		timed.onBackPressed();
		// Back starts the main screen again, and next checks that it did.
		IntervalTrainingActivity main = UserSteps.next(timed, IntervalTrainingActivity.class);
		ElencoAllenamenti repeats = UserSteps.tap(main, R.id.buttonRipetute, ElencoAllenamenti.class);
		assertEquals(Arrays.asList("Example 1 | Duration: 6.5 km", "Example 2 | Duration: 7 km"),
				rows(repeats, R.id.listaAllenamenti, R.id.textAll, R.id.textDurata));
		total = row(repeats, R.id.listaAllenamenti, 1).findViewById(R.id.textDurata);
		// Repeats rows use a different background drawable from timed rows.
		assertEquals(R.drawable.bg_list_all_rip, shadowOf(total.getBackground()).getCreatedFromResId());
	}

	/** Opens the interval dialog of the row, picks the intensity and types the minutes and seconds, then saves. */
	static void setInterval(ImpostazioneNuovoAll editor, int row, int intensity, String min, String sec) {
		// Intensity is 1-based while the spinner is 0-based, which is why one is subtracted.
		Dialog dialog = tapRow(editor, R.id.listaIntervalli, row);
		((Spinner) dialog.findViewById(R.id.spinnerIntensita)).setSelection(intensity - 1);
		((EditText) dialog.findViewById(R.id.editText1)).setText(min);
		((EditText) dialog.findViewById(R.id.editText2)).setText(sec);
		dialog.findViewById(R.id.buttonSalva).performClick();
		// Lets the save's posted work run, so that the list shows the change before the next step.
		UserSteps.pass(0);
	}

	/** Types the name into the save dialog and confirms; returns the list the editor goes back to. */
	static ElencoAllenamenti saveAs(ImpostazioneNuovoAll editor, String name) {
		editor.findViewById(R.id.buttonSalva).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.nome)).setText(name);
		// buttonStop is the confirming button of the save dialog.
		dialog.findViewById(R.id.buttonStop).performClick();
		return UserSteps.next(editor, ElencoAllenamenti.class);
	}

	@Test
	public void newWorkoutWithARepeatBlockIsSavedAndListed() throws InterruptedException {
		ElencoAllenamenti list = UserSteps.tap(UserSteps.openApp(), R.id.buttonIT, ElencoAllenamenti.class);
		ImpostazioneNuovoAll editor = UserSteps.tap(list, R.id.buttonNuovo, ImpostazioneNuovoAll.class);
		// Row 0 becomes intensity 4 at 1 min 30 s.
		setInterval(editor, 0, 4, "1", "30");
		editor.findViewById(R.id.buttonAgg).performClick();
		UserSteps.pass(0);
		// An empty minutes field with 45 seconds gives 0:45.
		setInterval(editor, 1, 1, "", "45");

		// Both intervals repeated twice more.
		editor.findViewById(R.id.buttonCiclo).performClick();
		// Only the end spinner is set, to its position 1 (the second interval), with "2" as the
		// count; the block covers intervals 1 and 2.
		Dialog cycle = ShadowDialog.getLatestDialog();
		((Spinner) cycle.findViewById(R.id.spinnerIntervallo2)).setSelection(1);
		((EditText) cycle.findViewById(R.id.editText1)).setText("2");
		cycle.findViewById(R.id.buttonSet).performClick();
		UserSteps.pass(0);

		// Two extra copies of the pair follow the original, and the labels are renumbered 1° to
		// 6°.
		assertEquals(Arrays.asList("1° interval | 1:30", "2° interval | 0:45", "3° interval | 1:30",
				"4° interval | 0:45", "5° interval | 1:30", "6° interval | 0:45"),
				rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo));
		// Row 4 is a copy of the intensity-4 interval, shown red; row 5 is a copy of the
		// intensity-1 interval, shown blue.
		assertEquals(editor.getColor(R.color.rossoList), colour(row(editor, R.id.listaIntervalli, 4)));
		assertEquals(editor.getColor(R.color.bluList), colour(row(editor, R.id.listaIntervalli, 5)));
		// The total is 3 × (90 s + 45 s) = 405 s, shown as 00:06:45.
		assertEquals("00:06:45", text(editor.getWindow().getDecorView(), R.id.textTempoTot));

		list = saveAs(editor, "Hills");
		assertEquals(Arrays.asList("Example 1 | Duration: 00:40:00", "Example 2 | Duration: 00:25:00",
				"Hills | Duration: 00:06:45"), rows(list, R.id.listaAllenamenti, R.id.textAll, R.id.textDurata));
		// One stored row for each of the six intervals, under type 1.
		assertEquals(6, storedRows(list, 1, "Hills"));
	}

	@Test
	public void detailShowsTheWorkoutsIntervalsAndTotal() throws InterruptedException {
		AllenamentoActivity detail = firstSample();
		assertEquals("Example 1", detail.getTitle().toString());
		View screen = detail.getWindow().getDecorView();
		assertEquals("Total time:", text(screen, R.id.textDurataTot));
		assertEquals("00:40:00", text(screen, R.id.textTempoTot));
		List<String> rows = rows(detail, R.id.listaElencoAllenamenti, R.id.listAllTextView, R.id.textAllIntens);
		// The first sample holds 31 intervals, which add up to 2400 s, the 00:40:00 shown above.
		assertEquals(31, rows.size());
		assertEquals(Arrays.asList("1° interval | 600 seconds", "2° interval | 30 seconds", "3° interval | 60 seconds"), rows.subList(0, 3));
		assertEquals("31° interval | 510 seconds", rows.get(30));
		assertEquals(detail.getColor(R.color.rossoList), colour(row(detail, R.id.listaElencoAllenamenti, 1)));
	}

	@Test
	public void editedWorkoutReplacesItsRows() throws InterruptedException {
		// Edit opens the editor on the same workout, whose first interval lasts 600 s, shown as
		// 10:00.
		AllenamentoActivity detail = firstSample();
		ImpostazioneNuovoAll editor = UserSteps.tap(detail, R.id.buttonModifica, ImpostazioneNuovoAll.class);
		assertEquals("10:00", text(row(editor, R.id.listaIntervalli, 0), R.id.textTempo));
		setInterval(editor, 0, 1, "5", "0");

		// An empty name keeps the workout's own.
		ElencoAllenamenti list = saveAs(editor, "");
		// Cutting the first interval from 10:00 to 5:00 brings the total from 40:00 down to 35:00.
		// The saved workout is now listed after Example 2.
		assertEquals(Arrays.asList("Example 2 | Duration: 00:25:00", "Example 1 | Duration: 00:35:00"),
				rows(list, R.id.listaAllenamenti, R.id.textAll, R.id.textDurata));
		// Still 31 rows, so the save replaced the workout's rows rather than adding new ones.
		assertEquals(31, storedRows(list, 1, "Example 1"));
	}

	@Test
	public void deleteAsksThenRemovesTheWorkoutAndGoesBackToTheList() throws InterruptedException {
		AllenamentoActivity detail = firstSample();
		detail.findViewById(R.id.buttonCancel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Delete this workout?", text(dialog.getWindow().getDecorView(), R.id.textTitolo));
		// buttonClose backs out of the dialog without deleting anything.
		dialog.findViewById(R.id.buttonClose).performClick();
		assertFalse(dialog.isShowing());

		detail.findViewById(R.id.buttonCancel).performClick();
		// buttonStop confirms; afterwards the detail has started the list screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonStop).performClick();
		ElencoAllenamenti list = UserSteps.next(detail, ElencoAllenamenti.class);
		assertEquals(Arrays.asList("Example 2 | Duration: 00:25:00"),
				rows(list, R.id.listaAllenamenti, R.id.textAll, R.id.textDurata));
		assertEquals(0, storedRows(list, 1, "Example 1"));
		// The repeats sample of the same name stays.
		assertEquals(28, storedRows(list, 2, "Example 1"));
	}

	@Test
	public void startRunsTheWorkoutOrAsksForTheGps() throws InterruptedException {
		AllenamentoActivity detail = firstSample();
		LocationManager gps = (LocationManager) detail.getSystemService(Context.LOCATION_SERVICE);
		// With the GPS provider off, Start must ask for it instead of starting a run.
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		detail.findViewById(R.id.buttonInizia).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(detail.getString(R.string.attivaGPS), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UserSteps.pass(0);
		// The positive button opens the system location settings through their action string.
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(detail).getNextStartedActivity().getAction());

		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		detail.findViewById(R.id.buttonInizia).performClick();
		Intent run = shadowOf(detail).getNextStartedActivity();
		// With the GPS on, the run screen receives the type as tipoAll and the whole workout as a
		// serializable extra.
		assertEquals(Corsa.class.getName(), run.getComponent().getClassName());
		assertEquals(1, run.getIntExtra("tipoAll", 0));
		Allenamento workout = (Allenamento) run.getSerializableExtra("allenamento");
		assertEquals("Example 1", workout.nomeAll);
		// 2400 s is the sample's 40 minutes, spread over its 31 durations.
		assertEquals(2400, workout.durataTot);
		assertEquals(31, workout.arrayDurata.size());
		assertTrue(detail.isFinishing());
	}
}
