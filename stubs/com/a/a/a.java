/* Stand-in for an app-rating prompt library: counts its launches in preferences and shows the given dialog when the count reaches the number set. */
package com.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class a
{
    private final Context context;
    private AlertDialog.Builder dialog;
    private int launches;

    public a(Context context)
    {
        this.context = context;
    }

    /** The dialog to show. */
    public a a(AlertDialog.Builder dialog)
    {
        this.dialog = dialog;
        return this;
    }

    /** The launch that shows the dialog. */
    public a a(int launches)
    {
        this.launches = launches;
        return this;
    }

    /** Counts this launch and shows the dialog when the count reaches the number set. */
    public void a()
    {
        SharedPreferences prefs = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        int count = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", count).commit();
        if (count == launches && dialog != null)
            dialog.show();
    }
}
