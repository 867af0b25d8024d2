/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list and drives the actions on
 * them: opening details, paying, confirming order info and supplying a licence photo. loadOrders
 * fetches pages from apiService, and after each refresh it posts message 500 so handleMessage can
 * scroll once to adapter.animatedPosition. A licence photo comes from the album or camera launcher
 * after a permission check and goes to OCR, and uploadPhoto sends a licence file for the current
 * order. The orderId field is shared state read by the pay result, confirmation and upload paths.
 * initData creates the dialogs and launchers that initListeners and onDestroy use, so initData
 * must run first.
 */
package com.search.carproject.frm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.R;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.adp.OrderListItemAdapter;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.base.CameraPermissionListener;
import com.search.carproject.base.StoragePermissionListener;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.contract.PhotoActResultContract;
import com.search.carproject.contract.SystemCameraResultContract;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.FilePathUtils;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.PayUtils;
import com.search.carproject.util.SPUtils;
import com.search.carproject.util.Tos;
import com.search.carproject.widget.LinearTopSmoothScroller;
import com.search.carproject.widget.RLRecyclerView;

import app.adapter.OrderItemClickListener;
import app.adapter.OrderItemLongClickListener;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;

import app.vin.OnkeyDialog;
import app.vin.PayDialog2;
import app.vin.ShareBottomDialog;

import callback.ConfirmOrderCallBack;
import app.callback.OrderPhotoCallback;
import callback.UploadLicenseCallBack;

import ocr.OcrClient;

/**
 * 我的订单
 *
 */
public class OrderListFragment extends BaseFragment {
    public String vinCode;

    /**
     * Assigned by OrderListFragment_ViewBinding from the rl_recycler_view view in the layout.
     */
    @BindView(R.id.rl_recycler_view)
    public RLRecyclerView mRLRecyclerView;
    /**
     * Sent with every getOrderList request next to the load type.
     */
    public int                               pageNum        = 0;
    /**
     * The order the pay result screens, the confirmation request and uploadPhoto refer to; it must
     * be set before any of those paths run.
     */
    public String                            orderId;
    public OrderListItemAdapter              adapter;
    public PayUtils                          payUtils;
    public PayDialog2                        payDialog;
    public OnkeyDialog                       photoChooseDialog;
    public ShareBottomDialog                 confirmDialog;
    /**
     * 是否显示标题栏
     */
    public  boolean                          showTitle      = false;
    /**
     * Copied into adapter.animatedPosition in initListeners; the default -1 means handleMessage
     * has no row to scroll to.
     */
    public int                               adapterType    =-1;
    public LinearLayoutManager               layoutManager;
    //是否已滚动到指定位置
    public boolean                           hasScrolled;
    //启动相机页面
    public ActivityResultLauncher<Integer> cameraLauncher;
    //启动相册页面
    public ActivityResultLauncher<Integer> albumLauncher;


    /**
     * Uploads the licence photo for the order in fragment.orderId, so orderId must be set before
     * this is called. Files over 4194304 bytes (4 × 1024 × 1024, i.e. 4 MB) are swapped for a
     * compressed copy, and the media type and part name come from whichever path is used.
     */
    public static void uploadPhoto(OrderListFragment fragment, String path, String plateNumber, String engineNumber, String vin) {
        File file = new File(path);
        // 文件超过4M时改用压缩后的副本
        if (file.length() > 4194304L) {
            path = GeneralUtil.INSTANCE.CompressImageForBiaudReg(path);
            file = new File(path);
        }
        GeneralUtil util = GeneralUtil.INSTANCE;
        String mediaType = "image/" + util.getFileType(path);
        // The media type follows the final path, so if getFileType gives png the body is sent as
        // image/png.
        RequestBody requestBody = RequestBody.create(file, MediaType.get(mediaType));
        // The form part is named "file" and carries the final file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", util.getFileName(path), requestBody);
        RetrofitClient.execute(fragment.apiService.uploadDrivingLicense(part, fragment.orderId, plateNumber, engineNumber, vin), new UploadLicenseCallBack(fragment), true);
    }

    @Override
    public final void handleMessage(Message msg) {
            // Acts only on message 500, which loadOrders posts 500 ms after a refresh, and only
            // while a target row is set and no scroll has happened yet.
            int currentPosition = adapter.animatedPosition;
            if (msg.what==500 && currentPosition!=-1 && !hasScrolled) {
                RecyclerView.SmoothScroller smoothScroller=new LinearTopSmoothScroller(activity);
                smoothScroller.setTargetPosition(currentPosition);
                layoutManager.startSmoothScroll(smoothScroller);
                // Set after the first scroll, so later refreshes leave the list position alone.
                hasScrolled = true;
            }
    }

