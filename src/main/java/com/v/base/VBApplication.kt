/*
 * Sets up app-wide state in onCreate, where application is filled before initData, so initData and
 * anything later can read it. Reading application before onCreate runs throws, because it is
 * lateinit.
 */
package com.v.base

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.fastjson.parser.ParserConfig
import com.v.base.net.VBParcelBeanModule
import com.v.log.VLog
import com.v.log.VLogConfig

/**
 * 基础 Application：保存全局 application，给 fastjson 装上 Parcelable bean 的解析，初始化日志后调用 initData。
 * 同时作为 ViewModelStoreOwner，供 getApplicationViewModel 创建全局共享的 ViewModel。
 */
abstract class VBApplication : Application(), ViewModelStoreOwner {

    companion object {
        @JvmStatic
        lateinit var application: Application
    }

    /**
     * One store lives as long as the process, and this class never calls clear on it, so its
     * ViewModels stay for the app's life.
     */
    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        application = this
        ParserConfig.getGlobalInstance().register(VBParcelBeanModule)
        VLog.init(logConfig())
        initData()
    }

    /**
     * 日志配置
     */
    abstract fun logConfig(): VLogConfig

    /**
     * 初始化数据
     */
    abstract fun initData()
}
