/*
 * Shows one order's detail and lets the user act on it. initView reads the order id, VIN and
 * report flag from the intent and builds the dialogs. bindBinding builds the two list adapters,
 * and initListener wires them together, so both must run first. Each action button is dispatched
 * by its label to payment, VIN editing, driving-licence upload (camera or album, then OCR, then
 * multipart upload) or a report screen picked from view-model fields. Every successful change sets
 * dataChanged and calls initData to reload, and onDestroy uses that flag to tell the order list to
 * refresh.
 */
package com.search.carproject.act

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.graphics.Paint
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.search.carproject.R
import com.search.carproject.adp.OrderDetailFunItemAdapter
import com.search.carproject.adp.OrderDetailItemAdapter
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.bean.BaseEntry
import com.search.carproject.bean.OrderDetailFunBean
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.contract.PhotoActResultContract
import com.search.carproject.databinding.ActivityOrderDetailBinding
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.FilePathUtils
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.LogU
import com.search.carproject.util.PayUtils
import com.search.carproject.util.Tos
import com.search.carproject.vm.OrderDetailVM

import app.callback.OrderDetailDataCallback
import app.vin.EditableItemDialog
import app.vin.OnkeyDialog
import app.vin.PayDialog2
import app.vin.ShareBottomDialog
import app.vin.VinInputDialog

import ocr.OcrClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * The view model supplies pageNum, pageSize, sourceTag and orderTime for choosing a report screen,
 * and the binding type is what bindBinding receives.
 */
class OrderDetailActivity : BaseVMActivity<OrderDetailVM, ActivityOrderDetailBinding>() {

    override fun initView() {
        initStatusBar()
        titleBar.setTitleText("订单详情")
        // ORDER_ID is required: initData, updateVin, uploadImage and the no-licence submit all
        // dereference orderId with !!, so a missing extra throws on the first request.
        orderId = intent.getStringExtra("ORDER_ID")
        vinCode = intent.getStringExtra("VIN_CODE")
        // Defaults to 0. Only the value 1 switches pageSize-2 reports to the emergency screens,
        // and the flag is forwarded to the report screen.
        newChuxianFlag = intent.getIntExtra("NEW_CHUXIAN", 0)

        payDialog = PayDialog2(this, PayUtils(this))
        payDialog.orderNo = orderId

        var strEmpty = "数据加载中。。。"
        if (TextUtils.isEmpty(strEmpty)) {
            strEmpty = "抱歉~！没有查到数据哦"
        }
        // The content stays hidden behind the empty view, which shows the loading text.
        mContainerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyTextView.text = strEmpty
        editVinDialog = VinInputDialog(this)

        // The launcher has to be registered here, before the activity is started, as the Activity
        // Result API requires. A result with no data or no resolvable path is ignored without
        // feedback.
        photoAlbumLauncher = registerForActivityResult(PhotoActResultContract()) { result ->
            val imagePath = result.data?.let { FilePathUtils.getRealPath(this, it) }
            if (!TextUtils.isEmpty(imagePath)) {
                loadingDialog?.show()
                // The empty check above is what lets imagePath be dereferenced here. The OCR
                // fields go to uploadImage together with the file itself.
                OcrClient.recognize(applicationContext, imagePath!!) { plateNo, engineNo, vin ->
                    uploadImage(imagePath, plateNo, engineNo, vin)
                }
            }
        }

        cameraOpenSelectDialog = OnkeyDialog(this)
        noDrivingCheckDialog = ShareBottomDialog(this)
        vinErrorDialog= EditableItemDialog(this)

    }

    override fun onMessageReceived(event: BaseMessageEvent) {
    }

    /**
     * Any message reloads the detail, whatever msg.what is. initData also dismisses the loading
     * dialog that the payment-success path shows.
     */
    override fun handleMessage(msg: Message) {
        LogU.d("子类走了")
        initData()
    }

    override fun bindBinding(binding: ActivityOrderDetailBinding) {
        binding.rvFirst?.layoutManager = LinearLayoutManager(this)
        itemAdapter = OrderDetailItemAdapter()
        binding.rvFirst?.adapter = itemAdapter

        // reverseLayout is true, so the first action button sits at the right end and later ones
        // extend leftward.
        binding.rvSecond?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        funItemAdapter = OrderDetailFunItemAdapter()
        binding.rvSecond?.adapter = funItemAdapter

    }

