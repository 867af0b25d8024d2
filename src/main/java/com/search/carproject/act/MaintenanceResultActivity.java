/*
 * Shows the maintenance-record result for one order and leads on to related reports. initViews
 * reads the order id and builds a RecyclerView whose adapter carries an inflated header and
 * footer. It also wires the share button, a scroll listener and the footer views. initListeners
 * then requests the result for MaintenanceResultCallback and the share link, which is stored in
 * shareUrl. singeClick handles the footer ids: it picks a report page by reportMode and
 * channelType, a battery page by cutoffDate, or places a report order.
 */
package com.search.carproject.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.R;
import com.search.carproject.adp.MaintenanceItemAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.SPUtils;
import com.search.carproject.util.Tos;

import app.callback.MaintenanceOrderCallback;
import app.callback.MaintenanceResultCallback;
import app.callback.MaintenanceRetryCallback;
import app.callback.NoOpAnimationListener;
import app.callback.VehicleUrlCallback;

import app.vin.CommonDialog;

//保养结果页
public class MaintenanceResultActivity extends BaseActivity {

    @BindView(R.id.rvMaintenance)
    public RecyclerView mRvMaintenance;

    public View headerView;
    public View headerDivider;     //分割线
    public RecyclerView rvHeaderList;
    public Button btnReport;
    public Button btnBattery;
    public MaintenanceItemAdapter adapter;

    public String orderId;
    public String queryingHint = "\t\t查询中，可联系客服";
    public String webUrl;      //报告h5网页地址
    public String shareUrl;    //分享地址
    public String shareTitle;
    public String shareIcon;

    public String reportNo;
    public String reportTime;          //报告查询时间
    public FrameLayout flReport;
    public boolean needRiskWarning;    //滑到底部时是否弹出事故风险提示
    public CommonDialog riskDialog;    //事故弹窗
    /**
     * Parsed in singeClick with a midnight time appended, then compared with a fixed millisecond
     * threshold.
     */
    public String cutoffDate = "2024-12-05";       //决定电瓶结果页版本的日期

