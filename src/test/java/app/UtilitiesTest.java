/*
 * Robolectric tests that pin small fixed mappings and values: priority codes in both directions,
 * the counter action codes and entries, a bottom sheet state carried through a Parcel, and the
 * retry policy built by NewsFetcher.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import app.bottomsheet.BottomSheetSavedState;
import app.config.AdConfig;
import app.core.NewsFetcher;
import app.priority.PriorityMapping;

import com.cydevik.buzzline.enums.LambdaCounterAction;
import com.google.android.datatransport.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Test
    public void priorityCodesMapBothWays() {
        Priority[] priorities = {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST};
        for (int code = 0; code < 3; code++) {
            // Codes 0, 1 and 2 must map to DEFAULT, VERY_LOW and HIGHEST in that order, and back
            // to the same constants.
            assertEquals(code, PriorityMapping.toValue(priorities[code]));
            assertSame(priorities[code], PriorityMapping.fromValue(code));
        }
    }

    @Test
    public void unknownPriorityValuesThrow() {
        // The exact messages are checked, not only the exception types.
        try {
            PriorityMapping.fromValue(7);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown Priority for value 7", e.getMessage());
        }
        try {
            PriorityMapping.toValue(null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("PriorityMapping is missing known Priority value null", e.getMessage());
        }
    }

    @Test
    public void counterActionsHaveFixedCodesAndEntries() {
        // The codes are fixed, and getEntries must list exactly these two actions in this order.
        assertEquals(17, LambdaCounterAction.GET.getCode());
        assertEquals(23, LambdaCounterAction.INCREMENT.getCode());
        assertEquals(List.of(LambdaCounterAction.GET, LambdaCounterAction.INCREMENT), LambdaCounterAction.getEntries());
    }

    @Test
    public void bottomSheetStateSurvivesAParcel() {
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        behavior.setPeekHeight(120);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setFitToContents(false);
        // Each field is moved off its default, so a field lost in the parcel round trip would fail
        // an assertion.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetSavedState saved = new BottomSheetSavedState(behavior);

        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The read position must return to the start before the creator reads back what was
        // written.
        parcel.setDataPosition(0);
        BottomSheetSavedState read = BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, read.state);
        assertEquals(120, read.peekHeight);
        assertTrue(read.hideable);
        assertTrue(read.skipCollapsed);
        assertFalse(read.fitToContents);
    }

    @Test
    public void settingsExpireOneHourAfterTheProvidersTime() throws Exception {
        // The supplier gives the current time: 1,000 ms plus one hour (3,600,000 ms) gives
        // 3,601,000.
        AdConfig config = NewsFetcher.createRetryPolicy(() -> 1_000L);
        assertEquals(3_601_000L, config.durationMillis);
        assertEquals(8, config.sessionLimits.maxCustomExceptionEvents);
        assertEquals(11, config.sessionLimits.maxCompleteSessionsCount);
        assertTrue(config.featureFlags.collectReports);
        assertFalse(config.featureFlags.collectAnrs);
        assertFalse(config.featureFlags.collectBuildIds);
        assertEquals(10.0, config.scale, 0.0);
        assertEquals(1.2, config.ratio, 0.0);
        assertEquals(60, config.count);

        // Parsing an empty JSON object falls back to the same hour: 5,000 + 3,600,000 = 3,605,000.
        AdConfig parsed = new NewsFetcher(0).parse(() -> 5_000L, new JSONObject());
        assertEquals(3_605_000L, parsed.durationMillis);
    }
}
