/*
 * Walks the app the way a user would, keeping an ActivityController per open screen in a stack
 * that stands for the back stack. Each round runs the clock, prints the front screen and its
 * showing dialog through dump, and then does one of three things. It opens what the screen
 * started, pops a finished screen, or performs the next click from launch.clicks. open turns a
 * started intent into a created and resumed activity. ownerOf ties a showing dialog to the front
 * activity, so that taps search the dialog first.
 */
package com.yl.clean.spirit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Not a unit test (its name doesn't match surefire's pattern): starts the app the way a user does
 * and prints each screen. Run: mvn -q test -Dtest=LaunchApp -Dlaunch.clicks=同意[,text...]
 * It opens the launcher activity, lets the app's clock run launch.seconds (6) per step, follows the
 * activities the app starts, and taps the view showing each text in launch.clicks in turn; the word
 * back presses the phone's back key. A screen that finishes gives the front back to the one below it.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // An empty or blank property gives an empty list, so the run stops after the first screen
        // that neither starts nor finishes anything.
        val clicks = System.getProperty("launch.clicks", "").split(',').filter { it.isNotBlank() }.toMutableList()
        // A value that is not a whole number makes toLong throw before anything is opened.
        val seconds = System.getProperty("launch.seconds", "6").toLong()
        // The screens opened and not yet destroyed, as the phone's back stack: the front one last.
        val stack = ArrayDeque(listOf(open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)))
        while (stack.isNotEmpty()) {
            advance(seconds * 1000)
            val activity = stack.last().get()
            // Only dialogs still showing and owned by the front activity count; the last one in
            // the list is taken as the top one.
            val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && ownerOf(it) === activity }
            println("=== ${activity.javaClass.simpleName}" + if (activity.isFinishing) " (finished)" else "")
            dump(activity.window.decorView, 1)
            if (dialog != null) {
                println("  --- dialog")
                dump(dialog.window!!.decorView, 2)
            }
            // started takes the intent off Robolectric's queue, so each started screen is followed
            // once.
            val next = started(activity)
            if (next != null) {
                // The new screen comes to the front; one that finished as it opened it leaves the stack.
                val below = stack.last().pause()
                stack.add(open(next))
                below.stop()
                if (activity.isFinishing) stack.remove(below.destroy())
                continue
            }
            if (activity.isFinishing) {
                // Back to the screen below, as the phone does: this one is destroyed, the one below restarts.
                stack.removeLast().pause().stop().destroy()
                // Screens below that have also finished are destroyed and dropped until a live one
                // is on top; when the stack empties, the loop ends.
                while (stack.lastOrNull()?.get()?.isFinishing == true) stack.removeLast().destroy()
                stack.lastOrNull()?.restart()?.resume()
                continue
            }
            // Once the clicks run out, the run stops.
            val click = clicks.removeFirstOrNull() ?: break
            if (click == "back") {
                println(">>> back")
                activity.onBackPressed()
                continue
            }
            // The text is looked for in the front dialog first and then in the activity; if
            // neither has it, the run stops with that text in the error.
            val view = dialog?.let { findText(it.window!!.decorView, click) } ?: findText(activity.window.decorView, click)
                ?: error("no view showing \"$click\"")
            println(">>> tap \"$click\"")
            // A tap on a label lands on the nearest clickable view around it.
            var target = view
            // Climbs parents until it reaches a clickable view or the root, which gets the click
            // even if it is not clickable.
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
        }
    }

    private fun open(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The activity that showed [dialog]: its owner, or the activity its context wraps. */
    private fun ownerOf(dialog: Dialog): Activity? {
        // The owner activity is preferred. Otherwise wrappers such as a themed context are
        // unwrapped until an Activity or a plain Context is reached, and the latter gives null.
        var context: Context? = dialog.ownerActivity ?: dialog.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }

    private fun dump(v: View, depth: Int) {
        // A hidden view hides its whole subtree; text is printed two spaces deeper per level.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("  ".repeat(depth) + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