    override fun initListener() {
        // Buttons are matched by their display text. A label not listed below does nothing when
        // tapped.
        funItemAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item: OrderDetailFunBean = funItemAdapter.getItem(position)
                when(item.text){
                    "去支付"->{
                        payDialog.show()
                    }
                    "修改车架号"->{
                        editVinDialog.show()
                    }
                    "联系客服"->{
                        GeneralUtil.goWeChat(this@OrderDetailActivity)
                    }
                    "无行驶证"->{
                        GlobalScope.launch(Dispatchers.IO) {
                        }
                    }
                    "上传行驶证"->{
                        cameraOpenSelectDialog.show()
                    }
                    "无法上传行驶证"->{
                        noDrivingCheckDialog.show()
                    }
                    "查看报告"->{
                        // pageNum 3, 7 or 8 opens a result screen, 4 or 5 opens the failure
                        // screen, and any other value ignores the tap. Example: pageNum 7,
                        // pageSize 2, newChuxianFlag 1 and a sourceTag other than "quanxunV4"
                        // opens EmergencyReportActivity.
                        when(viewModel.pageNum){
                            3, 7, 8->{
                                // MaintenanceResultActivity is only the starting target. Every
                                // branch below resets the class with setClass before the start.
                                val intent = Intent(this@OrderDetailActivity, MaintenanceResultActivity::class.java)
                                if (viewModel.pageSize == 2){
                                    if (newChuxianFlag == 1){
                                        if ("quanxunV4" == viewModel.sourceTag){
                                            intent.setClass(this@OrderDetailActivity,EmergencyReportUrlActivity::class.java)
                                        }else{
                                            intent.setClass(this@OrderDetailActivity,EmergencyReportActivity::class.java)
                                        }
                                    }else{
                                        intent.setClass(this@OrderDetailActivity,MaintenanceResultActivity::class.java)
                                    }
                                }else if (viewModel.pageSize == 5){
                                   // orderTime is parsed to epoch millis by
                                   // TimeUtils.string2Millis. Values below the fixed cutoff open
                                   // BatteryResultActivity, and all others open
                                   // BatteryResultActivityV2.
                                   if ( TimeUtils.string2Millis(viewModel.orderTime)< 1733277600000){
                                       intent.setClass(this@OrderDetailActivity,BatteryResultActivity::class.java)
                                   }else{
                                       intent.setClass(this@OrderDetailActivity,BatteryResultActivityV2::class.java)
                                   }
                                }else{
                                    intent.setClass(this@OrderDetailActivity,MaintenanceResultActivity::class.java)
                                }
                                // The result screens get both extras, while the failure screen
                                // below receives only ORDER_ID.
                                intent.putExtra("ORDER_ID", orderId)
                                intent.putExtra("NEW_CHUXIAN",newChuxianFlag)
                                startActivity(intent)
                            }
                            4, 5->{
                                val intent = Intent(this@OrderDetailActivity, ReportFailActivity::class.java)
                                intent.putExtra("ORDER_ID", orderId)
                                startActivity(intent)
                            }
                        }

                    }
                }
            }
        })


        // The soft keyboard follows the VIN dialog: it is hidden on dismiss and shown on show.
        editVinDialog.setOnDismissListener(object :DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                KeyboardUtils.hideSoftInput(this@OrderDetailActivity)
            }
        })

        editVinDialog.setOnShowListener(object :DialogInterface.OnShowListener{
            override fun onShow(dialog: DialogInterface?) {
                KeyboardUtils.showSoftInput(this@OrderDetailActivity)
            }
        })

        // On success the order is marked changed and the loading dialog shown. Message 100 is sent
        // after 5000 ms and reaches handleMessage, which reloads. Failure leaves the screen as it
        // is.
        payDialog.listener = object : PayDialog2.PayListener {
            override fun onSuccess() {
                dataChanged = true
                loadingDialog?.show()
                handlerBase.sendEmptyMessageDelayed(100, 5000)
            }

            override fun onFailure() {
            }
        }
        // Confirm goes through the storage permission check and secondary goes through the camera
        // check. onStorageGranted below launches the album picker and onCameraGranted starts the
        // camera.
        cameraOpenSelectDialog.listener = object: OnkeyDialog.OnkeyListener {
            override fun onConfirm() {
                //直接选择相册
                checkExternalPermission()
            }

            override fun onSecondaryAction() {
                //有权限直接相机，无权限申请
                checkCameraPermission()
            }

            override fun cancel() {
            }
        }

        // The input is upper-cased before it is sent, so "lsv…" is submitted as "LSV…".
        editVinDialog.confirmListener = object : VinInputDialog.OnVinConfirmListener {
            override fun onConfirm(newVin: String) {
                editVinDialog.dismissAll()
                updateVin(newVin.uppercase())
            }
        }


        // Confirm reports that the order has no licence and reloads on success. Cancel reopens the
        // camera/album choice instead.
        noDrivingCheckDialog.listener = object :ShareBottomDialog.ShareListener{
            override fun onConfirm() {
                RetrofitClient.execute(apiService.submitNoDriving(orderId!!), object : NetCallBack<Any?>() {
                    override fun onSuccess(data: Any?) {
                        dataChanged = true
                        initData()
                    }
                })
            }

            override fun onCancel() {
                cameraOpenSelectDialog.show()
            }

        }

        // An empty selection falls back to manual entry. In onEdited the literal "edit" opens the
        // editor, any other text is submitted as the VIN, and empty text just closes the dialog.
        vinErrorDialog.listener = object : EditableItemDialog.ItemSelectListener{
            override fun onSelected(vin: String?) {
                if (TextUtils.isEmpty(vin)) {
                    editVinDialog.show()
                } else {
                    updateVin(vin!!)
                }
            }

            override fun onEdited(vin: String?) {
                if (!TextUtils.isEmpty(vin)) {
                    if (vin == "edit"){
                        editVinDialog.show()
                    }else{
                        updateVin(vin!!)
                    }

                }else{
                    vinErrorDialog.dismiss()
                }
            }
        }


    }

    override fun initData() {
        // The loading dialog is closed before every reload, including the one shown by payment
        // success.
        dismissLoading()
        // The detail fills the screen and its buttons; a waiting order's VIN is then checked.
        RetrofitClient.execute(apiService.getOrderDetail(orderId!!), OrderDetailDataCallback(this), true)
    }


    /**
     * On success vinCode and vinErrorDialog.vin are both replaced, so the VIN check run after the
     * reload sees the new value rather than the old one.
     */
    fun updateVin(newVin:String){
        RetrofitClient.execute(apiService.updateVinCode(orderId!!,newVin),object:NetCallBack<Any?>(){
            override fun onSuccess(data: Any?) {
                data as BaseEntry
                Tos.showToastShort("修改成功")
                dataChanged =true
                editVinDialog.dismissAll()
                vinErrorDialog.dismiss()
                vinCode =newVin
                vinErrorDialog.vin = newVin
                initData()
            }
        },true)
    }

    fun uploadImage(imgPath:String, plateNo:String,engineNo:String,vin:String){
        // The parameter is shadowed by a var so that a compressed copy's path can replace it.
        var imgPath = imgPath
         var file = File(imgPath)
        // Files over 4 MiB (4 × 1024 × 1024 = 4,194,304 bytes) are replaced by a compressed copy
        // before upload.
        if (file.length()>4*1024*1024){
            imgPath =  GeneralUtil.CompressImageForBiaudReg(imgPath)
            file = File(imgPath)
        }
        // The media type is "image/" plus the file type, for example "image/jpg". The part is sent
        // under the form field "file" with the file's own name.
        val requestFile = file.asRequestBody(("image/" + GeneralUtil.getFileType(imgPath)).toMediaType())
        val requestBody = MultipartBody.Part.createFormData("file", GeneralUtil.getFileName(imgPath) , requestFile)
        RetrofitClient.execute(apiService.uploadDrivingLicense(requestBody,orderId!!,plateNo,engineNo,vin), object :NetCallBack<Any?>(){
            override fun onFail(errorMsg: String) {
                Tos.showToastShort(errorMsg)
            }
            override fun onSuccess(data: Any?) {
                data as BaseEntry
                Tos.showToastShort("上传成功")
                dataChanged =true
                initData()
            }
        },true)

    }

    /**
     * Set after a payment, VIN update, licence upload or no-licence submit. It is read only in
     * onDestroy.
     */
    var dataChanged = false

    lateinit var payDialog: PayDialog2
    private var orderId: String? =null
    @JvmField
    var vinCode: String? = null
    lateinit var itemAdapter: OrderDetailItemAdapter
    lateinit var funItemAdapter: OrderDetailFunItemAdapter
    /**
     * A null vinInfo while vinCode is non-empty is what showVinErrorIfInvalid treats as an invalid
     * VIN.
     */
    var vinInfo : VINForCarBaseInfoBean.Data? = null
    private var newChuxianFlag = 0




    //选择相机弹窗
    lateinit var cameraOpenSelectDialog: OnkeyDialog
    //vin编辑对话框
    lateinit var editVinDialog: VinInputDialog
    lateinit var photoAlbumLauncher: ActivityResultLauncher<Int>
    /**
     * Written by onCameraGranted, kept across recreation by the two state callbacks, and read in
     * handleIntent.
     */
    var cameraImagePath: String? = null
    lateinit var noDrivingCheckDialog: ShareBottomDialog
    lateinit var vinErrorDialog:EditableItemDialog





    companion object {

        private const val FLAG_NONE = 0
        private fun createTitlePaint(activity: OrderDetailActivity): Paint {
            val paint1 = Paint()
            paint1.color = 0xFF000000.toInt()
            paint1.textSize = 38f // 设置标题字体大小
            paint1.isFakeBoldText = true
            return paint1
        }

        /**
         * The VIN dialog is shown in three cases. First, vinCode is non-empty but vinInfo is null.
         * Second, vinCode contains I, O or Q, as in "ABCO123". Third, the lookup returned a
         * non-empty corrVin. Nothing happens once the activity is destroyed, because showing a
         * dialog on a destroyed window fails.
         */
        fun showVinErrorIfInvalid(mActivity:OrderDetailActivity){
            if (!mActivity.isDestroyed){//界面还存活
                if (!TextUtils.isEmpty(mActivity.vinCode)&&mActivity.vinInfo==null){//根据车架号接口，来判断提示正确性，其他不知道的情况先编辑
                    mActivity.vinErrorDialog.vin = mActivity.vinCode
                    mActivity.vinErrorDialog.show()
                }else{
                    if (RegexUtils.isMatch(".*[IOQ].*",mActivity.vinCode)){//含有IOQ字符，弹框显示规则
                        mActivity.vinErrorDialog.vin = mActivity.vinCode
                        mActivity.vinErrorDialog.show()
                    }else{//判断接口返回是否有修正结果存在(因为接口返回以前是正确的，不能直接排除接口返回，接口返回异常代表vin不正确)
                        mActivity.vinInfo?.corrVin?.let {
                            if (!TextUtils.isEmpty(it)){
                                mActivity.vinErrorDialog.vin = mActivity.vinCode
                                mActivity.vinErrorDialog.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCameraGranted() {
        // The returned path is kept so that handleIntent can find the captured photo later.
        cameraImagePath = GeneralUtil.goCamera(this, externalCacheDir!!)
    }

    /** The photo path outlives a recreation while the camera is in front. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PHOTO_PATH", cameraImagePath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The key must match the one written in onSaveInstanceState.
        cameraImagePath = savedInstanceState.getString("PHOTO_PATH")
    }

    override fun handleIntent(intent: Intent) {
        // Mirrors the album path: an existing photo is read by OCR and then uploaded. Nothing
        // happens if the file was never written.
        val file = File(cameraImagePath)
        if (file.exists()) {
            val imagePath = cameraImagePath!!
            loadingDialog?.show()
            OcrClient.recognize(applicationContext, imagePath) { plateNo, engineNo, vin ->
                uploadImage(imagePath, plateNo, engineNo, vin)
            }
        }

    }


    override fun normalClick(v: View) {
    }

    override fun singeClick(v: View) {
    }

    override fun onStorageGranted() {
        // The picked image comes back in the callback registered in initView.
        photoAlbumLauncher.launch(1)
    }



    override fun getLayoutId(): Int = R.layout.activity_order_detail

    /**
     * The list-refresh event, with the key "REFERSH_ORDER_LIST" spelled exactly as here, is posted
     * only if something changed. The launcher is then unregistered and every dialog is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dataChanged) {
            val messageEvent = BaseMessageEvent("REFERSH_ORDER_LIST", null)
            EventBus.getDefault().post(messageEvent)
        }
        photoAlbumLauncher.unregister()
        cameraOpenSelectDialog.dismiss()
        noDrivingCheckDialog.dismiss()
        vinErrorDialog.dismiss()
        editVinDialog.dismissAll()
        payDialog.dismiss()
    }

}
