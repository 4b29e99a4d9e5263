package compat;

import android.text.Html;
import android.text.Spanned;

/** Html.fromHtml in legacy mode (API 24+), for the snackbar's bold action label. */
public final class LegacyHtml {
    private LegacyHtml() {
    }

    public static Spanned dismissLabel() {
        return Html.fromHtml("<b>Dismiss</b>", Html.FROM_HTML_MODE_LEGACY);
    }
}
