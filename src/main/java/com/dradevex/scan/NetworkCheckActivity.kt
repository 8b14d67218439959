/*
 * Walks through four network check items, ticks them off one by one, then hands off to the result
 * screen. initData fills items, binds them to the adapter and starts a CountDownTimer lasting
 * (items.size + 1) * stepDuration, which is 5000 ms for four items, the same span as the
 * percentage animation in tv_speedup. Each tick marks one more item complete and scrolls to it.
 * onFinish loads a reward video whose callback opens CleanResultActivity with from_statu 2 and
 * finishes. The timer is cancelled in onDestroy.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.loadRewardVideo
import app.clean.util.guide.setClickListener
import app.common.helper.ActivityHelper
import com.cleaner.ui.base.BaseActivity
import com.data.model.CheckItem
import com.recycler.adapter.CheckListAdapter
import com.yl.clean.spirit.R
import kotlinx.android.synthetic.main.activity_network_check.*
import org.jetbrains.anko.startActivity

class NetworkCheckActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_network_check

    private var countDownTimer: CountDownTimer? = null

    /**
     * 检测列表适配器
     * */
    private var adapter = CheckListAdapter(this@NetworkCheckActivity)

    /**
     * 检测项集合
     * */
    val items = mutableListOf<CheckItem>()

    /**
     * 每项扫描的持续时间，单位ms
     * */
    val stepDuration = 1000L


    override fun initView(savedInstanceState: Bundle?) {
        loadInterNative(this, rl_waste)
    }

    override fun initData() {
        ActivityHelper.putBoolean("isFirst", true)

        items.add(CheckItem("WiFi连接测试", false))
        items.add(CheckItem("网络信号检测", false))
        items.add(CheckItem("WiFi密码安全", false))
        items.add(CheckItem("网络环境检测", false))

        rc_list.layoutManager = LinearLayoutManager(this@NetworkCheckActivity)
        rc_list.adapter = adapter
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        rc_list.itemAnimator = null

        adapter.setItems(items)


        tv_speedup.duration = (items.size + 1) * stepDuration
        tv_speedup.setRange("0", "100")
        tv_speedup.postfixString = "%"

        im_back.setClickListener {
                finish()
        }

        startCountdown()
    }

    override fun onPause() {
        super.onPause()
    }


    fun startCountdown() {
        countDownTimer = object : CountDownTimer(stepDuration * (items.size + 1), stepDuration) {
            override fun onFinish() {
                loadRewardVideo(this@NetworkCheckActivity) {
                    startActivity<CleanResultActivity>("from_statu" to 2)
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // 按已过去的时间依次把检测项标记为完成
                if (items.size > (millisUntilFinished / stepDuration).toInt()) {
                    // With 4 items, a tick at 2600 ms left gives 2600 / 1000 = 2, so index = 4 - 2
                    // - 1 = 1, the second item. The first tick, near 5000 ms, gives 5, which fails
                    // the size check above, so no item is marked before one step has passed.
                    val index = items.size - (millisUntilFinished / stepDuration).toInt() - 1
                    if (index < items.size) {
                        items[index].isComplete = true
                        adapter.notifyItemChanged(index)
                        rc_list.smoothScrollToPosition(index)
                    }
                }
            }

        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
