package behavior;

import android.view.View;

import app.bottomsheet.DelegateTaskRunner;

/**
 * Stand-in for Material's BottomSheetBehavior.StateSettlingTracker (private): while settling it reposts
 * DelegateTaskRunner kind 0 on the sheet's next animation frame.
 */
public class SettleTask {
    public final Object behavior;
    public final View view;
    public boolean isPosted;
    public int targetState;

    public SettleTask(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettlingTo(int state) {
        targetState = state;
        if (!isPosted) {
            view.postOnAnimation(new DelegateTaskRunner(0, this));
            isPosted = true;
        }
    }
}
