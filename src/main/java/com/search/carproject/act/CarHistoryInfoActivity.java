/*
 * Screen where the user enters either a 17-character VIN or an 8-cell plate number, sees a sample
 * report below the input, and starts a paid query. Intent extras fix its behaviour at setup:
 * SHOW_TYPE picks VIN or plate input, JUMP_TYPE and CONFIRM_ORDER_BUY_TYPE decide where a VIN
 * query goes and which product is priced, and FROM_HOME picks the header art, theme and
 * sample-report adapter. A query first runs checkRepeatOrder, which either shows an already-bought
 * dialog or calls proceedToQuery to fetch VIN base info or open the pay dialog for the plate. A
 * VIN can also come from OCR on a gallery picture or a camera photo, and on the first resume a
 * 17-character clipboard text is offered through a delayed handler message.
 */
package com.search.carproject.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.App;
import com.search.carproject.R;
import com.search.carproject.adp.BatteryResultAdapter;
import com.search.carproject.adp.CarPlateAdapter;
import com.search.carproject.adp.MaintenanceItemAdapter;
import com.search.carproject.adp.MilesItemAdapter;
import com.search.carproject.adp.UserExampleAdapter;
import com.search.carproject.base.BaseActivity;
import com.search.carproject.bean.BatteryResultBean;
import com.search.carproject.bean.CarPlateInputBean;
import com.search.carproject.bean.MaintenanceListBean;
import com.search.carproject.bean.RepeatOrderBean;
import com.search.carproject.bean.UserExampleItem;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.contract.PhotoActResultContract;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.FilePathUtils;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.GlideUtil;
import com.search.carproject.util.LogU;
import com.search.carproject.util.SPUtils;
import com.search.carproject.util.ShareUtil;
import com.search.carproject.util.Tos;
import com.search.carproject.widget.AnmiFackBuyView;
import com.search.carproject.widget.EditTextWithBoard;
import com.search.carproject.widget.FocusLinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.callback.CarHistoryInfoCallback;
import app.callback.CarHistoryTextCallback;
import app.callback.DrivingLicenseCallback;
import app.callback.VinResultCallback;

import ocr.OcrClient;
import q2.OcrListenerAdapter;

import u0.OcrRequestClient;

import app.vin.ChoiceDialog;
import app.vin.CommonDialog;
import app.vin.PayDialog;
import app.vin.PlateKeyboardDialog;

import w2.InputTransformationMethod;

import y.OcrRequestParams;

public class CarHistoryInfoActivity extends BaseActivity {

    public static final int ZERO = 0;
    @BindView(R.id.animafackbuy)
    public AnmiFackBuyView anmiFackBuyView;
    @BindView(R.id.rv_ylreport)
    public RecyclerView mRvYlreport;

    public View progressView;

    public EditTextWithBoard vinInput;
    public TextView queryButton;
    public TextView hintText;
    public View clearArea;
    public ImageView clearImage;
    public View pickerButton;
    public ChoiceDialog pickerDialog;
    public ActivityResultLauncher<Integer> photoLauncher;

    /**
     * Which recognizer recognizeVin uses: 1 reads a VIN, any other value reads a driving licence.
     * The camera path always sets 2, and a gallery pick sets the chosen item.
     */
    public int recognizeMode;
    /**
     * Path of the image to recognize. It is set by the camera helper before the photo exists, and
     * later by the gallery result. onResultIntent reads it back, so it is saved with the instance
     * state.
     */
    public String imagePath;
    /**
     * 1 means VIN input, 2 means plate input; read from SHOW_TYPE with a default of 1. It picks
     * the header layout, the repeat-order parameter key and whether a query ends in a base-info
     * request or the pay dialog.
     */
    public int showType;
    public String vinCode;
    public String plateNo;
    public PayDialog payDialog;
    /**
     * Cleared on the first resume that schedules the clipboard check, so the clipboard prompt is
     * offered at most once per instance.
     */
    public boolean firstResume = true;
    public RecyclerView plateRecycler;
    public CarPlateAdapter plateAdapter;
    public PlateKeyboardDialog keyboardDialog;
    /**
     * Index of the active plate cell, kept in 0..7 by the click, input and clear handlers so it
     * always indexes the 8-cell list.
     */
    public int plateIndex;
    /**
     * 0 sends a valid VIN through the repeat-order check; any other value opens the car info list
     * or a share prompt instead.
     */
    public int jumpType;
    /**
     * Product code sent as the repeat-order type and given to the pay dialog. It also picks the
     * sample data and the product name in the already-bought message.
     */
    public int buyType;
    public CommonDialog orderDialog;

