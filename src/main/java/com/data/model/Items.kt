package com.data.model

import android.graphics.drawable.Drawable

// 应用列表项
data class AppItem(val name: String, val packageName: String, val icon: Drawable?, var isSelect: Boolean)

// 检测项
data class CheckItem(val name: String, var isComplete: Boolean)

// 微信垃圾项
data class WasteItem(val icon: Drawable?, val title: String, var isComplete: Boolean)
