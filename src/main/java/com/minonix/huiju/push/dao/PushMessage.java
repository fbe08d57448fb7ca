/*
 * Immutable push message built from one database row. Every field is boxed, so a getter returns
 * null whenever the constructor was given null.
 */
package com.minonix.huiju.push.dao;

/**
 * 保存的推送消息，由PushMessageStore从数据库读出.
 */
public class PushMessage {
    /**
     * Row id, which markAsRead uses to match rows.
     */
    private Integer id;
    private Integer type;           //100: 系统消息, 101: 促销消息
    private String message;         //消息内容
    private Long time;              //消息时间(毫秒)
    private String url;             //点击打开的链接

    public PushMessage(Integer id, Integer type, String message, Long time, String url) {
        this.id = id;
        this.type = type;
        this.message = message;
        this.time = time;
        this.url = url;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Long getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
