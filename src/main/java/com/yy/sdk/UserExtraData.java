/*
 * Mutable holder for the role fields a game submits, handed to the user plugin through
 * YYUser.submitExtraData.
 */
package com.yy.sdk;

/**
 * The role data the game reports.
 */
public class UserExtraData {
    /**
     * dataType is a plain int; this class gives no meaning to its values.
     */
    private int dataType;
    private int moneyNum;
    /**
     * Times are longs stored as given; this class sets no unit for them.
     */
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    /**
     * roleLevel and power are Strings here, unlike the int roleLevel in PayParams.
     */
    private String roleLevel;
    private long roleLevelUpTime;
    /**
     * serverID is an int, while PayParams keeps serverId as a String.
     */
    private int serverID;
    private String serverName;
    private String power;
    private String vip;
    /**
     * Every field defaults to 0 or null until set, and no range is checked.
     */
    private int roleGender;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }
}
