/*
 * Binds a native-ad list item. The constructor collects six slots via VIEW_ID_MAP, passes five of
 * them to NativeAdBinding, clears the tag on the root RelativeLayout in slot 0 and registers
 * itself on the root. Dirty state follows the same cycle as the other bindings: it is set to 1 at
 * construction, cleared by executeBindings and tested by hasPendingBindings.
 */
package app.ui.binding;

import com.cydevik.buzzline.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ItemNativeAdBinding extends NativeAdBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  /**
   * Begins at -1 and becomes 1 in the private constructor before invalidateAll runs.
   */
  public long dirtyFlags = -1L;

  public ItemNativeAdBinding(View rootView) {
    this(rootView, mapViews(rootView));
  }

  private ItemNativeAdBinding(View rootView, Object[] views) {
    // The argument order differs from the slot numbering: headline is slot 5, media slot 3, icon
    // slot 4, logo slot 1 and the NativeAdView slot 2.
    super(rootView, (TextView) views[5], (MediaView) views[3], (ImageView) views[4], (ImageView) views[1],
        (NativeAdView) views[2]);
    ((RelativeLayout) views[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 1;
    }
    invalidateAll();
  }

  private static Object[] mapViews(View rootView) {
    SparseIntArray idMap = VIEW_ID_MAP;
    // Six slots: slot 0 for the root plus slots 1 to 5 for the ids registered below.
    Object[] views = new Object[6];
    ViewDataBinding.mapBindings(rootView, views, idMap, true);
    return views;
  }

  static {
    ItemNativeAdBinding.VIEW_ID_MAP.put(R.id.ad_logo, 1);
    ItemNativeAdBinding.VIEW_ID_MAP.put(R.id.native_ad_view, 2);
    ItemNativeAdBinding.VIEW_ID_MAP.put(R.id.ad_media, 3);
    ItemNativeAdBinding.VIEW_ID_MAP.put(R.id.ad_icon, 4);
    ItemNativeAdBinding.VIEW_ID_MAP.put(R.id.ad_headline, 5);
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
      // True from construction until executeBindings zeroes the flags.
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
