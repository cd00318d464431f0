/*
 * Binds one row per entry of the soglie array, with parallel lists of passi strings, velocita
 * strings and color codes. Each row shows the soglie name followed by a colon, a passi value
 * padded so the part after the colon has two digits, and the velocita text as given. A background
 * drawable is chosen by the color code.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SogliaAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    private int layoutId;
    private ArrayList<String> passi= new ArrayList<String>();
    private ArrayList<Integer> colori= new ArrayList<Integer>();
    private ArrayList<String> velocita= new ArrayList<String>();
    Activity activity;
    String[] soglie;
    
    
    public SogliaAdapter(Activity activity, int resource, int textViewResourceId,
    		String[] soglie, ArrayList <Integer> colori, ArrayList <String> passi, ArrayList <String> velocita) {
    	
        super(activity, resource, textViewResourceId, soglie);
        this.activity=activity;
        this.layoutId = resource;
        inflater = LayoutInflater.from(activity);
        this.soglie=soglie;
        this.passi=passi;
        this.velocita=velocita;
        this.colori=colori;
        
    }
    
	

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	
		
		SogliaViewHolder holder=null;
		// Requist one view filling the layout
		if (convertView == null) {
		
			convertView = inflater.inflate(layoutId, parent, false);
			holder=new SogliaViewHolder();
			holder.soglia=(TextView)  convertView.findViewById(R.id.textSoglia);
			holder.passo=(TextView)  convertView.findViewById(R.id.textPasso);
			holder.velocita=(TextView)  convertView.findViewById(R.id.textVelocita);
			convertView.setTag(holder);

		}
		else
		{
		

			holder=(SogliaViewHolder) convertView.getTag();
       

		}
		
		

		

		
		// Copies the characters before the first colon into passo, leaving i at the colon's index.
		String passo="";
		int i=0;
				
		// The passi string must be non-empty, because its first character is read unconditionally.
		char c= passi.get(position).charAt(i);
		while (c !=':'){
			
			passo=passo.concat(Character.toString(c));
			
			if(passi.get(position).length()==i+1)
				break;
			else
				c= passi.get(position).charAt(++i);
			
		}
		
		// Fewer than three characters from the colon on means the part after it has under two
		// digits, so it is padded: 5:3 becomes 5:03 and 12: becomes 12:00. A string like 5:30 has
		// three characters from the colon and is kept as is.
		if ((passi.get(position).length()-i)<3 && passi.get(position).length()>2){
			
			passo=passo.concat(Character.toString(passi.get(position).charAt(i)));
			i++;
			
			if(i<passi.get(position).length()){
				passo=passo.concat("0");
				passo=passo.concat(Character.toString(passi.get(position).charAt(i)));
			}
			else if(passi.get(position).charAt(passi.get(position).length()-1)==':'){
				passo=passo.concat("00");
			}

		}
		else
			passo=passi.get(position);
		
		holder.passo.setText(passo);
		
		holder.velocita.setText(velocita.get(position));
		

		
		// The base adapter reuses the non-null convertView, so lview is the returned row.
		View lview=super.getView(position, convertView, parent);
		// A colon is appended after each threshold name, once the base adapter has bound the name.
		holder.soglia.setText(soglie[position] + ":");
		
    
		// Codes 1 to 4 pick bg_set_blu, bg_set_verde, bg_set_giallo and bg_set_rosso; other codes
		// set none.
		switch(colori.get(position)){      
		
	
			case 1: 
            	lview.setBackgroundResource(R.drawable.bg_set_blu); break;
            case 2: 
            	lview.setBackgroundResource(R.drawable.bg_set_verde); break;
            case 3: 
            	lview.setBackgroundResource(R.drawable.bg_set_giallo); break;
            case 4: 
            	lview.setBackgroundResource(R.drawable.bg_set_rosso); break;
		
		 }
		    	
        
		return convertView;
	}



}
