package com.yy.mobile.plugin.pluginunionlive

import com.yy.mobile.RxBus

/** The plug-in's own bus (busType 1, busName "plugin_pluginunionlive"). */
object PluginBus {
    /**
     * This is its own RxBus instance, a different object from RxBus.getDefault().
     */
    private val bus = RxBus()

    fun get(): RxBus = bus
}
