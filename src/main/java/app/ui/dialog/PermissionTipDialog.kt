/*
 * Tells the user a permission was refused and sends them to settings; the OK button only closes
 * the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * Shown after a refusal. code is the tag of the request, so the text names the same permission.
 */
class PermissionTipDialog(private val activity: Activity, private val code: Int) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("权限被拒绝")
            .setMessage("${permissionName(code)}被拒绝，该功能无法使用，请到设置中开启。")
            .setPositiveButton("确定", null)
            .show()
    }
}
