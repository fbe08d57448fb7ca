/*
 * App-level API client, held as one lazily created instance bound to the application context. The
 * list, detail and feedback methods each build a fresh parameter map and send it through
 * postWithCommonParams. That method copies the map and adds device, user and version fields before
 * calling the inherited sendRequest, while postPlain skips those fields.
 */
package com.minonix.huiju.notify;

import android.content.Context;
import android.text.TextUtils;

import com.minonix.common.AppPaths;
import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.App;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.config.VersionInfo;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ApiClient extends com.minonix.common.http.ApiClient {

    private static ApiClient instance;

    private Context context;

    private ApiClient() {
        super(App.instance);

        this.context = App.instance;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    public void requestPagedList(int page, int rows, String url, ResponseHandler handler) {
        requestPagedListWithParams(page, rows, null, url, null, handler);
    }

    public void requestPagedItems(int page, String keyword, String url, Map<String, String> params, ResponseHandler handler) {
        // These wrappers fix the page size at 10; requestPagedList passes no keyword and no extra
        // parameters.
        requestPagedListWithParams(page, 10, keyword, url, params, handler);
    }

    public void requestItems(int page, String url, Map<String, String> params, ResponseHandler handler) {
        requestPagedListWithParams(page, 10, null, url, params, handler);
    }

    public void requestPagedListWithParams(int page, int rows, String keyword, String url, Map<String, String> p, ResponseHandler handler) {
        // Caller parameters are copied into a new map, so the caller's map is left unchanged. The
        // paging keys are added afterwards and overwrite any page or rows from the caller.
        // Example: page 2, rows 10 and an empty keyword give page "2" and rows "10" with no
        // keyword key.
        Map<String, String> params = new HashMap();

        if (p != null && !p.isEmpty()) {
            params.putAll(p);
        }
        params.put("page", page + "");
        params.put("rows", rows + "");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        postWithCommonParams(url, params, handler);
    }

    public void requestDetail(String itemId, String url, ResponseHandler handler) {
        Map<String, String> params = new HashMap();

        if (!TextUtils.isEmpty(itemId)) {
            params.put("id", itemId);
        }

        postWithCommonParams(url, params, handler);
    }

    public void submitFeedback(String msg, ResponseHandler handler) {
        Map<String, String> params = new HashMap();

        if (!TextUtils.isEmpty(msg)) {
            params.put("contents", msg);
        }

        // With no logged-in user info, the request carries only the contents and none of the user
        // fields.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("feedbackUser", userInfo.getCustomerId() + "");
            if (!TextUtils.isEmpty(userInfo.getLoginName())) {
                params.put("feedbackUserName", userInfo.getLoginName());
            }
        }

        postWithCommonParams(HttpUrl.saveFeedbackUrl, params, handler);
    }

    public void postWithCommonParams(String url, Map<String, String> params, ResponseHandler handler) {
        Map<String, String> p = new HashMap();
        if (params != null) {
            p.putAll(params);
        }

        // The common fields are put after the caller's, so a caller key with the same name, such
        // as userId, is replaced. The resolution is width and height joined by a hyphen, for
        // example 1080-1920.
        p.put("netType", DensityUtils.getNetType(context));
        p.put("communityId", UserManager.getInstance().getCommunityIdValue() + "");
        p.put("appTag", VersionInfo.getChannel(context));
        p.put("version", DensityUtils.getAppVersion(context));
        p.put("resolution", AppPaths.displayWidth + "-" + AppPaths.displayHeight);
        p.put("userId", UserManager.getInstance().getLoginId());
        p.put("os", "0");

        sendRequest(url, p, handler);
    }

    public void postPlain(String url, Map<String, String> params, ResponseHandler handler) {
        sendRequest(url, params, handler);
    }
}
