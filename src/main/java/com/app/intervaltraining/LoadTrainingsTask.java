/*
 * Loads the saved trainings off the main thread. The background step stores
 * readTrainingsFromDatabase's result in trainingList. onPostExecute then builds a DurationAdapter
 * from that list plus timeList and trainingType, and binds it with the activity handling item
 * clicks.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.widget.ListView;

class LoadTrainingsTask extends AsyncTask<String, Void, String> {

    final ElencoAllenamenti elencoAllenamenti;

    LoadTrainingsTask(final ElencoAllenamenti elencoAllenamenti){
        this.elencoAllenamenti = elencoAllenamenti;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }
    @Override
    protected String doInBackground(String... args) {

        loadTrainings(args);

        return "Executed";
    }

    protected void loadTrainings(String... args) {

        // The list is assigned on the background thread; AsyncTask guarantees that onPostExecute
        // sees the assignment.
        elencoAllenamenti.trainingList = elencoAllenamenti.readTrainingsFromDatabase();

    }
    @Override
    protected void onPostExecute(String result) {

        showTrainingList(result);

    }

    protected void showTrainingList(String result) {

        // timeList and trainingType are passed as they stand, so whatever fills them must have
        // done so before this point.
        elencoAllenamenti.trainingAdapter = new DurationAdapter(elencoAllenamenti, R.layout.list_nome_allenamento, R.id.textAll, elencoAllenamenti.trainingList, elencoAllenamenti.timeList, elencoAllenamenti.trainingType);

        // Returns null unless the activity's current layout holds listaAllenamenti.
        final ListView listaAllenamenti = (ListView) elencoAllenamenti.findViewById(R.id.listaAllenamenti);

        listaAllenamenti.setAdapter(elencoAllenamenti.trainingAdapter);
        listaAllenamenti.setOnItemClickListener(elencoAllenamenti);

        // loadTask must already be set on the activity, or this throws NullPointerException.
        elencoAllenamenti.loadTask.cancel(true);

    }

    @Override
    protected void onProgressUpdate(Void... values) {

        updateProgress(values);

    }

    protected void updateProgress(Void... values) {
    }


}
