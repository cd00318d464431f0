/*
 * Builds and shows the save-workout dialog. It inflates the dialog body and a custom
 * white-on-black title, stores the dialog and its name field on the RisultatoAllenamento activity,
 * and wires the yes and no buttons to ConfirmSaveListener and CloseSaveDialogListener. Those two
 * listeners read the stored fields back through this listener.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class ShowSaveDialogListener implements View.OnClickListener {
	final RisultatoAllenamento activity;

	ShowSaveDialogListener(RisultatoAllenamento activity){
			this.activity = activity;
		}
	
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			// mainLayout is passed only to supply layout params; false keeps the view unattached
			// so the dialog can take it.
			final View view = inflater.inflate(R.layout.alert_salva_allenamento, activity.mainLayout,false);
	    
			builder.setView(view);		
			// alertDialog is kept on the activity so the confirm and close listeners can cancel it
			// and clear it.
			activity.alertDialog = builder.create();
			activity.alertDialog.setCancelable(true);
	    
			activity.inputField = (EditText)view.findViewById(R.id.nome);
			// The hint shows dataOraAll, which is the name ConfirmSaveListener saves when the
			// field is left empty.
			activity.inputField.setHint(activity.trainingData.dataOraAll);
	    
			Button buttonSi = (Button)view.findViewById(R. id.buttonStop);
			buttonSi.setOnClickListener(new ConfirmSaveListener(this));
			Button buttonNo = (Button)view.findViewById(R. id.buttonClose);
			buttonNo.setOnClickListener(new CloseSaveDialogListener(this));
	    
			// The activity's context is cast to Activity here and below, so it has to be an
			// Activity.
			LayoutInflater inflaterTitle = ((Activity)activity.context).getLayoutInflater();
			View titleView = inflaterTitle.inflate((R.layout.alert_titolo_layout),activity.mainLayout, false);
			TextView tv = (TextView)titleView.findViewById(R.id.textTitolo);
			tv.setBackgroundColor(activity.context.getResources().getColor(R.color.bianco));
			tv.setTextColor(activity.context.getResources().getColor(R.color.nero));
			tv.setText(activity.context.getString(R.string.nomeMessAlarm));
			activity.alertDialog.setCustomTitle(titleView);
	    
			// Showing is skipped while the activity is finishing; the divider lookup below still
			// runs on the created dialog.
			if(!((Activity)activity.context).isFinishing())
				activity.alertDialog.show();
			// titleDivider is looked up by name in the platform's android package. When the lookup
			// finds no view, no color is set.
			int dividerId = activity.alertDialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
			View divider = activity.alertDialog.getWindow().getDecorView().findViewById(dividerId);
			if (divider != null) 
				divider.setBackgroundColor(activity.context.getResources().getColor(R.color.bianco));
		}
	}
