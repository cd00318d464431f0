/*
 * On click, builds a cancelable dialog in the summary screen's context and stores it in the shared
 * riepilogo.dialog field. Its stop button gets the confirmaAlarm label and a
 * DiscardWorkoutListener, and its close button gets the buttCanc label and a CloseDialogListener.
 * Both listeners receive this object, whose riepilogo field leads them to the summary and its
 * dialog. The custom title uses the bianco background and nero text, and the platform title
 * divider, when present, is tinted bianco.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
* onclick Listener of the summary page view.
* opens the alert dialog asking to confirm the cancellation of the training
*/
class FineAllenamentoClickListener implements OnClickListener{

    /**
     * The summary screen whose context, mainLayout and dialog field the click handler reads and
     * writes.
     */
    final RiepilogoRisultatoAllenamento riepilogo;

    FineAllenamentoClickListener(RiepilogoRisultatoAllenamento riepilogo) {
        this.riepilogo = riepilogo;
    }

    @Override
    public void onClick(View v){
				
        AlertDialog.Builder builderAlert = new  AlertDialog.Builder(riepilogo.context);
        LayoutInflater inflater = LayoutInflater.from(riepilogo.context);
        final View alertLayout = inflater.inflate(R.layout.alert_fine_allenamento, riepilogo.mainLayout, false);
        builderAlert.setView(alertLayout);                 
        // Replaced on every click, so riepilogo.dialog refers to the most recently built dialog.
        riepilogo.dialog = builderAlert.create();
        riepilogo.dialog.setCancelable(true);
                                        		
        Button buttonStop=(Button) alertLayout.findViewById(R.id.buttonStop);
        buttonStop.setText(R.string.confermaAlarm);		
        buttonStop.setOnClickListener(new DiscardWorkoutListener(this));

        Button buttonClose=(Button) alertLayout.findViewById(R.id.buttonClose);
        buttonClose.setText(R.string.buttCanc);	
        buttonClose.setOnClickListener(new CloseDialogListener(this));


        // Assumes riepilogo.context is an Activity; the cast throws otherwise.
        LayoutInflater inflaterTitle = ((Activity)riepilogo.context).getLayoutInflater();
        final View alertLayoutTitle = inflaterTitle.inflate(R.layout.alert_titolo_layout, riepilogo.mainLayout, false); //set xml layout
        TextView title= (TextView)alertLayoutTitle.findViewById(R.id.textTitolo);

        title.setBackgroundColor(riepilogo.context.getResources().getColor(R.color.bianco));
        title.setTextColor(riepilogo.context.getResources().getColor(R.color.nero)); 
        title.setText(riepilogo.context.getString(R.string.cancAllAlarm)); 
		
        riepilogo.dialog.setCustomTitle(alertLayoutTitle);

        // Showing a dialog over an Activity that is finishing can fail with a bad window token, so
        // the dialog is shown only while the Activity is not finishing.
        if(!((Activity) riepilogo.context).isFinishing())
            riepilogo.dialog.show();

        Resources resources = riepilogo.dialog.getContext().getResources();
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = riepilogo.dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
                divider.setBackgroundColor(riepilogo.context.getResources().getColor(R.color.bianco));
        }
					

    }
}
