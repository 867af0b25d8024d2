/*
 * Base activity that wraps each subclass screen in a shared frame (title bar, status-bar spacer,
 * empty view), resolves its ViewModel from the generic type argument and wires shared services.
 * onCreate builds the frame, binds the subclass layout through getLayoutId and bindBinding, then
 * calls initView, initData and initListener in that order. Clicks pass through onClick, which
 * splits them into a debounced singeClick and an always-fired normalClick. EventBus events
 * received while the activity is started go to onMessageEvent, which handles the login tags itself
 * and forwards the rest to onMessageReceived. Permission checks show an explanation dialog first
 * and report success through onCameraGranted or onStorageGranted via the callback classes.
 */
package com.search.carproject.base

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.contract.CommonActResultContract
import com.search.carproject.databinding.ActivityBaseVmBinding
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.event.LoginMessageEvent
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.LogU
import com.search.carproject.widget.TitleBar
import com.umeng.analytics.MobclickAgent
import app.vin.CenteredDialog
import app.vin.CommonDialog
import java.lang.reflect.ParameterizedType
import java.util.HashMap
import java.util.Stack
import stack.ActivityStack
import app.callback.LoginResultCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ApiService
import api.LoginHelper

abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {

    /* 一键登录认证 */
    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Created first in onCreate, so it is ready in bindBinding and every init step; onMessageEvent
     * uses it for the login request.
     */
    lateinit var apiService: ApiService
    /**
     * Slot in the base layout that receives the layout returned by getLayoutId.
     */
    lateinit var mContainerView: FrameLayout
    /**
     * Spacer whose height is set to the status bar height in onCreate; initStatusBar makes it
     * visible.
     */
    lateinit var mStateBar: View

    /* rootview */
    lateinit var mRootView: View
    /**
     * Posts to the main looper and routes every message to handleMessage; its queue is cleared in
     * onDestroy.
     */
    lateinit var handlerBase: Handler
    lateinit var titleBar: TitleBar
    /**
     * Created in onCreate if absent and set back to null in onDestroy, so callers reach it only
     * through safe calls.
     */
    @JvmField
    var loadingDialog: CenteredDialog? = null

    /**
     * Registered in onCreate; each non-null result is passed to handleIntent, and null results are
     * dropped.
     */
    lateinit var mIntentActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var mBinding: VB
    /**
     * Assigned only when the concrete class's direct superclass carries type arguments; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    lateinit var cameraAndExDialog: CommonDialog
    lateinit var externalDialog: CommonDialog

    /**
     * Shared empty-state view and its text from the base layout, both found in onCreate.
     */
    lateinit var emptyView: View
    lateinit var emptyTextView: TextView

    /**
     * 防重复点击
     */
    private var lastClickTime: Long = 0
    /**
     * Together with lastClickTime, remembers the previous click so onClick can recognise a repeat
     * tap on the same view.
     */
    private var lastClickedView: View? = null

    /**
     * normalClick fires on every tap; singeClick fires only when the tap is on a different view or
     * more than 1500 ms after the previous tap on the same view.
     */
    override fun onClick(v: View) {
        val now = TimeUtils.getNowMills()
        if (lastClickedView == v) {
            // The gap is measured from the previous tap, not the last accepted one, because
            // lastClickTime updates on every tap. Taps on one view at 0, 1000 and 2000 ms fire
            // singeClick only at 0, since each later gap is 1000 ms, which is not above 1500.
            if (now - lastClickTime > 1500L) {
                singeClick(v)
                normalClick(v)
            } else {
                normalClick(v)
            }
        } else {
            // The first click, or a click on another view, always counts as fresh, so switching
            // views resets the debounce.
            singeClick(v)
            normalClick(v)
        }
        lastClickedView = v
        lastClickTime = now
    }

    /**
     * 普通点击事件
     *
     * @param v v
     */
    abstract fun normalClick(v: View)

    /**
     * 查重之后的唯一点击
     *
     * @param v v
     */
    abstract fun singeClick(v: View)

    /**
     * Final, so subclasses take part only through the abstract hooks, which run in the fixed order
     * below.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiService = RetrofitClient.getInstance(this).create(ApiService::class.java)
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent; the frame becomes the content view only at setContentView
        // below.
        mRootView = inflater.inflate(R.layout.activity_base_vm, null)
        val bindings = DataBindingUtil.bind<ActivityBaseVmBinding>(mRootView)
        mContainerView = mRootView.findViewById(R.id.fl_container)
        titleBar = mRootView.findViewById(R.id.tb_base_title)
        mStateBar = mRootView.findViewById(R.id.view_state_bar_height)
        emptyView = mRootView.findViewById(R.id.empty_base)
        emptyTextView = mRootView.findViewById(R.id.tv_empty_text)
        val layoutParams = mStateBar.layoutParams
        // Sizes the spacer to the status bar height so content starts below the status bar.
        layoutParams.height = BarUtils.getStatusBarHeight()
        mStateBar.layoutParams = layoutParams
        val cnview = inflater.inflate(this.getLayoutId(), null)
        mContainerView.addView(cnview)
        // The layout from getLayoutId must be a data binding layout whose binding class is VB; a
        // plain layout makes bind return null and the !! throws.
        val bind = DataBindingUtil.bind<ViewDataBinding>(cnview)!! as VB
        mBinding = bind
        // bindBinding runs before viewModel is assigned, so it must not read viewModel.
        bindBinding(bind)

        setContentView(bindings?.root)
        handlerBase = Handler(Looper.getMainLooper()) { msg ->
            handleMessage(msg)
            true
        }
        if (loadingDialog == null) {
            loadingDialog = CenteredDialog(this)
        }

        // Whichever activity is created first lazily sets up ActivityStack's shared instance and
        // stack.
        if (ActivityStack.instance == null) {
            ActivityStack.instance = ActivityStack()
        }
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = Stack()
        }
        ActivityStack.activityStack?.add(this)
        // Registered here because AndroidX requires registerForActivityResult to be called before
        // the activity reaches STARTED.
        mIntentActivityResultLauncher = registerForActivityResult(
            CommonActResultContract()
        ) { result ->
            result?.let { handleIntent(it) }
        }
        //相机和存储权限弹窗
        cameraAndExDialog = CommonDialog(this)
        //存储权限弹窗
        externalDialog = CommonDialog(this)


        // Reads VM from the first type argument of the direct superclass: class X :
        // BaseVMActivity<MyVM, XBinding>() yields MyVM. The ViewModelStore returns the same
        // instance across configuration changes.
        val superclass = this::class.java.genericSuperclass
        if (superclass is ParameterizedType) {
            val cls: Class<VM> = superclass.actualTypeArguments[0] as Class<VM>
            viewModel = ViewModelProvider(
                this.viewModelStore,
                this.defaultViewModelProviderFactory
            ).get(cls)
        }
        // The hooks run only after the frame, binding and viewModel are ready.
        initView()
        initData()
        initListener()
        authHelper = App.instance.authHelper
        // LoginHelper is constructed only when App supplies a non-null auth helper, and the
        // instance is not kept here.
        authHelper?.let { LoginHelper(this, authHelper!!) }
    }


    abstract fun bindBinding(binding: VB)

    /**
     * Receives, on the main thread, the messages sent through handlerBase; the default ignores
     * them.
     */
    open fun handleMessage(msg: Message) {}
    abstract fun initView()
    abstract fun initData()

    abstract fun getLayoutId(): Int

    abstract fun initListener()


    override fun onDestroy() {
        super.onDestroy()
        val clients = RetrofitClient.getInstance(this)
        // Disposes every still-active disposable held by the RetrofitClient instance, so pending
        // responses stop calling back into this screen.
        for (disposable in clients.allObserver) {
            if (disposable != null && (
                        !disposable.isDisposed)
            ) {
                disposable.dispose()
            }
        }
        if (ActivityStack.instance == null) {
            ActivityStack.instance = ActivityStack()
        }
        // Removes this activity from the shared stack it joined in onCreate.
        ActivityStack.activityStack?.remove(this)
        finish()
        // Drops queued messages so handleMessage is not called after destruction.
        handlerBase.removeCallbacksAndMessages(null)
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        mIntentActivityResultLauncher.unregister()
    }


    /**
     * Event Bus接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: BaseMessageEvent) {

        // 调试用，打印接收到的消息（登录事件携带授权凭证，不打印内容）
        if (!TextUtils.equals("LOGIN_EVENT", messageEvent.tag)) {
            LogU.dMessageEvent(GsonUtils.toJson(messageEvent))
        }

        // Every subscribed activity handles the login tags here. LOGIN_OUT is accepted and
        // ignored, and any other tag goes to onMessageReceived.
        if (TextUtils.equals("LOGIN_EVENT", messageEvent.tag)) {
            LogU.d("传递的消息" + messageEvent.tag)
            // An event tagged LOGIN_EVENT must be a LoginMessageEvent with a non-null type;
            // otherwise the cast or the !! throws.
            val loginEvent = messageEvent as LoginMessageEvent
            val loginType = loginEvent.type!!
            val login: String? = loginEvent.message
            // A null or empty credential ends handling without sending any request.
            if (TextUtils.isEmpty(login)) {
                return
            }
            var loginWay = "官方登录"
            val parameter = HashMap<String, String>()
            // Type 1 sends the credential as mb_token and type 2 as we_code. Any other type sends
            // an empty map and keeps the label 官方登录. For example, type 2 with message "abc" posts
            // {we_code=abc} labelled 微信登录.
            when (loginType) {
                1 -> {
                    loginWay = "一键登录"
                    parameter["mb_token"] = login!!
                    /*一键登录*/
                }

                2 -> {
                    loginWay = "微信登录"
                    parameter["we_code"] = login!!
                    /* 微信登录*/
                }

            }
            // The request runs through RetrofitClient.execute, and LoginResultCallBack receives
            // the result together with this activity and the label.
            RetrofitClient.execute(apiService.login(parameter), LoginResultCallBack(
                this,
                loginWay
            )
            )
        } else if (TextUtils.equals("LOGIN_SUCCESS", messageEvent.tag)) {
            /*登录成功：关闭一键登录界面*/
            authHelper?.quitLoginPage()
            authHelper?.setAuthListener(null)
        } else if (TextUtils.equals("LOGIN_OUT", messageEvent.tag)) {

        } else {
            onMessageReceived(messageEvent)
        }
    }

    /**
     * Final: hides the soft keyboard and ends the analytics page that onResume started, keyed by
     * the runtime class's simple name.
     */
    final override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    abstract fun onMessageReceived(aMessage: BaseMessageEvent)

    /**
     * Final: starts the analytics page under the same simple-name key that onPause ends.
     */
    final override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    /**
     * Events are received only between onStart and onStop, so stopped activities in the back stack
     * miss them.
     */
    final override fun onStart() {
        super.onStart();
        EventBus.getDefault().register(this)
    }

    final override fun onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this)
    }
    /*请求相机成功回调*/
    open fun onCameraGranted() {}

    /*请求sdcard读成功回调*/
    open fun onStorageGranted() {}

    /**
     * 检测sd卡权限
     */
    fun checkExternalPermission() {
        //sd卡读写权限
        if (!PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            /*再次请求*/
            val listener: CommonDialog.Listener = object : CommonDialog.Listener {
                // Confirm starts the system request; StoragePermissionCallback then calls
                // onStorageGranted if the permission is granted.
                override fun onConfirm() {
                    /*请求文件读写权限*/
                    PermissionUtils.permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).callback(StoragePermissionCallback(this@BaseVMActivity)).request()
                }

                // Cancel does nothing, so onStorageGranted is not called.
                override fun onCancel() {
                }
            }
            externalDialog.message = "您当前使用的功能需要存储权限，目的是方便您从相册上传行驶证和快速识别VIN码，若拒绝该权限将无法正常使用哦。"
            externalDialog.listener = listener
            externalDialog.show()
        } else {
            // Already granted: the hook runs at once, with no dialog.
            onStorageGranted()
        }
    }

    /**
     * 检测相机和存储权限
     *
     */
    fun checkCameraPermission() {
        // Requires camera plus both storage permissions; if any is missing, the explanation dialog
        // is shown first. The dialogs are created in onCreate, so this must not be called earlier.
        if (!PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            /*再次请求*/
            val listener: CommonDialog.Listener = object : CommonDialog.Listener {
                // Confirm starts the system request for all three permissions;
                // CameraPermissionCallback then calls onCameraGranted if they are granted.
                override fun onConfirm() {
                    /*请求相机权限和文件读写权限*/
                    PermissionUtils.permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).callback(CameraPermissionCallback(this@BaseVMActivity)).request()
                }

                // Cancel does nothing, so onCameraGranted is not called.
                override fun onCancel() {
                }
            }
            cameraAndExDialog.message = "您当前使用的功能需要相机和存储权限，目的是方便您拍摄行驶证后可以正常识别或者上传至服务器，若拒绝该权限将无法正常使用哦。"
            cameraAndExDialog.listener = listener
            cameraAndExDialog.show()
        } else {
            // All three permissions are already granted, so the hook runs at once.
            onCameraGranted()
        }
    }

    /**
     * 处理来自通用 startActivityForResult方法的回调
     * @param intent
     */
    open fun handleIntent(intent: Intent) {}

    /**
     * 关闭进度框
     */
    fun dismissLoading() {
        // Does nothing after onDestroy, which sets loadingDialog to null.
        loadingDialog?.dismiss()
    }

    /**
     * 初始化状态栏，背景颜色等
     *
     */
    fun initStatusBar() {
        // Needs titleBar and mStateBar, which onCreate finds, so call it from initView or later;
        // it shows the spacer and paints the status bar white.
        titleBar.setTitleBarColorType(2)
        mStateBar.visibility = View.VISIBLE
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white))
    }
}
