/*
 * Drives the login screen, which offers WeChat authorization or phone number plus SMS code, chosen
 * by loginType. getLayoutId reads the requested mode from the launching intent and picks the
 * layout. initViews styles the consent text and creates the policy dialog, and initData wires
 * every clickable view to singeClick. singeClick sends each click to a WeChat request, form checks
 * with a login or code request, a web page, or a mode switch. switchLoginMode changes mode in
 * place by re-applying constraints to the current root layout instead of inflating the other
 * layout.
 */
package com.search.carproject.act

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.callback.LoginResultCallBack
import app.callback.SendCodeCallBack
import app.callback.VerifyCodeTimer
import app.vin.ConfirmDialog
import butterknife.BindView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap

class LoginActivity : BaseActivity() {
    override fun normalClick(v: View) {

    }

    /**
     * Bound by ButterKnife from whichever layout getLayoutId returned, so each of these ids is
     * looked up in that one layout.
     */
    @BindView(R.id.viewloginClick)
    lateinit var viewloginClick: View

    @BindView(R.id.viewPhoneLoginClick)
    lateinit var mViewPhoneLoginClick: View


    @BindView(R.id.viewWechatLoginClick)
    lateinit var mViewWechatLoginClick: View

    @BindView(R.id.viewUserAgreement)
    lateinit var mViewUserAgreement: View

    @BindView(R.id.viewUserPrivacyPolicy)
    lateinit var mViewUserPrivacyPolicy: View

    @BindView(R.id.tvGetPhoneCode)
    lateinit var mTvGetPhoneCode: TextView//获取手机验证码按钮

    @BindView(R.id.etLoginPhone)
    lateinit var mEtLoginPhone: EditText//手机输入框

    @BindView(R.id.etLoginIdentifyCode)
    lateinit var mEtLoginIdentifyCode: EditText//手机验证码

    @BindView(R.id.checkBox)
    lateinit var mCheckBox: CheckBox

    @BindView(R.id.textViewAgree)
    lateinit var mTextViewAgree: TextView//协议文本


    @BindView(R.id.btnLogin)
    lateinit var mBtnLogin: TextView

    @BindView(R.id.clMainView)
    lateinit var mClMainView: ConstraintLayout

    @BindView(R.id.tvLeftBtm)
    lateinit var mTvLeftBtm: TextView

    @BindView(R.id.tvRightBtm)
    lateinit var mTvRightBtm: TextView

    @BindView(R.id.ivLeftBtm)
    lateinit var mIvLeftBtm: ImageView

    /**
     * Assigned in initViews; its listener is set in initData, so initViews has to run first.
     */
    lateinit var loginPolicyDialog: ConfirmDialog//隐私政策弹窗

    /**
     * Read by singeClick on every click and changed by switchLoginMode, so the same view id can do
     * different things depending on the current mode.
     */
    var loginType = 2 // 登录类型 1 手机验证码 2 微信一建登录
    var countDownTimer: VerifyCodeTimer? = null//倒时器

