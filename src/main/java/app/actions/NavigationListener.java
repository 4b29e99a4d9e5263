/*
 * Handles two UI events for the news screen: drawer menu selections and pull-to-refresh. Each
 * constructor stores different types in the two Object fields, and each callback casts them back
 * to its own pair. The drawer callback opens one of two external pages in a browser, or shows an
 * in-app section and records its title in the view model. The refresh callback reads the current
 * section from that view model and starts a refresh bound to the fragment's lifecycle.
 */
package app.actions;

import com.cydevik.buzzline.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.DrawerLayoutBinding;

import androidx.navigation.ui.NavigationUI;
import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.cydevik.buzzline.viewmodels.NewsItemViewModel;

import app.core.NewsFetcher;
import app.access.NewsRefresherLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {
   /**
    * Holds a NavController when built by the drawer constructor and a NewsFragment when built by
    * the swipe constructor.
    */
   public final Object navControllerOrFragment;
   /**
    * Holds a DrawerLayoutBinding for the drawer form and a NewsFetcher for the swipe form.
    */
   public final Object bindingOrFetcher;
   public final MainActivity activity;
   public final NewsItemViewModel viewModel;

   /**
    * onNavigationItemSelected(...) casts these two fields back to NavController and DrawerLayoutBinding, so it needs objects built
    * by this constructor.
    */
   public NavigationListener(MainActivity activity, NewsItemViewModel viewModel, NavController navController, DrawerLayoutBinding binding) {
      this.activity = activity;
      this.viewModel = viewModel;
      this.navControllerOrFragment = navController;
      this.bindingOrFetcher = binding;
   }

   /**
    * onRefresh casts the fields back to NewsFragment and NewsFetcher, so an instance built here
    * throws ClassCastException if used as a drawer listener.
    */
   public NavigationListener(NewsItemViewModel viewModel, NewsFragment fragment, NewsFetcher newsFetcher, MainActivity activity) {
      this.viewModel = viewModel;
      this.navControllerOrFragment = fragment;
      this.bindingOrFetcher = newsFetcher;
      this.activity = activity;
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      NavController navController = (NavController) this.navControllerOrFragment;
      DrawerLayout drawerLayout = ((DrawerLayoutBinding) this.bindingOrFetcher).drawerLayout;
      int defaultValue = MainActivity.DEFAULT_INT;
      MainActivity mainActivity = this.activity;
      Intrinsics.checkNotNullParameter(item, "menuItem");
      // Only these two item ids leave the app. Every other item is handled as an in-app
      // destination.
      if (item.getItemId() == R.id.nav_merchandise) {
         try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.redbubble.com/people/example-publisher/works/00000000-merchandise"));
            mainActivity.startActivity(browserIntent);
         } catch (Exception e) {
            Toast.makeText(mainActivity, "There are no web clients installed.", Toast.LENGTH_LONG).show();
            Log.e("error", "openWebLink", e);
         }
      } else if (item.getItemId() == R.id.nav_publisher) {
         try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example"));
            mainActivity.startActivity(browserIntent);
         } catch (Exception e) {
            Toast.makeText(mainActivity, "There are no web clients installed.", Toast.LENGTH_LONG).show();
            Log.e("error", "openWebLink", e);
         }
      } else {
         // The item title becomes the activity title and is passed to the view model as the
         // current news item.
         CharSequence title = item.getTitle();
         mainActivity.setTitle(title);
         String itemTitle = String.valueOf(item.getTitle());
         this.viewModel.updateCurrentNewsItem(itemTitle);
         // Navigates to the destination whose id matches the menu item id in the given
         // NavController.
         NavigationUI.onNavDestinationSelected(item, navController);
         boolean drawerOpen = false;
         View drawerView = ((DrawerLayoutBinding) this.bindingOrFetcher).navigationView;
         // The drawer is closed only if its navigation view exists and is open at the moment.
         if (drawerView != null) {
            drawerOpen = drawerLayout.isDrawerOpen(drawerView);
         }
         if (drawerOpen) {
            drawerLayout.closeDrawers();
         }
      }

      // Returning true marks the item as handled for every id, including the external links.
      return true;
   }

   /**
    * The swipe of the second form: refreshes the current section with the swipe layout, whose spinner
    * newsRefresher stops.
    */
   @Override
   public void onRefresh() {
      NewsFragment fragment = (NewsFragment) this.navControllerOrFragment;
      String category = this.viewModel.getNewsItemLiveData().getValue();
      SwipeRefreshLayout swipeLayout = fragment.binding.swipeRefresh;
      // With no section chosen yet, no refresher runs that could stop the spinner, so it is
      // switched off here.
      if (category == null) {
         swipeLayout.setRefreshing(false);
         return;
      }
      // Launching in the fragment's lifecycle scope cancels the refresh when the fragment is
      // destroyed.
      NewsRefresherLauncher.launchNewsRefresher(this.activity, swipeLayout, category, (NewsFetcher) this.bindingOrFetcher,
            LifecycleOwnerKt.getLifecycleScope(fragment));
   }
}
