// Stand-in for the Aliyun mobile push SDK popup base (com.alibaba.sdk.android.push.AndroidPopupActivity);
// not the real SDK. The real one is opened by vendor push channels; here whoever starts the
// subclass puts MessageReceiver.EXTRA_TITLE, EXTRA_SUMMARY and EXTRA_EXTRA_MAP (a JSON object
// string) in the Intent, and onCreate hands them to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_TITLE);
        String summary = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY);
        String extra = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_EXTRA_MAP);
        // No extra data at all is reported as a null map.
        Map<String, String> extraMap = extra == null ? null : MessageReceiver.parseExtraMap(extra);
        onSysNoticeOpened(title, summary, extraMap);
    }

    /**
     * A system notice was opened with the given title, text and extra parameters.
     */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
