package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup's private sub-menu hover handler and open popups. */
public class PopupHost {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object> popups = new ArrayList<>();
}
