/*
 * Publishes battery percent and charger connection as LiveData for as long as the view model
 * lives. It registers a receiver when created and removes it when cleared.
 */
package com.data.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BatteryInfo(val percent: Int)

class ConnectionState(val isConnected: Boolean)

/**
 * Battery level and charger state from the system's battery broadcast (sticky: the last one comes
 * on registration). The level is set before the charger state.
 */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {
    val batteryInfo = MutableLiveData<BatteryInfo>()
    val connectionState = MutableLiveData<ConnectionState>()

    /**
     * Runs on the main thread, where registerReceiver without a handler delivers broadcasts;
     * setValue requires that thread.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Converts to a percent with integer division: level 45 of scale 50 gives 90. A
            // missing level gives 0.
            batteryInfo.value = BatteryInfo(level * 100 / scale)
            // Any nonzero plugged value counts as connected, whether AC, USB or wireless.
            connectionState.value = ConnectionState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
        }
    }

    init {
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
