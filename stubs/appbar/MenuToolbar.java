package appbar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuListener;

/**
 * Stand-in for androidx.appcompat.widget.Toolbar's private menu fields, under the names the code uses:
 * h0 = mMenuHostHelper (its providers), j0 = mOnMenuItemClickListener, y = mMenuView, p0 = mMenuBuilderCallback.
 */
public class MenuToolbar extends Toolbar {
    public final MenuHost h0 = new MenuHost();
    public Object j0;
    public ActionMenuBar y;
    public MenuListener p0;

    public MenuToolbar(Context context) {
        super(context);
        y = new ActionMenuBar(context);
    }

    /** androidx.core.view.MenuHostHelper's private provider list (mMenuProviders). */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProvider> handlers = new CopyOnWriteArrayList<>();
    }
}
