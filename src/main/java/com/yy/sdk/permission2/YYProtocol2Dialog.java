/*
 * Shows a consent prompt for the app's protocol documents and reports agreement to an
 * IProtocolListener. The static showDialog stores the URL list, orientation, custom text and
 * listener on a new instance, then doShow displays an inner AlertDialog, sizes its window and
 * fills it from a layout resource. initWebView wires the two buttons and builds the description
 * text with two tappable ranges that open the user-agreement and privacy URLs. Only the inner
 * AlertDialog is ever shown, so dismiss acts on it rather than on this Dialog itself.
 */
package com.yy.sdk.permission2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.yy.sdk.log.Log;
import com.yy.sdk.permission.IProtocolListener;
import com.yy.sdk.permission.YYProtocolActivity;
import com.yy.sdk.utils.ResourceHelper;

/**
 * 用来显示应用的Protocol的容器
 */
public class YYProtocol2Dialog extends Dialog {
    /**
     * Inner dialog that actually appears on screen; this object mainly holds the state it needs.
     */
    private AlertDialog ad;
    private IProtocolListener listener;
    /**
     * Activity used for system services, resources and link targets; the cancel button also
     * finishes it.
     */
    private Activity context;
    /**
     * Comma-separated URL list; split in initWebView into userUrl and privateUrl.
     */
    private String protocolUrl;
    private String customProtocolDesc;
    /**
     * Compared case-insensitively with "landscape" to choose the width ratio; any other value,
     * including null, gets the portrait ratio.
     */
    private String orientation;

    public YYProtocol2Dialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        // The prompt cannot be dismissed by back or outside taps, so the user must press one of
        // the two buttons.
        ad = new AlertDialog.Builder(context)
                .create();
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * Agreement path: hides the prompt first, then notifies the listener.
     */
    private void doRequestPermission() {
        dismiss();
        if (listener != null) {
            listener.onAgreed();
        }
    }

    /**
     * Called only after showDialog has set protocolUrl, since initWebView splits it.
     */
    private void doShow() {
        // The dialog is shown before its window is sized and given content; the window attributes
        // are then updated on the live window.
        ad.show();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 设置宽度为屏幕宽度0.9,横屏时为0.6
        float scaleRatio = 0.9f;
        if ("landscape".equalsIgnoreCase(orientation)) {
            //横屏
            scaleRatio = 0.6f;
        }
        // For example, a 1080-pixel-wide display gives 972 pixels in portrait and 648 in
        // landscape.
        lp.width = (int) (dm.widthPixels * scaleRatio);
        ad.getWindow().setAttributes(lp);
        final Window window = ad.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.yy_protocol2_dialog_layout"));
        initWebView(window);
    }

    /**
     * 用户服务协议地址
     */
    private String userUrl;

    /**
     * 用户隐私政策地址
     */
    private String privateUrl;

    @SuppressLint("NewApi")
    private void initWebView(Window window) {
        // "a,b" makes a the user URL and b the privacy URL; "a" alone sets only the privacy URL
        // and leaves userUrl null; entries after the second are ignored.
        String[] urlArr = protocolUrl.split(",");
        ((Button) ResourceHelper.getViewByWindow(window, "R.id.yy_protocol_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequestPermission();
            }
        });
        ((Button) ResourceHelper.getViewByWindow(window, "R.id.yy_protocol_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the activity and then terminates the whole process, so no
                // listener callback runs.
                YYProtocol2Dialog.this.context.finish();
                System.exit(0);
            }
        });

        if (urlArr.length >= 2) {
            userUrl = urlArr[0];
            privateUrl = urlArr[1];
        } else if (urlArr.length == 1) {
            privateUrl = urlArr[0];
        }

        TextView descView = (TextView) ResourceHelper.getViewByWindow(window, "R.id.yy_protocol_desc");
        SpannableStringBuilder desc = new SpannableStringBuilder();
        desc.append(ResourceHelper.getString(window.getContext(), "R.string.yy_protocol_desc"));
        Log.d("RalleRen", "the custom protocol desc is :" + customProtocolDesc);
        // The custom description replaces the default suffix only when it is non-empty.
        if (!TextUtils.isEmpty(customProtocolDesc)) {
            desc.append(customProtocolDesc);
        } else {
            desc.append(ResourceHelper.getString(window.getContext(), "R.string.yy_protocol_desc_custom"));
        }
        // The clickable ranges are fixed character offsets, [25,31) and [34,40), into the combined
        // text, so the resource string must place the link labels at those positions and be at
        // least 40 characters long.
        desc.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             YYProtocolActivity.showProtocol(context,userUrl);
                         }
                     },
                25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        desc.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             YYProtocolActivity.showProtocol(context,privateUrl);
                         }
                     },
                34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descView.setText(desc);

        desc.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(context, "R.color.yy_title_blue")),
                25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        desc.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(context, "R.color.yy_title_blue")),
                34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; setText is called
        // again so the color spans added afterwards show.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        descView.setText(desc);
    }

    public static void showDialog(final Activity context, String protocolUrl, String orientation,String customProtocolDesc, IProtocolListener listener) {
        Log.d("RalleRen","show permission dialog. the protocol url is :"+protocolUrl +";customProtocolDesc is:"+customProtocolDesc);
        final YYProtocol2Dialog dialog = new YYProtocol2Dialog(context, ResourceHelper.getIdentifier(context, "R.style.yy_permission_dialog"));
        dialog.listener = listener;
        dialog.protocolUrl = protocolUrl;
        dialog.orientation = orientation;
        dialog.customProtocolDesc = customProtocolDesc;

        // With a null listener the dialog is built but never shown.
        if (listener == null) {
            return;
        }
        dialog.doShow();
    }

    /**
     * Dismisses only the inner AlertDialog; any exception while dismissing is printed and
     * swallowed.
     */
    @Override
    public void dismiss() {
        if (ad == null) {
            return;
        }
        try {
            ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
