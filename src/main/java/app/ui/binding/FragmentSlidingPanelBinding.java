/*
 * Holds the sliding-panel fragment's nine views, which the constructor receives already resolved
 * and passes unchanged to SlidingPanelBinding. VIEW_ID_MAP assigns eight view ids to slots 1 to 8,
 * but no code in this class reads it. Pending-binding state works as in the other bindings:
 * executeBindings zeroes dirtyFlags, and hasPendingBindings tests it for non-zero.
 */
package app.ui.binding;

import com.cydevik.buzzline.R;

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
   * Has no initializer, so it starts at 0 and hasPendingBindings returns false right after
   * construction. The other bindings start at -1.
   */
  public long dirtyFlags;

  static {
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.swipe_refresh, 1);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.txt_anim, 2);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.txt_panel_hint, 3);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.recycler_view, 4);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.panel_scroll, 5);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.panel_image, 6);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.txt_panel_title, 7);
    FragmentSlidingPanelBinding.VIEW_ID_MAP.put(R.id.txt_panel_content, 8);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Lock on this so the reset does not interleave with a concurrent hasPendingBindings read.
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
   * Unlike the other concrete bindings, this does not tag the root view, set dirtyFlags or call
   * invalidateAll.
   */
  public FragmentSlidingPanelBinding(View rootView,
      ImageView imageView, ScrollView scrollView, SlidingUpPanelLayout slidingPanel,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
    super(rootView, imageView, scrollView, slidingPanel, recyclerView, swipeRefresh, primaryText,
        secondaryText, tertiaryText, quaternaryText);
  }
}
