/*
 * Turns a Serializable object into a string and back, using Java serialization and a text form of
 * two letters per byte. serialize writes the object to a byte buffer and encodes it, and
 * deserialize decodes the string and reads the object back.
 */
package com.app.intervaltraining;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
	
	   public static String serialize(Serializable obj) {

		   // A null object becomes an empty string, which deserialize maps back to null; a
		   // serialization failure is logged and yields null.
		   if (obj==null) return "";
	       try {
	           ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
	           ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
	           objStream.writeObject(obj);
	           // Closing flushes the object stream, so toByteArray sees every written byte.
	           objStream.close();
	           return encodeBytes(serialObj.toByteArray());
	       } catch (Exception e) {
	           Log.e("ObjectSerializer", "Serialization error: " + e.getMessage());
	       }
			return null;
	   }


	   public static Object deserialize(String str) {
	       if (str == null || str.length() == 0) return null;
	       try {
	           ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
	           ObjectInputStream objStream = new ObjectInputStream(serialObj);
	           return objStream.readObject();
	       } catch (Exception e) {
	           Log.e("ObjectSerializer", "Deserialization error: " + e.getMessage());
	       }

	       return null;
	   }


	   public static String encodeBytes(byte[] bytes) {
	       StringBuffer strBuf = new StringBuffer();

	       for (int i = 0; i < bytes.length; i++) {
	           // Each byte becomes two letters from a to p, high nibble first; for example, 0x3C
	           // gives d then m.
	           strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ('a')));
	           strBuf.append((char) (((bytes[i]) & 0xF) + ('a')));
	       }

	       return strBuf.toString();
	   }


	   public static byte[] decodeBytes(String str) {
	       // Expects an even-length string of letters a to p; an odd length makes charAt run past
	       // the end.
	       byte[] bytes = new byte[str.length() / 2];
	       for (int i = 0; i < str.length(); i+=2)
	       {
	           char c = str.charAt(i);
	           bytes[i/2] = (byte) ((c - 'a') << 4);
	           c = str.charAt(i+1);
	           // Adding the low nibble to the shifted high nibble rebuilds the byte: p then p
	           // gives -16 plus 15, which is -1 (0xFF).
	           bytes[i/2] += (c - 'a');
	       }
	       return bytes;
	   }
	
	

}
