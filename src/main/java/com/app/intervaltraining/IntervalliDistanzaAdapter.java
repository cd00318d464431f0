/*
 * Binds one row per interval from parallel lists indexed by position: hours, minutes, seconds,
 * distance in whole meters, a color code and optional pulsazioni values. Each row shows the
 * formatted time, the distance in m or Km, a speed or a pace, and the pulsazioni value. The
 * background comes from the color code, not from the speed. Rows are recycled through an
 * IntervalloDistanzaViewHolder kept as the view tag.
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

public class IntervalliDistanzaAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    private int layoutId=0;
    private ArrayList<Integer> colori= new ArrayList<Integer>();;
    private ArrayList<Long> secondi= new ArrayList<Long>();
    private ArrayList<Long> minuti= new ArrayList<Long>();
    private ArrayList<Long> ore= new ArrayList<Long>();
    private ArrayList<Integer> distanzeMetri= new ArrayList<Integer>();;
    private ArrayList<Double> pulsazioni= new ArrayList<Double>();
    private int tipoVisualizzazione;
    
    /**
     * One formatter reused for every row instead of one per getView call.
     */
    IntervalCalculator formatter=new IntervalCalculator();



	
   
    
    public IntervalliDistanzaAdapter(Activity activity, int resource, int textViewResourceId,
    		ArrayList <String> idIntervallo,ArrayList<Integer> colori,ArrayList <Long> secondi,
    		ArrayList <Long> minuti, ArrayList <Long> ore, ArrayList <Integer> distanzeMetri, 
    		int tipoVisualizzazione, ArrayList <Double> pulsazioni) {

        super(activity, resource, textViewResourceId, idIntervallo);
        this.layoutId = resource;
        inflater = LayoutInflater.from(activity);
        this.colori=colori;
        this.secondi=secondi;
        this.minuti=minuti;
        this.ore=ore;
        this.distanzeMetri=distanzeMetri;
        this.tipoVisualizzazione=tipoVisualizzazione;
        this.pulsazioni=pulsazioni;
        
       
        
    }
    
	

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	
		
		IntervalloDistanzaViewHolder holder=null;
		// Requist one view filling the layout
		if (convertView == null) {
		
			convertView = inflater.inflate(layoutId, parent, false);
			holder=new IntervalloDistanzaViewHolder();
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
		

			holder=(IntervalloDistanzaViewHolder) convertView.getTag();
       

		}
		
		
		//checking for available data values
		if (ore.size() >position) {
			
			String tempo=null;
				
			//formatting time with hours minutes and seconds
			
			tempo = formatter.formatTime(ore.get(position), minuti.get(position), secondi.get(position));
			
			
			
			//setting of the text fields
                	
			holder.tempo.setText(tempo);
			// Under 1000 the meters are shown as an integer, for example 800 m. From 1000 up they
			// become Km with two decimals, so 1500 gives 1.50 in the default locale's number
			// format.
			if(distanzeMetri.get(position)<1000)
				holder.distanza.setText(Integer.toString(distanzeMetri.get(position)) + " m");
			else
				holder.distanza.setText(String.format("%.2f", distanzeMetri.get(position)/(double)1000) + " Km");
			
			
			float oreComp=ore.get(position) + minuti.get(position) / (float) 60 + secondi.get(position) / (float) 3600;
			
			if (oreComp !=0 && distanzeMetri.get(position)!=0){
				 // Meters are scaled to km before dividing by hours: 1500 m in 6 minutes (0.1 h)
				 // gives 15 km/h.
				 double velocita=distanzeMetri.get(position)/(float)1000/oreComp;
				 
				// Under 1 km/h a zero placeholder is shown. Otherwise mode 0 shows the result of
				// formatPace, and any other mode shows the speed to one decimal.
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
			
			if (pulsazioni != null && pulsazioni.size()>0){
				holder.pulsazioni.setText(String.format("%.0f",pulsazioni.get(position)));
				
			}
			else{
				// Without pulsazioni data, the field is hidden and the row's weight sum is set to
				// 3.5.
				holder.pulsazioni.setVisibility(View.GONE);
				holder.layoutIntervallo.setWeightSum(3.5f);
			}
			
			// The base adapter reuses the non-null convertView and writes the interval id into its
			// textViewResourceId view, so lview is the returned row.
			View lview=super.getView(position, convertView, parent);
			
			// Codes 1 to 4 pick bluList, verdeList, gialloList and rossoList; any other code sets
			// no background.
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
