package adclient;

/** Stand-in for the Mobile Ads client flag store under a third name: the same store as settings.AdsSettings. */
public final class ClientSettings {
    public static final settings.AdsSettings instance = settings.AdsSettings.instance;

    private ClientSettings() {}
}
