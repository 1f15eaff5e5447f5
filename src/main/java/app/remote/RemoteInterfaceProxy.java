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
    
    /**
     * Sends a call with no result. Both parcels are always recycled, so the caller must not touch
     * the request parcel afterwards.
     */
    protected final void transactVoid(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public IBinder asBinder() {
        return this.binder;
    }
    
    /**
     * Every request starts with the interface token so the remote side can check the descriptor.
     */
    protected final Parcel obtainRequestParcel() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
    
    /**
     * Returns the reply parcel, which the caller must recycle. The request parcel is always
     * recycled here.
     */
    protected final Parcel transactForResult(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
        }
        catch (RuntimeException t) {
            obtain.recycle();
            throw t;
        }
        finally {
            parcel.recycle();
        }
        return obtain;
    }
}
