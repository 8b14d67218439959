/*
 * Gives activities a fixed onCreate template: the layout from getLayoutId, then a series of
 * optional hooks that subclasses override.
 */
package com.cleaner.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then runs the view hooks before the data hooks, so extras read in initView are
 * there for initData.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook runs, so findViewById works in every one of them.
        setContentView(getLayoutId())
        // The hooks run in this fixed order, and each overload pair runs both forms, so a subclass
        // can override either one.
        initTopInfo()
        initView()
        initView(savedInstanceState)
        initViews()
        initLayout(savedInstanceState)
        initData()
        initData(savedInstanceState)
    }

    open fun initTopInfo() {}
    open fun initView() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun initLayout(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun initData(savedInstanceState: Bundle?) {}
}
