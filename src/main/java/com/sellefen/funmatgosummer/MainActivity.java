/*
 * Runs the game's only activity. It fixes a portrait, full-screen, always-on window and attaches
 * MainView. It also connects Google Play Games sign-in, leaderboards and saved games, Firebase
 * analytics and messaging, AdMob interstitial and rewarded ads, and Play Billing. onCreate starts
 * each service in turn, and their asynchronous callbacks write results into the static GameInfo
 * state and report to the Viewable registered through setViewable. Sign-in fills the three Games
 * clients, which the leaderboard and snapshot methods check before use. A purchase goes from
 * purchaseINAPP or purchaseSUBS through onPurchasesUpdated to consume or acknowledge, then to an
 * HTTP validation request whose answer grants items or updates the subscription fields.
 */
package com.sellefen.funmatgosummer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every service callback here runs against this instance, and onCreate stores it in
 * GameInfo.mainActivity so other game code can reach these methods.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * Request code for the interactive sign-in screen; onActivityResult matches it to read the
	 * returned account.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Request code used when opening leaderboard screens; onActivityResult has no case for it, so
	 * their results fall through the switch.
	 */
	private static final int RC_UNUSED = 5001;
	/**
	 * Built in initGoogleApiClient during onCreate, which runs before the first onResume calls
	 * signInSilently on it.
	 */
	private GoogleSignInClient mGoogleSignInClient;

	/**
	 * Set in onConnected and cleared to null in onDisconnected; currently only used to fetch the
	 * player profile.
	 */
	private PlayersClient mPlayersClient;
	/**
	 * Null whenever sign-in has not completed, which is why every leaderboard method tests it as
	 * well as isSignedIn.
	 */
	private LeaderboardsClient mLeaderboardsClient;

	/**
	 * Created in startApp; onBackPressed forwards to it, so it must exist before the first back
	 * press.
	 */
	private MainView gameView;
	/**
	 * The FrameLayout from activity_main that hosts gameView.
	 */
	private FrameLayout mainLayout;

	/*-- 구글 저장 Service ---*/
	public static String NAME = "NORMAL_DOUBLE";
	/**
	 * Copies the value NAME had at class initialisation; assigning NAME later does not change
	 * VALUE.
	 */
	public static String VALUE = NAME;
	/**
	 * Request code for the saved-games picker; onActivityResult loads the chosen snapshot under
	 * this code.
	 */
	private static final int RC_SAVED_GAMES = 9002;

	/**
	 * Title shown at the top of the saved-games picker.
	 */
	private final String title_load_game = "저장된 게임";
	/**
	 * Created lazily by showProgressDialog and reused for every later message.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Null until sign-in succeeds; showSavedGamesUI and savedGamesUpdate check it before opening
	 * snapshots.
	 */
	private SnapshotsClient snapshotsClient;
	/**
	 * False hides the picker's create-new option, so players can only choose or delete existing
	 * saves.
	 */
	private final boolean allowAddButton = false;
	/**
	 * Lets players delete saves from the picker screen.
	 */
	private final boolean allowDelete = true;
	/**
	 * Caps the recursion in processSnapshotOpenResult: retryCount runs from 0 up to this value
	 * before the task fails.
	 */
	private final static int MAX_SNAPSHOT_RESOLVE_RETRIES = 10;

	/**
	 * Set in initFirebaseAnalytics during onCreate; all three onSend* methods use it.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/*------------------------------
	 * 광고
	 * -----------------------------*/
	private InterstitialAd interstitialAd;						// 전면광고
	/**
	 * Replaced with a freshly loading ad after each close and whenever showRewardedVideo finds it
	 * not yet loaded.
	 */
	private RewardedAd gameRewardedAd;						// 비디오 광고
	/**
	 * Receives chargeResult calls for purchases, rewards and data loads. Where it is null, the
	 * validation paths grant the product through directPurchase instead of reporting.
	 */
	private Viewable viewerState;

	/* 전면광고 id */
	private final String[] INTERSTITIAL_ID = new String[]{
			"YOUR_INTERSTITIAL_AD_UNIT_ID_1",
			"YOUR_INTERSTITIAL_AD_UNIT_ID_2",
			"YOUR_INTERSTITIAL_AD_UNIT_ID_3",
			"YOUR_INTERSTITIAL_AD_UNIT_ID_4",
			"YOUR_INTERSTITIAL_AD_UNIT_ID_5"
	};

	/**
	 * Used as an index into INTERSTITIAL_ID, so it must stay within 0 to length-1; it is drawn
	 * again each time an interstitial closes.
	 */
	private int interstitialAD_rolling_count = Utils.getRandomInt(INTERSTITIAL_ID.length);

	/* 비디오광고 id */
	private final String[] REWARDED_ID = new String[]{
			"YOUR_REWARDED_AD_UNIT_ID_1",
			"YOUR_REWARDED_AD_UNIT_ID_2",
			"YOUR_REWARDED_AD_UNIT_ID_3"
	};

	/**
	 * Index into REWARDED_ID; it is drawn again when a rewarded ad closes, before the next ad is
	 * built.
	 */
	private int rewardedAD_rolling_count = Utils.getRandomInt(REWARDED_ID.length);

	/*------------------------------
	 * 인앱결제
	 * -----------------------------*/
	private BillingClient billingClient = null;
	/**
	 * Filled by the asynchronous subscription SKU query after billing connects; purchaseSUBS
	 * returns early while it is null.
	 */
	private List<SkuDetails> mSkuDetailsListSUBS_item;
	/**
	 * One-time product details from getSkuDetailListINAPP; purchaseINAPP searches this list by
	 * SKU.
	 */
	private List<SkuDetails> mSkuDetailsListINAPP_item;
	/**
	 * Set by purchaseSUBS or purchaseINAPP just before the billing flow launches.
	 * onPurchasesUpdated routes every purchase in an update by this value, so it reflects the last
	 * flow started.
	 */
	private String PRODUCT_TYPE = "inapp";

	/**
	 * The orientation is requested before super.onCreate, and the IllegalStateException it can
	 * throw is swallowed. GameInfo.mainActivity and the font are set before startApp so MainView
	 * can use them. Sign-in, analytics, ads and billing are only started here; their results
	 * arrive later through callbacks.
	 */
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.DebugLog("############# onCreate #############");

		//화면의 화면방향을 세로모드로 고정
		try{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}catch (IllegalStateException e){//액티비티에 이미 방향 설정이 적용되었는데 setOrientation이 호출되는경우 발생
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 화면이 꺼지지 않도록 설정 (계속 켜진 상태로 유지)
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 하단바 못안보이게~!
		hideSystemUI();

		/*********  초기 설정 **********/
		GameInfo.mainActivity = this;

		// 게임 폰트
		GameInfo.TEXT_FONT = Typeface.createFromAsset(this.getAssets(), "fonts/Maplestory-Bold.ttf");

		// 구글 플레이 서비스 클라이언트를 초기화
		initGoogleApiClient();

		// 파이어베이스 analytics 초기화 및 설정
		initFirebaseAnalytics();

		// Admob 초기화
		adsInitialize();

		/* 인앱결제 초기화 및 준비 작업 */
		billingClientStartConnection();

		/*************************
		 * 게임 시작
		 *************************/
		startApp();

	}

	/**
	 * Sound is released first because System.exit(0) ends the whole process; any teardown that
	 * must run has to come before that call.
	 */
	@Override
	protected void onDestroy()	{
		// 사운드 자원 해제.
		GameInfo.soundManager.releaseSound();
		System.gc();
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * Pauses background music if it is playing so onResume can restart it; otherwise it stops all
	 * sound.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Utils.DebugLog("============ onPause ===========");
		if(GameInfo.soundManager.isPlaying()) GameInfo.soundManager.pauseBGM();
		else GameInfo.soundManager.stopSound();
	}

	/**
	 * Each resume repeats silent sign-in, so the Games clients are refreshed, or cleared if the
	 * session was lost, and BGM restarts.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Utils.DebugLog("============ onResume ===========");
		signInSilently();
		GameInfo.soundManager.startBGM();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.DebugLog("============ onStart ===========");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.DebugLog("============ onStop ===========");
	}

	/**
	 * Back presses go only to gameView; super is not called, so the default behaviour of finishing
	 * the activity does not happen.
	 */
	@Override
	public void onBackPressed()	{
		gameView.onBackPressed();
	}

	/**
	 * 구글 로그인 결과 처리.
	 * SnapshotsClient 저장된 게임 ui 실행시.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Utils.DebugLog("=== onActivityResult("+requestCode+","+resultCode+","+intent+") ===");
		// For RC_SIGN_IN, getResult throws ApiException when sign-in fails or is cancelled, and
		// onDisconnected then clears the clients. For RC_SAVED_GAMES, a load starts only when the
		// picker returned snapshot metadata. Any other code, including RC_UNUSED, is ignored.
		switch (requestCode) {
			case RC_SIGN_IN :
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
				try {
					GoogleSignInAccount account = task.getResult(ApiException.class);
					onConnected(account);
				} catch (ApiException apiException) {
					Utils.DebugLog("============ Google sign in failed : " + apiException);
					onDisconnected();
				}
				break;
			case RC_SAVED_GAMES :
				if (intent != null) {
					if (intent.hasExtra(com.google.android.gms.games.snapshot.Snapshots.EXTRA_SNAPSHOT_METADATA)) {
						// Load a snapshot.
						GameInfo.mainActivity.showProgressDialog("데이터 복구중...");
						// The progress dialog opened just above is closed by loadSnapshotData when
						// the load task finishes, whether it succeeded or failed.
						SnapshotMetadata snapshotMetadata = intent.getParcelableExtra(com.google.android.gms.games.snapshot.Snapshots.EXTRA_SNAPSHOT_METADATA);
						loadSnapshotData(snapshotMetadata);
						Utils.DebugLog("============ EXTRA_SNAPSHOT_METADATA");
					}
				}
				break;
		}
	}

	/**
	 * Reapplies the hidden-bar flags each time the window gets focus back, so the bars hidden in
	 * onCreate stay hidden after dialogs or other screens close.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Utils.DebugLog("============ onWindowFocusChanged ===========");

		if (hasFocus) {
			hideSystemUI();
		}
	}

	/**
	 * IMMERSIVE_STICKY lets a swipe show the bars for a moment and hide them again. The LAYOUT
	 * flags keep the content laid out full-screen, so it does not resize when the bars appear.
	 */
	private void hideSystemUI() {
		//상하단 시스템 메뉴 보여주지 않게한다.
		View view = getWindow().getDecorView();
		int options = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		view.setSystemUiVisibility(options);
	}

	/**
	 * Must run after setContentView, because R.id.mainView is looked up in that layout; gameView
	 * is null until this returns.
	 */
	private void startApp()	{

		gameView = new MainView(this);

		mainLayout = findViewById(R.id.mainView);
		mainLayout.addView(gameView);
	}

	/**
	 * 좀 더 상세한 사용자 이벤트를 분석하고 싶다면.. Firebase Analytics 사용하면됨..
	 * 또한 fcm 사용을 위해 token 을 받을 수 있다..
	 */
	private void initFirebaseAnalytics() {
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// fcm TOKEN 을 받는다.
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

			// Runs when the asynchronous FCM token request completes. A failed task is only
			// logged.
			@Override
			public void onComplete(@NonNull Task<String> task) {
				if (!task.isSuccessful()) {
					Utils.DebugLog("Fetching FCM registration token failed : " + task.getException());
					return;
				}
				// Get new FCM registration token
				String token = task.getResult();
				Utils.DebugLog("FCM token : " + token);

				// The token is written to the player_info preferences only when it differs from
				// GameInfo.fcm_TOKEN; GameInfo.fcm_TOKEN itself is not updated here.
				if(!GameInfo.fcm_TOKEN.equals(token)) Utils.savePreferences("player_info", "fcm_TOKEN", token);
			}
		});
	}

	/**
	 * 자주 볼 이벤트라면..
	 * @param key
	 * @param value
	 */
	public void onSendEvent(String key, String value){
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		// onSendEvent and onSendAdViewEvent both log the same event name, MyCustomEvent, and
		// differ only in the bundle key, AD_VIEW here versus the caller's key.
		mFirebaseAnalytics.logEvent("MyCustomEvent", bundle);
	}

	/**
	 * 광고 지표
	 * @param viewEventName
	 */
	public void onSendAdViewEvent(String viewEventName){
		Bundle bundle = new Bundle();
		bundle.putString("AD_VIEW", viewEventName);
		mFirebaseAnalytics.logEvent("MyCustomEvent", bundle);
	}

	/**
	 * 상점물품을 누른 회수 위해
	 * @param itemName
	 */
	public void onSendSelectItemEvent(String itemName){
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
		// Uses the library's predefined SELECT_ITEM event and ITEM_NAME parameter rather than
		// MyCustomEvent.
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
	}

	/* #########################
	 * 구글플레이 리더보드, 저장데이터
	 * #########################*/
	private void initGoogleApiClient() {
		// Default games sign-in plus the Drive app-folder scope, which the saved-games snapshot
		// API needs.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
				.requestScopes(Drive.SCOPE_APPFOLDER)
				.build();
		mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
	}

	/**
	 * The listener is tied to this activity, so the library drops it when the activity stops.
	 * Success builds the clients, and failure clears them.
	 */
	private void signInSilently() {
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
				if (task.isSuccessful()) {
					onConnected(task.getResult());
				} else {
					onDisconnected();
				}
			}
		});
	}

	/**
	 * Builds all three Games clients from the same account, then asks for the player profile with
	 * mPlayersClient just created.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Utils.DebugLog("====== onConnected:" + googleSignInAccount);

		mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
		mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
		snapshotsClient = Games.getSnapshotsClient(this, googleSignInAccount);

		// 플레이어 프로필
		googlePlayServicePlayerInfo();
	}

	/**
	 * Nulling the clients makes the leaderboard and snapshot methods fall back to googleSignIn.
	 */
	private void onDisconnected() {
		Utils.DebugLog("====== onDisconnected:");

		mPlayersClient = null;
		mLeaderboardsClient = null;
		snapshotsClient = null;
	}

	/**
	 * Checks only the cached account, not the clients; callers therefore also test
	 * mLeaderboardsClient, which can still be null right after launch.
	 */
	public boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/**
	 * The result comes back to onActivityResult under RC_SIGN_IN, which calls onConnected or
	 * onDisconnected.
	 */
	public void googleSignIn() {
		Intent intent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(intent, RC_SIGN_IN);
	}

	/**
	 * The task's success value is read and discarded; the clients are cleared in every case once
	 * sign-out completes.
	 */
	public void googleSignOut() {
		mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				task.isSuccessful();

				onDisconnected();
			}
		});
	}

	/**
	 * The player ID and display name are written to preferences and GameInfo only when they differ
	 * from the stored values, so an unchanged profile causes no writes.
	 */
	private void googlePlayServicePlayerInfo() {
		mPlayersClient.getCurrentPlayer()
				.addOnSuccessListener(
						new OnSuccessListener<Player>() {
							@Override
							public void onSuccess(Player player) {
								// 플레이어 ID
								if (!player.getPlayerId().equals(GameInfo.player_ID)) {
									Utils.savePreferences("player_info", "player_ID", player.getPlayerId());
									GameInfo.player_ID = player.getPlayerId();
									Utils.DebugLog("playerID 갱신");
								}

								// 플레이어 닉네임
								if (!player.getDisplayName().equals(GameInfo.player_NAME)) {
									Utils.savePreferences("player_info", "player_NAME", player.getDisplayName());
									GameInfo.player_NAME = player.getDisplayName();
									Utils.DebugLog("playerName 갱신");
								}

								Utils.DebugLog("playerID : " + GameInfo.player_ID);
								Utils.DebugLog("playerName : " + GameInfo.player_NAME);
							}
						})
				.addOnFailureListener(new OnFailureListener() {
					public void onFailure(Exception e) {
						Utils.DebugLog("ERROR_FETCH_PLAYER_PROFILE : " + e);
					}
				});
	}

	/* #########################
	 * 구글플레이 리더보드
	 * #########################*/
	public void submitLeaderboards(int leaderboardScoreId, long score) {
		// getString turns the resource id into the leaderboard ID. The score is submitted without
		// waiting for a result, and nothing happens when not signed in.
		if (isSignedIn() && mLeaderboardsClient != null) {
			mLeaderboardsClient.submitScore(getString(leaderboardScoreId), score);
			Utils.DebugLog("============ 리더보드 등록");
		}
	}

	/**
	 * Opens the screen listing every leaderboard; its result returns under RC_UNUSED and is
	 * ignored. When not signed in, the interactive sign-in starts instead.
	 */
	public void onShowLeaderboardsRequested() {
		if (isSignedIn() && mLeaderboardsClient != null) {
			mLeaderboardsClient.getAllLeaderboardsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, RC_UNUSED);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						public void onFailure(Exception e) {
							Utils.DebugLog("============ Google sign in failed : " + e);
						}
					});
		} else {
			googleSignIn();
		}
	}

	/**
	 * Same as the overload above but opens a single leaderboard, whose ID comes from the string
	 * resource leaderboardScoreId.
	 */
	public void onShowLeaderboardsRequested(int leaderboardScoreId) {
		if (isSignedIn() && mLeaderboardsClient != null) {
			mLeaderboardsClient.getLeaderboardIntent(getString(leaderboardScoreId))
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, RC_UNUSED);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						public void onFailure(Exception e) {
							Utils.DebugLog("============ Google sign in failed : " + e);
						}
					});
		} else {
			googleSignIn();
		}
	}

	/**
	 * Requests at most five top entries, with forceReload set so cached scores are not reused;
	 * each entry is only logged. When not signed in, the interactive sign-in starts instead.
	 */
	public void getLeaderboardTopScores(int leaderboardScoreId) {
		if (isSignedIn() && mLeaderboardsClient != null) {
			int span = 2;
			int leaderboardCollection = 0;
			int maxResults = 5;
			boolean forceReload = true;
			// 해당 리더보드의 top 스코어를 리턴한다.
			mLeaderboardsClient.loadTopScores(
					getString(leaderboardScoreId),
					span,
					leaderboardCollection,
					maxResults,
					forceReload
			).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
				@Override
				public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScores) {
					for (LeaderboardScore score : leaderboardScores.get().getScores()) {
						Utils.DebugLog("Rank: " + score.getDisplayRank() + ", player:"
								+ score.getScoreHolderDisplayName() + ", playerId :" + score.getScoreHolder().getPlayerId()
								+ ", score : " + score.getDisplayScore());
					}
				}
			});
		} else {
			googleSignIn();
		}
	}

	/* #########################
	 * 구글플레이 저장 게임
	 * #########################*/
	private String mCurrentSaveName = "matgoData";

	/**
	 * Without a snapshot client, this starts sign-in and returns; the player must call again after
	 * connecting. The picker lists at most one save, and its choice arrives in onActivityResult
	 * under RC_SAVED_GAMES.
	 */
	public void showSavedGamesUI() {
		if (snapshotsClient == null) {
			googleSignIn();
			return;
		}
		snapshotsClient.getSelectSnapshotIntent(title_load_game, allowAddButton, allowDelete, 1)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						startActivityForResult(intent, RC_SAVED_GAMES);
					}
				});
	}

	/**
	 * Missing data or a missing client ends at once with a failure toast. Otherwise the save named
	 * mCurrentSaveName is opened, created if absent, and conflicts are resolved starting at
	 * retryCount 0. A failed open is turned into a failed Snapshot task so both failures reach one
	 * handler, and the resolved snapshot is written and committed.
	 */
	public void savedGamesUpdate(final byte[] downloadData) {	// 스냅샷을 열어 전달받은 데이터를 저장한다.
		if (downloadData == null || snapshotsClient == null) {
			dismissProgressDialog();
			GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
			return;
		}
		snapshotsClient.open(mCurrentSaveName, true)
				.addOnCompleteListener(task -> {// open 실패는 아래의 실패 처리로 간다
					(task.isSuccessful() ? processSnapshotOpenResult(task.getResult(), 0) : Tasks.<Snapshot>forException(task.getException()))
							.addOnCompleteListener(resolvedTask -> {
										// The dialog closes when resolution completes, before
										// writeSnapshot runs, so the commit finishes with no
										// dialog on screen and reports only through the toasts.
										dismissProgressDialog();

										if (resolvedTask.isSuccessful()) {
											Utils.DebugLog("Success processSnapshotOpenResult : " + resolvedTask);
											Snapshot snapshot = resolvedTask.getResult();
											// A successful resolve with no snapshot counts as a
											// save failure and gets the same toast.
											if(snapshot != null){
												// 스냅샷에 데이터를 업데이트
												writeSnapshot(snapshot, downloadData)
														.addOnCompleteListener(task1 -> {
															if (task1.isSuccessful()) {
																GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터가 저장 되었습니다.");
																Utils.DebugLog("Success executeSaving");
															} else {
																GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
																Utils.DebugLog("Error executeSaving : " + task1.getException());
															}

														});
											}else{
												Utils.DebugLog("Error snapshot is null");
												GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
											}
										} else {
											Utils.DebugLog("Error processSnapshotOpenResult : " + resolvedTask.getException());
											GameInfo.eventHandler.setMessage(GameInfo.TOAST, "게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요.");
										}
									}
							);
				});
	}

	// 스냅샷에 데이타를 업데이트 하고 커밋한다.
	private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data) {

		// snapshot 에 데이터 설정..
		snapshot.getSnapshotContents().writeBytes(data);
		// The metadata change is empty, so only the contents change. commitAndClose closes the
		// snapshot, so it cannot be written again afterwards.
		SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();

		// 변경된 메타데이터와 내용 보유 커밋하고 닫음
		return snapshotsClient.commitAndClose(snapshot, metadataChange);
	}

	/**
	 * After a successful read, the order matters. The bytes are handed to saveData, everything is
	 * parsed with ALL_DATA, both players reread their stored data, and then viewerState is told
	 * DATA_LOAD. viewerState is used without a null check, so setViewable must have run.
	 */
	public void loadSnapshotData(SnapshotMetadata mSnapshotMetadata) {
		loadSnapshot(mSnapshotMetadata)
				.addOnCompleteListener(task1 -> {
					dismissProgressDialog();
					if (task1.isSuccessful()) {
						byte[] data = task1.getResult();

						// 다운로드한 데이타 설정
						GameInfo.saveData.setDownloadData(data);

						// 데이타 로딩
						GameInfo.saveData.dataLoad(SaveData.ALL_DATA);

						// 플레이어 정보를 읽어 온다.
						GameInfo.mainViewer.player[0].readPlayerData(0);
						GameInfo.mainViewer.player[1].readPlayerData(1);

						viewerState.chargeResult(StateView.DATA_LOAD, "");

						Utils.DebugLog("Success loadSnapshotData");
					} else {
						Utils.DebugLog("Error loadSnapshotData : " + task1.getException());
					}
				});
	}

	/**
	 * The failure listener only logs. continueWith then calls getResult, which rethrows that
	 * failure, so the returned task fails and loadSnapshotData reports the error.
	 */
	private Task<byte[]> loadSnapshot(SnapshotMetadata mSnapshotMetadata) {
		return snapshotsClient.open(mSnapshotMetadata)
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						Utils.DebugLog("Error while opening Snapshot. - " + e);
					}
				})
				.continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
					@Override
					public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
						Snapshot snapshot = task.getResult().getData();
						byte[] data = null;

						// snapshot 으로 부터 데이타를 읽어온다.
						try {
							data = snapshot.getSnapshotContents().readFully();
						} catch (IOException e) {
							Utils.DebugLog("Error while reading Snapshot. - " + e);
							// Rethrowing makes the continuation task fail instead of returning
							// null data.
							throw e;
						}
						return data;
					}
				});
	}


	/**
	 * Without a conflict, the snapshot is wrapped in an already-completed task. With a conflict,
	 * the one with the later last-modified timestamp is kept, and the local one wins a tie.
	 * Example: local 1000 and remote 2000 give remote; 1500 and 1500 give local. resolveConflict
	 * can return a new conflict, so the result is fed back here with retryCount plus one.
	 */
	Task<Snapshot> processSnapshotOpenResult(SnapshotsClient.DataOrConflict<Snapshot> result, int retryCount) {
		Utils.DebugLog("result.isConflict() - " + result.isConflict());
		if (!result.isConflict()) {// 충돌이 없으므로 스냅샷을 그대로 반환
			TaskCompletionSource<Snapshot> source = new TaskCompletionSource<>();
			source.setResult(result.getData());
			return source.getTask();
		}

		// 충돌을 처리해야 한다.
		SnapshotsClient.SnapshotConflict conflict = result.getConflict();

		// 두 스냅샷 중 더 최근에 수정된 것을 선택한다.
		Snapshot snapshot = conflict.getSnapshot();
		Snapshot remoteSnapshot = conflict.getConflictingSnapshot();

		long localLastModifiedTimestamp = snapshot.getMetadata().getLastModifiedTimestamp();
		long remoteLastModifiedTimestamp = remoteSnapshot.getMetadata().getLastModifiedTimestamp();
		Snapshot chooseSnapshot = snapshot;

		if (localLastModifiedTimestamp < remoteLastModifiedTimestamp) {
			chooseSnapshot = remoteSnapshot;
		}

		// 선택한 스냅샷으로 충돌을 해결한다.
		return snapshotsClient.resolveConflict(conflict.getConflictId(), chooseSnapshot)
				.continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<Snapshot>>() {
					@Override
					public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
							throws Exception {
						// resolveConflict runs at most eleven times, for retryCount 0 through 10;
						// when retryCount equals 10, the continuation throws and the whole task
						// fails.
						if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {// resolve가 새로운 충돌을 다시 반환할 수 있으므로 다시 시도해 보겠다.
							return processSnapshotOpenResult(task.getResult(), retryCount + 1);
						} else {// 재시도 한도 초과
							throw new Exception("Could not resolve snapshot conflicts");
						}
					}
				});
	}

	/* #########################
	 * admob : 전면광고, 보상광고
	 * #########################*/
	private void adsInitialize(){
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			// Both ad objects are created only after SDK initialisation completes, so
			// interstitialAd and gameRewardedAd stay null until this callback has run.
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Utils.DebugLog("============ admob 초기화 성공");
				initInterstitialAd();
				initRewardedVideoAd();
			}
		});
	}

	/**
	 * admob 전면광고 초기화
	 */
	private void initInterstitialAd() {
		// Each call builds a new InterstitialAd for the current index and starts loading it. On
		// close, the listener draws a new index and calls this method again, so every shown
		// interstitial is followed by a fresh load.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_ID[interstitialAD_rolling_count]);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Utils.DebugLog("AD adapter class name : " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
				Utils.DebugLog("INTERSTITIAL_ID [" + interstitialAD_rolling_count +"] : " + INTERSTITIAL_ID[interstitialAD_rolling_count]);
			}

			@Override
			public void onAdClosed() {
				interstitialAD_rolling_count = Utils.getRandomInt(INTERSTITIAL_ID.length);
				initInterstitialAd();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				// A failed load is only logged; the next showInterstitial call starts another
				// load.
				Utils.DebugLog("message : " + String.format("InterstitialAd onAdFailedToLoad (%s)", getErrorReason(i)));
			}
		});

		loadInterstitial();
	}

	/**
	 * Replaces any ad already loading or loaded on this object with a new request.
	 */
	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * When no ad is ready, this call shows nothing and only starts a load, so a later call can
	 * show it.
	 */
	public void showInterstitial() {
		if(interstitialAd.isLoaded())
			interstitialAd.show();
		else loadInterstitial();
	}

	/**
	 * admob 비디오광고 초기화
	 */
	private void initRewardedVideoAd() {
		// The new ad is still loading when this returns; isLoaded stays false until
		// onRewardedAdLoaded fires.
		gameRewardedAd = createAndLoadRewardedAd();
	}

	/**
	 * Uses the current rewarded index; the callbacks only log, so readiness is checked later
	 * through isLoaded.
	 */
	private RewardedAd createAndLoadRewardedAd() {
		RewardedAd rewardedAd = new RewardedAd(this, REWARDED_ID[rewardedAD_rolling_count]);
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				Utils.DebugLog("createAndLoadRewardedAd 로딩 완료");
				Utils.DebugLog("REWARDED_ID [" + rewardedAD_rolling_count +"] : " + REWARDED_ID[rewardedAD_rolling_count]);
				// Ad successfully loaded.
			}

			@Override
			public void onRewardedAdFailedToLoad(LoadAdError adError) {
				// Ad failed to load.
				Utils.DebugLog("onRewardedAdFailedToLoad : " + adError.getMessage());
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
		return rewardedAd;
	}

	/**
	 * Registers the receiver of chargeResult for purchases, rewards and snapshot loads; passing
	 * null sends validated purchases to directPurchase instead.
	 */
	public void setViewable(Viewable viewer){
		viewerState = viewer;
	}

	/**
	 * When loaded, the ad is shown. A reward sends VIDEO_AD_REWARDED to viewerState, and closing
	 * draws a new index and loads a new ad. When not loaded, a toast asks the player to wait and
	 * the current ad is replaced by a freshly loading one.
	 */
	public void showRewardedVideo() {
		if (gameRewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					Utils.DebugLog("onRewardedAdOpened");
					// Ad opened.
				}

				@Override
				public void onRewardedAdClosed() {
					rewardedAD_rolling_count = Utils.getRandomInt(REWARDED_ID.length);
					gameRewardedAd = createAndLoadRewardedAd();
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					// User earned reward.
					viewerState.chargeResult(StateView.VIDEO_AD_REWARDED, "");
				}

				@Override
				public void onRewardedAdFailedToShow(AdError adError) {
					// Ad failed to display
					Log.v("Debug", "onRewardedAdFailedToShow : "+adError.getMessage());
				}
			};
			gameRewardedAd.show(this, adCallback);

		} else {
			GameInfo.eventHandler.setMessage(GameInfo.TOAST, "비디오광고가 로딩중 입니다. 잠시만 기다려주세요!");
			initRewardedVideoAd();
		}
	}

	/**
	 * Null until the one-time product query succeeds after the billing connection is made.
	 */
	public List<SkuDetails> getINAPP_item() {
		return mSkuDetailsListINAPP_item;
	}

	/**
	 * Null until the subscription query succeeds.
	 */
	public List<SkuDetails> getSUBS_item() {
		return mSkuDetailsListSUBS_item;
	}

	/* #########################
	 * 구글 플레이 인앱 결제
	 * #########################*/
	private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
		@Override
		public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
			// A success code with a purchase list sends each purchase to the handler chosen by
			// PRODUCT_TYPE. Cancellation and every other code call chargeResult with 2, the
			// failure code used throughout; 1 marks success. Failure messages separate their parts
			// with slashes.
			int responseCode = billingResult.getResponseCode();
			if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
				Utils.DebugLog("결제에 성공했으며, 아래에 구매한 상품들이 나열됨");

				for (Purchase purchase : purchases) {
					Utils.DebugLog("purchases: " + purchases);

					switch(PRODUCT_TYPE){
						case "inapp" :
							handlePurchaseINAPP(purchase);
							break;
						case "subs" :
							handlePurchaseSUBS(purchase);
							break;
					}
				}

			} else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
				Utils.DebugLog("사용자에 의해 결제취소");
				viewerState.chargeResult(2, "사용자에 의해 결제취소");
			} else {
				Utils.DebugLog("결제가 취소 되었습니다. 종료코드: " + billingResult.getResponseCode());
				int errorCode = billingResult.getResponseCode();
				viewerState.chargeResult(2, "결제가 취소 되었습니다./종료코드: " + billingResult.getResponseCode());
			}
		}
	};

	// 과금 검증 서버 응답 처리
	private OnHttpConnectionFinishedListener onHttpConnectionFinishedListener = new OnHttpConnectionFinishedListener() {
		// Handles the one-time purchase validation reply. result_code and result_msg must both be
		// present, or the JSONException branch reports a failure. On 200, month_purchase is
		// stored, and the product is granted directly when no viewer is attached; otherwise the
		// viewer gets success code 1 and no items are added here.
		@Override
		public void onSuccess(String responseString) {
			Utils.DebugLog("과금 검증 요청 결과 : " + responseString);
			try{
				JSONObject jObj = new JSONObject(responseString);
				String result_code = jObj.getString("result_code");
				String result_msg = jObj.getString("result_msg");
				if (result_code.equals("200")) {
					String product_id = jObj.getString("product_id");
					GameInfo.month_purchase = jObj.getInt("month_purchase");
					if(viewerState == null) directPurchase(product_id);
					else viewerState.chargeResult(1, "");
				} else if(viewerState != null) {
					viewerState.chargeResult(2, "상품 구매에 실패하였습니다./비정상 구매 (오류코드 : " + result_code + ")/" + result_msg);
				}
			}catch (JSONException e){
				Utils.DebugLog("json 오류 : " + e);
				if(viewerState != null) viewerState.chargeResult(2, "상품 구매에 실패하였습니다./json 오류 : " + e);
			}
		}

		@Override
		public void onFail(String msg) {
			Utils.DebugLog("과금 검증 요청 에러 : " + msg);
			if(viewerState != null) viewerState.chargeResult(2, "상품 구매에 실패하였습니다./과금 검증 요청 에러 : " + msg);
		}
	};

	// 구글결제 서버와 연결
	private void billingClientStartConnection(){
		// 결제 초기화 코드
		if(billingClient == null){
			// The client is built only once, so calling this again only reconnects. The listener
			// registered here receives every later purchase update.
			billingClient = BillingClient.newBuilder(this)
					.setListener(purchasesUpdatedListener)  // 결제 응답을 받기 위해 필요
					.enablePendingPurchases()
					.build();
		}

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Once connected, both product lists are requested. Purchases left in the
				// PURCHASED state are handled again (consumed and validated), and the subscription
				// state is then reconciled.
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					// The BillingClient is ready. You can query purchases here.
					// 구글 결제 서버와 정상적으로 연동되었음..
					Utils.DebugLog("구글 결제 서버에 접속을 성공하였습니다.");

					// 1. 상품정보 가져오기
					getSkuDetailListINAPP();    // 일회성 상품 정보 가져오기
					getSkuDetailListSUBS();     // 정기 구독 상품 정보 가져오기

					// 2. 구독 상태 동기화
					// 1-1. 일회성 상품 진행중인 거래 정보 가져오기
					List<Purchase> inapp_purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

					// Only purchases already PURCHASED are handled; pending ones are left until
					// their state changes.
					for(int i=0; i<inapp_purchases.size(); i++){
						if(inapp_purchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED){ // 결제가 완료 되었음..
							handlePurchaseINAPP(inapp_purchases.get(i));
						}
					}

					// 1-2. 정기 구독 상품 진행중인 거래 정보 가져오기
					List<Purchase> subs_purchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
					Utils.DebugLog("구독상품 갯수 : "+ subs_purchases.size());

					if(subs_purchases.size() > 0){  // 구독중일때..
						BillingStateVO vo = null;
						// Only the first subscription is examined; any others in the list are
						// ignored.
						Purchase purchase = subs_purchases.get(0);  // 첫 번째 구독 상품만 확인
						Utils.DebugLog("구독상품 : "+ purchase.getOriginalJson());

						vo = new Gson().fromJson(purchase.getOriginalJson(), BillingStateVO.class);

						// 구독 상태 체크 : 패키지명과 구독 상품 id 가 일치할때..
						boolean isState = false;
						// The subscription counts only if its package matches this app and its
						// product ID matches the first entry of BILLING_SUBS_ID.
						if(getPackageName().equals(vo.getPackageName()) && GameInfo.BILLING_SUBS_ID[0].equals(vo.getProductId())) isState = true;

						Utils.DebugLog("GameInfo.flatRateBuyDay.getValue() : "+GameInfo.flatRateBuyDay.getValue());
						Utils.DebugLog("Buy date : "+Utils.convertString2DateFormat(""+GameInfo.flatRateBuyDay.getValue(), "s", "yyyy-MM-dd HH:mm"));
						Utils.DebugLog("GameInfo.flatRateExpiryDay.getValue() : "+GameInfo.flatRateExpiryDay.getValue());
						Utils.DebugLog("expiry date : "+Utils.convertString2DateFormat(""+GameInfo.flatRateExpiryDay.getValue(), "s", "yyyy-MM-dd HH:mm"));
						Utils.DebugLog("Utils.getNowTimeSec() : "+Utils.getNowTimeSec());
						Utils.DebugLog("now date : "+Utils.convertString2DateFormat(""+Utils.getNowTimeSec(), "s", "yyyy-MM-dd HH:mm"));

						if(isState){    // 구독중일때
							// The server is asked again only when the stored expiry has passed or
							// flatRate is 0. Example: expiry 1000 and now 1500 sends a request;
							// expiry 1000, now 900 and flatRate 1 skips it.
							if(Utils.getNowTimeSec() > GameInfo.flatRateExpiryDay.getValue() || GameInfo.flatRate.getValue() == 0)
								new HttpNetwork().sendData("http://game.example:8070/matgo/api/sub_validating.php", subPurchaseCheck(GameInfo.player_ID, vo.getOrderId(), vo.getPackageName(), vo.getProductId(), vo.getPurchaseToken()), new OnHttpConnectionFinishedListener() {
									@Override
									public void onSuccess(String responseString) {
										try{
											JSONObject jObj = new JSONObject(responseString);
											String result_code = jObj.getString("result_code");
											jObj.getString("result_msg");
											if (result_code.equals("200")) {
												// 구독 시작일과 구독 종료일 구글 서버와 동기화함.
												GameInfo.flatRateBuyDay.setValue(jObj.getInt("startTimeMillis") + 32400);
												// Both server times are parsed as ints and stored
												// with 32400 added. flatRate becomes 1, and the
												// fields are saved with dataSave(1); a failed
												// request changes nothing.
												GameInfo.flatRateExpiryDay.setValue(jObj.getInt("expiryTimeMillis") + 32400);
												GameInfo.flatRate.setValue(1);

												// 데이타 저장
												GameInfo.saveData.dataSave(1);
											}
										}catch (JSONException e){
											Utils.DebugLog("json 오류 : " + e);
										}
									}

									@Override
									public void onFail(String msg) {
									}
								});
						}
					}else{
						// 기존에 구독중이지 않은데 화면상 월정액 구독처리가 되어 있을때..
						Utils.DebugLog("월정액 초기화");
						// When Play reports no subscription but flatRate is 1, flatRate and both
						// dates are set to 0 and saved. A flatRate that is already 0 causes no
						// write.
						if(1 == GameInfo.flatRate.getValue()){
							GameInfo.flatRate.setValue(0);
							GameInfo.flatRateBuyDay.setValue(0);
							GameInfo.flatRateExpiryDay.setValue(0);
							GameInfo.saveData.dataSave(1);
						}
					}
				} else {
					// 구글 결제 서버에 접속 실패했을때..
					Utils.DebugLog("구글 결제 서버에 접속에 실패 하였습니다.\n" + "오류코드 : " + billingResult.getResponseCode());
				}
			}
			@Override
			public void onBillingServiceDisconnected() {
				// Only logs; nothing here reconnects, so billing stays down until
				// billingClientStartConnection runs again.
				Utils.DebugLog("구글 결제 서버와 접속이 끊어졌습니다.");
			}
		});
	}

	private void getSkuDetailListSUBS(){
		List<String> skuListSUBS = new ArrayList<> ();
		// Asks for every ID in BILLING_SUBS_ID. A reply with code OK and a list replaces
		// mSkuDetailsListSUBS_item; an error code or a null list leaves the previous value in
		// place.
		for (int i = 0; i < GameInfo.BILLING_SUBS_ID.length; i++) skuListSUBS.add(GameInfo.BILLING_SUBS_ID[i]);

		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuListSUBS).setType(BillingClient.SkuType.SUBS);
		billingClient.querySkuDetailsAsync(params.build(),
				new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
						// Process the result.
						if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK){
							// 상품정보 가져오기 오류
							Utils.DebugLog("(정기결제) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + billingResult.getResponseCode());
							return;
						}

						if (skuDetailsList == null) {
							Utils.DebugLog("(정기결제) 상품 정보가 존재하지 않습니다.");
							return;
						}

						Utils.DebugLog("(정기결제) 응답 받은 데이터 숫자: " + skuDetailsList.size());
						mSkuDetailsListSUBS_item = skuDetailsList;
					}
				});
	}

	private void getSkuDetailListINAPP(){
		List<String> skuListINAPP = new ArrayList<> ();
		// Same flow as the subscription query, for BILLING_INAPP_ID, storing into
		// mSkuDetailsListINAPP_item.
		for (int i = 0; i < GameInfo.BILLING_INAPP_ID.length; i++) skuListINAPP.add(GameInfo.BILLING_INAPP_ID[i]);

		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuListINAPP).setType(BillingClient.SkuType.INAPP);
		billingClient.querySkuDetailsAsync(params.build(),
				new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
						// Process the result.
						if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK){
							// 상품정보 가져오기 오류
							Utils.DebugLog("(일회성) 상품 정보를 가지고 오던 중 오류가 발생했습니다.\n오류코드: " + billingResult.getResponseCode());
							return;
						}

						if (skuDetailsList == null) {
							Utils.DebugLog("(일회성) 상품 정보가 존재하지 않습니다.");
							return;
						}

						Utils.DebugLog("(일회성) 응답 받은 데이터 숫자: " + skuDetailsList.size());
						mSkuDetailsListINAPP_item = skuDetailsList;
					}
				});
	}

	// 결제창
	public void purchaseSUBS(String productID){
		// Finds the first cached detail whose SKU equals productID. It sets PRODUCT_TYPE to subs
		// before launching, so onPurchasesUpdated sends the result to handlePurchaseSUBS. The
		// launch result code is only logged.
		Utils.DebugLog("purchaseSUBS 과금 코드 : " + productID);

		if(mSkuDetailsListSUBS_item == null)return; // 상품정보가 없을때..

		SkuDetails skuDetails = null;
		for (int i = 0; i < mSkuDetailsListSUBS_item.size(); i++) {
			if (mSkuDetailsListSUBS_item.get(i).getSku().equals(productID)) {
				skuDetails = mSkuDetailsListSUBS_item.get(i);
				break;
			}
		}

		PRODUCT_TYPE = "subs";

		BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				.setSkuDetails(skuDetails)
				.build();
		int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();
		Utils.DebugLog("purchaseSUBS 결과 코드 : " + responseCode);
	}

	/**
	 * Mirrors purchaseSUBS for one-time products and sets PRODUCT_TYPE to inapp, so updates go to
	 * handlePurchaseINAPP.
	 */
	public void purchaseINAPP(String productID){
		Utils.DebugLog("purchaseINAPP 과금 코드 : " + productID);

		if(mSkuDetailsListINAPP_item == null)return; // 상품정보가 없을때..

		SkuDetails skuDetails = null;
		for (int i = 0; i < mSkuDetailsListINAPP_item.size(); i++) {
			if (mSkuDetailsListINAPP_item.get(i).getSku().equals(productID)) {
				skuDetails = mSkuDetailsListINAPP_item.get(i);
				break;
			}
		}

		PRODUCT_TYPE = "inapp";

		BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				.setSkuDetails(skuDetails)
				.build();
		int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();
		Utils.DebugLog("purchaseINAPP 결과 코드 : " + responseCode);
	}

	private void handlePurchaseINAPP(Purchase purchase) {

		// The JSON is captured now so the consume callback can parse it later, after this method
		// has returned.
		String purchase_json = purchase.getOriginalJson();
		Utils.DebugLog("일회성 상품 결제 정보 => "+purchase_json);

		// A PURCHASED item is consumed first, so the same product can be bought again. Only after
		// a successful consume is the purchase sent for server validation, and items are granted
		// from that reply in onHttpConnectionFinishedListener. Pending and other states report
		// failure code 2.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			// 아이템을 소비시킨다.
			ConsumeParams consumeParams = ConsumeParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken())
					.build();

			ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						Utils.DebugLog("일회성 상품을 성공적으로 소모하였습니다. 소모된 상품 => " + purchaseToken);

						BillingStateVO vo = new Gson().fromJson(purchase_json, BillingStateVO.class);

						// 소모 성공 : 서버에 구매 검증 요청
						HttpNetwork network = HttpNetwork.getInstance();
						// The body carries the player ID, package, product and token, and the
						// shared reply listener decides whether to grant.
						network.sendData("http://game.example:8070/matgo/api/iap_validating.php", iapPurchaseCheck(GameInfo.player_ID, vo.getPackageName(), vo.getProductId(), vo.getPurchaseToken()), onHttpConnectionFinishedListener);
					} else {
						Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 오류코드 ("+billingResult.getResponseCode()+"), 대상 상품 코드: "+purchaseToken);
						viewerState.chargeResult(2, "상품 구매에 실패하였습니다./(오류코드 : " + billingResult.getResponseCode()+ ")");
					}
				}
			};
			billingClient.consumeAsync(consumeParams, consumeResponseListener);

		} else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){   // 대기중인 거래
			Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 대기중인 거래");
			viewerState.chargeResult(2, "상품 구매에 실패하였습니다./대기중인 거래");
		} else{
			// 기타 오류
			Utils.DebugLog("일회성 상품 소모에 실패하였습니다. 기타 오류 (오류코드 : " + purchase.getPurchaseState()+ ")");
			viewerState.chargeResult(2, "상품 구매에 실패하였습니다./(오류코드 : " + purchase.getPurchaseState()+ ")");
		}
	}

	private void handlePurchaseSUBS(Purchase purchase) {

		// Parsed later in the acknowledge callback to build the validation request.
		String purchase_json = purchase.getOriginalJson();
		Utils.DebugLog("정기결제 상품 결제 정보 => "+purchase_json);

		// Only a PURCHASED subscription that is not yet acknowledged is processed; an already
		// acknowledged one passes through with no effect.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

			// 확인되지 않은 구매인 경우에만, 확인절차를 밟는다.
			if (!purchase.isAcknowledged()) {
				AcknowledgePurchaseParams acknowledgePurchaseParams =
						AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
				AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
					@Override
					public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							Utils.DebugLog("정기결제 상품을 성공적으로 소모하였습니다.");
							// The subscription is granted here, before the server replies:
							// directly when no viewer is attached, or as code 1 to the viewer. The
							// server reply below then only rewrites the two dates.
							if(viewerState == null) directPurchase((String) purchase.getSkus().get(0));
							else viewerState.chargeResult(1, "");

							BillingStateVO vo = new Gson().fromJson(purchase_json, BillingStateVO.class);

							// 확인 성공 : 서버에 구독 검증 요청
							HttpNetwork network = HttpNetwork.getInstance();
							network.sendData("http://game.example:8070/matgo/api/sub_validating.php", subPurchaseCheck(GameInfo.player_ID, vo.getOrderId(), vo.getPackageName(), vo.getProductId(), vo.getPurchaseToken()), new OnHttpConnectionFinishedListener() {
								@Override
								public void onSuccess(String responseString) {
									try{
										JSONObject jObj = new JSONObject(responseString);
										String result_code = jObj.getString("result_code");
										jObj.getString("result_msg");
										if (result_code.equals("200")) {
											// 구독 시작일과 구독 종료일 구글 서버와 동기화함.
											GameInfo.flatRateBuyDay.setValue(jObj.getInt("startTimeMillis") + 32400);
											GameInfo.flatRateExpiryDay.setValue(jObj.getInt("expiryTimeMillis") + 32400);

											// 데이타 저장
											GameInfo.saveData.dataSave(1);
										}
									}catch (JSONException e){
										Utils.DebugLog("json 오류 : " + e);
									}
								}

								@Override
								public void onFail(String msg) {
								}
							});

						} else {
							Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 오류코드 ("+billingResult.getResponseCode()+")");
							viewerState.chargeResult(2, "상품 구매에 실패하였습니다./(오류코드 : " + billingResult.getResponseCode()+ ")");
						}
					}
				};
				billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
			}

		} else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){   // 대기중인 거래
			Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 대기중인 거래");
			viewerState.chargeResult(2, "상품 구매에 실패하였습니다./대기중인 거래");
		} else{
			// 기타 오류
			Utils.DebugLog("정기결제 상품 소모에 실패하였습니다. 기타 오류 (오류코드 : " + purchase.getPurchaseState()+ ")");
			viewerState.chargeResult(2, "상품 구매에 실패하였습니다./(오류코드 : " + purchase.getPurchaseState()+ ")");
		}
	}

	// 구매한 아이템을 바로 지급 한다.
	private void directPurchase(String product_id){
		// Unknown product IDs match no case and change nothing. Subscription fields are saved with
		// dataSave(1) and item counts with dataSave(2).
		int now_date = Utils.getNowTimeSec();	// 현재 일자 구함
		switch (product_id){
			// 정기구독
			case "funmatgosummer_monthly_30" : // 월정액
				GameInfo.flatRate.setValue(1);
				GameInfo.flatRateBuyDay.setValue(now_date);
				// Thirty days of 86400 each: with now_date 1,000,000 the expiry becomes 3,592,000.
				GameInfo.flatRateExpiryDay.setValue(now_date + 30 * 86400);
				GameInfo.saveData.dataSave(1);
				break;

			// 일회성
			case "funmatgosummer_package" : // 패키지
				// The package adds SHOP_ITEM_COUNT[1][0] to both item indexes, 0 and 1. Each
				// single pack adds to one index, using row 2 for index 0 and row 3 for index 1;
				// column 0 serves the _10 product and column 1 the _30 product.
				GameInfo.mainViewer.addItemCount(0, GameInfo.SHOP_ITEM_COUNT[1][0]);
				GameInfo.mainViewer.addItemCount(1, GameInfo.SHOP_ITEM_COUNT[1][0]);
				GameInfo.saveData.dataSave(2);
				break;
			case "funmatgosummer_item1_10" :
				GameInfo.mainViewer.addItemCount(0, GameInfo.SHOP_ITEM_COUNT[2][0]);
				GameInfo.saveData.dataSave(2);
				break;
			case "funmatgosummer_item1_30" :
				GameInfo.mainViewer.addItemCount(0, GameInfo.SHOP_ITEM_COUNT[2][1]);
				GameInfo.saveData.dataSave(2);
				break;
			case "funmatgosummer_item2_10" :
				GameInfo.mainViewer.addItemCount(1, GameInfo.SHOP_ITEM_COUNT[3][0]);
				GameInfo.saveData.dataSave(2);
				break;
			case "funmatgosummer_item2_30" :
				GameInfo.mainViewer.addItemCount(1, GameInfo.SHOP_ITEM_COUNT[3][1]);
				GameInfo.saveData.dataSave(2);
				break;
		}
	}

	// 구매 검증 요청 데이터 생성
	private String iapPurchaseCheck(String user_id, String package_name, String product_id, String purchase_token){
		// The keys are literals and the values strings, so the catch is not expected to run.
		// Android's JSONObject drops a key whose value is null instead of writing it.
		JSONObject params = new JSONObject();
		try {
			params.put("user_id", user_id);
			params.put("package_name", package_name);
			params.put("product_id", product_id);
			params.put("purchase_token", purchase_token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params.toString();
	}

	/**
	 * Same as iapPurchaseCheck plus the order ID. Its key is the camelCase orderId while the
	 * others are snake_case, and these names are what the receiving endpoint reads.
	 */
	private String subPurchaseCheck(String user_id, String order_id, String package_name, String product_id, String purchase_token){
		JSONObject params = new JSONObject();
		try {
			params.put("user_id", user_id);
			params.put("orderId", order_id);
			params.put("package_name", package_name);
			params.put("product_id", product_id);
			params.put("purchase_token", purchase_token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params.toString();
	}

	//게임 공유
	public void shareGameLink(String subject, String text){
		// Plain-text ACTION_SEND wrapped in a chooser, so the player picks the target app each
		// time.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// Add data to the intent, the receiving app will decide
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(shareIntent, "공유하기"));
	}

	// 웹 링크 열기
	public void goWEBLINK(String LINK){
		// startActivity throws ActivityNotFoundException when no installed app can open the URI.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
		startActivity(i);
	}
	/*-----------------------
	 *  UI
	 *----------------------*/
	public void showProgressDialog(String message) {
		// One indeterminate dialog is reused; each call replaces its message and shows it again.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
		}

		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is already hidden, so the snapshot
		// callbacks call it unconditionally.
		if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
	}

	/*-----------------------
	 *  광고 유틸
	 *----------------------*/

	private String getErrorReason(int errorCode) {
		// Maps the four AdRequest error codes to text for the failed-load log; any other code
		// leaves the reason blank.
		String errorReason = "";
		switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
		}
		return errorReason;
	}

}
