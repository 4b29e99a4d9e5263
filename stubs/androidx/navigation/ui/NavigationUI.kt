// Stands in for androidx.navigation.ui.NavigationUI and its Kotlin extensions (navigation-ui is not served): only
// what MainActivity.kt and NavigationListener call.
@file:JvmName("NavigationUiKt")
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationView

object NavigationUI {

    /**
     * Navigates to the destination whose id is the item's id, single top and above the start destination.
     * Returns false when the graph has no such destination.
     */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, false, true).build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.id == item.itemId
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}

// The drawer icon (progress 0) on a top-level destination with a drawer, else the up arrow (progress 1).
private fun navigationIcon(context: android.content.Context, configuration: AppBarConfiguration, destination: NavDestination) =
    DrawerArrowDrawable(context).apply {
        progress = if (configuration.isTopLevelDestination(destination) && configuration.openableLayout != null) 0f else 1f
    }

/** Keeps the action bar's title and home button in step with the current destination. */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val actionBar = supportActionBar ?: return@addOnDestinationChangedListener
        destination.label?.let { actionBar.title = it }
        val showHome = !configuration.isTopLevelDestination(destination) || configuration.openableLayout != null
        actionBar.setDisplayHomeAsUpEnabled(showHome)
        if (showHome) actionBar.setHomeAsUpIndicator(navigationIcon(this, configuration, destination))
    }
}

/** Items navigate to their destination and close the drawer; the item of the current destination is checked. */
fun NavigationView.setupWithNavController(navController: NavController) {
    setNavigationItemSelectedListener { item ->
        val handled = NavigationUI.onNavDestinationSelected(item, navController)
        if (handled) (parent as? androidx.customview.widget.Openable)?.close()
        handled
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        menu.findItem(destination.id)?.let { it.isChecked = true }
    }
}

/** Keeps the toolbar's title and navigation icon in step; the icon opens the drawer or navigates up. */
fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        destination.label?.let { title = it }
        navigationIcon = navigationIcon(context, configuration, destination)
    }
    setNavigationOnClickListener {
        val destination = navController.currentDestination
        val drawer = configuration.openableLayout
        if (destination != null && drawer != null && configuration.isTopLevelDestination(destination)) drawer.open()
        else navController.navigateUp()
    }
}
