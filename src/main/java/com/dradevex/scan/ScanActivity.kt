/*
 * Runs a timed, simulated security scan over a fixed list of six check items, then opens the
 * result screen. initData fills the list, binds it to the RecyclerView and starts a
 * CountDownTimer. Each tick marks one item complete, flags the next one as scanning, refreshes the
 * adapter and scrolls to that item. When the timer ends, a reward video is loaded, and its
 * callback starts CleanResultActivity with status 16 and closes this screen. onDestroy cancels the
 * timer.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.setClickListener
import app.common.helper.ActivityHelper
import app.clean.util.guide.loadRewardVideo
import com.cleaner.ui.base.BaseActivity
import com.data.model.OptimizeItem
import com.list.adapter.OptimizeAdapter
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity

class ScanActivity : BaseActivity() {

    /**
     * Ticks change the entries of items in place and then call notifyDataSetChanged on this
     * adapter.
     */
    private var adapter = OptimizeAdapter(this)
    private val items = mutableListOf<OptimizeItem>()
    var timer: CountDownTimer? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks and onFinish from touching views or opening the
        // result screen after the activity is gone.
        timer?.cancel()
    }

    fun getInterval() = interval
    /**
     * Sets both the tick period and the time slot given to each item.
     */
    private var interval = 500L //间隔时间，单位毫秒
    override fun initView(savedInstanceState: Bundle?) {
        ActivityHelper.putBoolean("isFirst", true)
        findViewById<TextView>(R.id.tv_title).text = "微信检测"
        findViewById<ImageView>(R.id.iv_back).setClickListener {
                finish()
        }
    }

    override fun initData() {
        //顶部banner
        loadInterNative(this, findViewById<RelativeLayout>(R.id.rl_top))

        findViewById<RecyclerView>(R.id.app_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.app_list).adapter = adapter
        // With no item animator, the repeated full refreshes redraw rows without change
        // animations.
        findViewById<RecyclerView>(R.id.app_list).itemAnimator = null
        //开启一个计数器处理前台扫描动画
        items.add(OptimizeItem("账号检测", false, true))
        items.add(OptimizeItem("账号防盗", false, false))
        items.add(OptimizeItem("隐私保护", false, false))
        items.add(OptimizeItem("绑定银行卡", false, false))
        items.add(OptimizeItem("钱包安全", false, false))
        items.add(OptimizeItem("网络环境", false, false))
        adapter.setData(items)
        startCountdown()
    }

    fun getItems(): List<OptimizeItem> = items

    fun startCountdown() {
        timer = object :
            CountDownTimer(((items.size + 1) * interval), interval) {
            override fun onFinish() {
                // The result screen opens only from the reward-video callback, so navigation waits
                // for that call to complete.
                loadRewardVideo(this@ScanActivity) {
                    startActivity<CleanResultActivity>(
                        "from_statu" to 16
                    )
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // This skips ticks whose quotient is the item count or more, such as the one near
                // the start of the timer.
                if (items.size > (millisUntilFinished / interval).toInt()) {
                    // With 2999 ms left, 2999 / 500 = 5, so index = 6 - 5 - 1 = 0. With 499 ms
                    // left, the quotient is 0 and index = 5, the last item.
                    val index = items.size - (millisUntilFinished / interval).toInt() - 1
                    //执行完才是true
                    if (index < items.size) {
                        items[index].run {
                            setComplete(true)
                            // The last item has no successor to flag as scanning.
                            if (index < items.size - 1) {
                                //下一项开始扫描
                                items[index + 1].setScan(true)
                            }
                        }
                        adapter.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.app_list).smoothScrollToPosition(index)
                    }

                }
            }
        }
        timer?.start()
    }

}
