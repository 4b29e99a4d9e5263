package adutil;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Mobile Ads event ping (not served here): keeps each ping (action and parameters) instead of sending it. */
public final class AdPings {
    public static final List<String> pings = Collections.synchronizedList(new ArrayList<>());

    private AdPings() {}

    @SafeVarargs
    public static void send(Context context, String action, Pair<String, String>... params) {
        StringBuilder sb = new StringBuilder(action);
        for (Pair<String, String> p : params) {
            sb.append(sb.length() == action.length() ? '?' : '&').append(p.first).append('=').append(p.second);
        }
        pings.add(sb.toString());
    }
}
