/*
 * Binds one row per interval from parallel lists indexed by position: hours, minutes, seconds,
 * distance in km and optional pulsazioni values, plus a list of soglie limits. Each row shows the
 * formatted time, the distance, a speed or a pace chosen by tipoVisualizzazione, and the
 * pulsazioni value. The computed speed then picks the row background by comparing it with the
 * limits. Views are recycled through an IntervalloViewHolder stored as the row tag.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class IntervalliAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    private int layoutId=0;
    private ArrayList<Long> secondi= new ArrayList<Long>();
    private ArrayList<Long> minuti= new ArrayList<Long>();
    private ArrayList<Long> ore= new ArrayList<Long>();
    private ArrayList<Double> distanze= new ArrayList<Double>();
    private ArrayList<Double> soglie= new ArrayList<Double>();
    private ArrayList<Double> pulsazioni= new ArrayList<Double>();
    private int tipoVisualizzazione;
    /**
     * Last computed speed in km/h; each getView call overwrites it before the background is chosen
     * from it.
     */
    private double velocita=0;
   
    
    public IntervalliAdapter(Activity activity, int resource, int textViewResourceId,
    		ArrayList <String> idIntervallo,ArrayList <Long> secondi,ArrayList <Long> minuti, 
    		ArrayList <Long> ore, ArrayList <Double> distanze,ArrayList <Double> soglie, 
    		int tipoVisualizzazione, ArrayList <Double> pulsazioni) {

        super(activity, resource, textViewResourceId, idIntervallo);
        this.layoutId = resource;
        inflater = LayoutInflater.from(activity);
        this.secondi=secondi;
        this.minuti=minuti;
        this.ore=ore;
        this.distanze=distanze;
        this.soglie=soglie;
        this.tipoVisualizzazione=tipoVisualizzazione;
        this.pulsazioni=pulsazioni;

        
    }
    
	

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	
		
		IntervalloViewHolder holder=null;
		// Requist one view filling the layout
		if (convertView == null) {
		
			convertView = inflater.inflate(layoutId, parent, false);
			holder=new IntervalloViewHolder();
			holder.intervallo=(TextView)  convertView.findViewById(R.id.textIntervallo);
			holder.tempo=(TextView)  convertView.findViewById(R.id.textTempo);
			holder.distanza=(TextView)  convertView.findViewById(R.id.textDistanza);
			holder.velocita=(TextView)  convertView.findViewById(R.id.textVelocita);
			holder.pulsazioni=(TextView) convertView.findViewById(R.id.textPulsazioni);
			holder.layoutIntervallo=(LinearLayout) convertView.findViewById(R.id.layoutIntervallo);
			convertView.setTag(holder);

		}
		else
		{
		

			holder=(IntervalloViewHolder) convertView.getTag();
       

		}
		
		String tempo=null;
		
		IntervalCalculator conversione= new IntervalCalculator();
		
		//formatting time with hours minutes and seconds
		
		tempo = conversione.formatTime(ore.get(position), minuti.get(position), secondi.get(position));


		
		//setting of the text fields
                	
		holder.tempo.setText(tempo);
		holder.distanza.setText(String.format("%.2f", distanze.get(position)) + " Km");
		
		// Elapsed time in hours: for example, 0 h 30 min 0 s gives 0.5, and with 5 km that yields
		// 10 km/h below.
		float oreComp=ore.get(position) + minuti.get(position) / (float) 60 + secondi.get(position) / (float) 3600;
		
		if (oreComp !=0 && distanze.get(position)!=0){
			 velocita=distanze.get(position)/oreComp;
			 
			// Speeds under 1 km/h show a zero placeholder rather than a pace. Otherwise
			// tipoVisualizzazione 0 shows the result of formatPace, and any other value shows the
			// speed with one decimal.
			if (velocita<1){
				if (tipoVisualizzazione==0)
					holder.velocita.setText("0:00");
				else
					holder.velocita.setText("0,0");
			}
			else{
				if (tipoVisualizzazione==0){
					String pace=conversione.formatPace(velocita);
					holder.velocita.setText(pace);
					}
				else
					holder.velocita.setText(String.format("%.1f",velocita));
			}

		}
		else{
			 velocita=0;
			 if (tipoVisualizzazione==0)
					holder.velocita.setText("0:00");
				else
					holder.velocita.setText("0,0");
		}
		
		// The pulsazioni value is shown only when the list has entries; when it is null or empty,
		// the field is hidden and the row's weight sum is set to 3.5.
		if (pulsazioni != null && pulsazioni.size()>0){
			holder.pulsazioni.setText(String.format("%.0f",pulsazioni.get(position)));
			
		}
		else{
			holder.pulsazioni.setVisibility(View.GONE);
			holder.layoutIntervallo.setWeightSum(3.5f);
		}
		
		// Since convertView is non-null here, ArrayAdapter reuses it and writes the interval id
		// into the textViewResourceId view, so lview is the same row that is returned.
		View lview=super.getView(position, convertView, parent);
		    
            	
					
					// Index 0 of soglie is never read; indices 1 to 3 act as limits, so the list
					// needs at least four entries. With limits 8, 12 and 16, a speed of 10 gets
					// verdeList, 16 gets rossoList, and 0 from a zero time or distance gets
					// bluList.
					if (velocita<soglie.get(1))
						lview.setBackgroundResource(R.color.bluList);
					else if (velocita>=soglie.get(1) && velocita<soglie.get(2))
						lview.setBackgroundResource(R.color.verdeList);
					else if (velocita>=soglie.get(2) && velocita<soglie.get(3))
						lview.setBackgroundResource(R.color.gialloList);
					else if (velocita>=soglie.get(3))
						lview.setBackgroundResource(R.color.rossoList);
						
		 
		return convertView;
	}

    
   
	



}
