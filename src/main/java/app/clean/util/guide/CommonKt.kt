/*
 * Top-level helpers for choosing which feature guide to show next, gating permissions, and small
 * UI and app-listing utilities. Each guide is "due" when the time read through
 * ActivityHelper.getGuideTime for its key is more than 30 minutes in the past. The judge and
 * finish functions check a fixed list of keys in order and turn the first due one into an integer
 * code for a callback, with 0 meaning nothing is due. Permission helpers show PermissionDialog
 * first. Ordinary runtime requests then go through PermissionRequest and PermissionResultConsumer,
 * while all-files access on Android 11 and above is sent to the system settings screen.
 */
package app.clean.util.guide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.common.app.App
import com.data.model.AppItem
import com.yl.clean.spirit.R

import java.util.Collections
import java.util.Date
import java.util.Random

import app.common.helper.ActivityHelper
import app.common.helper.ToastUtil
import app.ui.dialog.DeleteFileDialog
import app.ui.dialog.PermissionDialog

/**
 * The two legacy storage permissions, as an array that requestPermissions and hasAllPermissions
 * accept; with tag 2 on Android 11 and above, requestPermissions checks all-files access instead
 * of these.
 */
val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Counts how many of the speed, bdcs, cool and battery_perf guides are due, meaning their stored
 * time is more than 30 * 60 * 1000 = 1,800,000 ms before now, so the result is between 0 and 4.
 */
fun getFirstInstallNoGuideNumber(activity: FragmentActivity): Int {
    var num = 0
    if (Date().time - ActivityHelper.getGuideTime("guide_speed_time") > 30 * 60 * 1000) { //加速
        num++
    }
    if (Date().time - ActivityHelper.getGuideTime("guide_bdcs_time") > 30 * 60 * 1000) { //电池超速
        num++
    }
    if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) { //降温
        num++
    }
    if (Date().time - ActivityHelper.getGuideTime("guide_battery_perf_time") > 30 * 60 * 1000) { //节电
        num++
    }
    return num
}

/**
 * Below Android 6.0 (API 23), runtime permissions are granted at install, so this returns true
 * without checking; otherwise it asks ContextCompat using the context from App.
 */
fun hasPermission(permission: String): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(App.getContext(), permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Request code passed to startActivityForResult when the all-files-access settings screen is
 * opened in requestPermissions, so the activity can match that result.
 */
val requestCode = 1111

/**
 * Stops at the first missing permission; with no arguments it returns true.
 */
fun hasAllPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (!hasPermission(permission)) {
            return false
        }
    }
    return true
}

/**
 * Records that the first-install guide was shown, so the next launch goes home.
 */
fun initGuideState() {
    ActivityHelper.putBoolean("isFirstInstallApp", false)
}

/**
 * Calls block once with 0 when the guide for adPos (1 speed, 2 bdcs, 3 cool, 4 battery_perf) was
 * stamped over 30 minutes ago, or with 1 while it is still inside that window; for any other
 * adPos, block is never called.
 */
fun judgeGuideState(
    activity: FragmentActivity,
    adPos: Int,
    block: ((pos: Int) -> Unit)?
) { //判断单个引导是否过了30分钟
    when (adPos) {
        1 -> {
            if (Date().time - ActivityHelper.getGuideTime("guide_speed_time") > 30 * 60 * 1000) { //加速
                block?.invoke(0)
            } else {
                block?.invoke(1)
            }
        }
        2 -> {
            if (Date().time - ActivityHelper.getGuideTime("guide_bdcs_time") > 30 * 60 * 1000) { //电池超速
                block?.invoke(0)
            } else {
                block?.invoke(1)
            }
        }
        3 -> {
            if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) { //降温
                block?.invoke(0)
            } else {
                block?.invoke(1)
            }
        }
        4 -> {
            if (Date().time - ActivityHelper.getGuideTime("guide_battery_perf_time") > 30 * 60 * 1000) { //节电
                block?.invoke(0)
            } else {
                block?.invoke(1)
            }
        }
    }
}

/**
 * Passes the code 1 to 4 of the first due guide in the order speed, bdcs, cool, battery_perf,
 * using the same numbering judgeGuideState takes as adPos, or 0 when none is due. Example: with
 * speed stamped 10 minutes ago and bdcs 40 minutes ago, block gets 2.
 */
fun judgeGuidePriority(
    activity: FragmentActivity,
    block: ((pos: Int) -> Unit)?
) {
    if (Date().time - ActivityHelper.getGuideTime("guide_speed_time") > 30 * 60 * 1000) { //加速
        block?.invoke(1)
    } else if (Date().time - ActivityHelper.getGuideTime("guide_bdcs_time") > 30 * 60 * 1000) { //电池超速
        block?.invoke(2)
    } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) { //降温
        block?.invoke(3)
    } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_perf_time") > 30 * 60 * 1000) { //节电
        block?.invoke(4)
    } else {
        block?.invoke(0)
    }
}

