package com.ch999.upgrade

import com.ch999.lib.statistics.Statistics2
import com.ch999.upgrade.entity.UpdateBean

/** Reports the user's answer to the update dialog through the statistics. */
object UpgradeReporter {
    fun reportPrimary(bean: UpdateBean, agree: Boolean) =
        Statistics2.reportLaunchEvent("appUpgrade", bean.versionName, if (agree) "升级" else "以后再说", true)

    fun reportSecondary(bean: UpdateBean, agree: Boolean) =
        Statistics2.reportCustomEvent("upgrade", "appUpgrade", bean.versionName, if (agree) "升级" else "以后再说", true)
}
