package com.ch999.upload.library

/** Leave to upload: the token and where the files go. */
class UploadTokenBean {
    var token: String? = null
    var uploadUrl: String? = null
}