    public ImageView ivStatusIcon;
    public ImageView ivHeaderArrow;
    public TextView tvHeaderStatus;
    public TextView tvHeaderNote;
    public TextView tvHeaderExtra;
    public TextView tvHeaderOne, tvHeaderTwo, tvHeaderThree;
    public Group groupDetail;
    public Group groupEmpty;
    /**
     * Compared with "quanxunV4" in singeClick. With this default value, a reportMode 1 click opens
     * EmergencyReportActivity rather than the URL-based page.
     */
    public String channelType = "quanxun";
    /**
     * Only the value 1 lets startFloatingAnimation show and pulse flReport. The field starts at 0,
     * which leaves flReport untouched.
     */
    public int reportType;
    /**
     * The value 1 routes btnReport to an emergency report page; any other value, including this
     * default 0, opens webUrl in WebUrlActivity.
     */
    public int reportMode = 0;
    /**
     * Built on first use and reused afterwards, so repeated scroll stops do not create new
     * animation objects.
     */
    public ScaleAnimation pulseAnimation;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_maintenance_vin_result;
    }

    @Override
    public final void initData() {
        titleBar.setTitleText("");
        titleBar.setTitleBarColorType(2);
        titleBar.setRightImageRes(R.mipmap.xq_bg);

        setStatusBarVisible(true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBlue));

        showEmpty("数据加载中，请稍后！");
    }

    @Override
    public final void initListeners() {
        // orderId must already be set when this runs. The two requests are independent, so the
        // share link may arrive before or after the result.
        RetrofitClient.execute(apiService.getMaintenanceResult(orderId), new MaintenanceResultCallback(this));
        //获取报告分享地址
        RetrofitClient.execute(apiService.getVehicleReportUrl(SPUtils.INSTANCE.getUserId(), orderId, "1"), new VehicleUrlCallback(url -> shareUrl = url));
    }

    /**
     * The footer views are looked up in the inflated footer, not in the activity layout, because
     * the footer is never attached to the activity. Reads orderId here, because initViews runs
     * before initListeners, whose two requests need it.
     */
    @Override
    public final void initViews() {
        orderId = getIntent().getStringExtra("ORDER_ID");
        mRvMaintenance.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. The header and footer are added as rows of the adapter, so they
        // scroll with the list.
        adapter = new MaintenanceItemAdapter(null);
        mRvMaintenance.setAdapter(adapter);
        headerView = View.inflate(this, R.layout.layout_maintenance_header, null);
        adapter.addHeaderView(headerView);
        View footerView = View.inflate(this, R.layout.layout_maintenance_footer, null);
        flReport = footerView.findViewById(R.id.flReport);
        adapter.addFooterView(footerView);
        btnReport = footerView.findViewById(R.id.btnReport);
        btnReport.setOnClickListener(this);
        btnBattery = footerView.findViewById(R.id.btnBattery);
        btnBattery.setOnClickListener(this);
        rvHeaderList = headerView.findViewById(R.id.rvHeaderList);
        tvHeaderOne = headerView.findViewById(R.id.tvHeaderOne);
        tvHeaderTwo = headerView.findViewById(R.id.tvHeaderTwo);
        headerDivider = headerView.findViewById(R.id.viewHeaderDivider);
        ivStatusIcon = headerView.findViewById(R.id.ivStatusIcon);
        tvHeaderStatus = headerView.findViewById(R.id.tvHeaderStatus);
        tvHeaderNote = headerView.findViewById(R.id.tvHeaderNote);
        tvHeaderExtra = headerView.findViewById(R.id.tvHeaderExtra);
        ivHeaderArrow = headerView.findViewById(R.id.ivHeaderArrow);
        groupDetail = headerView.findViewById(R.id.groupDetail);
        groupEmpty = headerView.findViewById(R.id.groupEmpty);
        tvHeaderThree = headerView.findViewById(R.id.tvHeaderThree);
        //右上角分享：复制报告链接
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareUrl is filled by the link request's callback. Until it is non-empty, a tap
                // shows the failure toast instead of the dialog.
                if (!TextUtils.isEmpty(shareUrl)) {
                    new CommonDialog(MaintenanceResultActivity.this).showWithTitle("分享",
                            "您的报告查询成功，复制链接分享给好友或者复制到浏览器打开吧！",
                            "复制链接", "取消", new CommonDialog.Listener() {
                                @Override
                                public final void onConfirm() {
                                    ClipboardUtils.copyText(shareUrl);
                                    Tos.INSTANCE.showToastShort("复制成功");
                                }

                                @Override
                                public final void onCancel() {
                                }
                            });
                } else {
                    Tos.INSTANCE.showToastShort("获取链接失败");
                }
            }
        });
        mRvMaintenance.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The work runs only when scrolling comes to rest, not on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only an flReport that is already visible gets its pulse resumed here;
                    // startFloatingAnimation itself decides, by reportType, whether to show a
                    // hidden one.
                    if (flReport.getVisibility() == View.VISIBLE) {
                        startFloatingAnimation(MaintenanceResultActivity.this);
                    }
                    //滑到底部时提示事故风险，只弹一次
                    if (GeneralUtil.INSTANCE.isSlideToBottom(mRvMaintenance)) {
                        MaintenanceResultActivity activity = MaintenanceResultActivity.this;
                        // A null riskDialog is the shown-once test: this class never resets it, so
                        // the dialog is built at most once per activity. needRiskWarning starts
                        // false, and no dialog appears until it becomes true.
                        if (activity.riskDialog == null && activity.needRiskWarning) {
                            activity.riskDialog = new CommonDialog(activity);
                            activity.riskDialog.showMessage("该车事故较多，存在重大事故风险，建议全面排查车况",
                                    "全面排查", "不用了", new MaintenanceRetryCallback(activity));
                        }
                    }
                }
            }

            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        flReport.setOnClickListener(this);
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent baseMessageEvent) {

    }

    @Override
    public void normalClick(View view) {

    }

    @Override
    public void singeClick(View view) {
        int id = view.getId();
        if (id == R.id.btnReport) {
            // Both emergency report pages receive orderId as ORDER_ID; only the channelType value
            // decides which of them opens.
            if (reportMode == 1) {
                if ("quanxunV4".equals(channelType)) {
                    startActivity(new Intent(this, EmergencyReportUrlActivity.class).putExtra("ORDER_ID", orderId));
                } else {
                    startActivity(new Intent(this, EmergencyReportActivity.class).putExtra("ORDER_ID", orderId));
                }
            } else {
                // webUrl, reportTime, shareTitle and shareIcon are passed exactly as they are, so
                // any that are still null arrive as null. TITLE_TYPE and WEB_URL_CAN_SHARE are
                // fixed values.
                Intent intent = new Intent(this, WebUrlActivity.class);
                intent.putExtra("WEB_URL", webUrl);
                intent.putExtra("TITLE_TEXT", "出险记录报告");
                intent.putExtra("TITLE_TYPE", 2);
                intent.putExtra("WEB_URL_CAN_SHARE", true);
                intent.putExtra("REPORT_TIME", reportTime);
                intent.putExtra("SHARE_TITLE", shareTitle);
                intent.putExtra("SHARE_ICON", shareIcon);
                startActivity(intent);
            }
        } else if (id == R.id.btnBattery) {
            // 截止日期早于切换时间点时进入旧版电瓶结果页
            long dayMillis = TimeUtils.string2Millis(cutoffDate + " 00:00:00");
            // TimeUtils parses the string in the device's default time zone. If parsing fails it
            // returns -1, which is below the threshold and opens BatteryResultActivity.
            if (dayMillis < 1733277600000L) {
                Intent intent = new Intent(this, BatteryResultActivity.class);
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BatteryResultActivityV2.class);
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);
            }
        } else if (id == R.id.flReport) {
            // A null or empty reportNo makes the tap do nothing. Otherwise the order is placed,
            // and MaintenanceOrderCallback, given this activity and 2, handles the reply.
            if (!TextUtils.isEmpty(reportNo)) {
                RetrofitClient.execute(apiService.placeReportOrder(reportNo), new MaintenanceOrderCallback(this, 2));
            }
        }
    }

    /**
     * 开启浮动按钮的缩放动画
     *
     * @param activity 当前页面
     */
    public static void startFloatingAnimation(MaintenanceResultActivity activity) {
        // For any reportType other than 1, flReport keeps its current visibility and gets no
        // animation.
        if (activity.reportType != 1) {
            return;
        }
        activity.flReport.setVisibility(View.VISIBLE);
        if (activity.pulseAnimation == null) {
            // The pivot is half of 306 by 54, scaled by the app's screen factor; with a factor of
            // 2 it lands at x = 306 and y = 54.
            float x = GeneralUtil.INSTANCE.getScreentPointOfApp() * 306.0f / 2.0f;
            float y = GeneralUtil.INSTANCE.getScreentPointOfApp() * 54.0f / 2.0f;
            // Scales between 90% and full size around that pivot. With REVERSE repeat mode the
            // view grows for one second and shrinks for the next, for 99999 repeats.
            activity.pulseAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, x, y);
            activity.pulseAnimation.setDuration(1000);
            activity.pulseAnimation.setRepeatCount(99999);
            activity.pulseAnimation.setRepeatMode(Animation.REVERSE);
            activity.pulseAnimation.setAnimationListener(new NoOpAnimationListener());
        }
        // If flReport already has an animation set, it is not started again, so a scroll stop does
        // not restart the pulse from the beginning.
        if (activity.flReport.getAnimation() == null) {
            activity.flReport.startAnimation(activity.pulseAnimation);
        }
    }
}
