package com.Zenbevio.IAP;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Process-wide entry point. The Handler is built when Instance() first runs, so Order runs on the
 * thread whose looper was current at that moment.
 */
public class GamePurchase
{
	public static final int LOOK_FOR_INIT_STATE = 0;
	/**
	 * Zero delay still queues the order, so order() returns before Order runs. It shares the value
	 * 0 with LOOK_FOR_INIT_STATE but means a delay, not a message code.
	 */
	public static final int DELAY_SEND_MESSAGE = 0;
	public static final int ORDER_ITEM = 1;	
	
	private Context mContext = null;
	private static GamePurchase	mInstance = null;
	private UUCBridge mPurchase = null;
	
	private IAPListener mListener;
	
	 private Handler mHandler = new Handler() 
	 	{
			@Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            
	            Log.e("liny",	"Handler " + msg);
	            
	            switch (msg.what) {
	            	case LOOK_FOR_INIT_STATE:
	            	{
	            		break;
	            	}
	            	case ORDER_ITEM:
	            	{
		         	try {
		         		// Exceptions from Order are caught and printed here, so the caller of
		         		// order() never sees them.
		         		mPurchase.Order((Integer)msg.obj);			
		         	} catch (Exception e) {
		         		e.printStackTrace();
		         	}

	            		break;
	            	}
	            }
	        }
	 	};	
	
	public static	GamePurchase Instance()
	{
		if(mInstance == null)
		{
			mInstance = new GamePurchase();
		}
		return mInstance;
	}
	
	public void SetAppInfo(String appKey,String secretKey,String appMarket)
	{		
	}
	
	public void  RegisterContext(Context context)
	{
		mContext = context;
	}
	

	public void  UnRegisterContext()
	{
		mContext = null;
	}
		
	public void onInitFinish()
	{		
	}	
	
	public void Init(IPurchase listener)
	{	
		// Init does nothing unless RegisterContext has set a non-null context, and mListener and
		// mPurchase keep their old values.
		if(mContext == null)
			return;
			
		mListener = new IAPListener(listener);
		
		try {
			
			mPurchase = UUCBridge.getInstance();
			mPurchase.Setup(mContext,mListener);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void	order(int orderType)
	{
	    // orderType is boxed into msg.obj, and handleMessage casts it back to Integer.
	    Message msg = mHandler.obtainMessage(ORDER_ITEM);		
	    msg.obj = orderType;			
		mHandler.sendMessageDelayed(msg, DELAY_SEND_MESSAGE);		
	}
		
	public void		ProcessBillingError(int errorCode,String desc)
	{
	}			
	
	public void WarningInitException()
	{
	}
	
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
		
	}
	
}
