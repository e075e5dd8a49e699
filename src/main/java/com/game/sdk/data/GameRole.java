package com.game.sdk.data;

/**
 * Mutable description of a game role and its server, with every field a string. The no-argument
 * constructor pre-fills placeholder values, so getters return non-null text until a setter
 * replaces it.
 */
public class GameRole {
    private String roleGender;
    private String roleID;
    private String roleLevel;
    private String roleName;
    private String serverID;
    private String serverName;
    private String vip;

    /**
     * The IDs, name, level and server name start as "1", while vip and roleGender start as "0"; a
     * setter given null still leaves a null behind.
     */
    public GameRole() {
        roleID = "1";
        roleName = "1";
        roleLevel = "1";
        serverID = "1";
        serverName = "1";
        vip = "0";
        roleGender = "0";
    }


    public String getRoleGender() {
        return roleGender;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
