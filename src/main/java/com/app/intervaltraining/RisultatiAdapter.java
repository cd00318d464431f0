/*
 * Binds one row per saved result from two parallel lists: result names, and training data at the
 * same index. Each row shows the name, the training's nomeAll and its total distance to two
 * decimals with the Km string. A background drawable is picked from the training's tipoAll. Views
 * are recycled through a RisultatoViewHolder stored as the row tag.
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

public class RisultatiAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    private int layoutId;
    Activity activity;
    /**
     * Must hold an entry for every position in nomi, since getView indexes both lists with the
     * same position.
     */
    private ArrayList<DatiAllenamento> dati= new ArrayList<DatiAllenamento>();
    private ArrayList<String> nomi= new ArrayList<String>();
    
    
    public RisultatiAdapter(Activity activity, int resource, int textViewResourceId,
    		ArrayList <String> nomi, ArrayList <DatiAllenamento> dati) {

        super(activity, resource, textViewResourceId, nomi);
        this.activity=activity;
        this.layoutId = resource;
        inflater = LayoutInflater.from(activity);
        this.dati=dati;
        this.nomi=nomi;
        
    }
    
	

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	
		
		RisultatoViewHolder holder=null;
		// Requist one view filling the layout
		if (convertView == null) {
		
			convertView = inflater.inflate(layoutId, parent, false);
			holder=new RisultatoViewHolder();
			holder.nomeRisultato=(TextView)  convertView.findViewById(R.id.textNomeRisultati);
	        holder.nomeAllenamento=(TextView)  convertView.findViewById(R.id.textNomeAll);
	        holder.sfondo=(LinearLayout) convertView.findViewById(R.id.linearLayoutAll);
	        holder.durata=(TextView) convertView.findViewById(R.id.textDurataAll);
	       	       
			convertView.setTag(holder);

		}
		else
		{
		

			holder=(RisultatoViewHolder) convertView.getTag();
       
		}
		
		
		// setting the texts of the element and its background
		// according to the training type
            	
		holder.nomeRisultato.setText(nomi.get(position));
		holder.nomeAllenamento.setText(dati.get(position).allenamento.nomeAll);
		// The durata view receives distanzaTotale; for example, 5.237 is shown as 5.24 followed by
		// the Km string.
		holder.durata.setText(String.format("%.2f", dati.get(position).distanzaTotale) + " " + activity.getString(R.string.Km));
		
			// Types 1, 2 and 3 each choose their own drawable; any other type leaves the
			// background as inflated or recycled.
			switch(dati.get(position).allenamento.tipoAll){
            case 1: 
            	holder.sfondo.setBackgroundResource(R.drawable.bg_lista_all_it); 
            	break;
            case 2: 
            	holder.sfondo.setBackgroundResource(R.drawable.bg_list_all_rip); 
            	break;
            case 3: 
            	holder.sfondo.setBackgroundResource(R.drawable.bg_list_all_corsa); 
            	break;
        }
		
			 
		return convertView;
	}



	


}