    /**
     * Mode 1 passes the whole base-info bean as JSON, or without one the queried VIN. Mode 2
     * passes only its VIN. Both forward this activity's buy type, defaulting to 1. Other values
     * start nothing.
     */
    public static void openConfirmOrder(CarHistoryInfoActivity carHistoryInfoActivity, int mode, VINForCarBaseInfoBean.Data data) {
        if (mode == 1) {
            Intent intent = new Intent(carHistoryInfoActivity, ConfirmOrderActivity.class);
            // Without base info (an unknown VIN) no car info goes on, only the queried VIN.
            intent.putExtra("ACT_ACT_BEAN", data == null ? null : GsonUtils.toJson(data));
            intent.putExtra("VIN_CODE", carHistoryInfoActivity.vinCode);
            intent.putExtra("CONFIRM_ORDER_BUY_TYPE", carHistoryInfoActivity.getIntent().getIntExtra("CONFIRM_ORDER_BUY_TYPE", 1));
            carHistoryInfoActivity.startActivity(intent);
        } else if (mode == 2) {
            Intent intent = new Intent(carHistoryInfoActivity, ConfirmOrderActivity.class);
            intent.putExtra("CONFIRM_ORDER_BUY_TYPE", carHistoryInfoActivity.getIntent().getIntExtra("CONFIRM_ORDER_BUY_TYPE", 1));
            // Mode 2 reads the VIN from data, so a caller using this mode must pass a non-null
            // bean.
            intent.putExtra("VIN_CODE", data.getVin());
            carHistoryInfoActivity.startActivity(intent);
        }
    }

    public static void proceedToQuery(CarHistoryInfoActivity carHistoryInfoActivity) {
        // Hides the loading dialog that checkRepeatOrder showed, on every path that reaches here.
        carHistoryInfoActivity.dismissLoading();
        if (carHistoryInfoActivity.showType == 1) {
            String vin = carHistoryInfoActivity.vinCode;
            // VIN mode asks for the car's base info; CarHistoryInfoCallback is given the VIN and
            // continues from the response.
            RetrofitClient.execute(carHistoryInfoActivity.apiService.queryVinBaseInfo(vin), new CarHistoryInfoCallback(carHistoryInfoActivity, vin), true);
        } else {
            PayDialog payDialog = carHistoryInfoActivity.payDialog;
            // Plate mode skips the base-info lookup; the assembled plate is handed to the pay
            // dialog before it opens.
            payDialog.carNo = carHistoryInfoActivity.plateNo;
            payDialog.show();
        }
    }

