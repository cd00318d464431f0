/*
 * Loads the saved results off the main thread. The background step calls the activity's
 * readResultsFromDatabase, and onPostExecute on the UI thread builds a RisultatiAdapter and binds
 * it with the activity as the item click listener. The returned "Executed" string is only a marker
 * handed to onPostExecute.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.widget.ListView;

class LoadResultsTask extends AsyncTask<String, Void, String> {

    final ElencoRisultatiAllenamenti elencoRisultati;

    LoadResultsTask(final ElencoRisultatiAllenamenti elencoR){
        this.elencoRisultati = elencoR;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... args) {

        loadResults(args);

        // The return value is not used beyond being passed to onPostExecute.
        return "Executed";
    }

    protected void loadResults(String... args) {

        // Runs on the background thread; it fills resultNames and resultData, which onPostExecute
        // then hands to the adapter.
        elencoRisultati.readResultsFromDatabase();

    }

    @Override
    protected void onPostExecute(String result) {

        showResultsList(result);

    }

    protected void showResultsList(String result) {

        // AsyncTask makes the background writes to resultNames and resultData visible here on the
        // UI thread.
        elencoRisultati.resultsAdapter = new RisultatiAdapter(elencoRisultati, R.layout.list_risultato_allenamento, R.id.textNomeRisultati, elencoRisultati.resultNames, elencoRisultati.resultData);

        // The activity's content view must already contain listaRisAllenamenti, or this returns
        // null and the next line throws.
        final ListView listaRisultati = (ListView) elencoRisultati.findViewById(R.id.listaRisAllenamenti);

        listaRisultati.setAdapter(elencoRisultati.resultsAdapter);
        listaRisultati.setOnItemClickListener(elencoRisultati);

        // loadTask must be set on the activity before this point, or this line throws
        // NullPointerException.
        elencoRisultati.loadTask.cancel(true);

    }

    @Override
    protected void onProgressUpdate(Void... values) {

        updateProgress(values);

    }

    protected void updateProgress(Void... values) {

    }

}
