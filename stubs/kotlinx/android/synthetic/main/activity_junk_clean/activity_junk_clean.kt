// Stand-in for the view properties that the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic)
// generated for this layout; that plugin can't run here. Each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_junk_clean

import android.app.Activity
import android.widget.RelativeLayout
import com.custom.widget.CountUpTextView
import com.yl.clean.spirit.R

/**
 * Each read repeats the lookup; the plugin caches views.
 */
val Activity.rl_top: RelativeLayout get() = findViewById(R.id.rl_top)
val Activity.tv_speedup: CountUpTextView get() = findViewById(R.id.tv_speedup)
