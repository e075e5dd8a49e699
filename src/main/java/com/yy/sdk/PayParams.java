/*
 * Plain mutable holder for one purchase, filled through setters and passed to YYPay.pay, which
 * stores it and hands the same object to the pay plugin.
 */
package com.yy.sdk;

/**
 * One pay request from the game.
 */
public class PayParams {
    /**
     * Integer fields default to 0 and String fields to null until their setter runs; nothing here
     * checks ranges or requires any field.
     */
    private int buyNum;
    private int coinNum;
    /**
     * Held as a plain int; this class does no unit conversion, so the caller and the pay plugin
     * must agree on what the number means.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    /**
     * roleLevel is an int here, while UserExtraData keeps the role level as a String, so copying
     * between the two needs a conversion.
     */
    private int roleLevel;
    private String roleName;
    /**
     * serverId is a String here, while UserExtraData keeps serverID as an int.
     */
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;
    /**
     * extension is stored and returned exactly as given; this class never parses it.
     */
    private String extension;
    private String orderID;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Nothing sets the order ID here, so it is null.
     */
    public String getOrderID() {
        return orderID;
    }
}
