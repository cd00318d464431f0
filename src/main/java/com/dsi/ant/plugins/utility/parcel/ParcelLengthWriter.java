/*
 * Writes a length-prefixed section into an Android Parcel: construct before writing the section's
 * data, then call finish to backfill the length.
 */
package com.dsi.ant.plugins.utility.parcel;

import android.os.Parcel;

public class ParcelLengthWriter {
    private final Parcel parcel;
    private final int startPosition;

    public ParcelLengthWriter(Parcel parcel) {
        this.parcel = parcel;
        startPosition = parcel.dataPosition();
        // skip int for writing the length later
        this.parcel.writeInt(0);
    }

    public void finish() {
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(startPosition);
        // The length includes the 4-byte length int itself: start 100 and end 124 store 24.
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }
}
