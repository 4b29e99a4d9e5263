package adoverlay;

import android.app.Activity;

/** Stand-in for the Mobile Ads overlay's delayed finish (not served here): the activity and whether finish is pending. */
public class FinishableTask {
    public final Activity activity;
    public boolean finishPending;

    public FinishableTask(Activity activity) {
        this.activity = activity;
    }
}
