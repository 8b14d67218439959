/*
 * Plays a timed cleaning animation over six rows, each with an icon and a label that includes a
 * count from randomInt. A countdown ticks the rows off in order while tv_speedup counts from 0 to
 * 100 percent over the same span. When the countdown finishes, a reward video plays, and its
 * callback opens CleanResultActivity with "from_statu" 9 and closes this page. onDestroy cancels
 * the timer so that none of these callbacks run after the page is gone.
 */
package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.setClickListener
import app.clean.util.guide.loadRewardVideo
import app.clean.util.guide.randomInt
import com.cleaner.ui.base.BaseActivity
import com.data.model.WasteItem
import com.recycler.adapter.WasteAdapter
import com.yl.clean.spirit.R
import kotlinx.android.synthetic.main.activity_waste_clean.*
import org.jetbrains.anko.startActivity

// 垃圾清理动画
class WasteCleanActivity : BaseActivity() {

    var items: MutableList<WasteItem> = ArrayList()
    private var adapter = WasteAdapter(this)
    /**
     * Milliseconds per tick. It sets both the countdown length and the tv_speedup duration, so the
     * two stay in step.
     */
    var interval = 500L
    private var countDownTimer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from loading a reward video for a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadInterNative(this, rl_waste)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_waste_clean
    }

    override fun initData() {

        // 图标 标题 是否完成

        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.video,null),
                "无用视频  " + randomInt(50, 120) + "个",
                false
            )
        )
        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.biaoqing,null),
                "垃圾表情  " + randomInt(50, 120) + "张",
                false
            )
        )
        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.zhaopian,null),
                "模糊照片  " + randomInt(50, 120) + "张",
                false
            )
        )
        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.yuyan,null),
                "语言缓存垃圾  " + randomInt(50, 120) + "个",
                false
            )
        )
        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.wuyong_zhaopian,null),
                "无用照片  " + randomInt(50, 120) + "张",
                false
            )
        )
        items.add(
            WasteItem(
                resources.getDrawable(R.drawable.pengyouquan,null),
                "朋友圈缓存垃圾  " + randomInt(50, 120) + "Mb",
                false
            )
        )

        rc_list.layoutManager = LinearLayoutManager(this)
        rc_list.adapter = adapter
        // With no item animator, marking a row with notifyItemChanged skips the default change
        // animation.
        rc_list.itemAnimator = null
        adapter.setItems(items)

        // Six items at 500 ms give 3500 ms, the same length as the countdown in startTimer, so the
        // counter reaches 100 as the last tick ends.
        tv_speedup.duration = ((items.size + 1) * interval)
        tv_speedup.setRange("0", "100")
        tv_speedup.postfixString = "%"

        //设置返回
        im_back.setClickListener {
                finish()
        }

        startTimer()
    }

    fun startTimer() {
        // The countdown runs (6 + 1) × 500 = 3500 ms and ticks every 500 ms.
        countDownTimer = object :
            CountDownTimer((items.size + 1) * interval, interval) {
            override fun onFinish() {
                //看完激励视频再进入结果页面
                loadRewardVideo(
                    this@WasteCleanActivity,
                    callback = {
                        startActivity<CleanResultActivity>(
                            "from_statu" to 9
                        )
                        finish()
                    }
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                // A row is marked only when the whole intervals left are fewer than the item
                // count.
                if (items.size > (millisUntilFinished / interval).toInt()) {
                    //按剩余时间依次标记完成
                    val index = items.size - (millisUntilFinished / interval).toInt() - 1
                    if (index < items.size) {
                        items[index].isComplete = true
                        adapter.notifyItemChanged(index)
                        // Scrolling keeps the row just marked on screen as the list moves down.
                        rc_list.smoothScrollToPosition(index)
                    }
                }
            }
        }
        countDownTimer?.start()
    }
}
