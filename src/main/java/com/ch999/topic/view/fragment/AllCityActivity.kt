package com.ch999.topic.view.fragment

import androidx.appcompat.app.AppCompatActivity

/** The city list screen; only named by the login redirect, which keeps it open. */
class AllCityActivity : AppCompatActivity()
