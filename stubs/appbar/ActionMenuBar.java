package appbar;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;

import menu.MenuListener;

/**
 * Stand-in for androidx.appcompat.widget.ActionMenuView's private fields, under the names the code uses:
 * b0 = mOnMenuItemClickListener, T = mMenuBuilderCallback, R = mPresenter.
 */
public class ActionMenuBar extends ActionMenuView {
    public Object b0;
    public MenuListener T;
    public OverflowPresenter R;

    public ActionMenuBar(Context context) {
        super(context);
    }
}
