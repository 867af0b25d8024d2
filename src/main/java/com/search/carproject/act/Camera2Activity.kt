/*
 * Runs a camera screen on the Camera2 API for scanning a car VIN, a driving licence or an ID card.
 * The hardware work happens as numbered messages on one background HandlerThread. Camera and
 * session callbacks come back on the main thread and fill ValueHolder fields that later messages
 * read. startCameraPreview queues open camera, create request builders, set preview size, set
 * image size, create session and start preview, and that order matters because each step reads
 * what the previous ones stored. A still capture yields a JPEG image and a capture result.
 * PhotoSaveListener pairs the two through a blocking deque and passes the bytes to a single-thread
 * executor via SaveJpegTask.
 */
package com.search.carproject.act

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES
import android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
import android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureRequest.JPEG_GPS_LOCATION
import android.hardware.camera2.CaptureRequest.JPEG_ORIENTATION
import android.hardware.camera2.CaptureRequest.JPEG_QUALITY
import android.hardware.camera2.CaptureRequest.JPEG_THUMBNAIL_SIZE
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.location.LocationManager
import android.media.ImageReader
import android.media.MediaActionSound
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.search.carproject.R
import com.search.carproject.baiduai.CameraPreview
import com.search.carproject.base.BaseActivity
import com.search.carproject.contract.PhotoActResultContract
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.LogU
import com.search.carproject.util.Tos

import app.callback.CameraPermissionCallback
import app.callback.ImagePickResultCallback
import app.callback.SaveJpegTask
import holder.ValueHolder

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque


/**
 * Implementing Handler.Callback lets the background handler built in initViews send every camera
 * message into handleMessage on its own thread.
 */
class Camera2Activity : BaseActivity(),  Handler.Callback {
    companion object {
        private const val TAG = "Camera2Activity"
        /**
         * Intent extra key read in initData to pick the scan mode; the caller's integer value
         * selects the branch.
         */
        const val START_CANERA2_REQUEST_CODE = "START_CANERA2_REQUEST_CODE"

        /**
         * Message codes for handleMessage. startCameraPreview sends 1, 12, 5, 8, 3 and 6 in that
         * order, and the looper runs them in the same order. 189 is the only code that can call
         * back into startCameraPreview.
         */
        const val MSG_OPEN_CAMERA = 1
        const val MSG_CLOSE_CAMERA = 2
        const val MSG_CREATE_SESSION = 3
        const val MSG_CLOSE_SESSION = 4
        const val MSG_SET_PREVIEW_SIZE = 5
        const val MSG_START_PREVIEW = 6
        const val MSG_STOP_PREVIEW = 7
        const val MSG_SET_IMAGE_SIZE = 8
        const val MSG_CAPTURE_IMAGE = 9
        const val MSG_CAPTURE_IMAGE_BURST = 10
        const val MSG_START_CAPTURE_IMAGE_CONTINUOUSLY = 11
        const val MSG_CREATE_REQUEST_BUILDERS = 12
        const val MSG_CAMERA_PERMISSION_GRANTED = 189

        /**
         * Live in the companion, so every instance shares them. They stay 1080x1920 until a
         * laid-out preview view larger than 1x1 overwrites them.
         */
        var previewWidth = 1080
        var previewHeight = 1920

        /**
         * 选出第一个与目标宽高比相同且不超过目标宽高的尺寸，没有则返回null
         */
        @AnyThread
        fun chooseSize(
            choices: Array<Size>?,
            textureWidth: Int,
            textureHeight: Int
        ): Size? {
            // A null list means no choice, and null tells callers to keep the target size they
            // asked for.
            return if (choices == null) {
                null
            } else {
                // The ratios are compared with exact float equality. With a 1920x1080 target,
                // 4000x3000 (1.333) is skipped and 1920x1080 is returned. 1280x720 would also
                // match, because both divisions round the same value of 16/9. A (0,0) entry gives
                // NaN, which never equals the target.
                val targetRatio = textureWidth.toFloat() / textureHeight
                for (choice in choices) {
                    val ratio = choice.width.toFloat() / choice.height
                    if (ratio == targetRatio && choice.height <= textureHeight && choice.width <= textureWidth) {
                        return choice
                    }
                }
                null
            }
        }

        /**
         * 根据传感器方向、镜头朝向和设备方向计算JPEG旋转角度
         */
        fun computeJpegOrientation(
            characteristics: CameraCharacteristics,
            deviceOrientation: Int
        ): Int {
            // OrientationEventListener reports ORIENTATION_UNKNOWN when the device lies flat; no
            // rotation is applied in that case.
            if (deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return 0
            }
            val sensorOrientation = characteristics.get(SENSOR_ORIENTATION)!!
            // Rounds to the nearest multiple of 90: 100 becomes 90, 44 becomes 0 and 350 becomes
            // 360. The later % 360 folds 360 back to 0.
            val roundedDeviceOrientation = (deviceOrientation + 45) / 90 * 90
            val facingFront =
                characteristics.get(CameraCharacteristics.LENS_FACING)?.let { it == CameraCharacteristics.LENS_FACING_FRONT }
                    ?: false
            // Front lenses mirror, so the device angle is subtracted. A back sensor at 90 with the
            // device at 100 gives (90+90+360)%360 = 180. A front sensor at 270 gives
            // (-90+270+360)%360 = 180. Adding 360 keeps the sum non-negative before the modulo.
            return (roundedDeviceOrientation.let { if (facingFront) -it else it } + sensorOrientation + 360) % 360
        }
    }

