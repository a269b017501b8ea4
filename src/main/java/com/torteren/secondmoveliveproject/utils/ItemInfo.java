/*
 * Serializable data holder for a named item with a description and a type id, whose icon is given
 * either as a string or as a local resource id.
 */
package com.torteren.secondmoveliveproject.utils;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public String name;
    public String icon;
    public String description;
    public int iconRes; // 本地资源id
    public String typeId;

    public ItemInfo() {}

    public ItemInfo(String name, String icon, String description, int iconRes, String typeId) {
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.iconRes = iconRes;
        this.typeId = typeId;
    }
}
