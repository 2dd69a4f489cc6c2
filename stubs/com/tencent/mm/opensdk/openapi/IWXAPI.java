// Stand-in for the WeChat open SDK (not served by any registry): the link to the WeChat app
// (package com.tencent.mm). Without it installed sendReq fails; with it, no payment can be made
// on this machine, so WeChat answers a failure (errCode -1) to the app's wxapi.WXPayEntryActivity,
// as WeChat does.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class IWXAPI {
    private static final String EXTRA_TYPE = "wxapi_type";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private final Context context;

    IWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Always returns true and ignores appId; the SDK's registerApp registers the app id with
     * WeChat.
     */
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        context.startActivity(new Intent()
                .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE, req.getType())
                .putExtra(EXTRA_ERR_CODE, -1));
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, -1)));
        return true;
    }
}
