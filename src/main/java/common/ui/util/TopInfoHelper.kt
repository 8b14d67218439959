/*
 * Moves a title view down so that it sits below the system status bar.
 */
package common.ui.util

import android.app.Activity
import android.view.View

object TopInfoHelper {
    /** Pads the title container by the status bar's height so the title sits below it. */
    fun adjustTopInfo(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Uses no top padding when the platform has no status_bar_height dimension.
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }
}
