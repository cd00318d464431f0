/* Stand-in for Play services' protobuf extendable message: unknown fields are kept and written back by a javanano ExtendableMessageNano. */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.FieldArray;

import java.io.IOException;

public abstract class ap<M extends ap<M>> extends au
{
    protected FieldArray U;

    @Override
    protected int a()
    {
        return U == null ? 0 : new Holder(U).size();
    }

    @Override
    public void a(zzamc output) throws zzamc$zza
    {
        if (U != null)
        {
            zzamc.write(() -> new Holder(U).writeTo(output.out));
        }
    }

    protected final boolean a(ao input, int tag)
    {
        Holder holder = new Holder(U);
        try
        {
            return ao.read(() -> holder.store(input.in, tag));
        }
        finally
        {
            U = holder.fields();
        }
    }

    private static final class Holder extends ExtendableMessageNano<Holder>
    {
        Holder(FieldArray fields)
        {
            unknownFieldData = fields;
        }

        int size()
        {
            return computeSerializedSize();
        }

        boolean store(CodedInputByteBufferNano input, int tag) throws IOException
        {
            return storeUnknownField(input, tag);
        }

        FieldArray fields()
        {
            return unknownFieldData;
        }

        @Override
        public Holder mergeFrom(CodedInputByteBufferNano input)
        {
            return this;
        }
    }
}
