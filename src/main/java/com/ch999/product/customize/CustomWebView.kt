package com.ch999.product.customize

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the detail's image-text and after-service floors. */
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
