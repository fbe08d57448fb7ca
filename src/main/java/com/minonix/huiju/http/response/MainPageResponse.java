/*
 * Bundles everything for the main page in one reply: banners both as a flat list and as a map of
 * lists keyed by string, plus promotion goods, categories, recommended goods and service goods.
 * The constructor creates every collection empty, so each getter is non-null until a setter passes
 * null. Getters return the stored objects themselves, so callers can add to them directly.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.Banner;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.GoodsCategory;
import com.minonix.huiju.model.ServiceGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页的数据响应实体类
 */
public class MainPageResponse extends BaseResponse {

    private List<Banner> bannerList;

    /**
     * Because this is a HashMap, keys come back in no set order, and get returns null for a
     * missing key rather than an empty list.
     */
    private Map<String, List<Banner>> bannerMap;

    /**
     * promotionList and recommendList both hold Goods, so the two sections share an element type
     * and differ only by field.
     */
    private List<Goods> promotionList;

    private List<GoodsCategory> categoryList;

    private List<Goods> recommendList;

    private List<ServiceGoods> serviceGoodsList;

    public MainPageResponse() {
        bannerList = new ArrayList<Banner>();
        bannerMap = new HashMap<String, List<Banner>>();
        promotionList = new ArrayList<Goods>();
        categoryList = new ArrayList<GoodsCategory>();
        recommendList = new ArrayList<Goods>();
        serviceGoodsList = new ArrayList<ServiceGoods>();
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public Map<String, List<Banner>> getBannerMap() {
        return bannerMap;
    }

    public List<GoodsCategory> getCategoryList() {
        return categoryList;
    }

    public List<Goods> getPromotionList() {
        return promotionList;
    }

    public List<Goods> getRecommendList() {
        return recommendList;
    }

    public List<ServiceGoods> getServiceGoodsList() {
        return serviceGoodsList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBannerMap(Map<String, List<Banner>> bannerMap) {
        this.bannerMap = bannerMap;
    }

    public void setCategoryList(List<GoodsCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setPromotionList(List<Goods> promotionList) {
        this.promotionList = promotionList;
    }

    public void setRecommendList(List<Goods> recommendList) {
        this.recommendList = recommendList;
    }

    public void setServiceGoodsList(List<ServiceGoods> serviceGoodsList) {
        this.serviceGoodsList = serviceGoodsList;
    }
}
