/*
 * Runs a timed pass over the installed-app list from getAppList, then shows a reward video and
 * opens CleanResultActivity with "from_statu" 3. initData loads the list into AppListAdapter and
 * starts a CountDownTimer. Each tick selects the next app, shows its icon and scrolls to it.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.util.guide.getAppList
import app.clean.util.guide.loadRewardVideo
import app.common.helper.ActivityHelper
import app.clean.util.guide.loadInterNative
import com.listing.adapter.AppListAdapter
import com.cleaner.ui.base.BaseActivity
import com.data.model.AppItem
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class AppCheckActivity : BaseActivity() {
    private var timer: CountDownTimer? = null
    private var adapter = AppListAdapter(this)
    /**
     * Replaced in initData by getAppList; the timer reads its size, so it has to be set before
     * startTimer.
     */
    var items: List<AppItem> = ArrayList()
    var interval = 300L

    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun getLayoutId() = 2131492995
    override fun initLayout(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tv_title).setText("应用检测")
    }

    override fun initData() {
        ActivityHelper.putBoolean("isFirst", true)
        loadInterNative(this,findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<RecyclerView>(R.id.app_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.app_list).adapter = adapter
        findViewById<RecyclerView>(R.id.app_list).itemAnimator = null
        // An empty list gives a single 300 ms countdown that selects nothing before onFinish.
        items = getAppList(this)
        adapter.data = items
        startTimer()
    }

    private fun startTimer() {
        timer = object : CountDownTimer(((items.size + 1) * interval), interval) {
            override fun onFinish() {
                loadRewardVideo(this@AppCheckActivity) {
                    startActivity<CleanResultActivity>(
                        "from_statu" to 3
                    )
                    finish()
                }
            }

            // Selects one more app on every tick and shows its icon
            override fun onTick(millisUntilFinished: Long) {
                // With exact steps and 5 apps, the total is 1800 ms. At 1200 ms left the quotient
                // is 4, so index 5 - 4 - 1 = 0 is selected.
                if (items.size > (millisUntilFinished / interval).toInt()) {
                    val currentIndex =
                        items.size - (millisUntilFinished / interval).toInt() - 1
                    // The tip appears on the tick whose remaining time is 600 to 899 ms. It stays
                    // visible after that.
                    if((millisUntilFinished / interval).toInt()==2){
                        findViewById<AppCompatTextView>(R.id.tv_tip).visibility=View.VISIBLE
                    }
                    if (currentIndex < items.size) {
                        items[currentIndex].isSelect = true
                        // The header image follows whichever app was selected last.
                        findViewById<AppCompatImageView>(R.id.im_icon).setImageDrawable(items[currentIndex].icon)
                        adapter.notifyItemChanged(currentIndex)
                        findViewById<RecyclerView>(R.id.app_list).smoothScrollToPosition(currentIndex)


                    }
                }
            }
        }.also { it.start() }
    }



}
