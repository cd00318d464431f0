/*
 * Caches a row's title and time text views so ProgramAdapter can reuse rows without new lookups.
 */
package com.app.intervaltraining;

import android.widget.TextView;

public class ProgramViewHolder
{
    TextView titleView;
    TextView timeView;
}
