/*
 * Profile of the logged-in user. The login name, customer id and openId have getters only, while
 * the avatar, nickname and password can be changed after loading.
 */
package com.minonix.huiju.model;

public class UserInfo {
    private String loginName;          //登录账号
    private String password;           //密码的MD5，自动登录时发送
    /**
     * This id is boxed, so it is null when absent, and unboxing it without a check throws.
     */
    private Integer customerId;        //用户id
    private String nickName;           //昵称
    private String avatar;             //头像url
    private String openId;

    public String getAvatar() {
        return avatar;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
