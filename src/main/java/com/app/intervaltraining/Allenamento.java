package com.app.intervaltraining;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Training data kept as parallel lists: interval label, intensity color and duration, with the
 * same index pointing to the same interval.
 */
public class Allenamento implements Serializable
{
		private static final long serialVersionUID = 1L;
		
		ArrayList <String> arrayData = new ArrayList<String>();
		ArrayList <Integer> arrayColor= new ArrayList<Integer>();
		ArrayList <Integer> arrayDurata= new ArrayList<Integer>();
		int tipoAll=0;	// Tipo di allenamento
		String nomeAll=" ";		// Nome utente assegnato all'allenamento
		int durataTot=0; // Durata totale dell'allenamento in secondi
		
	// Funzioni di interfaccia
		public Allenamento() {}
		
		public void addData(String data){	// inserisce nello ArrayList arrayData una nuova data
			this.arrayData.add(data);	
		}
		public void addColor(int color){	// inserisce nello ArrayList una nuova struttura colore
			this.arrayColor.add(color);
		}
		public void addSecondi(int secondi){	// inserisce nello ArrayList della durata la durata del nuovo elemento
			this.arrayDurata.add(secondi);		
		}
		/**
		 * Does nothing when the position is out of range for the color list.
		 */
		public void rimuoviInt(int posizione){	// rimuove gli elementi della struttura relativi ad un certo intervallo lasciando tutto coerente
			if(this.arrayColor.size()>posizione){
				// The label list drops its last entry, not the one at the position, so the
				// remaining labels stay numbered in order.
				this.arrayData.remove(arrayData.size()-1);	// tolgo il dato d'allenamento
				this.arrayColor.remove(posizione);
				this.arrayDurata.remove(posizione);
			}
		}

		
}