    /**
     * Created and started in initViews and cleared in onDestroy. While they are null, every
     * backgroundHandler?. call is skipped.
     */
    private var handlerThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * Filled by the lens scan in initViews. CameraStateCallback matches the opened device's id
     * against these ids to choose its characteristics.
     */
    private var frontCameraId: String? = null
    private var frontCameraCharacteristics: CameraCharacteristics? = null
    private var backCameraId: String? = null
    private var backCameraCharacteristics: CameraCharacteristics? = null
    /**
     * Written on the main thread by the camera and session callbacks, and read on the background
     * thread by later messages. MSG_CLOSE_CAMERA and MSG_CLOSE_SESSION set them back to null.
     */
    private var cameraDeviceHolder: ValueHolder<CameraDevice>? = null
    private var characteristicsHolder: ValueHolder<CameraCharacteristics>? = null
    private var sessionHolder: ValueHolder<CameraCaptureSession>? = null
    private var surfaceTextureHolder: ValueHolder<SurfaceTexture>? = null
    /**
     * The three output surfaces handed to createCaptureSession. They stay null until
     * MSG_SET_PREVIEW_SIZE and MSG_SET_IMAGE_SIZE run.
     */
    private var previewSurface: Surface? = null
    private var previewImageReader: ImageReader? = null
    private var previewImageSurface: Surface? = null
    private var captureImageReader: ImageReader? = null
    private var captureSurface: Surface? = null
    /**
     * Built by MSG_CREATE_REQUEST_BUILDERS. MSG_START_PREVIEW adds the preview targets to both.
     * The flash click edits the preview builder, and the capture messages edit the still builder.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var captureRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Registered in initViews with PhotoActResultContract and launched with input 1 by both photo
     * buttons. It is unregistered in onDestroy.
     */
    private var permissionLauncher: ActivityResultLauncher<Int>? = null
    /**
     * Set from the permission check in initViews. The capture buttons and
     * MSG_CAMERA_PERMISSION_GRANTED act only while it is true.
     */
    var permissionGranted = false
    /**
     * Assigned by PreviewCaptureCallback on the first preview frame or by onConfigureFailed. The
     * flash click checks isInitialized before using it.
     */
    private lateinit var cameraCaptureSession:CameraCaptureSession
    /**
     * Every camera, session and capture callback is delivered here, on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val shutterSound = MediaActionSound()
    /**
     * A single thread runs JPEG saves one at a time, in the order the images arrive.
     */
    private val executorService = Executors.newSingleThreadExecutor()

    /**
     * Each lazy runs its lookup once, on the first .value access, and then returns the cached
     * object.
     */
    private val orientationListenerHolder = lazy {
        DeviceOrientationListener()
    }
    private val cameraManagerHolder = lazy {
        getSystemService(CameraManager::class.java)
    }
    private val cameraPreviewHolder = lazy {
        findViewById<CameraPreview>(R.id.cameraPreview)
    }
    private val openFlashButtonHolder = lazy {
        findViewById<ImageButton>(R.id.open_flash)
    }
    private val openFlashViewHolder = lazy {
        findViewById<View>(R.id.v_open_flash_text)
    }
    private val finishClickViewHolder = lazy { findViewById<View>(R.id.view_finish_btn) }
    private val groupDrivingLicenseHolder     = lazy { findViewById<Group>(R.id.group_driving_license) }
    private val groupIdcardHolder = lazy {
        findViewById<Group>(R.id.group_idcard)
    }
    private val groupCarVinHolder= lazy {
        findViewById<Group>(R.id.group_car_vin)
    }
    private val groupOnlyShowDrivingHolder= lazy {
        findViewById<Group>(R.id.group_only_show_driving)
    }
    private val groupIdcard: Group
        get() = groupIdcardHolder.value
    private val tvCarVinBtmIconHolder = lazy { findViewById<TextView>(R.id.tv_car_vin_icon) }
    private val tvDrivingLicenseBtmIconHolder = lazy { findViewById<TextView>(R.id.tv_driving_license_icon) }
    private val ivScanIconHolder = lazy { findViewById<ImageView>(R.id.iv_scan_icon) }
    private val ivTakeIconHolder = lazy { findViewById<ImageView>(R.id.iv_take_icon) }

    private val viewScanCarVinClickHolder=lazy { findViewById<View>(R.id.view_scan_car_vin_click) }
    private val viewScanDrivingLicenseClickHolder=lazy { findViewById<View>(R.id.view_scan_driving_license_click) }
    private val ivPhotosInPhoneHolder=lazy { findViewById<View>(R.id.iv_photos_in_bottom) }
    private val ivPhotosInPhone2Holder=lazy { findViewById<View>(R.id.iv_photos_in_top) }
    private val tvSmTextTitleHolder = lazy { findViewById<TextView>(R.id.tv_sm_text_title) }
    private val viewKuangHolder = lazy { findViewById<View>(R.id.view_kuang) }
    private val tvBtmTitleOfSelectPhotoHolder = lazy { findViewById<TextView>(R.id.tv_btm_title_of_select_photo) }

