package adclient;

/** Stand-in for the Mobile Ads background initialisation task (not served here): runs the manager's initialisation. */
public final class InitializationTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final int kind;

    public InitializationTask(MobileAdsSettingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (manager.settingManagerLock) {
            manager.initialize();
        }
    }
}
