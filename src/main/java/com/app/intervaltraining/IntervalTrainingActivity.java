/*
 * Main menu screen. On creation it wires four buttons to listeners that leave this screen for the
 * workout lists, the run screen or the results. It also builds a toolbar, with a navigation drawer
 * on API 12 and later or a plain options menu below that, starts a background thread plus two
 * delayed main-thread tasks, and reports a screen view to analytics. The SDK check decides which
 * menu path is live: drawerLayout is only assigned on the newer path, so the drawer branches in
 * onKeyDown and onOptionsItemSelected repeat the same check. checkFirstAccess and
 * migrateOldSettings share accessStatus and the height, weight, pace and speed fields: the
 * migration fills them from the database and the first-access check then writes them into shared
 * preferences.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.multidex.MultiDex;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;

public class IntervalTrainingActivity extends AppCompatActivity{

	/**
	 * Holds the access state read from preferences; migrateOldSettings can overwrite it with the
	 * value stored in the database, and checkFirstAccess then tests it again.
	 */
	String accessStatus="primoAccesso";
	ViewGroup rootLayout; //relativo al layout dell'activity
	Thread loadingThread;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    /**
     * Filled by migrateOldSettings from the eta and peso columns and written to preferences as
     * altezza and peso; stays 0 when no such row is read.
     */
    private int heightCm;
	private int weightKg;
	/**
	 * Parallel lists: each row with a pace adds one entry to both, so index i in paceList matches
	 * index i in speedList.
	 */
	private ArrayList<String> paceList = new ArrayList<String>();
	private ArrayList<String> speedList = new ArrayList<String>();
	int ratePromptInterval = 20;
    
    
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);     
		//*************Tool per il crash report***********************
		io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
		
		setContentView(R.layout.layout_interval_training);
		
		
		rootLayout=(ViewGroup)findViewById(R.id.LayoutPrincipale);
		
		//**************Riferimento dei bottoni*********************
		Button btn1=(Button)findViewById(R.id.buttonIT);
		Button btn2=(Button)findViewById(R.id.buttonRipetute);
		Button btn3=(Button)findViewById(R.id.buttonCorsa);
		Button btn4=(Button)findViewById(R.id.buttonRisultati);
		
		//**************Conferisco le attività quando premo i bottoni*************
		btn2.setOnClickListener(new ModeTwoClickListener(this));
		btn1.setOnClickListener(new ModeOneClickListener(this));
		btn3.setOnClickListener(new ModeThreeClickListener(this));
		btn4.setOnClickListener(new ActionClickListener(this));

		
		//---------------Toolbar, con il drawer se disponibile--------------------
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			setupDrawerToolbar();
		}else{
			setupToolbarOnly();
		}


		// Started before the two delayed tasks below, which are posted to the main looper and so
		// run on the UI thread no earlier than 500 ms and 1000 ms after this point.
		loadingThread=new Thread(new ActivityUpdateRunnable(this));
		loadingThread.start();		

        new Handler(Looper.getMainLooper()).postDelayed(new SetRunnerImageRunnable(this), 500);

        new Handler(Looper.getMainLooper()).postDelayed(new UpdateDisplayRunnable(this), 1000);
        
