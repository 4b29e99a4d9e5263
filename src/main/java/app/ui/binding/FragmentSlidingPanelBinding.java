package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentSlidingPanelBinding extends SlidingPanelBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  /**
   * There is no initializer and the constructor leaves it alone, so it starts at 0.
   * hasPendingBindings therefore returns false until something sets it, unlike the other bindings
   * here, which start at 1.
   */
  public long dirtyFlags;

  static {
    // Maps view ids to slots 1 to 8, with one id per slot.
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231209, 1);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231263, 2);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231264, 3);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231134, 4);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231079, 5);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131230973, 6);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231266, 7);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(2131231265, 8);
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
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Receives its views directly and passes them on in the same order, with no slot lookup or cast.
   */
  public FragmentSlidingPanelBinding(View rootView,
      ImageView imageView, ScrollView scrollView, SlidingUpPanelLayout slidingPanel,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
    super(rootView, imageView, scrollView, slidingPanel, recyclerView, swipeRefresh, primaryText,
        secondaryText, tertiaryText, quaternaryText);
  }
}
