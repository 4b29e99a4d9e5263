package widget;

import android.content.Context;
import android.view.View;

/** Stand-in for an unidentified AppCompat/Material view whose posted runnable refreshes its drawable state. */
public class ViewStateHost extends View {
    public Runnable pendingRunnable;
    public int stateRefreshes;

    public ViewStateHost(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        stateRefreshes++;
    }
}
