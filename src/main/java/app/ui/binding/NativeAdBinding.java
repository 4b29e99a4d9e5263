/*
 * Abstract holder for a native ad's headline, media, icon, logo and ad container views, set once
 * in the constructor. The static bind method obtains an instance from a view that has already been
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydevik.buzzline.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
  /**
   * Always 0, assigned in the static block.
   */
  public static final int DEFAULT_ID;

  public final TextView headlineView;

  public final MediaView mediaView;

  public final ImageView iconView;

  public final ImageView logoView;

  public final NativeAdView nativeAdView;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Stores each argument unchanged. ItemNativeAdBinding passes them from array slots 5, 3, 4, 1
   * and 2 in that order.
   */
  public NativeAdBinding(View _root,
      TextView headlineView, MediaView mediaView, ImageView iconView, ImageView logoView,
      NativeAdView nativeAdView) {
    super(_root);
    this.headlineView = headlineView;
    this.mediaView = mediaView;
    this.iconView = iconView;
    this.logoView = logoView;
    this.nativeAdView = nativeAdView;
  }

  /** Binds an inflated nav_header through the app's mapper, which checks the layout tag. */
  public static NativeAdBinding bind(View view) {
    // Performs no inflation; the caller passes an existing view. A binding of another type from
    // the mapper makes the cast throw ClassCastException.
    return (NativeAdBinding) DataBindingUtil.mapper.getDataBinder(view, R.layout.nav_header);
  }
}
