package com.scorpio.mylib.utils

/** A location result: code 0 with the fix's latitude and longitude, another code without a fix. */
class LocationInfo(val code: Int, val latitude: Double, val longitude: Double)
