package com.telvito.qyyz.entity.response;

/**
 * The home notice pop-up: title, content, its size (sizeType), a link or page to jump to, and
 * whether it carries data to claim (canGetData "1", dataIdBindBox the box it is bound to).
 */
public class NoticeEntity {

    private int id;
    private String title;
    private String content;
    private String sizeType;
    /**
     * link and jumpPage are separate fields; either may be null when the notice has no target of
     * that kind.
     */
    private String link;
    private String jumpPage;
    /**
     * A string flag, so compare with "1".equals(...) to read null as nothing to claim.
     */
    private String canGetData;
    /**
     * An int, so an unset box id reads as 0.
     */
    private int dataIdBindBox;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public String getCanGetData() {
        return canGetData;
    }

    public void setCanGetData(String canGetData) {
        this.canGetData = canGetData;
    }

    public int getDataIdBindBox() {
        return dataIdBindBox;
    }

    public void setDataIdBindBox(int dataIdBindBox) {
        this.dataIdBindBox = dataIdBindBox;
    }
}
