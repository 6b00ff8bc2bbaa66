package com.ch999.imjiuji.activity

import android.view.ViewGroup

/**
 * The chat screen's header, where the queue bar goes.
 */
class ChatViewHelper(val rlHeader: ViewGroup?)
