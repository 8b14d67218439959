/*
 * Requests runtime permissions through the activity result registry and reports one combined yes
 * or no as an RxJava Observable.
 */
package app.permission.request

import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable
import io.reactivex.subjects.AsyncSubject

class PermissionResult(val granted: Boolean)

/**
 * Emits one result and completes: granted at once when every permission is held, otherwise the
 * system's answer, granted only when all of them were given.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<PermissionResult> {
        if (permissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            return Observable.just(PermissionResult(true))
        }
        // An AsyncSubject keeps the answer for a subscriber that comes after it.
        val subject = AsyncSubject.create<PermissionResult>()
        // Declared before it is assigned, so that the result callback can unregister the launcher
        // it belongs to.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // This overload takes no lifecycle owner, so the launcher stays registered until its
        // callback unregisters it.
        launcher = activity.activityResultRegistry.register(
            "permission_request",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher.unregister()
            // An empty grants map counts as refused, and so does any single false: camera true
            // with storage false gives false.
            subject.onNext(PermissionResult(grants.isNotEmpty() && grants.values.all { it }))
            subject.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
        return subject
    }
}
