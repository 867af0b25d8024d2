/*
 * Shows the result of a payment for a car query order and, once the payment has gone through,
 * collects the driving licence that the order needs. The PAY_STATE extra chooses the layout in
 * initViews. After a failed payment the screen offers the pay dialog again and fetches order info.
 * After a paid order it may open a VIN correction dialog and offers a photo, a signature or a
 * no-licence check. Dialogs and the photo launcher are created in initViews, wired in initData and
 * dismissed in onDestroy. uploadDrivingLicense posts the chosen image with the order id and moves
 * on to OrderSuccessActivity.
 */
package com.search.carproject.act

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CarInfoCallBack
import app.callback.ImageRecognitionCallback
import app.callback.PayResultCallBack
import app.callback.PayResultFinishCallBack
import app.callback.PayPhotoCallback
import app.callback.SettingItemClickListener
import app.callback.StatusBarDismissListener
import app.callback.StatusBarShowListener
import app.vin.EditableItemDialog
import app.vin.OnkeyDialog
import app.vin.PayDialog2
import app.vin.ShareBottomDialog
import app.vin.SignatureDialog
import app.vin.VinInputDialog
import butterknife.BindView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.search.carproject.R
import com.search.carproject.adp.AccidentDemoReportAdapter
import com.search.carproject.adp.CommentDemoReportAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.BaseEntry
import com.search.carproject.bean.CarNo
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.contract.PhotoActResultContract
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.PayUtils
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import com.search.carproject.widget.AnmiFackBuyView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ocr.OcrClient
import org.greenrobot.eventbus.EventBus
import java.io.File

class PayResultActivity : BaseActivity() {
    @BindView(R.id.btnBack2Main)
    lateinit var mBtnBack2Main: Button

    @BindView(R.id.btnPostDrivingLicense)
    lateinit var mBtnPostDrivingLicense: TextView

    @BindView(R.id.btnNoDrivingWithChuxian)
    lateinit var mBtnNoDrivingWithChuxian: TextView

    @BindView(R.id.btnSigature)
    lateinit var mBtnSigature: TextView

    @BindView(R.id.ivPayResult)
    lateinit var mIvPayResult: ImageView

    @BindView(R.id.rvAccidentReport)
    lateinit var mRvAccidentReport: RecyclerView

    @BindView(R.id.rvCommentDemo)
    lateinit var mRvCommentDemo: RecyclerView

    @BindView(R.id.tvPayFailedTips)
    lateinit var mTvPayFailedTips: TextView

    @BindView(R.id.tvPayResultState)
    lateinit var mTvPayResultState: TextView

    @BindView(R.id.groupPayResultDemo)
    lateinit var mGroupPayResultDemo: Group

    /**
     * This is bound to btnNoDrivingWithChuxianDep, not btnNoDrivingWithChuxian. Its click opens
     * the no-licence confirm dialog, while the other button queries car info by plate number.
     */
    @BindView(R.id.btnNoDrivingWithChuxianDep)
    lateinit var mBtnNoDrivingCheck: Button

    @BindView(R.id.animFackBuy)
    lateinit var anmiFackBuyView: AnmiFackBuyView


    @JvmField
    var accidentReportAdapter: AccidentDemoReportAdapter? = null
    var commentDemoAdapter: CommentDemoReportAdapter? = null
    /**
     * vin is taken from VIN_CODE and is passed on unchanged when the screen is relaunched after a
     * successful payment.
     */
    @JvmField
    var vin: String? = null
    /**
     * carBaseInfo is parsed from the ACT_ACT_BEAN JSON and stays null when that extra is absent,
     * and a null here is one trigger for the VIN error dialog.
     */
    var carBaseInfo: VINForCarBaseInfoBean.Data? = null
    var carNo: String? = null
    private lateinit var editVinDialog: VinInputDialog
    private lateinit var vinErrorDialog: EditableItemDialog
    /**
     * paySuccess is set once from PAY_STATE, defaulting to false. It decides the layout, whether
     * order info is fetched, what the licence button does and whether the VIN checks run.
     */
    private var paySuccess = false
    private var orderId: String? = ""
    /**
     * cameraImagePath holds the file the camera writes to. It is set when camera permission is
     * granted, survives recreation through the saved state, and is read when the photo result
     * arrives.
     */
    private var cameraImagePath: String? = null
    private lateinit var mCameraOpenSelectDialog: OnkeyDialog
    private var photoLauncher: ActivityResultLauncher<Int>? = null
    private lateinit var mPayDialog: PayDialog2
    private lateinit var mPayUtils: PayUtils
    private lateinit var mNoDrivingCheckDialog: ShareBottomDialog
    private lateinit var signaturePadDialog: SignatureDialog
    override fun getLayoutId() = R.layout.activity_pay_result

