/*
 * Gates app startup on privacy consent, then shows a timed splash animation and routes to the next
 * screen. When data is initialised, it first stores the agreement links and then checks whether
 * consent was recorded. Without consent it shows a privacy dialog: agreeing records consent,
 * initialises the SDK and starts the splash, and declining closes the activity. The splash posts a
 * delayed navigation that onDestroy cancels, and the back key is swallowed throughout.
 */
package com.yl.clean.spirit.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.common.app.App
import com.main.ui.MainActivity
import com.cleaner.ui.base.BaseActivity
import com.app.cleaner.guide.GuideActivity
import com.yl.clean.spirit.R
import app.net.api.AgreementApi
import app.widget.dialog.privacy.agreement.view.impl.PrivacyDialog
import app.widget.dialog.privacy.agreement.view.impl.OnAgreeListener
import app.util.common.ChannelUtil
import app.data.prefs.AgreementStore
import app.common.helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val handler = Handler()
    /**
     * Kept as a field so onDestroy can remove the same instance that startAnimation posted.
     */
    private val navigateRunnable = Runnable { openNextScreen() }
    /**
     * Its whole queue is cleared in onDestroy.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        // layout resource id
        return 2131492910
    }

    override fun initView() {}

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        // Dropping the pending navigation stops openNextScreen from starting a new activity after
        // this one is gone.
        handler.removeCallbacks(navigateRunnable)
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Back presses are consumed so the user cannot leave during the dialog or animation. The
        // check reads the event's key code, so a null event falls through to the default handling.
        if (keyEvent?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, keyEvent)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 优先拉协议列表，不影响后续逻辑
        fetchAgreements()
        // fetchAgreements returns at once for the network path, so this check does not wait for
        // the fetch to finish.
        if (AgreementStore.isAgreed()) {
            showSplash()
        } else {
            PrivacyDialog.show(this, object : OnAgreeListener {
                override fun onDisagree() {
                    finish()
                }

                override fun onAgree() {
                    // Consent is saved before SDK initialisation so the next launch goes straight
                    // to showSplash.
                    AgreementStore.setAgreed(true)
                    (App.appContext as App).initSdk()
                    showSplash()
                }
            })
        }
    }

    private fun fetchAgreements() {
        // For this one channel value, fixed links are written under the four keys and no request
        // is made.
        if ("baidu" == ChannelUtil.getChannel(this)) {
            //百度市场特殊定制化协议内容
            ActivityHelper.putString(
                "privacy_agreement",
                "https://h5.example/protocol-config/app/8883d2c1b0c14adcaace1fa6f617fb6e.html"
            )
            ActivityHelper.putString(
                "user_agreement",
                "https://h5.example/protocol-config/app/9d47626b196c4d7baa239458569b8b87.html"
            )
            ActivityHelper.putString(
                "sdk_list_agreement",
                "https://h5.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html"
            )
            ActivityHelper.putString(
                "detailed_list_agreement",
                "https://h5.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html"
            )
            return
        }
        // Fire-and-forget: any failure is swallowed, and whatever values were stored earlier stay
        // in place.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    AgreementApi(1).getService().getAgreementList()
                if (response.code == 200 && response.data != null) {
                    for (agreement in response.data!!) {
                        // Types 1, 2, 7 and 8 map to the four keys, and other types and null
                        // entries are skipped. For example, a list with types 1, 3 and 1 writes
                        // only privacy_agreement, and the last type-1 URL wins.
                        if (agreement?.protocolType == 1) {
                            ActivityHelper.putString(
                                "privacy_agreement",
                                agreement.protocolUrl
                            )
                        }

                        if (agreement?.protocolType == 2) {
                            ActivityHelper.putString(
                                "user_agreement",
                                agreement.protocolUrl
                            )
                        }

                        if (agreement?.protocolType == 7) {
                            ActivityHelper.putString(
                                "sdk_list_agreement",
                                agreement.protocolUrl
                            )
                        }

                        if (agreement?.protocolType == 8) {
                            ActivityHelper.putString(
                                "detailed_list_agreement",
                                agreement.protocolUrl
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // 网络异常忽略
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showSplash() {
        startAnimation()
    }

    private fun startAnimation() {
        // Navigation fires after 5000 ms whether or not the animation has finished.
        handler.postDelayed(navigateRunnable, 5000)
        findViewById<View>(R.id.iv_ani).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
    }

    private fun openNextScreen() {
        val intent: Intent
        // A missing key defaults to true, so a fresh install opens GuideActivity. Nothing here
        // writes this flag.
        val isFirstInstallApp = ActivityHelper.getBoolean("isFirstInstallApp", true)
        intent = if (isFirstInstallApp) {
            Intent(this@SplashActivity, GuideActivity::class.java)
        } else {
            Intent(this@SplashActivity, MainActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so returning does not replay it.
        finish()
    }
}
