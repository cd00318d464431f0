/* Stand-in for Play services' protobuf message base, a javanano MessageNano whose size, write and merge go to a(), a(zzamc) and b(ao). */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class au extends MessageNano
{
    protected int V;

    public static <T extends au> T a(T message, byte[] data)
    {
        try
        {
            return MessageNano.mergeFrom(message, data);
        }
        catch (InvalidProtocolBufferNanoException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    protected int a()
    {
        return 0;
    }

    public void a(zzamc output) throws zzamc$zza
    {
    }

    public abstract au b(ao input);

    @Override
    protected int computeSerializedSize()
    {
        return a();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        a(new zzamc(output));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        try
        {
            return b(new ao(input));
        }
        catch (UncheckedIOException e)
        {
            throw e.getCause();
        }
    }
}