    override fun initViews() {
        // Indices count UTF-16 chars: 6..12 covers 《用户协议》 (chars 6 to 11, end exclusive) and
        // 13..19 covers 《隐私政策》, since the string is 19 chars long. Changing the wording means
        // recomputing both ranges.
        val builder = SpannableString("已阅读并同意《用户协议》和《隐私政策》")
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.theme_color_ff2a90fb
                )
            ),
            6,
            12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.theme_color_ff2a90fb
                )
            ),
            13,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mTextViewAgree.text = builder
        // Light status bar mode gives dark status bar icons for a light login background.
        BarUtils.setStatusBarLightMode(this, true)
        loginPolicyDialog = ConfirmDialog(this)


    }

    override fun getLayoutId(): Int {
        // The intent extra overrides the field default. A missing extra gives 2, which is the
        // WeChat layout; any value other than 2 gives the phone layout.
        loginType = intent.getIntExtra("LOGIN_ACT_TYPE", 2)
        return if (loginType == 2) {
            R.layout.act_wechat_login
        } else
            R.layout.act_phone_login
    }

    override fun initData() {
        mViewWechatLoginClick.setOnClickListener(this)
        mTvGetPhoneCode.setOnClickListener(this)
        viewloginClick.setOnClickListener(this)
        mViewUserAgreement.setOnClickListener(this)
        mViewUserPrivacyPolicy.setOnClickListener(this)
        mViewPhoneLoginClick.setOnClickListener(this)

        // The dialog appears only when a login is tried with the consent box unchecked.
        loginPolicyDialog.listener =
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onCancel() {
                    mCheckBox.isChecked = true
                    loginPolicyDialog.dismiss()
                    // onCancel ticks the box and replays the login click through singeClick, so
                    // the blocked login goes ahead. onConfirm only closes the dialog and leaves
                    // the box unchecked.
                    singeClick(viewloginClick)
                }

                override fun onConfirm() {
                    loginPolicyDialog.dismiss()
                }

            }

        // Restores the stored consent state, so a user who agreed before is not asked again.
        mCheckBox.isChecked = SPUtils.getAPPPrivacyState()


    }

    override fun initListeners() {

    }


    override fun onOtherEvent(messageEvent: BaseMessageEvent) {

    }

    override fun onLoginSuccess() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer may never have been created, hence the null-safe call. Cancelling stops its
        // callbacks from touching views after the activity is gone.
        countDownTimer?.let {
            it.cancel()
        }
    }

    override fun singeClick(view: View?) {
        when (view?.id) {

            R.id.viewWechatLoginClick -> {
                // The same view means different things per mode: in WeChat mode it starts one-tap
                // login, in phone mode it switches back to WeChat.
                if (loginType == 2) {
                    // 本机号码一键登录
                    oneKeyLogin()
                } else {
                    // 切换为  微信一键登录
                    switchLoginMode(2)
                }
            }

            R.id.viewloginClick -> {
                if (loginType == 2) {
                    // The API object is created on each click, and the installed check runs before
                    // any consent check.
                    val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                    if (wxApi.isWXAppInstalled) {
                        // The request is sent only with consent. Otherwise the policy dialog
                        // opens, and its onCancel path re-enters this branch with the box ticked.
                        if (mCheckBox.isChecked) {
                            //隐私政策协议选中了
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "wechat_sdk_demo_test"
                            wxApi.sendReq(req)
                        } else {
                            loginPolicyDialog.show()
                        }
                    } else {
                        Tos.showToastShort(getString(R.string.uninstall_wechat_hint))
                    }
                } else {
                    //手机验证码登录
                    val userPhoneText = mEtLoginPhone.text
                    val userIdentifyCodeText = mEtLoginIdentifyCode.text
                    // Checks run in order and the first failure shows its toast and stops.
                    // Example: a valid phone and code "12345" pass the empty and regex checks,
                    // then fail the length check with "请输入正确的验证码".
                    when {
                        TextUtils.isEmpty(userPhoneText) -> {
                            Tos.showToastShort("请输入手机号")
                        }
                        TextUtils.isEmpty(userIdentifyCodeText) -> {
                            Tos.showToastShort("请输入验证码")
                        }
                        !RegexUtils.isMobileSimple(userPhoneText.toString().trim()) -> {
                            Tos.showToastShort("请输入正确的手机号")
                        }
                        // Codes are trimmed before counting, so " 123456 " counts as six
                        // characters and passes.
                        userIdentifyCodeText.toString().trim().length != 6 -> {
                            Tos.showToastShort("请输入正确的验证码")
                        }
                        !mCheckBox.isChecked -> {
                            loginPolicyDialog.show()
                        }
                        else -> {
                            // The request sends the trimmed phone and code. LoginResultCallBack
                            // receives this activity; onLoginSuccess closes it with finish.
                            val parameterMap = HashMap<String, String>()
                            parameterMap["phone"] = userPhoneText.toString().trim()
                            parameterMap["code"] = userIdentifyCodeText.toString().trim()
                            RetrofitClient.execute(
                                apiService.login(
                                    parameterMap
                                ), LoginResultCallBack(
                                    this
                                ), true
                            )
                        }
                    }
                }


            }

            // Sending a code does not need the consent box, only a non-empty phone that matches
            // the simple mobile pattern.
            R.id.tvGetPhoneCode -> {
                if (TextUtils.isEmpty(mEtLoginPhone.text)) {
                    Tos.showToastShort("请输入手机号")
                } else {
                    // Calling trim on the Editable gives a CharSequence, and that is what the
                    // regex check receives.
                    if (!RegexUtils.isMobileSimple(mEtLoginPhone.text.trim())) {
                        Tos.showToastShort("请输入正确的手机号")
                    } else {
                        RetrofitClient.execute(
                            apiService.sendPhoneCode(mEtLoginPhone.text.toString().trim()),
                            SendCodeCallBack(this),
                            true
                        )
                    }
                }
            }

            // Both policy entries open WebUrlActivity, passing the page address and title through
            // the WEB_URL and TITLE_TEXT extras.
            R.id.viewUserAgreement -> {
                val intent =
                    Intent(this, WebUrlActivity::class.java).apply {
                        putExtra("WEB_URL", "https://docs.example/agreement/user_agreement.html")
                        putExtra("TITLE_TEXT", "用户协议")
                    }
                startActivity(intent)
            }

            R.id.viewUserPrivacyPolicy -> {
                val intent =
                    Intent(this, WebUrlActivity::class.java).apply {
                        putExtra("WEB_URL", "https://docs.example/agreement/privacy_policy.html")
                        putExtra("TITLE_TEXT", "隐私政策")
                    }
                startActivity(intent)
            }

            // This is the mirror of viewWechatLoginClick: in WeChat mode it switches to the phone
            // code form, in phone mode it starts one-tap login.
            R.id.viewPhoneLoginClick -> {
                if (loginType == 2) {
                    // 切换为 验证码登录
                    switchLoginMode(1)
                } else {
                    // 本机号码一键登录
                    oneKeyLogin()
                }


            }
            else -> {}
        }
    }

    /**
     * 本机号码一键登录: the carrier sign-in; where it is unavailable the SMS login opens.
     */
    fun oneKeyLogin() = resetApp()

    /**
     * 切换登录方式
     */
    fun switchLoginMode(type: Int) {
        // Setting loginType first means the next singeClick already follows the new mode, even
        // while the animation is still running.
        loginType = type

        //界面切换动画
        val phoneConstraints = ConstraintSet()
        val wechatConstraints = ConstraintSet()
        // Both layout files are read for their constraints only. Their views are not inflated, so
        // the ids in the inflated layout must match for applyTo to move them.
        phoneConstraints.clone(this, R.layout.act_phone_login)
        wechatConstraints.clone(this, R.layout.act_wechat_login)
        if (type == 1) {
            // beginDelayedTransition must come before applyTo, so the constraint change animates
            // instead of jumping.
            TransitionManager.beginDelayedTransition(mClMainView)
            phoneConstraints.applyTo(mClMainView)
            // The bottom labels, icon and button text are set by hand here, because applying
            // constraints does not change view content.
            mTvLeftBtm.text = "微信登录"
            mTvRightBtm.text = "本机号码一键登录"
            mIvLeftBtm.setBackgroundResource(R.mipmap.login_weixin_icon)
            mBtnLogin.text = "登录"
        } else {
            TransitionManager.beginDelayedTransition(mClMainView)
            wechatConstraints.applyTo(mClMainView)
            mTvLeftBtm.text = "本机号码一键登录"
            mTvRightBtm.text = "验证码登录"
            mIvLeftBtm.setBackgroundResource(R.mipmap.login_phone_icon)
            mBtnLogin.text = "微信一键登录"
        }
    }


}
