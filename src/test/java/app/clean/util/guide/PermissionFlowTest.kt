/*
 * Checks the storage-permission flow that requestPermissions and showDeleteFileDialog wrap around
 * a callback, driving a real MainActivity under Robolectric. A request shows a dialog first. The
 * test presses its button with press, reads what the activity then asked the system for, and feeds
 * a grant or a denial back through onRequestPermissionsResult. A shared counter records how often
 * the callback ran. Permissions that are already held skip the dialog, unless all-files access is
 * not allowed, in which case the positive button opens the settings screen instead. Each step ends
 * with advance(0), so work queued on the main looper is done before the asserts.
 */
package app.clean.util.guide

import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import com.main.ui.MainActivity
import com.yl.clean.spirit.advance
import com.yl.clean.spirit.launch
import com.yl.clean.spirit.started
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    /**
     * Clicks a button on the most recently shown alert dialog, then runs the main looper's due
     * tasks without moving the clock, so anything the click posted has happened before the caller
     * asserts.
     */
    private fun press(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        advance(0)
    }

    @Test
    fun dialogThenSystemAnswerRunsCallbackOnlyOnGrant() {
        val host = launch(MainActivity::class.java)
        var called = 0
        // Two rounds on the same activity, a grant and then a denial, share one counter; it must
        // end at 1.
        for (answer in listOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)) {
            requestPermissions(host, storagePermissions, 1) { called++ }
            press(DialogInterface.BUTTON_POSITIVE)
            // After the positive button, Robolectric records what the activity passed to the
            // system; its request code and permissions are handed straight back, as the system
            // would return them.
            val req = shadowOf(host).lastRequestedPermission
            assertArrayEquals(storagePermissions, req.requestedPermissions)
            // One answer per requested permission: two entries, both set to this round's answer.
            host.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(2) { answer })
            advance(0)
        }
        // One call from two rounds: the granted round ran the callback and the denied round did
        // not, and only a further dialog followed.
        assertEquals(1, called)
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("被拒绝"))
    }

    @Test
    fun grantedRunsAtOnceButAllFilesAccessGoesToSettings() {
        // The permissions are granted to the application before launch, so requestPermissions
        // finds them already held.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*storagePermissions)
        val host = launch(MainActivity::class.java)
        var called = 0
        requestPermissions(host, storagePermissions, 1) { called++ }
        // The callback ran synchronously inside requestPermissions, and no dialog was shown at
        // all.
        assertEquals(1, called)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // A device as shipped: external storage present, all-files access not yet allowed.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        // The same permissions are still held, yet this time a dialog appears, because all-files
        // access is missing.
        requestPermissions(host, storagePermissions, 2) { called++ }
        press(DialogInterface.BUTTON_POSITIVE)
        // The positive button opens the all-files access settings screen, and the counter stays at
        // 1: the callback does not run on that path.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, started(host)?.action)
        assertEquals(1, called)
    }

    @Test
    fun deleteDialogRunsCallbackOnlyOnConfirm() {
        val host = launch(MainActivity::class.java)
        var called = 0
        // Cancel first, then confirm, on one counter: it reads 0 after the negative button and 1
        // after the positive one.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            showDeleteFileDialog(host, 3) { called++ }
            press(button)
            assertEquals(if (button == DialogInterface.BUTTON_POSITIVE) 1 else 0, called)
        }
    }
}
