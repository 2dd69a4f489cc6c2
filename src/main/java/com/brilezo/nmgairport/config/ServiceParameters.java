/*
 * Names each backend API the app calls. Every constant pairs a server action name with an optional
 * default query string. toString joins them into the full request URL under SystemConfig's base
 * URL. None of the constants shown has a default query, so each URL ends at the action name.
 */
package com.brilezo.nmgairport.config;

import app.baseandroid.common.utils.StringUtils;

public enum ServiceParameters {
    // 公共接口
    WRITE_LOG("Log01_WriteLog", null),                     //日志
    GET_SERVER_ADDRESS("GetNewServerAddress", null),                     //获取新服务器地址

    // 令牌接口
    REFRESH_TOKEN("UpdateAccessToken", null),                     //刷新令牌接口

    // 版本更新
    VERSION_CHECK("MobileSoftVersion", null),                     //检测版本

    //用户账号 相关接口
    MESSAGE_SEND("LoginSmsSend", null),                     //手机号登录验证码发送
    ACCOUNT_LOGIN("AccountLogin", null),                     //账号登录
    PHONE_LOGIN("MobileLogin", null),                     //短信验证码登录
    USER_INFO("UserProfile", null),                     //用户信息
    USER_REG("MemberRegister", null),                     //用户注册
    ADMIN_ORDER_COUNT("Schedule", null),                     //领导排班配置接口

    //vip 权益&资讯相关接口
    VIP_HLYX("HLYXList", null),                     //VIP候机优选
    VIP_HLYX_DETAIL("HLYXDetail", null),                     //VIP候机优选服务项目详情
    VIP_ZX("VipEnjoyList", null),                     //VIP专享服务
    VIP_ZX_DETAIL("VipEnjoyDetail", null),                     //VIP专享服务项目详情
    ALIPAY_ORDER("AliPayUnifiedOrderAsync", null),                     //支付宝统一下单接口
    WXPAY_ORDER("WeChatPayUnifiedOrderAsync", null),                     //微信统一下单接口
    VIP_ORDER_LIST("OrderPageList", null),                     //VIP订单列表
    VIP_ORDER_DETAIL("OrderDetail", null),          //订单详情
    VIP_CANCEL_ORDER("PaymentCloseAsync", null),                     //取消VIP订单
    VIP_REFUND("ApplyRefund", null),                  //VIP订单退款
    PAYMENT_RESULT("PaymentQueryOrderAsync", null),                     //支付结果查询接口

    //密码 相关接口
    FORGET_PASSWORD("A06_ForgetPassword", null),                     //忘记密码
    CHANGE_PASSWORD("UpdatePwd", null),                     //修改密码
    CHANGE_PHONE_SMS("UpdateMobileSmsSend", null),                  //修改绑定手机号发送短信验证码
    CHANGE_PHONE("UpdateMobileSet", null),                  //修改绑定手机号
    FIND_PWD_SMS("ForgetPwdSmsSend", null),                  //找回密码发送短信验证码
    FIND_PWD_CHECK("ForgetPwdCheckCode", null),                  //找回密码短信验证码校验
    FIND_PWD_RESET("ForgetPwdSet", null),                  //找回密码设置新密码

    //首页
    MAIN_BANNERS("AdvertList", null),  //广告banner列表
    URGENT_MSG("HomeNotify", null),  //首页紧急通知
    MSG_PUSH("NotifyPageList", null),  //消息推送 列表

    //通知公告
    NOTICE_LIST("ArticlePageList", null),  //通知公告列表
    NOTICE_DETAIL("ArticleDetail", null),  //通知公告详情

    //获取字典列表接口
    DICTIONARY("Dictionary", null),     //字典列表

    //航班动态
    FLIGHT_QUERY("FlightQuery", null),

    //预约服务相关接口
    APPOINTMENT_ADD_DETAIL("ReservationService", null),  //添加预约服务 预约详情
    APPOINTMENT_DETAIL("AppServiceDetail", null),      //获取预约详情
    APPOINTMENT_SERVICE("FlightServe", null),      //获取预约服务VIP服务详情
    SAVE_APPOINTMENT("SaveAppService", null),      //保存预约服务
    FLIGHT_REFRESH_TIME("FlightNumMaxUTime", null),      //根据航班号航班最大时间

    //信息管理模块  字典列表
    DICT_COMPANY_LIST("CustomerUnit", null),  //保障单位（单位名称）
    DICT_AUTHOR_LIST("AuthorPeople", null),  //授权人信息
    DICT_FLIGHT_NUM("FlightNumList", null),  //航班号信息
    DICT_AREA_LIST("AreaData", null),  //地区信息

    //个人信息列表
    MY_APPOINTMENT("Appointment", null),  //我的预约
    ADMIN_APPOINTMENT("QueryAppointment", null),//领导端 预约记录

    /**
     * This lone semicolon ends the constant list so that fields and methods can follow; new
     * endpoints go above it.
     */
    ;


    /**
     * action becomes the last path segment of the endpoint. A non-empty paramDefault is appended
     * after "?" exactly as given, with no encoding.
     */
    private ServiceParameters(String action, String paramDefault) {
        this.action = action;
        this.paramDefault = paramDefault;
    }

    final String action;
    final String paramDefault;

    /**
     * Returns the bare action name, without the base URL or query.
     */
    public String getAction() {
        return action;
    }

    public String getParamDefault() {
        return paramDefault;
    }

    /**
     * The URL is rebuilt on every call from whatever SystemConfig.getBaseUrl returns at that
     * moment. Example: ACCOUNT_LOGIN gives the base followed by "/services/api/AccountLogin"; a
     * paramDefault of "a=1" would make it end in "AccountLogin?a=1".
     */
    @Override
    public String toString() {
        String url = SystemConfig.getBaseUrl() + "/services/api/" + this.action;
        // A null or empty paramDefault adds no "?".
        if (!StringUtils.isEmpty(paramDefault)) {
            url += "?" + paramDefault;
        }
        return url;
    }
}
