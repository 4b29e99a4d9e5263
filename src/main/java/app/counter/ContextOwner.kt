package app.counter

import android.app.Activity

/** Gives the row jobs the activity whose application they work with. */
interface ContextOwner {
    val host: Activity
}
