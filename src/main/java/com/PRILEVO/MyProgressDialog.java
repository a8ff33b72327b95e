package com.PRILEVO;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Lxd.Bearsfantasyspace.mi.R;

public class MyProgressDialog extends Dialog {

	public static DisplayMetrics getScreenDensity(Context context) {
		DisplayMetrics dm = new DisplayMetrics();  
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	private Context mContext;
	private WindowManager.LayoutParams lp;
	
	public MyProgressDialog(Context context)
	{
		 super(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		 mContext = context;
		 
		 lp = getWindow().getAttributes();
		 lp.gravity = Gravity.CENTER;
		 lp.dimAmount = 0.5f;
		 lp.alpha = 1f;
		 this.getWindow().setAttributes(lp);
		 
		 // 对话框取屏幕短边为边长
		 DisplayMetrics dm = getScreenDensity(context);
		 WindowManager.LayoutParams params = this.getWindow().getAttributes();
		 int wh = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
		 
		 params.width = wh;
		 params.height = wh;
		 
		 
		 this.setCancelable(false);
		 this.setCanceledOnTouchOutside(false);
		 
		 
		 try{
			 RelativeLayout viewRoot = new RelativeLayout(mContext);
			 RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			 viewRoot.setLayoutParams(params1);
			 this.setContentView(viewRoot);
			 viewRoot.setBackgroundResource(R.drawable.dialog_cm);

			 LinearLayout vline = new LinearLayout(mContext);
			 RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			 vline.setLayoutParams(params2);
			 vline.setOrientation(LinearLayout.VERTICAL);
			 vline.setGravity(Gravity.CENTER);
			 viewRoot.addView(vline);
			 
			 ProgressBar bar = new ProgressBar(mContext);
			 RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 
			 bar.setLayoutParams(params3);
			 vline.addView(bar);
			 
			 TextView text = new TextView(mContext);
			 RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 text.setLayoutParams(params4);
			 text.setText("\u6fb6\u52ed\u608a\u6d93\ue168\u7d1d\u7487\u98ce\u25e2\u7edb\ufffd");
			 text.setTextColor(Color.BLACK);
			 text.setTextSize(20);
			 vline.addView(text);
			 
		 } catch (Exception e){
			 
		 }
		
	}
}
