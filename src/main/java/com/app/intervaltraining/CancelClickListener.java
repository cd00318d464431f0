/*
 * Builds and shows the dialog confirming a workout's deletion, storing it in owner.dialog. The
 * confirm button runs DeleteTrainingListener and the other runs DialogDismissListener; both are
 * given this listener and reach the owner through it.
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
* onclick Listener of the workout's delete button.
* opens the alert dialog asking to confirm the deletion of the workout
*/
class CancelClickListener implements OnClickListener{

    /**
     * Writes the dialog into owner.dialog so the button listeners can reach and close it.
     */
    final AllenamentoActivity owner;

    CancelClickListener(AllenamentoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v){

        // Inflating against mainLayout with attach false resolves the layout parameters without
        // adding the view to the screen.
        View alertLayout = LayoutInflater.from(owner.context).inflate(R.layout.alert_fine_allenamento, owner.mainLayout, false);
        owner.dialog = new AlertDialog.Builder(owner.context).setView(alertLayout).create();
        owner.dialog.setCancelable(true);

        Button buttonStop=(Button) alertLayout.findViewById(R.id.buttonStop);
        buttonStop.setText(R.string.confermaAlarm);
        buttonStop.setOnClickListener(new DeleteTrainingListener(this));

        Button buttonClose=(Button) alertLayout.findViewById(R.id.buttonClose);
        buttonClose.setText(R.string.buttCanc);
        buttonClose.setOnClickListener(new DialogDismissListener(this));

        // The title is inflated through the activity, so owner.context must be an Activity or this
        // cast fails.
        View alertLayoutTitle = ((Activity) owner.context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, owner.mainLayout, false);
        TextView title= (TextView)alertLayoutTitle.findViewById(R.id.textTitolo);
        title.setText(owner.getString(R.string.cancAllAlarm));
        owner.dialog.setCustomTitle(alertLayoutTitle);

        // Showing is skipped while the activity is finishing, since its window is going away.
        if(!owner.isFinishing())
            owner.dialog.show();

        // The platform title divider is looked up by its id name only after show, once the decor
        // view exists. Themes without it give no view, which is why the null check is needed.
        Resources resources = owner.dialog.getContext().getResources();
        View divider = owner.dialog.getWindow().getDecorView().findViewById(resources.getIdentifier("titleDivider", "id", "android"));
        if (divider != null) {
            divider.setBackgroundColor(resources.getColor(R.color.bianco));
        }
    }
}
