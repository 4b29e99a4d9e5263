package appbar;

import android.view.Window;

/** Stand-in for androidx.appcompat.app.ToolbarActionBar's private window callback (mWindowCallback). */
public class ToolbarHost {
    public final Window.Callback windowCallback;

    public ToolbarHost(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
