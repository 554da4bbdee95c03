/*
 * Runs the game's opening screens as one state machine on the int field state. run, paint,
 * pointPressed, pointReleased and backKeyPressed each switch on state and pass control to a
 * per-screen method, so a screen handles an entry point only if its constant is listed in that
 * switch. On the first init it chains three server requests (usage restriction, then version, then
 * member and ranking data through sendUserData), and onSuccess and onFail choose the next state
 * from whichever request state is current. Overlay screens draw the screen beneath them first and
 * then dim it, so draw methods nest; for example the restriction-confirm dialog draws the setup
 * dialog, which draws the settings menu, which draws the intro. Results live in fields of this
 * object and in static GameInfo fields, which later frames and other states read.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;

import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves both as the viewer's screen and as the listener for every HTTP request it
 * sends. onSuccess and onFail tell replies apart only by the current state, so state must stay on
 * the request constant until the reply arrives. pointPressed and backKeyPressed have no case for
 * the request states, so touches and the back key cannot move state while a request is in flight.
 */
public class PlayState_INTRO implements StateView, OnHttpConnectionFinishedListener {
    // 화면 설명
    // S_VERSION_CHECK : 게임 버전 확인하기
    // S_VERSION_UPDATE_NOW : 게임 버전 업데이트
    // S_VERSION_UPDATE_LATE : 게임 버전 업데이트
    // S_RESTRICTIONS_CHECK : 게임 이용제한 정보 확인하기
    // S_RESTRICTIONS : 게임 이용 제한
    // S_INTRO : 인트로
    // S_HOUSE_AD : 하우스 광고
    // S_EXIT : 게임 종료 - 인트로에서 종료
    // S_GOOGLE_PLAY_SERVICE_LOGIN : 구글 계정 로그인이 되어있지 않은 상태
    // S_GAME_MENU: 인트로 메뉴
    // S_GAME_RATING : 게임 - 등급분류 정보

    private final int S_RESTRICTIONS_CHECK = 0;
    /**
     * Values of state. The request states (restriction check 0, version check 1, ranking request
     * 4, reward claim 6 and restriction setup 19) mean a reply is pending. run animates them and
     * paint draws the connecting indicator over them. Every other value is a screen that waits for
     * input.
     */
    private final int S_VERSION_CHECK = 1;
    private final int S_VERSION_UPDATE_NOW = 2;
    private final int S_VERSION_UPDATE_LATE = 3;
    /**
     * Set by sendUserData before it posts the member data. The reply carries the player's ranks
     * and, when the server has one waiting, a weekly reward.
     */
    private final int S_REQUEST_RANKING_REWARD = 4;
    /**
     * Entered only when the ranking reply held a ranking_reward object. The only way out is the
     * claim button, because the back key has no case for this state.
     */
    private final int S_RANKING_REWARD = 5;
    /**
     * Pending reward claim. Success and failure both lead to S_RANKING_REWARD_RESULT, so the
     * player always gets a result dialog.
     */
    private final int S_REQUEST_REWARD_RECEIVE = 6;
    private final int S_RANKING_REWARD_RESULT = 7;


    /**
     * Entered only when calendarCheck returns a non-empty expiry date. Its only exit is finishing
     * the activity, so the game cannot be played while the restriction is active.
     */
    private final int S_RESTRICTIONS = 8;
    private final int S_INTRO = 9;
    /**
     * Shown after the version check when ad_viewable is 1 and no forced update is needed. Closing
     * it continues with sendUserData.
     */
    private final int S_HOUSE_AD = 10;
    private final int S_EXIT = 11;
    private final int S_GOOGLE_PLAY_SERVICE_LOGIN = 12;
    /**
     * The settings menu. Rating info, data select, save warning, restriction setup and its result
     * all draw this menu underneath themselves.
     */
    private final int S_GAME_MENU = 13;
    private final int S_GAME_RATING = 14;
    private final int S_GAME_DATA_SEL = 15;
    private final int S_GAME_DATA_SAVE_WARNING = 16;
    private final int S_RESTRICTIONS_SETUP = 17;
    /**
     * Values of sub_state, not of state. They only mean something while the restriction-setup
     * dialog is drawn (in S_RESTRICTIONS_SETUP, S_RESTRICTIONS_CONFIRM or
     * S_REQUEST_RESTRICTIONS_SETUP). Their numbers overlap the state constants 0 and 1, so they
     * must never be compared with state.
     */
    private final int S_RESTRICTIONS_SETUP_READY = 0;
    private final int S_RESTRICTIONS_DAY_SELECT = 1;
    private final int S_RESTRICTIONS_CONFIRM = 18;
    private final int S_REQUEST_RESTRICTIONS_SETUP = 19;
    private final int S_RESTRICTIONS_SETUP_RESULT = 20;
    /**
     * sub_state values written by the setup reply handlers and read by the result dialog. SUCCESS
     * closes the app on confirm and FAIL returns to the menu.
     */
    private final int S_RESTRICTIONS_SETUP_SUCCESS = 0;
    private final int S_RESTRICTIONS_SETUP_FAIL = 1;
    
    /**
     * The banner is saved to and reloaded from storage under this one name. The same constant goes
     * to SaveImageFromUrl and is read back in its onPostExecute, so both sides always use the same
     * file.
     */
    private final String BANNER_FILE_NAME = "ad_banner";
    /**
     * Day counts offered for a self-imposed restriction. choice indexes this array, so choice must
     * stay within 0..3. The drop-down list is laid out and hit-tested at 45 pixels per entry, so
     * adding an entry also makes the list taller.
     */
    private final int[] RESTRICTIONS_DAY = {3, 7, 15, 30};

    /**
     * Owning viewer. It is used to switch to other states (ranking, shop, push, wait) and to
     * borrow its images (exitImg, itemImg).
     */
    private ViewerPlay viewerPlay;

    private int state;
    /**
     * Second level of state for the restriction-setup flow. It holds either the drop-down values
     * or the result values, depending on which screen is current.
     */
    private int sub_state;
    /**
     * Eight intro images loaded in init. destroy nulls the array, so drawINTRO and every overlay
     * that calls it need init to have run first.
     */
    private Bitmap[] introImg;
    /**
     * Null until the banner file is read, either in onSuccess when the stored checksum matches or
     * in onPostExecute after a download. While it is null, drawHOUSE_AD shows only the grey
     * placeholder box.
     */
    private Bitmap bannerBitmap;
    private Bitmap dropImg;
    private Bitmap logoImg;

    /**
     * Frame divider. The run methods increase it every frame and step aniCount only when it passes
     * 3, which is once every four frames.
     */
    private int speedCount;
    /**
     * Shared by the connecting animation (range 0..9) and the intro blink (range 0..7). Moving
     * between the two keeps the current value, and runINTRO brings an 8 or 9 back to 0 on its
     * first frame.
     */
    private int aniCount;
    /**
     * Advanced inside drawINTRO, so it counts paints of any screen that draws the intro, not run
     * calls. It wraps after 300 and drives the blinking of the shop label.
     */
    int adsAniCount = 0;

    /**
     * Banner checksum from the version reply. It is copied into GameInfo.adChecksum only after a
     * download succeeds, so a failed download leaves the two different and the next version check
     * tries again.
     */
    private byte checksum;
    /**
     * 1 means the house ad is shown and its banner is kept current. Any other value skips the ad
     * completely.
     */
    private int ad_viewable;
    private String ad_title;
    private String banner_uri;
    private String download_uri;
    /**
     * Expiry date text shown on S_RESTRICTIONS. An empty string from calendarCheck means no
     * restriction is active.
     */
    private String restrictionsDate;
    private int restrictionsDay;
    /**
     * Index of the selected day count. It starts at 0 (3 days) and is not reset between visits to
     * the setup dialog, so the last pick is shown again.
     */
    private int choice;

    /**
     * Set only when a press inside the open day list hits a row. releasedRESTRICTIONS_SETUP
     * accepts the pick only while this is true and clears it, so a release without a matching row
     * press does nothing.
     */
    private boolean pointTouchable;

    /**
     * Cleared by sendUserData before each ranking request and set only when that reply contains
     * ranking_reward. It decides whether the reward screen or the intro follows.
     */
    private boolean isReward = false;
    /**
     * Result of the claim request. It chooses the title and body text of the reward result dialog.
     */
    private boolean isRewardReceive = false;
    /**
     * Holds the server's result_msg, or a local network-failure text from onFail. The failure
     * dialogs show it in parentheses.
     */
    private String errorMsg = "";
    /**
     * Server row id of the pending reward ("no"). rankingReward sends it back so the server knows
     * which reward is being claimed.
     */
    private int reward_row_number;
    private int reward_ranking;
    private String reward_score;
    /**
     * Counts of positive entries in the two item arrays, computed after a ranking reply. They
     * centre the reward icons, and reward_ranking_kind also sets the window height and the button
     * position.
     */
    private int reward_ranking_kind;
    private int reward_attend_kind;

    /**
     * Reward amounts by item index. The reply fills only indices 0..2, and nothing in this class
     * clears the arrays between replies. Index 2 is a number of ad-removal days; every other
     * positive index is an item count granted through addItemCount with the same index.
     */
    private int[] reward_ranking_item = new int[6];
    private int[] reward_attend_item = new int[6];

    /**
     * Only stores the viewer. Images and network work wait until init.
     */
    public PlayState_INTRO(ViewerPlay vp) {
        viewerPlay = vp;
    }

    @Override
    public void chargeResult(int result, String message) {
    }

    @Override
    public void returnState() {
    }

    /**
     * Always false for this state.
     */
    @Override
    public boolean isEventPossible() {
        return false;
    }

    /**
     * Prepares the intro. On the first call it plays music and starts the restriction, version and
     * user-data chain; on later calls it goes straight to the user-data request.
     */
    @Override
    public void init() {
        int i;
        // Files i_intro_0 to i_intro_7 fill slots 0 to 7 in order.
        introImg = new Bitmap[8];
        for (i = 0; i < introImg.length; i++)
            introImg[i] = Utils.image_Load("image/intro/i_intro_" + i + ".png");
        dropImg = Utils.image_Load("image/button/i_drop.png");
        logoImg = Utils.image_Load("image/intro/logo.png");

        // GameInfo.start_check is static and set to true below, so music and the restriction and
        // version checks run only while it is false. Later returns to the intro skip straight to
        // sendUserData.
        if (!GameInfo.start_check) {
            // Plays one of the first three BGM entries without looping. Any value outside 0..2
            // plays nothing.
            switch (Utils.getRandomInt(3)) {
                case 0:
                    GameInfo.soundManager.playBGM(GameInfo.BGM[0], false);
                    break;
                case 1:
                    GameInfo.soundManager.playBGM(GameInfo.BGM[1], false);
                    break;
                case 2:
                    GameInfo.soundManager.playBGM(GameInfo.BGM[2], false);
                    break;
                default:
                    break;
            }
            GameInfo.start_check = true;
            aniCount = 0;

            // state must be set before sendData, because the reply handler uses it to recognise
            // the restriction-check reply.
            state = S_RESTRICTIONS_CHECK;
            // The body is a restriction query: the same endpoint as the setup request, but with
            // restrictions_day 0.
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/restrictions.php", restrictionsCheck(), this);
        } else {
            sendUserData();
        }
    }

    /**
     * Releases the intro images but keeps bannerBitmap and all reward fields. init must run again
     * before the next paint, because drawINTRO reads introImg.
     */
    @Override
    public void destroy() {
        Utils.array_Init(introImg);
        introImg = null;
        dropImg = null;
        logoImg = null;
    }

