/*
 * Groups string type codes by screen; Home holds the codes "1" and "2" for video and music.
 */
package com.telvito.infos;

public @interface TypeConstants {

    @interface Home {
        String VIDEO = "1";//视频
        String MUSIC = "2";//音乐
    }

}
