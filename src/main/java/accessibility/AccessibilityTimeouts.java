package accessibility;

import android.view.accessibility.AccessibilityManager;

/**
 * The timeout accessibility recommends (API 29+) for a snackbar of the default length
 * (Snackbar.LENGTH_LONG, 0), as Snackbar.getDuration asks for it.
 */
public final class AccessibilityTimeouts {
    private AccessibilityTimeouts() {
    }

    public static int recommendedTimeout(AccessibilityManager accessibilityManager, int uiContentFlags) {
        return accessibilityManager.getRecommendedTimeoutMillis(0, uiContentFlags);
    }
}
