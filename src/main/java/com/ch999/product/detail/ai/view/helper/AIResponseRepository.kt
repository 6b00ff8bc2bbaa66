/*
 * Contract for loading and saving AI response data per dialog param, where load may return null.
 */
package com.ch999.product.detail.ai.view.helper

import com.ch999.product.detail.ai.model.data.AIResponseData
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam

interface AIResponseRepository {
    fun load(param: AIResponseDialogParam): AIResponseData?

    fun save(param: AIResponseDialogParam, data: AIResponseData)
}
