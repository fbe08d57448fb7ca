/*
 * Serializable record of one employee account: identity, contact data, login credentials,
 * registration details and status values, each exposed by a getter/setter pair with no checks.
 * Numeric and flag fields use wrapper types, so any of them can be null when a source omits it,
 * and callers that unbox them must handle that. With no equals, hashCode or toString, instances
 * compare by identity.
 */
package com.minonix.huiju.model;

import java.io.Serializable;
import java.util.Date;

public class Employee implements Serializable {
    private String deviceId;
    private String email;
    /**
     * Integer rather than int, so a record with no assigned id reads back null rather than 0.
     */
    private Integer employeeId;
    private String employeeName;
    private Integer gender;
    private String loginName;
    private String mobile;
    /**
     * The password is held as a plain String exactly as set.
     */
    private String password;
    /**
     * Date objects are stored and returned by reference, so calling setTime on one after setting
     * it also changes this record's value.
     */
    private Date registerDate;
    private String registerSource;
    private Integer status;
    private Date statusTime;
    private String userAvatar;
    private Integer userType;
    /**
     * Boolean rather than boolean, so null is a third state distinct from false.
     */
    private Boolean workStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public Integer getGender() {
        return gender;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public String getRegisterSource() {
        return registerSource;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getStatusTime() {
        return statusTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Integer getUserType() {
        return userType;
    }

    public Boolean getWorkStatus() {
        return workStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setRegisterSource(String registerSource) {
        this.registerSource = registerSource;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusTime(Date statusTime) {
        this.statusTime = statusTime;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWorkStatus(Boolean workStatus) {
        this.workStatus = workStatus;
    }

}