    @Override
    public final void handleMessage2(Message message) {
        // Message 187 is posted from onResume one second after the first resume. The destroyed
        // check stops a dialog from being built for a screen that closed during that delay.
        if (message.what == 187) {
            if (!destroyed) {
                CharSequence text = ClipboardUtils.getText();
                // Only a text of exactly 17 ASCII letters or digits counts as a VIN here; anything
                // longer, shorter or with spaces is ignored without a prompt.
                if (Pattern.matches("[0-9a-zA-Z]{17}", text)) {
                    String format = "是否要查询这个VIN码？\n\n" + text.toString();
                    SpannableString spannableString = new SpannableString(format);
                    // The blue span covers chars 0 to 12, which is the whole question line (7
                    // Chinese chars, "VIN", one more char and a full-width question mark), leaving
                    // the pasted VIN after the blank line uncoloured.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_447AFF)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CommonDialog commonDialog = new CommonDialog(this);
                    CarHistoryTextCallback textCallback = new CarHistoryTextCallback(this, text);
                    commonDialog.message = spannableString;
                    commonDialog.listener = textCallback;
                    commonDialog.show();
                }
            }
        } else if (message.what == 189) {
            // Message 189 only hides the header's progress view. Nothing here decides when it is
            // sent.
            progressView.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_car_history_info;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        setStatusBarVisible(true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_FFFFFF));
        titleBar.setTitleText(getIntent().getStringExtra("TITLE_TEXT"));
        titleBar.setTitleBarColorType(2);
        // Read before the header is built, because the input-number label's visibility depends on
        // it.
        jumpType = getIntent().getIntExtra("JUMP_TYPE", 0);
        titleBar.setRightTitleText("VIN?");
        showType = getIntent().getIntExtra("SHOW_TYPE", 1);
        int fromHome = getIntent().getIntExtra("FROM_HOME", 0);
        // Read before the sample list is built, since the demo data and the hiding of the mileage
        // block depend on it.
        buyType = getIntent().getIntExtra("CONFIRM_ORDER_BUY_TYPE", 1);
        /**
         * 输入车架号的组件
         */
        FocusLinearLayoutManager focusLinearLayoutManager = new FocusLinearLayoutManager(this);
        mRvYlreport.setLayoutManager(focusLinearLayoutManager);
        List<MaintenanceListBean.Data.MainInstain> list = GeneralUtil.INSTANCE.getDemoData(buyType);
        MaintenanceItemAdapter maintenanceItemAdapter = new MaintenanceItemAdapter(list);
        List<UserExampleItem> userExampleItemList = GeneralUtil.INSTANCE.getUserExampleItemListData();
        UserExampleAdapter userExampleAdapter = new UserExampleAdapter(userExampleItemList);
        View headerView = View.inflate(this, R.layout.layout_header_query, null);
        vinInput = headerView.findViewById(R.id.vinInput);
        clearImage = headerView.findViewById(R.id.clearImage);
        clearArea = headerView.findViewById(R.id.clearArea);
        queryButton = headerView.findViewById(R.id.queryButton);
        pickerButton = headerView.findViewById(R.id.pickerArea);
        hintText = headerView.findViewById(R.id.hintText);
        progressView = headerView.findViewById(R.id.progressView);
        plateRecycler = headerView.findViewById(R.id.plateRecycler);
        View mSelectCar = headerView.findViewById(R.id.selectcar);
        Group mGroupQueryPlan = headerView.findViewById(R.id.Group_query_plan);
        TextView tvPesortTitle = headerView.findViewById(R.id.tv_resort_title);
        TextView tvInputNo = headerView.findViewById(R.id.inputno);
        TextView tvEntrySpeciality = headerView.findViewById(R.id.entrySpeciality);
        // The label shows only when JUMP_TYPE is 2 and App.isShowGkPay is false; every other case
        // hides it.
        if (jumpType == 2) {
            tvInputNo.setVisibility(App.isShowGkPay ? View.GONE : View.VISIBLE);
        } else {
            tvInputNo.setVisibility(View.GONE);
        }
        // A SHOW_TYPE other than 1 or 2 changes none of these views, so the plan group and the
        // plate grid keep their layout defaults.
        if (showType == 1) {
            tvPesortTitle.setText("我要查询");
            mGroupQueryPlan.setVisibility(View.VISIBLE);
            plateRecycler.setVisibility(View.GONE);
        } else if (showType == 2) {
            tvPesortTitle.setText("输入您的车牌号");
            mGroupQueryPlan.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mSelectCar.getLayoutParams();
            // Plate mode hides the query-plan group and fixes the selector card at 230dp so the
            // plate grid fits.
            layoutParams.height = SizeUtils.dp2px(230);
            mSelectCar.setLayoutParams(layoutParams);
            plateRecycler.setVisibility(View.VISIBLE);
        }
        // Eight columns with eight cells put the whole plate on one row. The list is fixed at 8,
        // which bounds plateIndex and the assembled plate length.
        plateRecycler.setLayoutManager(new GridLayoutManager(this, 8));
        List<CarPlateInputBean> carPlateInputBeanList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            CarPlateInputBean carPlateInputBean = new CarPlateInputBean(1, "");
            if (i == 0) {
                // Show type 2 marks the active cell and 1 an idle one, as the click and input
                // handlers below use them; the first cell starts active, matching plateIndex 0.
                carPlateInputBean.setShowType(2);
            }
            carPlateInputBeanList.add(carPlateInputBean);
        }
        plateAdapter = new CarPlateAdapter(carPlateInputBeanList);
        plateRecycler.setAdapter(plateAdapter);
        ImageView imageView = headerView.findViewById(R.id.ic_header);
        // Values 1 to 5 only swap the header image. Values 6 and 7 also recolour the status bar,
        // title bar and query button, and decide whether the speciality label shows. Any other
        // value leaves the layout default.
        switch (fromHome) {
            case 1:
                imageView.setBackgroundResource(R.drawable.get_reports_plan_bg);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.get_reports_assist_bg);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.get_reports_accident_bg);
                break;
            case 4:
                imageView.setBackgroundResource(R.drawable.get_reports_history_bg);
                break;
            case 5:
                imageView.setBackgroundResource(R.drawable.get_reports_check_bg);
                break;
            case 6:
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_ff874a));
                imageView.setBackgroundResource(R.drawable.high_and_low_report_bg);
                titleBar.setTitleBackgroundColor(R.color.color_ff874a);
                tvEntrySpeciality.setVisibility(View.GONE);
                queryButton.setBackgroundResource(R.drawable.query_button_bg_b);
                break;
            case 7:
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_3acdfb));
                imageView.setBackgroundResource(R.drawable.battery_report_bg);
                titleBar.setTitleBackgroundColor(R.color.color_3acdfb);
                tvEntrySpeciality.setVisibility(View.VISIBLE);
                queryButton.setBackgroundResource(R.drawable.query_button_bg_a);
                break;
            default:
                break;
        }

        /**
         * 报告样例的组件
         */
        View headView = View.inflate(this, R.layout.report_sample_header, null);
        ImageView iconCarLogo = headView.findViewById(R.id.car_logo);
        TextView mCarName = headView.findViewById(R.id.car_name);
        TextView mCarDate = headView.findViewById(R.id.car_date);
        RecyclerView reportSample = headView.findViewById(R.id.mile_list);
        TextView mTvReasonableMiles = headView.findViewById(R.id.tv_reasonable_miles);
        TextView mTvReasonableData = headView.findViewById(R.id.tv_reasonas_ble_date);
        View mReportSample = headView.findViewById(R.id.report_sample);
        TextView mTvMileTitle = headView.findViewById(R.id.tv_title);
        Group mReasonableMilage = headView.findViewById(R.id.group_reasonable_milage);
        mTvMileTitle.setText("合理里程");
        reportSample.setLayoutManager(new LinearLayoutManager(this));
        MaintenanceListBean.Data.Mail mail = GeneralUtil.INSTANCE.getCarMilesInfo();
        List<MaintenanceListBean.Data.Mail.MailItem> mailList = mail.getMail_list();
        MilesItemAdapter milesItemAdapter = new MilesItemAdapter(mailList);
        reportSample.setAdapter(milesItemAdapter);
        // The range line is built from the section's lower and upper bounds, for example 10000 and
        // 20000 give the range text with "10000-20000" followed by the kilometre unit.
        mTvReasonableMiles.setText("合理里程区间：" + mail.getMail_section().getLower() + "-" + mail.getMail_section().getUpper() + "公里");
        mTvReasonableData.setText("截止" + mail.getMail_section().getDate());
        //估算合理里程图表高度
        ViewGroup.LayoutParams layoutParamsChart = mReportSample.getLayoutParams();
        int baseDpChart = SizeUtils.dp2px(40);
        int dpWidth = mail.getMail_list().size() * baseDpChart;
        // The chart card grows by 40dp per mileage row on top of a 90dp base; with 5 rows it
        // becomes dp2px(90) + 5 × dp2px(40) pixels, the same as 290dp up to rounding.
        layoutParamsChart.height = SizeUtils.dp2px(90) + dpWidth;
        mReportSample.setLayoutParams(layoutParamsChart);
        //出险查询时隐藏合理里程
        if (buyType == 2) {
            mReasonableMilage.setVisibility(View.GONE);
        }
        //得到报告里面的车型信息
        MaintenanceListBean.Data.Carinfo carinfo = GeneralUtil.INSTANCE.getCarInfoHeaderDemoData();
        GlideUtil glideUtil = new GlideUtil(this);
        glideUtil.dspImageRound(carinfo.getCar_logo(), iconCarLogo);
        mCarName.setText(carinfo.getCar_name());
        // The sample header shows a fixed generation timestamp, not the current time.
        mCarDate.setText("报告生成日期：2022-08-17 14:28:29");


        /**
         *  报告脚布局
         */
        View reportFootView0 = View.inflate(this, R.layout.report_foot_view, null);
        // FROM_HOME picks one of three sample lists. 6 uses user examples with the query header, a
        // tappable sample-report header and the footer. 7 uses battery results with only the query
        // header. Every other value uses maintenance items with the query header, the mileage
        // header and the footer. The footer's rule text below is set in all cases but is attached
        // only when the footer is added.
        if (fromHome == 6) {
            // 获取页脚 view
            View reportFootView = reportFootView0.findViewById(R.id.root2);
            reportFootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff874a));
            userExampleAdapter.addHeaderView(headerView);
            View headView2 = View.inflate(this, R.layout.com_text_header, null);
            View opacityView = headView2.findViewById(R.id.ic_service);
            // The activity is the click listener, so a tap here reaches singeClick through the
            // ic_service case.
            opacityView.setOnClickListener(this);
            userExampleAdapter.addHeaderView(headView2);
            //添加脚布局到报告样例中
            userExampleAdapter.addFooterView(reportFootView0);
            //添加数据到recyclerView中
            mRvYlreport.setAdapter(userExampleAdapter);
        } else if (fromHome == 7) {
            List<BatteryResultBean> batteryResultBean = GeneralUtil.INSTANCE.getBatteryDemoData();
            BatteryResultAdapter batteryResultAdapter = new BatteryResultAdapter(batteryResultBean);
            batteryResultAdapter.addHeaderView(headerView);
            mRvYlreport.setAdapter(batteryResultAdapter);
        } else {
            maintenanceItemAdapter.addHeaderView(headerView);
            //添加里程信息到报告样例中
            maintenanceItemAdapter.addHeaderView(headView);
            //添加脚布局到报告样例中
            maintenanceItemAdapter.addFooterView(reportFootView0);
            //添加数据到recyclerView中
            mRvYlreport.setAdapter(maintenanceItemAdapter);
        }
        // Rule text comes from the disk cache as HTML and is set only when non-empty, so the
        // footer keeps its layout text otherwise.
        String rule = CacheDiskUtils.getInstance().getString("VIP_USER_RULE");
        TextView vipUserRule = reportFootView0.findViewById(R.id.vip_user_rule);
        if (!TextUtils.isEmpty(rule)) {
            vipUserRule.setText(Html.fromHtml(rule));
        }
        // The rule block is made visible only when the app channel name contains a particular
        // channel string; other channels keep the layout's visibility.
        if (SPUtils.INSTANCE.getAPPChannel().contains("oppo")) {
            reportFootView0.findViewById(R.id.vip_user_rule_ll).setVisibility(View.VISIBLE);
            vipUserRule.setVisibility(View.VISIBLE);
        }
        keyboardDialog = new PlateKeyboardDialog(this);
        // The keyboard dialog gets the same 1 or 2 mode as the screen.
        keyboardDialog.mode = showType;
        vinInput.setTransformationMethod(new InputTransformationMethod());

        pickerDialog = new ChoiceDialog(this);
        // The launcher must be registered during setup, before the activity starts; it is launched
        // from onStorageGranted and unregistered in onDestroy.
        photoLauncher = registerForActivityResult(new PhotoActResultContract(), result -> {
            Uri uri = result.getData();
            // A cancelled pick gives no URI and is ignored without a message. A URI that cannot be
            // turned into a file path shows a storage-permission toast instead of running
            // recognition.
            if (uri != null) {
                imagePath = FilePathUtils.getRealPath(CarHistoryInfoActivity.this, uri);
                if (!TextUtils.isEmpty(imagePath)) {
                    recognizeVin(recognizeMode, imagePath);
                } else {
                    Tos.INSTANCE.showToastShort("文件获取出错，请确认是否打开了存储权限");
                }
            }
        });
        payDialog = new PayDialog(this);
        // The pay dialog starts with both its current and its default type set to this screen's
        // buy type.
        payDialog.buyType = payDialog.defaultType = buyType;

        orderDialog = new CommonDialog(this);

        // The animated view watches this activity's lifecycle, so it can react to start, stop and
        // destroy on its own.
        getLifecycle().addObserver(anmiFackBuyView);
    }

    @Override
    public final void initListeners() {
        vinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For a non-empty text the hint shows how many characters are typed and how many
                // are left out of 17; e.g. 5 typed shows 5 and 12. Past 17 the second number goes
                // negative, since nothing here caps the length.
                if (s != null && s.toString().length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                    clearArea.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("已输入" + s.length() + "位，还差" + (17 - s.length()) + "位");
                    vinInput.setBackgroundResource(R.drawable.query_input_bg_in);
                } else {
                    // When the text is cleared the hint returns to 0 typed and 17 left. It is not
                    // hidden, so it stays visible once it has been shown.
                    hintText.setText("已输入0位，还差17位");
                    clearImage.setVisibility(View.GONE);
                    clearArea.setVisibility(View.GONE);
                    vinInput.setBackgroundResource(R.drawable.query_input_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearArea.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        pickerButton.setOnClickListener(this);
        titleBar.setRightClickListener(this);
        pickerDialog.listener = new ChoiceDialog.ChoiceListener() {
            @Override
            public void onConfirm() {
                recognizeMode = 2;
                requestCameraPermission();
            }

            @Override
            public void cancel() {

            }

            // A gallery choice stores the chosen item as the recognition mode before storage
            // permission is asked; onStorageGranted then opens the picker and its result uses this
            // mode.
            @Override
            public void onChoose(int item) {
                recognizeMode = item;
                requestStoragePermission();
            }
        };
        //监听用户点击其中的车牌号
        plateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Tapping a cell makes it the active one: only it gets show type 2, then the
                // keyboard opens if it is hidden and the grid is redrawn.
                plateIndex = position;
                List<CarPlateInputBean> plateList = plateAdapter.getData();
                for (int j = 0; j < plateList.size(); j++) {
                    CarPlateInputBean plate = plateList.get(j);
                    if (j == position) {
                        plate.setShowType(2);
                    } else {
                        plate.setShowType(1);
                    }
                }
                if (!keyboardDialog.isShowing()) {
                    keyboardDialog.show();
                }
                plateAdapter.notifyDataSetChanged();
            }
        });
        keyboardDialog.listener = new PlateKeyboardDialog.TextInputListener() {

            @Override
            public void onTextInput(@NonNull CharSequence s) {
                List<CarPlateInputBean> plateList = plateAdapter.getData();
                for (int i = 0; i < plateList.size(); i++) {
                    CarPlateInputBean plate = plateList.get(i);
                    plate.setShowType(1);
                    if (i == plateIndex) {
                        plate.setText(s.toString());
                    }
                }
                if (plateIndex == 0) {
                    keyboardDialog.showTab(1);
                }
                if (plateIndex < 7) {
                    plateIndex++;
                }
                // Runs after the index moved, so the highlight always lands on the new active cell
                // and never on the one just filled.
                plateAdapter.getData().get(plateIndex).setShowType(2);
                plateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClear() {
                CarPlateInputBean plateInputBean = plateAdapter.getData().get(plateIndex);
                if (!TextUtils.isEmpty(plateInputBean.getText()) || plateIndex - 1 <= -1) {
                    plateInputBean.setText("");
                    plateInputBean.setShowType(2);
                } else {
                    plateInputBean.setShowType(1);
                    plateIndex--;
                    CarPlateInputBean preInputBean = plateAdapter.getData().get(plateIndex);
                    preInputBean.setShowType(2);
                    preInputBean.setText("");
                }
                plateAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public final void onCameraGranted() {
        File fileDir = getExternalCacheDir();
        // The camera helper returns the path the photo will be written to; the photo is read in
        // onResultIntent once the camera screen returns.
        imagePath = GeneralUtil.INSTANCE.goCamera(CarHistoryInfoActivity.this, fileDir);
    }

    @Override
    public final void onStorageGranted() {
        // The launch input 1 goes to PhotoActResultContract; the picked image comes back in the
        // callback registered in initViews.
        photoLauncher.launch(1);
    }

    /** The photo path and what it is read for outlive a recreation while the camera is in front. */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PHOTO_PATH", imagePath);
        outState.putInt("RECOGNIZE_MODE", recognizeMode);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("PHOTO_PATH");
        // Restores the path and mode saved before recreation, so a photo taken while the activity
        // was gone is still found and read with the right recognizer.
        recognizeMode = savedInstanceState.getInt("RECOGNIZE_MODE");
    }

    @Override
    public final void onResultIntent(Intent intent) {
        File imageFile = new File(imagePath);
        // Recognition runs only when a file exists at the stored path, so a camera screen closed
        // without a shot does nothing.
        if (imageFile.exists()) {
            recognizeVin(recognizeMode, imagePath);
        }
    }

    @Override
    public final void onLoginSuccess() {
        // Re-runs the query with whatever is currently in the VIN input or the plate cells, once
        // the user has logged in.
        queryButton.callOnClick();
    }

    @Override
    public void normalClick(View view) {
        switch (view.getId()) {
            case R.id.clearArea:
                vinInput.setText("");
                hintText.setText("已输入0位，还差17位");
                break;
            case R.id.queryButton:
                // Without a login the query stops and resetApp runs; onLoginSuccess later replays
                // this click.
                if (SPUtils.INSTANCE.getAppIsLogin()) {
                    CharSequence vinCode = vinInput.getText();
                    if (showType == 1) {
                        if (TextUtils.isEmpty(vinCode)) {
                            Tos.INSTANCE.showToastShort("请输入车辆识别代号");
                        } else if (vinCode.length() != 17) {
                            Tos.INSTANCE.showToastShort("请输入完整位车辆识别代号");
                        } else {
                            // Only jump type 0 stores the VIN and checks for an earlier order.
                            // Other jump types go straight to the car info list when
                            // App.isShowGkPay or App.isVip is set, and to an app-download share
                            // otherwise.
                            if (jumpType == 0) {
                                this.vinCode = vinCode.toString().trim();
                                checkRepeatOrder(this.vinCode);
                            } else {
                                if (App.isShowGkPay || App.isVip) {
                                    Intent intent = new Intent(this, CarInfoListActivity.class);
                                    intent.putExtra("VIN_CODE", vinInput.getText().toString().trim().toUpperCase());
                                    startActivity(intent);
                                } else {
                                    ShareUtil.INSTANCE.shareAppDownload(this);
                                }
                            }
                            // The analytics event is sent for every VIN that passed the empty and
                            // length checks, in both branches, with the untrimmed text.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("VIN", vinCode.toString());
                            GeneralUtil.INSTANCE.onUMengParamesEvent(this, "vin_input_counts", map);
                        }
                    } else {
                        // The plate is the cells' texts joined in order, with empty cells adding
                        // nothing. At least 7 characters are needed, so a 7-character plate can
                        // leave the eighth cell empty.
                        List<CarPlateInputBean> plateList = plateAdapter.getData();
                        StringBuffer plate = new StringBuffer();
                        for (int i = 0; i < plateList.size(); i++) {
                            CarPlateInputBean bean = plateList.get(i);
                            plate.append(bean.getText());
                        }
                        boolean realPlateNo = plate.length() >= 7;
                        // Stored before validation, so plateNo holds the last attempt even when it
                        // is rejected.
                        this.plateNo = plate.toString();
                        if (realPlateNo) {
                            checkRepeatOrder(this.plateNo);
                        } else {
                            Tos.INSTANCE.showToastShort("请输入正确的车牌");
                        }
                    }
                } else {
                    resetApp();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void singeClick(View view) {
        switch (view.getId()) {
            case R.id.pickerArea:
                // Opening the chooser only shows options; permission requests start from its
                // listener set in initListeners.
                pickerDialog.show();
                break;
            case R.id.ic_service://点击了报告样例布局
                // Opens the sample report page in the in-app web screen.
                Intent intent = new Intent(this, WebUrlActivity.class);
                intent.putExtra("WEB_URL", "https://www.wapi.cn/diydata/car_cx_report/b6a818574c018b61e8512ddee683aa75.html");
                intent.putExtra("TITLE_TEXT", "样例报告");
                startActivity(intent);
                break;
            case R.id.tv_view_text:
                navigateTo(WhatVinActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the photo launcher, closes the plate keyboard, then hides the VIN input's
        // keyboard if a controller is attached and dismisses its text board.
        photoLauncher.unregister();
        keyboardDialog.dismiss();
        EditTextWithBoard editText = this.vinInput;
        EditTextWithBoard.KeyboardHideShow keyboardController = editText.getKeyboardHideShow();
        if (keyboardController != null) {
            keyboardController.hide();
        }
        editText.getTextBoard().dismiss();
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The clipboard check is scheduled only once, in VIN mode, when the input does not already
        // hold 17 characters. In plate mode every resume opens the keyboard on tab 2.
        if (firstResume && vinInput.getText().length() != 17 && showType == 1) {
            handler.sendEmptyMessageDelayed(187, 1000L);
            firstResume = false;
        } else if (showType == 2) {
            keyboardDialog.showTab(2);
            keyboardDialog.show();
        }
    }

    public final void recognizeVin(int mode, String filePath) {
        // loadingDialog can be null here, so it is shown only when present; proceedToQuery hides
        // it on the success path.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        LogU.INSTANCE.dMessageEvent("百度识别开始" + filePath);
        // Mode 1 compresses the image and posts the compressed file as the "image" parameter to
        // the VIN OCR endpoint. VinResultCallback receives the result through the listener
        // adapter.
        if (mode == 1) {//开始识别车架号码
            Context mContext = getApplicationContext();
            VinResultCallback mCallBack = new VinResultCallback(this);
            OcrRequestParams mRequest = new OcrRequestParams(2);
            //拿到压缩后的图片路径
            String compress = GeneralUtil.INSTANCE.CompressImageForBiaudReg(filePath);
            //将压缩后的照片转为文件
            File imgFile = new File(compress);
            Map<String, Object> mMap = mRequest.params;
            mMap.put("image", imgFile);
            OcrRequestClient.getInstance(mContext).request(mRequest, new OcrListenerAdapter(mCallBack), "https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code?");
        } else {
            // Any other mode sends the original uncompressed file to the driving-licence
            // recognizer, whose result goes to DrivingLicenseCallback.
            OcrClient.recognize(this.getApplicationContext(), filePath, new DrivingLicenseCallback(this));
        }
    }

    /**
     * The argument is a VIN in VIN mode and the assembled plate in plate mode; showType picks the
     * request key "vin" or "car_no". The buy type is sent as "type", so the same plate or VIN can
     * be checked per product.
     */
    public final void checkRepeatOrder(String vin) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap<String, String> param = new HashMap<>();
        if (showType == 1) {
            param.put("vin", vin);
        } else {
            param.put("car_no", vin);
        }
        param.put("type", String.valueOf(buyType));
        RetrofitClient.execute(apiService.queryRepeatOrder(param), new NetCallBack() {
            @Override
            public final void onSuccess(Object data) {
                RepeatOrderBean bean = (RepeatOrderBean) data;
                // An existing order stops the purchase and shows the already-bought dialog;
                // otherwise the flow goes to proceedToQuery.
                if (bean.getData().getExist()) {
                    String orderType;
                    // Each product code maps to a 4-character product name, with unknown codes
                    // falling back to the code-1 name. The colour span below relies on that length
                    // of 4.
                    if (buyType == 1) {
                        orderType = "维保查询";
                    } else if (buyType == 2) {
                        orderType = "出险查询";
                    } else if (buyType == 3) {
                        orderType = "全面排查";
                    } else if (buyType == 4) {
                        orderType = "历史车况";
                    } else if (buyType == 5) {
                        orderType = "电池报告";
                    } else {
                        orderType = "维保查询";
                    }
                    SpannableString spannableString;
                    if (showType == 1) {
                        String text = "该车架号" + vinCode + "\n\n您已购买" + orderType + "服务，无需重复下单";
                        spannableString = new SpannableString(text);
                        // The message starts with 4 chars before the VIN, so bold covers 4 to
                        // 4+len. The product name starts after those 4 chars, the VIN, two
                        // newlines and 4 more chars, at len+10, and the colour span covers its 4
                        // chars; a 17-char VIN gives bold 4..21 and colour 27..31.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + vinCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CarHistoryInfoActivity.this, R.color.color_FF6930)), vinCode.length() + 10, vinCode.length() + 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        String text = "该车牌号" + plateNo + "\n\n您已购买" + orderType + "服务，无需重复下单";
                        spannableString = new SpannableString(text);
                        // Same offsets as the VIN message, measured with the plate's length; a
                        // 7-char plate gives bold 4..11 and colour 17..21.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + plateNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CarHistoryInfoActivity.this, R.color.color_FF6930)), plateNo.length() + 10, plateNo.length() + 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The two buttons are view order and continue buying, handled by
                    // CarHistoryActionListener.
                    orderDialog.showMessage(spannableString, "查看订单", "继续购买", new CarHistoryActionListener(CarHistoryInfoActivity.this));
                } else {
                    proceedToQuery(CarHistoryInfoActivity.this);
                }
            }

            @Override
            public final void onFail(Object data) {
                super.onFail(data);
                RepeatOrderBean bean = (RepeatOrderBean) data;
                // Code 4003 raises the app-wide relogin event instead of continuing. Any other
                // failure, including a null body, still goes on to proceedToQuery as if no earlier
                // order existed.
                if (bean != null && bean.getCode() == 4003) {
                    App.Companion.onReloginEvent();
                } else {
                    proceedToQuery(CarHistoryInfoActivity.this);
                }
            }
        });
    }
}
