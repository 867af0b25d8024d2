/*
 * The query screen titled 被执行人 takes a name and an ID card number, or a photo of a card to send
 * for recognition. When camera permission is granted, the camera opens and the photo path is kept.
 * That path is saved and restored if the activity is recreated, so handleIntent can still find the
 * file when the camera result arrives. handleIntent compresses the photo, reads its bytes,
 * Base64-encodes them and starts a background RecognizeTask. It also puts a CacheTask, holding a
 * listener that wraps ImageRecognitionCallback, on the shared AppCacheManager. The query button
 * checks login, the input and the query rights before it opens EnforcementResultActivity.
 */
package com.search.carproject.act

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import app.callback.ImageRecognitionCallback
import android.util.Base64
import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.databinding.ActivityEnforcementBinding
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.SPUtils
import com.search.carproject.util.ShareUtil
import com.search.carproject.util.Tos
import com.search.carproject.vm.EnforcementVM
import q2.OcrListenerAdapter
import ocr.AppCacheManager
import ocr.CacheTask
import ocr.RecognizeTask
import parser.CardResultParser
import request.ImageRequest
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class EnforcementActivity : BaseVMActivity<EnforcementVM, ViewDataBinding>() {

    /**
     * Set in onCameraGranted, restored in onRestoreInstanceState, and read by handleIntent as the
     * source of the photo.
     */
    var imagePath: String? = null // 存取照片路径

    /**
     * Stays null until bindBinding runs. singeClick reads contentText as the name and hintText as
     * the ID card number.
     */
    var mViewModel: EnforcementVM? = null

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun initView() {
        titleBar.setTitleText("被执行人")
        initStatusBar()
    }

    /**
     * 打开相机
     */
    override fun onCameraGranted() {
        // The !! throws a NullPointerException if externalCacheDir is null.
        val imagePathFile = externalCacheDir!!
        imagePath = GeneralUtil.goCamera(this, imagePathFile)
    }

    /** The photo path outlives a recreation while the camera is in front. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PHOTO_PATH", imagePath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        imagePath = savedInstanceState.getString("PHOTO_PATH")
    }

    override fun handleIntent(intent: Intent) {
        // Any non-null data is enough to proceed, but the photo is read from imagePath, not from
        // intent.data.
        if (intent.data != null) {
            loadingDialog?.show()
            val callback = ImageRecognitionCallback(this, 1)
            val request = ImageRequest()
            // Only the compressed copy is read and sent, never the original photo.
            val compressedPath = GeneralUtil.CompressImageForBiaudReg(imagePath)
            request.imageFile = File(compressedPath)
            request.cardSide = "front"
            request.detectDirection = true
            request.detectRisk = true
            val manager = AppCacheManager.getInstance(applicationContext)
            val listener = OcrListenerAdapter(callback)
            val imageFile = request.imageFile
            val parser = CardResultParser(request.cardSide)
            val absolutePath = imageFile.absolutePath
            // 读取图片字节
            var fileStream: FileInputStream? = null
            var inputStream: BufferedInputStream? = null
            var bytes: ByteArray? = null
            try {
                fileStream = FileInputStream(File(absolutePath))
                inputStream = BufferedInputStream(fileStream)
                // The buffer is sized by available(), the byte count the stream reports as
                // readable without blocking, and the log records how many bytes read() filled.
                bytes = ByteArray(fileStream.available())
                Log.d("TAG", "reaFileFromSDcard: byteSize" + inputStream.read(bytes))
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (fileStream != null) {
                    try {
                        fileStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // A photo that could not be read is not sent; the loading ends.
            if (bytes == null) {
                dismissLoading()
                return
            }
            // NO_WRAP keeps the encoded text on one line, with no line breaks inserted.
            val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // 异步上传识别
            Thread(RecognizeTask(manager, encoded, request)).start()
            // The request, the parser built for the "front" side and the listener are stored
            // together on the shared manager instance.
            manager.cacheTask = CacheTask(manager, request, parser, listener)
        }
    }

    override fun bindBinding(binding: ViewDataBinding) {
        mViewModel = EnforcementVM()
        (binding as ActivityEnforcementBinding).setVm(mViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enforcement
    }

    override fun initData() {

    }

    override fun initListener() {
        findViewById<View>(R.id.btn_query_enforcement).setOnClickListener(this)
        findViewById<View>(R.id.iv_camera_btn).setOnClickListener(this)
    }

    override fun onMessageReceived(message: BaseMessageEvent) {
    }

    override fun singeClick(v: View) {
        when (v.id) {
            R.id.common_head_right -> ShareUtil.shareAppDownload(this)
            // A logged-out user is sent to login instead, and no input is checked.
            R.id.btn_query_enforcement -> if (SPUtils.getAppIsLogin()) {
                val name = mViewModel?.contentText?.get()
                val idCard = mViewModel?.hintText?.get()
                if (TextUtils.isEmpty(name)) {
                    Tos.showToastShort("姓名不能为空")
                } else if (TextUtils.isEmpty(idCard)) {
                    Tos.showToastShort("身份证不能为空")
                } else if (idCard?.length != 15 && idCard?.length != 18) {
                    Tos.showToastShort("请输入正确的身份证号")
                } else {
                    // Either flag allows a query. hasSingleQuery is cleared after use, so a second
                    // query goes through only if hasQueryRight is true, and otherwise the share
                    // prompt opens.
                    if (App.hasSingleQuery || App.hasQueryRight) {
                        val intent = Intent(this, EnforcementResultActivity::class.java)
                        intent.putExtra("NAME_PERSON", name)
                        intent.putExtra("IDCARD_PERSON", idCard)
                        startActivity(intent)
                        App.hasSingleQuery = false
                    } else {
                        ShareUtil.shareAppDownload(this)
                    }
                }

            } else {
                App.instance.doLogin()
            }
            R.id.iv_camera_btn -> checkCameraPermission()
            else -> {
            }
        }
    }

    override fun normalClick(v: View) {
    }
}
