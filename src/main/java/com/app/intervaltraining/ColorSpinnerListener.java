/*
 * Tints the intensity spinner of an ImpostazioneNuovoAll screen to match its current selection
 * each time an item is chosen. Spinner positions 0 to 3 map to the bluList, verdeList, gialloList
 * and rossoList colors.
 */
package com.app.intervaltraining;

import android.view.View;
import android.widget.AdapterView;

class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ImpostazioneNuovoAll screen;
    
    ColorSpinnerListener(final ImpostazioneNuovoAll screen) {
        super();
        this.screen = screen;
    }
    
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The position comes from the spinner itself, not the position argument, and any position
        // above 3 leaves the background unchanged. Position 0 gives bluList, which matches color
        // code 1 in the list adapters after SaveIntervalClickListener adds one.
        switch (this.screen.intensitySpinner.getSelectedItemPosition()) {
            case 0:
                this.screen.intensitySpinner.setBackgroundResource(R.color.bluList);
                break;
            case 1:
                this.screen.intensitySpinner.setBackgroundResource(R.color.verdeList);
                break;
            case 2:
                this.screen.intensitySpinner.setBackgroundResource(R.color.gialloList);
                break;
            case 3:
                this.screen.intensitySpinner.setBackgroundResource(R.color.rossoList);
                break;
            default:
                break;
        }
    }
    
    /**
     * When the selection is cleared, the last background set stays in place.
     */
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
