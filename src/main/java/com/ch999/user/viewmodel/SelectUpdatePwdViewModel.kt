package com.ch999.user.viewmodel

import androidx.lifecycle.ViewModel

/** The view model of the password chooser; the screen keeps no state in it. */
class SelectUpdatePwdViewModel : ViewModel()
