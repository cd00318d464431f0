/* Stand-in for Play services' protobuf output buffer, handing on to javanano's CodedOutputByteBufferNano. */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public class zzamc
{
    final CodedOutputByteBufferNano out;

    zzamc(CodedOutputByteBufferNano out)
    {
        this.out = out;
    }

    public static int b(int field, String value)
    {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int d(int field, long value)
    {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, int value)
    {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int b(int field, boolean value)
    {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int b(int field, byte[] value)
    {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int b(int value)
    {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    public static int c(byte[] value)
    {
        return CodedOutputByteBufferNano.computeBytesSizeNoTag(value);
    }

    interface Write
    {
        void run() throws IOException;
    }

    static void write(Write write) throws zzamc$zza
    {
        try
        {
            write.run();
        }
        catch (IOException e)
        {
            throw new zzamc$zza(e);
        }
    }

    public void a(int field, String value) throws zzamc$zza
    {
        write(() -> out.writeString(field, value));
    }

    public void b(int field, long value) throws zzamc$zza
    {
        write(() -> out.writeInt64(field, value));
    }

    public void a(int field, int value) throws zzamc$zza
    {
        write(() -> out.writeInt32(field, value));
    }

    public void a(int field, boolean value) throws zzamc$zza
    {
        write(() -> out.writeBool(field, value));
    }

    public void a(int field, byte[] value) throws zzamc$zza
    {
        write(() -> out.writeBytes(field, value));
    }
}
