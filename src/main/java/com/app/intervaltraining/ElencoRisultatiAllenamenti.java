/*
 * Lists saved workout results, lets the user narrow them to one workout type, and opens a tapped
 * result. readResultsFromDatabase fills two lists, names and data, that are kept at matching
 * indexes. onCreate wires the three filter buttons and starts LoadResultsTask on the thread pool.
 * applyFilter copies the matching entries into new lists, and showResults swaps in a new adapter
 * and records the shown data in shownData, which onItemClick reads. While filterSelected is 1,
 * Back shows every result again. The navigation drawer opens from the menu key, the home button or
 * the menu_open item.
 */
package com.app.intervaltraining;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the saved results (table risultati_all); the three buttons show only the results of one
 * workout type, a tapped row opens the saved result.
 */
public class ElencoRisultatiAllenamenti extends AppCompatActivity implements AdapterView.OnItemClickListener {

	// Dichiaro e definisco gli attributi della classe
	private DrawerLayout drawerLayout;
	ArrayList<String> resultNames = new ArrayList<String>();	// nomi dei risultati
	ArrayList<DatiAllenamento> resultData = new ArrayList<DatiAllenamento>();	// dati di ciascuno, stesso indice
	/**
	 * Starts as the same list object as resultData, so a tap before any filter indexes the full
	 * list.
	 */
	ArrayList<DatiAllenamento> shownData = resultData;	// i dati delle righe mostrate, filtrate o no
	int filterSelected = 0;	// 1 quando è attivo un filtro per tipo
	RisultatiAdapter resultsAdapter;
	LoadResultsTask loadTask;

	// layout principale
	ViewGroup mainLayout;

	//onCreate
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_elenco_risultati);

		mainLayout = (ViewGroup) findViewById(R.id.LayoutPrincipale);

		setupToolbar();

		Button filterButton1 = (Button) findViewById(R.id.buttonFiltro1);
		filterButton1.setOnClickListener(new ResultsFilterOneListener(this));
		Button filterButton2 = (Button) findViewById(R.id.buttonFiltro2);
		filterButton2.setOnClickListener(new ResultsFilterTwoListener(this));
		Button filterButton3 = (Button) findViewById(R.id.buttonFiltro3);
		filterButton3.setOnClickListener(new ResultsFilterThreeListener(this));

		loadTask = new LoadResultsTask(this);
		// The thread pool lets this load run alongside other AsyncTasks instead of waiting behind
		// them on the serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Reads every saved result; nome_file is null for the results of database version 1.
	 */
	final void readResultsFromDatabase()
	{
		IntervalDatabaseManager dbHelper = new IntervalDatabaseManager(getApplicationContext());
		dbHelper.open();
		Cursor cursor = dbHelper.queryRisultati();
		// Each column index is looked up once by name, so the loop does not depend on the column
		// order of the query.
		int indiceId_all = cursor.getColumnIndex("_id_all");
		int indiceAllenamento = cursor.getColumnIndex("it_allenamento");
		int indiceNome = cursor.getColumnIndex("it_nome_risultato");
		int indiceDistanza = cursor.getColumnIndex("distanza_totale");
		int indiceData = cursor.getColumnIndex("data");
		int indiceFile = cursor.getColumnIndex("nome_file");

		// moveToFirst is false for an empty table, so no row is read and both lists stay empty.
		if (cursor.moveToFirst())
		{
			do
			{
				DatiAllenamento dati = new DatiAllenamento();
				dati.allenamento.tipoAll = cursor.getInt(indiceId_all);
				dati.allenamento.nomeAll = cursor.getString(indiceAllenamento);
				dati.nomeAllenamento = cursor.getString(indiceNome);
				dati.distanzaTotale = cursor.getDouble(indiceDistanza);
				dati.dataOraAll = cursor.getString(indiceData);
				dati.nomeFile = cursor.getString(indiceFile);
				// Both lists get one entry per row in the same order, which keeps index i of
				// resultNames matching index i of resultData.
				resultData.add(dati);
				resultNames.add(dati.nomeAllenamento);
			}
			while (cursor.moveToNext());
		}

		// The cursor is closed before the helper that produced it.
		cursor.close();
		dbHelper.close();
	}

	/**
	 * Shows only the results of workout type tipo (1 timed, 2 distance, 3 free run).
	 */
	final void applyFilter(int tipo)
	{
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<DatiAllenamento> data = new ArrayList<DatiAllenamento>();
		// With row types 1, 3, 1 and tipo 1, entries 0 and 2 are copied, so shown row 1 maps to
		// resultData entry 2.
		for (int i = 0; i < resultData.size(); i++)
		{
			if (resultData.get(i).allenamento.tipoAll == tipo)
			{
				names.add(resultNames.get(i));
				data.add(resultData.get(i));
			}
		}
		showResults(names, data);
	}

	private void showResults(ArrayList<String> names, ArrayList<DatiAllenamento> data)
	{
		// shownData has to change together with the adapter, because onItemClick looks up the
		// tapped position in it.
		shownData = data;
		// A new adapter is built on every call instead of changing the lists of the old one.
		resultsAdapter = new RisultatiAdapter(this, R.layout.list_risultato_allenamento, R.id.textNomeRisultati, names, data);
		((ListView) findViewById(R.id.listaRisAllenamenti)).setAdapter(resultsAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		finish();
		Intent intent = new Intent(this, RiepilogoRisultatoAllenamento.class);
		// An object passed as an extra must be Serializable or Parcelable, so DatiAllenamento has
		// to be one of them.
		intent.putExtra("datiAllenamento", shownData.get(position));
		startActivity(intent);
	}

	/**
	 * With a filter on, Back shows every result again; otherwise it returns to the main screen,
	 * which finished itself when it opened this list.
	 */
	@Override
	public void onBackPressed()
	{
		if (filterSelected == 1)
		{
			// Passing the full lists also points shownData back at resultData.
			showResults(resultNames, resultData);
			filterSelected = 0;
		}
		else
		{
			finish();
			startActivity(new Intent(this, IntervalTrainingActivity.class));
		}
	}

	private void setupToolbar()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(toolbar);
		// drawerLayout is set here, before onKeyDown, onOptionsItemSelected or
		// handleNavigationItem use it.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nvView);
		navigationView.setNavigationItemSelectedListener(new ResultsMenuItemListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens the drawer instead of the options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			drawerLayout.openDrawer(GravityCompat.START);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
			case R.id.menu_open:
				drawerLayout.openDrawer(GravityCompat.START);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	final void handleNavigationItem(MenuItem menuItem) {

		switch (menuItem.getItemId()) {

			case R.id.menu_set:
				startActivity(new Intent(this, SettingActivity.class));
				break;

			case R.id.menu_cardio:
				new ConnettiSensoriDialog().showConnectionDialog(this, mainLayout);
				break;

			case R.id.menu_voto:
				new RateDialog().show(this, mainLayout);
				break;

			case R.id.menu_traduzione:
				new TranslationDialog().show(this, mainLayout);
				break;

			case R.id.menu_contatti:
				new ContactsDialog().show(this, mainLayout);
				break;

			case R.id.menu_share:
				new ShareDialog().show(this, mainLayout);
				break;

			case R.id.menu_altre_app:
				new ShareAppsDialog().show(this, mainLayout);
				break;

			case R.id.menu_about:
				Intent intent = new Intent(this, AlertIntroApp.class);
				intent.putExtra("intro", 1);
				startActivity(intent);
				break;

			default:
				break;
		}
		// The drawer closes after any item, including ones the switch does not know.
		drawerLayout.closeDrawers();
	}
}
