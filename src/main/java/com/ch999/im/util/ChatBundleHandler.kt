/*
 * Contract for opening screens from Bundle data, chosen by scene, product type, order, previous
 * page path or a default, with scene support checks and route lookup.
 */
package com.ch999.im.util

import android.os.Bundle
import com.ch999.lib.common.extension.safeToInt

interface ChatBundleHandler {

	/**
	 * 根据bundle数据打开页面
	 */
	fun openScene(bundle: Bundle?, scene: Int?)

	/**
	 * String scenes are converted with safeToInt, then routed through openScene.
	 */
	fun openSceneFromString(bundle: Bundle?, scene: String?){
		openScene(bundle, scene.safeToInt())
	}

	fun openProductScene(bundle: Bundle?, productType: Int?)

	fun openOrderScene(bundle: Bundle?, orderId: Int?, orderType: String?)

	fun openDefaultScene(bundle: Bundle?)

	/**
	 * 通过上一页路径来进行打开
	 */
	fun openFromLastPage(bundle: Bundle?, lastPagePath: String?)

	/**
	 * 获取路由信息
	 */
	fun getRouteInfo(bundle: Bundle?): ChatRouteInfo

	/**
	 * 是否可处理该场景
	 */
	fun isSceneSupported(scene: Int) : Boolean
}
