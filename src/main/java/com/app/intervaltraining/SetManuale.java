/*
 * Lets the user edit the four zone paces (min:sec per km) and speeds (km/h) that arrive as the
 * "passo" and "velocita" intent extras, showing the current values as hints and labelling each
 * zone from the elemIntSpinner array. Save builds new four-entry lists, keeping the incoming entry
 * wherever a field is left empty, writes both to the ImpostazioniRipit preferences and reopens
 * SettingActivity, whose onCreate reads them back. parsePaceToSpeed and speedToPace convert
 * between a pace string and a speed.
 */
package com.app.intervaltraining;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class SetManuale extends AppCompatActivity 
{

	EditText txtSec1;
	EditText txtSec2;
	EditText txtSec3;
	EditText txtSec4;
	EditText txtVel1;
	EditText txtVel2;
	EditText txtVel3;
	EditText txtVel4;
	boolean ok; //se la stringa inserita è nel formato corretto
	boolean primo;
	String[] elem;
	double vel;
	String passo;
	/**
	 * velocita and passi are replaced in onCreate by the incoming extras; indices 0 to 3 of each
	 * are read, so both must carry at least four entries.
	 */
	private ArrayList<String> velocita = new ArrayList<>();
	private ArrayList<String> passi = new ArrayList<>();
	/**
	 * Rebuilt by every Save call and then serialized to preferences.
	 */
	private ArrayList<String> passoStored =new ArrayList<>();
	private ArrayList<String> velStored =new  ArrayList<>();

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting_manuale);
		setTitle(R.string.titoloTestManuale);
		setupToolbar();

		// Must hold at least four names, one for each zone label set below.
		elem = getResources().getStringArray(R.array.elemIntSpinner);

		txtSec1 = (EditText) findViewById(R.id.editTextSec1);
		txtSec2 = (EditText) findViewById(R.id.editTextSec2);
		txtSec3 = (EditText) findViewById(R.id.editTextSec3);
		txtSec4 = (EditText) findViewById(R.id.editTextSec4);
		txtVel1 = (EditText) findViewById(R.id.editTextVel1);
		txtVel2 = (EditText) findViewById(R.id.editTextVel2);
		txtVel3 = (EditText) findViewById(R.id.editTextVel3);
		txtVel4 = (EditText) findViewById(R.id.editTextVel4);

		TextView label1 = (TextView) findViewById(R.id.textSoglia1);
		TextView label2 = (TextView) findViewById(R.id.textSoglia2);
		TextView label3 = (TextView) findViewById(R.id.textSoglia3);
		TextView label4 = (TextView) findViewById(R.id.textSoglia4);

		label1.setText(elem[0]+":");
		label2.setText(elem[1]+":");
		label3.setText(elem[2]+":");
		label4.setText(elem[3]+":");
		Intent intent = getIntent();
		// The casts assume ArrayList<String> extras, which is what SettingActivity.setSetManuale
		// sends under these keys.
		passi=(ArrayList<String>) intent.getSerializableExtra("passo");
		velocita=(ArrayList<String>) intent.getSerializableExtra("velocita");

		// Only hints are set, so the fields start empty and an untouched field makes Save keep the
		// same value.
		txtSec1.setHint(passi.get(0));
		txtSec2.setHint(passi.get(1));
		txtSec3.setHint(passi.get(2));
		txtSec4.setHint(passi.get(3));

		txtVel1.setHint(velocita.get(0));
		txtVel2.setHint(velocita.get(1));
		txtVel3.setHint(velocita.get(2));
		txtVel4.setHint(velocita.get(3));
		ok = true;
		primo = true;

		txtSec1.addTextChangedListener(new SecWatcher1(this));
		txtSec2.addTextChangedListener(new SecWatcher2(this));
		txtSec3.addTextChangedListener(new SecWatcher3(this));
		txtSec4.addTextChangedListener(new SecWatcher4(this));
		txtVel1.addTextChangedListener(new VelWatcher1 (this));
		txtVel2.addTextChangedListener(new VelWatcher2 (this));
		txtVel3.addTextChangedListener(new VelWatcher3 (this));
		txtVel4.addTextChangedListener(new VelWatcher4 (this));
		Button saveButton = (Button) findViewById(R.id.buttonSalva);
		saveButton.setOnClickListener(new SetManualeClickListener(this));

	}

	
	
	/**
	 * Converts a pace of minutes and seconds per km into km/h. For "5:30", min is "5" and secs is
	 * "30", giving 330 seconds and 3600/330 ≈ 10.91 km/h. An empty string returns 0.
	 */
	public double parsePaceToSpeed (String t)
	{
		String min = "";
		String secs = "";
		int i = 0;
		int minInt = 0;
		int secsInt = 0;
		double speed = 0;
		if (t.length() > 0)
		{
			// Collects the characters before the first ':' as minutes; i ends on the colon, or at
			// t.length() when there is none.
			while (true)
			{
				if (t.charAt(i)==':')
					break;
				else
					min = min.concat(Character.toString(t.charAt(i)));
				if (++i==t.length())
					break;
				
			}
			
			int j = 0;
			// Takes at most the two characters after the colon; once j reaches 2 the loop only
			// advances j until it ends.
			while (i+j<t.length()-1)
			{
				if (j==0)
					secs = Character.toString(t.charAt(i+1));
				else if (j==1)
						secs = secs.concat(Character.toString(t.charAt(i+2)));
				j++;
			}
			// Empty or unparsable parts count as zero, so "5" gives 300 seconds and 12.0 km/h,
			// while ":" gives zero seconds.
			try
		    {
			minInt = Integer.parseInt(min)*60;
		    }
			catch (NumberFormatException nf1)
			{
				minInt = 0;
			}
			try
            {
			secsInt = Integer.parseInt(secs, 10);
            }
			catch (NumberFormatException nf2)
			{
				secsInt = 0;
			}
			double totalSeconds = (double)minInt + (double) secsInt;
			
			// Zero seconds leaves speed at 0 instead of dividing by zero.
			if (totalSeconds!=0)
			{
				speed = 3600/totalSeconds; // passo in km/h
			}
		}
		return speed;
	}
	
	/**
	 * Reverses parsePaceToSpeed: 3600/speed gives seconds per km, split into truncated minutes and
	 * seconds. Seconds are not zero-padded, so 12.0 km/h gives 300 seconds and "5:0". A speed of 0
	 * returns "".
	 */
	public String speedToPace (double speed)
	{
		String passo = "";
		int m;
		int s;
		if (speed!=0)
		{
			double passoTemp = 3600/speed;
			m = (int)(passoTemp/60);
			s = (int)(passoTemp%60);
			//m sono i minuti e s i secondi
			passo = Integer.toString(m);
			passo = passo.concat(":");
			passo = passo.concat(Integer.toString(s));
			
		}
		
		return passo;
	}
	
	/**
	 * Reopens SettingActivity, which rebuilds its zone list from preferences in onCreate.
	 */
	public void goBack ()
	{
		finish();
		Intent intent = new Intent (this, SettingActivity.class);
		startActivity (intent);
	}
	
	/**
	 * Back reopens SettingActivity without calling Save, so edits in the fields are not stored.
	 */
	public void onBackPressed()
	{
		goBack();
	}
	
	/**
	 * Each field falls back to the matching incoming passi or velocita entry when empty; pace text
	 * goes through padTime, while speed text is stored exactly as typed.
	 */
	public void Save ()
	{
		// A second tap saves the four zones again, not eight.
		passoStored.clear();
		velStored.clear();
		try
		{
			if (!txtSec1.getText().toString().equals(""))
				passoStored.add(padTime(txtSec1.getText().toString()));
			else
				passoStored.add(passi.get(0));
		}
		catch (NumberFormatException ex)
		{
			passoStored.add(passi.get(0));//stringa mantiene il valore precedente
		}
		try
		{
			if (!txtSec2.getText().toString().equals(""))
				passoStored.add(padTime(txtSec2.getText().toString()));
			else
				passoStored.add(passi.get(1));
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			if (!txtSec3.getText().toString().equals(""))
				passoStored.add(padTime(txtSec3.getText().toString()));
			else
				passoStored.add(passi.get(2));
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			if (!txtSec4.getText().toString().equals(""))
				passoStored.add(padTime(txtSec4.getText().toString()));
			else
				passoStored.add(passi.get(3));
		}
		catch (NumberFormatException ex)
		{
		}
			
		try
		{
			if (!txtVel1.getText().toString().equals(""))
				velStored.add(txtVel1.getText().toString());
			else
				velStored.add(velocita.get(0));
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			if (!txtVel2.getText().toString().equals(""))
				velStored.add(txtVel2.getText().toString());
			else
				velStored.add(velocita.get(1));
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			if (!txtVel3.getText().toString().equals(""))
				velStored.add(txtVel3.getText().toString());
			else
				velStored.add(velocita.get(2));
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			if (!txtVel4.getText().toString().equals(""))
				velStored.add(txtVel4.getText().toString());
			else
				velStored.add(velocita.get(3));
		}
		catch (NumberFormatException ex)
		{
		}
			
		// Same preferences file and keys that SettingActivity.onCreate deserializes.
		SharedPreferences prefs = getSharedPreferences("ImpostazioniRipit", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		
		editor.putString("velocita", ObjectSerializer.serialize(velStored));
		editor.putString("passo", ObjectSerializer.serialize(passoStored));
		// commit writes synchronously, so the new lists are stored before goBack reopens
		// SettingActivity.
		editor.commit();
		goBack();
	}

	/**
	 * Completes short pace input only: "5" or "12" gain ":00" to become "5:00" and "12:00", and
	 * "5:" gains "00". Strings of three or more characters, such as "5:3", are returned unchanged.
	 */
	private String padTime(String in){
		String out = in;
		if(out.length() < 3)
		{
			boolean flag = false;
			for(int i=0; i < out.length(); i++)
				if(out.charAt(i) ==':') flag = true;
			if(!flag)
				out = out.concat(":00");
			else
				out = out.concat("00");
		}
    return out;
	}
	
	private void setupToolbar(){
		this.toolbar = (Toolbar) findViewById(R.id.toolbar);
		this.toolbar.setLogo(R.drawable.it_runner);
		setSupportActionBar(this.toolbar);
	}

}
