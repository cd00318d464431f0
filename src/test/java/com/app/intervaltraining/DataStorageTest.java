package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesReadsUpdatesAndDeletesResultRows() {
        IntervalDatabaseManager db = new IntervalDatabaseManager(context);
        db.open();
        db.insertRisultato(1, "Plan", "Run", 5.2, "01/02/2015 10:00", "12100");
        db.updateRisultato(new String[]{"Run", "01/02/2015 10:00"}, 1, "Plan", "Run 2", 5.3, "01/02/2015 10:00", "12100");
        Cursor ris = db.queryRisultati();
        assertTrue(ris.moveToFirst());
        assertEquals("Run 2", ris.getString(ris.getColumnIndex("it_nome_risultato")));
        assertEquals(5.3, ris.getDouble(ris.getColumnIndex("distanza_totale")), 1e-9);
        ris.close();
        db.deleteRisultato("Run 2", "01/02/2015 10:00");
        assertEquals(0, db.queryRisultati().getCount());
        db.close();
    }

    @Test
    public void zoneListSurvivesSerializerRoundTrip() {
        ArrayList<String> zones = new ArrayList<>(Arrays.asList("8,5", "10", "12", "14"));
        String text = ObjectSerializer.serialize(zones);
        assertTrue(text.matches("[a-p]+"));
        assertEquals(zones, ObjectSerializer.deserialize(text));
    }

    @Test
    public void legacyResultBecomesFileAndUpdatedRow() throws Exception {
        // A version 1 database: the result row has no file, its points and intervals are raw rows.
        SQLiteDatabase v1 = context.openOrCreateDatabase("IntervalDatabase", 0, null);
        v1.execSQL("CREATE TABLE it_nome (_it_id integer primary key autoincrement, it_nome_risultato text, coordinateX double, coordinateY double, tempi long, data text)");
        v1.execSQL("CREATE TABLE dist_nome (_it_id integer primary key autoincrement, it_nome_risultato text, tempo integer, intensita integer, intervalli_distanza_km double, data text)");
        v1.execSQL("CREATE TABLE risultati_all (_id_all text, it_allenamento text, _it_id integer primary key autoincrement, it_nome_risultato text, distanza_totale double, data text)");
        String date = "01/02/2015 10:00";
        v1.execSQL("INSERT INTO risultati_all VALUES ('1', 'Plan', 1, 'Run', 0, ?)", new Object[]{date});
        for (int i = 0; i < 6; i++)
            v1.execSQL("INSERT INTO it_nome VALUES (null, 'Run', ?, 9.0, ?, ?)", new Object[]{45.0 + i * 0.0045, 1000000L + i * 60000L, date});
        for (int color = 1; color <= 4; color += 3)
            v1.execSQL("INSERT INTO dist_nome VALUES (null, 'Run', 60, ?, 1.0, ?)", new Object[]{color, date});
        v1.setVersion(1);
        v1.close();
        ArrayList<String> zones = new ArrayList<>(Arrays.asList("8", "10", "12", "14,0"));
        context.getSharedPreferences("ImpostazioniRipit", 0).edit().putInt("peso", 80)
                .putString("velocita", ObjectSerializer.serialize(zones)).commit();

        DatiAllenamento row = new DatiAllenamento();
        row.allenamento.tipoAll = 1;
        row.allenamento.nomeAll = "Plan";
        row.nomeAllenamento = "Run";
        row.dataOraAll = date;
        DatiAllenamento dati = new TrainingStatsCalculator().compute(context, row);

        assertEquals(2.0, dati.distanzaTotale, 0.01);
        assertEquals(300, dati.tempoTotale);
        assertEquals(80 * 0.9 * dati.distanzaTotale * 1.3, dati.calorie, 1e-6);
        assertEquals(Arrays.asList(1, 4), dati.allenamento.arrayColor);
        assertEquals(Arrays.asList(60, 60), dati.allenamento.arrayDurata);
        assertNotNull(dati.nomeFile);
        File file = new File(Environment.getExternalStorageDirectory(), "Ripit/" + dati.nomeFile + ".ser");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            DatiAllenamento saved = (DatiAllenamento) in.readObject();
            assertEquals(dati.distanzaTotale, saved.distanzaTotale, 0);
            assertEquals(6, saved.sizeCoord());
        }

        IntervalDatabaseManager db = new IntervalDatabaseManager(context);
        db.open();
        Cursor ris = db.queryRisultati();
        assertTrue(ris.moveToFirst());
        assertEquals(dati.nomeFile, ris.getString(ris.getColumnIndex("nome_file")));
        assertEquals(dati.distanzaTotale, ris.getDouble(ris.getColumnIndex("distanza_totale")), 1e-9);
        assertFalse(db.queryItNome(new String[]{"Run", date}).moveToFirst());
        assertFalse(db.queryDistNome(new String[]{"Run", date}).moveToFirst());
        db.close();
    }
}
