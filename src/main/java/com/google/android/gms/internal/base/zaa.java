/*
 * Base binder proxy holding a remote IBinder and its interface descriptor; a() starts a request
 * parcel stamped with that descriptor for a(int, Parcel) to send.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface
{

    private final IBinder b;
    private final String c;

    protected zaa(IBinder binder, String descriptor)
    {
        b = binder;
        c = descriptor;
    }

    protected final Parcel a()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(c);
        return parcel;
    }

    protected final void a(int i, Parcel parcel)
            throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        try
        {
            b.transact(i, parcel, parcel1, 0);
            // Rethrows any exception the remote side wrote into the reply; the finally block
            // recycles both parcels even then, so callers must not reuse the request, and no reply
            // data is returned.
            parcel1.readException();
        }
        finally
        {
            parcel.recycle();
            parcel1.recycle();
        }
    }

    @Override
    public IBinder asBinder()
    {
        return b;
    }
}
