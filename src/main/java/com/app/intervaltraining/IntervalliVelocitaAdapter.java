/*
 * Binds one row per interval from parallel lists indexed by position: hours, minutes, seconds,
 * distance in km, a color code and optional pulsazioni values. Each row shows the formatted time,
 * the distance in m or Km, a speed or a pace, and the pulsazioni value. The background is taken
 * from the color code. Rows are recycled through an IntervalloVelocitaViewHolder stored as the
 * view tag.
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

public class IntervalliVelocitaAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    private int layoutId=0;
    private ArrayList<Integer> colori= new ArrayList<Integer>();;
    private ArrayList<Long> secondi= new ArrayList<Long>();
    private ArrayList<Long> minuti= new ArrayList<Long>();
    private ArrayList<Long> ore= new ArrayList<Long>();
    private ArrayList<Double> distanze= new ArrayList<Double>();
    private ArrayList<Double> pulsazioni= new ArrayList<Double>();
    private int tipoVisualizzazione;
    /**
     * One formatter shared by all rows.
     */
    IntervalCalculator formatter=new IntervalCalculator();
    



	
   
    
    public IntervalliVelocitaAdapter(Activity activity, int resource, int textViewResourceId,
    		ArrayList <String> idIntervallo, ArrayList <Integer> colori,ArrayList <Long> secondi,
    		ArrayList <Long> minuti, ArrayList <Long> ore, ArrayList <Double> distanze, 
    		int tipoVisualizzazione, ArrayList <Double> pulsazioni) {

        super(activity, resource, textViewResourceId, idIntervallo);
        this.layoutId = resource;
        inflater = LayoutInflater.from(activity);
        this.colori=colori;
        this.secondi=secondi;
        this.minuti=minuti;
        this.ore=ore;
        this.distanze=distanze;
        this.tipoVisualizzazione=tipoVisualizzazione;
        this.pulsazioni=pulsazioni;

        
        
    }
    
	

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	
		
		IntervalloVelocitaViewHolder holder=null;
		// Requist one view filling the layout
		if (convertView == null) {
		
			convertView = inflater.inflate(layoutId, parent, false);
			holder=new IntervalloVelocitaViewHolder();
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
		

			holder=(IntervalloVelocitaViewHolder) convertView.getTag();
       

		}
		
		
		
		// Binding happens only while the distance list has an entry for this position; otherwise
		// the row is returned as inflated or as last recycled.
		if (distanze.size() !=0 && distanze.size()>position) {
			
			String tempo=null;

			//formatting time with hours minutes and seconds
			
			tempo = formatter.formatTime(ore.get(position), minuti.get(position), secondi.get(position));
			
		

			//setting of the text fields

			holder.tempo.setText(tempo);
			
			//conversion in meter if distance <1 Km
			if (distanze.get(position)<1)
				holder.distanza.setText(String.format("%.0f", distanze.get(position)*1000) + " m");
			else
				holder.distanza.setText(String.format("%.2f", distanze.get(position)) + " Km");
			
			
			// Elapsed time in hours: for example, 1 h 15 min 0 s gives 1.25, and with 15 km that
			// is 12 km/h below.
			float oreComp=ore.get(position) + minuti.get(position) / (float) 60 + secondi.get(position) / (float) 3600;

			if (oreComp !=0 && distanze.get(position)!=0){
				 double velocita=distanze.get(position)/oreComp;

				// Speeds under 1 km/h show a zero placeholder. Otherwise mode 0 shows the result
				// of formatPace, and any other mode shows the speed to one decimal, for example
				// 12.0.
				if (velocita<1){
					if (tipoVisualizzazione==0)
						holder.velocita.setText("0:00");
					else
						holder.velocita.setText("0,0");
				}
				else{
					if (tipoVisualizzazione==0){
						String pace=formatter.formatPace(velocita);
						holder.velocita.setText(pace);
						}
					else
						holder.velocita.setText(String.format("%.1f",velocita));
				}

			}
			else{
				 if (tipoVisualizzazione==0)
						holder.velocita.setText("0:00");
					else
						holder.velocita.setText("0,0");
			}
			
			// The pulsazioni value is shown only if the list has entries; a null or empty list
			// hides the field and sets the row's weight sum to 3.5.
			if (pulsazioni != null && pulsazioni.size()>0){
				holder.pulsazioni.setText(String.format("%.0f",pulsazioni.get(position)));
				
			}
			else{
				holder.pulsazioni.setVisibility(View.GONE);
				holder.layoutIntervallo.setWeightSum(3.5f);
			}

			// With convertView already non-null, ArrayAdapter reuses it and binds the interval id
			// into its textViewResourceId view, so lview is the returned row.
			View lview=super.getView(position, convertView, parent);
			
			// Codes 1 to 4 choose bluList, verdeList, gialloList and rossoList; other codes leave
			// the background unset.
			switch(colori.get(position)){             
            
            case 1: 
            	lview.setBackgroundResource(R.color.bluList); 
            	break;
            case 2: 
            	lview.setBackgroundResource(R.color.verdeList); 
            	break;
            case 3: 
            	lview.setBackgroundResource(R.color.gialloList); 
            	break;
            case 4: 
            	lview.setBackgroundResource(R.color.rossoList); 
            	break;
            	
		 }
		}
		return convertView;
	}


	

   
	



}
