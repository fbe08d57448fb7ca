/*
 * Carries a shopping cart in two parts: a ShoppingCartGoods with goods and a total price, and a
 * ShoppingCartService with service goods and a total price. Its main method builds a sample
 * response by hand from one Goods and one ServiceGoods.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.ServiceGoods;
import com.minonix.huiju.model.ShoppingCartGoods;
import com.minonix.huiju.model.ShoppingCartService;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartResponse extends BaseResponse {

    private ShoppingCartGoods goodsList;

    private ShoppingCartService serviceList;

    /**
     * Builds the response in memory only; it prints nothing, and the object is dropped when main
     * returns.
     */
    public static void main(String[] args) {
        ShoppingCartResponse shoppingCartResponse = new ShoppingCartResponse();
        Goods goods = new Goods();
        List<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add("http://img.png");
        goods.setIconUrl("http://a.png");
        goods.setImgList(imgUrlList);
        goods.setName("juzi");
        goods.setPrice("45$");


        List<Goods> goodsList = new ArrayList<Goods>();
        goodsList.add(goods);
        ShoppingCartGoods sCartGoods =  new ShoppingCartGoods();
        sCartGoods.setGoods(goodsList);
        sCartGoods.setTotalPrice("234");
        shoppingCartResponse.setGoodsList(sCartGoods);

        ServiceGoods servicesGoods = new ServiceGoods();
        servicesGoods.setIconUrl("http://a.png");
        servicesGoods.setImgList(imgUrlList);
        servicesGoods.setName("juzi");
        servicesGoods.setPrice("45$");

        List<Goods> service = new ArrayList<Goods>();
        service.add(goods);


        ShoppingCartService shoppingCartService = new ShoppingCartService();
        List<ServiceGoods> serviceGoodsList = new ArrayList<ServiceGoods>();
        serviceGoodsList.add(servicesGoods);
        shoppingCartService.setService(serviceGoodsList);
        shoppingCartResponse.setServiceList(shoppingCartService);
        // The total is set after the service holder is attached, but setServiceList stores the
        // same object, so the response still sees this value.
        shoppingCartService.setTotalPrice("566");

    }

    public ShoppingCartGoods getGoodsList() {
        return goodsList;
    }

    public  ShoppingCartService getServiceList() {
        return serviceList;
    }

    public void setGoodsList(ShoppingCartGoods goodsList) {
        this.goodsList = goodsList;
    }

    public void setServiceList(ShoppingCartService serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public String toString() {
        // The text of both parts comes from the toString of ShoppingCartGoods and
        // ShoppingCartService.
        return "ShoppingCartResponse{" +
                "goodsList=" + goodsList +
                ", serviceList=" + serviceList +
                '}';
    }
}
