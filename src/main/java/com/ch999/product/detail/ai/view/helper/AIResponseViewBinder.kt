/*
 * Loads one AI answer into the dialog and lets the user rate it. bind() wires the like and dislike
 * buttons, then fetches the answer in the fragment's lifecycle scope. On success it stores the
 * answer in response, shows its text and colours the buttons. On failure it clears response and
 * shows the error text. rate() reads response, so taps before the answer arrives, or after a
 * failed load, do nothing. The feedback object posts the new status and, only when the server
 * accepts it, writes it to the answer and repaints the buttons.
 */
package com.ch999.product.detail.ai.view.helper

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.request.BaseRepository
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.product.R
import com.ch999.product.databinding.AiResponseDialogBinding
import com.ch999.product.detail.ai.model.data.EBAIResponse
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam
import com.ch999.product.detail.ai.view.dialog.DefaultAIResponseDialogFragmentParam
import kotlinx.coroutines.launch

/** Fills the AI dialog: asks the server for the answer of param, and sends the user's like or dislike. */
class AIResponseViewBinder(
    private val param: AIResponseDialogParam,
    private val fragment: DialogFragment,
    private val binding: AiResponseDialogBinding,
) {
    /**
     * The anonymous subclass is used here only for its host, which prefixes both request URLs.
     */
    private val repository = object : BaseRepository() {}
    /**
     * Null until the answer arrives and again after a failed load; rate() returns early while it
     * is null.
     */
    private var response: EBAIResponse? = null

    /**
     * Both requests run in the fragment's lifecycleScope, so they are tied to the fragment's
     * lifecycle.
     */
    private val feedback = object : AIResponseFeedback {
        override fun updateLikeStatus(item: EBAIResponse, likeStatus: Int, onSuccess: () -> Unit) {
            fragment.lifecycleScope.launch {
                EvlaZo.post<Any>("${repository.host}/web/api/ai/response/like/v1")
                    .addParam("id", item.id.orEmpty())
                    .addParam("likeStatus", likeStatus)
                    .awaitResult()
                    .onSuccess {
                        // The local status changes only after the server accepts it. A failed post
                        // leaves the old value, and the next toggle is worked out from that old
                        // value.
                        item.likeStatus = likeStatus
                        onSuccess()
                    }
                    .onFailure { ToastUtil.show(binding.root.context, it.message, false) }
            }
        }

        // Clearing response is what stops rating: rate() needs a non-null answer.
        override fun clear() {
            response = null
        }
    }

    fun bind() {
        binding.btnLike.setOnClickListener { rate(1) }
        binding.btnDislike.setOnClickListener { rate(2) }
        // Only the default param carries ids. For example, ids [3, 7] are sent as "3,7", while
        // null ids or any other param type send "".
        val ids = (param as? DefaultAIResponseDialogFragmentParam)?.ids.orEmpty().joinToString(",")
        fragment.lifecycleScope.launch {
            EvlaZo.get<EBAIResponse>("${repository.host}/web/api/ai/response/v1")
                .addParam("type", param.type)
                .addParam("ids", ids)
                .awaitResult()
                .onSuccess {
                    response = it
                    binding.tvAiContent.text = it.content
                    showLikeStatus(it.likeStatus)
                }
                .onFailure {
                    // The error message takes the place of the answer, and the cleared response
                    // keeps both rating buttons inert.
                    feedback.clear()
                    binding.tvAiContent.text = it.message
                }
        }
    }

    /** A tap on the rating already given takes it back. */
    private fun rate(likeStatus: Int) {
        val item = response ?: return
        // A repeat tap takes the rating back. If the stored status is 1, tapping like sends 0 and
        // tapping dislike sends 2.
        val status = if (item.likeStatus == likeStatus) 0 else likeStatus
        feedback.updateLikeStatus(item, status) { showLikeStatus(status) }
    }

    private fun showLikeStatus(likeStatus: Int) {
        val context = binding.root.context
        // Only the button that matches the status is red. Status 0 leaves both buttons dark.
        binding.btnLike.setTextColor(ContextCompat.getColor(context, if (likeStatus == 1) R.color.es_red1 else R.color.font_dark))
        binding.btnDislike.setTextColor(ContextCompat.getColor(context, if (likeStatus == 2) R.color.es_red1 else R.color.font_dark))
    }
}
