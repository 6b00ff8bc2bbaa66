package app.recycler.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表实体接口
 */
interface MultiEntity : MultiItemEntity
