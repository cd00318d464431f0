/*
 * Shows the results of one training session, either by computing them first or by loading them
 * from a saved file. When the incoming data has no file name, onCreate computes statistics and
 * restarts the activity with them. Otherwise it reads speed-zone limits and the ads flag, starts a
 * progress thread and a LoadResultsTask2, and may set up an ad. computeLapTimes fills lapHours,
 * which computeSplits then turns into per-block speeds, distances, heart rates and zone counts
 * kept in fields. Sharing goes through captureScreenshot, which writes imm.jpg, and then
 * shareImage, which publishes that file and opens a chooser.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RiepilogoRisultatoAllenamento extends AppCompatActivity {
	/**
	 * Comes from the intent, and is later replaced by the object deserialized in loadData.
	 */
	DatiAllenamento datiAllenamento;
	private static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	// Titoli delle finestre contenute nel viewPager
	ArrayList<String> titles = new ArrayList<>();

	/**
	 * Holds four ascending speed thresholds from loadSpeedLimits; computeSplits compares against
	 * indices 1 to 3 only.
	 */
	ArrayList<Double> speedLimits = new ArrayList<>();
	List<Fragment> fragments = new Vector<>();
	ViewGroup mainLayout;
	boolean enabled = true;
	/**
	 * Holds segment durations in hours from computeLapTimes; computeSplits pairs index i with
	 * arrDistanze[i*2].
	 */
	private ArrayList<Double> lapHours = new ArrayList<>();
	/**
	 * distanceKm, paces and heartRates gain one entry per completed block in computeSplits;
	 * heartRates is filled only when pulsazioniMedie is non-zero.
	 */
	ArrayList<Double> distanceKm = new ArrayList<>();
	ArrayList<Double> paces = new ArrayList<>();
	ArrayList<Double> heartRates = new ArrayList<>();
	/**
	 * Sample counts for the four speed zones, lowest first.
	 */
	int[] zoneCounts = {0,0,0,0};
	ProgressBar progressBar;
	RelativeLayout adLayout;
	RelativeLayout mainRelLayout;
	/**
	 * Set when an ad request is sent, not when an ad arrives; goBack uses it to show the ad layout
	 * once.
	 */
	private boolean adLoaded = false;
	boolean adsDisabled = false;
	FragmentsPagerAdapter resultsAdapter;
	Context context;
	ViewPager viewPager;
	NativeExpressAdView adView;
	Thread loadThread;
	LoadResultsTask2 loadTask;
	int position;
	List<Intent> shareIntents;
	List<ResolveInfo> shareResolveInfos;
	AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set before any findViewById call below.
			setContentView(R.layout.layout_risultato_allenamento);
		context = this;

		mainLayout = (ViewGroup)findViewById(R.id.LayoutPrincipale);

		setupToolbar();

		datiAllenamento = (DatiAllenamento) getIntent().getSerializableExtra("datiAllenamento");

		setTitle(datiAllenamento.nomeAllenamento);
		titles.add(datiAllenamento.nomeAllenamento);
		titles.add(getString(R.string.intervalli));
		titles.add(getString(R.string.grafici));
		titles.add(getString(R.string.mappa));
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// The progress bar counts five loading steps.
		progressBar.setMax(5);

		// With no file name the statistics are computed now, and a fresh instance of this activity
		// receives them; the return skips loading, ads and buttons for this instance.
		if(datiAllenamento.nomeFile==null)
		{
			TrainingStatsCalculator trainingStatsCalculator = new TrainingStatsCalculator();
			datiAllenamento = trainingStatsCalculator.compute(this, datiAllenamento);
			finish();
			Intent elencoAllenamentiIntent = new Intent(this, RiepilogoRisultatoAllenamento.class);
			elencoAllenamentiIntent.putExtra("datiAllenamento", datiAllenamento);
			startActivity(elencoAllenamentiIntent);
			return;
		}
		// Must run before the task starts, since computeSplits reads speedLimits; it also sets
		// adsDisabled, which is checked below.
		loadSpeedLimits();
		startLoading();
		loadTask = new LoadResultsTask2 (this);
		// From Honeycomb on, execute runs tasks serially, so the thread-pool executor lets this
		// task run alongside others.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			loadTask.execute(datiAllenamento.nomeAllenamento);

		Button saveButton = (Button) findViewById(R.id.buttonSalva);
		saveButton.setText(getString(R.string.buttonCanc));
		saveButton.setOnClickListener(new FineAllenamentoClickListener(this));

		if(!adsDisabled)
			setupAds();

	}

	/**
	 * Calcola velocità media di ogni giro
	 */
	final double computeSplits(){
		
		// Starts very large so the smallest gap between consecutive km indices wins; for indices
		// 0, 40, 75 the gaps are 40 and 35, giving 35.
		int split = 1000000000;
		int indiceUltimaDistanzaKm = datiAllenamento.indiceDistanzaKm.size()-1;
		for(int i=indiceUltimaDistanzaKm; i>0; i--)
		{
			int spaziatura = datiAllenamento.indiceDistanzaKm.get(i) - datiAllenamento.indiceDistanzaKm.get(i-1);
			if(spaziatura<split) 
				split = spaziatura;
		}
		
		// Example: with more than 300 durations, tipoAll not 3 and split 30 give unKm 10; tipoAll
		// 3 with 600 durations gives 6; with 300 or fewer, unKm is 1.
		int unKm; // cioè ogni quanti elementi dell'array di double si trovano i dati di distanza in chilometri
		if(datiAllenamento.allenamento.tipoAll!=3 && lapHours.size()>300)
			unKm = split/3;
		else if(datiAllenamento.allenamento.tipoAll==3 && lapHours.size()>300)
			unKm = lapHours.size()/100;
		else
			unKm = 1;
		
		double vel = 0.0;
		double totPulsazioni = 0.0;
		double pacePrecKm = 0.0;
		double velPrecKm = 0.0;
		double paceKm = 0.0;
		int iDistanzaPassata = 0;
		int pulsazioni = 0;
		double velMax = 0.0;
		int posFastestKm = 0;
		
		// A zero duration discards the partly filled block, so a block only averages consecutive
		// non-zero segments.
		for(int i=0; i<lapHours.size()-1; i++)
		{
			if(lapHours.get(i)!=0.0)
			{
				vel = datiAllenamento.arrDistanze[i*2]/lapHours.get(i);
				paceKm+= vel;
				iDistanzaPassata++;
				if(datiAllenamento.pulsazioniMedie!=0)
				{
					totPulsazioni += datiAllenamento.elencoPulsazioni.get(i);
					pulsazioni++;
				}
			}
			else
			{
				paceKm = 0;
				vel = 0.0;
				iDistanzaPassata = 0;
				if(datiAllenamento.pulsazioniMedie!=0)
				{
					totPulsazioni = 0.0;
					pulsazioni = 0;
				}
			}

			// Index 0 of speedLimits is unused. With limits 0, 8, 12, 16, a speed of 10 counts in
			// zoneCounts[1] and a speed of 16 in zoneCounts[3].
			if(vel<speedLimits.get(1))
				zoneCounts[0]+=1;

			else if (vel>=speedLimits.get(1) && vel<speedLimits.get(2))
				zoneCounts[1]+=1;

			else if (vel>=speedLimits.get(2) && vel<speedLimits.get(3))
				zoneCounts[2]+=1;

			else if (vel>=speedLimits.get(3))
				zoneCounts[3]+=1;

			// After unKm samples the summed speeds are averaged; speeds 10 and 12 with unKm 2 give
			// 11.
			if (iDistanzaPassata == unKm)
			{
				paceKm = paceKm/iDistanzaPassata;
				// A block more than 20 above both previous blocks, or above 100, takes the
				// previous block's value; with previous blocks 9 and 10, a new 35 becomes 10. The
				// check needs two earlier non-zero blocks.
				if(velPrecKm != 0.0 && pacePrecKm != 0.0 && (paceKm - velPrecKm > 20.0 && paceKm-pacePrecKm>20.0 || paceKm>100.0))
					paceKm = velPrecKm;
				distanceKm.add(datiAllenamento.arrDistanze[i*2+1]);
				paces.add(paceKm);
				iDistanzaPassata = 0;
				// Compared after the outlier correction; posFastestKm is the index in paces.
				if (paceKm>velMax){
					velMax = paceKm;
					posFastestKm = paces.size() - 1;
				}

				if(datiAllenamento.pulsazioniMedie!=0)
				{
					totPulsazioni = totPulsazioni/pulsazioni;
					heartRates.add(totPulsazioni);
					totPulsazioni = 0.0;
					pulsazioni = 0;
				}
				// Shifts the two-block history used by the outlier test.
				pacePrecKm = velPrecKm;
				velPrecKm = paceKm;
				paceKm = 0.0;
			}
		}

		//Sistema eventuali errori nel calcolo degli split
		if(datiAllenamento.allenamento.tipoAll!=3)
		{
			// For tipoAll other than 3, the fastest block is removed and a single-segment speed is
			// inserted in its place. Example: posFastestKm 3 inserts
			// arrDistanze[4]/lapHours.get(2), and heartRates gets the session average.
			if(distanceKm.size()>posFastestKm)
			{
				paces.remove(posFastestKm);
				if(datiAllenamento.pulsazioniMedie!=0)
					heartRates.remove(posFastestKm);
			}

				if(posFastestKm-1>0)
				{
					paces.add(posFastestKm, datiAllenamento.arrDistanze[(posFastestKm - 1) * 2] / lapHours.get(posFastestKm - 1));
					if (datiAllenamento.pulsazioniMedie != 0)
						heartRates.add(posFastestKm, (double) datiAllenamento.pulsazioniMedie);
				}
				else if((posFastestKm+2)*2<datiAllenamento.arrDistanze.length)
				{
					paces.add(posFastestKm, datiAllenamento.arrDistanze[(posFastestKm + 2) * 2] / lapHours.get(posFastestKm + 2));
					if (datiAllenamento.pulsazioniMedie != 0)
						heartRates.add(posFastestKm, (double) datiAllenamento.pulsazioniMedie);
				}
		}
		// Returns the maximum found before that replacement.
		return velMax;
	}
	
	public void startLoading(){
		// Progress runs on its own thread, separate from the loading task.
		loadThread = new Thread(new ProgressRunnable(this));
		loadThread.start();	
	}
	
	final void loadData(){
		// Reads nomeFile plus ".ser" from the Ripit folder on external storage.
		final String nomeCartella = Environment.getExternalStorageDirectory().getPath()+"/Ripit/";
		String nomeFile = datiAllenamento.nomeFile.concat(".ser");
		File arch = new File(nomeCartella, nomeFile);
		File file = new File(nomeCartella+nomeFile);
		// When the file is missing, goBack leaves or shows the ad.
		if(!file.exists())
			goBack();
		
		ObjectInputStream inputObject;
		try {
			FileInputStream arch2 = new FileInputStream(arch);
			inputObject = new ObjectInputStream(arch2);
			
			// Replaces the intent's data with the stored object; on failure the trace is printed
			// and the previous data remains.
			datiAllenamento = (DatiAllenamento) inputObject.readObject();
			
			inputObject.close();
		}catch (IOException | ClassNotFoundException e) {e.printStackTrace();}
	}

	/**
	 * When an ad was requested, the first back press shows the ad layout over the hidden results;
	 * the next one finishes and opens ElencoRisultatiAllenamenti.
	 */
	public void goBack(){
		if(adLoaded)
		{

			adLayout.setVisibility(View.VISIBLE);
			mainRelLayout.setVisibility(View.INVISIBLE);
			viewPager.setVisibility(View.INVISIBLE);
			adLoaded = false;
		}
		else
		{
			finish();
			Intent elencoAllenamentiIntent = new Intent(this,ElencoRisultatiAllenamenti.class);
			startActivity(elencoAllenamentiIntent);
		}
	}

	@Override
	public void onBackPressed(){
		goBack();
	}

	private void loadSpeedLimits() {

		// The default is an empty serialized list, so a missing "velocita" entry ends in the catch
		// below with default speeds.
		SharedPreferences sharedPreferences= getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE);
		// read the serialized data from shared preferences
		String prefs = sharedPreferences.getString("velocita", ObjectSerializer.serialize(new ArrayList<String>()));
		ArrayList<String> limiti = (ArrayList<String>) ObjectSerializer.deserialize(prefs);
		adsDisabled = sharedPreferences.getBoolean("pubblicita",false);

		try{
			// A comma is turned into a dot, so "12,5" parses as 12.5.
			speedLimits.add(Double.parseDouble(limiti.get(0).replace(',', '.')));
			speedLimits.add(Double.parseDouble(limiti.get(1).replace(',', '.')));
			speedLimits.add(Double.parseDouble(limiti.get(2).replace(',', '.')));
			speedLimits.add(Double.parseDouble(limiti.get(3).replace(',', '.')));
		}catch (NumberFormatException | IndexOutOfBoundsException ar){
			// Missing, too few or malformed speeds: the zone counts need all four limits.
			speedLimits.clear();
			speedLimits.addAll(IntervalCalculator.defaultZoneSpeeds());
		}
	}

	final void shareImageThread(){
		ShareImageThread shareThread = new ShareImageThread(this);
		shareThread.start();
	}

	/**
	 * Writes the decor view to imm.jpg at JPEG quality 100; shareImage reads that same file, so
	 * this must run first.
	 */
	final void captureScreenshot(){
		final String finalCartella = Environment.getExternalStorageDirectory().getPath()+"/Ripit/";
		String immFile = "imm".concat(".jpg");

		try{
				File fileImm = new File(finalCartella, immFile);
				View rootView = getWindow().getDecorView().getRootView();
				// The drawing cache is enabled only long enough to read the bitmap.
				rootView.setDrawingCacheEnabled(true);
				Bitmap bitmap = rootView.getDrawingCache();
				Bitmap bitmap2 = Bitmap.createBitmap(bitmap);
				rootView.setDrawingCacheEnabled(false);
				FileOutputStream fos = new FileOutputStream(fileImm);
				bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}catch (Throwable e) {e.printStackTrace();}
	}

	final void shareImage(){
		final String finalCartella = Environment.getExternalStorageDirectory().getPath()+"/Ripit/";
		String immFile = "imm".concat(".jpg");

		Bitmap icon = BitmapFactory.decodeFile(finalCartella+immFile);

		// insertImage returns a content URI string for the gallery copy, or null.
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Title", null);
		// Without a picture in the gallery there is nothing to share.
		if (path == null)
			return;

		shareIntents = new ArrayList<>();

		final Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		// Filtra le App consentite
		shareResolveInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

		if(!shareResolveInfos.isEmpty()){
			for(ResolveInfo resInfo : shareResolveInfos){
				String packageName = resInfo.activityInfo.packageName;
				if(packageName.contains("com.facebook")){
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
					intent.setPackage(packageName);

					shareIntents.add(intent);
				}
			}
			// Un solo chooser per tutte le attività di Facebook trovate
			if(!shareIntents.isEmpty()){
				// The first intent becomes the chooser's main one and the rest become initial
				// intents; three matches give one main and two extra.
				Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Share image");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
				startActivity(chooserIntent);
			}
		}
	}

	/**
	 * Create the Toolbar and setup it as ActionBar
	 */
	private void setupToolbar() {

		// Crea la toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(toolbar);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share menu is inflated only on API 15 and later, but true is always returned.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			getMenuInflater().inflate(R.menu.risultati, menu);
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled;
		switch (item.getItemId()) {

			case R.id.menu_share:

				// create the send intent
				Intent shareIntent =
						new android.content.Intent(android.content.Intent.ACTION_SEND);

				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/*");

				// Filtra le App consentite
				shareResolveInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
				// Only checks whether a matching package exists; no intent is built here.
				boolean fbFound = false;
				if(!shareResolveInfos.isEmpty()){
					for(ResolveInfo resInfo : shareResolveInfos){
						String packageName = resInfo.activityInfo.packageName;
						if(packageName.contains("com.facebook")) {
							fbFound = true;
							break;
						}
					}
				}
						if(fbFound){
				showShareDialog();
			} else {
				// Without a match, a custom toast reports that the app is missing, shown only if
				// the activity is not finishing.
				LayoutInflater inflate = ((Activity) context).getLayoutInflater();
				View layoutTitolo = inflate.inflate(R.layout.alert_titolo_layout, (ViewGroup) ((Activity) context).findViewById(R.id.titolo));
				TextView titolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
				titolo.setText(getString(R.string.appNonPresente));
				Toast toast = new Toast(context);
				titolo.setBackgroundColor(context.getResources().getColor(R.color.nero_chiaro));
				titolo.setTextColor(context.getResources().getColor(R.color.bianco));
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layoutTitolo);
				if (!((Activity) context).isFinishing())
					toast.show();
			}

				handled = true;
				break;
			default: handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

	private void showShareDialog() {

		AlertDialog.Builder shareDialogBuilder = new AlertDialog.Builder(context);
		View dialogLayout = LayoutInflater.from(context).inflate(R.layout.alert_facebook, mainLayout, false);
		shareDialogBuilder.setView(dialogLayout);
		// Kept in a field so other code can reach the dialog after this method returns.
		dialog = shareDialogBuilder.create();
		dialog.setCancelable(true);

		final Button buttimm0 = (Button)dialogLayout.findViewById(R.id.buttonImm0);
		// Each of the four buttons gets its own tab-selection listener.
		buttimm0.setOnClickListener(new SelectFirstTabListener(this));
		final Button buttimm1 = (Button)dialogLayout.findViewById(R.id.buttonImm1);
		buttimm1.setOnClickListener(new SelectSecondTabListener(this));
		final Button buttimm2 = (Button)dialogLayout.findViewById(R.id.buttonImm2);
		buttimm2.setOnClickListener(new SelectThirdTabListener(this));
		final Button buttimm3 = (Button)dialogLayout.findViewById(R.id.buttonImm3);
		buttimm3.setOnClickListener(new SelectFourthTabListener(this));

		Button closeButton = (Button)dialogLayout.findViewById(R.id.buttonClose);
		closeButton.setText(R.string.buttCanc);
		closeButton.setOnClickListener(new CloseResultDialogListener(this));

		LayoutInflater inflate = ((Activity)context).getLayoutInflater();
		View layoutTitolo = inflate.inflate(R.layout.alert_titolo_layout, mainLayout, false);
		TextView titolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
		titolo.setBackgroundColor(context.getResources().getColor(R.color.bianco));
		titolo.setTextColor(context.getResources().getColor(R.color.nero));
		titolo.setText(context.getString(R.string.select_image));

		dialog.setCustomTitle(layoutTitolo);
		// The divider is looked up after show, when the window's views exist. getIdentifier
		// returns 0 if the id is absent, and then the null check skips the colour change.
		if(!((Activity)context).isFinishing())
			dialog.show();
		// Ottiene il div del titolo da cui ricava l'id
		int divID = dialog.getContext().getResources().
				getIdentifier("titleDivider", "id", "android");
		// Ritrova la vista del div
		View divider = dialog.getWindow().getDecorView().findViewById(divID);
		// Cambia il colore del divisore del pop up
		if(divider!=null)
			divider.setBackgroundColor(context.getResources().getColor(R.color.bianco));
	}

	/**
	 * Calcola e ritorna un ArrayList con le durate (in ore) dei tratti di tempo
     */
	public ArrayList<Double> computeLapTimes(ArrayList<Long> elencoTimeStamp){

		//Calcolo delle durate
		lapHours.clear();
		// Needs n timestamps in milliseconds for n-1 durations; an empty or single list gives an
		// empty result.
		for(int i=0; i<elencoTimeStamp.size()-1; i++)
		{
			// Example: 3,723,000 ms gives 3723 s, which is 1 h 2 min 3 s, or 1 + 2/60 + 3/3600 ≈
			// 1.0342 h.
			long intervalloSecondi = (elencoTimeStamp.get(i+1)-elencoTimeStamp.get(i))/1000;
			long secondi = intervalloSecondi%60;
			long minuti = (intervalloSecondi/60)%60;
			// The %24 drops whole days, so a 25-hour gap counts as 1 hour.
			long ore = (intervalloSecondi/60)/60%24;
			lapHours.add(ore+(minuti)/60d+secondi/3600d);
		}
		return lapHours;
	}

	private void setupAds(){
		mainRelLayout = (RelativeLayout)findViewById(R.id.RelLayout);
		adLayout = (RelativeLayout)findViewById(R.id.layoutAdNative);
		LinearLayout adContainer = (LinearLayout)findViewById(R.id.adView);
		NetworkChecker networkCheck = new NetworkChecker();
		// se la rete è attiva è possibile mostrare la pubblicità nativa
		if(networkCheck.isNetworkAvailable(this)){
		// The ad view is created only with a network, so adView stays null otherwise.
		adView = new NativeExpressAdView(this);

		// AdSize dinamico: larghezza in dp meno 50 (max 1200),
		// altezza pari a metà dello schermo in dp (tra 250 e 1200)
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Pixels divided by density give dp; widthPixels is then reused to hold the height.
		float widthPixels = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		float adWidth = widthPixels / density;
		widthPixels = displayMetrics.heightPixels;
		density = displayMetrics.density;
		float adHeight = widthPixels / density;
		AdSize adSize;

			// Example: a 360×640 dp screen gives 310×320; a 400 dp tall screen gives 200, which is
			// raised to 250. The width is only capped, never raised.
			int width = (int) adWidth - 50;
			int height = ((int)adHeight)/2;
			if(width>1200)
				width=1200;
			if(height>1200)
				height = 1200;
			else if(height<250)
				height = 250;
			adSize = new AdSize(width,height);

		adView.setAdSize(adSize);
		adView.setAdUnitId(adUnitId);

		AdRequest.Builder requestBuilder = new AdRequest.Builder();

		adContainer.addView(adView);
		adView.loadAd(requestBuilder.build());
			adLoaded = true;
		}
		// The continue button is wired even without a network.
		Button contButton = (Button) findViewById(R.id.buttonContinua);
		contButton.setOnClickListener(new OpenWorkoutListListener(this));
	}


	@Override
	public void onResume() {
		super.onResume();
		// adView is null when ads are disabled or there was no network.
		if(adView!=null)
		adView.resume();
	}

	@Override
	public void onPause() {
		if(adView!=null)
		adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(adView!=null)
		adView.destroy();
		super.onDestroy();
	}

}
