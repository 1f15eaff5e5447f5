/*
 * Exercises RemoteInterfaceProxy against an in-process Binder under Robolectric. A small Proxy
 * subclass builds request parcels and sends them with transaction codes 1 and 2. The Remote binder
 * checks the interface token before it answers. The test checks that a value makes the round trip
 * and that an exception written into the reply surfaces in the caller.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteInterfaceProxyTest {
    static final String DESCRIPTOR = "app.remote.ITest";

    static class Proxy extends RemoteInterfaceProxy {
        Proxy(Binder b) { super(b, DESCRIPTOR); }

        int twice(int v) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeInt(v);
            Parcel reply = transactForResult(1, data);
            // The reply parcel is recycled whether or not reading the int throws.
            try { return reply.readInt(); } finally { reply.recycle(); }
        }

        void fail() throws RemoteException { transactVoid(2, obtainRequestParcel()); }
    }

    /** Checks the token like a real stub; code 1 answers twice the value, code 2 writes an exception. */
    static class Remote extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the request does not start with DESCRIPTOR, so a
            // passing round trip shows the proxy's request parcels carry that token.
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                int v = data.readInt();
                reply.writeNoException();
                reply.writeInt(v * 2);
            } else {
                reply.writeException(new IllegalStateException("remote refused"));
            }
            return true;
        }
    }

    @Test
    public void requestCarriesTheTokenAndRemoteExceptionsReachTheCaller() throws RemoteException {
        Proxy proxy = new Proxy(new Remote());
        // 21 goes out, Remote doubles it, and the reply carries 42.
        assertEquals(42, proxy.twice(21));
        try {
            // Code 2 makes Remote write an IllegalStateException into the reply, which
            // transactVoid must rethrow here.
            proxy.fail();
            // Reached only when no exception came back, and it fails the test.
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("remote refused"));
        }
    }
}
