/*
 * Shows a fixed list of five battery optimization steps and marks one as done every `delay`
 * milliseconds on a `CountDownTimer`. When the timer finishes, it plays a reward video and then
 * opens `CleanResultActivity` with `from_statu` 5. In parallel it observes `BatteryViewModel` and
 * turns the last battery percent into an estimated usage time in hours and minutes. `initViews`
 * must fill `items` before `startCountDown` runs, because the timer's length and tick indexes come
 * from `items.size`.
 */
package com.dradevex.scan

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.util.guide.loadInterNative
import app.clean.util.guide.loadRewardVideo
import app.clean.util.guide.setClickListener
import app.common.helper.ActivityHelper
import com.list.adapter.OptimizeAdapter
import com.cleaner.ui.base.BaseActivity
import com.data.viewmodel.BatteryViewModel
import com.data.model.OptimizeItem
import com.yl.clean.spirit.R
import org.jetbrains.anko.startActivity
import kotlin.math.abs

class BatteryOptimizeActivity2 : BaseActivity() {

  var timer: CountDownTimer? = null

  override fun getLayoutId(): Int {
    return R.layout.fragment_battery_detail
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops the countdown so its tick and finish callbacks cannot touch views or launch the result
    // screen after the activity is gone.
    timer?.cancel()
  }

  private fun updateRemainingTime(isCharging: Boolean) {
    // -1 means no battery reading has arrived yet, so the time views keep their layout text.
    if (percent == -1) {
      return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      findViewById<AppCompatTextView>(R.id.tv_text).text = "预计可用时间"
      // Each percent counts as ten minutes; for example, 80 percent gives 800/60 = 13.33 hours,
      // shown as "13" here and "20" on the next line.
      findViewById<AppCompatTextView>(R.id.tv_h).text = formatTime((percent * 10f / 60f), 0)
      findViewById<AppCompatTextView>(R.id.tv_m).text = formatTime((percent * 10f / 60f), 1)
    }
  }

  private fun startCountDown() {
    // Total length is one more step than the item count: 5 items at 500 ms gives 3000 ms, ticking
    // every 500 ms.
    val timer = object : CountDownTimer(((items.size + 1) * delay), delay) {
      override fun onFinish() {
        loadRewardVideo(this@BatteryOptimizeActivity2) {
          startActivity<CleanResultActivity>(
            "from_statu" to 5,
          )
          finish()
        }
      }

      // Each elapsed delay step marks the next item in the list as complete
      override fun onTick(millisUntilFinished: Long) {
        if (items.size > (millisUntilFinished / delay).toInt()) {
          // Whole steps left are turned into an index counted from the top; for example, with 2000
          // ms left, 2000/500 = 4 and the index is 5 - 4 - 1 = 0.
          val index = items.size - (millisUntilFinished / delay).toInt() - 1
          if (index < items.size) {
            items[index].complete = true
            adapter.notifyItemChanged(index)
            findViewById<RecyclerView>(R.id.app_list).smoothScrollToPosition(index)
          }
        }
      }
    }
    this.timer = timer
    timer.start()
  }

  /**
   * state 0 小时显示 1 分钟显示
   */
  private fun formatTime(time: Float, state: Int): String {
    val intPart = time.toInt()
    // Converts the fractional hour to rounded minutes, so 0.333 hours becomes 20.
    val fracPart = Math.round((time - intPart) * 60)
    return if (state == 0) abs(intPart).toString() else abs(fracPart).toString()
  }


  /**
   * Created when the activity instance is constructed, before `initViews` hands it the list.
   */
  private val adapter = OptimizeAdapter(this)
  override fun initViews() {
    loadInterNative(this, findViewById<RelativeLayout>(R.id.rl_top))
    findViewById<RecyclerView>(R.id.app_list).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.app_list).adapter = adapter
    // Without an item animator, each `notifyItemChanged` redraws the row directly instead of
    // playing a change animation.
    findViewById<RecyclerView>(R.id.app_list).itemAnimator = null

    items.add(OptimizeItem("后台耗电优化", false))
    items.add(OptimizeItem("锁屏省电优化", false))
    items.add(OptimizeItem("锁屏超时优化", false))
    items.add(OptimizeItem("自动耗电优化", false))
    items.add(OptimizeItem("引用互唤醒优化", false))
    adapter.setData(items)
    startCountDown()

    val batteryViewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
    batteryViewModel.connectionState.observe(this, Observer {
      updateRemainingTime(it.isConnected)
    })
    batteryViewModel.batteryInfo.observe(this, Observer {
      // Stored and shown at once: the charger state may have come before the first reading.
      if (percent != it.percent) {
        percent = it.percent
        updateRemainingTime(batteryViewModel.connectionState.value?.isConnected == true)
      }
    })
  }

  override fun initData(savedInstanceState: Bundle?) {
    ActivityHelper.putBoolean("isFirst", true)
    findViewById<TextView>(R.id.tv_title).text = "电池健康保护"
    findViewById<ImageView>(R.id.iv_back).setClickListener {
      finish()
    }
  }

  /**
   * Filled in `initViews` and shared by the adapter and the countdown, which flips each item's
   * `complete` flag in place.
   */
  var items = mutableListOf<OptimizeItem>()
  var delay: Long = 500
  private var percent = -1
}
