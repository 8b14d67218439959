/*
 * Models a scan result row and a header, each with a name, a size and a flag.
 */
package com.model.bean

import android.graphics.drawable.Drawable
import java.io.Serializable

// 碎片扫描项，列表作为 Serializable extra 传递，图标不参与序列化
class ScanItem(@Transient val icon: Drawable?, val name: String, val number: Int, var complete: Boolean) : Serializable

class ScanHeader(val name: String, val size: Int, val flag: Boolean)
