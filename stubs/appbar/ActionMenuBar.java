package appbar;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;

import menu.MenuListener;

/**
 * Stand-in for androidx.appcompat.widget.ActionMenuView's private fields (mOnMenuItemClickListener,
 * mMenuBuilderCallback, mPresenter).
 */
public class ActionMenuBar extends ActionMenuView {
    /**
     * ActionMenuView's setOnMenuItemClickListener never updates this separate field.
     */
    public Object onMenuItemClickListener;
    public MenuListener menuBuilderCallback;
    public OverflowPresenter presenter;

    public ActionMenuBar(Context context) {
        super(context);
    }
}
