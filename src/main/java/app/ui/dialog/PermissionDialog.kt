/*
 * Explains which permission the cleaner needs, storage or all-files access, and runs the callback
 * when the user confirms.
 */
package app.ui.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * Says which permission is asked and why. Tag 2 is all-files access, any other tag storage.
 */
class PermissionDialog(private val activity: Activity, private val tag: Int) {

    interface Callback {
        fun run()
    }

    /**
     * Without a callback, confirming only closes the dialog.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The dialog closes itself after either button.
     */
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("清理垃圾文件需要读取和删除手机中的文件，请授予${permissionName(tag)}。")
            .setPositiveButton("确定") { _, _ -> callback?.run() }
            .setNegativeButton("取消", null)
            .show()
    }
}

/**
 * Shared with PermissionTipDialog so that both dialogs name the same permission for a tag: 2 gives
 * the all-files text, any other tag the storage text.
 */
internal fun permissionName(tag: Int) = if (tag == 2) "所有文件访问权限" else "存储权限"
