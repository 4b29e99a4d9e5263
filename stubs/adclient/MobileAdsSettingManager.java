package adclient;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.InitializationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads settings singleton (not served here): lock and settingManagerLock are locks, client
 * the (local) client that runs the initialisation and tells its listeners.
 */
public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object settingManagerLock = new Object();
    public Client client;

    private MobileAdsSettingManager() {}

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /** Creates the client on first use. */
    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client(context.getApplicationContext());
        }
    }

    /** Runs the initialisation: no ad service is contacted; the registered listeners are told it is complete. */
    public void initialize() {
        client.initialize();
    }

    public static final class Client {
        public final Context context;
        private final List<InitializationListener> listeners = new ArrayList<>();
        private AdapterCreator adapterCreator;

        Client(Context context) {
            this.context = context;
        }

        public void addInitializationListener(InitializationListener listener) throws RemoteException {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
            this.adapterCreator = creator;
        }

        void initialize() {
            List<InitializationListener> toTell;
            synchronized (listeners) {
                toTell = new ArrayList<>(listeners);
            }
            for (InitializationListener listener : toTell) {
                listener.onInitializationComplete();
            }
        }
    }
}
