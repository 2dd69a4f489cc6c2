/*
 * Runs an in-app payment for an order through WeChat Pay or Alipay, then refreshes the order. pay
 * asks the server to create a payment order and keeps the returned out_trade_no in outTradeNo. It
 * then hands the signed parameters to the chosen SDK. The WeChat result comes back through
 * onPayResp, which receives the SDK's response; the Alipay result arrives in payHandler after
 * payV2 returns on a worker thread. Each result path either has the server confirm the payment
 * before the order detail reloads, or reloads the order directly. A successful pay call must
 * therefore set outTradeNo first.
 */
package com.brilezo.nmgairport.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brilezo.nmgairport.activity.VipOrderDetailActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.OrderContent;
import com.brilezo.nmgairport.entity.PayOrder;
import com.brilezo.nmgairport.entity.PayResult;
import com.brilezo.nmgairport.entity.VipOrderDetail;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.XIntent;

public class PayUtils extends BaseUtils {
    public enum PayWay {WXPAY, ALIPAY}
    /**
     * Records the last payment way chosen; the response listener in pay reads the method parameter
     * rather than this field.
     */
    private PayWay payWay = PayWay.WXPAY;

    /** 微信支付信息 **/
    public static IWXAPI wxApi;
    /**
     * Set only from a successful order response; null before that, and overwritten by every later
     * pay call.
     */
    private String outTradeNo;

