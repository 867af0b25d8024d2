/*
 * Receives WeChat callbacks and forwards pay results to PayUtils. onCreate and onNewIntent hand
 * the launching intent to the WeChat API, which calls onResp. Only pay responses are forwarded,
 * and the activity closes after each response.
 */
package com.search.carproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.search.carproject.util.PayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat calls this back with the WeChat Pay result, which goes to the waiting PayUtils. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An intent that the API does not handle would leave an empty screen, so the activity
        // closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid; a cancel and any error both report false.
            PayUtils.onWeChatPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
