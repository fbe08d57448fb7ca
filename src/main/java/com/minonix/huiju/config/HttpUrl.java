/*
 * Holds the server base address and every endpoint address the app's HTTP calls use, all built
 * once when the class is initialized. The base starts from a system property with a built-in
 * default. When logging is enabled, a static block may replace it according to the environment
 * name saved in preferences. Each endpoint field then appends a path to that final base, so its
 * value is fixed for the life of the class. setEnvironment only records a new choice, which takes
 * effect the next time the class is initialized.
 */
package com.minonix.huiju.config;

import com.minonix.common.http.HttpUtils;
import com.minonix.common.log.Logger;
import com.minonix.huiju.App;
import com.minonix.huiju.notify.AppPreferences;

public class HttpUrl extends HttpUtils {

  public static String devBaseUrl="http://203.0.113.10:8080/eshop/app/";

  /**
   * Read from the system property huiju.baseUrl, falling back to the given default when it is
   * unset; the static block below may still override it.
   */
  public static String baseUrl = System.getProperty("huiju.baseUrl", "http://203.0.113.20:8080/eshop/app/");

  static {
    // The override runs only when logging is enabled. If no saved environment matches, or logging
    // is off, baseUrl keeps the property or default value.
    if(Logger.enabled) {
      if (EnvEnum.TEST.isMe()) {
        baseUrl = "http://api-test.example/eshop/app/";
      } else if (EnvEnum.DEV.isMe()) {
        baseUrl = "http://203.0.113.30:8080/eshop/app/";
      } else if (EnvEnum.ONLINE.isMe()) {
        baseUrl = "http://203.0.113.20:8080/eshop/app/";
      }
    }
  }

  //用户相关接口:登陆、注册
  public static String loginUrl = baseUrl + "account/login";
  /**
   * Static fields initialize in textual order, so these lines must stay below the static block to
   * see the final baseUrl. Changing baseUrl later does not update them.
   */
  public static String verifyMobileUrl = baseUrl + "account/verifyMobile";
  public static String registerUrl = baseUrl + "account/register";
  public static String forgetPasswordUrl = baseUrl + "account/forgetPassword";
  public static String changeNicknameUrl = baseUrl + "account/changeNickname";
  public static String changePasswordUrl = baseUrl + "account/changePassword";
  public static String updateAvatarUrl = baseUrl + "account/updateAvater/";
  public static final String getPaySignUrl = baseUrl + "account/getPaySign";

  //商品相关接口
  public static String mainListUrl = baseUrl + "main/list.do";
  public static String mainMoreUrl = baseUrl + "main/more.do";
  public static String promotionListUrl = baseUrl + "main/sub/promotion/list.do";
  public static String goodsDetailUrl = baseUrl + "main/sub/goods/detail.do";
  public static String categoryGoodsListUrl = baseUrl + "category/goods/list.do";
  public static String hotWordsUrl = baseUrl + "main/hotwords.do";
  /**
   * Uses the same path as categoryGoodsListUrl, so both fields hold equal strings.
   */
  public static String goodsListUrl = baseUrl + "category/goods/list.do";
  public static String categoryListUrl = baseUrl + "category/list.do";

  //地址接口
  public static String communityListUrl = baseUrl + "user/community/list";
  public static String addressListUrl = baseUrl + "user/address/list";
  public static String addressAddUrl = baseUrl + "user/address/add";
  public static String addressUpdateUrl = baseUrl + "user/address/update";
  public static String addressDeleteUrl = baseUrl + "user/address/delete";
  public static String cityListUrl = baseUrl + "user/city/list.do";

  //购物车接口
  public static String shoppingAddUrl = baseUrl + "shopping/add.do";
  public static String shoppingUpdateUrl = baseUrl + "shopping/update.do";
  public static String shoppingDeleteUrl = baseUrl + "shopping/delete.do";
  public static String shoppingListUrl = baseUrl + "shopping/list.do";
  public static String shoppingSyncUrl = baseUrl + "shopping/sync.do";

  //	订单接口
  public static String orderCreateUrl = baseUrl + "order/create";
  public static String orderListUrl = baseUrl + "order/list";
  public static String orderCountUrl = baseUrl + "order/count";
  public static String orderCancelUrl = baseUrl + "order/cancel";
  public static String orderDeleteUrl = baseUrl + "order/delete";
  public static String orderCompleteUrl = baseUrl + "order/complete";
  public static String getOrderUrl = baseUrl + "order/getOrder";
  public static String payResultUrl = baseUrl + "order/payResult";

  //其它接口
  public static String appHelpUrl = baseUrl + "user/appHelp";
  public static String usersAgreementUrl = baseUrl + "user/usersAgreement";
  public static String saveFeedbackUrl = baseUrl + "user/saveFeedback";
  public static String updaterCheckUrl = baseUrl + "updater/check";
  // 用户评论接口
  public static final String evalGoodsUrl = baseUrl + "order/evalGoods.do";
  public static final String evalOrderUrl = baseUrl + "order/evalOrder.do";
  public static final String listEvalOrdersUrl = baseUrl + "order/listEvalOrders.do";
  public static final String getCommentsUrl = baseUrl + "order/getComments";

  /**
   * Does nothing unless logging is enabled, and the URL fields already built are not recomputed by
   * this call.
   */
  public static void setEnvironment(EnvEnum env) {
    if(Logger.enabled) {
      env.setHost();
    }
  }

  /**
   * 可切换的服务器环境，选中的保存在配置中.
   */
  public enum EnvEnum {
    TEST, DEV, ONLINE;

    /**
     * True only when the application instance exists and the preference pref_key_env holds exactly
     * this constant's name, e.g. "DEV". With no instance it is false, so the default base stays.
     */
    public boolean isMe() {
      return App.instance != null && name().equals(AppPreferences.getString("pref_key_env"));
    }

    public void setHost() {
      AppPreferences.putString("pref_key_env", name());
    }
  }
}
