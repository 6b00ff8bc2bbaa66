/*
 * Gives subclasses a host that is read from HostConfig on every access.
 */
package com.ch999.jiujibase.request

import config.HostConfig

open class BaseRepository {
    val host get() = HostConfig.getHost()
}
