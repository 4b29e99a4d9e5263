/*
 * Abstract holder for a list item's image and three text views, filled only through the
 * constructor. ItemCardBinding supplies them from its own slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Keeps the views in argument order. A subclass must pass them in the order image, title,
   * subtitle, footer.
   */
  public ItemSummaryBinding(View _root,
      ImageView imageView, TextView titleView, TextView subtitleView, TextView footerView) {
    super(_root);
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
}
