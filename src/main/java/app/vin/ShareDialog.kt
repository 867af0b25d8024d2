/*
 * Shows a full-width bottom sheet with a horizontal row of three share targets and acts on the one
 * tapped: the first two send a web page link to WeChat, and the third copies shareUrl to the
 * clipboard. Each choice closes the dialog afterwards. Tapped items are matched by their label
 * text, so the labels built in initViews and the ones checked in onItemClick must stay identical.
 * shareUrl, shareTitle, shareDesc and thumbnail are read only at tap time, so they can be set any
 * time before then.
 */
package app.vin

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.search.carproject.R
import com.search.carproject.adp.ShareAdapter
import com.search.carproject.bean.ShareBean
import com.search.carproject.util.Tos
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.chad.library.adapter.base.listener.OnItemClickListener

class ShareDialog(context: Context) : BaseDialog(context) {
    var shareUrl: String? = null

    var shareTitle: String? = null

    var shareDesc: String? = null

    /**
     * Raw image bytes for the shared card's thumbnail; when this is null, the icon_share image is
     * encoded and used instead.
     */
    var thumbnail: ByteArray? = null

    override fun initWindow() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = ScreenUtils.getScreenWidth()
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.btm_dialog_style)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // List order sets the on-screen order, and each entry pairs an icon with the label that
        // onItemClick later matches.
        val entities: MutableList<ShareBean> = ArrayList<ShareBean>()
        entities.add(ShareBean(R.mipmap.wechat, "微信好友"))
        entities.add(ShareBean(R.mipmap.wechat_moment, "朋友圈"))
        entities.add(ShareBean(R.mipmap.copy, "复制链接"))
        val shareAdapter = ShareAdapter(entities)
        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = shareAdapter
        shareAdapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val shareBean = adapter.data[position] as ShareBean
                val text = shareBean.text

                // A label that matches no branch does nothing and leaves the dialog open.
                when (text) {
                    "微信好友", "朋友圈" -> {
                        shareToWeChat(text)
                        this@ShareDialog.dismiss()
                    }

                    "复制链接" -> {
                        ClipboardUtils.copyText(shareUrl)
                        Tos.showToastShort("复制成功")
                        this@ShareDialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Builds one WeChat send request for a web page, with shareUrl as the link plus title,
     * description and thumbnail, and picks the scene from type. The request is sent without
     * waiting for or checking the result.
     */
    fun shareToWeChat(type: String) {
        val api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID")
        //初始化一个WXWebpageObject对象
        val textObj = WXWebpageObject()
        textObj.webpageUrl = shareUrl

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg: WXMediaMessage = WXMediaMessage(textObj)

        // An empty or null shareTitle falls back to the fixed title string; shareDesc is passed as
        // is.
        msg.title = if (TextUtils.isEmpty(shareTitle)) "出险查询报告" else shareTitle
        msg.description = shareDesc
        //设置分享的缩略图
        if (thumbnail != null) {
            msg.thumbData = thumbnail
        } else {
            val bitmap = BitmapFactory.decodeResource(getContext().resources, R.mipmap.icon_share)

            val bytes = ConvertUtils.bitmap2Bytes(bitmap)
            msg.thumbData = bytes
        }


        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = "insurence" + System.currentTimeMillis() //transaction字段用于唯一标识一个请求
        req.message = msg


        // Only a type equal to "朋友圈" selects the timeline scene; every other value, including
        // "微信好友", selects a single chat session.
        if (TextUtils.equals("朋友圈", type)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        //调用api接口，发送数据到微信
        api.sendReq(req)

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }
}
