package com.syvonor.zg.ralleren;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.ToastUI;

/** The SDK screens open on the activity: find one, wait for one, click and read their views by id. */
public abstract class ScreenSteps extends AppTest {
    /** The last open screen of this class, or null. */
    protected <T> T open(Class<T> type) {
        T found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    protected <T> T waitOpen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> open(type) != null);
        return open(type);
    }

    protected static View view(Object screen, String id) {
        return SdkUtil.findChildView(((Fragment) screen).getView(), id);
    }

    protected static void click(Object screen, String id) {
        view(screen, id).performClick();
    }

    protected static String text(Object screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** The message of the last open toast, once one is open. */
    protected String toast() {
        return text(waitOpen(ToastUI.class), "game_sdk_msg_text");
    }
}
