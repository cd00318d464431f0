/*
 * Creates and migrates the app's SQLite schema of five tables. The it_nome, dist_nome and
 * risultati_all tables are keyed for lookups by it_nome_risultato plus the data text, as
 * IntervalDatabaseManager queries them. SQLiteOpenHelper calls onCreate only when the database
 * file is new. It calls onUpgrade when the stored version is lower than the one requested.
 */
package com.app.intervaltraining;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class IntervalDatabaseHelper extends SQLiteOpenHelper {

    final IntervalDatabaseManager manager;

    public IntervalDatabaseHelper(final IntervalDatabaseManager manager, final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

        // IF NOT EXISTS lets these statements run again harmlessly on an existing database.
        String CREATE_NOME = "CREATE TABLE IF NOT EXISTS nome (_id integer primary key autoincrement, _id_all text not null, allenamento text not null, " +
                "tempo integer not null, intensita integer not null, durata text not null );";
        db.execSQL(CREATE_NOME);

        String CREATE_IT_NOME = "CREATE TABLE IF NOT EXISTS it_nome (_it_id integer primary key autoincrement, it_nome_risultato text not null, " +
                "coordinateX double not null, coordinateY double not null, tempi long not null, data text not null );";
        db.execSQL(CREATE_IT_NOME);

        String CREATE_SET_NOME = "CREATE TABLE IF NOT EXISTS set_nome (_set_id integer primary key autoincrement, " +
                "passo text not null, velocita integer not null, secondo_acc text not null, " +
                "eta integer not null, peso integer not null );";
        db.execSQL(CREATE_SET_NOME);

        String CREATE_DIST_NOME = "CREATE TABLE IF NOT EXISTS dist_nome (_it_id integer primary key autoincrement, it_nome_risultato text not null, " +
                "tempo integer not null, intensita integer not null, intervalli_distanza_km double not null, data text not null );";
        db.execSQL(CREATE_DIST_NOME);

        // A fresh risultati_all declares nome_file as text not null.
        String CREATE_TABLE_ALLENAMENTI = "CREATE TABLE IF NOT EXISTS risultati_all (_id_all text not null, it_allenamento text not null, _it_id integer primary key autoincrement, " +
                "it_nome_risultato text not null, distanza_totale double not null, data text not null, nome_file text not null );";
        db.execSQL(CREATE_TABLE_ALLENAMENTI);

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, int newVersion) {

        // Only a database at version 1 gets the added column; newVersion is not consulted.
        switch(oldVersion) {
            case 1:
                //upgrade logic from version 1 to 2
                try {
                    // On an upgraded table nome_file is declared as a nullable integer, so its
                    // rows may hold null where a fresh table refuses it. Any failure here, such as
                    // the column already existing, is swallowed so the upgrade continues.
                    db.execSQL("ALTER TABLE risultati_all ADD COLUMN nome_file integer null;");
                }catch (Exception e){
                    // column may already exist
                }
                break;
            default:
                break;
        }
    }
}
