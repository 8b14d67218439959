// Stand-in for the antivirus engine SDK (com.sec.engine), not the engine itself: its scan lists the
// installed apps and flags only the package names put in SecureGuardian.blocklist.
package com.sec.engine

import android.content.Context

object SecureGuardian {
    /** Package names reported as dangerous; empty by default, tests fill it. */
    val blocklist: MutableSet<String> = mutableSetOf()
    private var engine = SecAvEngine(null)

    fun init(config: SecSdkConfig): Int {
        engine = SecAvEngine(config.context)
        return 0
    }

    fun getAvEngine(): SecAvEngine = engine
}

class SecSdkConfig(val context: Context) {
    class Builder(private val context: Context) {
        fun setNetworkEnabled(enabled: Boolean) = this
        fun setLogDebug(debug: Boolean) = this
        fun build() = SecSdkConfig(context)
    }
}

class SecAvEngine(private val context: Context?) {
    /** Reports synchronously; before init it only calls onScanError and returns -1. */
    fun scanInstallApps(flags: Int, cloud: Boolean, callback: SecScanCallback): Int {
        val pm = context?.packageManager
        if (pm == null) {
            callback.onScanError(-1, "not initialised")
            return -1
        }
        val apps = pm.getInstalledApplications(0)
        callback.onScanStarted()
        callback.onStartTotal(apps.size)
        val results = ArrayList<SecScanResult>()
        for ((i, app) in apps.withIndex()) {
            val bad = app.packageName in SecureGuardian.blocklist
            val result = SecScanResult(
                if (bad) 3 else 0, app.loadLabel(pm).toString(),
                if (bad) "恶意程序" else null, app.packageName
            )
            results.add(result)
            callback.onScanProgress(i + 1, result)
        }
        callback.onScanCompleted(results)
        return 0
    }

    fun update(callback: SecAvUpdateCallback): Int {
        callback.onStart()
        callback.onCompleted(0)
        return 0
    }

    fun checkUpdate(callback: SecAvCheckUpdateCallback): Int {
        callback.onStart()
        callback.onCompleted(SecCheckUpdateInfo())
        return 0
    }
}

class SecScanResult(
    val dangerLevel: Int,
    val appName: String?,
    val virusDescription: String?,
    val packageName: String?
)

abstract class SecScanCallback {
    abstract fun onScanStarted()
    abstract fun onStartTotal(total: Int)
    abstract fun onScanProgress(current: Int, result: SecScanResult?)
    abstract fun onScanStopped()
    abstract fun onScanError(errorCode: Int, errorMsg: String?)
    abstract fun onScanCompleted(results: MutableList<SecScanResult>?)
}

interface SecAvUpdateCallback {
    fun onStart()
    fun onProgress(progress: Int)
    fun onCompleted(result: Int)
}

interface SecAvCheckUpdateCallback {
    fun onStart()
    fun onCompleted(checkInfo: SecCheckUpdateInfo)
}

class SecCheckUpdateInfo
