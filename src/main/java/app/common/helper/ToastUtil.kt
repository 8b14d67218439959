/*
 * Shows a short toast of the given text using the application context.
 */
package app.common.helper

import android.widget.Toast

import com.common.app.App

object ToastUtil {

    fun show(text: String) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show()
    }
}
