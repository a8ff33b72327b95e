/*
 * Hosts the Unity game view and connects it to purchase, payment, ad, analytics and AR helpers.
 * onCreate builds the UnityPlayer, initializes those helpers, starts a worker thread that reads
 * event flags, and schedules payClass initialization six seconds later. Lifecycle, key, touch and
 * focus callbacks go to the UnityPlayer, and pause, resume and focus changes also message the
 * UICommunicator object in Unity. The many small getters return static switches or fixed values.
 * The remaining methods open external screens, play ads, and turn payment types into item-grant
 * messages sent back to Unity.
 */
package com.ixdelin.Runningzombies;

import a.b.c.MiddleADCallBack;
import a.b.c.middleClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.Melvalia.PaymentCtl;
import com.Melvalia.UMeng_SDK;
import com.Melvalia.VirtualAVRTool;
import com.PRILEVO.Ed_ShowActive;
import com.PRILEVO.StartActive;
import com.PRILEVO.TelephoneUtils;
import com.Zenbevio.IAP.GamePurchase;
import com.Zenbevio.IAP.IPurchase;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Holds the Unity view for its whole lifetime. Many static fields here act as process-wide
 * switches that the getters below expose.
 */
public class UnityPlayerActivity extends Activity implements IPurchase {
	protected UnityPlayer mUnityPlayer;

	/**
	 * Set in onCreate so static methods, worker threads and delayed Runnables can reach the
	 * Activity. It points at the most recently created instance.
	 */
	public static Activity activity;

	/**
	 * These 0/1 switches keep the meanings in their trailing comments. Some same-named getters
	 * (Buy, Customneeds, MoreGame, OSneeds, ShowTip) return a literal instead of the field.
	 */
	public static int Buy = 0;// 0--非Buy版本 1--Buy版本

	public static int TouShu = 0;// 0--无投诉意见 1--有投诉意见

	public static int NewHand = 0;// 0--非新手版本 1--新手版本

	public static int LimitTimeGift = 0;// 0--无限时礼包 1--有限时礼包

	public static int Customneeds = 0;// 0--常规需求 1--定制需求

	public static int ShowTip = 0;// 0--常规提示 1--渠道提示

	public static int DropA = 1;// 0--无 1--有

	public static int DropB = 1;// 0--无 1--有

	public static int DropC = 1;// 0--无 1--有

	public static int DropD = 1;// 0--无 1--有

	public static int DropE = 1;// 0--无 1--有

	public static int DropFree = 0;// 0--无 1--有

	public static int PaymentForCancel = 0;// 0--无 1--有

	public static int HolidayCtl = 0;// 0--无限时 1--限时

	public static int ScreenControl = 0;// 0--竖屏 1--横屏

	public static int Finger = 1;// 0--不支持屏幕触发银屏

	public static int ShowTipHD = 0;// 0--常规提示活动 1--渠道提示活动

	public static int MoreGame = 0;// 0--常规需求 1--更多好游戏需求

	public static int OSneeds = 3;

	/**
	 * Written only by the worker thread started in onCreate and read by GameAct, so it reads 0
	 * until that thread has run.
	 */
	private static int isHuoDong_Web = 0;// 0--无 1--有

	/**
	 * Set to 1 when the third character of the event string parses to 1.
	 */
	private static int isHuoDong_GameInside = 0;// 0--无 1--有

	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		activity = this;
		// 屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The player must exist before its settings are read on the next line.
		mUnityPlayer = new UnityPlayer(this);

		// Defaults to true when the key is absent, so the window goes fullscreen unless the
		// setting turns it off.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

