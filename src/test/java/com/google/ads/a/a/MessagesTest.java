/*
 * Round-trips the message classes i, h, f and j through their wire bytes. The tests expect a
 * message to keep fields it does not know, repeated ints to be read both unpacked and packed, and
 * a value other than 0 or 1 in j's field 3 to be dropped.
 */
package com.google.ads.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class MessagesTest {

    @Test
    public void aMessageReadAsAnotherKeepsTheFieldsItDoesNotKnow() throws Exception {
        i written = new i();
        written.a = 7L;
        written.b = "pace";
        written.c = new byte[] {1, 2};

        // h knows fields 3 and 4 as bytes; field 1 is unknown to it and must survive a rewrite.
        h read = h.parseFrom(MessageNano.toByteArray(written));
        // The string "pace" arrives in h as its UTF-8 bytes, which works because strings and bytes
        // share the length-delimited wire type.
        assertArrayEquals("pace".getBytes(StandardCharsets.UTF_8), read.c);
        assertArrayEquals(new byte[] {1, 2}, read.d);

        // Merging h's bytes into a fresh i gives back field 1 as well, which h could only have
        // carried as unknown bytes.
        i back = MessageNano.mergeFrom(new i(), MessageNano.toByteArray(read));
        assertEquals(Long.valueOf(7), back.a);
        assertEquals("pace", back.b);
        assertArrayEquals(new byte[] {1, 2}, back.c);
    }

    @Test
    public void repeatedIntsAreReadUnpackedAndPacked() throws Exception {
        f written = new f();
        written.a = 5L;
        written.d = new int[] {3, -1, 300};
        f read = MessageNano.mergeFrom(new f(), MessageNano.toByteArray(written));
        assertEquals(Long.valueOf(5), read.a);
        assertArrayEquals(new int[] {3, -1, 300}, read.d);

        // Field 4 packed: tag 34, length 3, then 3 and 300 as varints.
        f packed = MessageNano.mergeFrom(new f(), new byte[] {34, 3, 3, (byte) 0xAC, 2});
        // 0xAC is 44 with the continuation bit 0x80 set, and 2 << 7 plus 44 is 300. The length 3
        // covers the one byte of 3 and the two bytes of 300.
        assertArrayEquals(new int[] {3, 300}, packed.d);
    }

    @Test
    public void repeatedBytesRoundTripAndOnlyZeroOrOneIsKept() throws Exception {
        j written = new j();
        written.a = new byte[][] {{1}, {2, 3}};
        written.c = 1;
        byte[] bytes = MessageNano.toByteArray(written);
        // A later field 3 holding 2 is read and dropped.
        byte[] withTwo = Arrays.copyOf(bytes, bytes.length + 2);
        // 24 is (3 << 3) | 0, the tag of field 3 with the varint wire type, so these two bytes add
        // field 3 = 2 after the message's own bytes.
        withTwo[bytes.length] = 24;
        withTwo[bytes.length + 1] = 2;

        j read = MessageNano.mergeFrom(new j(), withTwo);
        assertArrayEquals(new byte[][] {{1}, {2, 3}}, read.a);
        // For a singular field, the last value on the wire normally wins, so c still being 1 shows
        // that the appended 2 was not taken.
        assertEquals(Integer.valueOf(1), read.c);
    }
}
