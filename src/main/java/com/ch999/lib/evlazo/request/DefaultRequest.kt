/*
 * Declares a request type that adds no members to RequestContract.
 */
package com.ch999.lib.evlazo.request

interface DefaultRequest:RequestContract {
}
