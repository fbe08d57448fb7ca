/*
 * Gathers shared numeric error codes and two message strings. As interface fields they are
 * implicitly public, static and final, and ERROR_CODE_SUCCESS is 0.
 */
package com.minonix.huiju.http.response;

public interface ErrorCode {
    static final int    ERROR_CODE_SUCCESS                 = 0;
    //网络错误
    static final int    ERROR_CODE_NET_ERROR			   = 10000;
    /**
     * Message text that goes with ERROR_CODE_NET_ERROR.
     */
    static final String ERROR_MSG_NET					   = "请检查网络连接.";

    static final int    ERROR_CODE_JSON_PARSER_ERROR	   = 10001;
    /**
     * Message text that goes with ERROR_CODE_JSON_PARSER_ERROR.
     */
    static final String ERROR_MSG_JSON_PARSER			   = "JSON解析异常";

    static final int    ERROR_CODE_NO_SERVICE			   = 20001;//用户无法使用当前服务，可能有没有登录或cookie失效

    /**
     * Codes 3002 to 3006 cover goods, promotion and evaluation lookups and are distinct from the
     * 30001 goods-not-found code below.
     */
    static final int ERROR_GET_APP_MAIN_GOODS=3002;//获取app首页数据错误

    static final int ERROR_GET_GOOD_OF_CATEGORY=3003;//通过商品分类或等相关条件获取商品列表

    static final int ERROR_GET_PROMOTION_LIST=3004;//活动或促销专区商品列表

    static final int ERROR_COMMUNITY_ID_CANNOT_BE_NULL=3005;//参数中的小区id不能为空

    static final int ERROR_GET_EVALUATES_BY_GOODS=3006;//根据商品获取商品评论

    //客服未登录
    static final int   CUSTOMER_NOT_LOGIN = 40001;

    //客服添加地址错误
    static final int   CUSTOMER_ADD_ADDRESS_ERROR = 40002;

    //客服更新地址错误
    static final int   CUSTOMER_UPDATE_ADDRESS_ERROR = 40003;

    //客户删除地址错误
    static final int   CUSTOMER_DELETE_ADDRESS_ERROR = 40004;

    //通过商品id找不到商品
    static final int   GOODS_NOT_FOUND_BY_ID = 30001;

    //参数不能为空
    static final int ERROR_CODE_PARAMETER_NULL=50001;

    //客户意见反馈保持出错
    static final int FEEDBACK_SAVE_ERROR = 50002;

    //提交错误！
    static final int    ERROR_CODE_FAILED = 99999;



}
