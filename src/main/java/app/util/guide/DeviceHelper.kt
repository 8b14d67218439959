/*
 * Returns the device brand from Build.BRAND.
 */
package app.util.guide

import android.content.Context
import android.os.Build

object DeviceHelper {
    fun getBrand(context: Context): String = Build.BRAND
}