    /**
     * Only the request states, the intro and the login prompt need work every frame. All other
     * screens change only on input.
     */
    @Override
    public void run() {
        switch (state) {
            case S_RESTRICTIONS_CHECK:
            case S_VERSION_CHECK:
            case S_REQUEST_RANKING_REWARD:
            case S_REQUEST_REWARD_RECEIVE:
            case S_REQUEST_RESTRICTIONS_SETUP:
                // Every request state shares the same spinner timing.
                runREQUEST_DATA();
                break;
            case S_INTRO:
                runINTRO();
                break;
            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                runGOOGLE_PLAY_SERVICE_LOGIN();
                break;
            default:
                break;
        }
    }

    /**
     * Every screen is drawn relative to the screen centre GameInfo.cX, cY. The overlays also fill
     * a 720 by 1280 rectangle around that centre to dim what lies below.
     */
    @Override
    public void paint(Canvas pCanvas, Paint pPaint) {
        switch (state) {
            case S_RESTRICTIONS_CHECK:
            case S_VERSION_CHECK:
            case S_REQUEST_RANKING_REWARD:
            case S_REQUEST_REWARD_RECEIVE:
            case S_REQUEST_RESTRICTIONS_SETUP:
                // Request states draw their underlying screen plus the connecting indicator.
                drawCONNECTION(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_VERSION_UPDATE_NOW:
            case S_VERSION_UPDATE_LATE:
                drawVERSION_UPDATE(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RANKING_REWARD:
                drawRANKING_REWARD(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RANKING_REWARD_RESULT:
                drawRANKING_REWARD_RESULT(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RESTRICTIONS:
                drawRESTRICTIONS(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_INTRO:
                drawINTRO(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_HOUSE_AD:
                drawHOUSE_AD(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_EXIT:
                drawEXIT(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                drawGOOGLE_PLAY_SERVICE_LOGIN(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_GAME_MENU:
                drawGAME_MENU(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_GAME_RATING:
                drawGAME_RATING(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_GAME_DATA_SEL:
                drawGAME_DATA_SEL(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_GAME_DATA_SAVE_WARNING:
                drawGAME_DATA_SAVE_WARNING(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RESTRICTIONS_SETUP:
                drawRESTRICTIONS_SETUP(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RESTRICTIONS_CONFIRM:
                drawRESTRICTIONS_CONFIRM(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RESTRICTIONS_SETUP_RESULT:
                drawRESTRICTIONS_SETUP_RESULT(pCanvas, pPaint, GameInfo.cX, GameInfo.cY);
                break;
            default:
                break;
        }
    }

    /**
     * The request states are left out on purpose, so taps during a pending request are ignored.
     * That keeps state fixed until the reply handler changes it.
     */
    @Override
    public void pointPressed(float pPoint_X, float pPoint_Y) {
        switch (state) {
            case S_VERSION_UPDATE_NOW:
            case S_VERSION_UPDATE_LATE:
                pressedVERSION_UPDATE(pPoint_X, pPoint_Y);
                break;
            case S_RANKING_REWARD:
                pressedRANKING_REWARD(pPoint_X, pPoint_Y);
                break;
            case S_RANKING_REWARD_RESULT:
                pressedRANKING_REWARD_RESULT(pPoint_X, pPoint_Y);
                break;
            case S_RESTRICTIONS:
                pressedRESTRICTIONS(pPoint_X, pPoint_Y);
                break;
            case S_INTRO:
                pressedINTRO(pPoint_X, pPoint_Y);
                break;
            case S_HOUSE_AD:
                pressedHOUSE_AD(pPoint_X, pPoint_Y);
                break;
            case S_EXIT:
                pressedEXIT(pPoint_X, pPoint_Y);
                break;
            case S_GOOGLE_PLAY_SERVICE_LOGIN:
                pressedGOOGLE_PLAY_SERVICE_LOGIN(pPoint_X, pPoint_Y);
                break;
            case S_GAME_MENU:
                pressedGAME_MENU(pPoint_X, pPoint_Y);
                break;
            case S_GAME_RATING:
                pressedGAME_RATING(pPoint_X, pPoint_Y);
                break;
            case S_GAME_DATA_SEL:
                pressedGAME_DATA_SEL(pPoint_X, pPoint_Y);
                break;
            case S_GAME_DATA_SAVE_WARNING:
                pressedGAME_DATA_SAVE_WARNING(pPoint_X, pPoint_Y);
                break;
            case S_RESTRICTIONS_SETUP:
                pressedRESTRICTIONS_SETUP(pPoint_X, pPoint_Y);
                break;
            case S_RESTRICTIONS_CONFIRM:
                pressedRESTRICTIONS_CONFIRM(pPoint_X, pPoint_Y);
                break;
            case S_RESTRICTIONS_SETUP_RESULT:
                pressedRESTRICTIONS_SETUP_RESULT(pPoint_X, pPoint_Y);
                break;
            default:
                break;
        }
    }

    @Override
    public void pointDragged(float pPoint_X, float pPoint_Y) {
    }

    /**
     * Only the restriction day list uses release; there a pick needs the press and the release to
     * land on the same row.
     */
    @Override
    public void pointReleased(float pPoint_X, float pPoint_Y) {
        if (state == S_RESTRICTIONS_SETUP) {
            releasedRESTRICTIONS_SETUP(pPoint_X, pPoint_Y);
        }
    }

    /**
     * States without a case ignore the back key. This includes the reward screens, the restriction
     * notice, the login prompt, the restriction dialogs and all request states.
     */
    @Override
    public void backKeyPressed() {
        switch (state) {
            case S_VERSION_UPDATE_NOW:
            case S_VERSION_UPDATE_LATE:
                backKeyVERSION_UPDATE();
                break;
            case S_INTRO:
                backKeyINTRO();
                break;
            case S_HOUSE_AD:
                backKeyHOUSE_AD();
                break;
            case S_EXIT:
                backKeyEXIT();
                break;
            case S_GAME_MENU:
                backKeyGAME_MENU();
                break;
            case S_GAME_RATING:
                backKeyGAME_RATING();
                break;
            case S_GAME_DATA_SEL:
                backKeyGAME_DATA_SEL();
                break;
            case S_GAME_DATA_SAVE_WARNING:
                backKeyGAME_DATA_SAVE_WARNING();
                break;
        }
    }

    @Override
    public void setSubState(int pSub) {
    }

    /**
     * Request body for the restriction query. A JSONException from put is only printed, so the
     * method still returns the keys added before the failure.
     */
    private String restrictionsCheck() {
        JSONObject reqdata = new JSONObject();
        try {
            reqdata.put("user_id", GameInfo.player_ID);
            reqdata.put("package_name", GameInfo.mainActivity.getPackageName());
            reqdata.put("store", "googleplay");
            reqdata.put("restrictions_day", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqdata.toString();
    }

    /**
     * Version query body. The reply carries version numbers and house-ad data.
     */
    private String versionCheck() {
        JSONObject reqdata = new JSONObject();
        try {
            reqdata.put("package_name", GameInfo.mainActivity.getPackageName());
            reqdata.put("store", "googleplay");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqdata.toString();
    }

    /**
     * Member data sent by sendUserData. The reply to this body is what fills the ranking fields
     * and the weekly reward.
     */
    private String userDataInput() {
        JSONObject reqdata = new JSONObject();
        try {
            reqdata.put("user_id", GameInfo.player_ID);
            reqdata.put("user_name", GameInfo.player_NAME);
            reqdata.put("phone_model", Build.MODEL);
            reqdata.put("sdk_version", Build.VERSION.RELEASE);
            reqdata.put("game_version", "v 1.2.4");
            reqdata.put("store", "googleplay");
            reqdata.put("package_name", GameInfo.mainActivity.getPackageName());
            reqdata.put("fcm_token", GameInfo.fcm_TOKEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqdata.toString();
    }

    /**
     * The claim sends only the row number taken from the last ranking reply, so it must follow a
     * reply that set reward_row_number.
     */
    private String rankingReward() {
        JSONObject reqdata = new JSONObject();
        try {
            reqdata.put("no", reward_row_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqdata.toString();
    }

    /**
     * Sends the chosen day count. For example, choice 1 sends restrictions_day 7 to the same
     * endpoint the query uses with 0.
     */
    private String restrictionsSetup() {
        JSONObject reqdata = new JSONObject();
        try {
            reqdata.put("user_id", GameInfo.player_ID);
            reqdata.put("package_name", GameInfo.mainActivity.getPackageName());
            reqdata.put("store", "googleplay");
            // An out-of-range choice would throw ArrayIndexOutOfBoundsException here, which the
            // JSONException catch does not cover.
            reqdata.put("restrictions_day", RESTRICTIONS_DAY[choice]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqdata.toString();
    }

    /**
     * Handles every reply. The branch is chosen by the current state, and every branch moves state
     * forward, so one reply cannot be handled twice by the same branch.
     */
    @Override
    public void onSuccess(String resp_data) {
        String resultCode;
        String resultMsg;

        // A non-200 code, a null result_data or any JSON error leaves restrictionsDay at 0 and
        // restrictionsCheck null. Only calendarCheck's return then decides whether play is
        // blocked.
        if (state == S_RESTRICTIONS_CHECK) {
            Utils.DebugLog("이용제한체크 성공 : " + resp_data);
            // This local byte hides the field of the same name. The server's day count is cut to a
            // byte before it reaches calendarCheck.
            byte restrictionsDay;
            String restrictionsCheck = null;
            try {
                JSONObject jsonObj = new JSONObject(resp_data);

                resultCode = jsonObj.getString("result_code");
                resultMsg = jsonObj.getString("result_msg");

                if (resultCode.equals("200")) {
                    if (!jsonObj.isNull("result_data")) {
                        JSONObject resultData = new JSONObject(jsonObj.getString("result_data"));
                        restrictionsCheck = resultData.getString("restrictions_date");
                        restrictionsDay = (byte) resultData.getInt("restrictions_day");
                    } else {
                        restrictionsDay = 0;
                    }
                } else {
                    restrictionsDay = 0;
                }
            } catch (JSONException e) {
                restrictionsDay = 0;
            }

            // The result is stored in the field so drawRESTRICTIONS can show it. A non-empty
            // string is treated as an active expiry date.
            restrictionsDate = Utils.calendarCheck(restrictionsCheck, restrictionsDay);

            if (!restrictionsDate.equals("")) {
                state = S_RESTRICTIONS;
            } else {
                // No active restriction, so the chain moves on. state is set before sendData so
                // the version reply is recognised.
                state = S_VERSION_CHECK;
                HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/version_check.php", versionCheck(), this);
            }
        } else if (state == S_VERSION_CHECK) {
            Utils.DebugLog("버전체크 성공 : " + resp_data);
            try {
                JSONObject jsonObj = new JSONObject(resp_data);

                resultCode = jsonObj.getString("result_code");
                resultMsg = jsonObj.getString("result_msg");

                // A 200 reply with data sets the ad fields and the next screen. Every other
                // outcome, including JSON errors, falls through to sendUserData so the game goes
                // on without version information.
                if (resultCode.equals("200")) { // 성공
                    if (!jsonObj.isNull("result_data")) {
                        JSONObject resultData = new JSONObject(jsonObj.getString("result_data"));
                        int version_main = resultData.getInt("main_version");
                        int version_sub = resultData.getInt("sub_version");
                        ad_viewable = resultData.getInt("ad_viewable");
                        ad_title = resultData.getString("ad_title");
                        banner_uri = resultData.getString("banner_uri");
                        download_uri = resultData.getString("download_uri");
                        // Narrowed to a byte, like GameInfo.adChecksum, which it is compared with
                        // and later stored into.
                        checksum = (byte) resultData.getInt("checksum");

                        // The banner is fetched again when the checksum differs from the stored
                        // one, or when it matches but no saved file can be read. When the file
                        // loads, bannerBitmap is assigned inside the condition itself.
                        if (ad_viewable == 1) { // 사용하면
                            // 체크섬이 다른경우, 저장된 이미지가 없는경우 새로 받아온다.
                            // 새로운 이미지 받아와야하는 경우
                            if (checksum != GameInfo.adChecksum) {
                                // The download runs in the background, so state may already be
                                // S_HOUSE_AD before the image exists. The ad then shows its grey
                                // box until onPostExecute sets bannerBitmap.
                                new SaveImageFromUrl().execute(BANNER_FILE_NAME, banner_uri);
                            }
                            // 체크섬이 같은 경우
                            else {
                                // 저장된 파일 없을 경우
                                if ((bannerBitmap = Utils.byte_image_Load(BANNER_FILE_NAME)) == null) {
                                    new SaveImageFromUrl().execute(BANNER_FILE_NAME, banner_uri);
                                }
                            }
                        }

                        // A newer main version forces an update; a newer sub version only suggests
                        // one. For example, with local values 1 and 3, a reply of 2 and 0 gives
                        // UPDATE_NOW, while 1 and 4 gives UPDATE_LATE.
                        if (GameInfo.UPDATE_VERSION_1 < version_main) {
                            state = S_VERSION_UPDATE_NOW;
                        } else if (GameInfo.UPDATE_VERSION_2 < version_sub) {
                            state = S_VERSION_UPDATE_LATE;
                        } else {
                            // Without an update prompt the ad is shown first when enabled. On the
                            // LATE path the ad appears after the prompt is dismissed, through
                            // backKeyVERSION_UPDATE.
                            if (ad_viewable == 1) {
                                state = S_HOUSE_AD;
                            } else {
                                sendUserData();
                            }
                        }
                    } else {
                        Utils.DebugLog("버전체크 값 오류" + resultMsg);
                        sendUserData();
                    }
                } else { // 실패
                    Utils.DebugLog("버전체크 실패 : " + resultMsg);
                    sendUserData();
                }
            } catch (JSONException e) {
                Utils.DebugLog("json 오류 : " + e);
                sendUserData();
            }
        } else if (state == S_REQUEST_RANKING_REWARD) {
            Utils.DebugLog("랭킹 보상 데이터 요청 성공 : " + resp_data);

            try {
                JSONObject jsonObj = new JSONObject(resp_data);

                resultCode = jsonObj.getString("result_code");
                errorMsg = jsonObj.getString("result_msg");

                // today_week and month_purchase are read before result_code is checked. If either
                // key is missing, the catch skips everything below, isReward stays false and the
                // intro follows.
                int rankingPeriod = jsonObj.getInt("today_week");
                GameInfo.month_purchase = jsonObj.getInt("month_purchase");

                // A new week number resets the stored weekly best score to 0 and saves the game
                // data, so scores from last week are not carried over.
                if (rankingPeriod != GameInfo.week_number) {
                    GameInfo.rank_week_best_score = 0L;
                    GameInfo.week_number = rankingPeriod;
                    GameInfo.saveData.dataSave(SaveData.GAME_DATA);
                }
                if (resultCode.equals("200")) {
                    if (!jsonObj.isNull("result_data")) {
                        JSONObject resultData = new JSONObject(jsonObj.getString("result_data"));

                        // my_total and my_week copy the rank and score strings that drawINTRO
                        // shows. user_name is read only because getString throws when the key is
                        // missing, which sends the whole reply to the catch.
                        if (!resultData.isNull("my_total")) {
                            JSONObject myTotal = new JSONObject(resultData.getString("my_total"));
                            myTotal.getString("user_name");
                            GameInfo.rankTotal = myTotal.getString("rank");
                            GameInfo.scoreTotal = myTotal.getString("score");
                        }
                        if (!resultData.isNull("my_week")) {
                            JSONObject myWeek = new JSONObject(resultData.getString("my_week"));
                            myWeek.getString("user_name");
                            GameInfo.rankWeek = myWeek.getString("rank");
                            GameInfo.scoreWeek = myWeek.getString("score");
                        }
                        // A pending reward fills its row id, rank, score and up to three item
                        // amounts per list. Only this branch sets isReward.
                        if (!resultData.isNull("ranking_reward")) {
                            JSONObject rankingReward = new JSONObject(resultData.getString("ranking_reward"));
                            reward_row_number = rankingReward.getInt("no");
                            reward_ranking = rankingReward.getInt("week_ranking");
                            reward_score = rankingReward.getString("score");
                            if (!rankingReward.isNull("reward_ranking")) {
                                JSONObject rewardRanking = new JSONObject(rankingReward.getString("reward_ranking"));
                                reward_ranking_item[0] = rewardRanking.getInt("item_0");
                                reward_ranking_item[1] = rewardRanking.getInt("item_1");
                                reward_ranking_item[2] = rewardRanking.getInt("item_2");
                                Utils.DebugLog("rewardRanking : " + rewardRanking);
                            }
                            if (!rankingReward.isNull("reward_attend")) {
                                JSONObject rewardAttend = new JSONObject(rankingReward.getString("reward_attend"));
                                reward_attend_item[0] = rewardAttend.getInt("item_0");
                                reward_attend_item[1] = rewardAttend.getInt("item_1");
                                reward_attend_item[2] = rewardAttend.getInt("item_2");
                                Utils.DebugLog("rewardAttend : " + rewardAttend);
                            }
                            isReward = true;
                        }
                    }
                }
            } catch (JSONException e) {
                Utils.DebugLog("json 오류 : " + e);
            }

            // Counts the positive entries. For example, ranking items {0, 5, 3} give
            // reward_ranking_kind 2, which draws two icons and the taller window.
            if (isReward) {
                reward_ranking_kind = 0;
                reward_attend_kind = 0;
                for (int i = 0; i < reward_ranking_item.length; i++) {
                    if (reward_ranking_item[i] > 0)
                        reward_ranking_kind++;
                    if (reward_attend_item[i] > 0)
                        reward_attend_kind++;
                }
                state = S_RANKING_REWARD;
            } else {
                state = S_INTRO;
            }
        } else if (state == S_REQUEST_REWARD_RECEIVE) {
            Utils.DebugLog("랭킹 보상 요청 성공 : " + resp_data);

            try {
                JSONObject jsonObj = new JSONObject(resp_data);

                resultCode = jsonObj.getString("result_code");
                errorMsg = jsonObj.getString("result_msg");
                // Grants happen only on a 200 reply, so a failed claim changes nothing locally. A
                // JSON error leaves isRewardReceive as it was.
                if (resultCode.equals("200")) {
                    isRewardReceive = true;
                    for (int i = 0; i < reward_ranking_item.length; i++) {
                        // Ranking and attendance rewards are granted the same way. Each positive
                        // index adds its amount once per successful claim.
                        if (reward_ranking_item[i] > 0) {
                            // 광고제거
                            if (i == 2) {
                                // Index 2 extends ad removal. The start time is set to now only
                                // when it is still 0, so an existing period keeps its start and
                                // only the term grows by the reward days.
                                int addRemoveDate = Utils.getNowTimeSec();
                                if (GameInfo.adRemoveBuyDay.getValue() == 0L) {
                                    GameInfo.adRemoveBuyDay.setValue(addRemoveDate);
                                }
                                GameInfo.adRemoveTerm.addValue(reward_ranking_item[i]);
                            } else {
                                // Any other index is passed with the same index to addItemCount,
                                // so the item order here must match that method's order.
                                GameInfo.mainViewer.addItemCount(i, reward_ranking_item[i]);
                            }
                        }
                    }
                    for (int i = 0; i < reward_attend_item.length; i++) {
                        if (reward_attend_item[i] > 0) {
                            // 광고제거
                            if (i == 2) {
                                int addRemoveDate = Utils.getNowTimeSec();
                                if (GameInfo.adRemoveBuyDay.getValue() == 0L) {
                                    GameInfo.adRemoveBuyDay.setValue(addRemoveDate);
                                }
                                GameInfo.adRemoveTerm.addValue(reward_attend_item[i]);
                            } else {
                                GameInfo.mainViewer.addItemCount(i, reward_attend_item[i]);
                            }
                        }
                    }
                    // Persists the grants with two dataSave calls right after they are applied.
                    GameInfo.saveData.dataSave(1);
                    GameInfo.saveData.dataSave(2);
                } else {
                    isRewardReceive = false;
                }
            } catch (JSONException e) {
                Utils.DebugLog("json 오류 : " + e);
            }
            // Set for success, failure and JSON error alike, so the player always leaves through
            // the result dialog.
            state = S_RANKING_REWARD_RESULT;
        } else if (state == S_REQUEST_RESTRICTIONS_SETUP) {
            Utils.DebugLog("이용제한 기간 설정 요청 성공 : " + resp_data);

            try {
                JSONObject jsonObj = new JSONObject(resp_data);

                resultCode = jsonObj.getString("result_code");
                errorMsg = jsonObj.getString("result_msg");
                // Only code 200 counts as success. Any other code shows the failure text using the
                // server's result_msg.
                if (resultCode.equals("200")) {
                    sub_state = S_RESTRICTIONS_SETUP_SUCCESS;
                } else {
                    sub_state = S_RESTRICTIONS_SETUP_FAIL;
                }
            } catch (JSONException e) {
                Utils.DebugLog("json 오류 : " + e);
                sub_state = S_RESTRICTIONS_SETUP_FAIL;
            }
            state = S_RESTRICTIONS_SETUP_RESULT;
        }
    }

    @Override
    public void onFail(String resp_data) {
        // Each request state has its own fallback. A failed restriction check does not block play
        // but continues to the version check.
        if (state == S_RESTRICTIONS_CHECK) {
            Utils.DebugLog("이용제한 확인 실패 : " + resp_data);
            state = S_VERSION_CHECK;
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/version_check.php", versionCheck(), this);
        } else if (state == S_VERSION_CHECK) {
            Utils.DebugLog("버전체크 실패 : " + resp_data);
            // Without version data the game skips the update prompt and the house ad.
            sendUserData();
        } else if (state == S_REQUEST_RANKING_REWARD) {
            Utils.DebugLog("랭킹 보상 요청 실패 : " + resp_data);
            // Without ranking data the intro is shown with whatever rank values GameInfo already
            // holds.
            state = S_INTRO;
        } else if (state == S_REQUEST_REWARD_RECEIVE) {
            // A local message replaces result_msg so the failure dialog has text to show in its
            // parentheses.
            errorMsg = "네트워크 연결 실패";
            isRewardReceive = false;
            state = S_RANKING_REWARD_RESULT;
        } else if (state == S_REQUEST_RESTRICTIONS_SETUP) {
            Utils.DebugLog("이용제한 기간 설정 실패 : " + resp_data);
            errorMsg = "네트워크 연결 실패";
            sub_state = S_RESTRICTIONS_SETUP_FAIL;
            state = S_RESTRICTIONS_SETUP_RESULT;
        }
    }

    /**
     * Final step of the start chain, also reached from the ad, the update prompt and the login
     * prompt. It checks item expiry each time it runs.
     */
    private void sendUserData() {
        GameInfo.mainViewer.termItemExpiryCheck();

        // Not signed in means no request. The login prompt's run method calls back here once
        // sign-in completes.
        if (GameInfo.mainActivity.isSignedIn()) {
            // Cleared so an earlier reward cannot show its screen again after a reply that has no
            // reward.
            isReward = false;
            state = S_REQUEST_RANKING_REWARD;
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/member_summer.php", userDataInput(), this);
        } else {
            state = S_GOOGLE_PLAY_SERVICE_LOGIN;
        }
    }

    /**
     * Downloads and saves the banner off the UI thread. onPostExecute then updates the bitmap and
     * the stored checksum on the main thread.
     */
    private class SaveImageFromUrl extends AsyncTask<String, Void, Boolean> {
        private String bannerSaveName = null;
        private String bannerUrl = null;

        public SaveImageFromUrl() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Argument order is fixed: params[0] is the file name and params[1] is the URL.
            bannerSaveName = params[0];
            bannerUrl = params[1];
            return Utils.isSaveBitmapFromURL(bannerSaveName, bannerUrl);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a successful save updates the bitmap and the checksum. A failure keeps the old
            // checksum, so the next version check downloads again.
            if (result) { //success
                bannerBitmap = Utils.byte_image_Load(BANNER_FILE_NAME);
                // Saving the setup data stores the new checksum, so a later start with the same
                // checksum reuses the file.
                GameInfo.adChecksum = checksum;
                GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
            }
        }
    }

    /**
     * Spinner timing: aniCount steps on every fourth call and runs 0..9. One full cycle therefore
     * takes 40 frames.
     */
    private void runREQUEST_DATA() {
        if (++speedCount > 3) {
            speedCount = 0;
            if (++aniCount > 9) {
                aniCount = 0;
            }
        }
    }

    private void drawCONNECTION(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        // During the setup request the confirm dialog stays visible under the spinner. Every other
        // request shows the intro.
        if (state == S_REQUEST_RESTRICTIONS_SETUP) {
            drawRESTRICTIONS_CONFIRM(pCanvas, pPaint, _x, _y);
        } else {
            drawINTRO(pCanvas, pPaint, _x, _y);
        }
        // The indicator frame comes from aniCount, which runREQUEST_DATA advances.
        GameInfo.mainViewer.drawConnecting(pCanvas, pPaint, aniCount);
    }

    /**
     * Forced and suggested updates share this layout and differ only in the middle two lines.
     */
    private void drawVERSION_UPDATE(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        // The dim layer always covers 720 by 1280 around the centre, whatever _x and _y are.
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y + 100, 540, 410);
        int tx = 140;
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "게임이 새로운 버전으로", _x, _y + tx, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "업데이트 되었습니다.", _x, _y + tx + 40, Utils_Draw.CT, 30);

        if (state == S_VERSION_UPDATE_NOW) {
            Utils_Draw.drawString(pCanvas, pPaint, "게임을 업데이트 하셔야", _x, _y + tx + 80, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "플레이할 수 있습니다.", _x, _y + tx + 120, Utils_Draw.CT, 30);
        } else if (state == S_VERSION_UPDATE_LATE) {
            Utils_Draw.drawString(pCanvas, pPaint, "게임을 업데이트 하시기를", _x, _y + tx + 80, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "권장 합니다.", _x, _y + tx + 120, Utils_Draw.CT, 30);
        }

        Utils_Draw.drawString(pCanvas, pPaint, "게임을 업데이트 하시겠습니까?", _x, _y + tx + 180, Utils_Draw.CT, 30);

        // Buttons are drawn at _x minus 120 and _x plus 120, less 110 for their left edges.
        // pressedVERSION_UPDATE tests a 220-wide, 70-tall box at the same positions.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 400, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "아니오", _x - 120, _y + 400 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 400, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "예", _x + 120, _y + 400 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Hit tests use strict comparisons, so a touch exactly on a box edge matches neither button.
     */
    private void pressedVERSION_UPDATE(float pPoint_X, float pPoint_Y) {
        // 버튼(아니오) 영역
        if (pPoint_X > GameInfo.cX - 120 - 110 &&
                pPoint_X < GameInfo.cX - 120 + 110 &&
                pPoint_Y > GameInfo.cY + 400 &&
                pPoint_Y < GameInfo.cY + 400 + 70) {
            // The "no" button does exactly what the back key does.
            backKeyVERSION_UPDATE();
        }
        // 버튼(예) 영역
        else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                pPoint_X < GameInfo.cX + 120 + 110 &&
                pPoint_Y > GameInfo.cY + 400 &&
                pPoint_Y < GameInfo.cY + 400 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // Opens the store page for this package and stays on the prompt, so the forced case
            // still blocks play afterwards.
            GameInfo.mainActivity.goWEBLINK("market://details?id=" + GameInfo.mainActivity.getPackageName());
        }
    }

    private void backKeyVERSION_UPDATE() {
        GameInfo.soundManager.playFirstEffect(2, false);
        // A forced update cannot be skipped: declining closes the activity.
        if (state == S_VERSION_UPDATE_NOW) { // 앱 종료
            GameInfo.mainActivity.finish();
        } else if (state == S_VERSION_UPDATE_LATE) {
            // A declined suggested update continues the start chain just as an up-to-date reply
            // would.
            if (ad_viewable == 1) {
                state = S_HOUSE_AD;
            } else {
                sendUserData();
            }
        }
    }

    /**
     * Intro blink timing: aniCount steps every fourth frame and wraps within 0..7. The check after
     * the step also resets values of 8 or 9 left over from the spinner.
     */
    private void runINTRO() {
        if (++speedCount > 3) {
            speedCount = 0;
            ++aniCount;
        }
        if (aniCount > 7) {
            aniCount = 0;
        }
    }

    private void drawINTRO(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        // Layers are drawn back to front: background, top-right image, two centred images, then
        // the translucent rank panel.
        Utils_Draw.drawImage(pCanvas, pPaint, introImg[1], _x, _y, Utils_Draw.CC);
        Utils_Draw.drawImage(pCanvas, pPaint, introImg[0], _x + 330, _y - 600, Utils_Draw.RT);
        Utils_Draw.drawImage(pCanvas, pPaint, introImg[5], _x, _y - 280, Utils_Draw.CC);
        Utils_Draw.drawImage(pCanvas, pPaint, introImg[6], _x, _y - 80, Utils_Draw.CC);

        Utils_Draw.setColor(pPaint, "#ffffff");
        pPaint.setAlpha(120);
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 290, _y + 70, 580, 140, 20, 20);
        pPaint.setAlpha(255);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.fillRect(pCanvas, pPaint, _x - 290 + 160, _y + 70 + 70, 380, 2);

        Utils_Draw.drawImage(pCanvas, pPaint, introImg[2], _x - 210, _y + 70 + 12, Utils_Draw.CT);

        Utils_Draw.setColor(pPaint, "#004598");
        Utils_Draw.drawString(pCanvas, pPaint, "명예의 전당", _x - 210, _y + 70 + 12 + 86, Utils_Draw.CT, 20);

        Utils_Draw.setColor(pPaint, "#004598");
        Utils_Draw.drawString(pCanvas, pPaint, "이번주 랭킹", _x - 290 + 160 + 190, _y + 70 + 70 - 55, Utils_Draw.CT, 32);
        Utils_Draw.setColor(pPaint, "#000000");
        // A rank string of "0" means the player has no weekly ranking. Otherwise scoreWeek is
        // parsed as a long and printed with grouping, so "1234567" shows as 1,234,567.
        if (GameInfo.rankWeek.equals("0")) {
            Utils_Draw.drawString(pCanvas, pPaint, "등록된 랭킹이 없습니다.", _x - 290 + 160 + 190, _y + 70 + 70 + 15, Utils_Draw.CT, 32);
        } else {
            Utils_Draw.drawString(pCanvas, pPaint, GameInfo.rankWeek + " 등 ( " + String.format("%,d", Long.parseLong(GameInfo.scoreWeek)) + " 점 )", _x - 290 + 160 + 190, _y + 70 + 70 + 15, Utils_Draw.CT, 32);
        }
        // The image at index 3 is hidden when aniCount is 0 or 4, two of its eight steps, which
        // makes it blink.
        if (aniCount % 4 != 0)
            Utils_Draw.drawImage(pCanvas, pPaint, introImg[3], _x, _y + 350, Utils_Draw.CC);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.button89Img1, _x - 260, _y + 500 - 50, 0);
        Utils_Draw.drawImage(pCanvas, pPaint, introImg[7], _x - 260 + 49 + 3, _y + 500 - 50 + 42, Utils_Draw.CC);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.button89Img1, _x + 50 - 199, _y + 500 - 50, 30);
        Utils_Draw.setColor(pPaint, "#000000");
        // Shows the first label when adsAniCount mod 50 is above 15, so it is visible for 34 of
        // every 50 paints.
        if (adsAniCount % 50 > 15)
            Utils_Draw.drawString(pCanvas, pPaint, "NOW!!", _x + 50, _y + 500 - 50 + 5, Utils_Draw.CT, 24);
        Utils_Draw.drawString(pCanvas, pPaint, "아이템 무료 획득", _x + 50, _y + 500 - 50 + 30, Utils_Draw.CT, 32);
        // Advanced while drawing, so the blink speed follows the paint rate, and each overlay that
        // draws the intro advances it too.
        if (++adsAniCount > 300) {
            adsAniCount = 0;
        }

        // Logo at half scale, with two text lines placed to its right.
        Utils_Draw.drawImageHandle(pCanvas, pPaint, logoImg, _x + 140, _y + 600, Utils_Draw.CC, 0, 0.5f, 0.5f);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "Developed by", _x + 140 + 40, _y + 600 - 20, Utils_Draw.LT, 18);
        Utils_Draw.drawString(pCanvas, pPaint, "Example Studio", _x + 140 + 40, _y + 600 - 2, Utils_Draw.LT, 18);
    }

    private void pressedINTRO(float pPoint_X, float pPoint_Y) {
        // The tests run in order and the first match wins. The start area (cY+250 to cY+480)
        // overlaps the menu and shop row (cY+450 to cY+540), so a tap in that overlap opens the
        // menu or the shop.
        if (pPoint_X > GameInfo.cX - 210 - 80 && //명예의 전당
                pPoint_X < GameInfo.cX - 210 + 80 &&
                pPoint_Y > GameInfo.cY + 70 &&
                pPoint_Y < GameInfo.cY + 70 + 140) {
            GameInfo.soundManager.playFirstEffect(0, false);
            if (GameInfo.mainActivity.isSignedIn()) {
                // Stores where to return before switching. Both ranking views need sign-in, and
                // without it the login prompt appears instead.
                viewerPlay.ranking_state_before = viewerPlay.INTRO_STATE;
                viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_TOTAL);
                viewerPlay.setStateViewer(viewerPlay.s_RANKING);
            } else {
                state = S_GOOGLE_PLAY_SERVICE_LOGIN;
            }
        } else if (pPoint_X > GameInfo.cX - 210 + 80 && //이번주 랭킹
                pPoint_X < GameInfo.cX + 290 &&
                pPoint_Y > GameInfo.cY + 70 &&
                pPoint_Y < GameInfo.cY + 70 + 140) {
            GameInfo.soundManager.playFirstEffect(0, false);
            if (GameInfo.mainActivity.isSignedIn()) {
                viewerPlay.ranking_state_before = viewerPlay.INTRO_STATE;
                viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_WEEK);
                viewerPlay.setStateViewer(viewerPlay.s_RANKING);
            } else {
                state = S_GOOGLE_PLAY_SERVICE_LOGIN;
            }
        } else if (pPoint_X > GameInfo.cX - 260 && //메뉴
                pPoint_X < GameInfo.cX - 260 + 100 &&
                pPoint_Y > GameInfo.cY + 500 - 50 &&
                pPoint_Y < GameInfo.cY + 500 - 50 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            // Opens settings as an overlay, which drawGAME_MENU draws over the intro.
            state = S_GAME_MENU;
        } else
        if (pPoint_X > GameInfo.cX - 200 + 50 && //상점
                pPoint_X < GameInfo.cX + 200 + 50 &&
                pPoint_Y > GameInfo.cY + 500 - 50 &&
                pPoint_Y < GameInfo.cY + 500 - 50 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            // Records the return state and opens the shop on its free-item page.
            viewerPlay.shop_state_before = viewerPlay.INTRO_STATE;
            viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_FREE);
            viewerPlay.setStateViewer(viewerPlay.s_SHOP);
        } else if (pPoint_X > GameInfo.cX - 290 && //게임시작
                pPoint_X < GameInfo.cX + 290 &&
                pPoint_Y > GameInfo.cY + 350 - 100 &&
                pPoint_Y < GameInfo.cY + 350 + 130) {
            GameInfo.soundManager.playFirstEffect(3, false);
            // Mode 99 with no NPC count resets the game data. Both players get 100000, the base
            // stake becomes 100 and everything is saved before the push state.
            if (GameInfo.game_mode == 99 && GameInfo.npc_count == 0) {
                GameInfo.game_mode = 0;
                GameInfo.pan_money.setValue(100L);
                GameInfo.mainViewer.player[0].money.init(0);
                GameInfo.mainViewer.player[0].money.calculatePlus(100000);
                GameInfo.mainViewer.player[0].imgKind = 0;
                GameInfo.mainViewer.player[1].money.init(0);
                GameInfo.mainViewer.player[1].money.calculatePlus(100000);
                GameInfo.mainViewer.player[1].imgKind = 0;
                // The big-number save array is cleared and then set to player 0's money, so the
                // stored total equals the fresh balance.
                Utils.array_Init(GameInfo.save_money, 0);
                Utils.bigNumberPlus(GameInfo.save_money, GameInfo.mainViewer.player[0].money.getMoney());
                GameInfo.saveData.dataSave(SaveData.ALL_DATA);

                GameInfo.mainViewer.player[0].writePlayerData(0);
                GameInfo.mainViewer.player[1].writePlayerData(1);
                viewerPlay.setStateViewer(viewerPlay.s_PUSH);
            } else {
                // Otherwise save_point 1 resumes a stored match through loadPlayData and the wait
                // state; anything else starts through the push state.
                if (GameInfo.save_point == 1) {
                    viewerPlay.matGoPlay.loadPlayData(GameInfo.saveData.getPlayDataName(), GameInfo.saveData.getPlayDataLength());
                    viewerPlay.setStateViewer(viewerPlay.s_WAIT);
                } else {
                    viewerPlay.setStateViewer(viewerPlay.s_PUSH);
                }
            }
        }
    }

    /**
     * Back on the intro opens the exit confirmation instead of leaving directly.
     */
    private void backKeyINTRO() {
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_EXIT;
    }

    private void drawHOUSE_AD(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(160);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);
        Utils_Draw.setColor(pPaint, "#ffffff");
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 300, _y - 320, 600, 700, 50, 50);

        // The close image is placed at absolute y 50, not relative to _y. pressedHOUSE_AD tests
        // absolute y 40 to 113 to match it.
        Utils_Draw.drawImage(pCanvas, pPaint, viewerPlay.exitImg[0], _x + 300, 50, Utils_Draw.CC);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, ad_title, _x - 270 + 10, _y - 320 + 15, Utils_Draw.LT, 28);
        Utils_Draw.drawString(pCanvas, pPaint, "AD", _x + 270 - 10, _y - 320 + 15, Utils_Draw.RT, 28);

        Utils_Draw.setColor(pPaint, "#a7a7a7");
        Utils_Draw.fillRect(pCanvas, pPaint, _x - 270, _y - 320 + 60, 540, 360);
        // The grey box stays visible until the banner loads, whether from file or from the
        // background download.
        if (bannerBitmap != null) {
            Utils_Draw.drawImage(pCanvas, pPaint, bannerBitmap, _x, _y - 320 + 60, Utils_Draw.CT);
        }

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.button109Img3, _x - 120, _y - 250 + 380 + 60, 12);

        Utils_Draw.setColor(pPaint, "#A9322A");
        Utils_Draw.drawString(pCanvas, pPaint, "PLAY", _x, _y - 250 + 380 + 60 + 12, Utils_Draw.CT, 60);
    }

    private void pressedHOUSE_AD(float pPoint_X, float pPoint_Y) {
        // Close is tested first. The ad area covers the whole card, including the PLAY button, and
        // opens download_uri while staying on the ad.
        if (pPoint_X > GameInfo.cX + 300 - 10 &&
                pPoint_X < GameInfo.cX + 300 + 53 + 10 &&
                pPoint_Y > 40 &&
                pPoint_Y < 113) {
            backKeyHOUSE_AD();
        } else if (pPoint_X > GameInfo.cX - 270 &&
                pPoint_X < GameInfo.cX + 270 &&
                pPoint_Y > GameInfo.cY - 320 &&
                pPoint_Y < GameInfo.cY - 320 + 700) {
            // AD 영역
            GameInfo.mainActivity.goWEBLINK(download_uri);
        }
    }

    /**
     * Closing the ad continues the start chain to the member request.
     */
    private void backKeyHOUSE_AD() {
        GameInfo.soundManager.playFirstEffect(2, false);
        sendUserData();
    }

    private void drawRANKING_REWARD(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);
        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        // The window grows from 820 to 1000 when there are ranking items, to fit a second row of
        // icons. The claim button moves down by 200 to match.
        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 400 - 10, 540, reward_ranking_kind > 0 ? 1000 : 820);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "주간랭킹 결과", _x, _y - 400 + 10, Utils_Draw.CT, 48);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "지난주 내 순위", _x, _y - 400 + 110, Utils_Draw.CT, 30);
        Utils_Draw.setColor(pPaint, "#C5F5FF");
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 230, _y - 229, 460, 118, 20, 20);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "순위", _x - 190, _y - 230 + 15, Utils_Draw.CT, 28);
        Utils_Draw.drawString(pCanvas, pPaint, "이름", _x - 80, _y - 230 + 15, Utils_Draw.CT, 28);
        Utils_Draw.drawString(pCanvas, pPaint, "최고점수", _x + 150, _y - 230 + 15, Utils_Draw.CT, 28);
        Utils_Draw.setColor(pPaint, "#b2b2b2");
        Utils_Draw.drawString(pCanvas, pPaint, "|", _x - 160, _y - 230 + 60, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "|", _x, _y - 230 + 60, Utils_Draw.CT, 26);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, reward_ranking + "", _x - 190, _y - 230 + 60, Utils_Draw.CT, 26);
        // Names longer than 8 characters are cut to 8 with ".." appended.
        Utils_Draw.drawString(pCanvas, pPaint, GameInfo.player_NAME.length() > 8 ? GameInfo.player_NAME.substring(0, 8) + ".." : GameInfo.player_NAME, _x - 80, _y - 230 + 60, Utils_Draw.CT, 26);
        // The score string from the reply is parsed as a long for grouped display.
        Utils_Draw.drawString(pCanvas, pPaint, String.format("%,d", Long.parseLong(reward_score)), _x + 150, _y - 230 + 60, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "보상 내용", _x, _y - 100 + 40, Utils_Draw.CT, 30);
        Utils_Draw.setColor(pPaint, "#C5F5FF");
        // The reward box is 438 tall with two rows and 228 with only the attendance row.
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 230, _y - 100 + 40 + 61, 460, reward_ranking_kind > 0 ? 438 : 228, 20, 20);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "참여보상", _x - 200, _y - 100 + 40 + 60 + 15, Utils_Draw.LT, 28);

        // count is the icon's slot. Each x is _x + 50 - kind*50 + count*100, which centres the
        // row; with kind 3 the icons fall at _x-100, _x and _x+100.
        int count = 0;
        for (int i = 0; i < reward_attend_item.length; i++) {
            if (reward_attend_item[i] > 0) {
                if (i == 2) {
                    Utils_Draw.setColor(pPaint, "#000000");
                    // Ad removal shows text over the frame image and the reward in days instead of
                    // an item icon and a count.
                    Utils_Draw.drawString(pCanvas, pPaint, "광고제거", _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 10, Utils_Draw.CT, 24);
                    Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[0], _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.setColor(pPaint, "#000000");
                    Utils_Draw.drawString(pCanvas, pPaint, "NO", _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 80 - 32, Utils_Draw.CT, 26);
                    Utils_Draw.drawString(pCanvas, pPaint, "ADD", _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 80 - 4, Utils_Draw.CT, 26);
                    Utils_Draw.setColor(pPaint, "#000000");
                    Utils_Draw.drawString(pCanvas, pPaint, reward_attend_item[i] + " 일", _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 115, Utils_Draw.CT, 24);

                } else {
                    Utils_Draw.setColor(pPaint, "#000000");
                    Utils_Draw.drawString(pCanvas, pPaint, GameInfo.ITEM_NAME[i], _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 10, Utils_Draw.CT, 24);
                    // Item icons sit on the frame image from itemImg[0]; item i uses itemImg[i +
                    // 1].
                    Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[0], _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[i + 1], _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawString(pCanvas, pPaint, "" + reward_attend_item[i] + " 개", _x - 200 + 250 - reward_attend_kind * 50 + count * 100, _y + 60 + 115, Utils_Draw.CT, 24);
                }
                count++;
            }
        }

        if (reward_ranking_kind > 0) {
            Utils_Draw.setColor(pPaint, "#2680EB");
            Utils_Draw.drawString(pCanvas, pPaint, "랭킹보상", _x - 200, _y + 220, Utils_Draw.LT, 28);

            // count restarts so the ranking row is centred on its own kind count.
            count = 0;
            for (int i = 0; i < reward_ranking_item.length; i++) {
                if (reward_ranking_item[i] > 0) {
                    if (i == 2) {
                        Utils_Draw.drawString(pCanvas, pPaint, "광고제거", _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 10, Utils_Draw.CT, 24);
                        Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[0], _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                        Utils_Draw.setColor(pPaint, "#000000");
                        Utils_Draw.drawString(pCanvas, pPaint, "NO", _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 80 - 32, Utils_Draw.CT, 26);
                        Utils_Draw.drawString(pCanvas, pPaint, "ADD", _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 80 - 4, Utils_Draw.CT, 26);
                        Utils_Draw.setColor(pPaint, "#000000");
                        Utils_Draw.drawString(pCanvas, pPaint, reward_ranking_item[i] + " 일", _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 115, Utils_Draw.CT, 24);

                    } else {
                        Utils_Draw.setColor(pPaint, "#000000");
                        Utils_Draw.drawString(pCanvas, pPaint, GameInfo.ITEM_NAME[i], _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 10, Utils_Draw.CT, 24);
                        Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[0], _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                        Utils_Draw.drawImageHandle(pCanvas, pPaint, viewerPlay.itemImg[i + 1], _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 80, Utils_Draw.CC, 0, 0.7f, 0.7f);
                        Utils_Draw.drawString(pCanvas, pPaint, "" + reward_ranking_item[i] + " 개", _x - 200 + 250 - reward_ranking_kind * 50 + count * 100, _y + 220 + 45 + 115, Utils_Draw.CT, 24);
                    }
                    count++;
                }
            }
        }

        // The button's y must match the offset in pressedRANKING_REWARD, which uses the same
        // condition.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 110, _y + 280 + (reward_ranking_kind > 0 ? 200 : 0), 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "보상받기", _x, _y + 280 + (reward_ranking_kind > 0 ? 200 : 0) + 12, Utils_Draw.CT, 30);
    }

    private void pressedRANKING_REWARD(float pPoint_X, float pPoint_Y) {
        // The hit box is 360 wide, wider than the drawn button. There is no back-key path, so
        // claiming is the only way off this screen.
        if (pPoint_X > GameInfo.cX - 180 &&
                pPoint_X < GameInfo.cX + 180 &&
                pPoint_Y > GameInfo.cY + 280 + (reward_ranking_kind > 0 ? 200 : 0) &&
                pPoint_Y < GameInfo.cY + 280 + (reward_ranking_kind > 0 ? 200 : 0) + 90) {
            // State is set before sending so the reply is handled as a claim.
            state = S_REQUEST_REWARD_RECEIVE;
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/ranking_reward_receive_summer.php", rankingReward(), this);
        }
    }

    private void drawRANKING_REWARD_RESULT(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawRANKING_REWARD(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 200 - 10, 540, 400);

        Utils_Draw.setColor(pPaint, "#2680EB");
        // The title follows isRewardReceive, which also covers a JSON error in a claim reply.
        String errorTitle = isRewardReceive ? "랭킹 보상 성공" : "네트워크 오류";
        Utils_Draw.drawString(pCanvas, pPaint, errorTitle, _x, _y - 200 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(pPaint, "#000000");
        // Success shows a fixed message; failure adds errorMsg below the advice text.
        if (isRewardReceive) {
            Utils_Draw.drawString(pCanvas, pPaint, "", _x, _y - 200 + 120, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "주간 랭킹 보상을 받았습니다.", _x, _y - 200 + 160, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "", _x, _y, Utils_Draw.CT, 30);
        } else {
            Utils_Draw.drawString(pCanvas, pPaint, "네트워크 연결 상태를 확인 하시고", _x, _y - 200 + 120, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "잠시 후 다시 시도해 주세요.", _x, _y - 200 + 160, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "(" + errorMsg + ")", _x, _y, Utils_Draw.CT, 30);
        }

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 110, _y + 70, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "확 인", _x, _y + 70 + 12, Utils_Draw.CT, 30);
    }

    private void pressedRANKING_REWARD_RESULT(float pPoint_X, float pPoint_Y) {
        if (pPoint_X > GameInfo.cX - 110 &&
                pPoint_X < GameInfo.cX + 110 &&
                pPoint_Y > GameInfo.cY + 70 &&
                pPoint_Y < GameInfo.cY + 70 + 90) {
            backKeyRANKING_REWARD_RESULT();
        }
    }

    private void backKeyRANKING_REWARD_RESULT() {
        GameInfo.soundManager.playFirstEffect(2, false);
        // Back to the intro. isReward is read only in onSuccess, so the reward screen does not
        // come back until a new ranking reply has one.
        state = S_INTRO;
    }

    void drawRESTRICTIONS(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 120, 540, 460);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "현재 이용제한 설정 중 입니다.", _x, _y - 20, Utils_Draw.CB, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 만료일 이후", _x, _y - 20 + 40, Utils_Draw.CB, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "게임 플레이가 가능합니다.", _x, _y - 20 + 80, Utils_Draw.CB, 30);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 만료일", _x, _y - 20 + 150, Utils_Draw.CB, 30);
        // Shows the expiry string computed in onSuccess by calendarCheck.
        Utils_Draw.drawString(pCanvas, pPaint, restrictionsDate, _x, _y - 20 + 200, Utils_Draw.CB, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 110, _y + 230, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "확 인", _x, _y + 230 + 12, Utils_Draw.CT, 30);
    }

    void pressedRESTRICTIONS(float pPoint_X, float pPoint_Y) {
        // 버튼(확인) 영역
        if (pPoint_X > GameInfo.cX - 110 &&
                pPoint_X < GameInfo.cX + 110 &&
                pPoint_Y > GameInfo.cY + 230 &&
                pPoint_Y < GameInfo.cY + 230 + 70) {
            // 버튼 사운드
            GameInfo.soundManager.playFirstEffect(0, false);
            // The confirm button closes the activity; the restriction cannot be dismissed any
            // other way.
            GameInfo.mainActivity.finish();     //### 종료 ###///
        }
    }
    
    void drawEXIT(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 120, 540, 280);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "게임을 종료 하시겠습니까?", _x, _y - 20, Utils_Draw.CB, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 50, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "아니오", _x - 120, _y + 50 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 50, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "예", _x + 120, _y + 50 + 12, Utils_Draw.CT, 30);
    }

    void pressedEXIT(float pPoint_X, float pPoint_Y) {
        // 버튼(아니오) 영역
        if (pPoint_X > GameInfo.cX - 120 - 110 &&
                pPoint_X < GameInfo.cX - 120 + 110 &&
                pPoint_Y > GameInfo.cY + 50 &&
                pPoint_Y < GameInfo.cY + 50 + 70) {
            backKeyEXIT();
        }
        // 버튼(예) 영역
        else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                pPoint_X < GameInfo.cX + 120 + 110 &&
                pPoint_Y > GameInfo.cY + 50 &&
                pPoint_Y < GameInfo.cY + 50 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            GameInfo.mainActivity.finish();     //### 종료 ###///
        }
    }

    void backKeyEXIT() {
        // Declining the exit returns to the intro with no other change.
        state = S_INTRO;
        GameInfo.soundManager.playFirstEffect(2, false);
    }

    void runGOOGLE_PLAY_SERVICE_LOGIN() {
        // Polled every frame. Once sign-in completes elsewhere, the member request runs and this
        // prompt is replaced.
        if (GameInfo.mainActivity.isSignedIn()) {
            sendUserData();
        }
    }

    void drawGOOGLE_PLAY_SERVICE_LOGIN(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 150, 540, 400);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "Google Play 게임에 로그인 하지", _x, _y - 80, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "않으면, 리더보드 및 데이터세이브", _x, _y - 40, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "기능을 이용할 수 없습니다.", _x, _y, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "로그인 하시겠습니까?", _x, _y + 40, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 120, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "아니오", _x - 120, _y + 120 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 120, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "예", _x + 120, _y + 120 + 12, Utils_Draw.CT, 30);
    }

    void pressedGOOGLE_PLAY_SERVICE_LOGIN(float pPoint_X, float pPoint_Y) {
        // 버튼(아니오) 영역
        if (pPoint_X > GameInfo.cX - 120 - 110 &&
                pPoint_X < GameInfo.cX - 120 + 110 &&
                pPoint_Y > GameInfo.cY + 120 &&
                pPoint_Y < GameInfo.cY + 120 + 70) {
            // 버튼 사운드
            GameInfo.soundManager.playFirstEffect(2, false);

            // Declining goes to the intro without the ranking request, so rank values stay as
            // GameInfo holds them.
            state = S_INTRO;
        }
        // 버튼(예) 영역
        else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                pPoint_X < GameInfo.cX + 120 + 110 &&
                pPoint_Y > GameInfo.cY + 120 &&
                pPoint_Y < GameInfo.cY + 120 + 70) {
            // 버튼 사운드
            GameInfo.soundManager.playFirstEffect(0, false);
            // Posts a sign-in request to the event handler and stays here until
            // runGOOGLE_PLAY_SERVICE_LOGIN sees the player signed in.
            GameInfo.eventHandler.setMessage(GameInfo.SIGNING_IN, GameInfo.ON);
        }
    }

    void drawGAME_MENU(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawINTRO(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 320, 540, 720);

        Utils_Draw.drawImage(pCanvas, pPaint, viewerPlay.exitImg[1], _x + 170, _y - 320 + 30, Utils_Draw.LT);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "설  정", _x, _y - 320 + 30, Utils_Draw.CT, 50);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.fillRect(pCanvas, pPaint, _x - 230, _y - 320 + 120, 460, 2);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "소 리", _x - 220, _y + 110 - 320 + 140 - 85, Utils_Draw.LT, 35);
        // Toggle buttons: the active option uses buttonNew1Img with blue text and the other uses
        // buttonNew2Img with black. Volume 0 marks OFF as active.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.volume == 0 ? GameInfo.mainViewer.buttonNew2Img : GameInfo.mainViewer.buttonNew1Img, _x - 108, _y + 110 - 320 + 140 - 85 - 10, 9);
        Utils_Draw.setColor(pPaint, GameInfo.volume == 0 ? "#000000" : "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "ON", _x - 108 + 81, _y + 110 - 320 + 140 - 85 - 10 + 14, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.volume == 0 ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, _x + 60, _y + 110 - 320 + 140 - 85 - 10, 9);
        Utils_Draw.setColor(pPaint, GameInfo.volume == 0 ? "#2680EB" : "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "OFF", _x + 60 + 81, _y + 110 - 320 + 140 - 85 - 10 + 14, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "속 도", _x - 220, _y + 110 - 320 + 140, Utils_Draw.LT, 35);
        // The three speed buttons map to GameInfo.speed 2, 1 and 0 from left to right, 110 pixels
        // apart.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.speed == 2 ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, _x - 108, _y + 110 - 320 + 140 - 10, 4);
        Utils_Draw.setColor(pPaint, GameInfo.speed == 2 ? "#2680EB" : "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "느림", _x - 108 + 54, _y + 110 - 320 + 140 - 10 + 14, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.speed == 1 ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, _x - 108 + 110, _y + 110 - 320 + 140 - 10, 4);
        Utils_Draw.setColor(pPaint, GameInfo.speed == 1 ? "#2680EB" : "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "보통", _x - 108 + 110 + 54, _y + 110 - 320 + 140 - 10 + 14, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.speed == 0 ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, _x - 108 + 110 + 110, _y + 110 - 320 + 140 - 10, 4);
        Utils_Draw.setColor(pPaint, GameInfo.speed == 0 ? "#2680EB" : "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "빠름", _x - 108 + 110 + 110 + 54, _y + 110 - 320 + 140 - 10 + 14, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.fillRect(pCanvas, pPaint, _x - 230, _y + 85 + 25 - 95, 460, 2);
        
        // The four lower rows hold six buttons in two columns at _x minus 115 and _x plus 115.
        // pressedGAME_MENU tests a 216-wide box around each.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 115 - 105, _y + 85 + 10 - 45, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "구글리더보드", _x - 115, _y + 85 + 10 + 14 - 45, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 115 - 105, _y + 85 + 10 - 45, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "데이터백업", _x + 115, _y + 85 + 10 + 14 - 45, Utils_Draw.CT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 115 - 105, _y + 85 + 10 + 55, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "등급분류정보", _x - 115, _y + 85 + 10 + 14 + 55, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 115 - 105, _y + 85 + 10 + 55, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "개인정보처리방침", _x + 115, _y + 85 + 10 + 14 + 55, Utils_Draw.CT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 115 - 105, _y + 85 + 10 + 150, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "응원하기", _x - 115, _y + 85 + 10 + 14 + 150, Utils_Draw.CT, 26);
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 115 - 105, _y + 85 + 10 + 150, 14);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한설정", _x + 115, _y + 85 + 10 + 14 + 150, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "Copyright 2021 예시회사", _x - 220, _y + 85 + 250, Utils_Draw.LT, 24);
        Utils_Draw.drawString(pCanvas, pPaint, "v 1.2.4", _x + 220, _y + 85 + 250, Utils_Draw.RT, 24);
    }

    void pressedGAME_MENU(float pPoint_X, float pPoint_Y) {
        // The close image is tested first with a 10-pixel margin on each side. It goes through
        // backKeyGAME_MENU, so the settings are saved as they are by the back key.
        if (pPoint_X > GameInfo.cX + 170 - 10 &&
                pPoint_X < GameInfo.cX + 170 + 70 + 10 &&
                pPoint_Y > GameInfo.cY - 320 + 30 - 10 &&
                pPoint_Y < GameInfo.cY - 320 + 30 + 70 + 10) {
            backKeyGAME_MENU();
        } else if (pPoint_X > GameInfo.cX - 108 &&
                pPoint_X < GameInfo.cX - 108 + 162 &&
                pPoint_Y > GameInfo.cY + 110 - 320 + 140 - 85 - 10 &&
                pPoint_Y < GameInfo.cY + 110 - 320 + 140 - 85 - 10 + 70) {       // 소리 ON
            // The setting changes at once but is saved only when the menu is left through back or
            // close.
            GameInfo.volume = 1;
            GameInfo.soundManager.playFirstEffect(1, false);      // 버튼사운드
        } else if (pPoint_X > GameInfo.cX + 60 &&
                pPoint_X < GameInfo.cX + 60 + 162 &&
                pPoint_Y > GameInfo.cY + 110 - 320 + 140 - 85 - 10 &&
                pPoint_Y < GameInfo.cY + 110 - 320 + 140 - 85 - 10 + 70) {    // 소리 OFF
            GameInfo.volume = 0;
            GameInfo.soundManager.playFirstEffect(1, false);
        } else if (pPoint_X > GameInfo.cX - 108 &&                  // 속도 느림
                pPoint_X < GameInfo.cX - 108 + 108 &&
                pPoint_Y > GameInfo.cY + 110 - 320 + 140 - 10 &&
                pPoint_Y < GameInfo.cY + 110 - 320 + 140 - 10 + 70) {
            // Speed values match the drawn order: left is 2, middle is 1 and right is 0.
            GameInfo.speed = 2;
            GameInfo.soundManager.playFirstEffect(1, false);
        } else if (pPoint_X > GameInfo.cX - 108 + 110 &&                  //  속도 보통
                pPoint_X < GameInfo.cX - 108 + 110 + 108 &&
                pPoint_Y > GameInfo.cY + 110 - 320 + 140 - 10 &&
                pPoint_Y < GameInfo.cY + 110 - 320 + 140 - 10 + 70) {
            GameInfo.speed = 1;
            GameInfo.soundManager.playFirstEffect(1, false);
        } else if (pPoint_X > GameInfo.cX - 108 + 110 + 110 &&                  //  속도 빠름
                pPoint_X < GameInfo.cX - 108 + 110 + 110 + 108 &&
                pPoint_Y > GameInfo.cY + 110 - 320 + 140 - 10 &&
                pPoint_Y < GameInfo.cY + 110 - 320 + 140 - 10 + 70) {
            GameInfo.speed = 0;
            GameInfo.soundManager.playFirstEffect(1, false);
        } else if (pPoint_X > GameInfo.cX - 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX - 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 - 45 &&
                pPoint_Y < GameInfo.cY + 85 + 10 - 45 + 70) {             // 구글 리더보드
            GameInfo.soundManager.playFirstEffect(0, false);
            // Shows the leaderboards directly; this class does not check sign-in first.
            GameInfo.mainActivity.onShowLeaderboardsRequested();
        } else if (pPoint_X > GameInfo.cX + 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX + 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 - 45 &&
                pPoint_Y < GameInfo.cY + 85 + 10 - 45 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            // The backup screens need sign-in. Without it the sign-in request is posted and the
            // menu stays open.
            if (GameInfo.mainActivity.isSignedIn()) {
                state = S_GAME_DATA_SEL;
            } else {
                GameInfo.eventHandler.setMessage(GameInfo.SIGNING_IN, GameInfo.ON);
            }
        } else if (pPoint_X > GameInfo.cX - 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX - 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 + 55 &&
                pPoint_Y < GameInfo.cY + 85 + 10 + 55 + 70) {
            state = S_GAME_RATING;
            GameInfo.soundManager.playFirstEffect(0, false);
        } else if (pPoint_X > GameInfo.cX + 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX + 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 + 55 &&
                pPoint_Y < GameInfo.cY + 85 + 10 + 55 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            // Opens the privacy policy page in a web link and stays in the menu.
            GameInfo.mainActivity.goWEBLINK("http://terms.example/terms?terms_name=personal.txt");
        } else if (pPoint_X > GameInfo.cX - 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX - 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 + 150 &&
                pPoint_Y < GameInfo.cY + 85 + 10 + 150 + 70) {  // 게임리뷰
            GameInfo.soundManager.playFirstEffect(0, false);

            // Opens this package's store page so the player can leave a review.
            GameInfo.mainActivity.goWEBLINK("market://details?id=" + GameInfo.mainActivity.getPackageName());
        } else if (pPoint_X > GameInfo.cX + 115 - 90 - 18 &&
                pPoint_X < GameInfo.cX + 115 - 90 - 18 + 216 &&
                pPoint_Y > GameInfo.cY + 85 + 10 + 150 &&
                pPoint_Y < GameInfo.cY + 85 + 10 + 150 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // Resets sub_state so the setup dialog opens with its day list closed.
            sub_state = S_RESTRICTIONS_SETUP_READY;
            state = S_RESTRICTIONS_SETUP;
        }
    }

    void backKeyGAME_MENU() {
        GameInfo.soundManager.playFirstEffect(2, false);
        // Leaving the menu saves setup data, which persists the volume and speed changes made
        // here.
        GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
        state = S_INTRO;
    }

    void drawGAME_RATING(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        // Static rating information drawn over the settings menu.
        drawGAME_MENU(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 180 - 20, 540, 540);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "등급분류정보", _x, _y - 180 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "제명", _x - 220, _y - 180 + 120, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "상호", _x - 220, _y - 180 + 120 + 40, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "이용등급", _x - 220, _y - 180 + 120 + 80, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "등급분류번호", _x - 220, _y - 180 + 120 + 120, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "등급분류일자", _x - 220, _y - 180 + 120 + 160, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "제작업신고번호", _x - 220, _y - 180 + 120 + 200, Utils_Draw.LT, 26);

        Utils_Draw.setColor(pPaint, "#656468");
        // Vertical divider between the label column and the value column.
        Utils_Draw.fillRect(pCanvas, pPaint, _x - 50, _y - 180 + 120, 2, 240);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "맞고-썸머드림", _x - 30, _y - 180 + 120, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "(주)예시회사", _x - 30, _y - 180 + 120 + 40, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "청소년이용불가", _x - 30, _y - 180 + 120 + 80, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "제CC-OM-210624-003호", _x - 30, _y - 180 + 120 + 120 + 5, Utils_Draw.LT, 20);
        Utils_Draw.drawString(pCanvas, pPaint, "2021-6-24", _x - 30, _y - 180 + 120 + 160, Utils_Draw.LT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "제2020-000019호", _x - 30, _y - 180 + 120 + 200, Utils_Draw.LT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 110, _y + 220, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "확 인", _x, _y + 220 + 12, Utils_Draw.CT, 30);
    }

    void pressedGAME_RATING(float pPoint_X, float pPoint_Y) {
        if (pPoint_X > GameInfo.cX - 110 &&
                pPoint_X < GameInfo.cX + 110 &&
                pPoint_Y > GameInfo.cY + 220 &&
                pPoint_Y < GameInfo.cY + 220 + 70) {
            backKeyGAME_RATING();
        }
    }

    void backKeyGAME_RATING() {
        state = S_GAME_MENU;
        GameInfo.soundManager.playFirstEffect(2, false);
    }

    void drawGAME_DATA_SEL(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawGAME_MENU(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        // Offers load or save of cloud data, drawn over the menu.
        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 170, 540, 300);
        Utils_Draw.drawImage(pCanvas, pPaint, viewerPlay.exitImg[1], _x + 190, _y - 170 + 10, Utils_Draw.LT);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 165, _y - 100, 26);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "데이터 불러오기", _x, _y - 100 + 14, Utils_Draw.CT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 165, _y, 26);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "데이터 저장하기", _x, _y + 14, Utils_Draw.CT, 26);
    }

    void pressedGAME_DATA_SEL(float pPoint_X, float pPoint_Y) {
        // Close image hit box with a 10-pixel margin, checked before the two option buttons.
        if (pPoint_X > GameInfo.cX + 190 - 10 &&
                pPoint_X < GameInfo.cX + 190 + 53 + 10 &&
                pPoint_Y > GameInfo.cY - 170 + 10 - 10 &&
                pPoint_Y < GameInfo.cY - 170 + 10 + 53 + 10) {
            backKeyGAME_DATA_SEL();
        } else if (pPoint_X > GameInfo.cX - 170 &&
                pPoint_X < GameInfo.cX + 170 &&
                pPoint_Y > GameInfo.cY - 100 &&
                pPoint_Y < GameInfo.cY - 100 + 68) {
            // The saved-games UI opens outside this screen, and state returns to the menu straight
            // away.
            GameInfo.mainActivity.showSavedGamesUI();
            state = S_GAME_MENU;
            GameInfo.soundManager.playFirstEffect(1, false);        // 버튼사운드
        } else if (pPoint_X > GameInfo.cX - 170 &&
                pPoint_X < GameInfo.cX + 170 &&
                pPoint_Y > GameInfo.cY &&
                pPoint_Y < GameInfo.cY + 68) {
            // Saving asks for confirmation first, because it overwrites the stored cloud data.
            state = S_GAME_DATA_SAVE_WARNING;
            GameInfo.soundManager.playFirstEffect(1, false);        // 버튼사운드
        }
    }

    void backKeyGAME_DATA_SEL() {
        state = S_GAME_MENU;
        GameInfo.soundManager.playFirstEffect(2, false);
    }

    void drawGAME_DATA_SAVE_WARNING(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        // Drawn over the data-select dialog, which is itself drawn over the menu.
        drawGAME_DATA_SEL(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 170, 540, 340);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "저장된 게임 데이터를", _x, _y - 110, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "현재의 게임 테이터로", _x, _y - 70, Utils_Draw.CT, 30);
        Utils_Draw.drawString(pCanvas, pPaint, "업데이트 하시겠습니까?", _x, _y - 30, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 55, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "아니오", _x - 120, _y + 55 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 55, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "예", _x + 120, _y + 55 + 12, Utils_Draw.CT, 30);
    }

    void pressedGAME_DATA_SAVE_WARNING(float pPoint_X, float pPoint_Y) {
        // 버튼(아니오) 영역
        if (pPoint_X > GameInfo.cX - 120 - 110 &&
                pPoint_X < GameInfo.cX - 120 + 110 &&
                pPoint_Y > GameInfo.cY + 55 &&
                pPoint_Y < GameInfo.cY + 55 + 70) {
            backKeyGAME_DATA_SAVE_WARNING();
        } else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                pPoint_X < GameInfo.cX + 120 + 110 &&
                pPoint_Y > GameInfo.cY + 55 &&
                pPoint_Y < GameInfo.cY + 55 + 70) {
            // Shows a loading message, then uploads the current save data. The menu comes back
            // without waiting for the upload to finish.
            GameInfo.eventHandler.setMessage(GameInfo.LOADING, "데이터 저장중...");
            GameInfo.mainActivity.savedGamesUpdate(GameInfo.saveData.getUploadData());
            state = S_GAME_MENU;

            GameInfo.soundManager.playFirstEffect(1, false);        // 버튼사운드
        }
    }

    void backKeyGAME_DATA_SAVE_WARNING() {
        state = S_GAME_MENU;
        GameInfo.soundManager.playFirstEffect(2, false);
    }

    void drawRESTRICTIONS_SETUP(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawGAME_MENU(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(120);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 260 - 20, 540, 640);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 설정", _x, _y - 260 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "게임 이용제한 기간을", _x, _y - 260 + 120, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "설정할 수 있습니다.", _x, _y - 260 + 120 + 40, Utils_Draw.CT, 26);

        // The field shows the current pick. The arrow appears only while the list is closed.
        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 135, _y - 260 + 230, 20);

        if (sub_state == S_RESTRICTIONS_SETUP_READY) {
            Utils_Draw.drawImage(pCanvas, pPaint, dropImg, _x + 100, _y - 260 + 230 + 32, Utils_Draw.CC);
        }
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, RESTRICTIONS_DAY[choice] + " 일", _x, _y - 260 + 230 + 12, Utils_Draw.CT, 30);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "설정된 이용제한 기간은", _x, _y - 260 + 220 + 100, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "중간에 해제할 수 없으며,", _x, _y - 260 + 220 + 140, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "이용기간 만료일까지", _x, _y - 260 + 220 + 180, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "게임을 이용할 수 없습니다.", _x, _y - 260 + 220 + 220, Utils_Draw.CT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 260, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "취 소", _x - 120, _y + 260 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 260, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "설 정", _x + 120, _y + 260 + 12, Utils_Draw.CT, 30);

        // The open list draws one 40-tall row per entry at 45-pixel steps, starting 12 below the
        // box top, and highlights the row at choice.
        if (sub_state == S_RESTRICTIONS_DAY_SELECT) {
            Utils_Draw.setColor(pPaint, "#2680EB");
            Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 135, _y - 260 + 230 + 62, 270, 200, 20, 20);
            Utils_Draw.setColor(pPaint, "#C5F5FF");
            Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 134, _y - 260 + 230 + 62 + 1, 268, 198, 20, 20);

            for (int i = 0; i < RESTRICTIONS_DAY.length; i++) {
                if (i == choice) {
                    Utils_Draw.setColor(pPaint, "#95EBFD");
                    Utils_Draw.fillRect(pCanvas, pPaint, _x - 134, _y - 260 + 230 + 62 + 12 + i * 45, 268, 40);
                    Utils_Draw.setColor(pPaint, "#000000");
                } else {
                    Utils_Draw.setColor(pPaint, "#2680EB");
                }
                Utils_Draw.drawString(pCanvas, pPaint, RESTRICTIONS_DAY[i] + " 일", _x, _y - 260 + 230 + 62 + 12 + i * 45, Utils_Draw.CT, 30);
            }
        }
    }

    void pressedRESTRICTIONS_SETUP(float pPoint_X, float pPoint_Y) {
        // With the list closed, a press on the field opens it, the left button cancels to the menu
        // and the right button opens the confirmation.
        if (sub_state == S_RESTRICTIONS_SETUP_READY) {
            if (pPoint_X > GameInfo.cX - 135 &&
                    pPoint_X < GameInfo.cX + 135 &&
                    pPoint_Y > GameInfo.cY - 260 + 230 &&
                    pPoint_Y < GameInfo.cY - 260 + 230 + 70) {
                GameInfo.soundManager.playFirstEffect(1, false);        // 버튼사운드
                // Cleared on opening, so the release from this same press cannot pick a row.
                pointTouchable = false;
                sub_state = S_RESTRICTIONS_DAY_SELECT;
            } else if (pPoint_X > GameInfo.cX - 120 - 110 &&
                    pPoint_X < GameInfo.cX - 120 + 110 &&
                    pPoint_Y > GameInfo.cY + 260 &&
                    pPoint_Y < GameInfo.cY + 260 + 70) {
                // 버튼(취소) 영역
                GameInfo.soundManager.playFirstEffect(2, false);
                state = S_GAME_MENU;
            } else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                    pPoint_X < GameInfo.cX + 120 + 110 &&
                    pPoint_Y > GameInfo.cY + 260 &&
                    pPoint_Y < GameInfo.cY + 260 + 70) {
                // 버튼(설정) 영역
                GameInfo.soundManager.playFirstEffect(0, false);
                state = S_RESTRICTIONS_CONFIRM;
            }
        } else if (sub_state == S_RESTRICTIONS_DAY_SELECT) {
            // The list band runs from cY+44 to cY+264. For example, a press at cY+100 falls in row
            // 1 (cY+89 to cY+129) and sets choice to 1, which is 7 days.
            if (pPoint_X > GameInfo.cX - 135 &&
                    pPoint_X < GameInfo.cX + 135 &&
                    pPoint_Y > GameInfo.cY - 260 + 230 + 62 + 12 &&
                    pPoint_Y < GameInfo.cY - 260 + 230 + 62 + 12 + (RESTRICTIONS_DAY.length * 45) + 40) {
                for (int i = 0; i < RESTRICTIONS_DAY.length; i++) {
                    if (pPoint_X > GameInfo.cX - 135 &&
                            pPoint_X < GameInfo.cX + 135 &&
                            pPoint_Y > GameInfo.cY - 260 + 230 + 62 + 12 + (i * 45) &&
                            pPoint_Y < GameInfo.cY - 260 + 230 + 62 + 12 + (i * 45) + 40) {
                        // The highlight moves on press. The release still has to land on this row
                        // to close the list.
                        choice = i;
                        pointTouchable = true;
                        break;
                    }
                }
            } else {
                // A press outside the band closes the list and keeps the current choice. A press
                // in the 5-pixel gap between rows is inside the band but matches no row, so
                // nothing changes.
                GameInfo.soundManager.playFirstEffect(2, false);
                sub_state = S_RESTRICTIONS_SETUP_READY;
            }
        }
    }

    private void releasedRESTRICTIONS_SETUP(float pPoint_X, float pPoint_Y) {
        // Runs only after a row press. pointTouchable is cleared first, so each press allows one
        // release check.
        if (sub_state == S_RESTRICTIONS_DAY_SELECT && pointTouchable) {
            pointTouchable = false;
            for (int i = 0; i < RESTRICTIONS_DAY.length; i++) {
                if (pPoint_X > GameInfo.cX - 135 &&
                        pPoint_X < GameInfo.cX + 135 &&
                        pPoint_Y > GameInfo.cY - 260 + 230 + 62 + 12 + (i * 45) &&
                        pPoint_Y < GameInfo.cY - 260 + 230 + 62 + 12 + (i * 45) + 40) {
                    // Releasing on the pressed row confirms it and closes the list. Releasing on
                    // another row leaves the list open with the pressed row chosen.
                    if (i == choice) {
                        restrictionsDay = choice;
                        sub_state = S_RESTRICTIONS_SETUP_READY;
                        GameInfo.soundManager.playFirstEffect(1, false);        // 버튼사운드
                    }
                    break;
                }
            }
        }
    }

    void drawRESTRICTIONS_CONFIRM(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawRESTRICTIONS_SETUP(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 180 - 20, 540, 540);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 만료일", _x, _y - 180 + 10, Utils_Draw.CT, 30);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 135, _y - 180 + 62, 270, 60, 20, 20);
        Utils_Draw.setColor(pPaint, "#C5F5FF");
        Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 134, _y - 180 + 62 + 1, 268, 58, 20, 20);
        // The expiry preview is recomputed every frame from the current time plus the chosen days.
        // This local variable hides the field, so the date used by S_RESTRICTIONS does not change.
        String restrictionsDate = Utils.convertString2DateFormat("" + Utils.getNowTimeSec(), "s", "yyyy-MM-dd");
        restrictionsDate = Utils.calendarCheck(restrictionsDate, RESTRICTIONS_DAY[choice]);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, restrictionsDate, _x, _y - 180 + 62 + 15, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "설정된 이용제한 기간은", _x, _y - 180 + 120 + 40, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "중간에 해제할 수 없으며", _x, _y - 180 + 120 + 80, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 만료일까지", _x, _y - 180 + 120 + 120, Utils_Draw.CT, 26);
        Utils_Draw.drawString(pCanvas, pPaint, "게임을 이용할 수 없습니다.", _x, _y - 180 + 120 + 160, Utils_Draw.CT, 26);

        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간을 설정 하시겠습니까?", _x, _y - 180 + 120 + 210, Utils_Draw.CT, 26);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew2Img, _x - 120 - 110, _y + 220, 15);
        Utils_Draw.setColor(pPaint, "#000000");
        Utils_Draw.drawString(pCanvas, pPaint, "취 소", _x - 120, _y + 220 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x + 120 - 110, _y + 220, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "확 인", _x + 120, _y + 220 + 12, Utils_Draw.CT, 30);
    }

    void pressedRESTRICTIONS_CONFIRM(float pPoint_X, float pPoint_Y) {
        // Cancel returns to the menu itself, not to the setup dialog, so choice is kept but
        // sub_state is reset on the next visit.
        if (pPoint_X > GameInfo.cX - 120 - 110 &&
                pPoint_X < GameInfo.cX - 120 + 110 &&
                pPoint_Y > GameInfo.cY + 220 &&
                pPoint_Y < GameInfo.cY + 220 + 70) {
            // 버튼(취소) 영역
            GameInfo.soundManager.playFirstEffect(2, false);
            state = S_GAME_MENU;
        } else if (pPoint_X > GameInfo.cX + 120 - 110 &&
                pPoint_X < GameInfo.cX + 120 + 110 &&
                pPoint_Y > GameInfo.cY + 220 &&
                pPoint_Y < GameInfo.cY + 220 + 70) {
            // 버튼(확인) 영역
            GameInfo.soundManager.playFirstEffect(0, false);
            // The request state shows this dialog under the spinner, through drawCONNECTION, until
            // the reply arrives.
            state = S_REQUEST_RESTRICTIONS_SETUP;
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/restrictions.php", restrictionsSetup(), this);
        }
    }

    void drawRESTRICTIONS_SETUP_RESULT(Canvas pCanvas, Paint pPaint, int _x, int _y) {
        drawGAME_MENU(pCanvas, pPaint, _x, _y);

        Utils_Draw.setColor(pPaint, 0, 0, 0);
        pPaint.setAlpha(180);
        Utils_Draw.fillRect(pCanvas, pPaint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        pPaint.setAlpha(255);

        GameInfo.mainViewer.drawWindow(pCanvas, pPaint, _x, _y - 180 - 20, 540, 540);

        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 설정", _x, _y - 180 + 10, Utils_Draw.CT, 30);

        // On success the expiry date is recomputed from the current time. On failure the dialog
        // shows errorMsg from the server or from onFail.
        if (sub_state == S_RESTRICTIONS_SETUP_SUCCESS) { // 성공
            Utils_Draw.setColor(pPaint, "#2680EB");
            Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 135, _y - 180 + 62, 270, 60, 20, 20);
            Utils_Draw.setColor(pPaint, "#C5F5FF");
            Utils_Draw.fillRoundRect(pCanvas, pPaint, _x - 134, _y - 180 + 62 + 1, 268, 58, 20, 20);
            String restrictionsDate = Utils.convertString2DateFormat("" + Utils.getNowTimeSec(), "s", "yyyy-MM-dd");
            restrictionsDate = Utils.calendarCheck(restrictionsDate, RESTRICTIONS_DAY[choice]);
            Utils_Draw.setColor(pPaint, "#000000");
            Utils_Draw.drawString(pCanvas, pPaint, restrictionsDate, _x, _y - 180 + 62 + 15, Utils_Draw.CT, 26);

            Utils_Draw.setColor(pPaint, "#000000");
            Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 설정이 완료되었습니다.", _x, _y - 180 + 120 + 40, Utils_Draw.CT, 26);

            Utils_Draw.setColor(pPaint, "#2680EB");
            Utils_Draw.drawString(pCanvas, pPaint, "중간에 해제할 수 없으며", _x, _y - 180 + 120 + 100, Utils_Draw.CT, 26);
            Utils_Draw.drawString(pCanvas, pPaint, "이용제한 기간 만료일까지", _x, _y - 180 + 120 + 140, Utils_Draw.CT, 26);
            Utils_Draw.drawString(pCanvas, pPaint, "게임을 이용할 수 없습니다.", _x, _y - 180 + 120 + 180, Utils_Draw.CT, 26);
        } else { // 실패
            Utils_Draw.setColor(pPaint, "#000000");
            Utils_Draw.drawString(pCanvas, pPaint, "네트워크 연결 상태를 확인 하시고", _x, _y - 40, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "잠시 후 다시 시도해 주세요.", _x, _y, Utils_Draw.CT, 30);
            Utils_Draw.drawString(pCanvas, pPaint, "(" + errorMsg + ")", _x, _y + 40, Utils_Draw.CT, 30);
        }

        GameInfo.mainViewer.drawButton(pCanvas, pPaint, GameInfo.mainViewer.buttonNew1Img, _x - 110, _y + 220, 15);
        Utils_Draw.setColor(pPaint, "#2680EB");
        Utils_Draw.drawString(pCanvas, pPaint, "확 인", _x, _y + 220 + 12, Utils_Draw.CT, 30);
    }

    void pressedRESTRICTIONS_SETUP_RESULT(float pPoint_X, float pPoint_Y) {
        if (pPoint_X > GameInfo.cX - 110 &&
                pPoint_X < GameInfo.cX + 110 &&
                pPoint_Y > GameInfo.cY + 220 &&
                pPoint_Y < GameInfo.cY + 220 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // After a successful setup the confirm button closes the activity. A failure returns
            // to the menu so the player can try again.
            if (sub_state == S_RESTRICTIONS_SETUP_SUCCESS) {
                GameInfo.mainActivity.finish();
            } else {
                state = S_GAME_MENU;
            }
        }
    }
}
