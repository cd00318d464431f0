package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Activity that creates or edits a workout: a list of intervals, each with an intensity and a
 * duration (seconds for timed workouts, metres for distance workouts), saved under a workout name.
 */
public class ImpostazioneNuovoAll extends AppCompatActivity implements AdapterView.OnItemClickListener
{
	Allenamento					workout;
	int							color;
	Context						activityContext;
	NotificationManager			notificationManager;
	Intent 						launchIntent;
	private int					editMode;
	int							tempoMin;
	int							tempoSec;
	int							selectedInterval;
	int							selectionStart;
	int							workoutType;
	int							repeatCount;
	ProgramAdapter				intervalAdapter;
	AlertDialog					saveDialog;
	Spinner						intervalSpinner1;
	EditText					cycleEditText;
	EditText					minutesEditText;
	EditText					secondsEditText;
	EditText					distanceEditText;
	Spinner						intervalSpinner2;		
	Spinner						intensitySpinner;					
	EditText					workoutNameEditText;
	int							selectionEnd;
	private TextView			totalTimeText;
	private Toolbar				toolbar;				
	ArrayList<Integer>			colorList		= new ArrayList<Integer>();
	ArrayList<Integer>			durationList	= new ArrayList<Integer>();
	String						workoutName		= "";
	TableRow					intervalRow;
	TableRow					repeatRow;										
	ViewGroup					rootLayout;


	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// ------------Setup window--------------
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_imp_nuovo_all);
		setTitle(R.string.impost_all);

		// -----------------------------Inizializzo le variabili------------------------
		rootLayout = (ViewGroup) findViewById(R.id.LayoutPrincipale); // relativo alla finestra principale
		activityContext = this;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// ---------------------Display the workout notification on the screen---------------
		showWorkoutNotification();

		// ---------------Set toolbar---------------
		setupToolbar();

		// --------------------Recupero i dati passati dall'intent------------------------
		launchIntent = getIntent();
		// 1 creates a new workout and 2 edits the one passed as "allenamento". Any other value
		// leaves workout null, and the adapter construction below then fails.
		editMode = launchIntent.getIntExtra("crea_modifica_All", 1); // creo un nuovo allenamento
		// 1 means a timed workout; any other value is treated as distance. In edit mode this is
		// overwritten by the type stored in the workout itself.
		workoutType = launchIntent.getIntExtra("tipoAllenamento", 1); // allenamento a tempo o a distanza

		// Create new empty workout if it doesn't exist
		if (editMode == 1) { 
			// A new workout starts with one interval: label "1° <interval>", intensity 1 and
			// duration 0, so the list is never empty on first display.
			workout = new Allenamento();
			workout.addData("1° " + getString(R.string.intervallo));
			workout.addColor(1);
			workout.addSecondi(0);
			
		} else if (editMode == 2) { // the workout already exists
			// The workout comes from the intent as a deserialized object, so edits here change
			// this copy, not the sender's.
			workout = (Allenamento) launchIntent.getSerializableExtra("allenamento"); // containing the data of the workout
			workoutType = workout.tipoAll;
			workoutName = workout.nomeAll;
		}
		//-------------------Prendo il riferimento dei campi di testo presenti nella grafica della Activity-----------------
		totalTimeText = (TextView) findViewById(R.id.textTempoTot);
		TextView distTimeText = (TextView) findViewById(R.id.textDurataTot);
		TextView intervalText=(TextView)findViewById(R.id.textTempo);		//creo il riferimento al semplice testo dov'è presente la scritta Tempo
		
		//---------------------Metto in chiaro quanto detto sopra in piu a seconda del tipo di allenamento settato-------
		if (workoutType==1)																		//se siamo in un allenamento a tempo
		{
			distTimeText.setText(this.getString(R.string.tempo));					//scelgo di mettere nel primo campo di testo la scritta in tempo "Durata totale:"
			intervalText.setText(this.getString(R.string.Tempo));					//metto la scritta "Tempo:"
		}
		else																					//altrimenti se sto creando un allenamento a distanza
		{
			distTimeText.setText(this.getString(R.string.distanza_list)+":");		//scrivo la scritta "distanza:"
			intervalText.setText(this.getString(R.string.distanza_list));													//scrivo intanto come si propone "distanza"
		}
		
		
		
		//-----------------Create the ArrayAdapter that will handle the labels for each interval----------------------------------------------
		intervalAdapter = new ProgramAdapter(this, R.layout.list_layout, R.id.listItemTextView, workoutType,workout.arrayData,workout.arrayColor,workout.arrayDurata);

		// --------------------List view------------
		setupIntervalList();

		
		
		
		
		//******setto i campi Button relativi agli interab con le immagini grafiche**********
		Button buttonAdd = (Button) findViewById(R.id.buttonAgg);			// definisco il riferimento al button di aggiunta del ListView
		// The listener class names do not match the buttons they are attached to. Check each
		// listener's behaviour before rewiring these buttons.
		buttonAdd.setOnClickListener(new AddIntervalClickListener(this));	// associo l'aggiunta del ListViewItem al click del button di aggiunta
		Button buttonCycle = (Button) findViewById(R.id.buttonCiclo);		// definisco il riferimento al button di aggiunta del ciclo
		buttonCycle.setOnClickListener(new ClearSelectionClickListener(this));
		Button buttonSave = (Button) findViewById(R.id.buttonSalva);		//definisco il riferimento al bottone di salvataggio allenamento
		buttonSave.setOnClickListener(new ResetClickListener(this));
				
	}

 
	/**
	 * Finestra di salvataggio dell'allenamento.
	 */
	protected void showSaveDialog(){
		//finestra di salvataggio
		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		// The root layout is passed only for layout parameters. With attachToRoot false, the
		// inflated view is not added to the activity.
		View layout = LayoutInflater.from(activityContext).inflate( R.layout.alert_salva_allenamento, rootLayout, false);	
		builder.setView(layout);					//sistemo il layout relativo a builder
		saveDialog = builder.create();						//creo la finestra di dialogo
		saveDialog.setCancelable(true);						//definisco la finestra di dialogo come cancellabile
		
		
		workoutNameEditText=(EditText)layout.findViewById(R.id.nome);			//creo il riferimento al testo da modificare (edit text con il nome dell'allenamento se già esiste)
		// workoutName starts as "" for a new workout, so the hint is blank. It is null only if the
		// stored workout had no name.
		if (workoutName!=null)
			workoutNameEditText.setHint(workoutName);	//metto il nome dell'allenamento come suggerimento
		
		Button buttonStop=(Button)layout.findViewById(R.id.buttonStop);		//creo il riferimento al bottone di conferma
		buttonStop.setOnClickListener(new SaveNameClickListener(this)); //faccio salvare l'allenamento
		Button buttonClose=(Button)layout.findViewById(R.id.buttonClose);		//creo il riferimento al bottone back
		buttonClose.setOnClickListener(new DismissDialogClickListener(this)); //faccio chiudere la finestra di dialogo
		
		//**************Per avere un layout particolare del titolo del dialog*****************
		View view = ((Activity)activityContext).getLayoutInflater().inflate(R.layout.alert_titolo_layout, rootLayout, false);
		TextView textTitle = (TextView) view.findViewById(R.id.textTitolo);								//creo il riferimento del testo
		textTitle.setBackgroundColor(activityContext.getResources().getColor(R.color.bianco));				//cambio il colore di sfondo del titolo
		textTitle.setTextColor(activityContext.getResources().getColor(R.color.nero));					//cambio il colore del testo del titolo
		textTitle.setText(activityContext.getString(R.string.nomeMessAlarm));										//altero il testo del titolo
		saveDialog.setCustomTitle(view);											//applico il layout
		
		// Calling show() on a finishing activity would throw a window-leak or bad-token error.
		if (!((Activity) activityContext).isFinishing()) // controllo se l'activity è in esecuzione oppure no
		{
		saveDialog.show();															//visualizzo la finestra di dialogo
		}
		//******Setto le linee separatrici colorate*********
		int dividerId = saveDialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
		View divider = saveDialog.getWindow().getDecorView().findViewById(dividerId);
		if (divider != null) {
			divider.setBackgroundColor(activityContext.getResources().getColor(R.color.bianco));
		}
		
	}


	//-----------------------------Listener of the ListView to show the dialog of the selected interval---------------
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// ----------Passo alla funzione le informazioni reltive all'intervallo che è stato selezionato---------
		showIntervalDialog(this, rootLayout, position, workout.arrayColor.get(position),workout.arrayDurata.get(position));
	}
	

	/**
		Metodo per salvare l'allenamento appena scritto o editato.
	*/
	void saveDatabase(String nomeAll)
	 { 
		// All writes run in one transaction, so a failed insert leaves the old rows in place
		// rather than half replacing them.
		IntervalDatabaseManager impostazioni_dbAdapter = new IntervalDatabaseManager(getApplicationContext());	
		impostazioni_dbAdapter.open(); //apro l'accesso al database
		impostazioni_dbAdapter.beginTransaction(); //inizio una transazione
		
		// When editing, the old rows are found by the workout's original name, not by nomeAll.
		// Renaming on save therefore removes the old entry and writes the new one.
		if (editMode==2)
		{
			//cancello dal database tutti gli intervalli relativi al nome di allenamento inserito
			impostazioni_dbAdapter.deleteNome(Integer.toString(workoutType),workout.nomeAll);
		}
		
		// The displayed total (formatted time or distance text) is stored with every interval row,
		// not a raw number.
		String durataTot=totalTimeText.getText().toString();	//scrivo nella relativa variabile il tempo totale dell'allenamento
	
		//inserisco nel database tutti gli intervalli con l'intestazione del nome dell'allenamento
		for (int k=0;k<workout.arrayDurata.size();k++)
		{
			// One row is written per interval, in list order, so list order is the order the
			// intervals are saved in.
			impostazioni_dbAdapter.insertNome(workoutType,nomeAll, workout.arrayColor.get(k),workout.arrayDurata.get(k),durataTot);					
		}
		
		impostazioni_dbAdapter.markTransactionSuccessful();						//marco la transazione come valida
		impostazioni_dbAdapter.endTransaction();								//termino la transazione
		impostazioni_dbAdapter.close();	
		
	 }



	/**
	 * Binds the adapter and refreshes the total. Call it again after changing the interval lists
	 * so the total stays current.
	 */
	final void setupIntervalList()
	{
		// ----------------------recupero il riferimento al ListView----------------------------
		ListView intervalList = (ListView) findViewById(R.id.listaIntervalli);
		// --------------------associo al ListView l'adapter appena creato-----------------------
		intervalList.setAdapter(intervalAdapter);
		// -----------------------attivo e creo l'oggetto di ascolto degli eventi di click--------------
		intervalList.setOnItemClickListener(this);
		// ------Se si sta creando un allenamento a tempo-------
		if (workoutType == 1)
		{
			showTimeTotal();
		}
		else
		{
			showDistanceTotal();
		}
	}


	/**
		Metodo per visualizzare la distanza totale dalla lista allenamento(distanza).
	*/
	final void showDistanceTotal()
	{
		// ------------------sommo il totale delle distanze--------------
		int totale = 0;
		// Distances are summed in metres as int.
		for (int j = 0; j < workout.arrayDurata.size(); j++)
		{
			totale += workout.arrayDurata.get(j);
		}

		// -------------------------Display the total workout distance--------------------------------
		if (totale < 1000)
		{ // scrivo in metri
			totalTimeText.setText(totale + " " + getString(R.string.metri));
		}
		else
		{ // converto da metri a chilometri
			totalTimeText.setText(Double.toString(totale / 1000.00) + " " + getString(R.string.Km));
		}

	}

	/**
		Metodo per visualizzare il tempo totale dalla lista allenamento(tempo).
	*/
	final void showTimeTotal()
	{
		// ------------------sommo il totale dei tempi--------------
		int totale = 0;
		for (int j = 0; j < workout.arrayDurata.size(); j++)
		{
			totale += workout.arrayDurata.get(j);
		}
		// Only timed workouts update durataTot; the distance path leaves it unchanged.
		workout.durataTot = totale; // salvo all'interno dell'oggetto allenamento il tempo totale relativo al nuovo allenamento creato

		// Splits seconds into h:m:s. For example, 3725 s gives 1 h, 2 min, 5 s, shown as
		// "01:02:05".
		int secTot = totale % 60;
		int minTot = totale / 60 % 60;
		// Hours wrap at 24 and always get a leading "0", so 10 or more hours shows three digits
		// (e.g. "012").
		int oreTot = totale / 60 / 60 % 24;

		if (secTot < 10)
		{
			if (minTot < 10)
			{
				totalTimeText.setText("0" + oreTot + ":" + "0" + minTot + ":" + "0" + secTot);
			}
			else
			{
				totalTimeText.setText("0" + oreTot + ":" + minTot + ":" + "0" + secTot);
			}

		}
		else
		{
			if (minTot < 10)
			{
				totalTimeText.setText("0" + oreTot + ":" + "0" + minTot + ":" + secTot);
			}
			else
			{
				totalTimeText.setText("0" + oreTot + ":" + minTot + ":" + secTot);
			}
		}
	}

	/**
		Metodo per tornare alla lista degli allenamenti.
	*/
	final void goBackToList()
	{
		// 123 is the same id used when posting the notification in showWorkoutNotification.
		notificationManager.cancel(123); // cancella la notifica del workout
		// Finishing before starting the list means this screen is not kept on the back stack.
		finish(); // termina l'activity
		Intent goBack = new Intent(this, ElencoAllenamenti.class); // cerca di lanciare l'elenco degli allenamenti indietro
		// The list reopens on the same workout type the user was editing.
		goBack.putExtra("elenco", workoutType); // associo all'intent una variabile corrispondente al tipo di allenamento (tempo o distanza)
		startActivity(goBack); // avvio l'elenco allenamenti
	}

	@Override
	public void onBackPressed()
	{
		goBackToList();
	};

	private void showWorkoutNotification()
	{
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(getString(R.string.app_info_name));
		mBuilder.setContentText(getString(R.string.app_info_name));
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setSmallIcon(R.drawable.it_runner);

		// CLEAR_TOP with SINGLE_TOP brings back the existing instance instead of stacking a new
		// one when the notification is tapped.
		Intent notificationIntent = new Intent(this, ImpostazioneNuovoAll.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 123 matches the notification id. Flags 0 means a pending intent already
		// made with the same request code and intent is reused.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 123, notificationIntent, 0);

		mBuilder.setContentIntent(contentIntent);
		notificationManager.notify(123, mBuilder.build());
	}

	
	/**
	 * Opens the editor for one interval. intensita is 1-based, which is why the spinner selection
	 * below subtracts 1.
	 */
	public void showIntervalDialog(Context context, ViewGroup layout, int selectedInterval, Integer intensita, Integer durata)
	{
		int[] spinnerColors = { R.color.bluList, R.color.verdeList, R.color.gialloList, R.color.rossoList };

	//il parametro selectedInterval consiste nella posizione dell'intervallo cliccato nella lista
		this.selectedInterval = selectedInterval;
		// Unboxing here throws if the stored colour or duration is null.
		int intensity = intensita;
		int duration = durata;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);				//layout della nuova finestra creata
		View layout1 = LayoutInflater.from(context).inflate( R.layout.alert_lista_int, layout, false);	//imposto il layout
		builder.setView(layout1);						//associo la vista al builder
		AlertDialog dialog = builder.create();															//creo la finestra di dialogo
		dialog.setCancelable(true);															//creo la finestra cancellabile

		intensitySpinner = (Spinner) layout1.findViewById(R.id.spinnerIntensita);					//colore dell'intervallo
		minutesEditText = (EditText) layout1.findViewById(R.id.editText1);					//minuti del tempo relativo all'intervallo
		secondsEditText = (EditText) layout1.findViewById(R.id.editText2);					//secondi relativi all'intervallo
		distanceEditText = (EditText) layout1.findViewById(R.id.editText3);				//metri corrispondenti alla distanza nell'ambito di allenamento a distanza
		repeatRow=(TableRow)layout1.findViewById(R.id.rowRip);										//riferimento alla tabella contenente i ripetuti a distaza
		intervalRow=(TableRow)layout1.findViewById(R.id.rowIt);										//riferimento alla tabella contenente l'intervallo a tempo
		String[] levels = layout1.getResources().getStringArray(R.array.elemIntSpinner);		//elementi dell'alert relativo all'intensita dell'intervallo

		//se siamo nell'allenamento a tempo
		if (workoutType == 1)
		{
			repeatRow.setVisibility(View.GONE);													//rendo invisibile la riga dell'allenamento a distanza
			intervalRow.setVisibility(View.VISIBLE);												//rendo visibile la riga del tempo
			
			if (duration != 0) // se il tempo è diverso da 0 allora setto i due campi:minuti e secondi
			{

				// Under a minute only the seconds field is filled and minutes stay empty. For
				// example, 45 s shows only "45".
				if (duration < 60) // se il tempo è inferiore ad un minuto lo scrivo solo in secondi
				{

					secondsEditText.setText(Integer.toString(duration), TextView.BufferType.EDITABLE);
				}
				else
				{
					int sec = duration % 60; // secondi eccedenti il primo minuto
					// Whole hours stay in the minutes, so 3725 s shows as 62 min 5 s.
					int min = duration / 60; // minuti

					minutesEditText.setText(Integer.toString(min), TextView.BufferType.EDITABLE);
					secondsEditText.setText(Integer.toString(sec), TextView.BufferType.EDITABLE);
				}

			}
		}
		else
		{
			repeatRow.setVisibility(View.VISIBLE);											//rendo visibile la riga dell'allenamento a distanza
			intervalRow.setVisibility(View.GONE);												//rendo invisibile la riga del tempo
			
			if (duration != 0) // se la distanza è diversa da 0 la setto nell'apposito campo
			{
				distanceEditText.setText(Integer.toString(duration), TextView.BufferType.EDITABLE);
			}
		}

		// Set the text resources for the color spinner

		SpinnerArrayAdapter sArrayAdapter = new SpinnerArrayAdapter((Activity) context, R.layout.spinner_layout, levels, spinnerColors);
		intensitySpinner.setAdapter(sArrayAdapter);
		// Intensity must be in 1..4 to match the four colours and spinner entries.
		intensitySpinner.setSelection(intensity - 1);
		// Spinner and button listeners read the dialog fields through this activity's members.
		// Those members are overwritten each time a dialog opens, so only the latest dialog's
		// views are reachable.
		intensitySpinner.setOnItemSelectedListener(new ColorSpinnerListener(this));

		Button buttonClose = (Button) layout1.findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new RemoveIntervalClickListener(this,dialog));

		Button buttonBack = (Button) layout1.findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new DismissDialogClickListener2(this,dialog));

		Button buttonSet = (Button) layout1.findViewById(R.id.buttonSalva);
		buttonSet.setOnClickListener(new SaveIntervalClickListener(this,dialog));
		
		//-----------------------------------Parte relativa alla notifica della finestra numero intervallo--------------------
		// **************Per scegliere un layout particolare per il titolo del dialog*****************
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, layout, false);
		TextView textTitle = (TextView) view.findViewById(R.id.textTitolo); // creo il riferimento del testo
		if (workoutType == 1)
			textTitle.setText(getString(R.string.action_settings) + " " + (this.selectedInterval + 1) + "° " + getString(R.string.intervallo)); 	// altero il testo del titolo
		else
			textTitle.setText(getString(R.string.action_settings) + " " + (this.selectedInterval + 1) + "° " + getString(R.string.intervallo)); 	//faccio così
		dialog.setCustomTitle(view); // applico il layout
		dialog.show(); // visualizzo la finestra di dialogo

		// ******Setto le linee separatrici colorate*********
		Resources res = dialog.getContext().getResources();
		int dividerId = res.getIdentifier("titleDivider", "id", "android");
		View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
		if (divider != null)
		{
			divider.setBackgroundColor(res.getColor(R.color.gialloList));
		}

		// This repeats the row visibility set before show(), so the rows stay correct after the
		// dialog is displayed.
		if (workoutType == 1)
		{
			// -------Imposto la visibilità delle parti relative all'allenamento a tempo---------
			repeatRow.setVisibility(View.GONE);
			intervalRow.setVisibility(View.VISIBLE);
		}
		else
		{
			// -------Imposto la visibilità delle parti relative all'allenamento a distanza------
			repeatRow.setVisibility(View.VISIBLE);
			intervalRow.setVisibility(View.GONE);
		}

	}

	public void showCycleDialog(Context context, ViewGroup layout)
	{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context); // Creo la nuova finestra della lista di selezione dei componenti
		View layout1 = LayoutInflater.from(context).inflate(R.layout.layout_ciclo_lista, layout, false);// il layout dell'elemento lista cliccato verrà creato in questa finestra
		builder.setView(layout1);
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true); // definisco il contenuto relativo alla finestra della lista degli allenamenti come cancellabile

		intervalSpinner1 = (Spinner) layout1.findViewById(R.id.spinnerIntervallo);
		intervalSpinner2 = (Spinner) layout1.findViewById(R.id.spinnerIntervallo2);
		cycleEditText = (EditText) layout1.findViewById(R.id.editText1);
		// **********************Popolo gli spinner con i valori dell'allenamento********************
		intervalSpinner1.setAdapter(new ArrayAdapter<String>((Activity) context, R.layout.spin_layout, workout.arrayData));
		intervalSpinner2.setAdapter(new ArrayAdapter<String>((Activity) context, R.layout.spin_layout, workout.arrayData));

		Button closeButton = (Button) layout1.findViewById(R.id.buttonClose);
		closeButton.setOnClickListener(new CancelDialogClickListener(this,dialog));

		Button setButton = (Button) layout1.findViewById(R.id.buttonSet);
		setButton.setOnClickListener(new ConfirmDialogClickListener(this,dialog));

		// ****************Al posto del tituolo predefinito******************
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, layout, false);
		TextView textTitle = (TextView) view.findViewById(R.id.textTitolo); // creo il riferimento del testo
		textTitle.setText(getString(R.string.titolo_ciclo)); // altero il testo del titolo
		dialog.setCustomTitle(view); // applico il layout

		dialog.show(); // visualizzo la finestra di dialogo

		// ******Setto le linee separatrici colorate*********
		Resources res = dialog.getContext().getResources();
		int dividerId = res.getIdentifier("titleDivider", "id", "android");
		View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
		if (divider != null)
		{
			divider.setBackgroundColor(res.getColor(R.color.gialloList));
		}

	}

	private void setupToolbar(){

	      toolbar = (Toolbar) findViewById(R.id.toolbar);
	      toolbar.setLogo(R.drawable.it_runner);
	      setSupportActionBar(toolbar);

	  }

	

}
