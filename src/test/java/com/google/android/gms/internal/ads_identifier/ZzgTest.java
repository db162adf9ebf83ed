/*
 * Runs the client class zzg against an in-process Binder that plays the service side, so no real
 * service is bound. For each call, the Service stub checks the interface token. It then writes
 * either the configured exception or a no-exception header followed by a reply for transaction
 * codes 1, 6 and 2. One test checks the values returned through the client and the int the service
 * read. The other checks that an exception written by the service reaches the caller.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzgTest {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The service side: answers each transaction code as the advertising-id service does. */
    private static class Service extends Binder {
        boolean limited;
        int lastFlagSent = -1;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the parcel starts with this descriptor as its token,
            // so every assertion also checks that the client writes the token before its
            // arguments.
            data.enforceInterface(DESCRIPTOR);
            if (failure != null) {
                // With failure set, the reply holds only the exception, and no value follows it;
                // the second test expects the same exception type and message back in the caller.
                reply.writeException(failure);
                return true;
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("ad-id-42");
            } else if (code == 6) {
                reply.writeInt(limited ? 1 : 0);
            } else if (code == 2) {
                // Keeps the int the client sent so the test can check it; after h(false) the first
                // test expects 1 here.
                lastFlagSent = data.readInt();
                reply.writeInt(0);
            }
            return true;
        }
    }

    @Test
    public void callsReturnWhatTheServiceWrote() throws RemoteException {
        Service service = new Service();
        zzg client = new zzg(service);

        assertEquals("ad-id-42", client.getId());
        assertFalse(client.V());
        service.limited = true;
        assertTrue(client.V());
        assertFalse(client.h(false));
        assertEquals(1, service.lastFlagSent);
        assertEquals(service, client.asBinder());
    }

    @Test
    public void serviceExceptionReachesTheCaller() throws RemoteException {
        Service service = new Service();
        service.failure = new IllegalStateException("service failed");
        zzg client = new zzg(service);
        try {
            client.getId();
            fail("the exception written by the service must be rethrown");
        } catch (IllegalStateException e) {
            assertEquals("service failed", e.getMessage());
        }
    }
}
