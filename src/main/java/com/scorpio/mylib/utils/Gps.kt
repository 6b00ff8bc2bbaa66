package com.scorpio.mylib.utils

/** A position: latitude and longitude in degrees. */
data class Gps(val latitude: Double, val longitude: Double)
