/*
 * A landscape, full-screen gate screen that stores an activation flag and a points balance in the
 * private "data" preferences. onCreate asks AppConnect for the balance and starts a background
 * thread that fetches a switch value from the URL in a string resource. A tap on the layout reads
 * that value: "2" opens a dialog leading to the AppConnect offer list, and any other value leads
 * to the DianJin offer wall. GetAmountResponse, called back with the balance, marks the app
 * activated once the balance reaches NEED_COIN and spends that amount. onResume repeats the query
 * until activation is stored.
 */
package beldaren.bufui.tezhon.binqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sydedor.AdPublisher.AppConnect;
import com.sydedor.AdPublisher.GetAmountNotifier;
import com.sydedor.AdPublisher.SpendNotifier;
import com.nd.dianjin.DianJinPlatform;

import java.net.HttpURLConnection;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Splash1 extends Activity implements GetAmountNotifier,SpendNotifier,Runnable{
	private AppConnect appConnectInstance;
	private SharedPreferences sp;
	/**
	 * In-memory copy of the "isAct" preference; it is read again from preferences before each use.
	 */
	private boolean isAct;
	private float coin;
	/**
	 * Written by the background thread in run() and read on the UI thread by the click handler; it
	 * is null until run() has finished.
	 */
	private String isSwith;
	/**
	 * 900,000,000 ms is about 10.4 days before the delayed runnable fires.
	 */
	private final int INTRO_LENGTH = 900000000;//广告显示时长
	private int NEED_COIN = 6;//需要消费的虚拟货币个数
	@Override
	protected void onResume() {
		// Re-reading the stored flag means a resume makes no balance request once activation has
		// been committed.
		isAct = sp.getBoolean("isAct", false);//是否已经激活了
		if(!isAct){//未激活
			appConnectInstance.GetAmount(this);
		}
		super.onResume();
	}
	public void GetAmountResponse(final String currencyName, float currencyAmount) {
		// A zero or negative balance writes nothing. With NEED_COIN 6, a balance of 4 stores coin
		// 4 and leaves isAct false, while a balance of 10 stores isAct true and coin 4 and then
		// spends 6.
		if(currencyAmount > 0){//有积分余额
			if(currencyAmount < NEED_COIN){//积分不足时只记录当前余额
				SharedPreferences.Editor editor = sp.edit();
				editor.putFloat("coin", currencyAmount);
				editor.commit();
			}else{
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isAct", true);
				// The remainder and the flag are committed before the spend is requested, and the
				// empty spend callbacks below leave them unchanged whatever the outcome.
				coin = currencyAmount - NEED_COIN;
				editor.putFloat("coin", coin);
				editor.commit();
				appConnectInstance.SpendAmount(NEED_COIN, this);
				}
		}
		
	};

	@Override
	public void GetAmountResponseFailed(String error) {//获取虚拟货币失败后调用此方法
		
	};


	@Override
	public void GetSpendResponse(String currencyName, float currentAmount) {//消费虚拟货币成功后调用此方法
		
	}

	@Override
	public void GetSpendResponseFailed(String error) {//消费虚拟货币失败后调用此方法
		
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DianJinPlatform.initialize(this, 9216, "YOUR_APP_KEY");
		sp= getSharedPreferences("data", Context.MODE_PRIVATE);
		appConnectInstance = AppConnect.getInstance(this);
		isAct = sp.getBoolean("isAct", false);//以此为依据判断你的应用是否开启了
		// Unlike onResume, this query runs even when already activated; for an unactivated app
		// onResume follows onCreate, so a first launch requests the balance twice.
		appConnectInstance.GetAmount(this);// 查询虚拟货币的余额
		coin = sp.getFloat("coin", 0);
		// 全屏无标题
		Window mWindow = getWindow();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.splash1);
		// The thread runs this class's run(), so the HTTP request stays off the main thread.
		Thread t = new Thread(this);
		t.start();


		LinearLayout splash1 = (LinearLayout) findViewById(R.id.splash1);
		splash1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Covers a tap that comes before the background fetch has finished, or after it
				// returned nothing.
				if(isSwith==null||"".equals(isSwith)){
					isSwith="1";
				}
				
				if(isSwith.equals("2")){
				// The dialog shows the balance stored by the last callback; the GetAmount call
				// here only refreshes it for a later tap.
				isAct = sp.getBoolean("isAct", false);//是否已经激活了
				coin = sp.getFloat("coin", 0);//获得当前积分余额
				appConnectInstance.GetAmount(Splash1.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(Splash1.this);
				builder.setTitle("温馨提示");
				builder.setMessage("      请先激活，永久开启本软件仅需要"+NEED_COIN+"个积分，您当前的积分余额为"+coin+"，可通过下载安装精品应用免费获得积分，获得积分后程序自动开启！");
				builder.setPositiveButton("免费获取积分",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								appConnectInstance.ShowAdsOffers();
							}
						});
				builder.create().show();
				}
				else{
				AlertDialog.Builder builder = new AlertDialog.Builder(Splash1.this);
				builder.setTitle("温馨提示");
				// This branch's message uses fixed figures rather than NEED_COIN or coin.
				builder.setMessage("      请先激活，永久开启本软件仅需要55"+"个积分，您当前的积分余额为0，可通过下载安装精品应用免费获得积分，获得积分后程序自动开启！");
				builder.setPositiveButton("免费获取积分",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								DianJinPlatform.showOfferWall(Splash1.this, DianJinPlatform.Oriention.PORTRAIT);
							}
						});
				builder.create().show();
				}
			}
		});
		// After the delay, the runnable only sets a transition animation and starts no activity.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				overridePendingTransition(R.anim.mainfadein,
						R.anim.introfadeout);
			}
		}, INTRO_LENGTH);
	}

	/**
	 * Back is consumed and opens a confirm dialog. Confirm ends the whole process through
	 * System.exit(0), and Cancel has no listener, so it only dismisses.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Splash1.this);
			builder.setTitle("温馨提示");
			builder.setIcon(R.drawable.icon);
			builder.setMessage("是否确定退出？");

			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							  System.exit(0); 
						}

					});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void run() {
		String url = getResources().getString(R.string.swith_url);//这里是一个string----values中的一个string的名字
		// Turns XML-escaped ampersands in the resource back into query separators, e.g.
		// "a=1&amp;b=2" becomes "a=1&b=2".
		url = url.replaceAll("&amp;", "&");
		isSwith = getServiceData(url);
		if(isSwith==null||"".equals(isSwith)){
			isSwith="1";
		}
	}

	/**
	 * Sends a POST with no body and returns the response body only for HTTP 200 with an entity.
	 * Any other status, a missing entity or any exception returns "", and an exception's stack
	 * trace is printed.
	 */
	public String getServiceData(String url) {
		String serverData = "";
		final HttpClient client = new DefaultHttpClient();
		HttpPost request;
		try {
			request = new HttpPost(new URI(url));

			HttpResponse respones = client.execute(request);
			if (respones.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				HttpEntity entity = respones.getEntity();
				if (entity != null) {
					serverData = EntityUtils.toString(entity);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverData;
	}

}
