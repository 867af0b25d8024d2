/*
 * Runs the traffic-violation query form. A data-bound BreakRuleVM holds the entered VIN, plate and
 * engine number, and the check button validates them before opening the result screen. The camera
 * label opens a ChoiceDialog: confirming asks for storage permission and then opens the photo
 * album contract, while choosing asks for camera permission and then starts the camera. The photo
 * path from the camera is kept across recreation, and handleIntent hands that photo to OcrClient.
 */
package com.search.carproject.act

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding

import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.contract.PhotoActResultContract
import com.search.carproject.databinding.ActivityBreakRuleBinding
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.ShareUtil
import com.search.carproject.util.Tos
import com.search.carproject.vm.BreakRuleVM

import java.io.File

import app.callback.ActivityResultHandler
import app.callback.ImageRecognitionCallback
import app.vin.ChoiceDialog

import ocr.OcrClient

class BreakRuleActivity : BaseVMActivity<BreakRuleVM, ViewDataBinding>() {
    /**
     * Null until bindBinding creates it; the checks in normalClick read its title, content and
     * hint fields.
     */
    var mViewModel: BreakRuleVM? = null
    private lateinit var cameraOpenSelectDialog: ChoiceDialog

    lateinit var photoPath: String
    private lateinit var mPhotoAlbumActResultLaunch: ActivityResultLauncher<Int>

    override fun getLayoutId(): Int {
        return R.layout.activity_break_rule
    }

    override fun onMessageReceived(event: BaseMessageEvent) {

    }

    override fun initView() {
        titleBar.setTitleText("违章查询")
        initStatusBar()
        // 注册图片选择 Activity Result（选择图库）
        mPhotoAlbumActResultLaunch =
            registerForActivityResult(PhotoActResultContract(), ActivityResultHandler(DEFAULT_CODE, this))
        // cameraOpenSelectDialog is lateinit, so initListener, which attaches its listener, works
        // only after this has run.
        cameraOpenSelectDialog = ChoiceDialog(this)

    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<View>(R.id.btnCheck).setOnClickListener(this)
        findViewById<View>(R.id.ivCameraLabel).setOnClickListener(this)
        cameraOpenSelectDialog.listener = object : ChoiceDialog.ChoiceListener {
            override fun onConfirm() {
                checkExternalPermission()
            }

            // Any choice value leads to the camera; the value itself is not read.
            override fun onChoose(choice: Int) {
                checkCameraPermission()
            }

            override fun cancel() {
            }
        }
    }

    override fun onStorageGranted() {
        mPhotoAlbumActResultLaunch.launch(1)
    }

    override fun onCameraGranted() {
        // Keeps the returned path for handleIntent and onSaveInstanceState; externalCacheDir is
        // asserted non-null.
        photoPath = GeneralUtil.goCamera(this, externalCacheDir!!)
    }

    /** The photo path outlives a recreation while the camera is in front. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an unset lateinit property throws, so the path is saved only once the camera has
        // been started.
        if (::photoPath.isInitialized) outState.putString("PHOTO_PATH", photoPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the path only when one was saved; otherwise photoPath stays unset.
        savedInstanceState.getString("PHOTO_PATH")?.let { photoPath = it }
    }

    override fun handleIntent(data: Intent) {
        // photoPath must already be set, by onCameraGranted or by restored state; if the file is
        // absent, no recognition starts.
        val photoFile = File(photoPath)
        if (photoFile.exists()) {
            OcrClient.recognize(applicationContext, photoPath, ImageRecognitionCallback(this, DEFAULT_CODE))
        }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun normalClick(view: View) {
        when (view.id) {
            R.id.btnCheck -> {
                // TextUtils.isEmpty is true for null, so a null view model or field stops here,
                // and the !! length checks below never meet null.
                if (TextUtils.isEmpty(mViewModel?.title?.get())) {
                    Tos.showToastShort("请输入车辆识别代号")
                } else if (mViewModel?.title?.get()?.length!! < 17) {
                    Tos.showToastShort("请输入正确的车辆识别代号")
                } else if (TextUtils.isEmpty(mViewModel?.content?.get())) {
                    Tos.showToastShort("请输入车牌号")
                } else if (mViewModel?.content?.get()?.length!! < 7) {
                    Tos.showToastShort("请输入正确的车牌号")
                } else if (TextUtils.isEmpty(mViewModel?.hint?.get())) {
                    Tos.showToastShort("请输入发动机号")
                } else {
                    // App.hasSingleQuery is cleared after launching, so a later check passes only if
                    // App.hasSingleQuery or App.hasQueryRight is set again.
                    if (App.hasSingleQuery || App.hasQueryRight) {
                        val intent = Intent(this@BreakRuleActivity, BreakRuleResultActivity::class.java)
                        // Only the plate is passed on, under CAR_PLATE, which
                        // BreakRuleResultActivity binds into its layout.
                        intent.putExtra("CAR_PLATE", mViewModel?.content?.get())
                        startActivity(intent)
                        App.hasSingleQuery = false
                    } else {
                        ShareUtil.shareAppDownload(this)
                    }
                }
            }

            R.id.btnShare -> {
                ShareUtil.shareAppDownload(this)
            }
        }
    }

    override fun bindBinding(dataBinding: ViewDataBinding) {
        // A new view model is set as the layout's vm, so the form fields and the checks in
        // normalClick share one instance.
        mViewModel = BreakRuleVM()
        (dataBinding as ActivityBreakRuleBinding).vm = mViewModel
    }

    override fun singeClick(view: View) {
        when (view.id) {
            R.id.ivCameraLabel -> cameraOpenSelectDialog.show()
        }
    }


}
