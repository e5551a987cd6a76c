package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * An address level picked in the region pickers; the tag is the level (0 keeps the located
 * address, 1 province, 2 city, 3 district).
 */
public class AddressMessage extends IBus.AbsEvent {

    private int tag;
    private String id;
    private String name;

    public AddressMessage(int tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
