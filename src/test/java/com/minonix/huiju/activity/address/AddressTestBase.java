/*
 * Helpers for the address tests, run against the server through the app's own ApiClient. call
 * sends a request with the common params and blocks by driving the looper until either callback
 * has answered. loginNewCustomer chains the verify-mobile and register calls and stores the result
 * in UserManager. addAddress posts one address. setLocation sets up the shadow LocationManager and
 * the city that CityGeocoder returns. toast reads the text of the latest custom toast.
 */
package com.minonix.huiju.activity.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.Md5Util;
import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.notify.ApiClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.ShopServer;

abstract class AddressTestBase extends ServerTestBase {

    static <T extends BaseResponse> T call(String url, Map<String, String> params, Class<T> cls) {
        // Typed as BaseResponse because both the success response and the error land here, and the
        // wait ends on whichever comes first.
        AtomicReference<BaseResponse> answer = new AtomicReference<>();
        ApiClient.getInstance().postWithCommonParams(url, params, new ResponseHandler<T>(cls) {
            @Override
            public void onSuccess(T response) {
                answer.set(response);
            }

            @Override
            public void onError(BaseResponse error) {
                answer.set(error);
            }
        });
        waitFor(() -> answer.get() != null);
        // Both paths must carry error number 0, and the server's message becomes the failure text.
        assertEquals(answer.get().getErrMsg(), 0, answer.get().getErrorNo());
        return cls.cast(answer.get());
    }

    /** Registers a customer on the server and logs it in through UserManager. */
    static void loginNewCustomer(String mobile) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        // The verify call comes first; the authcode for this mobile is read back from ShopServer
        // only after it.
        call(HttpUrl.verifyMobileUrl, p, BaseResponse.class);
        // The same map is reused, so mobile is sent again, now alongside the MD5 of "secret1".
        p.put("password", Md5Util.md5OfString("secret1"));
        p.put("authcode", ShopServer.lastCode(mobile));
        LoginResponse login = call(HttpUrl.registerUrl, p, LoginResponse.class);
        // Unlike AccountTestBase.register, the password on the returned user info is left as the
        // server sent it.
        UserManager.getInstance().saveUserInfo(login.userInfo);
        UserManager.getInstance().setLoggedIn(true);
    }

    static void addAddress(String userName, String tel, int communityId, String address) {
        Map<String, String> p = new HashMap<>();
        p.put("addressInfo.userName", userName);
        p.put("addressInfo.tel", tel);
        // The form takes the community id as its decimal string.
        p.put("addressInfo.communityId", String.valueOf(communityId));
        p.put("addressInfo.address", address);
        call(HttpUrl.addressAddUrl, p, BaseResponse.class);
    }

    /** A last known GPS fix in the given city, or (city null) location switched off. */
    static void setLocation(double latitude, double longitude, String city) {
        Application app = RuntimeEnvironment.getApplication();
        // the app's LocationManager is a singleton holding the first test's context
        com.minonix.common.location.LocationManager.getInstance(app).initClient(app);
        ShadowLocationManager locations = shadowOf(app.getSystemService(android.location.LocationManager.class));
        // With city null, no fix is set and CityGeocoder.city keeps whatever value an earlier call
        // gave it.
        locations.setLocationEnabled(city != null);
        if (city != null) {
            Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // The fix is stamped with the current wall-clock time rather than left at 0.
            fix.setTime(System.currentTimeMillis());
            locations.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
            CityGeocoder.city = city;
        }
    }

    /** Robolectric's Geocoder answers per instance; this one gives every Geocoder the test's city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static so every shadowed Geocoder reads the same value; it lasts across tests in the JVM
         * until the next setLocation call that has a city.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** The text of the app's latest toast (a custom view). */
    static String toast() {
        // Throws a NullPointerException if no toast has been shown; AccountTestBase.latestToast
        // returns null instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
