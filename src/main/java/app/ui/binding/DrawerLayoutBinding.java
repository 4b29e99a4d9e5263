/*
 * Abstract holder for the drawer layout's ad banner, drawer, navigation view and toolbar, which
 * subclasses supply through the constructor. The static inflate method creates an instance without
 * naming a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydevik.buzzline.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerLayoutBinding extends ViewDataBinding {
  /**
   * Fixed at 0 in the static block below.
   */
  public static final int DEFAULT_ID;

  public final AdView adView;

  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final Toolbar toolbar;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Stores each view argument in its final field as given, with no checks, after the base class
   * has taken the root.
   */
  public DrawerLayoutBinding(View _root,
      AdView adView, DrawerLayout drawerLayout, NavigationView navigationView, Toolbar toolbar) {
    super(_root);
    this.adView = adView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  /** Inflates activity_main and binds it through the app's mapper, which checks the layout tag. */
  public static DrawerLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the view. The
    // cast throws ClassCastException if the mapper returns a binding of another type.
    return (DrawerLayoutBinding) DataBindingUtil.mapper.getDataBinder(inflater.inflate(R.layout.activity_main, null, false), R.layout.activity_main);
  }
}
