package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for CascadingMenuPopup.CascadingMenuInfo (private): the menu one open popup shows. */
public class PopupInfo {
    public final MenuBuilder menu;

    public PopupInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
