// Stands in for androidx.navigation.ui.AppBarConfiguration (navigation-ui is not served): the top-level
// destinations and the drawer that the app bar opens from them, in the form MainActivity.kt builds it.
package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

class AppBarConfiguration(val topLevelDestinations: Set<Int>, val openableLayout: Openable?) {

    /** The graph's start destination is the one top-level destination. */
    constructor(navGraph: NavGraph, drawerLayout: Openable?) :
        this(setOf(navGraph.findStartDestination().id), drawerLayout)

    fun isTopLevelDestination(destination: NavDestination): Boolean = destination.id in topLevelDestinations
}
