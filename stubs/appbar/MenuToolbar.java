package appbar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuListener;

/**
 * Stand-in for androidx.appcompat.widget.Toolbar's private menu fields (mMenuHostHelper with its providers,
 * mOnMenuItemClickListener, mMenuView, mMenuBuilderCallback).
 */
public class MenuToolbar extends Toolbar {
    public final MenuHost menuHostHelper = new MenuHost();
    public Object onMenuItemClickListener;
    public ActionMenuBar menuView;
    public MenuListener menuBuilderCallback;

    public MenuToolbar(Context context) {
        super(context);
        menuView = new ActionMenuBar(context);
    }

    /** androidx.core.view.MenuHostHelper's private provider list (mMenuProviders). */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    }
}
