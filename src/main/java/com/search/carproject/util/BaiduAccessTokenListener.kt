/*
 * Baidu OCR access-token callback that logs success and ignores the token, or prints the error's
 * stack trace and logs failure.
 */
package com.search.carproject.util

import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken

class BaiduAccessTokenListener : OnResultListener<AccessToken> {
    override fun onResult(result: AccessToken?) {

        LogU.d("百度ORC初始化成功")
    }

    override fun onError(error: OCRError) {
        error.printStackTrace()
        LogU.d("百度ORC初始化失败")
    }
}