    override fun initViews() {
        titleBar.setTitleBarColorType(2)
        setStatusBarVisible(true)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary))
        orderId = intent.getStringExtra("ORDER_ID")
        vin = intent.getStringExtra("VIN_CODE")
        val accBaseInfo = intent.getStringExtra("ACT_ACT_BEAN")
        if (accBaseInfo != null) {
            carBaseInfo = GsonUtils.fromJson(accBaseInfo, VINForCarBaseInfoBean.Data::class.java)
        }
        paySuccess = intent.getBooleanExtra("PAY_STATE", false)
        carNo = intent.getStringExtra("CAR_NO")
        // On success the same licence button means upload a photo. On failure its text becomes a
        // retry-payment label and it opens mPayDialog instead.
        if (paySuccess) {
            titleBar.setTitleText("上传驾驶证")
            mIvPayResult.setBackgroundResource(R.mipmap.icon_pay_succes)
            mTvPayResultState.text = "支付成功"
            mBtnPostDrivingLicense.visibility = View.VISIBLE
            mBtnSigature.visibility = View.VISIBLE
            // The no-licence button appears only when the stored flag from SPUtils allows it.
            if (SPUtils.getShowNODrive()) {
                mBtnNoDrivingWithChuxian.visibility = View.VISIBLE
            } else {
                mBtnNoDrivingWithChuxian.visibility = View.GONE
            }
            EventBus.getDefault().post(BaseMessageEvent("UPDATE_USER_INFO", null))
            //上报广告
            GeneralUtil.upLoadAdGZFufei(apiService, 2, orderId ?: "")
            // With the bold span over [2,13), characters 2 through 12 are bold: the opening 《 at
            // index 2 through the closing 》 at index 12. The following 要 at index 13 stays plain,
            // so editing this text means moving both bounds.
            var tips = SpannableString("根据《国家网络隐私保护法》要求，查询车况信息需提供行驶证后才能查看报告")
            //[2,13)中间部分是需要的样式，
            tips.setSpan(StyleSpan(Typeface.BOLD), 2, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mTvPayFailedTips.text = tips
            mGroupPayResultDemo.visibility = View.GONE
            val layoutParam = mIvPayResult.layoutParams as ConstraintLayout.LayoutParams;
            // Top margins are scaled by GeneralUtil.getScreentPointOfApp() and truncated to Int.
            // With a factor of 2.0 the top margins become 206, 96 and 184 px for the image, state
            // text and back button.
            layoutParam.setMargins(0, (103 * GeneralUtil.getScreentPointOfApp()).toInt(), 0, 0)
            mIvPayResult.layoutParams = layoutParam

            val layoutParam2 = mTvPayResultState.layoutParams as ConstraintLayout.LayoutParams;
            layoutParam2.setMargins(0, (48 * GeneralUtil.getScreentPointOfApp()).toInt(), 0, 0)
            mTvPayResultState.layoutParams = layoutParam2

            val layoutParam3 = mBtnBack2Main.layoutParams as ConstraintLayout.LayoutParams;
            layoutParam3.setMargins(0, (92 * GeneralUtil.getScreentPointOfApp()).toInt(), 0, 0)
            mBtnBack2Main.layoutParams = layoutParam3
        } else {
            titleBar.setTitleText("重新支付")
            mIvPayResult.setBackgroundResource(R.mipmap.pay_fail_round)
            mTvPayResultState.text = "支付失败"
            mBtnPostDrivingLicense.visibility = View.VISIBLE
            mBtnNoDrivingCheck.visibility = View.GONE
            mBtnSigature.visibility = View.GONE
            mBtnBack2Main.text = "立即查看"
            mBtnPostDrivingLicense.text = "重新支付"
            mTvPayFailedTips.gravity = Gravity.CENTER
            mTvPayFailedTips.text = "请尝试重新支付或者联系客服解决"
            mTvPayFailedTips.setTextColor(
                ContextCompat.getColor(
                    this@PayResultActivity,
                    R.color.colorGrayz1
                )
            )
        }
        // The Activity Result API throws if registration happens after the activity is STARTED, so
        // this has to stay in setup code rather than move into a click handler.
        photoLauncher =
            registerForActivityResult(PhotoActResultContract(), ImageRecognitionCallback(this, 2))
        mCameraOpenSelectDialog = OnkeyDialog(this@PayResultActivity)
        mPayUtils = PayUtils(this@PayResultActivity)
        // The pay dialog carries the current order number, so a retried payment applies to the
        // same order.
        mPayDialog = PayDialog2(this@PayResultActivity, mPayUtils).apply {
            orderNo = orderId
        }
        // The order list refresh is posted on both the paid and the failed path, each time the
        // views are set up.
        val msg = BaseMessageEvent("REFERSH_ORDER_LIST", null)
        EventBus.getDefault().post(msg)
        mRvAccidentReport.layoutManager = LinearLayoutManager(this)
        mRvCommentDemo.layoutManager = LinearLayoutManager(this)
        accidentReportAdapter = AccidentDemoReportAdapter()
        commentDemoAdapter = CommentDemoReportAdapter()
        mNoDrivingCheckDialog = ShareBottomDialog(this)
        signaturePadDialog = SignatureDialog(this)
        mRvAccidentReport.adapter = accidentReportAdapter
        mRvCommentDemo.adapter = commentDemoAdapter
        // The purchase animation view is registered as a lifecycle observer, so it receives this
        // activity's lifecycle events.
        lifecycle.addObserver(anmiFackBuyView)
        editVinDialog = VinInputDialog(this)
        vinErrorDialog = EditableItemDialog(this)
    }

    override fun initListeners() {
        if (!paySuccess) {
            // Order info is requested only after a failed payment. PayResultCallBack receives the
            // response.
            RetrofitClient.execute(apiService.orderInfo, PayResultCallBack(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher is unregistered and every dialog is dismissed here. The VIN editor uses
        // dismissAll rather than dismiss.
        photoLauncher?.unregister()
        mPayDialog.dismiss()
        mCameraOpenSelectDialog.dismiss()
        mNoDrivingCheckDialog.dismiss()
        signaturePadDialog.dismiss()
        vinErrorDialog.dismiss()
        editVinDialog.dismissAll()
    }

    override fun initData() {
        mBtnBack2Main.setOnClickListener(this)
        mBtnPostDrivingLicense.setOnClickListener(this)
        mBtnNoDrivingCheck.setOnClickListener(this)
        mBtnNoDrivingWithChuxian.setOnClickListener(this)
        mBtnSigature.setOnClickListener(this)
        // These listeners assume initViews has already created the dialogs, because touching an
        // unset lateinit property throws.
        mCameraOpenSelectDialog.listener = object : OnkeyDialog.OnkeyListener {
            override fun onConfirm() {
                // The confirm choice asks for storage permission, and onStorageGranted then opens
                // the gallery picker. The secondary choice asks for camera permission, which leads
                // to onCameraGranted.
                requestStoragePermission()
            }

            override fun onSecondaryAction() {
                requestCameraPermission()
            }

            override fun cancel() {
            }
        }

        mPayDialog.listener = object : PayDialog2.PayListener {
            // A successful retry relaunches this same activity with PAY_STATE true and finishes
            // the current one, so the paid layout is built from scratch rather than toggled in
            // place.
            override fun onSuccess() {
                // The order's VIN, car info and car number go on with it, so the paid screen
                // checks the VIN and knows the car.
                val intent =
                    Intent(this@PayResultActivity, PayResultActivity::class.java).apply {
                        putExtra("PAY_STATE", true)
                        putExtra("ORDER_ID", orderId)
                        putExtra("VIN_CODE", vin)
                        // The raw ACT_ACT_BEAN JSON is forwarded from the incoming intent instead
                        // of re-serialising carBaseInfo.
                        putExtra("ACT_ACT_BEAN", this@PayResultActivity.intent.getStringExtra("ACT_ACT_BEAN"))
                        putExtra("CAR_NO", carNo)
                        GeneralUtil.onUMengClickEvent(
                            this@PayResultActivity,
                            "on_pay_success_counts"
                        )
                    }
                startActivity(intent)
                finish()
            }

            override fun onFailure() {
            }
        }
        // Taps on demo accident report items go to SettingItemClickListener.
        accidentReportAdapter?.setOnItemClickListener(SettingItemClickListener(this@PayResultActivity, 0))

        mNoDrivingCheckDialog.listener = object : ShareBottomDialog.ShareListener {
            override fun onConfirm() {
                // Confirming the no-licence check sends the order id to checkNoDriving. Declining
                // falls back to the photo source dialog, so the user still has to provide a
                // licence.
                RetrofitClient.execute(
                    apiService.checkNoDriving(orderId!!),
                    PayResultFinishCallBack(this@PayResultActivity)
                )
            }

            override fun onCancel() {
                mCameraOpenSelectDialog.show()
            }
        }

        editVinDialog.confirmListener = object : VinInputDialog.OnVinConfirmListener {
            // Only VINs typed into this editor are upper-cased before updateVin. Values coming
            // from vinErrorDialog are sent as they are.
            override fun onConfirm(newVin: String) {
                editVinDialog.dismissAll()
                updateVin(newVin.uppercase())
            }
        }

        editVinDialog.setOnDismissListener(StatusBarDismissListener(this@PayResultActivity, 1))
        editVinDialog.setOnShowListener(StatusBarShowListener(this@PayResultActivity, 1))
        vinErrorDialog.listener = object : EditableItemDialog.ItemSelectListener {
            override fun onSelected(item: String?) {
                // An empty selection opens the free-text VIN editor. Any other item is sent as the
                // new VIN.
                if (TextUtils.isEmpty(item)) {
                    editVinDialog.show()
                } else {
                    updateVin(item!!)
                }
            }

            override fun onEdited(edit: String?) {
                // The literal "edit" opens the editor, any other non-empty text is sent as the
                // VIN, and empty text simply closes the error dialog.
                if (!TextUtils.isEmpty(edit)) {
                    if (edit == "edit") {
                        editVinDialog.show()
                    } else {
                        updateVin(edit!!)
                    }
                } else {
                    vinErrorDialog.dismiss()
                }
            }
        }

        // On the paid screen the VIN error dialog is shown in three cases: the VIN is present but
        // no car info came with it, the VIN contains I, O or Q (letters that standard VINs never
        // use), or the car info carries a non-empty corrVin. For example, a VIN containing an O
        // with car info present is caught by the second check.
        if (paySuccess) {
            if (!TextUtils.isEmpty(vin) && carBaseInfo == null) {
                vinErrorDialog.vin = vin
                vinErrorDialog.show()
            } else {
                if (RegexUtils.isMatch(".*[IOQ].*", vin)) {
                    vinErrorDialog.vin = vin
                    vinErrorDialog.show()
                } else {
                    if (!TextUtils.isEmpty(carBaseInfo?.corrVin)) {
                        vinErrorDialog.vin = vin
                        vinErrorDialog.show()
                    }
                }
            }
        }

    }


    private fun updateVin(newVin: String) {
        // updateVin calls modifyVin for the current order. A failure shows the server message from
        // the BaseEntry result, and a success closes both VIN dialogs.
        RetrofitClient.execute(apiService.modifyVin(orderId!!, newVin), object : NetCallBack<Any?>() {
            override fun onFail(result: Any?) {
                val msg = result as BaseEntry?
                super.onFail(msg)
                Tos.showToastShort(msg?.message)
            }

            override fun onSuccess(result: Any?) {
                result as BaseEntry?
                Tos.showToastShort("修改成功")
                vinErrorDialog.dismiss()
                editVinDialog.dismissAll()
            }
        }, true)
    }

    override fun onCameraGranted() {
        // GeneralUtil.goCamera returns the path the photo will be written to under
        // externalCacheDir. It is stored here so that onResultIntent can find it.
        cameraImagePath = GeneralUtil.goCamera(
            this,
            externalCacheDir!!
        )
    }

    /** The photo path outlives a recreation while the camera is in front. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PHOTO_PATH", cameraImagePath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraImagePath = savedInstanceState.getString("PHOTO_PATH")
    }

    override fun onResultIntent(data: Intent?) {
        // OCR starts only once a file exists at cameraImagePath. A loading dialog shows while
        // OcrClient runs, and PayPhotoCallback receives the result along with the same path.
        if (File(cameraImagePath ?: "").exists()) {
            val imagePath = cameraImagePath
            loadingDialog?.show()
            OcrClient.recognize(applicationContext, imagePath, PayPhotoCallback(this, imagePath))
        }
    }

    override fun onStorageGranted() {
        // Gallery results come back through ImageRecognitionCallback, which was registered with
        // photoLauncher.
        photoLauncher?.launch(1)
    }

    override fun normalClick(v: View) {
        when (v.id) {
            R.id.btnPostDrivingLicense -> {
                if (paySuccess) {
                    mCameraOpenSelectDialog.show()
                } else {
                    mPayDialog.show()
                }

            }

            R.id.btnSigature -> {
                signaturePadDialog.show()


            }
        }
    }

    override fun singeClick(v: View) {
        when (v.id) {
            R.id.btnBack2Main -> {
                navigateTo(OrderListActivity::class.java)
                finish()

            }
            R.id.btnNoDrivingWithChuxianDep -> {
                //无需上传行驶证
                noDrivingCheckDialogShow()
            }
            // Without a car number the user is told to contact support and WeChat is opened. With
            // one, the base car info is fetched by plate through CarInfoCallBack.
            R.id.btnNoDrivingWithChuxian -> {
                //无需上传行驶证
                if(null == carNo || carNo!!.isEmpty()) {
                    // No car number yet. The generated-licence path (EmptyCarNoTask) is not built:
                    // it would make up the licence the order needs, so customer service takes over.
                    Tos.showToastShort("操作失败，请联系客服处理")
                    GeneralUtil.goWeChat(this)
                }else{
                    val bean = CarNo(carNo ?: "")
                    RetrofitClient.execute(
                        apiService.getCarBaseInfo(bean),
                        CarInfoCallBack(this),true
                    )

                }

            }

        }
    }

    private fun noDrivingCheckDialogShow() {
        mNoDrivingCheckDialog.show()
    }

    /**
     * Paint.textSize is in pixels, so this gives black, fake-bold text 38 px high whatever the
     * screen density.
     */
    fun createTitlePaint(): Paint {
        val paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = 38f
        paint.isFakeBoldText = true
        return paint
    }

    fun uploadDrivingLicense(imagePath: String?, plateNo: String, engineNo: String, vin: String?) {
        // A null path becomes an empty string before it is wrapped in a File.
        var imagePath = imagePath ?: ""
        var file = File(imagePath)

        // Files above 4 MB are replaced by a compressed copy
        if (file.length() > 4 * 1024 * 1024) {
            imagePath = GeneralUtil.CompressImageForBiaudReg(imagePath)
            file = File(imagePath)
        }


        // The MIME type is "image/" followed by whatever GeneralUtil.getFileType returns for the
        // path.
        val requestFile = file.asRequestBody(
            ("image/" + GeneralUtil.getFileType(imagePath)).toMediaType()
        )

        // The image goes in the multipart field "file", together with the order id, plate number,
        // engine number and VIN. An order id of null is sent as an empty string.
        val body = MultipartBody.Part.createFormData("file", GeneralUtil.getFileName(imagePath), requestFile)
        RetrofitClient.execute(apiService.uploadLicense(body, orderId ?: "", plateNo, engineNo, vin),
            object : NetCallBack<Any?>() {
                // This overrides the String variant of onFail, unlike updateVin, which overrides
                // the Any? variant, so here the error text is shown directly.
                override fun onFail(errorMsg: String) {
                    Tos.showToastShort(errorMsg)
                }

                override fun onSuccess(result: Any?) {
                    // On success the server's date is passed to OrderSuccessActivity as
                    // TIME_OF_SERVER, the camera photo at cameraImagePath is deleted, and this
                    // screen finishes.
                    val msg = result as BaseEntry?
                    Tos.showToastShort("上传成功")
                    val intent =
                        Intent(this@PayResultActivity, OrderSuccessActivity::class.java).apply {
                            putExtra(
                                "TIME_OF_SERVER",
                                msg?.date
                            )
                            GeneralUtil.onUMengClickEvent(
                                this@PayResultActivity,
                                "upload_driving_license_counts"
                            )
                            GeneralUtil.deleteWhenExist(cameraImagePath)
                        }
                    startActivity(intent)
                    finish()
                }
            }, true
        )

    }


    override fun onOtherEvent(messageEvent: BaseMessageEvent) {
        // No events are handled on this screen
    }
}