    public PayUtils(Activity activity, ApiClient requester) {
        super(activity, requester);

        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static PayUtils newInstance(Activity activity, ApiClient requester) {
        return new PayUtils(activity, requester);
    }

    /*** 订单支付 ***/
    public void pay(PayWay payWay, String orderNo, String price) {
        this.payWay = payWay;
        // The check comes before any server request, so without WeChat installed no payment order
        // is created.
        if (payWay == PayWay.WXPAY) {
            if (!AppUtils.isPackageInstalled(activity, "com.tencent.mm")) {
                showToast("请安装微信");
                return;
            }
        }

        showProgress("正在下单中...");
        // The endpoint depends on payWay, and both endpoints receive the same order number and
        // price.
        requester.request(payWay == PayWay.WXPAY ? ServiceParameters.WXPAY_ORDER : ServiceParameters.ALIPAY_ORDER,
                SystemConfig.paymentParams(orderNo, price),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        if (r.getSuccess()) {
                            if (payWay == PayWay.WXPAY) {
                                //微信支付
                                PayOrder payOrder = JsonUtils.fromJson(PayOrder.class, r.getDataJson());
                                // The server's order info carries the fields of the WeChat
                                // request; sendReq only hands off to WeChat, and the outcome
                                // arrives later through onPayResp.
                                PayOrder.WechatPayParams params = payOrder.getOrderInfo();
                                outTradeNo = payOrder.getOut_trade_no();

                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
                                req.partnerId = params.getPartnerid();
                                req.prepayId = params.getPrepay_id();
                                req.nonceStr = params.getNoncestr();
                                req.timeStamp = params.getTimestamp();
                                req.packageValue = params.getPackage();
                                req.sign = params.getSignature();

                                wxApi.sendReq(req);
                            } else {
                                //支付宝
                                OrderContent content = JsonUtils.fromJson(OrderContent.class, r.getDataJson());
                                outTradeNo = content.getOut_trade_no();
                                startAlipay(content.getContent());
                            }
                        } else {
                            showToast(r.getMsg());
                            // Other failure codes only show the message; code 402 also closes the
                            // hosting activity.
                            if (r.getCode() == 402) {
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 微信支付结果回调 ***/
    public void onPayResp(BaseResp resp) {
        String msg = null;
        // Only responses of type 5 are handled; all others are ignored without a toast.
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                // errCode 0 is the only success branch; it asks the server to confirm the payment
                // before the detail screen opens.
                case 0:
                    msg = "支付成功！";
                    showToast(msg);
                    queryPaymentResult();
                    break;

                // -2 shares the default branch: cancellation and failure both refresh the order
                // and broadcast the status change, and only the toast text differs.
                case -2:
                default:
                    msg = resp.errCode == -2 ? "取消支付！" : "支付失败";
                    showToast(msg);
                    refreshVipOrderDetail(outTradeNo);//刷新订单状态
                    activity.sendBroadcast(new Intent("com.brilezo.nmgairport.ACTION_ORDER_STATUS_CHANGED"));//发送一个广播
                    break;
            }
        }
    }

    /**
     * Looks up an order by trade number; on failure this method shows the server message, and the
     * callback still receives null data along with that message.
     */
    public void loadVipOrderDetail(String outTradeNo, ValueCallback<VipOrderDetail> callback) {
        requester.request(ServiceParameters.VIP_ORDER_DETAIL, SystemConfig.paymentCloseParams(outTradeNo),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        VipOrderDetail data = null;
                        if (r.getSuccess()) {
                            data = JsonUtils.fromJson(VipOrderDetail.class, r.getDataJson());
                        } else {
                            showToast(r.getMsg());
                        }
                        if (callback != null) {
                            callback.onValue(data, r.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /**
     * Shared by every refresh: it closes the progress dialog, then opens VipOrderDetailActivity
     * with the loaded detail, or shows the message when nothing loaded.
     */
    private ValueCallback<VipOrderDetail> vipDetailCallback = (data, msg) -> {
        dismissProgress();
        if (data != null) {
            XIntent intent = XIntent.create();
            intent.putSerializable("vipOrderDetail", data);
            intent.launch(activity, VipOrderDetailActivity.class);
        } else {
            showToast(msg);
        }
    };

    public void refreshVipOrderDetail(String outTradeNo) {
        loadVipOrderDetail(outTradeNo, vipDetailCallback);
    }

    /*** 服务器结果校验 ***/
    private void queryPaymentResult() {
        // The server's answer is not inspected; whatever it returns, the order detail is reloaded,
        // so the screen shows the status the server holds.
        requester.request(ServiceParameters.PAYMENT_RESULT, SystemConfig.orderNoParams(outTradeNo),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        refreshVipOrderDetail(outTradeNo);//刷新订单状态
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 以下为阿里支付 ***/
    private void startAlipay(String orderItemStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
                // result map is posted to payHandler instead of being handled here.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderItemStr, true);
                Message msg = Message.obtain();
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public enum OrderStatus {
        CLOSE(-1, "订单已关闭"),
        NONE(0, " 待支付"),
        SUCCESS(1, "支付成功"),

        TO_REFUND(-2, "申请退款中"),
        REFUNDING(-3, "退款中"),
        REFUND_SUCCESS(-4, "退款成功");

        public int status;
        public String text;
        OrderStatus(int status, String text) {
            this.status = status;
            this.text = text;
        }
    }

    /**
     * Linear search by numeric code: -3 returns REFUNDING, and an unlisted code such as 2 returns
     * null, which callers must handle.
     */
    public static OrderStatus fromStatus(int status) {
        for (OrderStatus s : OrderStatus.values()) {
            if (s.status == status) {
                return s;
            }
        }
        return null;
    }

    //支付宝支付结果处理
    private Handler payHandler = new Handler() {
        // A Handler made with no arguments is bound to the Looper of the thread that created this
        // PayUtils, so this runs on that thread; if that is the main thread, the toasts and
        // activity launches below happen there.
        @Override
        public void handleMessage(Message msg) {
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            result.getResult();
            String resultStatus = result.getResultStatus();
            System.out.println(result);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
                queryPaymentResult();
            } else {
                showToast("支付失败");
                refreshVipOrderDetail(outTradeNo);//刷新订单状态
            }

            // Unlike the WeChat path, the Alipay result broadcasts the status change whether or
            // not the payment succeeded.
            activity.sendBroadcast(new Intent("com.brilezo.nmgairport.ACTION_ORDER_STATUS_CHANGED"));
        }
    };
}
