package com.ch999.baseres.permission

/** The permissions of one request code with the title and text that explain them. */
data class PermissionItem(
    val permission: List<String>,
    val comment: String,
    val tips: String,
)
