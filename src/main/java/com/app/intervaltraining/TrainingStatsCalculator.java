/*
 * Turns one stored workout into final results. It reloads the workout's track points and planned
 * intervals from the database, reads weight and reference speed from preferences, and computes
 * per-segment and running distances, total distance and calories. It then builds a list of indices
 * where each planned interval ends. compute runs these steps in a fixed order, passing state
 * through the data, distances, weight and speed fields. The result is serialized to a .ser file in
 * a Ripit folder on external storage, and only after that write succeeds are the stored rows
 * cleared and the result row given the file name.
 */
package com.app.intervaltraining;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TrainingStatsCalculator {

    DatiAllenamento data;
    IntervalCalculator calorieCalculator = new IntervalCalculator();
    double baseCalories;
    int weight;
    /**
     * The reference speed from preferences; it keeps its last value (0 on a new instance) when the
     * saved entry cannot be read.
     */
    double speed;
    /**
     * Holds pairs per segment: each even index holds the segment length in km, and the next odd
     * index holds the running total up to that segment.
     */
    private double[] distances;

    public DatiAllenamento compute(Context context, DatiAllenamento datiAllenamento) {
        data = datiAllenamento;
        // Loading must come first, because the array size below depends on how many time stamps
        // were loaded.
        loadTrainingData(context);
        loadPreferences(context);

        // Calculate total time and segment array size
        if (data.sizeTempi() > 4) {
            // With more than 4 stamps, the array fits exactly the pairs computeDistances writes: 6
            // points give 4 segments and 2*6-4 = 8 slots. With 4 or fewer, it is 2n long and
            // partly left at zero; for example, 3 points fill only slots 0 and 1 of 6.
            distances = new double[(data.sizeTempi() * 2) - 4];
            long startTime = data.getTempo(0);
            long endTime = data.getTempo(data.sizeTempi() - 1);
            // Total time is set here only with more than 4 stamps: the last stamp minus the first,
            // divided by 1000.
            data.tempoTotale = (endTime - startTime) / 1000;
        } else {
            distances = new double[data.sizeTempi() * 2];
        }

        // Compute GPS distances and total distance
        computeDistances(data.coordLat, data.coordLong);

        // Calculate calories
        baseCalories = weight * 0.9;
        // Base calories are weight times 0.9 per km; applyBonus multiplies them by the distance in
        // kilometres, e.g. 75 kg over 5 km gives 337.5 before the bonus.
        data.calorie = calorieCalculator.applyBonus(baseCalories, data.distanzaTotale, speed);

        // Build interval index based on workout type
        if (data.allenamento.tipoAll == 1) {
            // tipoAll picks the index builder: types 1 and 3 follow elncoDistanzaKm in km and type
            // 2 follows arrayDurata; any other value leaves indiceDistanzaKm as it was.
            buildDistanceIndex(distances);
        } else if (data.allenamento.tipoAll == 2) {
            buildDurationIndex(distances);
        } else if (data.allenamento.tipoAll == 3) {
            buildKmMarkers();
        }

        // Save to file and database. Runs after saveToFile so the generated file name is stored
        // with the result row; without the file the row and its points are left as they were.
        if (saveToFile(data))
            saveToDatabase(context);

        return data;
    }

    /**
     * The file name is day, month, hour, minute, second joined with two digits each, so different
     * moments of a year give different names. Tells whether the file was written.
     */
    private boolean saveToFile(DatiAllenamento trainingData) {
        Calendar cal = new GregorianCalendar();
        String ora = String.format(Locale.US, "%02d", cal.get(Calendar.HOUR_OF_DAY));
        String minuto = String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE));
        String giorno = String.format(Locale.US, "%02d", cal.get(Calendar.DAY_OF_MONTH));
        String mese = String.format(Locale.US, "%02d", 1 + cal.get(Calendar.MONTH));
        String secondi = String.format(Locale.US, "%02d", cal.get(Calendar.SECOND));

        // For example, 5 March at 14:07:09 gives 0503140709, and the file becomes 0503140709.ser.
        trainingData.nomeFile = giorno.concat(mese).concat(ora).concat(minuto).concat(secondi);

        // The folder is created only when missing, and the result of mkdir is not checked, so a
        // failure shows up as an IOException from the stream below.
        String dataDir = Environment.getExternalStorageDirectory().getPath() + "/Ripit/";
        if (!new File(dataDir).exists()) {
            new File(dataDir).mkdir();
        }

        String fileName = trainingData.nomeFile.concat(".ser");
        if (!new File(dataDir + fileName).exists()) {
            new File(dataDir + fileName);
        }

        FileOutputStream fos;
        ObjectOutputStream out;

        try {
            fos = new FileOutputStream(dataDir + fileName);
            out = new ObjectOutputStream(fos);
            out.writeObject(trainingData);
            // Stream is closed only on success; on an IOException it stays open.
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadTrainingData(Context context) {
        // Load trajectory points
        IntervalDatabaseManager itManager = new IntervalDatabaseManager(context);
        itManager.open();
        // Both queries run inside one transaction, which is marked successful and ended only after
        // both cursors are closed.
        itManager.beginTransaction();

        String[] itNome = {data.nomeAllenamento, data.dataOraAll};
        Cursor itCursor = itManager.queryItNome(itNome);

        // Column indexes are looked up once before the loop; each row's values go to the parallel
        // latitude, longitude and time lists.
        int indexLat = itCursor.getColumnIndex("coordinateX");
        int indexLong = itCursor.getColumnIndex("coordinateY");
        int indexTempo = itCursor.getColumnIndex("tempi");

        if (itCursor.moveToFirst()) {
            do {
                data.addLatitudine(itCursor.getDouble(indexLat));
                data.addLongitudine(itCursor.getDouble(indexLong));
                data.addTempo(itCursor.getLong(indexTempo));
            } while (itCursor.moveToNext());
        }
        itCursor.close();

        // Load interval data
        data.elncoDistanzaKm.clear();

        Cursor distCursor = itManager.queryDistNome(itNome);
        int distKm = distCursor.getColumnIndex("intervalli_distanza_km");
        int distTempo = distCursor.getColumnIndex("tempo");
        int distColor = distCursor.getColumnIndex("intensita");
        // elncoDistanzaKm and arrayDurata are cleared before refilling, while arrayColor and
        // elncoTempiKm are only appended to here.
        data.allenamento.arrayDurata.clear();

        if (distCursor.moveToFirst()) {
            do {
                data.allenamento.arrayColor.add(distCursor.getInt(distColor));
                data.allenamento.arrayDurata.add(distCursor.getInt(distTempo));
                if (data.allenamento.tipoAll != 2) {
                    data.elncoDistanzaKm.add(distCursor.getDouble(distKm));
                } else {
                    // For type 2 workouts the column value is stored as a time
                    data.elncoTempiKm.add((long) distCursor.getDouble(distKm));
                }
            } while (distCursor.moveToNext());
        }
        distCursor.close();

        itManager.markTransactionSuccessful();
        itManager.endTransaction();
        itManager.close();
    }

    private void loadPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
        // Weight defaults to 75 when unset; it is read from the same ImpostazioniRipit file that
        // RateDialog writes to.
        weight = settings.getInt("peso", 75);

        ArrayList<String> parametri;
        String referenceSpeed;
        try {
            // The reference speed is the fourth saved entry; a malformed entry or a list of
            // fewer than four leaves speed at its previous value.
            parametri = (ArrayList<String>) ObjectSerializer.deserialize(settings.getString("velocita", ObjectSerializer.serialize(new ArrayList<String>())));
            referenceSpeed = parametri.get(3);
            // Commas become points, so a saved value such as 10,5 parses as 10.5.
            referenceSpeed = referenceSpeed.replace(',', '.');
            speed = Double.parseDouble(referenceSpeed);
        } catch (NumberFormatException | IndexOutOfBoundsException e1) {
        }
    }

    public void saveToDatabase(Context context) {
        IntervalDatabaseManager itManager = new IntervalDatabaseManager(context.getApplicationContext());
        itManager.open();
        // Removes this workout's stored track points and interval rows by name and date-time, then
        // records the totals and file name in the result row.
        itManager.deleteItNome(data.nomeAllenamento, data.dataOraAll);
        itManager.deleteDistNome(data.nomeAllenamento, data.dataOraAll);

        String[] itNome = {data.nomeAllenamento, data.dataOraAll};
        itManager.updateRisultato(itNome, data.allenamento.tipoAll, data.allenamento.nomeAll, data.nomeAllenamento, data.distanzaTotale, data.dataOraAll, data.nomeFile);
        itManager.close();
    }

    private void computeDistances(ArrayList<Double> aLat, ArrayList<Double> aLong) {
        int i = 0, j = 0;
        double distance = 0;
        // Each pass measures point i to i+1 and writes one pair. The loop stops at size-2, so with
        // 6 points it measures 4 segments, 0-1 through 3-4, and the running total is their sum.
        if (aLat.size() > 1)
            while (i < (aLat.size() - 2)) {
                double temp = distanceBetween(aLat.get(i), aLong.get(i), aLat.get(i + 1), aLong.get(i + 1));
                distance += temp;
                distances[j] = temp;
                j++;
                distances[j] = distance;
                j++;
                i++;
            }
        // Fewer than 2 points give a total of 0 and leave the array untouched.
        data.distanzaTotale = distance;
        data.arrDistanze = distances;
    }

    private void buildDistanceIndex(double[] arrDistanze) {
        data.indiceDistanzaKm.clear();

        data.indiceDistanzaKm.add(1);

        double kmTarget = 0;
        if (data.elncoDistanzaKm.size() > 0)
            kmTarget = data.elncoDistanzaKm.get(0);
        int z = 1;
        // Only the odd slots, which hold the running totals, are tested; when a total reaches the
        // target, the closer of this total and the one before it decides which index is recorded.
        for (int i = 1; i < arrDistanze.length; i += 2)
            if (arrDistanze[i] >= kmTarget) {
                double previous = 1;
                double next = 0;
                // At i = 1 there is no earlier total, so previous 1 against next 0 forces the else
                // branch.
                if (i > 1) {
                    previous = Math.abs(arrDistanze[i - 2] - kmTarget);
                    next = Math.abs(arrDistanze[i] - kmTarget);
                }
                if (previous < next) {
                    if (((i - 1) / 2) - 2 <= 0)
                        data.indiceDistanzaKm.add(1);
                    else
                        data.indiceDistanzaKm.add(((i - 1) / 2) - 2);
                    // Stepping back 2 makes the loop retest the same total against the next
                    // target.
                    i -= 2;
                } else {
                    // Example: with targets of 1 and 1 km and totals of 0.8 at i = 3 and 1.1 at i
                    // = 5, 0.2 is not below 0.1, so index (5-1)/2 = 2 is added and the next target
                    // becomes 2 km.
                    if (((i - 1) / 2) <= 0)
                        data.indiceDistanzaKm.add(1);
                    else
                        data.indiceDistanzaKm.add((((i - 1) / 2)));
                }

                // z counts the targets already consumed; once all are used, the index is complete.
                if (z >= data.elncoDistanzaKm.size())
                    return;

                boolean flag = true;
                // Zero-length planned intervals add the same index again without advancing
                // distance; a zero-length last one ends the index.
                while (flag)
                    if (data.elncoDistanzaKm.get(z) == 0) {
                        if (((i - 1) / 2) <= 0)
                            data.indiceDistanzaKm.add(1);
                        else
                            data.indiceDistanzaKm.add(((i - 1) / 2));
                        if (z < data.elncoDistanzaKm.size() - 1)
                            z++;
                        else
                            return;
                    } else
                        flag = false;

                kmTarget += data.elncoDistanzaKm.get(z);
                // Past the last planned interval z reaches the size, which ends the index above.
                z++;
            }
    }

    /**
     * Targets are in metres while running totals are km, hence the *1000 on the totals. Throws if
     * arrayDurata is empty.
     */
    private void buildDurationIndex(double[] arrDistanze) {
        data.indiceDistanzaKm.clear();

        // Each entry of arrayDurata is added to the running target, so targets are cumulative, as
        // in the distance index.
        double targetMetres = data.allenamento.arrayDurata.get(0);
        int z = 0;
        for (int i = 1; i < distances.length; i += 2)
            if (distances[i] * 1000 >= targetMetres && z < data.allenamento.arrayDurata.size() && i - 2 >= 0) {
                if (Math.abs(distances[i - 2] * 1000 - targetMetres) < Math.abs(distances[i] * 1000 - targetMetres)) {
                    // Example: with targets of 400 and 400 and totals of 0.35 and 0.45 km at i = 3
                    // and 5, the gaps of 50 and 50 tie, so (5+1)/2 = 3 is added and the target
                    // becomes 800.
                    data.indiceDistanzaKm.add(((i + 1) / 2) - 2);
                    i -= 2;
                } else {
                    data.indiceDistanzaKm.add(((i + 1) / 2));
                }

                if (z < data.allenamento.arrayDurata.size() - 1)
                    z++;
                else
                    break;
                targetMetres += data.allenamento.arrayDurata.get(z);
            }
        // The leading 1 is inserted only after the loop, so it comes before every computed index.
        data.indiceDistanzaKm.add(0, 1);
    }

    private void buildKmMarkers() {
        data.indiceDistanzaKm.clear();

        // Unlike the other builders, this one starts with 0 and stores raw point indices.
        data.indiceDistanzaKm.add(0);

        double kmTarget = 0;
        if (data.elncoDistanzaKm.size() > 0)
            kmTarget = data.elncoDistanzaKm.get(0);
        int z = 1;
        double recordDistanzaKm = 0;
        for (int i = 0; i < data.sizeCoord() - 2; i += 1) {
            // Distance is summed directly from the coordinates rather than from the distances
            // array, up to point size-2.
            recordDistanzaKm += distanceBetween(data.getLat(i), data.getLong(i), data.getLat(i + 1), data.getLong(i + 1));
            if (recordDistanzaKm >= kmTarget) {
                data.indiceDistanzaKm.add(i);

                if (z >= data.elncoDistanzaKm.size())
                    return;

                kmTarget += data.elncoDistanzaKm.get(z);
                z++;
            }
        }
    }

    public float distanceBetween(double mLat1, double mLon1, double mLat2, double mLon2) {
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in metres to results[0]; dividing by 1000
        // returns km as a float.
        Location.distanceBetween(mLat1, mLon1, mLat2, mLon2, results);
        return results[0] / 1000;
    }
}
