/* Stand-in for Play services' protobuf input buffer, handing on to javanano's CodedInputByteBufferNano; read errors are unchecked. */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ao
{
    interface Read<T>
    {
        T run() throws IOException;
    }

    final CodedInputByteBufferNano in;

    ao(CodedInputByteBufferNano in)
    {
        this.in = in;
    }

    static <T> T read(Read<T> read)
    {
        try
        {
            return read.run();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public int a()
    {
        return read(in::readTag);
    }

    public long f()
    {
        return read(in::readInt64);
    }

    public int g()
    {
        return read(in::readInt32);
    }

    public boolean h()
    {
        return read(in::readBool);
    }

    public String i()
    {
        return read(in::readString);
    }

    public byte[] j()
    {
        return read(in::readBytes);
    }

    public int l()
    {
        return read(in::readRawVarint32);
    }

    public int c(int byteLimit)
    {
        return read(() -> in.pushLimit(byteLimit));
    }

    public void d(int oldLimit)
    {
        in.popLimit(oldLimit);
    }

    public void e(int position)
    {
        in.rewindToPosition(position);
    }

    public int p()
    {
        return in.getBytesUntilLimit();
    }

    public int r()
    {
        return in.getPosition();
    }
}
