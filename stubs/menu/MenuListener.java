package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for the appcompat menu callbacks that R8 merged (MenuItemHoverListener: hover enter/exit;
 * MenuBuilder.Callback: item selected, mode change); no public equivalent.
 */
public interface MenuListener {
    void cancelPending(MenuBuilder menu, MenuItem item);

    void postPending(MenuBuilder menu, MenuItem item);

    boolean dispatchMenuItem(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu);
}
