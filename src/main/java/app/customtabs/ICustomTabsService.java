/*
 * Calls a remote custom-tabs service through Binder, on behalf of the client. Each proxy method
 * takes two pooled Parcels. It writes the interface token and its arguments into one and sends a
 * blocking transaction to the stored binder. It then rethrows any exception the service wrote into
 * the reply and reads an int result as a boolean. Both parcels are recycled whether or not the
 * call succeeds.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        public static final int DEFAULT_FLAGS = 0;

        public static class CustomTabsServiceProxy implements ICustomTabsService {
            /**
             * The binder of the remote service. asBinder returns it and every transact call goes
             * through it.
             */
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(SessionCallback callback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The service checks this token before reading arguments, so it must match the
                    // descriptor the service expects.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a SessionCallbackStub, or this cast throws
                    // ClassCastException before anything is sent.
                    data.writeStrongBinder((SessionCallback.SessionCallbackStub) callback);
                    // Codes 3 and 2 must match what the service dispatches on. DEFAULT_FLAGS (0)
                    // makes the call wait for the reply.
                    this.remote.transact(3, data, reply, DEFAULT_FLAGS);
                    // Reads the exception header first and rethrows any error the service
                    // reported. The int result follows that header in the reply.
                    reply.readException();
                    // Any nonzero reply value means true, for example 1 becomes true and 0 becomes
                    // false.
                    result = reply.readInt() != 0;
                } finally {
                    // This runs even when transact or readException throws, so neither parcel may
                    // be used after this point.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The service must read the flags as a long right after the token, in the same
                    // order.
                    data.writeLong(flags);
                    this.remote.transact(2, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;
}
