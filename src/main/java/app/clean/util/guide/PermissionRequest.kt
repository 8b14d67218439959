/*
 * Dialog callback that, once confirmed, requests the held permissions and passes the outcome to
 * PermissionResultConsumer, which reads callback, activity and code back from it.
 */
package app.clean.util.guide

import androidx.fragment.app.FragmentActivity

import app.permission.request.PermissionRequester
import app.ui.dialog.PermissionDialog

class PermissionRequest(
    val activity: FragmentActivity,
    val permissions: Array<String>,
    val callback: (() -> Unit)?,
    val code: Int
) : PermissionDialog.Callback {

    override fun run() {
        val requester = PermissionRequester(activity)
        requester.request(*permissions).subscribe(PermissionResultConsumer(this))
    }
}
