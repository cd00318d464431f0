/*
 * Tests the rules beneath the workout editor and detail screens: how the interval dialog splits
 * times and handles empty fields, how the repeat block reads its range and count, and how
 * distances switch between metres and kilometres. Most tests build ImpostazioneNuovoAll straight
 * from an Edit-style intent carrying an Allenamento made by editor, so no database sample is
 * needed. They read results through WorkoutJobsTest's list helpers and the editor's total view.
 * AsyncTasks run inline, as in WorkoutJobsTest.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.WorkoutJobsTest.colour;
import static com.app.intervaltraining.WorkoutJobsTest.row;
import static com.app.intervaltraining.WorkoutJobsTest.rows;
import static com.app.intervaltraining.WorkoutJobsTest.tapRow;
import static com.app.intervaltraining.WorkoutJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The rules the workout screens rest on: the interval dialog, the repeat block, distances in metres and kilometres. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRulesTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void loadListsInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The editor on a workout of the type with these lengths, as the detail's Edit opens it. */
	private ImpostazioneNuovoAll editor(int type, Integer... lengths) {
		// Interval i gets colour i + 1, so three lengths give the intensities 1, 2 and 3 in order.
		Allenamento workout = new Allenamento();
		workout.tipoAll = type;
		workout.nomeAll = "Plan";
		for (int i = 0; i < lengths.length; i++) {
			workout.addData((i + 1) + "° interval");
			workout.addColor(i + 1);
			workout.addSecondi(lengths[i]);
		}
		// The value 2 for "crea_modifica_All" opens the editor the way the detail's Edit does;
		// value 1 is used further down for a new workout.
		Intent edit = new Intent(app, ImpostazioneNuovoAll.class).putExtra("crea_modifica_All", 2).putExtra("allenamento", workout);
		return Robolectric.buildActivity(ImpostazioneNuovoAll.class, edit).setup().get();
	}

	private static String field(Dialog dialog, int id) {
		return ((EditText) dialog.findViewById(id)).getText().toString();
	}

	private static String total(Activity screen) {
		return text(screen.getWindow().getDecorView(), R.id.textTempoTot);
	}

	@Test
	public void intervalDialogKeepsHoursAndSavesChangesOrDeletes() {
		// 3725 s is 62 min 5 s, shown as 62:05; the total 3725 + 45 + 30 = 3800 s is 01:03:20.
		ImpostazioneNuovoAll editor = editor(1, 3725, 45, 30);
		assertEquals(Arrays.asList("1° interval | 62:05", "2° interval | 0:45", "3° interval | 0:30"),
				rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo));
		assertEquals("01:03:20", total(editor));

		// Whole hours stay in the minutes, so saving unchanged keeps the hour.
		Dialog dialog = tapRow(editor, R.id.listaIntervalli, 0);
		assertEquals("62", field(dialog, R.id.editText1));
		assertEquals("5", field(dialog, R.id.editText2));
		// The repeats-only row is hidden for a timed workout.
		assertEquals(View.GONE, dialog.findViewById(R.id.rowRip).getVisibility());
		dialog.findViewById(R.id.buttonSalva).performClick();
		assertEquals("62:05", text(row(editor, R.id.listaIntervalli, 0), R.id.textTempo));

		// Under a minute only the seconds are filled; fields left empty count as 0.
		dialog = tapRow(editor, R.id.listaIntervalli, 1);
		assertEquals("", field(dialog, R.id.editText1));
		assertEquals("45", field(dialog, R.id.editText2));
		((EditText) dialog.findViewById(R.id.editText2)).setText("");
		Spinner intensity = (Spinner) dialog.findViewById(R.id.spinnerIntensita);
		// Position 2 is the third intensity, yellow. pass(0) lets the selection callback recolour
		// the spinner before it is checked.
		intensity.setSelection(2);
		UserSteps.pass(0);
		assertEquals(editor.getColor(R.color.gialloList), colour(intensity));
		dialog.findViewById(R.id.buttonSalva).performClick();
		// The dialog closes on save even with both fields empty.
		assertFalse(dialog.isShowing());
		assertEquals("2° interval | 0:00", rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo).get(1));
		assertEquals(editor.getColor(R.color.gialloList), colour(row(editor, R.id.listaIntervalli, 1)));

		// Delete takes the interval out, the labels stay in order and the total follows.
		dialog = tapRow(editor, R.id.listaIntervalli, 0);
		// buttonClose in the interval dialog deletes the row.
		dialog.findViewById(R.id.buttonClose).performClick();
		assertEquals(Arrays.asList("1° interval | 0:00", "2° interval | 0:30"),
				rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo));
		// What remains is 0 s + 30 s, shown as 00:00:30.
		assertEquals("00:00:30", total(editor));
	}

	/** Repeats the range typed into the cycle dialog. */
	private static void repeat(ImpostazioneNuovoAll editor, int from, int to, String times) {
		editor.findViewById(R.id.buttonCiclo).performClick();
		Dialog cycle = ShadowDialog.getLatestDialog();
		((Spinner) cycle.findViewById(R.id.spinnerIntervallo)).setSelection(from);
		((Spinner) cycle.findViewById(R.id.spinnerIntervallo2)).setSelection(to);
		((EditText) cycle.findViewById(R.id.editText1)).setText(times);
		cycle.findViewById(R.id.buttonSet).performClick();
		assertFalse(cycle.isShowing());
	}

	@Test
	public void repeatBlockTakesItsRangeOnceForABadCountAndNothingBackwards() {
		ImpostazioneNuovoAll editor = editor(1, 60, 30, 90);
		// A backwards range, 3 to 2, adds nothing.
		repeat(editor, 2, 1, "3");
		// A count of "0" adds nothing either, so the workout still holds three rows.
		repeat(editor, 0, 0, "0");
		assertEquals(3, editor.workout.arrayDurata.size());

		// A count that is not a number takes the range, intervals 2 and 3, exactly once.
		repeat(editor, 1, 2, "x");
		// A second block starts from its own range only.
		repeat(editor, 0, 0, "1");
		// The copies from the "x" block are 0:30 and 1:30, and the single copy of interval 1 is
		// 1:00.
		assertEquals(Arrays.asList("4° interval | 0:30", "5° interval | 1:30", "6° interval | 1:00"),
				rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo).subList(3, 6));
		assertEquals(editor.getColor(R.color.gialloList), colour(row(editor, R.id.listaIntervalli, 4)));
		// 60 + 30 + 90 + 30 + 90 + 60 = 360 s, shown as 00:06:00.
		assertEquals("00:06:00", total(editor));
	}

	@Test
	public void distancesShowMetresUnderAKilometreAndKilometresFromOne() {
		// A new repeats workout: metres only, the time row hidden.
		Intent create = new Intent(app, ImpostazioneNuovoAll.class).putExtra("crea_modifica_All", 1).putExtra("tipoAllenamento", 2);
		ImpostazioneNuovoAll editor = Robolectric.buildActivity(ImpostazioneNuovoAll.class, create).setup().get();
		assertEquals("Distance:", text(editor.getWindow().getDecorView(), R.id.textDurataTot));
		Dialog dialog = tapRow(editor, R.id.listaIntervalli, 0);
		// The time row is hidden, so only the metres field editText3 applies.
		assertEquals(View.GONE, dialog.findViewById(R.id.rowIt).getVisibility());
		((EditText) dialog.findViewById(R.id.editText3)).setText("950");
		dialog.findViewById(R.id.buttonSalva).performClick();
		assertEquals("1° interval | 950 meters", rows(editor, R.id.listaIntervalli, R.id.listItemTextView, R.id.textTempo).get(0));
		assertEquals("950 meters", total(editor));
		editor.findViewById(R.id.buttonAgg).performClick();
		dialog = tapRow(editor, R.id.listaIntervalli, 1);
		((EditText) dialog.findViewById(R.id.editText3)).setText("550");
		dialog.findViewById(R.id.buttonSalva).performClick();
		// 950 m + 550 m = 1500 m, which reaches a kilometre and is shown as 1.5 Km.
		assertEquals("1.5 Km", total(editor));

		// Back drops the unsaved workout and its notification, and opens the repeats list.
		NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The editor holds one notification while the workout is unsaved.
		assertEquals(1, shadowOf(notes).size());
		editor.onBackPressed();
		assertEquals(0, shadowOf(notes).size());
		// The list that back opens gets "elenco" 2, the repeats list.
		assertEquals(2, shadowOf(editor).getNextStartedActivity().getIntExtra("elenco", 0));

		// The detail of a stored repeats workout, each intensity in its colour.
		IntervalDatabaseManager db = new IntervalDatabaseManager(app);
		db.open();
		// The database starts empty here, because nothing in this test has stored a workout yet.
		assertFalse(db.queryNome().moveToFirst());
		for (int code = 1; code <= 4; code++)
			db.insertNome(2, "Track", code, 400 * code, "4 km");
		db.close();
		Intent open = new Intent(app, AllenamentoActivity.class).putExtra("tipo_all", 2).putExtra("allenamento", "Track");
		AllenamentoActivity detail = Robolectric.buildActivity(AllenamentoActivity.class, open).setup().get();
		UserSteps.pass(0);
		// 400 + 800 + 1200 + 1600 = 4000 m, shown with one decimal as 4.0 Km.
		assertEquals("4.0 Km", total(detail));
		assertEquals("Distance:", text(detail.getWindow().getDecorView(), R.id.textDurataTot));
		assertEquals(Arrays.asList("1° interval | 400 meters", "2° interval | 800 meters", "3° interval | 1200 meters", "4° interval | 1600 meters"),
				rows(detail, R.id.listaElencoAllenamenti, R.id.listAllTextView, R.id.textAllIntens));
		// Codes 1 to 4 map in order to blue, green, yellow and red.
		int[] colours = { R.color.bluList, R.color.verdeList, R.color.gialloList, R.color.rossoList };
		for (int i = 0; i < 4; i++)
			assertEquals(detail.getColor(colours[i]), colour(row(detail, R.id.listaElencoAllenamenti, i)));
		detail.onBackPressed();
		// Back from a repeats detail reopens the repeats list and finishes the detail.
		Intent list = shadowOf(detail).getNextStartedActivity();
		assertEquals(ElencoAllenamenti.class.getName(), list.getComponent().getClassName());
		assertEquals(2, list.getIntExtra("elenco", 0));
		assertTrue(detail.isFinishing());
	}
}
