// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): analytics is not rebuilt;
// each event is logged and kept in a list that tests can read.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    val events = mutableListOf<String>()

    fun onEvent(context: Context, eventId: String) {
        Log.d("MobclickAgent", eventId)
        events.add(eventId)
    }
}
