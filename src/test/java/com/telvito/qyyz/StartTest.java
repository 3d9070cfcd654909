/*
 * Launches the app and checks that it lands on the home screen, which shows the server's box
 * groups as tabs and the first group's boxes after asking for the box list.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvito.activity.MainNewActivity;
import com.telvito.test.AppTest;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesTheHomeTabWithTheServersBoxes() {
        Activity home = launch();
        assertEquals(MainNewActivity.class, home.getClass());
        List<String> texts = texts(home);
        // the stand-in's box groups as tabs, and the first group's boxes
        assertTrue(texts.toString(), texts.containsAll(List.of("热门", "数码", "福袋", "潮玩手办盒", "萌宠公仔盒")));
        // The box list request must appear in the server's log.
        assertTrue(server().requests().contains("GET app/index/get/box/list"));
    }
}
