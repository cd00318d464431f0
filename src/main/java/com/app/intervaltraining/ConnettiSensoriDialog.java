/*
 * Builds and shows a cancelable dialog with a Bluetooth button and an ANT button, each wired to a
 * listener that receives this object and the dialog. The Bluetooth button is hidden below API 18,
 * or when the device reports no Bluetooth adapter. The title is a custom inflated view, and after
 * showing, the platform title divider, if the theme has one, is tinted with gialloList.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ConnettiSensoriDialog {
	
	/**
	 * Set on each call to showConnectionDialog; the instance holding it is passed to both button
	 * listeners.
	 */
	Context context;
	
	public void showConnectionDialog(Context context, final ViewGroup parent){

		this.context=context;
		
		LayoutInflater inflater;
		
		AlertDialog.Builder builderAlert = new  AlertDialog.Builder(context);
		inflater = LayoutInflater.from(context);
        final View alertLayout = inflater.inflate(R.layout.alert_connetti_sensori, parent, false);
        builderAlert.setView(alertLayout);                 
        final AlertDialog dialog = builderAlert.create();
        dialog.setCancelable(true);
        
        Button buttonBluetooth= (Button) alertLayout.findViewById(R.id.buttonBluetooth);
        // BluetoothManager exists only from API 18 (JELLY_BEAN_MR2), so older devices skip it,
        // make the body text scrollable instead and hide the Bluetooth button.
        if (android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
        	final TextView testoText= (TextView) alertLayout.findViewById(R.id.testo);
        	testoText.setMovementMethod(new ScrollingMovementMethod());
        	buttonBluetooth.setVisibility(View.GONE);
        	
        }
        else{
	   	final BluetoothManager bluetoothManager= (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
       	final BluetoothAdapter bluetoothAdapter= bluetoothManager.getAdapter();
       	if (bluetoothAdapter ==null)
       		buttonBluetooth.setVisibility(View.GONE);
       	
        }
        // The listener is attached even when the button is hidden; a GONE view receives no clicks.
        buttonBluetooth.setOnClickListener(new OpenDeviceScanListener(this, dialog));
        Button buttonAnt= (Button) alertLayout.findViewById(R.id.buttonAnt);
        buttonAnt.setOnClickListener(new AntClickListener(this, dialog));

		
		
		// The cast requires the passed context to be an Activity; any other Context throws
		// ClassCastException here.
		LayoutInflater inflaterTitle = ((Activity)context).getLayoutInflater();
		 final View alertLayoutTitle = inflaterTitle.inflate(R.layout.alert_titolo_layout, parent, false); //set xml layout
		TextView title= (TextView)alertLayoutTitle.findViewById(R.id.textTitolo);
		 title.setText(context.getString(R.string.connettiCardio)); 
		dialog.setCustomTitle(	alertLayoutTitle);
		dialog.show();
		Resources resources = dialog.getContext().getResources();
		// getIdentifier returns 0 when no such id exists, the lookup then finds no view, and the
		// null check below skips the tint.
		int dividerId = resources.getIdentifier("titleDivider", "id", "android");
		// coloring the title divider of the dialog, if present
		View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
			
		if (divider != null) {
			 divider.setBackgroundColor(resources.getColor(R.color.gialloList));
		}

	
	}


}
