/*
 * Proxy implementing zze over an IBinder, passing the service descriptor to the superclass. Each
 * method takes a request parcel from a(), sends it under a fixed code (6, 1 or 2) through a(int,
 * Parcel), reads one value from the returned reply and recycles that reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {

    zzg(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean V() throws RemoteException {
        Parcel parcel = a(6, a());
        boolean flag = zzc.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = a(1, a());
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final boolean h(boolean flag) throws RemoteException {
        Parcel parcel = a();
        // Always sends true; the argument is not used.
        zzc.a(parcel, true);
        parcel = a(2, parcel);
        flag = zzc.a(parcel);
        parcel.recycle();
        return flag;
    }
}
