/*
 * Runs the native-ad path and the ad touch listener under Robolectric. The first test inflates the
 * drawer header layout and wraps it in a binding. It hands that binding to a NativeAdLoadedHandler
 * registered on an AdLoader, then drains the main looper so the load callback fills the header's
 * views. The second test sends one ACTION_DOWN event through AdTouchListener twice: once with the
 * recordPress client flag unset, and once with it set to true. The press is recorded only on the
 * second pass, while the view's click fires on both.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import ads.NativeAdLoadedHandler;
import app.ui.binding.ItemNativeAdBinding;

import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ClientFlags;
import com.google.android.gms.internal.ads.AdTouchListener;
import com.google.android.gms.internal.ads.AdTouchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void loadedNativeAdFillsDrawerHeader() {
        // The loader gets a fully set-up activity as its context, while the MainActivity below is
        // only built, so none of its lifecycle callbacks run before it is handed to the handler.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View header = LayoutInflater.from(host).inflate(R.layout.nav_header, null);
        ItemNativeAdBinding binding = new ItemNativeAdBinding(header);
        MainActivity owner = Robolectric.buildActivity(MainActivity.class).get();

        new AdLoader.Builder(host, "unit-1")
                .forNativeAd(new NativeAdLoadedHandler(owner, binding))
                .build()
                .loadAd(new AdRequest.Builder().build());
        // The load result is delivered through the main looper, so without idling it the
        // assertions would run before the handler has filled the binding.
        shadowOf(Looper.getMainLooper()).idle();

        // The headline carries the ad unit id given to the builder, so "unit-1" here must match
        // the id passed above.
        assertEquals("Test Ad (unit-1)", binding.headlineView.getText().toString());
        assertNotNull(binding.iconView.getDrawable());
        assertNotNull(binding.logoView.getDrawable());
        // assertSame requires the media view to hold the very media content object of the ad
        // attached to the native ad view.
        assertSame(binding.nativeAdView.getNativeAd().getMediaContent(), binding.mediaView.getMediaContent());
    }

    @Test
    public void touchRecordsPressOnlyWhenSettingOnAndClicks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the click lambda count calls, since a lambda may only capture
        // effectively final locals.
        int[] clicks = {0};
        View view = new View(host);
        view.setOnClickListener(v -> clicks[0]++);
        // A press at (1, 1) with zero down and event times and no meta state; the same event
        // object is reused for both listeners.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);

        AdTouchState off = new AdTouchState();
        new AdTouchListener(off).onTouch(view, down);
        assertNull(off.lastPress.event);
        assertTrue(off.clickMark.clicked);
        assertEquals(1, clicks[0]);

        // The flag lives in a process-wide settings instance, so the finally block switches it
        // back off; otherwise later tests in the same JVM would run with press recording on.
        settings.AdsSettings.instance.flags.set(ClientFlags.recordPress, Boolean.TRUE);
        try {
            AdTouchState on = new AdTouchState();
            new AdTouchListener(on).onTouch(view, down);
            // The listener keeps the event object itself, and the count reaching 2 shows the click
            // still fires when recording is on.
            assertSame(down, on.lastPress.event);
            assertEquals(2, clicks[0]);
        } finally {
            settings.AdsSettings.instance.flags.set(ClientFlags.recordPress, Boolean.FALSE);
        }
    }
}
