/*
 * Shows a checklist that a countdown ticks off one row at a time, then plays a reward video and
 * opens CleanResultActivity. initData fills items, binds them to the adapter and starts the timer.
 * onTick works out which row to mark from the time left, and onFinish hands off to the result
 * screen. The timer is kept in countDownTimer so that onDestroy can cancel it.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import app.clean.util.guide.loadInterNative
import app.common.helper.ActivityHelper
import app.clean.util.guide.setClickListener
import app.clean.util.guide.loadRewardVideo
import com.cleaner.ui.base.BaseActivity
import com.data.model.CheckItem
import com.recycler.adapter.CheckListAdapter
import com.yl.clean.spirit.R
import kotlinx.android.synthetic.main.activity_adblock_guide.*
import org.jetbrains.anko.startActivity

// 广告拦截指引页面
class AdBlockGuideActivity : BaseActivity() {

    var items: MutableList<CheckItem> = ArrayList()
    private var adapter = CheckListAdapter(this)
    /**
     * Milliseconds per tick. The countdown lasts one interval per item plus one more.
     */
    var interval = 500L

    private var countDownTimer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks and onFinish, so no reward video or result screen is
        // started after the page is destroyed.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadInterNative(this, rl_waste)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_adblock_guide
    }

    override fun initData() {


        //保存信息
        ActivityHelper.putBoolean("isFirst",true)

        items.add(CheckItem("1.屏蔽广告自动弹出", false))
        items.add(CheckItem("2.减少广告误触", false))
        items.add(CheckItem("3.屏蔽后台违法广告", false))

        rc_list.layoutManager = LinearLayoutManager(this)
        rc_list.adapter = adapter
        // With no item animator, notifyItemChanged redraws a ticked row without the default change
        // animation.
        rc_list.itemAnimator = null
        adapter.setItems(items)

        //设置返回
        im_back.setClickListener {
                finish()
        }

        startTimer()
    }
    fun startTimer() {
        // With three items and 500 ms, the countdown lasts 2000 ms and ticks every 500 ms.
        countDownTimer = object : CountDownTimer((items.size + 1) * interval, interval) {
            override fun onFinish() {
                //看完激励视频再进入结果页面
                loadRewardVideo(
                    this@AdBlockGuideActivity,
                    callback = {
                        startActivity<CleanResultActivity>("from_statu" to 13)
                        finish()
                    }
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division counts the whole intervals left. A row is marked only once
                // fewer intervals remain than there are items, so the computed index is never
                // negative.
                if (items.size > (millisUntilFinished / interval).toInt()) {
                    //按剩余时间依次标记完成
                    val index = items.size - (millisUntilFinished / interval).toInt() - 1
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
}
