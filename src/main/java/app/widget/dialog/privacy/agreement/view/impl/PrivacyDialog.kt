/*
 * Shows the first-launch consent dialog and reports the user's agreement or refusal to a listener.
 */
package app.widget.dialog.privacy.agreement.view.impl

import android.app.Activity
import android.app.AlertDialog

/**
 * For each dialog shown, exactly one of these two methods is called, and only after the dialog is
 * dismissed.
 */
interface OnAgreeListener {
    fun onAgree()
    fun onDisagree()
}

/**
 * The consent dialog of the first launch. Only its two buttons close it.
 */
object PrivacyDialog {

    fun show(activity: Activity, listener: OnAgreeListener) {
        AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage("欢迎使用本应用！使用前请仔细阅读并同意《用户协议》和《隐私政策》。" +
                "为提供垃圾清理、病毒查杀等扫描功能，我们会获取手机中已安装应用的信息，" +
                "仅用于清理和扫描功能。同意后方可使用本应用。")
            .setPositiveButton("同意") { d, _ ->
                d.dismiss()
                listener.onAgree()
            }
            .setNegativeButton("不同意") { d, _ ->
                d.dismiss()
                listener.onDisagree()
            }
            .setCancelable(false)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }
}
