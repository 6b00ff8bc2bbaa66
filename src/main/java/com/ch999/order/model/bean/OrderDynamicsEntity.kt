package com.ch999.order.model.bean

/** An order's logistics: its nodes, each with its log lines (newest first). */
class OrderDynamicsEntity(val dynamicsNodes: List<DynamicsNodesBean> = emptyList()) {
    class DynamicsNodesBean(val title: String = "", val logs: List<LogsBean> = emptyList()) {
        class LogsBean(val message: String = "", val dateTime: String = "")
    }
}
