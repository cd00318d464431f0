package com.app.intervaltraining;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data recorded in one workout and its analysis: coordinates, times and pulses as parallel lists
 * (one entry per sample), the plan that was run, and the per-split results.
 */
public class DatiAllenamento implements Serializable
{
		/**
		 * Changing this makes results saved in .ser files fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;

		Allenamento allenamento = new Allenamento();	// allenamento eseguito
		ArrayList <Double> coordLat = new ArrayList<Double>();
		ArrayList <Double> coordLong = new ArrayList<Double>();
		ArrayList <Long> tempi = new ArrayList<Long>();	// istante di ogni campione in ms
		ArrayList <Integer> elencoPulsazioni = new ArrayList<Integer>();	// 0 = nessun sensore
		ArrayList <Double> elncoDistanzaKm = new ArrayList<Double>();	// km di ogni intervallo
		ArrayList <Long> elncoTempiKm = new ArrayList<Long>();	// ms di ogni intervallo
		ArrayList <Double> elncoPulsazInt = new ArrayList<Double>();	// pulsazioni medie di ogni intervallo
		ArrayList <Integer> indiceDistanzaKm = new ArrayList<Integer>();	// campione d'inizio di ogni intervallo
		/**
		 * Two splits of 0.5 and 1.0 km give {0.5, 0.5, 1.0, 1.5}.
		 */
		double[] arrDistanze = new double[0];	// coppie: tratto in km, totale in km
		double distanzaTotale = 0;	// km
		/**
		 * Seconds, unlike the milliseconds in tempi and elncoTempiKm.
		 */
		long tempoTotale = 0;	// secondi
		double calorie = 0;
		double pulsazioniMedie = 0;
		String nomeAllenamento;	// nome dato dall'utente al risultato
		String dataOraAll;	// dd/MM/yyyy HH:mm
		String nomeFile;	// nome del file .ser, null per i risultati della versione 1
		int tempoInizio1Int = 0;	// secondi trascorsi prima del primo campione

	// Funzioni di interfaccia
		public DatiAllenamento() {}

		public void addImpostazioniAll(Allenamento allenamento){
			this.allenamento = allenamento;
		}
		public void addLatitudine(double lat){
			this.coordLat.add(lat);
		}
		public void addLongitudine(double lon){
			this.coordLong.add(lon);
		}
		public void addTempo(long tempo){
			this.tempi.add(tempo);
		}
		/**
		 * "72" is stored as 72; null or text that is not a number is stored as 0, the no-sensor
		 * value.
		 */
		public void addPulsazioni(String pulsazioni){	// valore del sensore, "0" se assente
			try {
				this.elencoPulsazioni.add(Integer.parseInt(pulsazioni));
			} catch (NumberFormatException e) {
				this.elencoPulsazioni.add(0);
			}
		}
		/**
		 * Only the four sample lists are cleared; the plan, per-split results and totals stay.
		 */
		public void cancellaDati(){	// cancella i campioni registrati
			this.coordLat.clear();
			this.coordLong.clear();
			this.tempi.clear();
			this.elencoPulsazioni.clear();
		}
		/**
		 * Each sample is appended to every list, so tempi, coordinates and pulses keep the same
		 * length.
		 */
		public int sizeTempi(){
			return this.tempi.size();
		}
		/**
		 * Counts latitudes only, which matches the longitudes while samples are added in pairs.
		 */
		public int sizeCoord(){
			return this.coordLat.size();
		}
		public long getTempo(int i){
			return this.tempi.get(i);
		}
		public double getLat(int i){
			return this.coordLat.get(i);
		}
		public double getLong(int i){
			return this.coordLong.get(i);
		}
}
