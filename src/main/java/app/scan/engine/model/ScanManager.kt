/*
 * Drives an antivirus engine through SecureGuardian: setup, scans of installed apps, engine
 * updates and update checks. A scan reports asynchronously through its callback. When it
 * completes, results with a danger level above zero become ThreatItem records, stored as JSON
 * under the antianFilterJson key via ActivityHelper. loadSavedResults later reads that same key
 * back and adds each app's icon from the package manager. Every engine call goes through
 * SecureGuardian.getAvEngine(), and initEngine is the only place SecureGuardian.init is called.
 */
package app.scan.engine.model

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import com.common.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sec.engine.SecAvCheckUpdateCallback
import com.sec.engine.SecAvUpdateCallback
import com.sec.engine.SecCheckUpdateInfo
import com.sec.engine.SecScanCallback
import com.sec.engine.SecScanResult
import com.sec.engine.SecSdkConfig
import com.sec.engine.SecureGuardian
import app.common.helper.ActivityHelper

object ScanManager {
    private const val TAG = "Antian:"
    
    /**
     * 初始化扫描引擎
     */
    fun initEngine(context: Application) {
        // Logs the value returned by init; the config is built from the Application context with
        // network access and debug logging turned on.
        Log.e(TAG, "init:${SecureGuardian.init(
            SecSdkConfig
            .Builder(context)
                .setNetworkEnabled(true)
                .setLogDebug(true)
            .build()
        )}")
    }

    /**
     * 扫描已安装的应用
     */
    fun scanInstalledApps(target: ScanTarget? = null) {
        // The Int here is only the immediate return code, logged below; the scan's findings arrive
        // later through onScanCompleted.
        val result: Int = SecureGuardian.getAvEngine().scanInstallApps(
            6, true,
            object : SecScanCallback() {
                override fun onScanStarted() {}

                override fun onStartTotal(total: Int) {}

                override fun onScanProgress(current: Int, result: SecScanResult?) {}

                override fun onScanStopped() {}

                override fun onScanError(errorCode: Int, errorMsg: String?) {}

                // A null list leaves earlier saved results as they were, but a non-null list, even
                // one with no threats, replaces them.
                override fun onScanCompleted(results: MutableList<SecScanResult>?) {
                    Log.e(TAG, "onScanCompleted")
                    
                    if (results != null) {
                        val mList = ArrayList<SecScanResult>()

                        for (result in results) {
                            // Example: results with levels 0, 2 and 3 keep only the last two; zero
                            // and negative levels are dropped.
                            val isDanger = result.dangerLevel > 0
                            
                            if (isDanger) {
                                mList.add(result)
                            }
                        }
                        saveScanResults(mList)
                    }
                }

            })


        Log.e(TAG, "result = $result")
    }

    /**
     * 加载已保存的扫描结果
     */
    fun loadSavedResults(): List<ThreatItem> {
        // Reads the JSON written by saveScanResults; a missing or empty value, which is also what
        // is stored when nothing was found, gives an empty list.
        val antianFilterJson: String? = ActivityHelper.getString("antianFilterJson")
        if (TextUtils.isEmpty(antianFilterJson)) {
            return arrayListOf()
        }
        val type = object : TypeToken<List<ThreatItem>>() {}.type
        // saveScanResults never sets icon, so icons are looked up again here from each package
        // name.
        val threats: List<ThreatItem> = Gson().fromJson(antianFilterJson, type)
        for (item in threats) {
            val pkg = item.packageName
            // Items with a null or empty package name keep a null icon, and so do packages that
            // getAppIcon cannot resolve.
            if (!pkg.isNullOrEmpty()) {
                item.icon = getAppIcon(pkg)
            }
        }
        return threats
    }

    /**
     * 更新引擎
     */
    fun updateEngine() {
        // Logs the immediate return of update; the callbacks are empty, so nothing here reacts to
        // progress or the final result code.
        Log.d(
            TAG,
            "update:" + SecureGuardian.getAvEngine().update(object : SecAvUpdateCallback {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onCompleted(result: Int) {
                }
            })
        )
    }

    /**
     * 保存扫描结果
     */
    fun saveScanResults(results: MutableList<SecScanResult>?) {
        // Null or empty input stores an empty string, which loadSavedResults reads back as an
        // empty list.
        if (results == null || results.isEmpty()) {
            ActivityHelper.putString("antianFilterJson", "")
        } else {
            // The app's own package is removed before mapping, so three flagged results where one
            // is this app store two items; only level, names and description are copied.
            val threats = results
                .filter { it.packageName != App.getApplication().packageName }
                .map { result ->
                    ThreatItem().apply {
                        level = result.dangerLevel
                        appName = result.appName
                        virusDescription = result.virusDescription
                        packageName = result.packageName
                    }
                }
            // Overwrites whatever was stored earlier under the same key.
            ActivityHelper.putString("antianFilterJson", Gson().toJson(threats))
        }
    }
    
    /**
     * 获取应用图标
     *
     * @param packageName 包名
     * @return 图标
     */
    fun getAppIcon(packageName: String): Drawable? {
        // Any exception, such as a package that is not installed, ends in a null return instead of
        // propagating.
        try {
            val packageManager: PackageManager? =
                App.getApplication().packageManager
            // GET_ACTIVITIES is requested, though only applicationInfo is read from the result.
            val packageInfo =
                packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                if (applicationInfo != null) {
                    val drawable: Drawable? = applicationInfo.loadIcon(packageManager)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 检查引擎更新
     */
    fun checkEngineUpdate(): Int {
        // The code from checkUpdate is logged and returned as is; both callbacks have empty
        // bodies.
        val result: Int = SecureGuardian.getAvEngine().checkUpdate(object :
            SecAvCheckUpdateCallback {
            override fun onStart() {
            }

            override fun onCompleted(checkInfo: SecCheckUpdateInfo) {
            }
        })
        Log.d(TAG, "checkUpdate:$result")
        return result
    }
}
