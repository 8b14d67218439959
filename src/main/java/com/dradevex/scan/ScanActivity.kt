package com.dradevex.scan

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.CleanManager
import app.common.util.CleanManagerHolder
import app.common.util.SpUtils
import app.guide.helper.loadRewardVideo
import com.dradevex.ui.base.BaseActivity
import com.data.model.OptimizeItem
import com.list.adapter.ScanAdapter2
import com.yl.clean.spirit.R
import launcher.core.intent.internals.ActivityHelper

class ScanActivity : BaseActivity() {

    /**
     * The adapter is created with this activity before onCreate runs.
     */
    private var adapter = ScanAdapter2(this)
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
        // Cancelling stops onFinish from opening the result screen after this activity is gone.
        timer?.cancel()
    }

    fun getInterval() = interval
    private var interval = 500L //间隔时间，单位毫秒
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.put("isFirst", true)
        findViewById<TextView>(R.id.tv_title).text = "微信检测"
        CleanManager.setBackListener(findViewById<ImageView>(R.id.iv_back), object : CleanManager.OnClickCallback {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun initData() {
        //顶部banner
        CleanManagerHolder.instance.initTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))

        findViewById<RecyclerView>(R.id.app_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.app_list).adapter = adapter
        // With no item animator, the full refresh on every tick redraws rows without change
        // animations.
        findViewById<RecyclerView>(R.id.app_list).itemAnimator = null
        //开启一个计数器处理前台扫描动画
        items.add(OptimizeItem("账号检测", false, true))
        items.add(OptimizeItem("账号防盗", false, false))
        items.add(OptimizeItem("隐私保护", false, false))
        items.add(OptimizeItem("绑定银行卡", false, false))
        items.add(OptimizeItem("钱包安全", false, false))
        items.add(OptimizeItem("网络环境", false, false))
        adapter.setItems(items)
        startCountdown()
    }

    fun getItems(): List<OptimizeItem> = items

    fun startCountdown() {
        timer = object :
            CountDownTimer(((items.size + 1) * interval), interval) {
            override fun onFinish() {
                // The result screen opens, and this screen closes, only from the reward video
                // callback.
                loadRewardVideo {
                    ActivityHelper.startActivity(
                        this@ScanActivity,
                        CleanResultActivity::class.java,
                        Pair("from_statu", 16)
                    )
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The quotient counts the intervals still left, and an item is marked only once it
                // drops below the item count. With 2,500 ms left it is 5, so index 0 completes,
                // and each later interval moves one item on.
                if (items.size > (millisUntilFinished / interval).toInt()) {
                    val index = items.size - (millisUntilFinished / interval).toInt() - 1
                    //执行完才是true
                    if (index < items.size) {
                        items[index].run {
                            setComplete(true)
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
