/*
 * Runs a timed scan animation. A path timer steps a status line through a fixed list of path
 * strings. An item timer marks six list rows complete one per tick, scrolls to each, and adds its
 * number to an on-screen total unless the guide_shardclean_time stamp is within 30 minutes. Row
 * numbers are random within per-row ranges, or 0 when that stamp is fresh. initData must fill each
 * list before starting its timer, because each timer's length comes from its list's size; when the
 * item timer ends, a reward video callback sends the items to ScanResultActivity.
 */
package com.dradevex.scan

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.loadRewardVideo
import app.clean.util.guide.randomInt
import app.clean.util.guide.setClickListener
import app.common.helper.ActivityHelper
import com.cleaner.ui.base.BaseActivity
import com.model.bean.ScanHeader
import com.model.bean.ScanItem
import com.ui.adapter.CleanItemAdapter
import com.yl.clean.spirit.R
import java.io.Serializable
import java.util.Date

class GuideActivity : BaseActivity() {
    private val adapter = CleanItemAdapter(this)
    /**
     * Rows shown by adapter; each tick of the item timer flips one entry's complete flag in place,
     * so the adapter and this list must stay the same instance.
     */
    val items = mutableListOf<ScanItem>()
    val scanPaths = mutableListOf<String>()
    private val headers = mutableListOf<ScanHeader>()
    private var itemTimer: CountDownTimer? = null
    private var pathTimer: CountDownTimer? = null
    /**
     * Milliseconds per revealed row; the item timer runs itemDelay * (rows + 1), e.g. 500 * 7 =
     * 3500 ms for six rows.
     */
    var itemDelay = 500L
    /**
     * Milliseconds per shown path; 15 paths give a 200 * 16 = 3200 ms timer.
     */
    var pathDelay = 200L
    //清理的大小
    var cleanedSize = 0L

    //是否是清理后的30分钟内
    val isGuideFresh: Boolean
        get() {
            // Reread on every access, so each of the six rows built in initData checks the clock
            // again.
            val currentTime = Date().time
            val lastOptimizationTime =
                ActivityHelper.getGuideTime("guide_shardclean_time")
            val timeDifference = currentTime - lastOptimizationTime
            return timeDifference < 30 * 60 * 1000
        }

    override fun getLayoutId(): Int {
        return R.layout.amfrid_activity_guide
    }

