/*
 * Sets up the app's single activity: a drawer and toolbar shell driven by the navigation graph, a
 * shared NewsItemViewModel handed to the drawer's item listener, and banner plus native ads.
 * Background work runs as coroutines on the IO dispatcher tied to lifecycleScope: ad setup once in
 * onCreate, and on every onResume the handling of the current intent and an access update. The
 * public progressDialog field can be set from outside, and dismissProgressDialog or
 * onNewsAvailable close it. onCreate also asks for the notification permission and fetches the
 * messaging token.
 */
package com.cydevik.buzzline

import app.access.AppAccessUpdater

import app.actions.AdsInitializer
import app.actions.NavigationListener
import app.actions.NotificationClickHandler

import ads.NativeAdLoadedHandler

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import app.ui.binding.DrawerLayoutBinding
import app.ui.binding.NativeAdBinding

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.cydevik.buzzline.viewmodels.NewsItemViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var mAppBarConfiguration: AppBarConfiguration
    @JvmField var progressDialog: AlertDialog? = null
    lateinit var parentLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen must be installed before super.onCreate, or the splash theme is not
        // swapped for the app theme correctly.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        val binding = DrawerLayoutBinding.inflate(layoutInflater)
        val toolbar = binding.toolbar
        val drawerLayout = binding.drawerLayout
        val navView = binding.navigationView

        setContentView(binding.root)

        // parentLayout is lateinit, so reading it before onCreate reaches this line throws.
        parentLayout = drawerLayout

        setSupportActionBar(toolbar)

        // The lookup only works after setContentView has inflated the layout; a fragment of
        // another type here throws ClassCastException.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // With the graph and drawer, the start destination counts as top level: the toolbar shows
        // the drawer icon there and an Up arrow on other screens.
        mAppBarConfiguration = AppBarConfiguration(navController.graph, drawerLayout)
        setupActionBarWithNavController(navController, mAppBarConfiguration)

        navView.setupWithNavController(navController)

        toolbar.setupWithNavController(navController, mAppBarConfiguration)

        // Scoped to the activity, so the same view model survives configuration changes and is
        // shared with NavigationListener.
        val viewModel = ViewModelProvider(this)[NewsItemViewModel::class.java]

        // This replaces the item listener that setupWithNavController installed just above, so
        // drawer taps go to NavigationListener instead; the order of these two calls matters.
        navView.setNavigationItemSelectedListener(NavigationListener(this, viewModel, navController, binding))

        // When nothing in the drawer is checked, Home is checked and its title goes to both the
        // view model and the window title so they agree.
        if (navView.checkedItem == null) {
            val defaultTitleRes = R.string.menu_home
            val defaultTitle = getString(defaultTitleRes)
            navView.setCheckedItem(R.id.nav_home)
            viewModel.updateCurrentNewsItem(defaultTitle)
            setTitle(defaultTitle)
        }


        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope
            .launch(
                Dispatchers.IO,
                block = AdsInitializer(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )


        // The native ad is shown in the navigation drawer header
        val adsContainer = navView.getHeaderView(0)
        // bind throws if the header layout lacks the views NativeAdBinding requires.
        val adView = NativeAdBinding.bind(adsContainer)

        // Banner ad in the main layout
        val bannerRequest = AdRequest.Builder().build()
        binding.adView.loadAd(bannerRequest)

        val builder =
            AdLoader.Builder(
                this,
                "ca-app-pub-0000000000000000/0000000000",
            )

        // The handler receives the loaded native ad together with the header binding it fills.
        builder.forNativeAd(NativeAdLoadedHandler(this, adView))

        val adLoader = builder.build()

        val request =
            AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build()

        adLoader.loadAd(request)


        // Ask for the notification permission on Android 13 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // 423 is the request code the system hands back with the permission result.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 423)
            }
        }

        // The token is fetched asynchronously; the listener runs on the main thread, so showing a
        // Toast from it is allowed.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM token failed", task.exception)
                        // On failure only a warning is logged and nothing is shown.
                        return@OnCompleteListener
                    }
                    val token = task.result
                    Log.d(TAG, "FCM token fetched")
                    Toast.makeText(baseContext, token, Toast.LENGTH_SHORT).show()
                },
            )
    }

    override fun onResume() {
        super.onResume()

        // getIntent still returns the launching intent on later resumes, so the same intent
        // reaches NotificationClickHandler each time.
        val intent = getIntent()
        if (intent != null) {
            lifecycleScope
                .launch(Dispatchers.IO,
                        block = NotificationClickHandler(intent, this@MainActivity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }

        // Runs on every resume, not only the first.
        lifecycleScope
            .launch(Dispatchers.IO,
                    block = AppAccessUpdater(this@MainActivity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    fun dismissProgressDialog() {
        // Checking isShowing avoids dismissing a dialog that is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing) { progressDialog?.dismiss() }
    }

    // The first article of a category that had none is stored: the list shows it, the popup goes.
    fun onNewsAvailable() = dismissProgressDialog()

    private var lastEventTime: Long = 0

    companion object {
        const val DEFAULT_INT = 0x0
        private const val TAG = "MainActivity"
    }
}
