/*
 * Re-exports string resource ids under their resource names in one final class; each is an id to
 * resolve through the app resources, and OrderStatusTexts maps order and pay codes onto several of
 * them.
 */
package com.minonix.common;

/**
 * 字符串常量
 */
public final class StringRes {

	/**
	 * commin sure string
	 */
	public static final int confirm = R.string.confirm;
	
	/**
	 * commom cancel string
	 */
	public static final int cancel = R.string.cancel;
	
	/**
	 * commom done string
	 */
	public static final int done = R.string.done;
	
	/**
	 * commom loading string
	 */
	public static final int loading = R.string.loading;
	
	/**
	 * sync_contacts_loading_recyle_data
	 */
	public static final int sync_contacts_loading_recyle_data = R.string.sync_contacts_loading_recyle_data;
	
	/**
	 * sync_contacts_data_no_more and sync_contacts_reload_data are two separate ids next to
	 * sync_contacts_loading_recyle_data above.
	 */
	public static final int sync_contacts_data_no_more = R.string.sync_contacts_data_no_more;

	public static final int sync_contacts_reload_data = R.string.sync_contacts_reload_data;

	public static final int app_name = R.string.app_name;
	
	/**
	 * common_loading is a separate id from loading above; neither replaces the other.
	 */
	public static final int common_loading = R.string.common_loading;

	/**
	 * 未付款
	 */
	public static final int no_pay = R.string.no_pay;
	/**
	 * 订单关闭
	 */
	public static final int order_cancle = R.string.order_cancle;

	/**
	 * 订单挂起
	 */
	public static final int order_waiting = R.string.order_waiting;

	/**
	 * 待出库
	 */
	public static final int order_wait_out = R.string.order_wait_out;

	/**
	 * 待派送
	 */
	public static final int order_wait_dispatch = R.string.order_wait_dispatch;

	/**
	 * OrderStatusTexts maps status 3 to this id, as it maps 0 to order_wait_receive, 1 to
	 * order_end, 2 to order_cancle and 4 to order_waiting; the other order ids here have no code
	 * there, and of the pay ids only no_pay and pay_online do.
	 */
	public static final int order_wait_comment = R.string.order_wait_comment;
	/**
	 * 待收货
	 */
	public static final int order_wait_receive = R.string.order_wait_receive;

	/**
	 * 未付款，货到付款
	 */
	public static final int no_pay_dz = R.string.no_pay_dz;

	/**
	 * 确认付款
	 */
	public static final int order_confirmed = R.string.order_confirmed;

	/**
	 * 订单创建
	 */
	public static final int order_create = R.string.order_create;

	/**
	 * 出库
	 */
	public static final int order_outed = R.string.order_outed;

	/**
	 * 派送
	 */
	public static final int order_sended = R.string.order_sended;

	/**
	 * 配送
	 */
	public static final int order_sending = R.string.order_sending;

	/**
	 * 待付款
	 */
	public static final int order_waiting_pay = R.string.order_waiting_pay;

	/**
	 * 已付款
	 */
	public static final int order_payed = R.string.order_payed;

	/**
	 * 付款失败
	 */
	public static final int order_pay_failed = R.string.order_pay_failed;

	/**
	 * 付款成功
	 */
	public static final int order_pay_success = R.string.order_pay_success;

	/**
	 * 交易结束
	 */
	public static final int order_end = R.string.order_end;
	/**
	 * 银行转账
	 */
	public static final int bank_pay = R.string.bank_pay;

	/**
	 * 在线支付
	 */
	public static final int pay_online = R.string.pay_online;

	/**
	 * 支付宝
	 */
	public static final int zfb_pay = R.string.zfb_pay;
}
