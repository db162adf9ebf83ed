package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base: holds the remote binder and its interface descriptor, builds request parcels
 * that carry the descriptor as their token, and transacts them.
 */
public class zza implements IInterface
{

    private final IBinder a;
    private final String b;

    protected zza(IBinder binder, String descriptor)
    {
        a = binder;
        b = descriptor;
    }

    protected final Parcel a()
    {
        Parcel parcel = Parcel.obtain();
        // Written first so the remote side can check the interface before it reads any arguments.
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    /**
     * Recycles the request; returns the reply, which the caller reads and recycles. An exception
     * that the remote side wrote into the reply is rethrown here.
     */
    protected final Parcel a(int i, Parcel parcel)
            throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        try
        {
            a.transact(i, parcel, parcel1, 0);
            parcel1.readException();
        }
        catch (RemoteException | RuntimeException exception)
        {
            // The caller never gets the reply when the call fails, so it is recycled here.
            parcel1.recycle();
            throw exception;
        }
        finally
        {
            // The request is recycled on every path, so callers must not touch it afterwards.
            parcel.recycle();
        }
        return parcel1;
    }

    @Override
    public IBinder asBinder()
    {
        return a;
    }
}
