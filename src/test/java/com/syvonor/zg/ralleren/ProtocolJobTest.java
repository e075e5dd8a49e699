/*
 * Checks the YY protocol and permission screens. nextPage takes the next started activity, checks
 * that it is YYProtocolActivity and returns its url. find looks up dialog views by resource name.
 * The first test covers showProtocol's three forms, a real protocol page, and YYProtocol2Dialog's
 * links and agree button. The second covers YYPermissionDialog's grid, an item's detail dialog and
 * ok. agreed records each listener call in order.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.sdk.permission.YYAutoPermission;
import com.yy.sdk.permission.YYPermissionDialog;
import com.yy.sdk.permission.YYPermissionInfo;
import com.yy.sdk.permission.YYProtocolActivity;
import com.yy.sdk.permission2.YYProtocol2Dialog;
import com.yy.sdk.platform.YYPlatform;
import com.yy.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * showProtocol opens YYProtocolActivity with the URL; YYProtocol2Dialog's links open the
 * pages and "agree" tells the listener (decline ends the process: left out here).
 * YYPermissionDialog shows the permission groups, an item its detail, "ok" tells the listener.
 */
public class ProtocolJobTest extends AppTest {
    /**
     * Listener calls in the order they ran; each test checks the full list.
     */
    private final List<String> agreed = new ArrayList<>();

    /**
     * Consumes one started intent per call, so calls must match the order the pages were opened.
     */
    private String nextPage() {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YYProtocolActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    private static View find(Dialog dialog, String name) {
        return dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), name));
    }

    @Test
    public void protocolPagesAndDialog() {
        launch();
        // The protocol setting holds two URLs joined by a comma.
        String[] urls = YYAutoPermission.getInstance().getProtocolUrl().split(",");
        YYPlatform.getInstance().showProtocol(activity);
        // With no index, showProtocol opens the second URL; with index 1 it opens the first.
        assertEquals(urls[1], nextPage());
        YYPlatform.getInstance().showProtocol(activity, 1);
        assertEquals(urls[0], nextPage());
        String own = "https://localhost:18443/h5/#/agreement/index?agreeType=CHILD";
        YYPlatform.getInstance().showProtocol(activity, own);
        // peek leaves the intent queued for nextPage, and the peeked intent then starts a real
        // YYProtocolActivity.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals(own, nextPage());
        YYProtocolActivity page = Robolectric.buildActivity(YYProtocolActivity.class, intent).setup().get();
        WebView web = page.findViewById(ResourceHelper.getIdentifier(page, "R.id.yy_p_webprotocol"));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // The back button finishes the page.
        page.findViewById(ResourceHelper.getIdentifier(page, "R.id.yy_p_back")).performClick();
        assertTrue(page.isFinishing());

        // The latest dialog is noted first, so the next check can tell that no new dialog
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        YYProtocol2Dialog.showDialog(activity, urls[0] + "," + urls[1], "portrait", null, null);
        assertSame(before, ShadowDialog.getLatestDialog()); // no listener: nothing to show
        YYProtocol2Dialog.showDialog(activity, urls[0] + "," + urls[1], "portrait", null, () -> agreed.add("protocol"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView desc = (TextView) find(dialog, "R.id.yy_protocol_desc");
        Spanned text = (Spanned) desc.getText();
        // The description holds two clickable spans. Each is checked by the words it covers and by
        // the page it opens, in the same order as the URLs.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] words = {"用户服务协议", "用户隐私政策"};
        for (int i = 0; i < 2; i++) {
            assertEquals(words[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(desc);
            assertEquals(urls[i], nextPage());
        }
        // ok closes the dialog and runs the listener exactly once.
        find(dialog, "R.id.yy_protocol_ok").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("protocol"), agreed);
    }

    @Test
    public void permissionDialog() {
        launch();
        YYPermissionDialog.showDialog(activity, "portrait", Collections.emptyList(), () -> agreed.add("none"));
        assertEquals(Arrays.asList("none"), agreed); // nothing to ask for: agreed at once
        // Two permissions, each given as a key, a name and a description; the grid shows one item
        // per entry, in list order.
        YYPermissionDialog.showDialog(activity, "portrait", Arrays.asList(new YYPermissionInfo("CAMERA", "相机", "拍摄头像"),
                new YYPermissionInfo("STORAGE", "存储", "保存截图")), () -> agreed.add("permissions"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) find(dialog, "R.id.yy_permission_gridview");
        // The grid adds its children only after layout, so the test waits for both.
        waitFor("grid laid out", () -> grid.getChildCount() == 2);
        View storage = grid.getChildAt(1);
        assertEquals("存储", ((TextView) storage.findViewById(ResourceHelper.getIdentifier(activity,
                "R.id.yy_permission_item_name"))).getText().toString());
        // Clicking an item opens a second dialog with that item's description; a change in the
        // latest dialog shows it opened.
        storage.performClick();
        waitFor("detail", () -> ShadowDialog.getLatestDialog() != dialog);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("保存截图", ((TextView) find(detail, "R.id.yy_permission_desc")).getText().toString());
        // Closing the detail leaves the permission dialog open. That dialog's ok uses the
        // yy_protocol_ok id.
        find(detail, "R.id.yy_permission_ok").performClick();
        assertFalse(detail.isShowing());
        assertTrue(dialog.isShowing());
        find(dialog, "R.id.yy_protocol_ok").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("none", "permissions"), agreed);
    }
}
