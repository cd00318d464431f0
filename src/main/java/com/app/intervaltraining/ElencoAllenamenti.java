package com.app.intervaltraining;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Lists the saved workouts of one type (extra "elenco": 1 timed, 2 distance), each with its total.
 * A tapped row opens the workout, the button opens the editor on a new workout of this type.
 */
public class ElencoAllenamenti extends AppCompatActivity implements AdapterView.OnItemClickListener {

	// Dichiaro e definisco gli attributi della classe
		ArrayList<String> trainingList = new ArrayList<String>();	// nomi degli allenamenti
		ArrayList<String> timeList = new ArrayList<String>();		// durata totale di ciascuno, stesso indice
		int trainingType;	// tipo di allenamento passato come variabile (1 tempo, 2 distanza)
		DurationAdapter trainingAdapter;
		LoadTrainingsTask loadTask;

	//onCreate
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_elenco_allenamenti);

			// Defaults to type 1 when the intent carries no value.
			trainingType = getIntent().getIntExtra("elenco", 1);

			setupToolbar();

			loadTask = new LoadTrainingsTask(this);
			// The task runs on the thread pool, not on the serial executor, so it does not wait
			// behind other AsyncTasks.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			Button newButton = (Button) findViewById(R.id.buttonNuovo);
			newButton.setOnClickListener(new TrainingListClickListener(this));
		}

		/**
		 * Reads all rows and keeps one entry per workout name of this type, in the order the rows
		 * were saved; every row of a workout carries the same total, so the first one is taken.
		 */
		ArrayList<String> readTrainingsFromDatabase()
		{
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> totals = new ArrayList<String>();
			IntervalDatabaseManager dbHelper = new IntervalDatabaseManager(getApplicationContext());
			dbHelper.open();
			Cursor cursor = dbHelper.queryNome();
			int indiceId_all = cursor.getColumnIndex("_id_all");
			int indiceNome = cursor.getColumnIndex("allenamento");
			int indiceDurata = cursor.getColumnIndex("durata");

			if (cursor.moveToFirst())
			{
				do
				{
					String nome = cursor.getString(indiceNome);
					// A name seen again in a later row is skipped. For example, rows A, A, B of
					// this type give names [A, B] and the totals of their first rows.
					if ((cursor.getInt(indiceId_all) == trainingType) && !names.contains(nome))
					{
						names.add(nome);
						totals.add(cursor.getString(indiceDurata));
					}
				}
				while (cursor.moveToNext());
			}

			cursor.close();
			dbHelper.close();
			// timeList is replaced here while the names are only returned. The two lists share
			// indices only if the caller stores the returned list as trainingList.
			timeList = totals;
			return names;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// finish() only marks this screen to close, so the lines below still run and start the
			// workout.
			finish();
			Intent intent = new Intent(this, AllenamentoActivity.class);
			intent.putExtra("tipo_all", trainingType);
			// position indexes trainingList, so that list must hold the same rows, in the same
			// order, as the adapter shows.
			intent.putExtra("allenamento", trainingList.get(position));
			startActivity(intent);
		}

		/**
		 * Opens the editor on a new workout of the listed type.
		 */
		final void handleButtonClick()
		{
			finish();
			Intent intent = new Intent(this, ImpostazioneNuovoAll.class);
			intent.putExtra("crea_modifica_All", 1);
			intent.putExtra("tipoAllenamento", trainingType);
			startActivity(intent);
		}

		/**
		 * The main screen finished itself when it opened this list, so it is started again.
		 */
		@Override
		public void onBackPressed()
		{
			finish();
			startActivity(new Intent(this, IntervalTrainingActivity.class));
		}

	private void setupToolbar()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(toolbar);
	}
}
