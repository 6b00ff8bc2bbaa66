package app.recycler.entity

import com.chad.library.adapter.base.entity.b_2

/**
 * 列表实体接口
 */
interface MultiEntity : b_2
