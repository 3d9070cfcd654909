/*
 * Represents one cell in a multi-type image list: either a cell of a given type with no picture,
 * or a body cell that carries an image path. getItemType reports the fixed type that a multi-type
 * adapter uses to pick a layout.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PicMultipleEntity implements MultiItemEntity {
    /**
     * 拿到图片的类型
     */
    public static final int TYPE_TAKE = 0;
    /**
     * 拿到图片后显示的界面
     */
    public static final int TYPE_BODY = 2;
    /**
     * 界面的类型
     */
    private final int itemType;
    /**
     * 图片的路径
     */
    private String picUrl;

    /**
     * 构造方法……拿到的是图片类型
     *
     * @param itemType
     */
    public PicMultipleEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 构造方法……拿到的是图片的路径和显示页面的类型
     *
     * @param picUrl
     */
    public PicMultipleEntity(String picUrl) {
        // A picture path makes this a body cell, so the type is fixed to TYPE_BODY here.
        itemType = TYPE_BODY;
        this.picUrl = picUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * 获取图片的URL
     *
     * @return 返回图片的URL
     */
    public String getPicUrl() {
        return picUrl;
    }

}
