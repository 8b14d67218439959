/*
 * Handles a permission request outcome: on grant it runs the request's callback, and otherwise it
 * shows PermissionTipDialog with the request's activity and code.
 */
package app.clean.util.guide

import app.permission.request.PermissionResult
import app.ui.dialog.PermissionTipDialog

import io.reactivex.functions.Consumer

class PermissionResultConsumer(
    private val request: PermissionRequest
) : Consumer<PermissionResult> {

    override fun accept(result: PermissionResult) {
        if (result.granted) {
            request.callback?.invoke()
        } else {
            PermissionTipDialog(request.activity, request.code).show()
        }
    }
}
