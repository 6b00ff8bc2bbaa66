package com.ch999.lib.view.dialog.loading

/** The loading view of a screen, under the name the dialogs' callbacks use. */
typealias LoadingDialog = LoadingView
