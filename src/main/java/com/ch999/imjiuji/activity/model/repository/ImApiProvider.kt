/*
 * Gives implementers a default IM API base URL, which is rebuilt from the configured host on every
 * read.
 */
package com.ch999.imjiuji.activity.model.repository

import config.HostConfig

interface ImApiProvider {
    val imApi: String get() = HostConfig.baseUrl() + "/imservice/api"
}
