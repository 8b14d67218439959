/*
 * Asks the user to confirm deleting the given number of files and runs the callback on the delete
 * button.
 */
package app.ui.dialog

import android.app.Activity
import android.app.AlertDialog

class DeleteFileDialog(private val activity: Activity, private val size: Int) {

    interface Callback {
        fun run()
    }

    /**
     * Stays null until setCallback is called; until then the delete button only closes the dialog.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("删除文件")
            .setMessage("确定删除选中的${size}个文件吗？")
            .setPositiveButton("删除") { _, _ -> callback?.run() }
            .setNegativeButton("取消", null)
            .show()
    }
}
