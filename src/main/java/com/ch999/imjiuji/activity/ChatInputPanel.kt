package com.ch999.imjiuji.activity

import android.view.View

/**
 * The chat's input row and its "close service" button.
 */
class ChatInputPanel(private val inputLayout: View, private val closeServiceButton: View) {
    /** Hidden while an agent chat goes on, unless the queue data already showed the agent's service. */
    fun hideInput() {
        if (closeServiceButton.visibility != View.VISIBLE) inputLayout.visibility = View.GONE
    }

    fun showCloseServiceButton() {
        closeServiceButton.visibility = View.VISIBLE
    }

    fun hideCloseServiceButton() {
        closeServiceButton.visibility = View.GONE
    }

    /** An agent has the chat: the input is shown again. */
    fun refreshInputState() {
        inputLayout.visibility = View.VISIBLE
    }
}
