package com.ch999.jiujibase.helper

/** The pages whose header picture a festival theme can replace. */
enum class ThemeKey {
    CATEGORY,
    CART
}
