package com.quabemex.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils extends Toast{
	/**
	 * One toast is shared by every call, so a new message replaces the shown text instead of
	 * queueing. It keeps the application context of the first call, not an activity.
	 */
	private static Toast mToast;
	Context context;
	public ToastUtils(Context context) {
		super(context);
		this.context = context;
	}
	
	public static Toast showShortToast(Context context,String msg){
		if(mToast==null){
			mToast= Toast.makeText(context.getApplicationContext(), msg,Toast.LENGTH_SHORT);
		}
		mToast.setText(msg);
		mToast.show();
		
		return mToast;
	}
	
	public static Toast showLongToast(Context context,String msg){
		// Duration is fixed when the toast is created; a later call of the other kind keeps the
		// first duration.
		if(mToast==null){
			mToast= Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
		}
		mToast.setText(msg);
		mToast.show();
		
		return mToast;
	}
	
	public static Toast showToastCenter(Context context, String msg){
		if(mToast==null){
			mToast= Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		mToast.setText(msg);
		
		// Gravity stays on the shared toast for all later calls.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		
		mToast.show();
		
		return mToast;
	}

}
