// Stands in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served): the base of the
// app's generated bindings, with only the members they call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Walks the tree under root: the root goes to slot 0 when isRoot is set, and every view whose id
     * viewsWithIds maps to N goes to slot N (the first one found keeps the slot).
     */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (isRoot && bindings[0] == null) {
            bindings[0] = root;
        } else if (!isRoot) {
            int id = root.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = root;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    public void invalidateAll() {
        requestRebind();
    }

    /** Runs the pending bindings at once (the real runtime waits for the next frame). */
    public void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
