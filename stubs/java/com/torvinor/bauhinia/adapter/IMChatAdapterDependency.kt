// Stand-in for the IM SDK's chat-adapter callback into the chat screen (com.torvinor, not served).
package com.torvinor.bauhinia.adapter

interface IMChatAdapterDependency {
    /** Puts text into the input box with the cursor at its end (re-editing a recalled message). */
    fun setInputTextAndSelectLast(text: String?)
}
