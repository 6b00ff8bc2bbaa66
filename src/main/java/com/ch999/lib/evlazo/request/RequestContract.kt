/*
 * Joins ITypeParams and RequestConfig into one contract that request types extend.
 */
package com.ch999.lib.evlazo.request

import com.ch999.lib.evlazo.config.RequestConfig
import typeparams.ITypeParams

interface RequestContract : ITypeParams, RequestConfig