fun requestPermissions(
    activity: FragmentActivity,
    permissions: Array<String>,
    tag: Int,
    callback: (() -> Unit)?
) {

    // With tag 2 on Android 11 and above, the permissions array is not consulted and only
    // all-files access is checked; when it is missing, confirming the dialog opens the system
    // settings screen, callback is not invoked here, and the outcome reaches the activity's
    // onActivityResult under requestCode.
    if (tag == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = PermissionDialog(activity, tag)

            dialog.setCallback(object : PermissionDialog.Callback {
                override fun run() {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    activity.startActivityForResult(intent, requestCode)
                }
            })
            dialog.show()
        } else {
            callback?.invoke()
        }
        return
    }

    // In every other case the dialog appears only if some permission is missing; confirming runs
    // PermissionRequest, which invokes callback only when the system grants the request.
    if (hasAllPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val dialog = PermissionDialog(activity, tag)
        dialog.setCallback(PermissionRequest(activity, permissions, callback, tag))
        dialog.show()
    }
}

/**
 * Chooses the next page guide after one finishes. Pages are numbered 1 shardclean, 2 wifi, 3
 * malware_detection, 4 cool and 5 battery_protect, and a page is due when its stored time is over
 * 30 minutes old; callback gets the first due number in that order, or 0.
 */
fun finishPageGuide(
    activity: FragmentActivity,
    isIgnorePage: Boolean = false,
    pageNumber: Int = 0,
    callback: ((Int) -> Unit)? = null
) {
    // With isIgnorePage, the page just shown is left out of the search so it cannot be offered
    // again, and a pageNumber outside 1 to 5 matches no branch, so callback is never called.
    // Example: pageNumber 2 with only wifi due gives 0.
    if (isIgnorePage) {
        when (pageNumber) {
            1 -> {//弹完垃圾清理后面的引导
                if (Date().time - ActivityHelper.getGuideTime("guide_wifi_time") > 30 * 60 * 1000) {
                    callback?.invoke(2)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_malware_detection_time") > 30 * 60 * 1000) {
                    callback?.invoke(3)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) {
                    callback?.invoke(4)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_protect_time") > 30 * 60 * 1000) {
                    callback?.invoke(5)
                } else {
                    callback?.invoke(0)
                }
            }
            2 -> { //弹完WIFI后面的引导
                if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
                    callback?.invoke(1)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_malware_detection_time") > 30 * 60 * 1000) {
                    callback?.invoke(3)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) {
                    callback?.invoke(4)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_protect_time") > 30 * 60 * 1000) {
                    callback?.invoke(5)
                } else {
                    callback?.invoke(0)
                }
            }
            3 -> { //弹完反病毒后面的引导
                if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
                    callback?.invoke(1)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_wifi_time") > 30 * 60 * 1000) {
                    callback?.invoke(2)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) {
                    callback?.invoke(4)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_protect_time") > 30 * 60 * 1000) {
                    callback?.invoke(5)
                } else {
                    callback?.invoke(0)
                }
            }
            4 -> { //弹完降温引导
                if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
                    callback?.invoke(1)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_wifi_time") > 30 * 60 * 1000) {
                    callback?.invoke(2)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_malware_detection_time") > 30 * 60 * 1000) {
                    callback?.invoke(3)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_protect_time") > 30 * 60 * 1000) {
                    callback?.invoke(5)
                } else {
                    callback?.invoke(0)
                }
            }
            5 -> { //弹完节电引导
                if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
                    callback?.invoke(1)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_wifi_time") > 30 * 60 * 1000) {
                    callback?.invoke(2)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_malware_detection_time") > 30 * 60 * 1000) {
                    callback?.invoke(3)
                } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) {
                    callback?.invoke(4)
                } else {
                    callback?.invoke(0)
                }
            }
        }
    } else {
        // Without isIgnorePage, all five pages are checked in order regardless of pageNumber.
        if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
            callback?.invoke(1)
        } else if (Date().time - ActivityHelper.getGuideTime("guide_wifi_time") > 30 * 60 * 1000) {
            callback?.invoke(2)
        } else if (Date().time - ActivityHelper.getGuideTime("guide_malware_detection_time") > 30 * 60 * 1000) {
            callback?.invoke(3)
        } else if (Date().time - ActivityHelper.getGuideTime("guide_cool_time") > 30 * 60 * 1000) {
            callback?.invoke(4)
        } else if (Date().time - ActivityHelper.getGuideTime("guide_battery_protect_time") > 30 * 60 * 1000) {
            callback?.invoke(5)
        } else {
            callback?.invoke(0)
        }
    }
}

