package com.ch999.jiujibase.request

import config.HostConfig

object RequestUrls {
    /** Where an upload token comes from. */
    fun uploadTokenUrl(): String = HostConfig.getApiUrl() + "upload/token/v1"
}
