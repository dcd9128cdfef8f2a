/*
 * Turns an IBinder into an IMediaSession. A binder whose local interface for the media-session
 * descriptor is already an IMediaSession is returned as is. Any other non-null binder is wrapped
 * in a proxy that only exposes asBinder. A null binder gives null.
 */
package app.mediasession;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMediaSession extends IInterface {

    abstract class MediaSessionStub extends Binder implements IMediaSession {

        public static IMediaSession asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a binder in this process this returns the object itself. For a binder in another
            // process it gives null, which leads to the proxy.
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            if (iInterface == null || !(iInterface instanceof IMediaSession)) {
                return new MediaSessionProxy(binder);
            }
            return (IMediaSession) iInterface;
        }

        public static class MediaSessionProxy implements IMediaSession {
            public IBinder remote;

            public MediaSessionProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
