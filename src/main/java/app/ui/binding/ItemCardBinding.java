/*
 * Binds a card list item. The constructor maps the card's views into a five-slot array, hands four
 * of them to ItemSummaryBinding, clears the root card's tag and registers itself on the root.
 * Dirty-state handling is the same as in the other bindings: it starts dirty, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package app.ui.binding;

import com.cydevik.buzzline.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public final class ItemCardBinding extends ItemSummaryBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long dirtyFlags = -1L;

  public ItemCardBinding(View rootView) {
    this(rootView, mapViews(rootView));
  }

  private ItemCardBinding(View rootView, Object[] views) {
    // Slots map to fields by position, not by name. For example, txt_item_date in slot 4 becomes
    // titleView, txt_item_title in slot 2 becomes subtitleView, and txt_item_views in slot 3
    // becomes footerView.
    super(rootView, (ImageView) views[1], (TextView) views[4], (TextView) views[2], (TextView) views[3]);
    ((CardView) views[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 1;
    }
    invalidateAll();
  }

  private static Object[] mapViews(View rootView) {
    SparseIntArray idMap = VIEW_ID_MAP;
    // Five slots: slot 0 plus one each for the four ids, which use slots 1 to 4.
    Object[] views = new Object[5];
    ViewDataBinding.mapBindings(rootView, views, idMap, true);
    return views;
  }

  static {
    ItemCardBinding.VIEW_ID_MAP.put(R.id.item_image, 1);
    ItemCardBinding.VIEW_ID_MAP.put(R.id.txt_item_title, 2);
    ItemCardBinding.VIEW_ID_MAP.put(R.id.txt_item_views, 3);
    ItemCardBinding.VIEW_ID_MAP.put(R.id.txt_item_date, 4);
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
      // Returns true from construction (dirtyFlags is 1) until executeBindings sets it to 0.
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
