/*
 * Keeps one settable phone temperature for the whole process, seeded once from the battery
 * broadcast.
 */
package app.ext.guide

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.common.app.App

/**
 * The phone's temperature in °C. It starts from the battery temperature the system last reported
 * (tenths of a degree in the battery broadcast) and the cooling result lowers it.
 */
class PhoneTemperature private constructor() {
    /**
     * Read once, at construction, from the sticky battery broadcast: a reported 315 becomes 31.5
     * °C. With no broadcast or no temperature extra, the value is 0.
     */
    private var temperature: Float = App.getContext()
        .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        ?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)?.div(10f) ?: 0f

    fun getTemperature(): Float = temperature

    fun setTemperature(value: Float) {
        temperature = value
    }

    companion object {
        private var instance: PhoneTemperature? = null

        /**
         * Built on the first call and reused afterwards, so the battery reading happens only once.
         */
        fun getInstance(): PhoneTemperature = instance ?: PhoneTemperature().also { instance = it }
    }
}
