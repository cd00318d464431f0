/*
 * Builds charts for one training session from values passed in the fragment arguments: a line
 * chart of speed over distance, a heart-rate line chart, and a pie chart of how intervals divide
 * among four rhythm zones. onCreate reads the arguments, seeds each series with a (0, 0) point,
 * starts a GraphLoadTask on the recorded distances and configures the speed renderer. onCreateView
 * then wraps speedDataset and speedRenderer in a LineChart view and gives each of the three
 * buttons its own listener object. Nothing in this class calls setupHeartRateChart or
 * setupRhythmChart; both are package-visible. One seriesRenderer instance is shared by the speed
 * and heart-rate renderers.
 */
package com.app.intervaltraining;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.model.XYValueSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class RisultatoGraficiFragment extends Fragment {
		
	/**
	 * Session record read from the "datiAllenamento" argument; the setup methods read arrDistanze,
	 * tempi and pulsazioniMedie from it and expect arrDistanze to hold at least one value.
	 */
	DatiAllenamento datiAllenamento;
	
	/**
	 * Zone boundary speeds from "arrayVelocita"; setupSpeedChart reads the first four entries.
	 */
	private ArrayList<Double> zoneSpeeds = new ArrayList<Double>();
	
	/**
	 * Each series starts with a single origin point added in onCreate; heartRateSeries joins
	 * heartRateDataset only when the session has a nonzero average heart rate.
	 */
	XYSeries speedSeries;
	XYSeries heartRateSeries;	
	
	/**
	 * Both datasets start empty; within this class only heartRateDataset receives a series, in
	 * setupHeartRateChart.
	 */
	XYMultipleSeriesDataset speedDataset = new XYMultipleSeriesDataset();
	XYMultipleSeriesDataset heartRateDataset = new XYMultipleSeriesDataset();
	
	XYMultipleSeriesRenderer speedRenderer = new XYMultipleSeriesRenderer();
	XYMultipleSeriesRenderer heartRateRenderer = new XYMultipleSeriesRenderer();
	
	/**
	 * A single renderer object is registered with both speedRenderer and heartRateRenderer, so
	 * changing its color or line width changes both charts.
	 */
	XYSeriesRenderer seriesRenderer;
	LinearLayout btGrafico1;
	LinearLayout btGrafico2;
	LinearLayout btGrafico3;
	
	GraphicalView speedView; 
	GraphicalView rhythmView;
	GraphicalView heartRateView;
	
	LinearLayout chartLayout1;
	LinearLayout chartLayout2;
	LinearLayout chartLayout3;	
	
	View divider1;
	View divider2;
	View divider3;	
	
	/**
	 * Filled from "velocitaMax"; the cast to Double unboxes, so a missing key throws
	 * NullPointerException when arguments exist.
	 */
	double maxSpeed;
	double speedSum;
	double speedAvg;
    double speedMax;
    double speedMin;	
	
	ArrayList<Double> distances = new ArrayList<Double>();
	ArrayList<Double> speeds = new ArrayList<Double>();
	ArrayList<Double> heartRates = new ArrayList<Double>();	
	
	GraphLoadTask graphTask = null;	
	/**
	 * One count per rhythm zone, in the same order as the four slices added in setupRhythmChart;
	 * replaced by "arrayCountColori" when arguments exist.
	 */
	private int[] rhythmCounts = new int[4];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The casts are unchecked, so each key must hold the type it is cast to, or a
		// ClassCastException follows.
		if (getArguments() != null) {
			datiAllenamento = (DatiAllenamento)getArguments().getSerializable("datiAllenamento");	
			zoneSpeeds = (ArrayList<Double>) getArguments().getSerializable("arrayVelocita");
			distances = (ArrayList<Double>) getArguments().getSerializable("arrayDistanzaGrafico");
			speeds = (ArrayList<Double>) getArguments().getSerializable("arrayVelocitaGrafico");
			heartRates = (ArrayList<Double>) getArguments().getSerializable("arrayPulsazioniGrafico");
			rhythmCounts = (int [])getArguments().getSerializable("arrayCountColori");
			maxSpeed = (Double)getArguments().getSerializable(
					"velocitaMax");
		}
		
		// Seeding with the origin gives each series a point before any other data reaches it.
		speedSeries = new XYValueSeries("");
		speedSeries.add(0, 0);
		
		heartRateSeries = new XYValueSeries("");
		heartRateSeries.add(0, 0);
		
		seriesRenderer = new XYSeriesRenderer();
		
		// The task gets this fragment and the distance array. setupSpeedChart then runs on the
		// main thread right after execute returns, while the task may still be working.
		graphTask = new GraphLoadTask(this);	
		graphTask.execute(datiAllenamento.arrDistanze);				
		// Must run after datiAllenamento and zoneSpeeds are set, because it reads the last
		// distance and four zone speeds.
		setupSpeedChart();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.layout_risultato_grafici, container, false);
		
        chartLayout1 = (LinearLayout) layout.findViewById(R.id.chart);
        chartLayout2 = (LinearLayout) layout.findViewById(R.id.chart2);
        chartLayout3 = (LinearLayout) layout.findViewById(R.id.chart3); 
        
        // Only the first chart area is visible at start: chartLayout2 keeps its space but is
        // hidden, and dividers 2 and 3 take no space at all.
        chartLayout2.setVisibility(View.INVISIBLE);
        
        // The LineChart keeps references to the dataset and renderer objects, so later changes to
        // them appear when speedView redraws.
        LineChart speedLine = new LineChart(speedDataset, speedRenderer);
        speedView = new GraphicalView(getActivity(), speedLine);
        chartLayout1.addView(speedView, new ViewGroup.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));
                
        divider1 = layout.findViewById(R.id.divider1);
    	divider2 = layout.findViewById(R.id.divider2);
    	divider3 = layout.findViewById(R.id.divider3);		
    	
		divider2.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);

		btGrafico1 = (LinearLayout)layout.findViewById(R.id.btGrafico1);
		btGrafico1.setOnClickListener(new ShowStatsGraphListener(this));
        
		btGrafico3 = (LinearLayout)layout.findViewById(R.id.btGrafico3);
		btGrafico3.setOnClickListener(new ShowLineChartListener(this));		
		
		// A zero average heart rate hides the heart-rate button; in that case setupHeartRateChart
		// also adds no series.
		if(datiAllenamento.pulsazioniMedie == 0)
			btGrafico3.setVisibility(View.GONE);		

		btGrafico2 = (LinearLayout)layout.findViewById(R.id.btGrafico2);		

		btGrafico2.setOnClickListener(new ShowChartListener(this));		

        return layout;		

	}

	/**
	 * Configures speedRenderer only. The X axis runs from 0 to the last recorded distance, and the
	 * Y axis starts at 0.
	 */
	private void setupSpeedChart(){									
			
		seriesRenderer.setDisplayChartValues(false);
		seriesRenderer.setDisplayChartValuesDistance(10);
		seriesRenderer.setColor(Color.BLACK);
		seriesRenderer.setDisplayBoundingPoints(true);
		seriesRenderer.setLineWidth(6);

	    speedRenderer.setApplyBackgroundColor(true);
	    speedRenderer.setBackgroundColor(Color.WHITE);
	    speedRenderer.setAxisTitleTextSize(25);
	    speedRenderer.setChartTitleTextSize(25);
	    speedRenderer.setLabelsTextSize(20);
	    speedRenderer.setLegendTextSize(20);
	    speedRenderer.setMargins(new int[] { 20, 60, 15, 30 });
	    speedRenderer.setPointSize((float)5);	
	    speedRenderer.addSeriesRenderer(seriesRenderer);
	    speedRenderer.setXTitle(getString(R.string.distanza));
	    speedRenderer.setYTitle(getString(R.string.velocita));
		speedRenderer.setShowGridX(true);
		speedRenderer.setShowGridY(true);
		speedRenderer.setMarginsColor(Color.WHITE);
		speedRenderer.setAxesColor(Color.BLACK);
		speedRenderer.setLabelsColor(Color.BLACK);
		speedRenderer.setXAxisMin(0);
	    // The last entry of arrDistanze is taken as the total distance: a final value of 5.2 gives
	    // an X range from 0 to 5.2.
	    speedRenderer.setXAxisMax(datiAllenamento.arrDistanze[datiAllenamento.arrDistanze.length - 1]);
	    speedRenderer.setYAxisMin(0);
	    speedRenderer.setZoomEnabled(false, false);
	    speedRenderer.setPanEnabled(false, false);
	    speedRenderer.setXLabelsColor(Color.RED);  
		    
	    // Adds one text label per whole unit below the total. For 5.2 the loop adds labels 0
	    // through 5, since 5 is still below 5.2.
	    for (int i = 0; i < datiAllenamento.arrDistanze[datiAllenamento.arrDistanze.length - 1]; i++) {
	    	speedRenderer.addXTextLabel(i, Integer.toString(i));   
	    }
	     
	    // With a label count of 0 no automatic numeric Y labels are drawn, so only the zone labels
	    // added below appear.
	    speedRenderer.setYLabels(0);
	    // zoneSpeeds must hold at least four values; each one becomes a Y label showing its own
	    // value.
	    speedRenderer.addYTextLabel(zoneSpeeds.get(0),
	    		Double.toString(zoneSpeeds.get(0)));					    	
	    speedRenderer.addYTextLabel(zoneSpeeds.get(1),
	    		Double.toString(zoneSpeeds.get(1)));
	    speedRenderer.addYTextLabel(zoneSpeeds.get(2),
	    		Double.toString(zoneSpeeds.get(2)));
	    speedRenderer.addYTextLabel(zoneSpeeds.get(3),
	    		Double.toString(zoneSpeeds.get(3)));
	    speedRenderer.setYLabelsColor(0, Color.RED);
	    speedRenderer.setYAxisAlign(Paint.Align.LEFT, 0);
	    speedRenderer.setYLabelsAlign(Paint.Align.RIGHT);  	 		
		speedRenderer.setInScroll(false);

	}
	
	/**
	 * Follows the same steps as the speed setup, but takes the Y range from the heartRates list
	 * and labels the average, highest and lowest values.
	 */
	final void setupHeartRateChart(){									
			
	    heartRateRenderer.setApplyBackgroundColor(true);
	    heartRateRenderer.setBackgroundColor(Color.WHITE);
	    heartRateRenderer.setAxisTitleTextSize(25);
	    heartRateRenderer.setChartTitleTextSize(25);
	    heartRateRenderer.setLabelsTextSize(20);
	    heartRateRenderer.setLegendTextSize(20);
	    heartRateRenderer.setMargins(new int[] { 20, 60, 15, 30 });
	    heartRateRenderer.setPointSize((float)5);	
	    heartRateRenderer.addSeriesRenderer(seriesRenderer);
	    heartRateRenderer.setXTitle(getString(R.string.distanza));
	    heartRateRenderer.setYTitle(getString(R.string.titolo_battito));
		heartRateRenderer.setShowGridX(true);
		heartRateRenderer.setShowGridY(true);
		heartRateRenderer.setMarginsColor(Color.WHITE);
		heartRateRenderer.setAxesColor(Color.BLACK);
		heartRateRenderer.setLabelsColor(Color.BLACK);
		heartRateRenderer.setXAxisMin(0);
	    heartRateRenderer.setXAxisMax(datiAllenamento.arrDistanze[datiAllenamento.arrDistanze.length - 1]);
	    
	    // Any reading above 0 raises maxVal, and any reading below 200 lowers minVal.
	    double maxVal = 0;
	    double minVal = 200;
	    
	    // highest and lowest heart rate, used for the Y axis range
	    for(int i = 0; i < heartRates.size(); i++) {
	    	if(heartRates.get(i) > maxVal)
	    		maxVal = heartRates.get(i);
	    	if(heartRates.get(i) < minVal)
	    		minVal = heartRates.get(i);
	    }
	    
	    // The range is padded by 5 below and 20 above: readings from 120 to 170 give an axis from
	    // 115 to 190.
	    heartRateRenderer.setYAxisMin(minVal - 5);
	    heartRateRenderer.setYAxisMax(maxVal + 20);
	    heartRateRenderer.setZoomEnabled(false, false);
	    heartRateRenderer.setPanEnabled(false, false);
	    heartRateRenderer.setXLabelsColor(Color.RED);  
		    
	    for (int i = 0; i < datiAllenamento.arrDistanze[datiAllenamento.arrDistanze.length - 1]; i++) {
	    	heartRateRenderer.addXTextLabel(i, Integer.toString(i));   
	    }
	     
	    heartRateRenderer.setYLabels(0);
	    // Labels are rounded to whole beats by %.0f, so an average of 142.6 shows as 143.
	    heartRateRenderer.addYTextLabel(datiAllenamento.pulsazioniMedie,
	    		String.format("%.0f", datiAllenamento.pulsazioniMedie));					    	
	    heartRateRenderer.addYTextLabel(maxVal,
	    		String.format("%.0f", maxVal));
	    heartRateRenderer.addYTextLabel(minVal,
	    		String.format("%.0f", minVal));    
	    heartRateRenderer.setYLabelsColor(0, Color.RED);
	    heartRateRenderer.setYAxisAlign(Paint.Align.LEFT, 0);
	    heartRateRenderer.setYLabelsAlign(Paint.Align.RIGHT);
	    
	    // The series is added only for a nonzero average, so otherwise heartRateDataset stays
	    // empty.
	    if(datiAllenamento.pulsazioniMedie != 0)
	    	heartRateDataset.addSeries(heartRateSeries);

	}	
	
	/**
	 * Builds the pie chart into rhythmView. Each zone's share is its count divided by tempi.size()
	 * - 1, and each legend entry shows that share as a rounded percent.
	 */
	final void setupRhythmChart(){								

		double sRatio = 0;
		double mRatio = 0;
		double fRatio = 0;
		double mxRatio = 0;
		
		// With no distances, all four shares stay 0.
		if(distances.size() != 0) {
			
			// With 11 entries in tempi the divisor is 10, so counts 3, 4, 2 and 1 give shares 0.3,
			// 0.4, 0.2 and 0.1, and legends such as "(30%)".
			sRatio = (double)rhythmCounts[0] / (datiAllenamento.tempi.size() - 1);
			mRatio = (double)rhythmCounts[1] / (datiAllenamento.tempi.size() - 1);
			fRatio = (double)rhythmCounts[2] / (datiAllenamento.tempi.size() - 1);
			mxRatio = (double)rhythmCounts[3] / (datiAllenamento.tempi.size() - 1);
		
		}		
		
		CategorySeries distributionSeries = new CategorySeries("RITMO");

		distributionSeries.add(
			getString(R.string.rtmLento) + " (" + String.format("%.0f", 100 * sRatio) +
				"%)", sRatio);
	  	distributionSeries.add(
	  		getString(R.string.rtmMedio) + " (" + String.format("%.0f", 100 * mRatio) +
	  			"%)", mRatio);				
	    distributionSeries.add(
	    	getString(R.string.rtmVeloce) + " (" + String.format("%.0f", 100 * fRatio) +
	    		"%)", fRatio);
	    distributionSeries.add(
	    	getString(R.string.rtmMax) + " (" + String.format("%.0f", 100 * mxRatio) +
	    	    "%)", mxRatio);

	    // Colors are matched to slices by position: the first slice renderer colors the first
	    // category added, and so on. This order must therefore follow the four add calls above.
	    int[] colors = new int[] {Color.rgb(77, 164, 241), Color.rgb(98, 238, 90), 
	    	Color.rgb(255, 224, 70), Color.rgb(255, 19, 13) };

	    DefaultRenderer defaultRenderer = new DefaultRenderer();
	    for (int color : colors) {
	        SimpleSeriesRenderer sliceRenderer = new SimpleSeriesRenderer();
	        sliceRenderer.setColor(color);
	        // Displayed values are formatted as percents, so a share of 0.3 shows as 30%.
	        sliceRenderer.setChartValuesFormat(NumberFormat.getPercentInstance());	        
	        defaultRenderer.addSeriesRenderer(sliceRenderer);
	    }
	        
	    defaultRenderer.setFitLegend(true);
	    defaultRenderer.setLabelsColor(Color.BLACK);
	    defaultRenderer.setLabelsTextSize(25);
	    // Slice labels are turned off, so the legend, which carries the percent text, is what
	    // identifies each slice.
	    defaultRenderer.setShowLabels(false);
	    defaultRenderer.setShowLegend(true);
	    defaultRenderer.setLegendTextSize(25);	    
	    defaultRenderer.setDisplayValues(true);
	    defaultRenderer.setPanEnabled(false);
	      		
	    rhythmView = ChartFactory.getPieChartView(getActivity(), distributionSeries, defaultRenderer);		    	 		

	}	
}
