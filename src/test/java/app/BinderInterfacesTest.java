/*
 * Tests the hand-written binder proxies in-process under Robolectric. A fake custom tabs service
 * decodes transactions by code and replies in the usual AIDL layout. A written exception must come
 * back out of the proxy as a thrown exception. The media session stub's asInterface is checked for
 * null, for a local binder and for a remote binder.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.customtabs.ICustomTabsService;
import app.customtabs.SessionCallback;
import app.mediasession.IMediaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderInterfacesTest {

    /**
     * The interface token the fake service enforces, so a proxy that writes any other token fails
     * at once.
     */
    static final String TABS = "android.support.customtabs.ICustomTabsService";

    /** The service's part: warmup answers true for flags 7, newSession true for its known callback. */
    static class TabsService extends Binder {
        IBinder known;
        boolean refuse;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TABS);
            if (refuse) {
                // A written exception makes the proxy's readException rethrow it, which the
                // refusal case expects as SecurityException.
                reply.writeException(new SecurityException("refused"));
                return true;
            }
            // Code 2 reads a long and answers whether it is 7, so warmup(7) gives true and
            // warmup(1) false; code 3 reads a strong binder and compares it with known by
            // identity; any other code answers false.
            boolean answer = code == 2 ? data.readLong() == 7 : code == 3 && data.readStrongBinder() == known;
            // Matches the layout the proxy reads back: a no-exception header, then an int where 1
            // means true.
            reply.writeNoException();
            reply.writeInt(answer ? 1 : 0);
            return true;
        }
    }

    @Test
    public void customTabsProxyTransactsAndRethrows() throws Exception {
        TabsService service = new TabsService();
        // An empty anonymous subclass is enough, because the stub is its own binder.
        SessionCallback.SessionCallbackStub callback = new SessionCallback.SessionCallbackStub() { };
        service.known = callback;
        ICustomTabsService proxy = new ICustomTabsService.CustomTabsServiceStub.CustomTabsServiceProxy(service);

        assertTrue(proxy.warmup(7));
        assertFalse(proxy.warmup(1));
        assertTrue(proxy.newSession(callback));
        assertFalse(proxy.newSession(new SessionCallback.SessionCallbackStub() { }));

        service.refuse = true;
        assertThrows(SecurityException.class, () -> proxy.warmup(7));
    }

    @Test
    public void mediaSessionAsInterfaceGivesLocalOrProxy() {
        assertNull(IMediaSession.MediaSessionStub.asInterface(null));

        IMediaSession.MediaSessionStub local = new IMediaSession.MediaSessionStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // Attaching the interface under the media session descriptor is what lets asInterface
        // return the local object instead of a proxy.
        local.attachInterface(local, "android.support.v4.media.session.IMediaSession");
        assertSame(local, IMediaSession.MediaSessionStub.asInterface(local));

        // A bare Binder has no attached interface, so asInterface has to wrap it in a proxy.
        Binder remote = new Binder();
        IMediaSession proxy = IMediaSession.MediaSessionStub.asInterface(remote);
        assertTrue(proxy instanceof IMediaSession.MediaSessionStub.MediaSessionProxy);
        assertEquals(remote, proxy.asBinder());
    }
}
