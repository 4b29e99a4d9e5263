/*
 * Binds the drawer activity's view tree to the five views it needs. The public constructor first
 * collects the tagged views into a five-slot array using VIEW_ID_MAP. It then casts each slot to
 * the matching field in DrawerLayoutBinding and registers itself as the root view's binding. It
 * starts out dirty, executeBindings only clears the dirty state, and hasPendingBindings reports
 * whether that state is non-zero.
 */
package app.ui.binding;

import com.cydevik.buzzline.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityDrawerBinding extends DrawerLayoutBinding {
  /**
   * Maps view ids to array slots 1 to 4. Slot 0 has no entry here, yet the constructor reads slot
   * 0 as the DrawerLayout.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  /**
   * Starts with every bit set (-1), and the private constructor narrows it to 1 before
   * invalidating.
   */
  public long dirtyFlags = -1L;

  public ActivityDrawerBinding(View rootView) {
    this(rootView, mapViews(rootView));
  }

  private ActivityDrawerBinding(View rootView, Object[] views) {
    // Slot order is not field order: the AdView is slot 2, the DrawerLayout is slot 0, the
    // NavigationView is slot 4 and the Toolbar is slot 1.
    super(rootView, (AdView) views[2], (DrawerLayout) views[0], (NavigationView) views[4], (Toolbar) views[1]);
    this.drawerLayout.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 1;
    }
    // Runs after dirtyFlags is set to 1, so hasPendingBindings stays true until executeBindings
    // resets it to 0.
    invalidateAll();
  }

  private static Object[] mapViews(View rootView) {
    SparseIntArray idMap = VIEW_ID_MAP;
    Object[] views = new Object[5];
    ViewDataBinding.mapBindings(rootView, views, idMap, true);
    // Fails early if the fragment container slot holds another view type
    FragmentContainerView fragmentContainer = (FragmentContainerView) views[3];
    return views;
  }

  static {
    ActivityDrawerBinding.VIEW_ID_MAP.put(R.id.toolbar, 1);
    ActivityDrawerBinding.VIEW_ID_MAP.put(R.id.adView, 2);
    ActivityDrawerBinding.VIEW_ID_MAP.put(R.id.nav_host_fragment, 3);
    ActivityDrawerBinding.VIEW_ID_MAP.put(R.id.nav_view, 4);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // After construction, dirtyFlags is 1 and this returns true; after executeBindings, it is 0
      // and this returns false.
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
