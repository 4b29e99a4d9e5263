package com.bumptech.glide;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Mobile Ads event ping that R8 merged into this Glide-named class (not served here): keeps each
 * ping (action and parameters) instead of sending it.
 */
public final class c_2 {
    public static final List<String> pings = Collections.synchronizedList(new ArrayList<>());

    private c_2() {}

    @SafeVarargs
    public static void I(Context context, String action, Pair<String, String>... params) {
        StringBuilder sb = new StringBuilder(action);
        for (Pair<String, String> p : params) {
            sb.append(sb.length() == action.length() ? '?' : '&').append(p.first).append('=').append(p.second);
        }
        pings.add(sb.toString());
    }
}
