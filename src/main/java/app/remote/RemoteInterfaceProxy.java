/*
 * A client-side Binder proxy. obtainRequestParcel starts a request stamped with the interface
 * descriptor, and the caller fills it in. Either transact helper then sends it as a blocking call
 * (flags 0) and rethrows any exception the remote side wrote into the reply. Both helpers recycle
 * the request in a finally block, so callers must not touch it afterwards.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface
{
    private final IBinder binder;
    private final String descriptor;
    
    protected RemoteInterfaceProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
    
    protected final void transactVoid(final int code, final Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, request, reply, 0);
            reply.readException();
        }
        finally {
            request.recycle();
            reply.recycle();
        }
    }
    
    @Override
    public IBinder asBinder() {
        return this.binder;
    }
    
    protected final Parcel obtainRequestParcel() {
        final Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }
    
    /**
     * The reply comes back unrecycled, for the caller to read and then recycle. It is recycled
     * here only when a runtime exception is rethrown.
     */
    protected final Parcel transactForResult(final int code, final Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, request, reply, 0);
            reply.readException();
        }
        catch (RuntimeException t) {
            reply.recycle();
            throw t;
        }
        finally {
            request.recycle();
        }
        return reply;
    }
}
