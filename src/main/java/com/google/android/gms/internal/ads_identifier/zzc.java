package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Reads and writes booleans in parcels as ints, 1 for true.
 */
public class zzc
{

    public static boolean a(Parcel parcel)
    {
        // Any non-zero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }

    public static void a(Parcel parcel, boolean flag)
    {
        parcel.writeInt(flag ? 1 : 0);
    }
}
