/*
 * Shared constants: response and request codes, a broadcast action, the message texts used for
 * errors, progress and success, and a refresh flag key and value. NOT_AUTH_CODE doubles as the
 * request code BaseFragment.reLogin passes when opening LoginActivity. The codes are boxed
 * Integers, and 200 and 401 lie outside the range Java caches, so compare them with equals rather
 * than ==.
 */
package com.gardalor.wisdommanage.base;

/**
 * 公共常量
 */

public class CommonConstant {
    /**
     * 响应成功的code
     */
    public static final Integer RESPONSE_SUCCESS_CODE=200;
    /**
     * 没有权限的code
     */
    public static final Integer NOT_AUTH_CODE=401;
    /**
     * 位置信息广播action
     */
    public static final String LOCATION_BROADCAST_ACTION = "com.system.location.broadcast.action";

    //请求错误提示
    public static final String ERROR_TIP_LOADING="加载异常";
    public static final String ERROR_TIP_SERVER="服务器异常，请稍后重试";
    public static final String ERROR_TIP_IDENTITY="身份过期，请重新登录";
    public static final String ERROR_TIP_DATA="暂无数据";

    //加载操作提示语
    public static final String OPERATION_TIP_LOGIN="正在登录...";
    public static final String OPERATION_TIP_SUBMIT="正在提交...";
    public static final String OPERATION_TIP_UPLOAD="正在上传...";
    public static final String OPERATION_TIP_DELETE="删除中...";
    public static final String OPERATION_TIP_SAVE="正在保存...";

    //成功操作提示语
    public static final String SUCCESS_TIP_LOGIN="登录成功";
    public static final String SUCCESS_TIP_SUBMIT="提交成功";
    public static final String SUCCESS_TIP_UPLOAD="上传成功";
    public static final String SUCCESS_TIP_OPERATION="操作成功";
    public static final String SUCCESS_TIP_DELETE="删除成功";
    public static final String SUCCESS_TIP_SAVE="保存成功";

    /**
     * 刷新标记的key
     */
    public static final String REFRESH_SIGN_KEY="refresh";
    /**
     * 刷新标记的value
     */
    public static final String REFRESH_SIGN_VALUE="1";
}
