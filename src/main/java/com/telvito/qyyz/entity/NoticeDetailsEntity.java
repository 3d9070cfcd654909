package com.telvito.qyyz.entity;

/**
 * Detail of a notice; content is HTML or a URL.
 */
public class NoticeDetailsEntity {

    /**
     * May be HTML or a URL, so the viewer must tell the two apart.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
