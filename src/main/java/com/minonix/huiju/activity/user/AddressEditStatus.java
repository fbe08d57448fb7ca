package com.minonix.huiju.activity.user;

/**
 * 收货地址编辑页的状态.
 * TODO: 根据UI设计，在页面上显示提示信息
 */
enum AddressEditStatus {
    /**
     * These are the empty-state reasons passed to showEmptyState.
     */
    LOCATION_FAIL, //定位失败，手动选择
    CITY_NO_SERVICE, //城市没有服务
    SEARCH_NO_RESULT //搜索无结果
}
