/*
 * Shows one saved interval training, identified by a type and a name from the launching intent,
 * and lets the user start it, edit it or return to the training list. onCreate reads the extras,
 * sets up the toolbar and navigation drawer, and then starts ListLoadTask in the background. The
 * training object filled by loadTraining is what startRun and editTraining later pass on as a
 * serialized extra. Menu and drawer items open settings, device scanning, the intro and several
 * dialogs. The menu layout and the menu-key behaviour are chosen by platform level.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class AllenamentoActivity extends AppCompatActivity {
	
	// Dichiaro e definisco gli attributi della classe
		private DrawerLayout drawerLayout;
		Button startButton;
		Button editButton;
		Button cancelButton;
		TextView displayText;
		TextView secondaryText;
		IntervalAdapter intervalAdapter;
		ListLoadTask loadTask;
		AlertDialog dialog;
		
		int trainingType;	// passata come variabile
		String trainingName;	// passata come variabile	

		/**
		 * loadTraining fills this, and the run and edit screens receive it unchanged. Its three
		 * parallel lists stay aligned by index.
		 */
		Allenamento training = new Allenamento();
		Context context;
		
		// layout principale
		ViewGroup mainLayout;
	
	//onCreate
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_activity_allenamento);
			
			context = this;
			mainLayout = (ViewGroup) findViewById(R.id.LayoutPrincipale);
			
			readIntentExtras();
			
			setupToolbar();
				
			// On API 11 and later, where executeOnExecutor exists, the task runs on the shared
			// thread pool. Older levels fall back to execute with a single string parameter.
			loadTask = new ListLoadTask(this);
			if (android.os.Build.VERSION.SDK_INT >= 11)
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				loadTask.execute("asynctask");
				
			startButton = (Button) findViewById(R.id.buttonInizia);
			startButton.setOnClickListener(new GpsCheckListener(this));
			
			cancelButton = (Button) findViewById(R.id.buttonCancel);
			cancelButton.setOnClickListener(new CancelClickListener(this));
			
			editButton = (Button) findViewById(R.id.buttonModifica);
			editButton.setOnClickListener(new ActivityClickListener(this));	
		}
				
		
		private void readIntentExtras() 
		{

			// Receiver dell'intent
			Intent intent = getIntent();
			this.trainingType = intent.getIntExtra("tipo_all", 1);
			// The name is read as a Serializable, cast to String and also used as the activity
			// title.
			this.trainingName = (String)intent.getSerializableExtra("allenamento");
			setTitle(trainingName);
			
		}


		/**
		 * Scans every row from queryNome and keeps only rows whose _id_all equals trainingType and
		 * whose allenamento column equals nomeAll. For each match it appends tempo, intensita and
		 * an ordinal label to training, in cursor order. Entries are added to what training
		 * already holds, so a second call would duplicate them. Example: matching rows with 60,
		 * 120 and 30 seconds give the labels 1°, 2° and 3° and a durataTot of 210.
		 */
		void loadTraining(String nomeAll)
		{
			IntervalDatabaseManager dbHelper = new IntervalDatabaseManager(getApplicationContext());
			dbHelper.open();
			int numeroAll = 1;
			int durataTot=0;
			Cursor cursor = dbHelper.queryNome();
			int indiceId_all = cursor.getColumnIndex("_id_all");
			int indiceTipoAll = cursor.getColumnIndex("allenamento");
			int indiceTempo = cursor.getColumnIndex("tempo");
			int indiceIntensita = cursor.getColumnIndex("intensita");

			// moveToFirst returns false on an empty result, which skips the loop and leaves
			// durataTot at 0.
			if (cursor.moveToFirst()) 
			{
				do
				{
					if((cursor.getInt(indiceId_all)==this.trainingType)&&(nomeAll.equals(cursor.getString(indiceTipoAll))))	// Filtro per allenamento!!
					{
						this.training.tipoAll = this.trainingType;
						this.training.nomeAll = nomeAll;
						this.training.addSecondi(cursor.getInt(indiceTempo));
						this.training.addColor(cursor.getInt(indiceIntensita));
						this.training.addData(numeroAll + "° "+getString(R.string.intervallo));
						numeroAll++;
					}
				}
				while(cursor.moveToNext());
			}
			
			// The cursor and database are closed before the total is summed, because from here on
			// only the in-memory lists are read.
			cursor.close();
			dbHelper.close();
			
			for (int i = 0; i < this.training.arrayDurata.size(); i++)
				durataTot += this.training.arrayDurata.get(i);
			this.training.durataTot = durataTot;
		}
		
		/**
		 * Splits seconds into hours, minutes and seconds and zero-pads minutes and seconds below
		 * 10. Example: 3725 gives 1 h, 2 min and 5 s and displays 01:02:05. Hours wrap at 24 and
		 * always get a leading 0.
		 */
		void showTime(int passedSeconds)
		{
		
			int seccondi = passedSeconds % 60;
			int minuti = (passedSeconds / 60) % 60;
			int ore = (passedSeconds / 60 / 60) % 24;
			
			if(seccondi < 10)
				if(minuti < 10)
					displayText.setText("0"+ore+":"+"0"+minuti+":"+"0"+seccondi);
				else
					displayText.setText("0"+ore+":"+minuti+":"+"0"+seccondi);
			else
				if(minuti < 10)
					displayText.setText("0"+ore+":"+"0"+minuti+":"+seccondi);
				else
					displayText.setText("0"+ore+":"+minuti+":"+seccondi);
			
		}

		/**
		 * Values below 1000 are shown as whole metres. From 1000 up, the value is divided by 1000
		 * and printed with Double.toString, so 1500 shows as 1.5 and exactly 1000 as 1.0.
		 */
		void showDistance(int passedDistance)
		{
			if(passedDistance<1000)
				displayText.setText(passedDistance+" "+getString(R.string.metri));
			else
			{

				double distandeInKm = ((double)passedDistance) / 1000.0;
				
				String passedDistanceKm = Double.toString(distandeInKm);
		
				displayText.setText(passedDistanceKm + " " + getString(R.string.Km));

			}
			
		}
		
		/**
		 * Passes the loaded training and its type to Corsa, then finishes this screen so that
		 * going back from the run does not return here.
		 */
		final void startRun()
		{
			Intent intent = new Intent(this, Corsa.class);
			intent.putExtra("allenamento", training);
			intent.putExtra("tipoAll", trainingType);
			startActivity(intent);
			finish();
		}

		/**
		 * Finishes this screen and opens the setup screen with crea_modifica_All set to 2, the
		 * training type and the current training.
		 */
		final void editTraining()
		{
			finish();
			// Receiver dell'intent
			Intent intent = new Intent(this, ImpostazioneNuovoAll.class);
			intent.putExtra("crea_modifica_All", 2);
			intent.putExtra("tipoAllenamento", trainingType);
			intent.putExtra("allenamento", training);
			startActivity(intent);
		}
		
		@Override
		public void onBackPressed() 
		{
			backToList();
		}
		
		/**
		 * Back does not simply pop this activity. It finishes it and opens ElencoAllenamenti for
		 * the same training type.
		 */
		public void backToList()
		{
			
			finish();
			Intent intent = new Intent(this, ElencoAllenamenti.class);
			intent.putExtra("elenco", trainingType);
			startActivity(intent);
		}
				

		public void showGpsDialog() 
		{
			AlertDialog.Builder gpsDialog = new AlertDialog.Builder(this);
			 
			gpsDialog.setTitle("GPS is settings");
	 
				gpsDialog.setMessage(getString(R.string.attivaGPS));
			
			gpsDialog.setPositiveButton(getString(R.string.action_settings), new LocationSettingsListener(this));
				
			gpsDialog.setNegativeButton(getString(R.string.buttCanc), new DialogCancelListener(this));
					
			gpsDialog.show();
		}
		
	private void setupToolbar()
	{
		Toolbar toolbar =(Toolbar) this.findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(toolbar);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView nView =(NavigationView) findViewById(R.id.nvView);

		setupNavigation(nView);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
	    {
	    	getMenuInflater().inflate(R.menu.main_menu, menu);
	    	return true;
	    }
		else
		{
			getMenuInflater().inflate(R.menu.interval_training, menu);
			return true;
		}
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The menu key returns true on every level. On HONEYCOMB_MR1 and later it also opens the
		// drawer; on older levels it does nothing more.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1){
				drawerLayout.openDrawer(GravityCompat.START);
	        handled = true;
			}else
	        handled = true;
		} else {
	      handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
	    {
	    // On newer levels only home and menu_open are handled, both by opening the drawer. Every
	    // other item goes to the superclass.
	    switch (item.getItemId()) {
	          case android.R.id.home:
	            drawerLayout.openDrawer(GravityCompat.START);
	            break;
	        case R.id.menu_open:
	          drawerLayout.openDrawer(GravityCompat.START);
	          break;
	        default:
	          return super.onOptionsItemSelected(item);
	    }
	    return true;
	    }else
	    	switch (item.getItemId()) {
	          
	          case R.id.menu_set:
	          	startActivity(new Intent(this, SettingActivity.class));
	          	break;
	          	
	            case R.id.menu_cardio:
	            startActivity(new Intent(this, DeviceScanActivity.class));
	            	break;

	        case R.id.menu_voto:
	        	//voto
	        	new RateDialog().show(this,mainLayout);
	          break;
	          
	        case R.id.menu_traduzione:
	        	//ringraziamenti traduttori
	        	new TranslationDialog().show(this,mainLayout);
	        	break;
	        	
	        case R.id.menu_contatti:
	        	//contatti
	        	new ContactsDialog().show(this,mainLayout);
	        	break;
	        	 
	        case R.id.menu_share:
	        	//Condividi
	          new ShareDialog().show(this,mainLayout);
	          break; 
	          
	        case R.id.menu_altre_app:
	        	//altreApp
	        	new ShareAppsDialog().show(this,mainLayout);
			break;
	        	
	        case R.id.menu_about:
	        	//Informazioni
	        	Intent intent = new Intent(this, AlertIntroApp.class);
				intent.putExtra("intro", 1);
				startActivity(intent);
				break;

	        default:
	          break;
	    }
	    
	    
	    return super.onOptionsItemSelected(item);
	}
	
	  private void setupNavigation(NavigationView nView) {
		nView.setNavigationItemSelectedListener(new  MenuItemListener(this));
	}
	
	/**
	 * Performs the same actions as the older-level options menu, plus menu_open. Any unrecognised
	 * id opens the drawer.
	 */
	public void onNavigationItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId()) {
          
          case R.id.menu_set:
            	startActivity(new Intent(this, SettingActivity.class));
	          	break;
          
            case R.id.menu_cardio:
			   	startActivity(new Intent(this, DeviceScanActivity.class));
				break;

          case R.id.menu_voto:
          	//voto
          	new RateDialog().show(this,mainLayout);
            break;
            
          case R.id.menu_traduzione:
          	//ringraziamenti traduttori
          	new TranslationDialog().show(this,mainLayout);
          	break;
          	
          case R.id.menu_contatti:
          	//contatti
          	new ContactsDialog().show(this,mainLayout);
          	break;
          	 
          case R.id.menu_share:
          	//Condividi
          	new ShareDialog().show(this,mainLayout);
            break; 
            
          case R.id.menu_altre_app:
          	//altreApp
          	new ShareAppsDialog().show(this,mainLayout);
	        break;
	        	
          case R.id.menu_about:
        	//Informazioni
        	Intent intent = new Intent(this, AlertIntroApp.class);
			intent.putExtra("intro", 1);
			startActivity(intent);
			break;

          case R.id.menu_open:
	          drawerLayout.openDrawer(GravityCompat.START);
	          break;
	          
          default:
        	  drawerLayout.openDrawer(GravityCompat.START);
          	break;
        }
        // Runs after every case, including the ones that just opened the drawer, so any drawer
        // selection leaves the drawer shut.
        drawerLayout.closeDrawers();                                     
	}
}
