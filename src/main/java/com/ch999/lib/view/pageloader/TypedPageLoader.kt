/*
 * Narrows PageLoader to results carried as PageData of one element type.
 */
package com.ch999.lib.view.pageloader

interface TypedPageLoader<T> : PageLoader<PageData<T>>
