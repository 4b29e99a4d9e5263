package app.actions;

import O5.i_2;

import X0.j;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.DrawerLayoutBinding;

import com.bumptech.glide.d_2;
import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.cydevik.buzzline.viewmodels.NewsItemViewModel;

import app.core.NewsFetcher;

import u0.y_2;

import w3.c_2;

public final class NavigationListener implements c_2, j {
   public final Object $bannerAdView;
   public final Object $binding;
   public final MainActivity activity;
   public final NewsItemViewModel viewModel;

   /**
    * a(...) casts these two fields back to y_2 and DrawerLayoutBinding, so it needs objects built
    * by this constructor.
    */
   public NavigationListener(MainActivity activity, NewsItemViewModel viewModel, y_2 bannerAdView, DrawerLayoutBinding binding) {
      this.activity = activity;
      this.viewModel = viewModel;
      this.$bannerAdView = bannerAdView;
      this.$binding = binding;
   }

   public NavigationListener(NewsItemViewModel viewModel, NewsFragment fragment, NewsFetcher newsFetcher, MainActivity activity) {
      this.viewModel = viewModel;
      this.$bannerAdView = fragment;
      this.$binding = newsFetcher;
      this.activity = activity;
   }

   @Override
   public boolean a(MenuItem item) {
      y_2 bannerAdView = (y_2) this.$bannerAdView;
      DrawerLayout drawerLayout = ((DrawerLayoutBinding) this.$binding).drawerLayout;
      int defaultValue = MainActivity.DEFAULT_INT;
      MainActivity mainActivity = this.activity;
      i_2.e(item, "menuItem");
      // Only these two item IDs open external links; every other item is treated as a news
      // section, whose title drives the view model.
      if (item.getItemId() == 2131231062) {
         try {
            // startActivity throws when no app handles the VIEW intent; the catch turns that into
            // a toast instead of a crash.
            Intent windowPlayStore = new Intent("android.intent.action.VIEW", Uri.parse("https://www.redbubble.com/people/example-publisher/works/00000000-merchandise"));
            mainActivity.startActivity(windowPlayStore);
         } catch (Exception e) {
            Toast.makeText(mainActivity, "There are no web clients installed.", 1).show();
            Log.e("error", "openWebLink", e);
         }
      } else if (item.getItemId() == 2131231064) {
         try {
            Intent windowPlayStore = new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example"));
            mainActivity.startActivity(windowPlayStore);
         } catch (Exception e) {
            Toast.makeText(mainActivity, "There are no web clients installed.", 1).show();
            Log.e("error", "openWebLink", e);
         }
      } else {
         CharSequence title = item.getTitle();
         mainActivity.setTitle(title);
         // A null title becomes the string "null" here, not an empty string.
         String itemTitle = String.valueOf(item.getTitle());
         this.viewModel.updateCurrentNewsItem(itemTitle);
         d_2.F(item, bannerAdView);
         boolean drawerOpen = false;
         // 8388611 is Gravity.START
         View drawerView = drawerLayout.d(8388611);
         if (drawerView != null) {
            drawerOpen = DrawerLayout.k(drawerView);
         }
         if (drawerOpen) {
            drawerLayout.c(false);
         }
      }

      // Returns true for every item, including the two link items.
      return true;
   }
}
