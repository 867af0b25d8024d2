/*
 * Draws a four-tab bottom bar and keeps the selected tab in selectedTab, numbered 1 to 4 as home,
 * vip, order and my. initViews inflates the layout, caches each tab's icon and text, and sends all
 * four tab clicks to onClick. onClick calls selectTab only when the tapped tab differs from the
 * current one. selectTab stores the index, has the listener's activity switch tabs and logs a
 * UMeng click event, then restyles every text and icon. setOrderNum separately shows or hides the
 * count badge on the order tab.
 */
package com.search.carproject.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.search.carproject.MainActivity
import com.search.carproject.R
import com.search.carproject.util.GeneralUtil

class BottomTabView : LinearLayout,View.OnClickListener{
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
     * Set in every constructor before initViews, because inflation and color lookups read it.
     */
    lateinit var mContext: Context
    lateinit var homeText: TextView
    lateinit var vipText:TextView
    lateinit var orderText:TextView
    lateinit var myText: TextView

    /**
     * Badge on the order tab; only setOrderNum changes it.
     */
    lateinit var orderBadge: TextView

    lateinit var homeIcon: ImageView
    lateinit var vipIcon: ImageView
    lateinit var orderIcon:ImageView
    lateinit var myIcon: ImageView

    /**
     * The starting value restyles nothing: texts and icons keep their layout defaults until
     * selectTab first runs, yet onClick already treats home as selected and ignores taps on it.
     */
    var selectedTab = 1 // 默认选中首页
    private var tabChangeListener: TabChangeListener? = null

    /**
     * Declares no members, so selectTab casts the listener to MainActivity.TabListener to reach
     * its activity; a listener of any other type makes that cast throw ClassCastException.
     */
    interface TabChangeListener{

    }

    /**
     * With null, selectTab skips tab switching and event logging but still restyles the tabs.
     */
    fun setTabChangeListener(listener: TabChangeListener?){
        this.tabChangeListener=listener
    }
    fun initViews(){
        // Inflated into this view, so the lookups below search this widget's own children.
        val view= LayoutInflater.from(mContext).inflate(R.layout.layout_main_tab,this)
        val homeTabLayout=view.findViewById<RelativeLayout>(R.id.layout_home)
        homeIcon=view.findViewById(R.id.id_icon_home)
        homeText=view.findViewById(R.id.id_text_home)

        val vipTabLayout=view.findViewById<RelativeLayout>(R.id.layout_vip)
        vipIcon=view.findViewById(R.id.id_icon_vip)
        vipText=view.findViewById(R.id.id_text_vip)

        val orderTabLayout=view.findViewById<RelativeLayout>(R.id.layout_order)
        orderIcon=view.findViewById(R.id.id_icon_order)
        orderText=view.findViewById(R.id.id_text_order)
        orderBadge=view.findViewById(R.id.id_num)

        val myTabLayout=view.findViewById<RelativeLayout>(R.id.layout_my)
        myIcon=view.findViewById(R.id.id_icon_my)
        myText=view.findViewById(R.id.id_text_my)

        // All four tab layouts share one listener, and onClick tells them apart by view id.
        homeTabLayout.setOnClickListener(this)
        orderTabLayout.setOnClickListener(this)
        vipTabLayout.setOnClickListener(this)
        myTabLayout.setOnClickListener(this)
    }

    // 设置选中状态
    fun selectTab(tabIndex: Int) {
        // Stored before the listener runs, so switchTab already sees the new index through
        // selectedTab.
        selectedTab = tabIndex

        tabChangeListener?.apply {
            (this as MainActivity.TabListener).getActivity().switchTab(tabIndex)
            // The as-cast above smart-casts this for the rest of the block, so getActivity()
            // resolves here with no second cast.
            val activity=this.getActivity()
            // Only 1, 2 and 3 have their own events; any other index, including invalid ones, is
            // logged as "home_tab_my".
            when(tabIndex){
                1->{
                    GeneralUtil.onUMengClickEvent(activity,"home_tab_click")
                }
                2->{
                    GeneralUtil.onUMengClickEvent(activity,"home_tab_vip")
                }
                3->{
                    GeneralUtil.onUMengClickEvent(activity,"home_tab_order")
                }
                else->{
                    // For example, selectTab(7) logs "home_tab_my", while the two styling methods
                    // below match no branch and leave every tab's look unchanged.
                    GeneralUtil.onUMengClickEvent(activity,"home_tab_my")
                }
            }

        }

        // Runs whether or not a listener is set, so styling always tracks selectedTab for indices
        // 1 to 4.
        setTabTextColor(tabIndex)
        setIvBg(tabIndex)
    }

