// Stand-in for the view properties that the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic)
// generated for this layout; that plugin can't run here. Each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_waste_clean

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.custom.widget.CountUpTextView
import com.yl.clean.spirit.R

/**
 * Each read calls findViewById again, whereas the plugin's generated code caches looked-up views.
 */
val Activity.rl_waste: RelativeLayout get() = findViewById(R.id.rl_waste)
val Activity.rc_list: RecyclerView get() = findViewById(R.id.rc_list)
val Activity.tv_speedup: CountUpTextView get() = findViewById(R.id.tv_speedup)
val Activity.im_back: ImageView get() = findViewById(R.id.im_back)