		// On API 28 and above, content may extend into the short-edge display cutout. The
		// attributes are applied before the view is attached, and both branches end by setting the
		// same content view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			setContentView(mUnityPlayer);
		}else{
			setContentView(mUnityPlayer);
		}

		mUnityPlayer.requestFocus();
		Log.e("liny", "UnityPlayerActivity onCreate");

		// IAP Init
		GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);
		//去掉虚拟按键
		hideNavigationBar();
		//支付初始化
		PaymentCtl.initFunction(this, this);
		// Both calls message Unity's UICommunicator during startup, before the delayed payClass
		// init runs.
		PhoneBasicInformation(); //传入游戏的基本信息
		ChageADUrl();   //更换连接
		//Umeng
		UMeng_SDK.init(this);
		Addcharacters();
		VirtualAVRTool.Init();   //AR初始化

		// 判断是否是渠道，是否触发活动
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The string is read by character position. A '1' at index 0 sets the web flag. If
				// the length is at least 3, index 2 parsed as 1 sets the in-game flag, and index 1
				// is ignored. Example: "1,1" sets both, "0,1" sets only the in-game flag. A
				// non-digit at index 2 makes parseInt throw, which ends the thread after the web
				// flag has been set.
				String huoDong = Ed_ShowActive.showHuoDong(activity);

				Log.i("", "apple-huoDong=" + huoDong);
				if ("1".equals(huoDong.substring(0, 1))) {
					Log.i("", "apple-huoDong1");
					isHuoDong_Web = 1;
				}
				if (huoDong.length() >= 3) {
					if (Integer.parseInt(huoDong.substring(2, 3)) == 1) {
						Log.i("", "apple-huoDong2");
						isHuoDong_GameInside = 1;
					}
				}
			}
		}).start();

		// 延时初始化支付sdk
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				payClass.getInstance().init(activity, activity);
			}
		}, 6000L);
	}

	/**
	 * Tears down purchase, Unity and payClass in this order. System.exit(0) then ends the whole
	 * process, so nothing placed after it would run.
	 */
	protected void onDestroy() {
		GamePurchase.Instance().onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
		payClass.getInstance().onDestroy();
		 System.exit(0);
	}

	// Pause Unity
	protected void onPause() {
		super.onPause();
		Log.i("jacob", "onPause");
		mUnityPlayer.pause();
		// Unity is paused first, then payClass is told, and then Unity gets a GamePause message.
		payClass.getInstance().onPause(activity,activity);
		GamePause();
	}

	// Resume Unity
	protected void onResume() {
		super.onResume();
		Log.i("jacob", "onResume");
		mUnityPlayer.resume();
		// Immersive flags are reapplied on each resume because the system can clear them while the
		// activity is in the background.
		hideNavigationBar();
		payClass.getInstance().onResume(activity,activity);
		GameContinue();
	}

	// This ensures the layout will be correct.
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		// Focus changes send the same pause and continue messages as onPause and onResume, so
		// Unity can receive each one twice in a row.
		if(hasFocus){
			GameContinue();
		}else{
			GamePause();
		}
	}

	// For some reason the multiple keyevent type is not supported by the ndk.
	// Force event injection by overriding dispatchKeyEvent().
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Screen coordinates of the last ACTION_UP, recorded before normal dispatch. The int cast
	 * truncates, so a raw X of 120.7 is stored as 120. ACTION_POINTER_UP in multi-touch does not
	 * match and is not recorded.
	 */
	public static int mRawX;
	public static int mRawY;

	// 记录最后一次抬起时的触点坐标
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mRawX = (int) event.getRawX();
			mRawY = (int) event.getRawY();
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/********* Unity交互 ********/

	public void Order(int index) {
		Log.e("tedu", "Order orderType=" + index);
		GamePurchase.Instance().order(index);
	}

	public void QuitGame() {
		payClass.getInstance().exit();
	}

	/**
	 * resultCode is only logged. Unity receives payCode and orderID joined by '@', so payCode "7"
	 * with order "A12" becomes "7@A12".
	 */
	public void onBillingFinish(int resultCode, String payCode, String orderID) {
		Log.e("liny", "onBillingFinish code=" + resultCode + " payCode="
				+ payCode + " tradeId=" + orderID);
		UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish",
				payCode + '@' + orderID);
	}

	@Override
	public void OnInitFinish(int resultCode) {

	}

	public void hideNavigationBar() {
		int uiOptions;
		// From API 19, sticky immersive mode lets a swipe show the bars briefly before they hide
		// again. Older versions fall back to low-profile mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions =   View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}else {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					|View.SYSTEM_UI_FLAG_FULLSCREEN
					|View.SYSTEM_UI_FLAG_LOW_PROFILE;

		}

		 getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	// 获取公众号二维码
	public int GetWeChat() {
		try {
			String url = "http://203.0.113.10:8555/gongzhonghao/link.php?";
			// Each value is URL-encoded separately so device strings containing spaces or '&'
			// cannot break the query.
			String params = "imsi="
					+ URLEncoder.encode(
							String.valueOf(TelephoneUtils.getIMSI(this)),
							"UTF-8")
					+ "&imei="
					+ URLEncoder.encode(
							String.valueOf(TelephoneUtils.getIMEI(this)),
							"UTF-8") + "&channelId="
					+ URLEncoder.encode(
							String.valueOf(
									TelephoneUtils.getChannelID(this,
											"channelId")), "UTF-8")
					+ "&versionCode="
					+ URLEncoder.encode(VersionCode(), "UTF-8") + "&model="
					+ URLEncoder.encode(String.valueOf(android.os.Build.MODEL),
							"UTF-8") + "&system="
					+ URLEncoder.encode(
							String.valueOf(android.os.Build.VERSION.RELEASE),
							"UTF-8");

			URL getURL = new URL(url + params);
			URLConnection conn = getURL.openConnection();
			conn.connect();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String readLine = reader.readLine();
			reader.close();
			if (readLine != null) {

				if (readLine.contains("http://203.0.113.10:8555")) {
					Intent intent = new Intent(activity, GudaWXActivity.class);
					intent.putExtra("readLine", readLine);
					startActivity(intent);
				} else {
					// The link starts at the fixed prefix and ends before the next single quote,
					// or at the end of the line. For example, "go('PREFIX?t=ab')" yields
					// "PREFIX?t=ab". If the prefix is absent, nothing is opened.
					int start = readLine.indexOf("weixin://dl/business/");
					if (start >= 0) {
						int end = readLine.indexOf("'", start);
						if (end < 0) end = readLine.length();
						final String wxUrl = readLine.substring(start, end);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(wxUrl);
								intent.setData(content_url);
								startActivity(intent);
							}
						});
					}
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
			Log.i("exception", e.toString());
		}

		return 0;
	}

	/**
	 * Passes two server endpoints to Unity under CODEURL and CHECKURL. Any failure is ignored.
	 */
	public void ChageADUrl() {
		try{
			UnityPlayer.UnitySendMessage("UICommunicator", "CODEURL",
					"http://203.0.113.10:8555/gongzhonghao/erweima.php");
			UnityPlayer.UnitySendMessage("UICommunicator", "CHECKURL",
					"http://203.0.113.10:8555/gongzhonghao/check.php");
		}catch (Throwable e){

		}

	}

	// 投诉意见UI
	public int TouShu() {
		return TouShu;
	}

	// 拨打电话
	public int TouShuPhoneUI() {
		try {
			// ACTION_CALL dials without confirmation and needs the call permission. Without it,
			// startActivity throws a SecurityException, which is swallowed, and 0 is returned
			// anyway.
			Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + TouShuPhoneNumber()));
			startActivity(intentPhone);
		} catch (Throwable e) {
		}
		return 0;
	}

	public String TouShuPhoneNumber() {
		return "4003334444";
	}

	// QQ在线联系
	public int TouShuQQUI() {
		try {
			// If no installed app handles this scheme, the resulting ActivityNotFoundException is
			// swallowed.
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + TouShuQQNumber();
			Intent openQqClient = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			startActivity(openQqClient);
		} catch (Throwable e) {
		}
		return 0;
	}

	public String TouShuQQNumber() {
		return "10001000";
	}

	public String TouShuQQEmail() {
		return "10001000@mail.example";
	}

	// 新手版本
	public int NewHand() {
		return NewHand;
	}

	// 限定礼包
	public int LimitTimeGift() {
		return LimitTimeGift;
	}

	public int GameAct() {
		return isHuoDong_Web;
	}

   // 网页活动
	public int GameActStart() {
		Log.e("tedu", "网页活动");
		StartActive.start(activity);
		return 1;
	}

	/**
	 * Sends "itemID:itemNum" to Unity, so (20004, 10000) becomes "20004:10000".
	 */
	public static void GameActGift(int itemID, int itemNum) {
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift", itemID+":"+itemNum);
	}

	// 更多好游戏
	public int MoreGameStart() {
		Log.e("liny", "MoreGameStart");
		return 1;
	}

	// 关于信息
	public String AboutInfo() {
		String result = "";
		// The package-name suffix decides whether the phone number and office-hours lines are
		// appended.
		if (this.getPackageName().endsWith("mi")) {
			result = " 游戏名称：熊出没奇幻空间";
		} else {
			result = " 游戏名称：熊出没奇幻空间\n 客服电话：4001112222 (收市话费)\n 办公时间：08:00-19:00 (全年)";
		}

		return result;
	}

	// 渠道版本控制
	public int ChannelVersion() {
		return 0;
	}

	// 基础宝箱显示
	public int DropA() {
		return DropA;
	}

	// 白银宝箱显示
	public int DropB() {
		return DropB;
	}

	// 黄金宝箱显示
	public int DropC() {
		return DropC;
	}

	// 铂金宝箱显示
	public int DropD() {
		return DropD;
	}

	// 钻石宝箱显示
	public int DropE() {
		return DropE;
	}

	// 免费宝箱显示
	public int DropFree() {

		return DropFree;
	}

	// 免费宝箱跳动
	public static void DropPackage() {
		UnityPlayer.UnitySendMessage("UICommunicator", "ShowPackageID", String.valueOf(206));
	}
	// 免费宝箱跳动时间
	public float PackageDelayTime() {

		return 1.5f;
	}

	public int PackageType() {
		return 0;
	}

	// 支付_取消返回
	public int PaymentForCancel() {

		return PaymentForCancel;
	}

	// 活动提示
	public int ShowTipHD() {
		return ShowTipHD;
	}

	// 屏幕控制
	public int ScreenControl() {
		return ScreenControl;
		// 0-竖屏 1-横屏
	}
	
	// 手指触发屏幕
		public int Finger() {
			return Finger;
			// 0-不支持 1-支持
		}
		
		// AR摄像头控制
		public int ARControl(){
			return 1;
			//0-不加载AR摄像头  1-加载
		}

	public int AdBtnCtl() {
		return 1;
	}

	public int FreePayCtl() {

		// Returns 1 only when the package name ends with one of the two suffixes. The match is
		// exact and case-sensitive.
		if (this.getPackageName().endsWith("haoyou")||this.getPackageName().endsWith("taptap")) {
			return 1;
		}
		return 0;
	}

	// 0--常规需求 1--定制需求
	public int Customneeds() {
		return 0;
	}

	public int Buy() {
		return 0;
	}

	public int DropExit() {
        return 1;
	//0去掉退出按钮  1显示
	}

	// 玩宝UI 需求
	public int V_Image()
	{
       //0--显示v图标  1--不显示v图标
       return 0;
	}

	// 玩宝UI 需求
	public int showWeixinShop()
	{
       return 0;
	}
	
	//退出游戏控制
	public int QuitGameCtr(){
		//0--不退出游戏  1--退出游戏
	     return 1;
	}

	public String StateMent() {
		return "";
	}
	  
	/**
	 * Sends one comma-joined string in a fixed field order: IMEI, IMSI, MAC, version code,
	 * channel, model, OS release. A value that itself contains a comma cannot be told apart from a
	 * separator. Unlike most helpers here, this catch covers only Exception, not Error.
	 */
	public void PhoneBasicInformation() {
		try {
			// 手机基本信息
			UnityPlayer.UnitySendMessage(
					"UICommunicator",
					"PhoneBaseInformation",
					TelephoneUtils.getIMEI(this)
							+ ","
							+ TelephoneUtils.getIMSI(this)
							+ ","
							+ Ed_ShowActive.getMacAddress(this)
							+ "," // MAC地址
							+ VersionCode()
							+ "," // 版本号
							+ TelephoneUtils.getChannelID(this, "channelId") // 渠道号
							+ "," + Build.MODEL + ","// 设备型号
							+ Build.VERSION.RELEASE + "");// 系统版本
		}catch (Exception e){
			Log.i("UnityPlayerMessage", e + "");
			e.printStackTrace();
		}

	}

	public String VersionCode() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		// versionCode is returned as its decimal text, so 12 becomes "12".
		return String.valueOf(info.versionCode);
	}

	public void FirstGameStart() {
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");
		} catch (Throwable e) {
		}
	}

	// 暂停游戏
	public static void GamePause() {
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "GamePause", "");
		} catch (Throwable e) {
		}
	}
    
	// 继续游戏
	public static void GameContinue() {
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "GameContinue", "");
		} catch (Throwable e) {
		}
	}

	// 假日控制 特定日期点亮按钮
		public int HolidayCtl() {
			return HolidayCtl;
		}
		
	// 官方公众号功能
	public int OfficialAccount_Control() {
		return 0;
	}
	
	// 安卓提示控制
	public int ShowAndroidTip(){
		 return 0;
	}
	
	//第3方功能
		public int IPClick()
		{
			// Shows the toast and reports 0 regardless.
			Toast.makeText(activity, "第三方支付已开启", Toast.LENGTH_SHORT).show();
			return 0;	
		}
		
		// 更多好游戏
		public int MoreGame(){
			return 0;
		}
		
				// 内部活动
		public int GameInSideAct(){
			return 0;
		}

		// OS定制需求
		public int OSneeds() {
			return 0;
		}

		// 提示控制
		public int ShowTip(){
			return 0;
		}
		
		
		// 第三方支付版 打开掉落
		public int BoardA_Function() {
			// Returns 0 for one package suffix and 1 otherwise. BoardB_Function and
			// BoardC_Function repeat the same test.
			String PackageName = this.getPackageName();
			if (PackageName.endsWith("huawei")) {
				return 0;
			}
			return 1;
		}
		
		// 微信支付版 打开掉落
		public int BoardB_Function() {
			String PackageName = this.getPackageName();
			if (PackageName.endsWith("huawei")) {
				return 0;
			}
			return 1;
		}

		// 支付宝支付版 打开掉落
		public int BoardC_Function() {
			String PackageName = this.getPackageName();
			if (PackageName.endsWith("huawei")) {
				return 0;
			}
			return 1;
		}

		// 移动支付版 打开掉落
		public int BoardD_Function() {
			return 0;
		}

	// 定点广告观看结束
	public int FixedStyleClick() {
		// Tells Unity that the ad finished before returning.
		UnityPlayer.UnitySendMessage("UICommunicator", "WatchADOver", "");
		return 0;
	}
	
	
	//----------------此段代码是广告函数，兼容之前游戏添加广告的代码----------------
	public void showInsertAdType(final int numId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				middleClass.getInstance().InsertAD(false);
			}
		});
	}

	public void showVideoReward(final String type) {

		// new Handler() binds to the calling thread's looper and throws if that thread has none.
		// The reward message is sent only when the callback reports true, and it echoes type back
		// to Unity.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				middleClass.getInstance().Video(false,new MiddleADCallBack() {
					@Override
					public void ADreward(boolean aBoolean) {
						if (aBoolean){
							UnityPlayer.UnitySendMessage("UICommunicator", "BtnActAdFinish", type);
						}
					}
				});
			}
		});
	}

	// 广告回调方法
	public void BtnActAdNotify(String type) {
		Log.e("liny", "BtnActAdNotify  " + type);

		// A switch on a null String throws NullPointerException, so type must be non-null. For
		// example, "9" plays a rewarded video and on success sends BtnActAdFinish "9". Codes not
		// listed do nothing.
		switch (type) {

			case "3":
			case "9":
			case "11":
			case "15":
			case "16":
			case "17":
			case "101":
			case "102":
			case "103":
			case "104":
			case "105":
				//激励视频回调
				showVideoReward(type);
				break;

			case "10":
				//插屏弹窗
				showInsertAdType(0);
				break;

			case "12":
			case "13":
			case "14":
				//插屏
				showInsertAdType(1);
				break;

			default:
				break;
		}
	}
	
		
	
	//----------------此段代码是支付逻辑，兼容之前游戏添加支付的代码----------------
	
	/**
	 * 给用户回调赠送物品
	 */
	public static void GamePayment(int type){
		switch (type){
			case 1:
				GameActGift(20011, 1);
				break;
			case 2:
				GameActGift(20003, 3);
				break;
			case 3:
				GameActGift(20006, 12);
				break;
			case 4:
				GameActGift(20004, 10000);
				break;
			case 5:
				GameActGift(20004, 22000);
				break;
			case 6:
				GameActGift(20005, 100);
				break;
			case 7:
				GameActGift(20005, 220);
				break;
			case 8:
				GameActGift(20005, 350);
				break;
			case 9:
				GameActGift(4101, 1);
				break;
			case 10:
				GameActGift(3101, 1);
				break;
			case 11:
				GameActGift(20005, 60);
				GameActGift(20014, 3);
				GameActGift(20003, 2);
				GameActGift(20001, 2);
				break;
			case 12:
				GameActGift(20024, 3);
				GameActGift(20003, 3);
				GameActGift(20001, 2);
				GameActGift(20014, 2);
				break;
			case 13:
				GameActGift(20004, 6000);
				GameActGift(20003, 5);
				GameActGift(20005, 50);
				GameActGift(20014, 5);
				break;
			case 14:
				GameActGift(2101, 1);
				GameActGift(3101, 1);
				break;
			case 15:
				GameActGift(20004, 1000);
				GameActGift(20001, 1);
				break;
			case 16:
				GameActGift(20004, 500);
				GameActGift(20001, 1);
				break;
			case 17:
				GameActGift(20024, 3);
				GameActGift(20006, 12);
				GameActGift(20004, 6000);
				GameActGift(20005, 110);
				GameActGift(20003, 10);
				GameActGift(20001, 4);
				GameActGift(20014, 10);
				break;
			case 18:
				GameActGift(20004, 10000);
				GameActGift(20005, 350);
				GameActGift(20003, 5);
				GameActGift(20001, 5);
				break;
			case 19:
				GameActGift(20004, 20000);
				GameActGift(20011, 5);
				GameActGift(20003, 3);
				GameActGift(20006, 12);
				break;
			default:
				break;
		}
	}



	/**
	 * Empty, so the call in onCreate has no effect.
	 */
	public void Addcharacters()
	{
	}

}
