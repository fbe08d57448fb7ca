/*
 * Holds a map from Integer keys to Long values, alongside public static Integer status values
 * numbered 0 to 4.
 */
package com.minonix.huiju.http.response;

import java.util.Map;

public class StatResponse extends BaseResponse {

    public static Integer STAT_WAITING = 0;
    //已完成
    public static Integer STAT_OVER = 1;
    //已取消
    public static Integer STAT_CANCEL = 2;
    public static Integer STAT_EVAL = 3;
    public static Integer STAT_PAY = 4;
    
    private Map<Integer, Long> stat;

    public Map<Integer, Long> getStat() {
        return stat;
    }

    public void setStat(Map<Integer, Long> stat) {
        this.stat = stat;
    }
}