    /**
     * The order layout maps to 3 and the vip layout to 2, whatever their order on screen. Tapping
     * the already selected tab does nothing, so no switch or event repeats; a direct selectTab
     * call with the current index still runs in full.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.layout_home->{
                if(selectedTab!=1) selectTab(1)
            }
            R.id.layout_order->{
                if(selectedTab!=3) selectTab(3)
            }
            R.id.layout_vip->{
                if(selectedTab!=2) selectTab(2)
            }
            R.id.layout_my->{
                if(selectedTab!=4) selectTab(4)
            }

        }
    }

    /**
     * Typeface.defaultFromStyle returns the default family in the given style, so any font family
     * set in the layout is replaced; selected text is black and bold, the rest grey and normal.
     */
    fun setTabTextStyle(textView: TextView, isSelected: Boolean){
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_000000))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_858585))
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }

    /**
     * Each branch styles all four texts, so after an index from 1 to 4 exactly one looks selected;
     * any other index leaves them as they were.
     */
    private fun setTabTextColor(selectedIndex: Int){
        when (selectedIndex) {
            1 -> {
                setTabTextStyle(homeText,true)
                setTabTextStyle(vipText,false)
                setTabTextStyle(orderText,false)
                setTabTextStyle(myText,false)
            }
            2 -> {
                setTabTextStyle(homeText,false)
                setTabTextStyle(vipText,true)
                setTabTextStyle(orderText,false)
                setTabTextStyle(myText,false)
            }
            3 -> {
                setTabTextStyle(homeText,false)
                setTabTextStyle(vipText,false)
                setTabTextStyle(orderText,true)
                setTabTextStyle(myText,false)
            }
            4 -> {
                setTabTextStyle(homeText,false)
                setTabTextStyle(vipText,false)
                setTabTextStyle(orderText,false)
                setTabTextStyle(myText,true)
            }
        }
    }

    /**
     * Same pattern as setTabTextColor, using background resources rather than image sources; an
     * index outside 1 to 4 changes no icon.
     */
    private fun setIvBg(selectedIndex:Int){
        when(selectedIndex){
            1->{
                homeIcon.setBackgroundResource(R.mipmap.home_tab_home_select)
                orderIcon.setBackgroundResource(R.mipmap.home_tab_order_normal)
                vipIcon.setBackgroundResource(R.mipmap.home_tab_vip_normal)
                myIcon.setBackgroundResource(R.mipmap.home_tab_my_normal)
            }
            2->{
                homeIcon.setBackgroundResource(R.mipmap.home_tab_home_normal)
                vipIcon.setBackgroundResource(R.mipmap.home_tab_vip_select)
                orderIcon.setBackgroundResource(R.mipmap.home_tab_order_normal)
                myIcon.setBackgroundResource(R.mipmap.home_tab_my_normal)
            }
            3->{
                homeIcon.setBackgroundResource(R.mipmap.home_tab_home_normal)
                vipIcon.setBackgroundResource(R.mipmap.home_tab_vip_normal)
                orderIcon.setBackgroundResource(R.mipmap.home_tab_order_select)
                myIcon.setBackgroundResource(R.mipmap.home_tab_my_normal)
            }
            4->{
                homeIcon.setBackgroundResource(R.mipmap.home_tab_home_normal)
                orderIcon.setBackgroundResource(R.mipmap.home_tab_order_normal)
                vipIcon.setBackgroundResource(R.mipmap.home_tab_vip_normal)
                myIcon.setBackgroundResource(R.mipmap.home_tab_my_select)
            }
        }
    }

    /**
     * A positive count shows the badge with that number, so 3 shows "3"; zero or below hides it
     * with GONE, which frees its layout space and leaves the old text in place.
     */
    fun setOrderNum(num:Int){
        if(num>0){
            orderBadge.visibility= VISIBLE
            orderBadge.text=num.toString()
        }else{
            orderBadge.visibility= GONE
        }
    }
}
