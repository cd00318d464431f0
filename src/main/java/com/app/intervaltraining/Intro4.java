/*
 * Shows a scrollable privacy text built from many string resources and hands completion back to
 * the hosting activity. onAttach stores the activity as a TrainingCallback2. The button's
 * Intro4NextClickListener receives this fragment, and notifyListener forwards to that stored
 * callback's onComplete. An optional "intro" argument chooses the button label.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Intro4 extends Fragment {

    /**
     * Set only in onAttach, so notifyListener must not run before the fragment is attached.
     */
    private TrainingCallback2 listener;
    /**
     * Stays 1 when the fragment has no arguments, so the cancel label is then used.
     */
    private int intro = 1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement TrainingCallback2 fails here with a message naming
            // the activity, not later in notifyListener.
            listener = (TrainingCallback2) activity;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(activity.toString()
                    + " must implement alertIntroListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Azzera il child FragmentManager tramite reflection
        try {
            // Looks up the support Fragment's private field by name; if the field is absent or
            // cannot be written, onDetach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    final void notifyListener(){
        listener.onComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // With no container no layout is inflated and null is returned, so the steps below are
        // skipped.
        if(container==null)
            return view;
        view = inflater.inflate(R.layout.alert_intro4, container, false);
        // getInt yields 0 when the bundle lacks "intro", so arguments without that key give 0, not
        // the default 1.
        if(getArguments() != null)
            intro = getArguments().getInt("intro");

        TextView text = (TextView)view.findViewById(R.id.testo);
        text.setMovementMethod(new ScrollingMovementMethod());
        // Resources are joined in this fixed order: three newlines separate sections, two separate
        // paragraphs, and one joins consecutive lines.
        text.setText(getString(R.string.privacy_testo_1)+"\n\n\n"+getString(R.string.privacy_testo_2)+"\n\n"+getString(R.string.privacy_testo_3)+"\n\n\n"+getString(R.string.privacy_testo_4)+"\n\n"+getString(R.string.privacy_testo_5)+"\n\n\n"+getString(R.string.privacy_testo_6)+"\n\n"+getString(R.string.privacy_testo_7)+"\n"+getString(R.string.privacy_testo_8)+"\n\n"+getString(R.string.privacy_testo_9)+"\n\n"+
                getString(R.string.privacy_testo_10)+"\n\n\n"+getString(R.string.privacy_testo_11)+"\n\n"+getString(R.string.privacy_testo_12)+"\n\n\n"+getString(R.string.privacy_testo_14)+"\n\n"+getString(R.string.privacy_testo_15)+"\n\n"+getString(R.string.privacy_testo_16)+
                "\n\n"+getString(R.string.privacy_testo_17)+"\n"+getString(R.string.privacy_testo_18)+"\n\n\n"+getString(R.string.privacy_testo_19)+"\n\n\n\n"+getString(R.string.privacy_testo_20)+"\n"+getString(R.string.privacy_testo_21)+"\n"+
                getString(R.string.privacy_testo_22)+"\n");

        Button buttonNext = (Button) view.findViewById(R.id.dialogButton);
        // Only the value 1 swaps the label for the cancel text; any other value keeps the label
        // set in the layout.
        if(intro == 1)
            buttonNext.setText(getString(R.string.buttCanc));

        buttonNext.setOnClickListener(new Intro4NextClickListener(this));

        return view;
    }


}
