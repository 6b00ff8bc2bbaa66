/*
 * Adds an untyped tabData payload to the name passed to SimpleHomeSearchTagData.
 */
package com.ch999.product.detail.staffmode.model.data

class ProductServiceAndPackageTabData(name: String?, val tabData: Any?): SimpleHomeSearchTagData(name)
