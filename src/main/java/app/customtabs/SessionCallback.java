/*
 * Declares a callback interface whose abstract stub is itself an IBinder, so one object is both
 * the callback and its binder.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a custom tabs session hands to the service; its stub is the binder that
 * ICustomTabsService writes into the transaction.
 */
public interface SessionCallback extends IInterface {

    abstract class SessionCallbackStub extends Binder implements SessionCallback {

        @Override
        public IBinder asBinder() {
            // The same object crosses the transaction, and the test's fake service compares it by
            // identity.
            return this;
        }
    }
}
