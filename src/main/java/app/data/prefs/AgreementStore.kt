/*
 * Stores and reads a single agreement flag in the app_config preferences, defaulting to false when
 * unset.
 */
package app.data.prefs

import app.core.storage.PrefsManager

object AgreementStore {
    fun setAgreed(agreed:Boolean) {
        PrefsManager.getPrefs("app_config").putBoolean("agreement_status" , agreed)
    }
    fun isAgreed():Boolean{
        return PrefsManager.getPrefs("app_config").getBoolean("agreement_status",false)
    }
}
