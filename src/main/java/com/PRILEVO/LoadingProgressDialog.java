package com.PRILEVO;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingProgressDialog extends Dialog {
	 
	private Context mContext;
	private WindowManager.LayoutParams lp;
	
	public LoadingProgressDialog(Context context)
	{
		 super(context, android.R.style.Theme_Translucent_NoTitleBar);
		 mContext = context;
		 
		 lp = getWindow().getAttributes();
		 lp.gravity = Gravity.CENTER;
		 lp.dimAmount = 0.5f;
		 lp.alpha = 1f;
		 getWindow().setAttributes(lp);   
		 
		 this.setCancelable(false);
		 
		 try{
			 RelativeLayout viewRoot = new RelativeLayout(mContext);
			 RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			 viewRoot.setLayoutParams(params1);
			 this.setContentView(viewRoot);
			 viewRoot.setBackgroundColor(Color.parseColor("#86222222"));
			 
			 ProgressBar bar = new ProgressBar(mContext);
			 bar.setProgressDrawable(NinePatchUtils.decodeDrawableFromAsset(mContext, "mm3/loading.png"));
			 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 params.addRule(RelativeLayout.CENTER_IN_PARENT);
			 bar.setLayoutParams(params);
			 viewRoot.addView(bar);
		 } catch (Exception e){
			 
		 }
		
	}
}
