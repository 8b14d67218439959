/*
 * Wraps one named, private SharedPreferences file in typed getters and setters. ActivityHelper is
 * one such store, and PrefsManager hands out new ones by name. Every write goes through apply, so
 * it returns before the value reaches disk.
 */
package app.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.common.app.App

/**
 * A named SharedPreferences file. Guide times are epoch milliseconds, 0 when unset.
 */
open class Prefs(private val name: String) {
    /**
     * The file is looked up on every access, so App.appContext must already be set when any getter
     * or setter runs.
     */
    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getGuideTime(key: String): Long = prefs.getLong(key, 0L)
    fun setGuideTime(key: String, time: Long) = prefs.edit().putLong(key, time).apply()
}

object PrefsManager {
    fun getPrefs(name: String) = Prefs(name)
}
