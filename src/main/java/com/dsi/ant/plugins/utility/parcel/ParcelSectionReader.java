package com.dsi.ant.plugins.utility.parcel;

import android.os.Parcel;

/**
 * Reads a section framed by ParcelLengthWriter, where the length counts the prefix too.
 */
public class ParcelSectionReader {
    private final Parcel parcel;
    private final int endPosition;

    public ParcelSectionReader(Parcel parcel) {
        this.parcel = parcel;
        // length is counted from the position before the length field
        endPosition = this.parcel.dataPosition() + this.parcel.readInt();
    }

    /**
     * Jumps past the whole section, which skips any fields the reader did not consume.
     */
    public void skipToEnd() {
        parcel.setDataPosition(endPosition);
    }
}
