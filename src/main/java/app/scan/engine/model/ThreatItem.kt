/*
 * Holds one flagged app's danger level, names and description; its icon is added after loading.
 */
package app.scan.engine.model

import android.graphics.drawable.Drawable

data class ThreatItem(
    var level: Int? = 0,
    var appName: String? = "",
    var virusDescription: String? = "",
    var packageName: String? = "",
    var icon: Drawable? = null
)
