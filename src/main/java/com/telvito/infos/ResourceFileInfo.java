/*
 * Serializable holder for a cached file's path and an int type meant to come from the nested
 * FileType constants; both values can be changed later through the setters.
 */
package com.telvito.infos;

import java.io.Serializable;

public class ResourceFileInfo implements Serializable {

    /**
     * 缓存文件路径
     */
    private String cacheFilePath;

    /**
     * 文件类型
     * @see FileType
     */
    private int fileType;

    public @interface FileType {
        int TIAN_XUAN_1 = 1;
        int TIAN_XUAN_2 = 2;
    }

    /**
     * The type is stored as given; nothing here checks it against the FileType values.
     */
    public ResourceFileInfo(int fileType, String cacheFilePath) {
        this.fileType = fileType;
        this.cacheFilePath = cacheFilePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

}
