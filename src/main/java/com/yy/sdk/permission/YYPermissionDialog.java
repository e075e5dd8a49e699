/*
 * Lists the requested permissions in a one-row grid and asks the user to agree before the caller
 * goes on. showDialog either skips the dialog or calls doShow, which sizes and shows an inner
 * AlertDialog, installs the layout and runs initGrid. The grid adapter gets mHandler, so its
 * messages can open YYPermissionDetailDialog for one item. Agreeing closes the dialog, then calls
 * the listener's onAgreed.
 */
package com.yy.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.yy.sdk.permission.utils.PermissionGridAdapter;
import com.yy.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class YYPermissionDialog extends Dialog{

	private Activity context;
	private AlertDialog ad;
	private IProtocolListener listener;
	private String orientation;
	private List<YYPermissionInfo> permissions;
	private List<PermissionGridAdapter.PermissionItemData> permissionLst;
	private PermissionGridAdapter permissionGridAdapter;
	
	public YYPermissionDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        
        ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
	
	private void doRequestPermission() {
		// Closes first, so whatever onAgreed starts runs with this dialog already gone.
		dismiss();
		
		if(null != listener) {
			listener.onAgreed();
		}
	}
	
	private void doScreenAdaptation(GridView gv) {
		int size = permissionLst.size();
		
		DisplayMetrics dm = new DisplayMetrics();  
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);   
		float density = dm.density;
		
		// Each column is 84 dp wide and there is one per permission, so all items fit in a single
		// row. For example, 3 items at density 2.0 give a grid 504 px wide with 160 px columns and
		// 3 px between them.
		int allWidth = (int) (84 * size * density);
		int itemWidth = (int) (80 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		gv.setLayoutParams(params);
		 
		gv.setColumnWidth(itemWidth);  
		gv.setHorizontalSpacing(3);
		gv.setStretchMode(GridView.NO_STRETCH);
		gv.setNumColumns(size);
	}
	
	private void doShow() {
        ad.show();
        
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
		WindowManager m = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		float widthRatio;
		// Any other orientation, including null, uses 90% of the screen width; e.g. 1080 px gives
		// 648 px here or 972 px otherwise.
		if ("landscape".equalsIgnoreCase(orientation)){
			widthRatio = 0.6f;
		}else{
			widthRatio = 0.9f;
		}
		lp.width = (int)(dm.widthPixels * widthRatio);
		
		ad.getWindow().setAttributes(lp);
        
        Window window = ad.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.yy_permission_dialog_layout"));
         
        initGrid(window);
    }
	 
	public static void showDialog(Activity activity, String orientation, List<YYPermissionInfo> permissions, IProtocolListener listener) {
		YYPermissionDialog dialog = new YYPermissionDialog(activity, ResourceHelper.getIdentifier(activity,"R.style.yy_permission_dialog"));
        dialog.listener = listener;
        dialog.permissions = permissions;
        dialog.orientation = orientation;
        // Without a listener nothing is shown at all.
        if(listener == null) {
        	return;
        }
        
        // Having nothing to ask about counts as agreement, so onAgreed runs at once and no dialog
        // appears.
        if(permissions == null || permissions.size() == 0) {
        	listener.onAgreed();
        	return;
        }
        
        dialog.doShow();
	}
	
	private void initGrid(Window window) {
		 
		 GridView gridView = (GridView)ResourceHelper.getViewByWindow(window, "R.id.yy_permission_gridview");
		 
		 try {
			 // The adapter holds this list, which generateData fills later, before the adapter is
			 // attached to the grid.
			 permissionLst = new ArrayList<PermissionGridAdapter.PermissionItemData>();
			 permissionGridAdapter = new PermissionGridAdapter(getContext(), permissionLst,mHandler);
			 
			 
			 
			 Button ok = (Button)ResourceHelper.getViewByWindow(window, "R.id.yy_protocol_ok");
			 ok.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                doRequestPermission();
		            }
		        });
			 
			 Button cancel = (Button)ResourceHelper.getViewByWindow(window, "R.id.yy_protocol_cancel");
			 // The cancel button is optional in the layout; when present it finishes the activity
			 // and ends the process.
			 if(cancel != null) {
			 cancel.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	context.finish();
		                System.exit(0);
		            }
		        });
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		//添加数据
		generateData();
		// Must follow generateData, since the column count and width come from the number of
		// items.
		doScreenAdaptation(gridView);
		gridView.setAdapter(permissionGridAdapter);
	}
	
	/**
	 * 添加数据源的数据
	 */
	private void generateData(){
		for (YYPermissionInfo info : permissions) {
			// The icon name is built from the group in lower case, e.g. "CAMERA" gives
			// "R.drawable.yy_camera".
			PermissionGridAdapter.PermissionItemData permissionItemData = new PermissionGridAdapter.PermissionItemData("R.drawable.yy_"+info.getGroup().toLowerCase(),info.getCname(),info.getDesc());
			permissionLst.add(permissionItemData);
		}
		
	}
	
	private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9999){
                showPermissionDetail(String.valueOf(msg.obj));
            }

        }
    };
    
    private void showPermissionDetail(String desc) {
    	// An empty or null description opens no detail dialog.
    	if(TextUtils.isEmpty(desc)) {
    		return;
    	}
    	
    	YYPermissionDetailDialog.showDialog(context, desc);
    }
	 
	@Override
    public void dismiss() {
		if (null == ad) {
			return;
		}
        try {
        	ad.dismiss();
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }
}
