/*
 * Binds one StaffInfo to an item view: avatar, a "job-name" title joined by a hyphen, star score
 * and area name.
 */
package com.ch999.order.adapter

import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.StaffInfo
import imageloader.ImageLoader

fun ItemStaffInfoBinding.bindStaffInfo(item: StaffInfo) {
    ImageLoader.load(ivHeadImg, item.staffHeadImg)
    tvStaffName.text = "${item.jobName}-${item.staffName}"
    ratingBar.setStar(item.score)
    tvAreaName.text = item.areaName
}
