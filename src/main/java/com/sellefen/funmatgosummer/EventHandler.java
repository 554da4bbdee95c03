/*
 * Carries requests from game code to the activity. setMessage wraps a type and either an int
 * argument or an object into a Message and posts it. handleMessage then dispatches on the type to
 * a Toast or to MainActivity calls for sign-in, purchases, saved games, ads and a progress dialog.
 */
package com.sellefen.funmatgosummer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class EventHandler extends Handler {
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the creating thread; MainView
	 * creates this one during its setup.
	 */
	public EventHandler(){
		
	}
		
	public void setMessage(int type, int arg){
		Message msg = new Message();
		msg.what = type;
		msg.arg1 = arg;
		sendMessage(msg);
	}

	public void setMessage(int type, Object data){
		Message msg = new Message();
		msg.what = type;
		msg.obj = data;
		sendMessage(msg);
	}	
	@Override
	public void handleMessage(Message msg) {
		// TOAST and LOADING read msg.obj, so they must be sent with the Object overload.
		if(msg.what == GameInfo.TOAST){
			Toast.makeText(GameInfo.mainActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}else if(msg.what == GameInfo.SIGNING_IN) {
			if(msg.arg1 == GameInfo.ON)
				GameInfo.mainActivity.googleSignIn();
			else if(msg.arg1 == GameInfo.OFF)
				GameInfo.mainActivity.googleSignOut();
		}else if(msg.what == GameInfo.PURCHASE){
			// arg1 selects the purchase kind, and any other value is ignored.
			if(msg.arg1 == GameInfo.INAPP)
				GameInfo.mainActivity.purchaseINAPP(GameInfo.billingID);
			else if(msg.arg1 == GameInfo.SUBS)
				GameInfo.mainActivity.purchaseSUBS(GameInfo.billingID);
		}else if(msg.what == GameInfo.SAVE_DATA) {
			if(msg.arg1 == GameInfo.SHOW){
				GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());
			}else if(msg.arg1 == GameInfo.DATA_SELECT) {
				GameInfo.mainActivity.showSavedGamesUI();
			}else if(msg.arg1 == GameInfo.DATA_LOAD) {

			}
		}else if(msg.what == GameInfo.CPC_AD){
			if(msg.arg1 == GameInfo.LOAD)
				GameInfo.mainActivity.loadInterstitial();
			else if(msg.arg1 == GameInfo.SHOW)
				GameInfo.mainActivity.showInterstitial();
		}else if(msg.what == GameInfo.AD_VIDEO){
			if(msg.arg1 == GameInfo.SHOW)
				GameInfo.mainActivity.showRewardedVideo();
		}else if(msg.what == GameInfo.LOADING){
			GameInfo.mainActivity.showProgressDialog(msg.obj.toString());
		}
	}
}
