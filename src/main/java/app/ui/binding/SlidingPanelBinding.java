/*
 * Abstract holder for the sliding-panel screen's views: an image, a scroll view, the sliding
 * panel, a list, a swipe-refresh wrapper and four text views. FragmentSlidingPanelBinding passes
 * them straight through its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class SlidingPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final ImageView imageView;

  public final ScrollView scrollView;

  public final SlidingUpPanelLayout slidingPanel;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView quaternaryText;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Assigns the nine views to fields in exactly the parameter order. A subclass that swaps two
   * same-typed arguments, such as two TextViews, would silently bind the wrong view.
   */
  public SlidingPanelBinding(View _root,
      ImageView imageView, ScrollView scrollView, SlidingUpPanelLayout slidingPanel,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
    super(_root);
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.slidingPanel = slidingPanel;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
  }
}
