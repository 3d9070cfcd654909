package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telvito.activity.LoginNewActivity;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.test.AppTest;
import com.telvito.util.ApiHttpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * How the server's answers reach ApiHttpUtil's callbacks, which the jobs rest on: the data of a
 * success, a business error's code and message, and a 401 that leads to the login screen.
 */
public class NetworkRulesTest extends AppTest {

    @Test
    public void successBusinessErrorAnd401ReachTheCallback() {
        launch();
        // The callbacks below need the logged-in session; the later server().reset() is what drops
        // it to get the 401.
        waitFor(() -> UserManager.getInstance().isLogin(), "the one-click login");
        List<String> answers = new ArrayList<>();
        ApiHttpUtil.Callback<Boolean> sale = new ApiHttpUtil.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSale) {
                answers.add("sale " + isSale);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                answers.add(errCode + " " + errMsg);
            }
        };
        // Box 1 answers a success with true, while box 999 answers a business error.
        ApiHttpUtil.checkBoxIsSale(1, sale);
        waitFor(() -> answers.size() == 1, "the success");
        assertEquals("sale true", answers.get(0));

        // A business error: checkBoxIsSale's own callback shows the server's message.
        ApiHttpUtil.checkBoxIsSale(999, sale);
        // Only the toast is checked: the error goes to checkBoxIsSale's own handling, so answers
        // keeps its single entry.
        waitFor(() -> "盲盒不存在".equals(latestToast()), "the business error");

        // The server forgets the session: the default handling toasts and opens the login screen.
        server().reset();
        // Only onSuccess is overridden, so the 401 goes to the default onError, which toasts and
        // opens the login screen.
        ApiHttpUtil.getFlipCardInfo(new ApiHttpUtil.Callback<FlipCardInfoBean>() {
            @Override
            public void onSuccess(FlipCardInfoBean data) {
                answers.add("flip card");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, "the login screen");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", latestToast());
        // Neither the business error nor the 401 reached the test's callbacks.
        assertEquals(List.of("sale true"), answers);
    }
}
