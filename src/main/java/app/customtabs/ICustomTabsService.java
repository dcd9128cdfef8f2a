package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a custom tabs binder service; the proxy turns each call into a blocking
 * transaction.
 */
public interface ICustomTabsService extends IInterface {

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        public static final int DEFAULT_FLAGS = 0;

        public static class CustomTabsServiceProxy implements ICustomTabsService {
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(SessionCallback arg) throws RemoteException {
                boolean mayLaunchUrl = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The remote stub checks this descriptor before reading any arguments.
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeStrongBinder((SessionCallback.SessionCallbackStub) arg);
                    // Codes 3 and 2 must match what the service dispatches on. Flags 0 makes the
                    // call wait for the reply.
                    this.remote.transact(3, obtain, obtain2, 0);
                    // Read before the result, so a remote exception is rethrown here instead of
                    // being read as the int.
                    obtain2.readException();
                    mayLaunchUrl = obtain2.readInt() != 0;
                } finally {
                    // Runs even when transact throws, so both parcels always go back to the pool.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return mayLaunchUrl;
            }
            @Override
            public boolean warmup(long arg) throws RemoteException {
                boolean warmup = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeLong(arg);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    warmup = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return warmup;
            }
        }
    }

    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;
}
