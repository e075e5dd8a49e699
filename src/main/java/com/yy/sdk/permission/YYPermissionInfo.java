/*
 * Immutable holder: the three strings are fixed by the constructor and only read afterwards. None
 * of them is checked for null.
 */
package com.yy.sdk.permission;

/**
 * One permission group shown in YYPermissionDialog: the group (its icon is yy_ plus the group in
 * lowercase), its display name and its description.
 */
public class YYPermissionInfo {
    private String group;
    private String cname;
    private String desc;

    public YYPermissionInfo(String group, String cname, String desc) {
        this.group = group;
        this.cname = cname;
        this.desc = desc;
    }

    public String getGroup() {
        return group;
    }

    public String getCname() {
        return cname;
    }

    public String getDesc() {
        return desc;
    }
}