/**
 * Converts dp to pixels using the system display metrics rather than an activity's, and truncates
 * toward zero; at density 1.5, 3.dp2px is 4.5 and returns 4.
 */
val Number.dp2px: Int get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/**
 * Invokes callback at once, so the caller carries on immediately.
 */
fun loadInterstitial(activity: Activity, callback: (() -> Unit)? = null) {
    callback?.invoke()
}

fun loadInterNative(activity: Activity, view: ViewGroup, type: Int = 0) {
}

/**
 * Likewise calls callback straight away.
 */
fun loadRewardVideo(activity: Activity, callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * Only checks and never requests: below Android 11, or with all-files access granted, the callback
 * runs; otherwise a toast is shown and callback is skipped.
 */
fun checkAllFilesAccess(callback: (() -> Unit)?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
        callback?.invoke()
    } else {
        ToastUtil.show("无法使用文件权限")
    }
}

/**
 * callback runs only when the dialog invokes its Callback.run; size is handed to DeleteFileDialog
 * unchanged.
 */
fun showDeleteFileDialog(activity: Activity, size: Int, callback: (() -> Unit)?) {
    val dialog = DeleteFileDialog(activity, size)
    dialog.setCallback(object : DeleteFileDialog.Callback {
        override fun run() {
            callback?.invoke()
        }
    })
    dialog.show()
}

/**
 * The cast holds because the listener receives the view it was set on, which is this receiver of
 * type T; block then runs with that view as its receiver.
 */
fun <T : View> T.setClickListener(block: T.() -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}

/**
 * Collects up to num non-system apps that have an icon and a non-empty label, then returns them in
 * random order. MATCH_UNINSTALLED_PACKAGES also lists apps that were uninstalled with their data
 * kept.
 */
fun getAppList(activity: FragmentActivity, num: Int = 12): List<AppItem> {
    val appList = mutableListOf<AppItem>()
    val paMgr = activity.packageManager
    val installedApps = paMgr.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
    for (info in installedApps) {
        if ((info.flags and ApplicationInfo.FLAG_SYSTEM) != 0) //过滤掉系统app
            continue
        val appName = info.loadLabel(paMgr).toString()
        val packageName = info.packageName
        val drawable = info.loadIcon(paMgr)

        // The size check runs before adding, so the list never grows past num; with num = 0 the
        // loop stops at the first non-system app, and the fallback below fills the list.
        if (appList.size == num) break

        // Fixed package names are left out of the list.
        if (packageName == "com.yl.clean.spirit") continue
        if (packageName == "com.cmic.mmnes")
            continue
        if (packageName.equals("com.yl.clean.spirit")) continue

        if (null != drawable) {
            if (!appName.isNullOrEmpty()) {
                appList.add(AppItem(appName, packageName, drawable, false))
            }
        }
    }
    // When no app qualifies, four built-in entries with empty package names are added, so the
    // returned list is never empty.
    if (appList.size==0) {
        appList.add(AppItem("微信", "", activity.resources.getDrawable(R.mipmap.ic_weixin, null),false))
        appList.add(AppItem("抖音", "", activity.resources.getDrawable(R.mipmap.ic_douyin, null),false))
        appList.add(AppItem("支付宝", "", activity.resources.getDrawable(R.mipmap.ic_alipay, null),false))
        appList.add(AppItem("钉钉", "", activity.resources.getDrawable(R.mipmap.ic_dingding, null),false))
    }

    // Shuffling makes the order differ between calls.
    Collections.shuffle(appList)

    println("返回数据的个数${appList.size}")
    return appList
}

/**
 * Returns a value in min..max inclusive: for min 3 and max 5, nextInt(3) gives 0 to 2, and adding
 * 3 gives 3 to 5. max must be at least min, since nextInt throws for a bound of zero or less.
 */
fun randomInt(min: Int, max: Int): Int {
    return Random().nextInt(max - min + 1) + min
}

/**
 * Reads an APK file without installing it, and returns null when the file cannot be parsed as a
 * package.
 */
fun getApkIcon(context: Context, apkPath: String): Drawable? {
    val pm = context.packageManager
    val info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
    if (info != null) {
        val appInfo = info.applicationInfo
        // loadIcon resolves resources through these source paths, so they are pointed at the
        // archive file itself.
        appInfo.sourceDir = apkPath
        appInfo.publicSourceDir = apkPath
        return try {
            appInfo.loadIcon(pm)
        } catch (ex: OutOfMemoryError) {
            null
        }
    }
    return null
}

/**
 * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
 * becomes false.
 */
fun isWeChatInstalled(context: Context): Boolean {
    return try {
        context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