    @Override
    public final void initData() {
        payUtils = new PayUtils(activity);
        // The pay dialog shares this PayUtils instance.
        payDialog=new PayDialog2(activity,payUtils);
        //判断用户是否登录
        if (SPUtils.INSTANCE.getAppIsLogin()){
            // Placeholder text until loadOrders replaces it with the list or the no-orders
            // message.
            showEmpty("数据加载中，请稍后...");
        }else {
            showEmpty("您还没有此类型的订单哦！");
        }
        photoChooseDialog=new OnkeyDialog(activity);
        confirmDialog=new ShareBottomDialog(activity);
        // registerForActivityResult has to be called before the fragment is started, so both
        // launchers are registered during setup rather than when a photo is asked for.
        albumLauncher=registerForActivityResult(new PhotoActResultContract(), result -> {
            // A cancelled pick gives a null Uri and nothing happens.
            Uri uri =result.getData();
            if (uri != null) {
                String sanPath=FilePathUtils.getRealPath(activity,uri);
                // 图片路径
                if (!TextUtils.isEmpty(sanPath)) {
                    // The loading dialog is shown before OCR starts and is only used when the base
                    // fragment provides one.
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    OcrClient.recognize(activity.getApplicationContext(),sanPath,new OrderPhotoCallback(OrderListFragment.this, sanPath));
                } else {
                    Tos.INSTANCE.showToastShort("文件获取出错，请确认是否打开了存储权限");
                }
            }
        });
        cameraLauncher=registerForActivityResult(new SystemCameraResultContract(), result -> {
            // The camera contract returns the photo's path under PHOTO_PATH; a missing or empty
            // path skips OCR.
            String path = result.getStringExtra("PHOTO_PATH");
            if (!TextUtils.isEmpty(path)) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                OcrClient.recognize(activity.getApplicationContext(),path,new OrderPhotoCallback(OrderListFragment.this,path));
            }
        });
        // The title bar is set up only when showTitle is true; it defaults to false.
        if (showTitle){
            titleBar.setTitleText("我的订单");
            titleBar.setTitleBarColorType(2);
            titleBar.setLeftBackRes(0);
            if (titleBar!=null){
                titleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.frm_order_list;
    }

    @Override
    public final void initViews() {
        // Only a logged-in user's orders are loaded; otherwise the empty message from initData
        // stays.
        if (SPUtils.INSTANCE.getAppIsLogin()){
            loadOrders(1);
        }
    }

    @Override
    public final void initListeners() {
        //布局管理器，用于滚动到指定位置
        layoutManager = new LinearLayoutManager(activity);
        mRLRecyclerView.setLayoutManager(layoutManager);
        // Both gestures are wired below: load-more calls loadOrders(2) and refresh calls
        // loadOrders(1).
        mRLRecyclerView.loadMoreEnable = true;
        mRLRecyclerView.refreshEnable = true;
        adapter=new OrderListItemAdapter();
        // Hands the preset row to the adapter so handleMessage can scroll to it.
        adapter.animatedPosition = adapterType;
        mRLRecyclerView.setAdapter(adapter);
        // Taps on the status and quick-action buttons go to OrderItemClickListener, and long
        // presses on the two text views go to OrderItemLongClickListener.
        adapter.addChildClickViewIds(R.id.btnOrderListStatus);
        adapter.addChildClickViewIds(R.id.btnQuickAction);
        adapter.addChildLongClickViewIds(R.id.tvOrderListInfo);
        adapter.addChildLongClickViewIds(R.id.tvOrderListTitle2);
        adapter.setOnItemChildClickListener(new OrderItemClickListener(this));
        adapter.setOnItemChildLongClickListener(new OrderItemLongClickListener(this));
        // A tap elsewhere on the row opens the order detail with the order number, VIN and
        // new-instance flag of that row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListItemBean.Data.OrderItem bean = OrderListFragment.this.adapter.getData().get(position);
            Intent intent=new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("ORDER_ID", bean.getOrder_no());
            intent.putExtra("VIN_CODE", bean.getVin());
            intent.putExtra("NEW_CHUXIAN", bean.getIf_new_instance());
            startActivity(intent);
        });
        mRLRecyclerView.setOnLoadMoreAndRefreshListener(new RLRecyclerView.OnLoadMoreAndRefreshListener() {
            @Override
            public void onLoadMore() {
                loadOrders(2);
            }

            @Override
            public void onRefresh() {
                loadOrders(1);
            }
        });
        //支付结果回调
        payDialog.listener = new PayDialog2.PayListener() {
            @Override
            public void onSuccess() {
                // Success and failure both open PayResultActivity with PAY_STATE and the current
                // orderId.
                Intent intent = new Intent(activity, PayResultActivity.class);
                intent.putExtra("PAY_STATE", true);
                intent.putExtra("ORDER_ID", orderId);
                /**U盟埋点：支付成功的数量*/
                GeneralUtil.INSTANCE.onUMengClickEvent(activity, "on_pay_success_counts");
                startActivity(intent);
                Activity activity = OrderListFragment.this.activity;
                // The host activity is finished unless its simple class name is MainActivity, so
                // the main screen is not closed.
                if (!TextUtils.equals(activity.getClass().getSimpleName(), "MainActivity")) {
                    activity.finish();
                }
            }
            @Override
            public void onFailure() {
                Intent intent = new Intent(activity, PayResultActivity.class);
                intent.putExtra("PAY_STATE", false);
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);
                Activity activity = OrderListFragment.this.activity;
                if (!TextUtils.equals(activity.getClass().getSimpleName(), "MainActivity")) {
                    activity.finish();
                }
            }
        };
        photoChooseDialog.listener = new OnkeyDialog.OnkeyListener() {
            // Album path: both storage permissions must be granted; otherwise the storage dialog
            // is shown and StoragePermissionListener is handed this fragment.
            @Override
            public void onConfirm() {
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    OrderListFragment.this.onStorageGranted();
                } else {
                    storagePermissionDialog.message = "您当前使用的功能需要存储权限，目的是方便您从相册上传行驶证和快速识别VIN码，若拒绝该权限将无法正常使用哦。";
                    storagePermissionDialog.listener = new StoragePermissionListener(OrderListFragment.this);
                    storagePermissionDialog.show();
                }
            }

            @Override
            public void onSecondaryAction() {
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    OrderListFragment.this.onCameraGranted();
                } else {
                    cameraPermissionDialog.message = "您当前使用的功能需要相机和存储权限，目的是方便您拍摄行驶证后可以正常识别或者上传至服务器，若拒绝该权限将无法正常使用哦。";
                    cameraPermissionDialog.listener = new CameraPermissionListener(OrderListFragment.this);
                    cameraPermissionDialog.show();
                }
            }

            @Override
            public void cancel() {

            }
        };
        confirmDialog.listener = new ShareBottomDialog.ShareListener() {
            @Override
            public void onConfirm() {
                // Confirms the info of the current orderId; ConfirmOrderCallBack receives the
                // response with this fragment.
                RetrofitClient.execute(apiService.confirmOrderInfo(orderId), new ConfirmOrderCallBack(OrderListFragment.this));
            }

            // Declining the confirmation opens the photo chooser instead.
            @Override
            public void onCancel() {
                photoChooseDialog.show();
            }
        };
    }

    @Override
    public final void singeClick(View v) {

    }

    @Override
    public final void normalClick(View v) {

    }

    /**
     * 存储权限通过，页面跳转
     */
    @Override
    public final void onStorageGranted() {
        // The input 1 is passed to PhotoActResultContract; the result comes back to the album
        // callback in initData.
        albumLauncher.launch(1);
    }


    @Override
    public final void onCameraGranted() {
        cameraLauncher.launch(1);
    }

    @Override
    public final void onLoginSuccess() {
        // Reruns initViews, which now sees the user as logged in and loads the first page.
        initViews();
    }

    @Override
    public final void onLoggedOut() {
        // A logout before initListeners has built the adapter changes nothing.
        if (adapter!=null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showEmpty("您还没有此类型的订单哦！");
        }
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
        String tag = event.getTag();
        // Another screen can ask for a refresh by posting this tag, spelled as it stands.
        if (TextUtils.equals(tag, "REFERSH_ORDER_LIST")){
            loadOrders(1);
        }
    }
    /**
     * Type 1 refreshes and type 2 loads more; both send pageNum, and the result updates hasMore,
     * the action-button flag and the empty view.
     */
    public final void loadOrders(int type){
        RetrofitClient.execute(apiService.getOrderList(type, pageNum), new NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                OrderListItemBean baseResultBean = (OrderListItemBean) o;
                OrderListItemBean.Data resultData = baseResultBean.getData();
                // When data is null nothing changes: the empty view keeps its previous text.
                if (resultData!=null){
                    boolean hasData=false;
                   //是否展示按钮
                    adapter.showActionButton = resultData.getIf_show_button()==1;
                    if (type==1){
                        // Further pages are offered only when the server returns a non-empty
                        // next_page_url.
                        mRLRecyclerView.hasMore = !TextUtils.isEmpty(resultData.getNext_page_url());
                        // Only a refresh sets isRefresh before showData; load-more leaves it as it
                        // is.
                        mRLRecyclerView.isRefresh = true;
                        mRLRecyclerView.showData(resultData.getOrder_list());
                    }else {
                        mRLRecyclerView.hasMore = !TextUtils.isEmpty(resultData.getNext_page_url());
                        mRLRecyclerView.showData(resultData.getOrder_list());
                    }
                    // Checks the adapter's data after showData, so all loaded rows count: an empty
                    // later page still shows the list if earlier rows exist.
                    BaseQuickAdapter listAdapter = mRLRecyclerView.adapter;
                    if (listAdapter!=null && listAdapter.getData().size()>0){
                        hasData=true;
                    }
                    if (hasData){
                        contentView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else {
                        showEmpty("您还没有此类型的订单哦！");
                    }
                    // Only a refresh schedules the one-time scroll, giving the new rows 500 ms to
                    // be laid out.
                    if (type==1){
                        handler.sendEmptyMessageDelayed(500,500);
                    }
                }
            }
            @Override
            public void onFail(String errorMsg) {
                // The user is told; the refresh or load-more ends so it can be tried again.
                Tos.INSTANCE.showToastShort(errorMsg);
                mRLRecyclerView.isRefresh = false;
                // Marks the load-more as failed so the list can offer it again.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        },true);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        /**  注销页面监听 */
        cameraLauncher.unregister();
        albumLauncher.unregister();
    }
}