    /**
     * Cancelling here stops pending ticks from touching views or starting ScanResultActivity after
     * this screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        itemTimer?.cancel()
        pathTimer?.cancel()
    }

    override fun onPause() {

        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {


        // Stores true under isFirst every time the view is initialised.
        ActivityHelper.putBoolean("isFirst", true)

        //优先级
        loadInterNative(this, findViewById(R.id.rl_waste))
        //显示广告
        loadInterNative(this, findViewById(R.id.fl_g_a))

        findViewById<View>(R.id.im_finish).setClickListener {
            finish()
        }
    }

    override fun initData() {


        //这里数据模拟
        scanPaths.apply {
            add("/storage/emulated…data/com.ss.android.ugc.live")
            add("/storage/emulated…data/android.qvaoverlay.common")
            add("/storage/emulated/data/data/com.alibaba.android.rimet")
            add("/storage/emulated…data/data/com.android.browser")
            add("/storage/emulated/data/data/com.android.camera.overlay")
            add("/storage/emulated/data/data/com.android.email")
            add("/storage/emulated…data/data/com.android.cts.priv.ctsshim")
            add("/storage/emulated/data/data/com.android.dynsystem")
            add("/storage/emulated/data/data/com.android.dreams.basic")
            add("/storage/emulated/data/data/com.android.incallui")
            add("/storage/emulated/data/data/com.lf.power.quick.charge")
            add("/storage/emulated/data/data/com.qti.dpmserviceapp")
            add("/storage/emulated/data/data/com.android.stk")
            add("/storage/emulated/data/data/com.google.android.webview")
            add("/storage/emulated…data/com.gm.clear.shiratori")

        }
        // Started only after all paths are added, since the timer length is fixed from
        // scanPaths.size at construction.
        startPathTimer()

        items.apply {

            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_alipay,
                        null
                    ),
                    "支付碎片", if (isGuideFresh) 0 else randomInt(50, 100),
                    false
                )
            )
            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_system,
                        null
                    ),
                    "系统碎片", if (isGuideFresh) 0 else randomInt(1000, 1500),
                    false
                )
            )
            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_wx,
                        null
                    ),
                    "微信碎片", if (isGuideFresh) 0 else randomInt(2500, 3000),
                    false
                )
            )
            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_phone,
                        null
                    ),
                    "拖慢手机碎片", if (isGuideFresh) 0 else randomInt(10, 50),
                    false
                )
            )
            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_disk,
                        null
                    ),
                    "磁盘补丁碎片", if (isGuideFresh) 0 else randomInt(1, 10),
                    false
                )
            )
            add(
                ScanItem(
                    resources.getDrawable(
                        R.drawable.amfrid_icon_item_self,
                        null
                    ),
                    "启动项碎片", if (isGuideFresh) 0 else randomInt(1, 10),
                    false
                )
            )

            headers.add(ScanHeader("启动项碎片", 10, false))


        }

        // The same RecyclerView is looked up three times; layout manager and adapter must be set
        // before setData so rows can render.
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
        // Without an item animator, the notifyItemChanged calls in the item timer redraw rows
        // without a change animation.
        findViewById<RecyclerView>(R.id.rc_list).itemAnimator = null
        adapter.setData(items)
        // Started after setData so every row exists before the first tick marks one complete.
        startItemTimer()


    }

    fun startPathTimer() {
        pathTimer = object : CountDownTimer(pathDelay * (scanPaths.size + 1), pathDelay) {
            override fun onTick(millisUntilFinished: Long) {
                // The quotient counts whole steps left; a path is shown only once fewer steps
                // remain than paths exist. With 15 paths and 200 ms, a tick with 3199 ms left
                // gives 15, which is not below 15, so nothing is shown.
                if (scanPaths.size > (millisUntilFinished / pathDelay).toInt()) {
                    val path =
                        findViewById<AppCompatTextView>(R.id.tv_scan)
                    // Maps remaining steps to a forward index: 2999 ms left gives quotient 14, so
                    // index 15 - 14 - 1 = 0; 1999 ms left gives 9, so index 5.
                    val index = scanPaths.size - (millisUntilFinished / pathDelay).toInt() - 1
                    if (index < scanPaths.size)
                        path.text = "扫描路径：" + scanPaths[index]

                }
            }

            override fun onFinish() {
            }

        }.start()
    }

    fun startItemTimer() {
        itemTimer = object : CountDownTimer(itemDelay * (items.size + 1), itemDelay) {

            override fun onFinish() {
                // Navigation waits for the reward video callback, so nothing opens until
                // loadRewardVideo invokes this block.
                loadRewardVideo(this@GuideActivity) {
                    val intent = Intent(
                        this@GuideActivity,
                        ScanResultActivity::class.java
                    )
                    // The cast relies on mutableListOf producing an ArrayList, which implements
                    // Serializable.
                    intent.putExtra("data", items as Serializable)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Same step arithmetic as the path timer: with six rows and 500 ms, 2999 ms left
                // gives quotient 5, so row 6 - 5 - 1 = 0 is marked.
                if (items.size > (millisUntilFinished / itemDelay).toInt()) {
                    val index =
                        items.size - (millisUntilFinished / itemDelay).toInt() - 1

                    if (index < items.size) {

                        // Only the changed row is rebound, so earlier completed rows keep their
                        // state without a full refresh.
                        items[index].complete = true
                        adapter.notifyItemChanged(index)
                        findViewById<RecyclerView>(R.id.rc_list).smoothScrollToPosition(index)

                        //清理后超过半小时才累计大小
                        if (Date().time - ActivityHelper.getGuideTime("guide_shardclean_time") > 30 * 60 * 1000) {
                            //垃圾大小
                            cleanedSize += items[index].number
                            findViewById<AppCompatTextView>(R.id.tv_number).text =
                                cleanedSize.toString()

                        }
                    }
                }
            }
        }.start()
    }
}
