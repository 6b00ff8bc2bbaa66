/*
 * Declares an empty marker type with no members or behaviour of its own.
 */
package com.ch999.imjiuji.activity.view.helper

interface ChatHelperMarker
