/*
 * Checks that a length-marked section written into a Parcel can be skipped whole by a reader
 * without reading its contents, which leaves the parcel at the value that follows the section.
 */
package com.dsi.ant.plugins.utility.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelSectionTest {

    @Test
    public void aWrittenSectionIsSkippedWhole() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(7);
        // The writer is made before the section's contents and finished after them, so the string
        // and the long both fall inside the skipped span.
        ParcelLengthWriter writer = new ParcelLengthWriter(parcel);
        parcel.writeString("unread");
        parcel.writeLong(99L);
        writer.finish();
        parcel.writeInt(42);

        parcel.setDataPosition(0);
        assertEquals(7, parcel.readInt());
        new ParcelSectionReader(parcel).skipToEnd();
        assertEquals(42, parcel.readInt());
        parcel.recycle();
    }
}
