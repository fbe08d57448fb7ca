/*
 * Exposes a public Integer-to-String sign map, which stays null until assigned.
 */
package com.minonix.huiju.http.response;

import java.util.Map;

public class PaySignResponse extends BaseResponse {

    public Map<Integer, String> sign;

}
