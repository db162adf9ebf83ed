/*
 * Binder interface of three remote calls: a boolean query, a string id query and a boolean-in,
 * boolean-out call, all throwing RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface
{

    public abstract boolean V()
            throws RemoteException;

    public abstract String getId()
            throws RemoteException;

    public abstract boolean h(boolean flag)
            throws RemoteException;

}
