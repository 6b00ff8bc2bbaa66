/*
 * Runs a subclass's start-up hook when Android creates the provider. The provider serves no data:
 * query, getType and insert return null, and delete and update return zero.
 */
package com.ch999.lib.common.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** A provider declared in the manifest: Android creates it before Application.onCreate. */
abstract class PririlixBaseInitProvider : ContentProvider() {
    abstract fun initApplication(application: Application)

    override fun onCreate(): Boolean {
        // The application context is cast to Application, and returning true tells Android the
        // provider loaded.
        initApplication(context!!.applicationContext as Application)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
