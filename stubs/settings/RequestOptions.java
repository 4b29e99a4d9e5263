package settings;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Mobile Ads ad-request builder internals (not served here): test devices and network extras. */
public class RequestOptions {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle extras = new Bundle();
}
