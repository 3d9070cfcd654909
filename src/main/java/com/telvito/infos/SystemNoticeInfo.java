/*
 * Read-only notice entry for a banner or system message: values are set only through one of three
 * constructors and read through getters, with no setters. Fields a constructor does not take keep
 * Java defaults, so strings read null, ints read 0 and booleans read false.
 */
package com.telvito.infos;

public class SystemNoticeInfo {

    public static final String PAGE_NEW_PLAYER_BOX_AFTER_NEXT = "PAGE_NEW_PLAYER_BOX_AFTER_NEXT";

    /**
     * 系统消息标题
     */
    private String title;
    /**
     * 盲盒标识
     */
    private int boxId;
    /**
     * 消息id
     */
    private int noticeId;
    /**
     * 横幅图片地址
     */
    private String imgUrl;
    /**
     * web链接
     */
    private String webLink;
    /**
     * 跳转的页面路由
     */
    private String jumpPage;
    /**
     * 是否为小图标
     */
    private boolean isSmall;
    /**
     * 是否可以开抽
     */
    private boolean isCanDraw;


    public SystemNoticeInfo(String title, int boxId, int noticeId, String imgUrl, String webLink, String jumpPage, boolean isSmall, boolean isCanDraw) {
        this.title = title;
        this.boxId = boxId;
        this.noticeId = noticeId;
        this.imgUrl = imgUrl;
        this.webLink = webLink;
        this.jumpPage = jumpPage;
        this.isSmall = isSmall;
        this.isCanDraw = isCanDraw;
    }

    /**
     * Takes no title, webLink or noticeId, so those read null, null and 0, and isCanDraw reads
     * false.
     */
    public SystemNoticeInfo(int boxId, String imgUrl, String jumpPage, boolean isSmall) {
        this.boxId = boxId;
        this.imgUrl = imgUrl;
        this.jumpPage = jumpPage;
        this.isSmall = isSmall;
    }

    /**
     * Carries only the image and its size flag; boxId and noticeId read 0 and jumpPage reads null.
     */
    public SystemNoticeInfo(String imgUrl, boolean isSmall) {
        this.imgUrl = imgUrl;
        this.isSmall = isSmall;
    }

    public String getTitle() {
        return title;
    }

    public int getBoxId() {
        return boxId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public boolean isSmall() {
        return isSmall;
    }

    public boolean isCanDraw() {
        return isCanDraw;
    }
}
