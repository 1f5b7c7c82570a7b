/*
 * Hosts the Cocos2d-x game and bridges its requests to the UC game SDK and WeChat sharing.
 * onCreate stores itself in popHJ, hands the static mainHandler to Utils, and initialises push,
 * WeChat and the UC SDK in that order. Strings posted to mainHandler are split on ";" and
 * dispatched by their first field. UC callbacks report back to Utils (session id, return to start
 * layer, exit) and re-run init or login on certain status codes. needAbortSocket lets a payment
 * stop the activity once without Utils.abortSocket being called.
 */
package com.zaltabex.jhbbl.uc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.lanbebex.pophj.GamePushMessageReceiver;
import com.lanbebex.pophj.Utils;
import com.lanbebex.pophj.WeixinUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class JHBBL extends Cocos2dxActivity{
	/**
	 * mainHandler and the SDK callbacks dereference this, so no command may be handled before
	 * onCreate sets it.
	 */
	public static JHBBL popHJ;
	
	
	
	static {
		// Runs when the class is initialised, before any onCreate.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// permitAll turns off every StrictMode check on this thread, so disk and network work on
		// the main thread is allowed.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().penaltyLog().build();
		
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		
		popHJ = this;

		// A single try: if an earlier init throws, the later ones, including ucSdkInit, are
		// skipped.
		try {
			Utils.initialize(this, mainHandler);
			GamePushMessageReceiver.init(popHJ);
			WeixinUtils.init(popHJ);
			ucSdkInit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	
	static Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A command with fewer fields than its branch reads throws
			// ArrayIndexOutOfBoundsException; an unknown first field is ignored.
			String[] params = ((String)msg.obj).split(";");
						
			if (params[0].compareTo("weixin") == 0) {				
				WeixinUtils.share(params[1], params[2], params[3]);
			} else if (params[0].compareTo("pay") == 0) {				
				Utils.disableTexutureReload();
				// Clearing the flag keeps the next onStop, caused by the payment screen, from
				// aborting the socket.
				needAbortSocket = false;
				popHJ.ucSdkPay(Integer.parseInt(params[1]), params[3]);
			} else if (params[0].compareTo("forum_url") == 0) {				
				Uri uri = Uri.parse(params[1]);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				popHJ.startActivity(it);
			} else if (params[0].compareTo("login") == 0) {
				popHJ.ucSdkLogin();
			} else if (params[0].compareTo("logout") == 0) {
				Utils.returnToStartLayer();
			} else if (params[0].compareTo("menubar") == 0) {
				// "menubar;1" shows the button; any other integer hides it.
				popHJ.ucSdkShowFloatButton(Integer.parseInt(params[1]) == 1);
			} else if (params[0].compareTo("exit") == 0) {
				popHJ.ucSdkExit();
			} else if (params[0].compareTo("player") == 0) {
				// Format: player;roleId;roleName;roleLevel;zoneId;zoneName. A non-integer zoneId
				// or any SDK error silently drops the report.
				try {
					JSONObject jsonExData= new JSONObject();
				jsonExData.put("roleId", params[1]); //角色Id
				jsonExData.put("roleName", params[2]); //角色名
				jsonExData.put("roleLevel",params[3]); //角色等级
				jsonExData.put("zoneId", Integer.parseInt(params[4])); //游戏区服Id
				jsonExData.put("zoneName", params[5]); //游戏区服名称
				
				UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
				} catch (Exception e) {
				}
			}
		}
	};
	/**
	 * When true, the next onStop calls Utils.abortSocket; after a false, onStop resets it to true,
	 * so a pay skips exactly one abort.
	 */
	public static boolean needAbortSocket = true;

	/**
	 * Only a successful order (status 0 with non-null info) is printed to stdout; other results do
	 * nothing.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// 支付成功
			if (statuscode == 0 && orderInfo != null) {
				// 订单id
				String orderId = orderInfo.getOrderId();
				// 金额
				float orderAmount = orderInfo.getOrderAmount();
				// 支付方式
				int payWay = orderInfo.getPayWay();
				// 支付方式名称
				String payWayName = orderInfo.getPayWayName();
				System.out.print(orderId + "," + orderAmount + "," + payWay
						+ "," + payWayName);
			}
		}
	};
	@Override
	protected void onStop() {
		super.onStop();

		if(needAbortSocket)
			Utils.abortSocket();
		else
			needAbortSocket = true;		
	}
	@Override
	protected void onDestroy() {
		try {
			// Errors are swallowed so super.onDestroy always runs.
			UCGameSDK.defaultSDK().destoryFloatButton(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}


	private void ucSdkInit() {
		try {
			UCCallbackListener<String> notifyListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					// 游戏接收到用户退出通知
					Log.e("UCGameSDK", "游戏接收到用户退出通知。" + msg + statuscode);
					// Status -10 re-initialises, -11 and 0 start login, -2 logs out; other codes
					// are only logged.
					if (statuscode == -10) {
						ucSdkInit();
					}
					if (statuscode == -11) {
						ucSdkLogin();
					}
					if (statuscode == 0) {
						ucSdkLogin();
					}
					if (statuscode == -2) {
						ucSdkLogout();
					}
				}
			};

			// A failure to register the listener is ignored, and setup continues.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(notifyListener);
		} catch (UCCallbackListenerNullException e) {
		}
			
		try {
			// 横竖屏设置
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);

			// 登录界面UI风格设置
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
						
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));

			// SDK 初始化
			UCGameSDK.defaultSDK().initSDK(
					getApplicationContext(),
					UCLogLevel.DEBUG,
					UCSdkConfig.debugMode, // debug调试模式:true为打开，false为关闭
					gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK",
									"UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + UCSdkConfig.debugMode + "\n");
							
							switch (code) {
							// Each -100 starts another init, with no retry count.
							case -100:
								// 重新初始化
								ucSdkInit();
								break;
							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ucSdkLogin() {
		try {
			// 登录回调
			UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
					// On 0, the float button is created before the session id goes to
					// Utils.loginSuccessUC; -10 re-initialises the SDK.
					if (code == 0) {
						// 登录成功
						ucSdkFloatButton();
						Utils.loginSuccessUC(UCGameSDK.defaultSDK().getSid());
					}
					if (code == -10) {
						ucSdkInit();
					}
				}
			};
			
			UCGameSDK.defaultSDK().login(JHBBL.popHJ, loginCallbackListener);
			
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	private void ucSdkExit(){
		UCGameSDK.defaultSDK().exitSDK(this,new UCCallbackListener<String>() {
			
			@Override
			public void callback(int statuscode, String data) {
				// Only status -702 exits.
				if(-702 == statuscode){
					// Other status codes leave the game running.
					Utils.exit();
				}
			}
		});
	}
	private void ucSdkLogout() {
		try {
			// The game returns to its start layer before the SDK logout.
			Utils.returnToStartLayer();
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	private void ucSdkFloatButton() {
		// Posted to the UI thread; creation and display happen in one run, so showFloatButton
		// always follows createFloatButton.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCCallbackListener<String> floatListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							Log.d("SelectServerActivity`floatButton Callback",
									"statusCode == " + statuscode + "  data == " + data);
						}
					};
					UCGameSDK.defaultSDK().createFloatButton(JHBBL.this, floatListener);
			        UCGameSDK.defaultSDK().showFloatButton(JHBBL.this, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void ucSdkShowFloatButton(boolean bShow) {
		try {
			UCGameSDK.defaultSDK().showFloatButton(this, 100, 50, bShow);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The int amount from the pay command is widened to float; if the SDK rejects the listener,
	 * the payment is silently not started.
	 */
	private void ucSdkPay(float amount, String customInfo){
		PaymentInfo pInfo = new PaymentInfo(); 
		pInfo.setCustomInfo(customInfo);
		pInfo.setServerId(UCSdkConfig.serverId);
		pInfo.setAmount(amount);
		try {
			UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}	
}
