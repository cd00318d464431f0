/*
 * Wraps one writable SQLiteDatabase from IntervalDatabaseHelper with inserts, updates, queries and
 * deletes on the five tables. open() must run before any other method, because each of them uses
 * the database field, which is null until then. Result rows are matched by it_nome_risultato plus
 * data, and nome rows by _id_all plus allenamento. The transaction calls pass straight through:
 * work between beginTransaction and endTransaction is committed only if markTransactionSuccessful
 * ran in between. Returned cursors are left for the caller to close.
 */
package com.app.intervaltraining;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class IntervalDatabaseManager {

    Context context;
    IntervalDatabaseHelper dbHelper;
    SQLiteDatabase database;

    public IntervalDatabaseManager(final Context context) {
        this.context = context;
        // Requesting version 2 makes the helper upgrade any version 1 database on first open.
        dbHelper = new IntervalDatabaseHelper(this, context, "IntervalDatabase", null, 2);
    }


    public void open() {
        // The first call creates or upgrades the file and throws SQLiteException if it cannot be
        // opened for writing.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Calling this before open() throws NullPointerException.
        database.close();
    }

    /**
     * The int tipoAll lands in a text column, which deleteNome later matches as a string.
     */
    public void insertNome(final int tipoAll, final String allenamento, final int intensita, final int tempo, final String durata) {

        // Inserisco una nuova riga
        final ContentValues values = new ContentValues();
        // Inserisco i valori
        values.put("_id_all", tipoAll);
        values.put("allenamento", allenamento);
        values.put("tempo", tempo);
        values.put("intensita", intensita);
        values.put("durata", durata);
        // Query
        database.insert("nome", null, values);
    }

    public void insertRisultato(final int idColumnVal, final String it_allenamento, final String it_nome_risultato, final double distanza_totale, final String data, final String nome_file) {

        // Inserisco una nuova riga
        final ContentValues values2 = new ContentValues();
        // Inserisco i valori
        values2.put("_id_all", idColumnVal);
        values2.put("it_allenamento", it_allenamento);
        values2.put("it_nome_risultato", it_nome_risultato);
        values2.put("distanza_totale", distanza_totale); //distanza totale percorsa
        values2.put("data", data);
        values2.put("nome_file", nome_file);
        // Query
        database.insert("risultati_all", null, values2);
    }

    /**
     * nameAndDate must hold exactly the name and the date, in that order, matching the two placeholders.
     * Every row that matches is overwritten.
     */
    public void updateRisultato(final String[] nameAndDate, final int idColumnVal, final String it_allenamento,  final String it_nome_risultato, final double distanza_totale, final String data, final String nome_file) {

        final ContentValues values2 = new ContentValues();
        // Inserisco i valori
        values2.put("_id_all", idColumnVal);
        values2.put("it_allenamento", it_allenamento);
        values2.put("it_nome_risultato", it_nome_risultato);
        values2.put("distanza_totale", distanza_totale); //distanza totale percorsa
        values2.put("data", data);
        values2.put("nome_file", nome_file);
        // Query
        database.update("risultati_all", values2, "it_nome_risultato=? AND data=?", nameAndDate);
    }

    public Cursor queryNome() {

        // Selects every column of every row, in storage order.
        return database.query("nome", null, null, null, null, null, null);
    }

    /**
     * nameAndDate must hold the name and the date, in that order.
     */
    public Cursor queryItNome(final String[] nameAndDate) {

        return database.query("it_nome", null, "it_nome_risultato=? AND data=?", nameAndDate, null, null, null);
    }

    public Cursor queryRisultati() {

        return database.query("risultati_all", null, null, null, null, null, null);
    }

    /**
     * nameAndDate must hold the name and the date, in that order.
     */
    public Cursor queryDistNome(final String[] nameAndDate) {

        return database.query("dist_nome", null, "it_nome_risultato=? AND data=?", nameAndDate, null, null, null);
    }

    public Cursor querySetNome() {

        return database.query("set_nome", null, null, null, null, null, null);
    }

    public void deleteItNome(final String nome_risultato, final String data) {

        // Removes every row with that name and date, and does nothing when none match.
        database.delete("it_nome", "it_nome_risultato=? AND data=?", new String[]{nome_risultato, data});
    }

    public void deleteDistNome(final String nome_risultato, final String data) {

        database.delete("dist_nome", "it_nome_risultato=? AND data=?", new String[]{nome_risultato, data});
    }

    public void deleteRisultato(final String nome_risultato, final String data) {

        database.delete("risultati_all", "it_nome_risultato=? AND data=?", new String[]{nome_risultato, data});
    }

    public void deleteNome(final String id, final String allenamento) {

        // The id is compared as text, matching how insertNome stored it.
        database.delete("nome", "_id_all=? AND allenamento=?", new String[]{id, allenamento});
    }

    public void beginTransaction() {

        // Transactions can nest, but an inner one that is not marked successful rolls back the
        // outer one as well.
        database.beginTransaction();
    }

    public void markTransactionSuccessful() {

        database.setTransactionSuccessful();
    }

    public void endTransaction() {

        database.endTransaction();
    }
}
