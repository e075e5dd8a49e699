/*
 * Shows one permission description in a popup that cannot be cancelled and has a single confirm
 * button. showDialog builds the instance and stores the text, then calls doShow. doShow displays
 * an inner AlertDialog, swaps in the detail layout and fills the text view. The inherited Dialog
 * window is never shown, so dismiss is overridden to close the inner AlertDialog instead.
 */
package com.yy.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.yy.sdk.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

public class YYPermissionDetailDialog extends Dialog{

	private Activity context;
	private AlertDialog ad;
	private Map<String, String> defaultDesc = new HashMap<String, String>();
	
	private String desc;
	
	public YYPermissionDetailDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        
        // Set up so that back presses and outside taps cannot close it; only the confirm button
        // does, through dismiss.
        ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
	
	
	private void doShow() {
        ad.show();
        
        Window window = ad.getWindow();
        // Transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        // This runs after show, so the layout replaces the content the AlertDialog builds when it
        // is first shown instead of being overwritten by it.
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.yy_permission_detail_layout"));
         
        Button ok = (Button)ResourceHelper.getViewByWindow(window, "R.id.yy_permission_ok");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = (TextView)ResourceHelper.getViewByWindow(window, "R.id.yy_permission_desc");
        
        // desc must already be set, and showDialog assigns it before calling doShow.
        textView.setText(desc);
    }
	 
	public static void showDialog(Activity activity, String desc) {
		YYPermissionDetailDialog dialog = new YYPermissionDetailDialog(activity, ResourceHelper.getIdentifier(activity,"R.style.yy_permission_dialog"));
        dialog.context = activity;
        dialog.desc = desc;
        
        dialog.doShow();
	}
	
	 @Override
    public void dismiss() {
        if(ad != null) {
            // Exceptions from closing, such as when the window is already gone, are printed and
            // swallowed.
            try {
                ad.dismiss();
            } catch(Exception e) {
            	e.printStackTrace();
            }
        }
    }
}
