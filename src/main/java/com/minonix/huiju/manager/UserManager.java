/*
 * Tracks who the current user is, logged in or not, and the chosen delivery address. These are
 * mirrored in the private "user_data" preferences under userId, address and sp_user_info. init
 * must run first, because every method that uses preferences or broadcasts needs the context it
 * stores. A temporary id from generateUserId stands for the user until loggedIn is set, and then
 * getLoginId switches to the customer id. Logout and community changes go out as local broadcasts.
 */
package com.minonix.huiju.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonix.common.AppPaths;
import com.minonix.common.log.Logger;
import com.minonix.common.support.CipherUtils;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.UserInfo;
import com.minonix.huiju.notify.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class UserManager extends ManagerModule {

    private static UserManager   instance = new UserManager();

    private String               tag      = UserManager.class.getSimpleName();

    private Context              context;

    private String               userId;                     //游客：临时用户编号
    private Integer              communityId;               //社区编号
    private UserInfo             userInfo;                  //登录用户信息

    private List<AddressInfo>    addressList = new ArrayList<AddressInfo>();
    private AddressInfo          address;

    private boolean       loggedIn        = false;          //此字段仅表示是否登录

    private UserManager() {

    }

    public static UserManager getInstance() {
        return instance;
    }

    public static void registerLogoutReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("action.log.out");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLogoutReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /*
        收货地址所在社区变化时会发送此广播
     */
    public static void registerAddressReceiver(Context context,BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter("address.update.action");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterAddressReceiver(Context context,BroadcastReceiver receiver){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private void saveUserId(String userId){
        SharedPreferences.Editor editor = context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    /**
     * Needs context to be set, which init does just before the call. userInfo is still null then,
     * so getUserInfo reads the stored copy.
     */
    private void loadUserState() {
        userInfo = getUserInfo();
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", "");
    }

    /**
     * Builds "R" + device id + random UUID + screen height + screen width + an 8-digit number from
     * 10000000 to 19999999. If the telephony lookup throws, both the device id and the UUID are
     * left out. A null device id is appended as "null". Example: height 1920, width 1080 and a
     * random value of 42 end the id with "1920108010000042".
     */
    private String generateUserId(){
        String userId = "R";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            userId = userId + deviceId;
            UUID uuid = UUID.randomUUID();
            String uuidStr = uuid.toString();
            userId = userId + uuidStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        userId += AppPaths.displayHeight;
        userId += AppPaths.displayWidth;
        Random rand = new Random();
        int id = rand.nextInt(10000000);
        userId += (10000000 + id);
        return userId;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String dataBase64 = sharedPreferences.getString("address","");
        // The stored value is Base64 of the Gson JSON that saveAddress writes, so it is decoded
        // first and parsed second.
        address = new Gson().fromJson(new String(Base64.decode(dataBase64, Base64.DEFAULT)),AddressInfo.class);
        loadUserState();
    }

    /**
     * Broadcasts the address update only when a previous address exists and its community id
     * differs, with two nulls counted as equal: 3 to 5 broadcasts, while 3 to 3 or null to null
     * does not. LocalBroadcastManager delivers later, so receivers already see the new address.
     * The address is then stored as Base64 of its JSON.
     */
    public void saveAddress(AddressInfo address) {
        //社区变化时通知地址更新
        if (this.address != null && (address.getCommunityId() == null ? this.address.getCommunityId() != null : !address.getCommunityId().equals(this.address.getCommunityId()))) {
            Intent intent = new Intent("address.update.action");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        this.address = address;
        SharedPreferences.Editor editor = context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        String data = new Gson().toJson(address);
        data = new String(Base64.encode(data.getBytes(), Base64.DEFAULT));
        editor.putString("address", data);
        editor.apply();
    }

    /**
     * The JSON uses the yyyy-MM-dd HH:mm:ss date format that getUserInfo parses with, and it is
     * Base64-encoded before CipherUtils encrypts it. A null userInfo stores an empty string.
     */
    public void saveUserInfo(UserInfo userInfo){
        this.userInfo = userInfo;
        SharedPreferences.Editor editor = context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        if(userInfo!=null){
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            String json = gson.toJson(userInfo);
            Log.e(tag, "--->> saveLastUserInfo");
            String data = new String(Base64.encode(json.getBytes(), Base64.DEFAULT));
            data = CipherUtils.encrypt(data,CipherUtils.getKey());
            editor.putString("sp_user_info", data);
            editor.apply();
        }else{
            editor.putString("sp_user_info", "");
            editor.apply();
        }
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    //设置用户是否登录
    public void setLoggedIn(boolean login) {
        Logger.debug(tag,"setLogin ,mLogin = "+login );
        loggedIn = login;
    }

    /**
     * The field becomes null but an empty string is stored, so after the next init getUserId
     * returns "" rather than null.
     */
    public void clearUserId() {
        //重置userId为null
        this.userId = null;
        SharedPreferences.Editor editor = context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        editor.putString("userId", "");
        editor.apply();
    }


    //临时生成的userId
    public String getUserId() {
        return userId;
    }
    //登录后返回用户的customerId，否则返回临时userId
    public String getLoginId(){
        // Example: when logged in with customer id 42, this returns "42". When logged in without
        // user info, or when logged out, it returns the temporary userId.
        String loginId = userId;
        if(loggedIn){
            loginId = (userInfo!=null ? ""+userInfo.getCustomerId():userId);
        }
        return loginId;
    }

    /**
     * The address fields are blanked and saved first. saveAddress gets the same object as
     * this.address, so the community id matches itself and no address broadcast is sent. Next the
     * stored user info is erased, a new temporary id is generated and persisted, and the cart is
     * cleared. Clearing the cart broadcasts a change if a cart was cached. The logout broadcast
     * goes last.
     */
    public void logout(){
        communityId = null;
        address.setAddress("");
        address.setTel("");
        address.setUserName("");
        saveAddress(address);
        addressList = null;

        saveUserInfo(null);
        userInfo =null;
        userId = generateUserId();
        ShoppingCartManager.getInstance().clearCart();
        loggedIn = false;

        saveUserId(userId);
        //发送广播
        Intent intent = new Intent("action.log.out");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Clears only in-memory state and the cart. Stored user info, address, userId and the loggedIn
     * flag remain, so the next getUserInfo call reloads the stored user.
     */
    public void clearSession() {
        communityId = null;
        userInfo = null;
        ShoppingCartManager.getInstance().clearCart();
    }

    public AddressInfo getAddress() {
        return address;
    }

    /**
     * Returns the cached object if set. Otherwise it reverses saveUserInfo (decrypt,
     * Base64-decode, parse) on every call without caching the result. Only the parse is guarded
     * and returns null on failure; errors from decryption or decoding propagate.
     */
    public UserInfo getUserInfo() {

        if(userInfo!=null){
            return userInfo;
        }

        SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String json = sp.getString("sp_user_info", "");
        json = CipherUtils.decrypt(json,CipherUtils.getKey());
        json = new String(Base64.decode(json, Base64.DEFAULT));
        Log.e(tag, "--->> getUserInfo");

        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                return gson.fromJson(json, UserInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getCommunityIdValue() {
        // -1 means no address has been saved.
        return address == null ? -1 : address.getCommunityId();
    }


    //返回是否登录
    public boolean isLoggedIn() {
        return loggedIn;
    }

    //reset userId
    public void resetUserId() {
        // Unlike clearUserId, this stores a new temporary id instead of an empty one.
        userId = generateUserId();
        saveUserId(userId);
    }
    //获取渠道号
    public String getChannelId(){
        // Read from app preferences, not from the "user_data" file.
        return AppPreferences.getChannelId();
    }
}