//*****************************************Tracking tool di Google Analytics**************************************
try
{
	// The cast assumes the application object is a GoogleAnalyticsClass; any exception here, a
	// failed cast included, is only printed, so analytics problems do not stop the screen from
	// opening.
	GoogleAnalyticsClass appStats = (GoogleAnalyticsClass)getApplication();
	Tracker webTracker = appStats.getTracker(GoogleAnalyticsClass.TrackerName.APP_TRACKER);
	webTracker.setScreenName("RipitPaginaPrincipale");
 	webTracker.send(new HitBuilders.ScreenViewBuilder().build());

}
	catch (Exception e) {
		e.printStackTrace();
	}
	
  
    
	}

	@Override
	protected void onDestroy() 
	{
		
		super.onDestroy();
	
	}
	
	//****Apre l'elenco degli allenamenti del tipo indicato********************
		final void openWorkoutList(int typeAll)
		{
			// finish only marks this activity to close; the intent below still starts, and this
			// screen is left off the back stack.
			finish();	//chiudo l'activity corrente
			Intent setting1=new Intent( this,ElencoAllenamenti.class);					//puntatore genericoall'intent
			// The list screen receives the workout type under the extra name elenco, while the run
			// screen below uses tipoAll.
			setting1.putExtra("elenco", typeAll);						//cerco di lanciare la classe relativa al tipo di allenamento(tempo/distanza)
			startActivity(setting1);																					//lancio l'elenco degli allenamenti
		}
    
	
	//Per l'accesso all'activity Corsa
	final void openRunActivity(int typeAll)
	{
		 finish();	//chiudo l'activity corrente
		 Intent setting1=new Intent(this,Corsa.class);								//puntatore genericoall'intent
         setting1.putExtra("tipoAll",typeAll);
         startActivity(setting1);																					//lancio l'activity
	
	}
	
	//Per l'accesso alla pagina dei risultati
	final void openResults()
	{
		 finish();	//chiudo l'activity corrente
		 Intent setting1=new Intent(this,ElencoRisultatiAllenamenti.class);								//puntatore genericoall'intent
      
         startActivity(setting1);																					//lancio l'elenco dei risultati
	
	}
	
	
	
	//******Funzione per il primo accesso
	 final void checkFirstAccess()
	 { 
		 //Controllo se è la prima volta che si apre l'applicativo
			SharedPreferences freesetting=getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE); //istanzio le preferenze generali (predefinite) del programma
			// A missing key counts as a first access, so only a stored value other than
			// primoAccesso skips the block below.
			accessStatus=freesetting.getString("accesso", "primoAccesso");   
			if (accessStatus.equals("primoAccesso"))
			{
				//*************Creazione della cartella Ripit*******************
				String mPath = Environment.getExternalStorageDirectory().getPath() + "/Ripit/";
				// mkdir creates only the last directory and its result is not checked, so a
				// failure here does not stop the first-access setup.
				File file = new File(mPath);
				if (!file.exists()){
					file.mkdir();
				}
				
				// Must run before the test below: it is the only shown code that can change
				// accessStatus to secondoAccesso.
				migrateOldSettings(); //cercare di recuperare i vecchi dati
				
				// secondoAccesso means old data was found in the database; the state moves on to
				// nuovoAccesso so later launches skip this whole block.
				if (accessStatus.equals("secondoAccesso"))
					{
						accessStatus="nuovoAccesso";	//non uso + secondo accesso 
						//*******Devo salvare il tutto ********
						SharedPreferences.Editor edit=freesetting.edit();
						edit.putString("accesso", accessStatus);
						
						//***********Prendo il valore volume***************************************************
						AudioManager audiomanager =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
						int massimo=audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);					//mi vado a leggere il volume massimo predefinito nel telefono
						// Integer division happens before the multiply: a maximum of 15 gives 5*2
						// = 10, and 16 also gives 10 because 16/3 truncates to 5.
						int valoremedio=(massimo/3)*2;							//due terzi del volume massimo
						edit.putInt("volume", valoremedio);
						
						//********************Vecchi Dati********************
						edit.putInt("altezza", heightCm);
						edit.putInt("peso", weightKg);
						// The lists are stored as serialized strings because SharedPreferences has
						// no list type.
						edit.putString("velocita", ObjectSerializer.serialize(speedList));
						edit.putString("passo", ObjectSerializer.serialize(paceList));
						
					
						// commit writes synchronously, and nothing in this editor is saved before
						// this call.
						edit.commit();	
					}
			else				//altrimenti si è davvero ad un primo accesso
				{
						// No old data was found, so SettingsInitializer sets things up with this
						// activity and its root layout.
						SettingsInitializer settingsInitializer=new SettingsInitializer();
						settingsInitializer.init(this,rootLayout);
					}
			} 

	 }

	    //***Metodo per cercare di recuperare i dati "vecchi" dall'applicazione*********
		private void migrateOldSettings()
		{
			try
			{
			IntervalDatabaseManager nuovoall_dbAdapter = new IntervalDatabaseManager(this.getApplicationContext()); //istanzio il database per recuperare i nomi
			nuovoall_dbAdapter.open();
			Cursor elencoNomi=nuovoall_dbAdapter.querySetNome();  // mi istanzio il puntatore che punta alle righe interessate
			int colNumberAccesso=elencoNomi.getColumnIndex("secondo_acc"); //recupero l'indice della colonna contenente i nomi
			int colNumberPasso=elencoNomi.getColumnIndex("passo");
			int colNumberVelocita=elencoNomi.getColumnIndex("velocita");
			int colNumberEta=elencoNomi.getColumnIndex("eta");
			int colNumberPeso=elencoNomi.getColumnIndex("peso");
			// An empty cursor skips the loop and leaves accessStatus unchanged.
			if (elencoNomi.moveToFirst()) //se la Cursor di select è andata a buon fine e contiene qualcosa
			{
				accessStatus=elencoNomi.getString(colNumberAccesso);
				// Only the first row's secondo_acc value decides whether any row is read; the
				// do-while then visits every row, starting with that first one.
				if (accessStatus.equals("secondoAccesso"))
				do{
					//***Controllo prima se sono nel caso dell'altezza e del peso o se sono nel caso  dei passi delle velocità****
					if (!elencoNomi.getString(colNumberPasso).equals("null")) //se si tratta del caso dei passi delle velocità
					{
						paceList.add(elencoNomi.getString(colNumberPasso));
						speedList.add(elencoNomi.getString(colNumberVelocita));
					}
					else
					{
						// Each such row overwrites the previous values, so the last height/weight
						// row wins; the value from column eta is stored as heightCm.
						heightCm=Integer.parseInt(elencoNomi.getString(colNumberEta));
						weightKg=Integer.parseInt(elencoNomi.getString(colNumberPeso));
					}
				}while(elencoNomi.moveToNext());
			} 
			elencoNomi.close();
			nuovoall_dbAdapter.close(); 
			
			}
			catch(IllegalStateException e)
			{
				// database non disponibile: nessun dato vecchio da recuperare
			}
		
		}
		

		 /**
	     * Installa il supporto MultiDex.
	     */
		 @Override
		  protected void attachBaseContext(Context base) {
		        // MultiDex is installed right after the base context is attached, before classes
		        // from secondary dex files are needed.
		        super.attachBaseContext(base);
		    	 MultiDex.install(this);
		   }
		 
		 
		 private void setupDrawerToolbar(){

		        toolbar = (Toolbar) findViewById(R.id.toolbar);
		        toolbar.setLogo(R.drawable.it_runner);
		        setSupportActionBar(toolbar);

		        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		        setupNavigation((NavigationView) findViewById(R.id.nvView));
		        

		    }
		 
		 private void setupToolbarOnly(){

		        toolbar = (Toolbar) findViewById(R.id.toolbar);
		        toolbar.setLogo(R.drawable.it_runner);
		        setSupportActionBar(toolbar);

		     

		    }

		 
		 
		 @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
			 // Same SDK split as onCreate: newer devices get main_menu, handled by the drawer
			 // branch of onOptionsItemSelected, and older ones get interval_training, handled by
			 // its else branch.
			 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			     	getMenuInflater().inflate(R.menu.main_menu, menu);
			 }else{
				    getMenuInflater().inflate(R.menu.interval_training, menu);
			 }
			 
			    return true;
		 }
		 
		 @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
		     switch (keyCode) {
		     case KeyEvent.KEYCODE_MENU:
		    	 // The menu key is consumed on every SDK level, but it only opens the drawer where
		    	 // drawerLayout was created.
		    	 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
					 drawerLayout.openDrawer(Gravity.START);
			     }
		         return true;
		     default:
		         return super.onKeyDown(keyCode, event);
		     }
		 }
		 
		 
		
		// ************************Voci del menu**************************************************
		    @Override
		    public boolean onOptionsItemSelected(MenuItem item) 
		    {
		        // Home and menu_open return true after opening the drawer; any other item falls
		        // through to the superclass.
		        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
		        	 switch(item.getItemId())
				        {
					        case android.R.id.home:
					        	drawerLayout.openDrawer(Gravity.START);
					            return true;
					        case R.id.menu_open:
					        	drawerLayout.openDrawer(Gravity.START);
					            return true;
					        default:
					            break;

				      }

				        // Handle action bar actions click
				        return super.onOptionsItemSelected(item);
		        }else {
				        // Below API 12 each item starts its screen or dialog and then still
				        // returns the superclass result rather than true.
				        switch(item.getItemId())
				        {
					        case R.id.menu_set:
					        	
					        	Intent setting=new Intent( this,SettingActivity.class); //preparo il puntatore all'intent
					            startActivity(setting);
					    		break;
					        	
					        case R.id.menu_cardio:
					        	
					        	new ConnettiSensoriDialog().showConnectionDialog(this, rootLayout);
					    		break;
					    		
					        case R.id.menu_voto:
					        	
					        	new RateDialog().show(this,rootLayout); 
					    		break; 	
					        	
					        case R.id.menu_traduzione:
					        	
					        	new TranslationDialog().show(this,rootLayout);      	
					    		break;
					    		
					        case R.id.menu_contatti:
					        	
					        	new ContactsDialog().show(this,rootLayout);      	
					    		break;
					    		
					        case R.id.menu_share:
					        	
					        	new ShareDialog().show(this,rootLayout);
					        	
					    		break; 	
					    	
					        case R.id.menu_altre_app:
					        	
					        	new ShareAppsDialog().show(this,rootLayout);
					    		break; 	
				
					        case R.id.menu_about:
					        		        		    Intent intro = new  Intent(this,AlertIntroApp.class );
									            		intro.putExtra("intro", 1);
									            		startActivity(intro);
					        			            		    		
					        		break;		
					        	
					        	
					        default:
					            break;
					           
				        }
				        
					    return super.onOptionsItemSelected(item);
		        }
		        
		 }	
		
			 
		 private void setupNavigation(NavigationView navigationView) {
				
			 	navigationView.setNavigationItemSelectedListener(new MenuItemSelectedListener(this));
			  
			 	
			}
			 

			public void selezionaElementoMenu(MenuItem item) 
					{
		

		        // Handles the same items as the older options menu, for drawer selections;
		        // drawerLayout must already be set, which only setupDrawerToolbar does, and the
		        // drawer is closed after whichever branch runs.
		        switch(item.getItemId())
		        {
			        case R.id.menu_set:
			        	
			        	Intent setting=new Intent( this,SettingActivity.class); //preparo il puntatore all'intent
			            startActivity(setting);
			    		break;
			        	
			        case R.id.menu_cardio:
			        	
			        	new ConnettiSensoriDialog().showConnectionDialog(this, rootLayout);
			    			
			    		break;
			    		
			        case R.id.menu_voto:
			        	
			        	new RateDialog().show(this,rootLayout);     	
			    		break; 	
			        	
			        case R.id.menu_traduzione:
			        	
			        	new TranslationDialog().show(this,rootLayout);    	
			    		break;
			    		
			        case R.id.menu_contatti:
			        	
			        	new ContactsDialog().show(this,rootLayout);    	
			    		break;
			    		
			        case R.id.menu_share:
			        	
			        	new ShareDialog().show(this,rootLayout); 
			        	
			    		break; 	
			    	
			        case R.id.menu_altre_app:
			        	
			        	new ShareAppsDialog().show(this,rootLayout);
			    		break; 	
		
			        case R.id.menu_about:
			        		        		    Intent intro = new  Intent(this,AlertIntroApp.class );
		            		intro.putExtra("intro", 1);
		            		startActivity(intro);
			        			            		    		
			        		break;			        	
			        default:
			        	drawerLayout.openDrawer(Gravity.START);
			            break;
		           
		        }
			    
		        // Close the navigation drawer
		        drawerLayout.closeDrawers();
					}
			 
		
				
			//***Per il Rate prompt******
			final void showRatePrompt(int customInterval)
			{
				
				AlertDialog.Builder myAppRaterDialog;
				
				// The message puts the app name between two text halves, then a thanks string and,
				// after a blank line, one more string.
				myAppRaterDialog = new AlertDialog.Builder(this)
					    .setTitle(getString(R.string.titoloRate)+" "+this.getString(R.string.app_info_name))
					    .setMessage(this.getString(R.string.messPrimaParte)+this.getString(R.string.app_info_name)+this
								.getString(R.string.messSecondaParte)+" "+this.getString(R.string.ringraziamento)+"\n\n"+getString(R.string.elimina_publicita))

					    .setPositiveButton(this.getString(R.string.vota),null) 

					    .setNegativeButton(this.getString(R.string.negativo),null)

					    .setNeutralButton(this.getString(R.string.rimanda),null);
				
				new com.a.a.a(this).a(myAppRaterDialog).a(customInterval).a();// Show a dialog if meets conditions
				
			}

}
