/*
 * Fragment for the first intro page: it inflates alert_intro1, titles it with the app name and the
 * package's version name, and fills the body with five info strings separated by blank lines.
 */
package com.app.intervaltraining;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Intro1 extends Fragment {
    public Intro1() { }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nowhere to attach the view, so the fragment shows nothing.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.alert_intro1,container, false);

        // Stays empty if the package lookup fails, and the title then shows " v" with nothing
        // after it.
        String version = "";
        try {
            version = view.getContext().getPackageManager()
                    .getPackageInfo("com.app.intervaltraining", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
      
        ((TextView) view.findViewById(R.id.textTitolo)).setText("** "+this.getString(R.string.app_info_name)+
        		" v" + version + " **");

	TextView prima_parte=(TextView)view.findViewById(R.id.testoImportante);
	StringBuilder sb = new StringBuilder();
	sb.append(getString(R.string.info1));
	sb.append("\n\n\n");
	sb.append(getString(R.string.info2));
	sb.append("\n\n");
	sb.append(getString(R.string.info3));
	sb.append("\n\n");
	sb.append(getString(R.string.info4));
	sb.append("\n\n");
	sb.append(getString(R.string.info5));
	sb.append("\n\n");
	prima_parte.setText(sb.toString());

        return view;
    }
}
