/*
 * Shows a notice made of a random avatar, a masked random phone number and a random product name,
 * then slides it upward. initViews inflates the layout and schedules one message on a main-looper
 * Handler five seconds later. The handler callback fills the views, makes the widget visible and
 * starts the slide. The slide and fade animations are built once, reused, and each gets a listener
 * holding this view. cancelTask runs on ON_DESTROY once the view is added as a lifecycle observer,
 * and drops any message still pending.
 */
package com.search.carproject.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.search.carproject.R
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil
import com.search.carproject.util.LogU

import java.util.Random

import data.Assets

import listener.FadeEndListener
import listener.SlideEndListener

class AnmiFackBuyView : LinearLayout, LifecycleObserver {
    constructor(context: Context) : super(context) {
        this.mContext=context
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext=context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext=context
        initViews()
    }

    /**
     * Each constructor sets this before calling initViews, which needs it for inflation and image
     * loading.
     */
    lateinit var mContext:Context
    lateinit var mRootView:View
    lateinit var headerIcon: ImageView
    lateinit var contentText: TextView
    var slideAnimation: TranslateAnimation? = null
    var fadeAnimation: AlphaAnimation? = null
    lateinit var mHandler: Handler
    private fun initViews() {
        // With a non-null root and attachToRoot true, inflate returns that root, so mRootView is
        // this widget and the animations move the whole widget.
        mRootView= LayoutInflater.from(mContext).inflate(R.layout.anmi_fack_view,this)
        headerIcon=rootView.findViewById(R.id.iv_header_icon)
        contentText=rootView.findViewById(R.id.tv_conetnt)
        mHandler=Handler(Looper.getMainLooper()) Callback@{ msg->
            val random=Random()
            // nextInt(9) yields 0 to 8, so only the first nine avatar URLs are ever picked and the
            // list needs at least nine entries.
            GlideUtil(mContext).dspImageRound(Assets.avatarUrls[random.nextInt(9)],headerIcon)
            val prefixes=intArrayOf(3,5,7,8)
            val randomIndex= random.nextInt(prefixes.size)
            val prefix=prefixes[randomIndex]
            // Worked number: prefix 5, randomVal 7 and a tail of 4321 give "157****4321";
            // randomVal is 1 to 9 and the tail is always four digits, 1000 to 9999.
            var randomVal=random.nextInt(9)+1
            val mobileNumber="1"+prefix+randomVal+"****"+(random.nextInt(9000)+1000)
            // nextInt(6) picks only from the first six product names.
            contentText.text="${mobileNumber}刚刚购买了"+Assets.productNames[random.nextInt(6)]

            // The slide distance is 210 times the factor from GeneralUtil.getScreentPointOfApp(),
            // truncated to an int; a factor of 2.0 gives 420 px.
            val ajMax=(GeneralUtil.getScreentPointOfApp()*210).toInt()

            // 执行动画和执行移动该View的点
            mRootView.clearAnimation()

            // Set visible each run, after any running animation is cleared, so the notice shows
            // even if its visibility changed since the last run.
            mRootView.visibility=View.VISIBLE

            // Built only on the first message, so ajMax from that first run fixes the slide
            // distance for all later runs.
            if(slideAnimation==null){
                slideAnimation= TranslateAnimation(
                    0.0f, 0.0f,
                    0.0f, -ajMax.toFloat()
                )
                slideAnimation!!.duration = 1000*3L

                // 监听上浮动画
                slideAnimation!!.setAnimationListener(SlideEndListener(this@AnmiFackBuyView))
            }
            if(fadeAnimation==null){
                // Fades from fully opaque to transparent; this callback only starts the slide,
                // never the fade.
                fadeAnimation= AlphaAnimation(1.0f, 0.0f)
                fadeAnimation!!.duration = 1500
                // 监听渐隐动画
                fadeAnimation!!.setAnimationListener(FadeEndListener(this@AnmiFackBuyView))
            }

            mRootView.startAnimation(slideAnimation)
            // Returning false lets Handler go on to its own handleMessage, which does nothing in
            // the base Handler.
            return@Callback false
        }
        // Only this one message is scheduled, 5000 ms after construction; the callback schedules
        // no further message.
        mHandler.sendEmptyMessageDelayed(1,5000)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelTask(){
        LogU.d("自动关闭")
        // A null token matches everything, so all pending messages and callbacks on this handler
        // are removed.
        mHandler.removeCallbacksAndMessages(null)
    }
}
