package com.scorpio.mylib.utils

import android.widget.ImageView

/** Loads the image at url into view. */
fun loadImage(url: String?, view: ImageView) = ImageUtil.loadImage(url, view)
