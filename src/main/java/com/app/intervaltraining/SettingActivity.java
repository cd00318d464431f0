/*
 * Settings screen that loads stored height, weight, volume and the four zone pace and speed lists
 * from the ImpostazioniRipit preferences, filling in default zones when the stored pace list is
 * not four entries long. The zones appear in a ListView through SogliaAdapter; tapping one opens a
 * dialog with that zone's pace and speed range, built from its own entry and the next one. One
 * button opens SetManuale with the current lists, the other opens StartTest. Back runs Save, which
 * stores height, weight and volume and returns to IntervalTrainingActivity.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{

    /**
     * After onCreate this holds exactly four pace strings, read by onItemClick and handed to
     * SetManuale.
     */
    private ArrayList<String> passo = new ArrayList<>();
    /**
     * Zone numbers 1 to 4 passed to SogliaAdapter.
     */
    private ArrayList<Integer> elem = new ArrayList<>();
    private ArrayList<String> velocita = new ArrayList<>();
    /**
     * Parent used only when inflating the dialog title layout.
     */
    ViewGroup l;
    SharedPreferences prefs ;
    String[] elemIntSpinner;
    SharedPreferences.Editor editor;
    EditText num;
    EditText peso;
    /**
     * Stored music volume; it sets the seek bar's starting position and is written back by Save.
     */
    int volume;
    SogliaAdapter contents;
    /**
     * altezza and pesoGiorn hold the last saved values, shown as hints and used as fallbacks when
     * Save cannot parse the fields.
     */
    private int altezza;
    private int pesoGiorn;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_activity);
        setupToolbar();
        setTitle(R.string.action_settings);
        l=(ViewGroup) findViewById(R.id.Lay);


        elem.add(1);
        elem.add(2);
        elem.add(3);
        elem.add(4);

        elemIntSpinner = getResources().getStringArray(R.array.elemIntSpinner);

        passo.clear();
        velocita.clear();

        prefs = getSharedPreferences("ImpostazioniRipit", MODE_PRIVATE);
        // Defaults of 170 and 75 apply until Save first stores a value.
        altezza = prefs.getInt("altezza", 170);
        pesoGiorn= prefs.getInt("peso", 75);

        //velocita salvate su mobile
        //controlla se esistono i passi e velocita, se non ci sono mette quelli di default
        ArrayList<String> vel=(ArrayList<String>) ObjectSerializer.deserialize(prefs.getString("velocita", ObjectSerializer.serialize(new ArrayList<String>())));
        // A missing key deserializes the serialized empty list, so on first launch both lists are
        // empty and the default branch below fills them.
        ArrayList<String> pas=(ArrayList<String>) ObjectSerializer.deserialize(prefs.getString("passo", ObjectSerializer.serialize(new ArrayList<String>())));
        // velocita and vel are the same list object, so the defaults added to vel below also
        // become velocita.
        this.velocita = vel;
        this.passo = pas;


        // Defaults to 10 and must be read before setupVolumeBar uses it.
        volume=prefs.getInt("volume", 10);
        this.setupVolumeBar();

        // Trims passo and vel down to four entries, each losing its own last entry.
        while(passo.size()>4){
            passo.remove(passo.size() - 1);
            vel.remove(vel.size() - 1);
        }

        // Any pace list that is not exactly four entries long is replaced by the four default
        // zones, and vel by four matching defaults; SetManuale relies on indices 0 to 3 existing
        // in both lists.
        if (passo.isEmpty() || passo.size() != 4)
        {
            passo.clear();
            vel.clear();
            passo.add("7:00");
            passo.add("5:30");
            passo.add("4:30");
            passo.add("3:30");

            vel.add("10.0");
            vel.add("11.0");
            vel.add("13.5");
            vel.add("17.0");
        }

        //ListView vuota, la riempie con SogliaAdapter,i dati di elem,passo,velocita
        contents = new SogliaAdapter (this, R.layout.list_soglie,R.id.textSoglia,elemIntSpinner,elem,passo,vel);
        ListView lv = (ListView) findViewById(R.id.listaFasce);
        lv.setAdapter(contents);

        //assegna click alle zone
        lv.setOnItemClickListener(this);

        // The num field's hint shows the stored altezza, and the peso field's hint the stored
        // weight.
        num = (EditText) findViewById(R.id.eta);
        peso = (EditText) findViewById(R.id.peso);
        String stringaAltezza = getString(R.string.eta);
        stringaAltezza = stringaAltezza.concat(" ").concat(Integer.toString(altezza));
        num.setHint(stringaAltezza);
        stringaAltezza = getString(R.string.peso);
        stringaAltezza = stringaAltezza.concat(" ").concat(Integer.toString(pesoGiorn));
        peso.setHint(stringaAltezza);

        Button an1 = (Button) findViewById(R.id.buttonSetManuale);
        Button an2 = (Button) findViewById(R.id.buttonSetTest);
        an1.setOnClickListener(new SettingActivityFirstClickListener(this));
        an2.setOnClickListener(new SettingActivitySecondClickListener(this));

    }
    //gestisce il volume con delle modifiche ad hoc
    private void setupVolumeBar() {
        // The seek bar's range is the music stream's maximum volume, and setProgress clamps a
        // stored value outside that range. Any exception is printed and the screen still opens.
        try {
            SeekBar volumeSeekbar = (SeekBar)findViewById(R.id.seekBar1);
            AudioManager audioManager =
                    (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(
                    audioManager.getStreamMaxVolume(
                            AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(volume);
            volumeSeekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup for one zone: a coloured title, then the pace range and speed range from
     * this zone's entries to the next zone's.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
        //click su soglie mostra frase e popup

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.alert_layout, l,false);

        TextView text = (TextView) dialoglayout.findViewById(R.id.myTitle);

        builder.setCustomTitle(dialoglayout);
        // Positions 0 to 3 each pick a title string and a background colour.
        switch (position)
        {
            case 0: text.setText(getString(R.string.rtmLento));dialoglayout.setBackgroundResource(R.color.bluList);break;
            case 1: text.setText(getString(R.string.rtmMedio));dialoglayout.setBackgroundResource(R.color.verdeList);break;
            case 2: text.setText(getString(R.string.rtmVeloce));dialoglayout.setBackgroundResource(R.color.gialloList);break;
            case 3: text.setText(getString(R.string.rtmMax));dialoglayout.setBackgroundResource(R.color.rossoList);break;
        }

        // Copies the characters before ':' into a. c stops on the colon, or on the last character
        // when there is none.
        int c = 0;
        String a="";
        while (passo.get(position).charAt(c)!=':'){
            a=a.concat(Character.toString(passo.get(position).charAt(c)));
            if(passo.get(position).length()==c+1)
                break;
            c++;
        }

        // Pads short seconds to two digits: "5:3" gives c = 1, then a becomes "5:" plus "0" plus
        // "3", so "5:03"; "12:" becomes "12:00". Longer strings such as "5:30" are used as they
        // are.
        if (passo.get(position).length()-c<3 && passo.get(position).length()>2){
            a=a.concat(Character.toString(passo.get(position).charAt(c)));
            if(c+1<passo.get(position).length())
                a= a.concat("0").concat(Character.toString(passo.get(position).charAt(c+1)));
            else if(passo.get(position).charAt(passo.get(position).length()-1)==':')
                a=a.concat("00");

        }
        else a=passo.get(position);

        c = 0;
        String b="";
        String popup = getString(R.string.ritmoCompreso);
        popup= popup.concat(" ").concat("\n");
        String popup2 = getString(R.string.velCompreso);
        popup2= popup2.concat(" ").concat("\n");

        // The last zone has no following entry, so it uses the "greater than" wording and only its
        // own values.
        if (position>=3){
            popup = getString(R.string.ritmoMaggiore);
            popup= popup.concat(" ").concat("\n");
            popup2 = getString(R.string.velMaggiore);
            popup2= popup2.concat(" ").concat("\n");
        }

        // The range runs from this zone's pace and speed to the next zone's, with the next pace
        // padded the same way as a, so index position + 1 must exist.
        if(position<3){

            while (passo.get(position + 1).charAt(c)!=':'){
                b=b.concat(Character.toString(passo.get(position+1).charAt(c)));
                if(passo.get(position+1).length()==c+1)
                    break;
                c++;
            }

            if (passo.get(position+1).length()-c<3 && passo.get(position+1).length()>2){
                b=b.concat(Character.toString(passo.get(position + 1).charAt(c)));
                if(c+1<passo.get(position+1).length())
                    b= b.concat("0").concat(Character.toString(passo.get(position + 1).charAt(c+1)));

                else if(passo.get(position+1).charAt(passo.get(position + 1).length()-1)==':')
                    b=b.concat("00");
            }
            else
                b=passo.get(position + 1);

            b= b.concat(" min/km ").concat("\n\n");
            popup= popup + a +"-"+ b;
            popup2= popup2.concat(velocita.get(position)).concat("-").concat(velocita.get(position+1)).concat(" km/h").concat("\n");
            popup = popup.concat(popup2);

        }

        else
        {
            // Last zone: only its own pace and speed are shown.
            popup = popup + a + " min/km " + "\n\n";
            popup2 = popup2.concat(velocita.get(position)).concat(" km/h").concat("\n");
            popup = popup.concat(popup2);


        }


        builder.setMessage(popup);
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
        // Runs after show(), once the dialog's views exist; the platform "titleDivider" view is
        // looked up by name and recoloured only if it is found.
        Context ctxt = alert.getContext();
        Resources res = ctxt.getResources();
        int dividerId = res.getIdentifier("titleDivider", "id", "android");
        View divider = alert.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null)
        {
            int colorId = res.getColor(R.color.bianco);
            divider.setBackgroundColor(colorId);
        }



    }



    /**
     * Sends the lists under the "passo" and "velocita" keys that SetManuale reads; passo holds
     * four entries here after the normalisation in onCreate.
     */
    final void setSetManuale ()
    {
        finish();
        Intent intent = new Intent (this,SetManuale.class);
        intent.putExtra("passo",(Serializable)passo );
        intent.putExtra("velocita",(Serializable)velocita );
        startActivity(intent);

    }

    /**
     * Opens StartTest and closes this screen without saving.
     */
    final void setSetTest ()
    {
        finish();
        Intent intent = new Intent (this,StartTest.class);
        startActivity(intent);

    }


    /**
     * Stores height, weight and volume, then reopens IntervalTrainingActivity. The pace and speed
     * lists are not written here; SetManuale stores those.
     */
    public void Save ()
    {
        int alt= 0;
        int peso1 = 0;
        // Empty or non-numeric text throws NumberFormatException, so the previous value is kept.
        try
        {
            alt = Integer.parseInt(num.getText().toString());
        }
        catch (NumberFormatException nf1)
        {
            alt = altezza;//mantiene il valore di sempre
        }
        try
        {
            peso1=Integer.parseInt(peso.getText().toString());
        }
        catch (NumberFormatException nf2)
        {
            peso1 = pesoGiorn;
        }

        // Hides the keyboard for both fields before this screen closes.
        InputMethodManager inputMan = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMan.hideSoftInputFromWindow(num.getWindowToken(), 0);
        inputMan.hideSoftInputFromWindow(peso.getWindowToken(), 0);

        // Fields are cleared and the hints now show the values being saved.
        num.setText("");
        peso.setText("");

        String hint = getString(R.string.eta);
        hint = hint.concat(" ").concat(Integer.toString(alt));
        num.setHint(hint);

        hint = getString(R.string.peso);
        hint = hint.concat(" ").concat(Integer.toString(peso1));
        peso.setHint(hint);

        editor = prefs.edit();
        editor.putInt("volume", volume);
        editor.putInt("altezza", alt);
        editor.putInt("peso", peso1);
        // commit writes synchronously, before IntervalTrainingActivity starts.
        editor.commit();

        finish();//chiudo l'attuale activity
        Intent i = new Intent (this,IntervalTrainingActivity.class);
        startActivity(i);

    }

    /**
     * Back always saves, so leaving this screen stores height, weight and volume.
     */
    public void onBackPressed()
    {
        Save();

    }

    private void setupToolbar(){
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setLogo(R.drawable.it_runner);
        setSupportActionBar(this.toolbar);
    }

}
