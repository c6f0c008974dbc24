/*
 * Gives each settings screen a shared shell: init sets the common layout and title bar, then puts
 * the subclass's content layout into the container and runs the subclass's view and event setup.
 */
package com.cynevel.android.user.page.setting

import android.os.Bundle
import android.view.LayoutInflater
import cn.talvafen.lib.basic.mvp.IPresenter
import app.util.ResourceUtils
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.user.R
import kotlinx.android.synthetic.main.activity_base_setting.*

/**
 * 设置模块 BaseActivity
 */
abstract class BaseSettingActivity<TP : IPresenter?> : BaseActivity<TP>() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_base_setting)
        settingTitle.setMiddleTitle(ResourceUtils.getString(getSettingTitle()))
        settingTitle.setOnLeftClickListener { finish() }
        // This must come after setContentView because the container comes from that layout, and
        // attaching here lets initView and initEvent find the subclass's views.
        LayoutInflater.from(this).inflate(getContentLayoutId(), llSettingContainer, true)
        initView()
        initEvent()
    }

    override fun bindEvent() {
    }

    abstract fun getSettingTitle() : Int
    abstract fun getContentLayoutId() : Int
    abstract override fun initView()
    abstract fun initEvent()
}
