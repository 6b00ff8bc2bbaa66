package com.ch999.jiujibase.helper

/** The pages that may have an atmosphere picture; [value] is its config entry's subTitle. */
enum class PageConfigKey(val value: String) {
    HOME("home"),
    CATEGORY("category"),
    CART("cart"),
    MINE("mine"),
}
