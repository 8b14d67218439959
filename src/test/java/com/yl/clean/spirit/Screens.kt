/*
 * launch builds an explicit intent with the given extras and brings the activity through create,
 * start and resume with setup. advance runs the main looper for a span of the paused clock.
 * started takes the next intent an activity asked to start. findText searches a view tree
 * depth-first, skipping hidden subtrees.
 */
package com.yl.clean.spirit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.app.App
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared test helpers: open a screen as the app does, run the app's clock, read what it started. */
fun <T : Activity> launch(cls: Class<T>, vararg extras: Pair<String, Any>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), cls)
    // Only Int, Boolean and String values are put; extras of any other type are left out without
    // an error.
    for ((k, v) in extras) when (v) {
        is Int -> intent.putExtra(k, v)
        is Boolean -> intent.putExtra(k, v)
        is String -> intent.putExtra(k, v)
    }
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/**
 * Runs every task due within ms and moves the clock ms ahead; 0 runs only what is already due.
 */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The activity that [a] started last, or null. */
fun started(a: Activity): Intent? = shadowOf(a).nextStartedActivity

/** Starts what needs the user's consent (the engine and Koin), as agreeing does. */
fun initSdk() = (App.appContext as App).initSdk()

/** The visible view showing exactly [text] under [v], or null. */
fun findText(v: View, text: String): View? {
    if (v.visibility != View.VISIBLE) return null
    if (v is TextView && v.text.toString() == text) return v
    // Children are searched in order, so the first match depth-first wins.
    if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
    return null
}