    /**
     * 点击拍照按钮 两个都要加点击事件
     */
    private val captureImageButtonHolder = lazy { findViewById<ImageButton>(R.id.capture_image) }
    private val captureImageButton2Holder = lazy { findViewById<ImageButton>(R.id.capture_image2) }

    private val cameraPreview: CameraPreview
        get() = cameraPreviewHolder.value
    private val orientationListener: DeviceOrientationListener
        get() = orientationListenerHolder.value
    /**
     * CaptureResultCallback puts one result here per finished still capture on the main thread.
     * PhotoSaveListener takes one per JPEG on the background thread, in first-in, first-out order.
     */
    private val captureResults = LinkedBlockingDeque<CaptureResult>()
    /**
     * Means the next flash click turns the torch on. It starts true, so the first click lights it.
     */
    private var flashOn=true
    @JvmField var aiType=1//1车架号模式  2：行驶证

    /**
     * 拍照图片回调  把JPEG数据交给后台线程处理
     */
    inner class PhotoSaveListener : ImageReader.OnImageAvailableListener {

        /**
         * Both are public on the listener instance, which is passed to SaveJpegTask as its first
         * argument.
         */
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val saveDir = PathUtils.getExternalDcimPath() + "/Camera"

        @WorkerThread
        override fun onImageAvailable(imageReader: ImageReader) {
            // Runs on the background thread because the listener is registered with
            // backgroundHandler.
            val image = imageReader.acquireNextImage()
            // Blocks this thread until CaptureResultCallback has put the matching result. The Nth
            // JPEG is paired with the Nth completed capture.
            val result = captureResults.take()
            if (image != null && result != null) {
                image.use {
                    // A JPEG image has a single plane, and its buffer holds the whole compressed
                    // file.
                    val buffer = it.planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)
                    // Passes the short side as width and the long side as height, whatever the
                    // sensor layout. A 2560x1440 image goes on as 1440x2560.
                    val width = if (it.width > it.height) {
                        it.height
                    } else {
                        it.width
                    }

                    val height = if (it.width > it.height) {
                        it.width
                    } else {
                        it.height
                    }
                    // The copied byte array outlives the image that use closes right after. That
                    // lets the save run later on the executor thread.
                    executorService.execute(
                        SaveJpegTask(
                            this,
                            bytes,
                            width,
                            height,
                            this@Camera2Activity
                        )
                    )
                }
            }
        }
    }

    /**
     * 预览图片回调  读取YUV平面，不做处理
     */
    inner class PreviewImageListener : ImageReader.OnImageAvailableListener {
        @WorkerThread
        override fun onImageAvailable(imageReader: ImageReader) {
            try {
                // Any exception, including acquiring past the reader's limit of 3 images, is
                // swallowed by the catch below.
                val image = imageReader.acquireNextImage() ?: return
                // use closes the image when the block ends, which frees one of the reader's 3
                // slots so the camera can keep writing preview frames.
                image.use {
                    val yPlane = it.planes[0]
                    val uPlane = it.planes[1]
                    val vPlane = it.planes[2]
                    val yBuffer = yPlane.buffer
                    val uBuffer = uPlane.buffer
                    val vBuffer = vPlane.buffer
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 预览请求回调  记录当前会话
     */
    inner class PreviewCaptureCallback : CameraCaptureSession.CaptureCallback() {

        @MainThread
        override fun onCaptureStarted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            timestamp: Long,
            frameNumber: Long
        ) {
            super.onCaptureStarted(session, request, timestamp, frameNumber)
            // Runs for every repeating preview frame and keeps the session the flash toggle
            // reuses.
            cameraCaptureSession=session
        }

        @MainThread
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
        }
    }

    /**
     * 会话状态回调
     */
    private inner class SessionStateCallback : CameraCaptureSession.StateCallback() {
        @MainThread
        override fun onConfigured(session: CameraCaptureSession) {
            // Storing the configured session is what lets MSG_START_PREVIEW and the capture
            // messages run; they return early while the holder yields null.
            this@Camera2Activity.sessionHolder!!.set(session)
        }

        @MainThread
        override fun onConfigureFailed(session: CameraCaptureSession) {
            // Also keeps the session when configuration fails, so cameraCaptureSession becomes
            // initialized here as well.
            sessionHolder!!.set(session)
            cameraCaptureSession=session
        }

        @MainThread
        override fun onClosed(session: CameraCaptureSession) {

        }
    }


    /**
     * 拍照请求回调  保存拍摄结果供图片回调使用
     */
    inner class CaptureResultCallback : CameraCaptureSession.CaptureCallback() {
        @MainThread
        override fun onCaptureStarted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            timestamp: Long,
            frameNumber: Long
        ) {
            super.onCaptureStarted(session, request, timestamp, frameNumber)
            // Plays the click on the background thread once per capture start, so a burst of N
            // plays it N times.
            backgroundHandler?.post { shutterSound.play(MediaActionSound.SHUTTER_CLICK) }
        }

        @MainThread
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
            // One result is queued per finished capture. PhotoSaveListener depends on results
            // arriving in the same order as their JPEG images.
            captureResults.put(result)
        }
    }

    /**
     * 预览纹理回调
     */
    inner class SurfaceTextureCallback : TextureView.SurfaceTextureListener {
        @MainThread
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // MSG_SET_PREVIEW_SIZE reads this texture to set its buffer size and wrap it in
            // previewSurface. If it runs before this callback, its non-null assertion throws.
            surfaceTextureHolder!!.set(surfaceTexture) //这个surface 存放预览可以公用
        }

        @MainThread
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

        }

        @MainThread
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // The preview Surface made on this texture goes with it; returning true lets
            // TextureView release the SurfaceTexture.
            previewSurface?.release()
            return true
        }

        @MainThread
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

        }
    }

    /**
     * 相机设备状态回调
     */
    private inner class CameraStateCallback : CameraDevice.StateCallback() {
        @MainThread
        override fun onOpened(camera: CameraDevice) {
            // Stores the opened device and picks characteristics by id. An id that matches neither
            // saved camera gets null characteristics, so the size and capture messages return
            // early.
            cameraDeviceHolder!!.set(camera)
            characteristicsHolder!!.set(
                when (camera.id) {
                    frontCameraId -> frontCameraCharacteristics
                    backCameraId -> backCameraCharacteristics
                    else -> null
                }
            )
        }

        @MainThread
        override fun onDisconnected(camera: CameraDevice) {
            // Keeps the lost device in the holder and queues MSG_CLOSE_CAMERA, which closes it and
            // clears both holders on the background thread.
            cameraDeviceHolder!!.set(camera)
            backgroundHandler?.sendEmptyMessage(MSG_CLOSE_CAMERA)
        }

        @MainThread
        override fun onError(camera: CameraDevice, error: Int) {
            cameraDeviceHolder!!.set(camera)
            backgroundHandler?.sendEmptyMessage(MSG_CLOSE_CAMERA)
        }

        @MainThread
        override fun onClosed(camera: CameraDevice) {

        }
    }

    /**
     * 方向监听
     */
    inner class DeviceOrientationListener : OrientationEventListener(this@Camera2Activity) {
        /**
         * Degrees from 0 to 359, or ORIENTATION_UNKNOWN. It is written on the main thread and read
         * by the capture messages on the background thread.
         */
        var orientation: Int = 0
            private set

        @MainThread
        override fun onOrientationChanged(orientation: Int) {
            this.orientation = orientation
        }
    }

    override fun getLayoutId(): Int = R.layout.common_act_transparent_title_camera2
    /**
     * Builds the background thread before anything can send it messages. It then finds the
     * cameras, hooks up the preview texture, and either starts the camera or asks for permissions.
     */
    override fun initViews() {
        BarUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.colorTransparent))
        setStatusBarVisible(true)
        hideTitleBar()
        handlerThread = HandlerThread("CameraThread").apply {
            start()
            // Passing the activity as the callback routes every message on this looper into
            // handleMessage.
            backgroundHandler = Handler(looper, this@Camera2Activity)
        }
        // If several cameras share a facing, the last one in cameraIdList is kept for that facing.
        cameraManagerHolder.value.cameraIdList.forEach { id ->
            val characteristics = cameraManagerHolder.value.getCameraCharacteristics(id)
            if (characteristics.get(CameraCharacteristics.LENS_FACING)
                    .let { it != null && it == CameraCharacteristics.LENS_FACING_BACK }
            ) {
                backCameraId = id
                backCameraCharacteristics = characteristics
            }
            if (characteristics.get(CameraCharacteristics.LENS_FACING)
                    .let { it != null && it == CameraCharacteristics.LENS_FACING_FRONT }
            ) {
                frontCameraId = id
                frontCameraCharacteristics = characteristics
            }
        }
        // Created before the listener is attached, so onSurfaceTextureAvailable always finds a
        // holder to fill.
        surfaceTextureHolder = ValueHolder()
        cameraPreview.surfaceTextureListener = SurfaceTextureCallback()
        permissionLauncher=this@Camera2Activity.registerForActivityResult(
            PhotoActResultContract(), ImagePickResultCallback(this, 0)
        )
        // All three permissions must be held. Any one missing sends the code to the request
        // branch.
        permissionGranted=(PermissionUtils.isGranted(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ))
        LogU.d("onGranted===granted"+permissionGranted)
        // When the request path runs, nothing starts the camera here. The
        // MSG_CAMERA_PERMISSION_GRANTED branch later starts it only if permissionGranted has
        // become true.
        if(!permissionGranted){
            PermissionUtils.permission(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
                .callback(
                    CameraPermissionCallback(
                      this
                    )
                ).request()
        }else{
            LogU.d("onGranted===initCamera")
            startCameraPreview()
        }
    }

    /**
     * 后台线程处理相机消息：打开/关闭相机，创建会话，设置预览和拍照尺寸，预览和拍照
     */
    @SuppressLint("MissingPermission")
    override fun handleMessage(msg: Message): Boolean {
        // Every branch runs on the background looper, in the order the messages were sent.
        when (msg.what) {
            MSG_OPEN_CAMERA -> {
                Log.d(TAG, "Handle message: MSG_OPEN_CAMERA")
                // Fresh holders on each open. The device and characteristics are set only later,
                // by CameraStateCallback.onOpened on the main thread.
                cameraDeviceHolder = ValueHolder()
                characteristicsHolder = ValueHolder() //初始化holder对象 获取照相机信息回调
                val cameraId = msg.obj as String
                // The Lint warning is suppressed because the CAMERA permission is checked in
                // initViews before startCameraPreview sends this message.
                cameraManagerHolder.value.openCamera(
                    cameraId,
                    CameraStateCallback(), //相机状态回调
                    mainHandler
                )

            }
            MSG_CLOSE_CAMERA -> {
                Log.d(TAG, "Handle message: MSG_CLOSE_CAMERA")
                // Closing is skipped when no device was stored. Both holders are nulled either
                // way, so later messages see no camera.
                val cameraDevice = cameraDeviceHolder?.get()
                cameraDevice?.close()
                cameraDeviceHolder = null
                characteristicsHolder = null

            }
            //创建会话
            MSG_CREATE_SESSION -> {
                Log.d(TAG, "Handle message: MSG_CREATE_SESSION")
                //预览 图片 拍照surface
                val sessionCallback = SessionStateCallback()
                // Only the surfaces already made are included. In the startCameraPreview order
                // that means the preview texture, the YUV reader and the JPEG reader.
                val surfaces = mutableListOf<Surface>()
                previewSurface?.let { surfaces.add(it) }
                previewImageSurface?.let { surfaces.add(it) }
                captureSurface?.let { surfaces.add(it) }
                // The holder is replaced before the session exists. SessionStateCallback fills it
                // once the camera reports the session configured.
                sessionHolder = ValueHolder()
                cameraDeviceHolder?.get()?.createCaptureSession(
                    surfaces,
                    sessionCallback,//监听到 开启预览所需参数 便有了会话信息 holder记录
                    mainHandler
                )
            }

            MSG_CLOSE_SESSION -> {
                Log.d(TAG, "Handle message: MSG_CLOSE_SESSION")
                sessionHolder?.get()?.close()
                sessionHolder = null

            }
            //相机预览
            MSG_SET_PREVIEW_SIZE -> {
                Log.d(TAG, "Handle message: MSG_SET_PREVIEW_SIZE")
                // Without characteristics this whole step is skipped, so previewSurface and
                // previewImageSurface keep their earlier values.
                val characteristics = characteristicsHolder?.get() ?: return false
                var width = msg.arg1
                var height = msg.arg2
                // Falls back to the requested arg1 x arg2 when no output size matches the ratio
                // and fits. For example, a 2160x1080 target becomes 2160x1080 unchanged.
                try {
                    val streamConfigurationMap = characteristics[SCALER_STREAM_CONFIGURATION_MAP]
                    val supportedSizes =
                        streamConfigurationMap?.getOutputSizes(SurfaceTexture::class.java)
                    val size =
                        chooseSize(supportedSizes, msg.arg1, msg.arg2)
                    if (size != null) {
                        width = size.width
                        height = size.height
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogU.e("相机预览计算错误", Unit)
                }
                /**
                 * 根据计算出的尺寸 设置预览缓冲区大小
                 */
                surfaceTextureHolder!!.get().let {
                    // The texture buffer takes the chosen landscape size, and previewSurface is
                    // rebuilt from the texture each time this message runs.
                    it!!.setDefaultBufferSize(width, height)
                    previewSurface = Surface(it)
                }
                val streamConfigurationMap = characteristics[SCALER_STREAM_CONFIGURATION_MAP]
                // The YUV reader is made only when the device can output YUV_420_888. Otherwise
                // previewImageSurface stays null and is left out of the session.
                if (streamConfigurationMap != null && streamConfigurationMap.isOutputSupportedFor(ImageFormat.YUV_420_888)) {
                    previewImageReader =
                        ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 3)
                    previewImageSurface = previewImageReader?.surface//添加预览图片 类型
                    previewImageReader!!.setOnImageAvailableListener(
                        PreviewImageListener(),
                        backgroundHandler
                    )
                }
            }
            //开启预览
            MSG_START_PREVIEW -> {
                Log.d(TAG, "Handle message: MSG_START_PREVIEW")
                val cameraDevice = cameraDeviceHolder?.get()
                val session = sessionHolder?.get()
                // Both builders must already exist from MSG_CREATE_REQUEST_BUILDERS, or these
                // non-null assertions throw.
                val previewRequestBuilder = previewRequestBuilder!!
                val captureRequestBuilder = captureRequestBuilder!!
                if (cameraDevice == null || session == null) return false //为空退出

                // The still builder gets the preview targets too, so a capture also feeds the
                // on-screen preview and the YUV reader.
                previewSurface?.let {
                    previewRequestBuilder.addTarget(it)
                    captureRequestBuilder.addTarget(it)
                }
                previewImageSurface?.let {
                    previewRequestBuilder.addTarget(it)
                    captureRequestBuilder.addTarget(it)
                }
                try {
                    val build = previewRequestBuilder.build()
                    // One repeating preview request runs until MSG_STOP_PREVIEW or until another
                    // repeating request replaces it.
                    session.setRepeatingRequest(build, PreviewCaptureCallback(), mainHandler)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogU.e("相机底层错误", Unit)
                }
            }

            MSG_STOP_PREVIEW -> {
                Log.d(TAG, "Handle message: MSG_STOP_PREVIEW")
                sessionHolder?.get()?.stopRepeating()
            }
            MSG_SET_IMAGE_SIZE -> { //设置拍照图片尺寸
                Log.d(TAG, "Handle message: MSG_SET_IMAGE_SIZE")
                val characteristics = characteristicsHolder?.get()
                // Returns early when there is no still builder or no characteristics. No JPEG
                // reader is made then, and captureSurface stays null.
                val captureRequestBuilder = captureRequestBuilder ?: return false
                if (characteristics == null) return false
                var width = msg.arg1
                var height = msg.arg2
                try {
                    val streamConfigurationMap = characteristics[SCALER_STREAM_CONFIGURATION_MAP]
                    if (streamConfigurationMap != null) {

                        val supportedSizes =
                            streamConfigurationMap?.getOutputSizes(ImageReader::class.java)
                        val size =
                            chooseSize(supportedSizes, msg.arg1, msg.arg2)
                        if (size != null) {
                            width = size.width
                            height = size.height
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogU.e("相机图片计算错误", Unit)
                }
                // Holds up to 5 undrained JPEG images. PhotoSaveListener runs for each one on the
                // background thread.
                captureImageReader =
                    ImageReader.newInstance(width, height, ImageFormat.JPEG, 5)
                captureSurface = captureImageReader?.surface
                captureImageReader!!.setOnImageAvailableListener(
                    PhotoSaveListener(),
                    backgroundHandler
                )
                // Thumbnail sizes are matched against the same target. The (0,0) entry the camera
                // lists gives a NaN ratio and is never picked. When nothing matches, null is
                // written to the key.
                val thumbnailSize =
                    chooseSize(
                        characteristics[JPEG_AVAILABLE_THUMBNAIL_SIZES],
                        msg.arg1,
                        msg.arg2
                    )
                captureRequestBuilder[JPEG_THUMBNAIL_SIZE] = thumbnailSize
            }

            MSG_CAPTURE_IMAGE -> {
                Log.d(TAG, "Handle message: MSG_CAPTURE_IMAGE")
                val characteristics = characteristicsHolder?.get()
                val session = sessionHolder?.get()
                val captureRequestBuilder = captureRequestBuilder
                val captureSurface = captureSurface
                // Any missing piece makes this a silent no-op; no photo is taken and nothing is
                // queued for the listener.
                if (session == null || captureRequestBuilder == null || captureSurface == null || characteristics == null) return false
                val jpegOrientation =
                    computeJpegOrientation(characteristics, orientationListener.orientation)
                // Rotation is taken from the device orientation at the moment of capture. For
                // example, a back camera with sensor 90 held at 0 degrees gives 90.
                captureRequestBuilder[JPEG_ORIENTATION] = jpegOrientation
                // getLastLocation returns null without location permission, and that null is
                // written into the request.
                captureRequestBuilder[JPEG_GPS_LOCATION] = getLastLocation()
                // 100 is the top of JPEG_QUALITY's 1 to 100 range.
                captureRequestBuilder[JPEG_QUALITY] = 100.toByte()
                // The JPEG surface joins the preview targets that MSG_START_PREVIEW already added
                // to this builder.
                captureRequestBuilder.addTarget(captureSurface)
                val build = captureRequestBuilder.build()
                session.capture(
                    build,
                    CaptureResultCallback(),
                    mainHandler
                )
            }

            MSG_CAPTURE_IMAGE_BURST -> {
                Log.d(TAG, "Handle message: MSG_CAPTURE_IMAGE_BURST")
                val characteristics = characteristicsHolder?.get()
                // arg1 is the number of identical requests. A count of 0 or less makes an empty
                // list, which captureBurst rejects with IllegalArgumentException.
                val count = msg.arg1
                val session = sessionHolder?.get()
                val captureRequestBuilder = captureRequestBuilder
                val captureSurface = captureSurface
                if (session == null || captureRequestBuilder == null || captureSurface == null || characteristics == null) return false
                val jpegOrientation =
                    computeJpegOrientation(characteristics, orientationListener.orientation)
                captureRequestBuilder[JPEG_ORIENTATION] = jpegOrientation
                captureRequestBuilder[JPEG_GPS_LOCATION] = getLastLocation()
                captureRequestBuilder[JPEG_QUALITY] = 100.toByte()
                captureRequestBuilder.addTarget(captureSurface)
                val build = captureRequestBuilder.build()
                // Every element is the same built request. Each completed frame still adds its own
                // result to captureResults.
                val captureRequests = (1..count).map { build }
                session.captureBurst(
                    captureRequests,
                    CaptureResultCallback(),
                    mainHandler
                )
            }

            MSG_START_CAPTURE_IMAGE_CONTINUOUSLY -> {
                Log.d(TAG, "Handle message: MSG_START_CAPTURE_IMAGE_CONTINUOUSLY")
                val characteristics = characteristicsHolder?.get()
                val session = sessionHolder?.get()
                val captureRequestBuilder = captureRequestBuilder
                val captureSurface = captureSurface
                if (session == null || captureRequestBuilder == null || captureSurface == null || characteristics == null) return false
                val jpegOrientation =
                    computeJpegOrientation(characteristics, orientationListener.orientation)
                captureRequestBuilder[JPEG_ORIENTATION] = jpegOrientation
                captureRequestBuilder[JPEG_GPS_LOCATION] = getLastLocation()
                captureRequestBuilder[JPEG_QUALITY] = 100.toByte()
                captureRequestBuilder.addTarget(captureSurface)
                val build = captureRequestBuilder.build()
                // A session keeps one repeating request, so this replaces the preview request.
                // Every frame then produces a JPEG for PhotoSaveListener.
                session.setRepeatingRequest(
                    build,
                    CaptureResultCallback(),
                    mainHandler
                )
            }

            MSG_CREATE_REQUEST_BUILDERS -> {
                Log.d(TAG, "Handle message: MSG_CREATE_REQUEST_BUILDERS")
                // Does nothing when the holder has no device yet. The builders then stay null, and
                // MSG_START_PREVIEW's assertions would throw.
                cameraDeviceHolder?.get()?.let {
                    previewRequestBuilder =
                        it.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    captureRequestBuilder = it.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                }
            }
            MSG_CAMERA_PERMISSION_GRANTED->{
                // Starts the camera only if permissionGranted was already set to true elsewhere;
                // the message itself changes no state.
                if (permissionGranted) {
                    startCameraPreview()
                }
            }
        }
        // Every path returns false, early exits included. A Handler whose callback returns false
        // also runs its own handleMessage.
        return false
    }

    /**
     * Called from initViews on the main thread, or from MSG_CAMERA_PERMISSION_GRANTED on the
     * background thread. It only enables orientation updates and queues messages.
     */
    fun startCameraPreview() {
        orientationListener.enable()
        // The back camera is preferred. With no camera of either facing, nothing is queued.
        val cameraId = (backCameraId ?: frontCameraId) ?: return
        backgroundHandler?.obtainMessage(MSG_OPEN_CAMERA, cameraId)?.sendToTarget() //开启相机
        // Queued right after the open, but it finds a device only if onOpened has already stored
        // it on the main thread.
        backgroundHandler?.sendEmptyMessage(MSG_CREATE_REQUEST_BUILDERS)
        // Before layout the view reports 0, so the shared defaults are used. A laid-out 1080x2160
        // view sends 2160x1080 as the preview target.
        if (cameraPreview.height > 1 && cameraPreview.width > 1) {
            previewWidth = cameraPreview.width //预览宽度 变化
            previewHeight = cameraPreview.height
        }
        LogU.d("预览宽"+ previewWidth +"预览高"+ previewHeight)
        // Cameras list their sizes in the sensor's landscape orientation, so both targets go as
        // landscape (the saved JPEG is turned upright afterwards).
        backgroundHandler?.obtainMessage(MSG_SET_PREVIEW_SIZE, previewHeight, previewWidth)
            ?.sendToTarget()//设置预览size
        // 2560x1440 is only a target; MSG_SET_IMAGE_SIZE uses it unchanged when no supported size
        // has the same ratio and fits.
        backgroundHandler?.obtainMessage(MSG_SET_IMAGE_SIZE, 2560, 1440)//修改拍摄图片宽高
            ?.sendToTarget()
        // Session creation needs the surfaces from the two size messages above, and start preview
        // needs the session, so these go last.
        backgroundHandler?.sendEmptyMessage(MSG_CREATE_SESSION)
        backgroundHandler?.sendEmptyMessage(MSG_START_PREVIEW)
    }

    @WorkerThread
    fun getLastLocation(): Location? {
        // Runs on the background thread during capture messages. Without ACCESS_FINE_LOCATION or a
        // LocationManager it returns null.
        val locationManager = getSystemService(LocationManager::class.java)
        return if (locationManager != null && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The passive provider only reports the last fix any provider produced. It returns
            // null if there is none and never starts a new fix.
            locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        } else {
            null
        }
    }


    /**
     * The capture, flash and mode views all share this activity as their click handler and are
     * split by id in normalClick and singeClick.
     */
    override fun initData() {
        openFlashButtonHolder.value.setOnClickListener(this)
        openFlashViewHolder.value.setOnClickListener(this)

        finishClickViewHolder.value.setOnClickListener(this)
        viewScanCarVinClickHolder.value.setOnClickListener(this)
        viewScanDrivingLicenseClickHolder.value.setOnClickListener(this)
        ivPhotosInPhoneHolder.value.setOnClickListener(this)
        ivPhotosInPhone2Holder.value.setOnClickListener(this)
        captureImageButtonHolder.value.setOnClickListener(this)
        captureImageButton2Holder.value.setOnClickListener(this)
        // A missing extra defaults to 134, which falls to the last branch: ID card group shown and
        // VIN mode.
        when(intent.getIntExtra(
            START_CANERA2_REQUEST_CODE, 134)){
            // 120 shows the ID card group and switches to driving licence mode.
            120 ->{
                groupIdcard.visibility=View.VISIBLE
                switchMode(2)
            }
            // 259 uses driving licence mode with both the driving-only group and the ID card group
            // hidden.
            259 ->{
                switchMode(2)
                groupOnlyShowDrivingHolder.value.visibility=View.GONE
                groupIdcard.visibility=View.GONE
            }
            // This branch leaves aiType at its previous value, 1 unless switched before.
            260 ->{
                groupIdcard.visibility=View.GONE
                // Moves the hint text and the scan frame, and sets the frame to 200dp high, for ID
                // card scanning.
                val layoutParams = tvSmTextTitleHolder.value.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias=0.18F
                tvSmTextTitleHolder.value.text="请将身份证号放置于扫描框内"
                tvBtmTitleOfSelectPhotoHolder.value.text="选择身份证照片"
                val layoutParams2 = viewKuangHolder.value.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.verticalBias=0.3F
                layoutParams2.height = SizeUtils.dp2px(200f)
            }else ->{
                // Any other value, including the default, shows the ID card group in VIN mode.
                groupIdcard.visibility=View.VISIBLE
                switchMode(1)
            }
        }
    }

    /**
     * 切换车架号模式(1)和行驶证模式(2)
     */
    fun switchMode(mode:Int){
        // Any value other than 1 gets the driving licence layout, but aiType still stores the raw
        // value.
        aiType = mode
        if (mode == 1) {
            groupDrivingLicenseHolder.value.visibility = View.GONE
            groupCarVinHolder.value.visibility = View.VISIBLE
            tvCarVinBtmIconHolder.value.setTextColor(ContextCompat.getColor(this, R.color.colorHomeThemeF4A44D))
            tvDrivingLicenseBtmIconHolder.value.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            ivScanIconHolder.value.setBackgroundResource(R.mipmap.icon_select_mode_vin)
            ivTakeIconHolder.value.setBackgroundResource(R.mipmap.icon_capture_chejiahao)
        } else {
            groupDrivingLicenseHolder.value.visibility = View.VISIBLE
            groupCarVinHolder.value.visibility = View.GONE
            tvCarVinBtmIconHolder.value.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            tvDrivingLicenseBtmIconHolder.value.setTextColor(ContextCompat.getColor(this, R.color.colorHomeThemeF4A44D))
            ivScanIconHolder.value.setBackgroundResource(R.mipmap.icon_select_mode_driven)
            ivTakeIconHolder.value.setBackgroundResource(R.mipmap.icon_capture_driving)
        }
    }

    override fun initListeners() {

    }

    /**
     * Reports missing camera access when no preview builder exists yet, and still flips flashOn in
     * that case.
     */
    override fun normalClick(v: View?) {
        when(v?.id){
            R.id.open_flash,R.id.v_open_flash_text->{
                val previewRequestBuilder = previewRequestBuilder
                if(previewRequestBuilder==null){
                    Tos.showToastLong("未获取到相机权限，请在设置中修改")
                } else {
                    // The torch mode is set on the preview builder only; the still builder is left
                    // as it is.
                    if(flashOn){
                        previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    }else{
                        previewRequestBuilder.set(CaptureRequest.FLASH_MODE,  CaptureRequest.FLASH_MODE_OFF);
                    }
                    // Before the first preview frame there is no session yet; the preview then
                    // starts from this builder with the torch setting in it.
                    if (::cameraCaptureSession.isInitialized) {
                        // This replaces the running repeating request, and its null callback means
                        // PreviewCaptureCallback no longer receives these frames.
                        cameraCaptureSession.setRepeatingRequest(previewRequestBuilder.build(), null, null);
                    }
                }
                // Flipped after every click, so clicks alternate torch on and off.
                this.flashOn=!flashOn
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener.disable()
        // Queued before the reader close below, so the camera stops streaming first.
        backgroundHandler?.sendEmptyMessage(MSG_CLOSE_CAMERA) //异步关闭相机
        // The readers are closed on the background thread after the camera, so nothing streams
        // into them or reads them while they close.
        backgroundHandler?.post {
            previewImageReader?.close()
            captureImageReader?.close()
        }
        // quitSafely still runs the messages already queued, such as the close-camera and
        // close-readers steps, and then ends the looper.
        handlerThread?.quitSafely()
        handlerThread = null
        // Nulling the handler makes any later backgroundHandler?. call from a camera callback a
        // no-op.
        backgroundHandler = null
        shutterSound.release()
        // A photo being saved is finished first; the worker thread then ends.
        executorService.shutdown()
        permissionLauncher?.unregister()
    }

    override fun onOtherEvent(event: BaseMessageEvent) {
    }
    /**
     * The mode taps only change the layout and aiType; the camera session is left untouched.
     */
    override fun singeClick(v: View?) {
        when(v?.id){
            R.id.view_finish_btn->{
                finish()
            }
            R.id.view_scan_car_vin_click->{
                switchMode(1)
            }
            R.id.view_scan_driving_license_click->{
                switchMode(2)
            }
            R.id.iv_photos_in_bottom,R.id.iv_photos_in_top ->{
                // Launches the picker contract with input 1; ImagePickResultCallback receives its
                // result.
                permissionLauncher?.launch(1)
            }
            R.id.capture_image,R.id.capture_image2 ->{
                // Only the single-shot message is sent. Burst and continuous capture have no
                // button here.
                if (permissionGranted) {
                    backgroundHandler?.sendEmptyMessage(MSG_CAPTURE_IMAGE)
                } else {
                    Tos.showToastLong("未获取到相机权限，请在设置中修改")
                }
            }
        }
    }



}
