package com.ch999.lib.view.markdown.video

/** The video handling of a markdown view: its small-window controller. */
class MarkdownVideoHelper(val smallVideoController: SmallVideoController = SmallVideoWindowManager)
