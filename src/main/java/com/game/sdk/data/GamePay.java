/*
 * Mutable holder for the parameters of one purchase request: the goods, the buying role and its
 * server, plus extension and remarks strings. There is no constructor logic and no checking, so
 * every field stays null until its setter is called, and setters accept any value, null included.
 * All values, even price and quantity, are kept as strings, so any numeric parsing or formatting
 * is left to whoever reads them.
 */
package com.game.sdk.data;

/**
 * 支付参数
 */
public class GamePay {
    private String extension;
    private String goodsDesc;
    private String goodsId;
    private String goodsName;
    /**
     * Quantity is kept as text like the price; nothing here checks that it is numeric or positive.
     */
    private String goodsNum;
    /**
     * Price as text; its unit and number format are whatever the caller sets, with no validation
     * here.
     */
    private String goodsPrice;
    private String remarks;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;

    public String getExtension() {
        return extension;
    }

    /**
     * @return 游戏物品ID 游戏商品ID
     */
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * @return 物品名称 游戏商品名称
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * @return 游戏商品的价格
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    /**
     * @return 物品描述
     */
    public String getGoodsDesc() {
        return goodsDesc;
    }

    /**
     * @return 游戏角色ID
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * @return 游戏角色名称
     */
    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * @return 区服ID
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * @return 区服名称
     */
    public String getServerName() {
        return serverName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
