/*
 * Order record extending BaseData that carries either a list of Goods or a single ServiceGoods,
 * plus address, payment, status, delivery and comment fields. The full constructor builds a
 * service order, creating the nested ServiceGoods and AddressInfo and normalizing raw status
 * codes. equals and hashCode use only orderCode, so orders deduplicate by code in sets and maps.
 * finishCommentAll combines the per-item comment flags with the order's own flag.
 */
package com.minonix.huiju.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Order 即可以代表服务订单，也可以代表实物订单，用订单类型区分(商品订单和服务订单)
 */
public class Order extends BaseData {
    private static final long serialVersionUID = 6025825411671681643L;
    private AddressInfo address;                                     //送货地址信息
    private List<Goods> goods = new ArrayList<Goods>();                        //订单中的商品列表
    private ServiceGoods serviceGoods;                               //订单中的服务
    /**
     * Payment, channel and status values are raw integer codes with no mapping here; only the full
     * constructor rewrites status and deliverStatus.
     */
    private Integer payment;                                         //支付方式
    private Integer payChannel;                                      //支付的渠道
    private Integer payStatus;                                       //支付的状态
    private String totalPrice;                                      //账单总金额
    private String payBarCode;                                      //支付的条码
    private String createTime;                                      //账单产生的时间
    private String orderCode;                                       //账单包含的订单id
    private Integer status;                                          //账单的状态
    private Integer deliverStatus;                                   //账单的配送状态
    private Integer orderType;                                       //订单的类型
    private Long serviceTime;                                       //服务时间
    private Boolean hasComment;                                      //订单是否被评论
    /**
     * Separate from hasComment; neither finishCommentAll nor toString reads it.
     */
    private Integer commentStatus;

    private String payChannelDesc;  // 支付的渠道描述

    public Order() {
    }

    /**
     * status, deliverStatus and serviceDate must be non-null, because the int comparisons unbox
     * both Integers and serviceDate.getTime() is called. id is the field inherited from BaseData.
     */
    public Order(Integer id, String code, Integer status, Integer deliverStatus,
                 String serviceGoodsName, Date serviceDate,
                 String name, String tel, String address) {
        this.id = id;
        this.serviceGoods = new ServiceGoods();
        this.serviceGoods.setName(serviceGoodsName);
        this.orderCode = code;
        this.status = status;
        // 95 or 96 becomes 2, 90 becomes 1, and anything else keeps the raw value stored just
        // above; e.g. 96 → 2, 90 → 1, 50 → 50.
        if (status == 95 || status == 96) {
            this.status = 2;
        } else if (status == 90) {
            this.status = 1;
        }
        this.deliverStatus = deliverStatus;
        // Same pattern, but only 95 maps to 2: 95 → 2, 90 → 1, and 96 stays 96.
        if (deliverStatus == 95) {
            this.deliverStatus = 2;
        } else if (deliverStatus == 90) {
            this.deliverStatus = 1;
        }
        this.address = new AddressInfo();
        this.address.setAddress(address);
        this.address.setTel(tel);
        this.address.setUserName(name);
        // Stored as epoch milliseconds taken from the Date, so getServiceTime returns a Long.
        setServiceTime(serviceDate.getTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an Order never equals a subclass
        // instance, even with the same code.
        if (o == null || getClass() != o.getClass()) return false;
        Order order = (Order) o;
        // Equal when both codes are null or the two Strings are equal; e.g. "A1" vs "A1" → true,
        // null vs null → true, null vs "A1" → false.
        return !(orderCode != null ? !orderCode.equals(order.orderCode) : order.orderCode != null);

    }

    /**
     * True only if every goods item reports TRUE and the order's own hasComment is TRUE. An empty
     * goods list passes the loop, so the order flag alone decides. Example: items [true, null] →
     * false at the second item; items [true, true] with a null order flag → false.
     */
    public boolean finishCommentAll() {
        boolean isCommentAll = true;
        for (Goods goods : this.goods) {
            if (goods.isHasComment() == null || !goods.isHasComment()) {
                isCommentAll = false;
                break;
            }
        }

        // The order-level flag is consulted only after all items pass, and null counts as false.
        if (isCommentAll) {
            isCommentAll = hasComment == null ? false : hasComment;
        }

        return isCommentAll;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDeliverStatus() {
        return deliverStatus;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public Boolean getHasComment() {
        return hasComment;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getPayBarCode() {
        return payBarCode;
    }

    public Integer getPayChannel() {
        return payChannel;
    }

    public String getPayChannelDesc() {
        return payChannelDesc;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Integer getPayment() {
        return payment;
    }

    public ServiceGoods getServiceGoods() {
        return serviceGoods;
    }

    public Long getServiceTime() {
        return serviceTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null code hashes to 0, otherwise to the String hash.
        return orderCode != null ? orderCode.hashCode() : 0;
    }

    public Boolean isHasComment() {
        return hasComment;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliverStatus(Integer deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPayBarCode(String payBarCode) {
        this.payBarCode = payBarCode;
    }

    public void setPayChannel(Integer payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelDesc(String payChannelDesc) {
        this.payChannelDesc = payChannelDesc;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayment(Integer payment) {
        this.payment = payment;
    }

    public void setServiceGoods(ServiceGoods serviceGoods) {
        this.serviceGoods = serviceGoods;
    }

    public void setServiceTime(Long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString. commentStatus, payChannelDesc and the
        // inherited id are not included.
        final StringBuilder sb = new StringBuilder("Order{");
        sb.append("address=").append(address);
        sb.append(", goods=").append(goods);
        sb.append(", serviceGoods=").append(serviceGoods);
        sb.append(", payment=").append(payment);
        sb.append(", payChannel=").append(payChannel);
        sb.append(", payStatus=").append(payStatus);
        sb.append(", totalPrice='").append(totalPrice).append('\'');
        sb.append(", payBarCode='").append(payBarCode).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", orderCode='").append(orderCode).append('\'');
        sb.append(", status=").append(status);
        sb.append(", deliverStatus=").append(deliverStatus);
        sb.append(", orderType=").append(orderType);
        sb.append(", serviceTime=").append(serviceTime);
        sb.append(", hasComment=").append(hasComment);
        sb.append('}');
        return sb.toString();
    }
}
