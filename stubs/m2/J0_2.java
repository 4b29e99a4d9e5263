package m2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Xa;
import com.google.android.gms.internal.ads.im;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads settings singleton (not served here). a and e are locks, c means initialising,
 * d initialised, f the (local) client that runs the initialisation and tells its listeners.
 */
public final class J0_2 {
    private static final J0_2 INSTANCE = new J0_2();

    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Client f;

    private J0_2() {}

    public static J0_2 c() {
        return INSTANCE;
    }

    /** Creates the client on first use. */
    public void b(Context context) {
        if (f == null) {
            f = new Client(context.getApplicationContext());
        }
    }

    /** Runs the initialisation: no ad service is contacted; the registered listeners are told it is complete. */
    public void a() {
        f.initialize();
    }

    public static final class Client {
        public final Context context;
        private final List<im> listeners = new ArrayList<>();
        private Xa adapterCreator;

        Client(Context context) {
            this.context = context;
        }

        public void s0(im listener) throws RemoteException {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        public void k0(Xa creator) throws RemoteException {
            this.adapterCreator = creator;
        }

        void initialize() {
            List<im> toTell;
            synchronized (listeners) {
                toTell = new ArrayList<>(listeners);
            }
            for (im listener : toTell) {
                listener.a();
            }
        }
    }
}
