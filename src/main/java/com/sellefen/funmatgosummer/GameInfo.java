/*
 * Holds app-wide shared state as static fields: the activity, viewer, save data, event handler and
 * sound manager, the fixed 720 by 1280 drawing size, and server endpoints. It also keeps the
 * message and argument codes for EventHandler, billing product ids, player settings and counters,
 * and sound resource tables. MainView fills most shared objects and the ShieldData arrays during
 * its setup, so code reading them before that view is built sees null.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Typeface;

import com.sellefen.utility.ShieldData;
import com.sellefen.utility.SoundManager;

public class GameInfo {
    /**
     * MainView sets mainViewer, saveData, eventHandler and soundManager, while EventHandler calls
     * into mainActivity to carry out requests.
     */
    public static MainActivity mainActivity;
    public static MainViewer mainViewer;
    public static SaveData saveData;
    public static EventHandler eventHandler;
    public static SoundManager soundManager;

    static Typeface TEXT_FONT;

    //----------------------------------------------------------------
    public static final boolean TEST_MODE = false;
    //----------------------------------------------------------------

    static final String VERSION = "v 1.2.4";
    static final String VERSION_CHECK_STORE = "googleplay";
    /**
     * Fixed drawing buffer size; MainView locks the surface to it and passes it to MainViewer on
     * every surface change.
     */
    static final int lcdWidth = 720;
    static final int lcdHeight = 1280;

    static final int UPDATE_VERSION_1 = 9;
    static final int UPDATE_VERSION_2 = 9;

    static final String PRIVACY_LINK_URL = "http://gate.studio.example/terms?terms_name=personal_terms.txt";
    static final String WEB_LINK_URL = "https://play.google.com/store/apps/details?id=";
    static final String DOWN_LINK_URL = "market://details?id=";

    /**
     * Each endpoint repeats the host text of API_MAIN_URL as a separate literal, so a host change
     * means editing every one.
     */
    public static final String MEMBER_REQUEST_URL = "http://game.studio.example:8070/matgo/api/member_summer.php";
    public static final String RESTRICTIONS_REQUEST_URL = "http://game.studio.example:8070/matgo/api/restrictions.php";
    public static final String VERSION_CHECK_REQUEST_URL = "http://game.studio.example:8070/matgo/version_check.php";
    public static final String RANK_INPUT_REQUEST_URL = "http://game.studio.example:8070/matgo/api/ranking_input_summer.php";
    public static final String RANKING_VIEW_REQUEST_URL = "http://game.studio.example:8070/matgo/api/ranking_view_summer.php";
    public static final String RANKING_REWARD_REQUEST_URL = "http://game.studio.example:8070/matgo/api/ranking_reward_receive_summer.php";
    public static final String IAP_PURCHASE_REQUEST_URL = "http://game.studio.example:8070/matgo/api/iap_validating.php";
    public static final String SUB_PURCHASE_REQUEST_URL = "http://game.studio.example:8070/matgo/api/sub_validating.php";
    public static final String API_MAIN_URL = "http://game.studio.example:8070";

    static short popup;
    static int cX;
    static int cY;
    static byte adChecksum;

    static boolean start_check = false;

    //게임 진행 모드
    public static byte game_mode;

    static final String save_name = "player_info";
    static byte save_point;

    static byte effect;
    static byte speed;
    static byte vibration;
    public static byte volume;
    static byte showJackpotPopup;

    static final int JACKPOT_COUNT = 5;
    static final int PACKAGE_ITEM_GET_HOUR = 12;
    static final int PUSH_DOUBLE = 5;
    static final int MONTH_PURCHASE_LIMIT = 500000;

    /**
     * Values rise in steps of one unit within each power of ten, from 100 up to 10^12; entries
     * from 3000000000 on exceed the int range and so need the L suffix.
     */
    static final long[] pandon_table = {100, 200, 300, 400,
            500, 600,700, 800,
            900, 1000, 2000, 3000,
            4000, 5000, 6000, 7000,
            8000, 9000, 10000, 20000,
            30000, 40000, 50000, 60000,
            70000, 80000, 90000, 100000,
            200000, 300000, 400000, 500000,
            600000, 700000, 800000, 900000,
            1000000, 2000000, 3000000, 4000000,
            5000000, 6000000, 7000000, 8000000,
            9000000, 10000000, 20000000, 30000000,
            40000000, 50000000, 60000000, 70000000,
            80000000, 90000000, 100000000, 200000000,
            300000000, 400000000, 500000000, 600000000,
            700000000, 800000000, 900000000, 1000000000,
            2000000000L, 3000000000L, 4000000000L, 5000000000L,
            6000000000L, 7000000000L, 8000000000L, 9000000000L,
            10000000000L, 20000000000L, 30000000000L, 40000000000L,
            50000000000L, 60000000000L, 70000000000L, 80000000000L,
            90000000000L, 100000000000L, 200000000000L, 300000000000L,
            400000000000L, 500000000000L, 600000000000L, 700000000000L,
            800000000000L, 900000000000L, 1000000000000L};

    static final String[] ITEM_NAME = {
            "파토선", "신의손"};

    static final String[] ITEM_EXPLAIN = {
            "전 판은 무효가 되고 이번 판은/5배 판, 선으로 시작합니다.","내가 뒤집을 기리패를/미리 보여줍니다."};

    static final int[] ITEM_GET_MINUTE = {30,30,30,30};
    static final int[] ITEM_USE_COUNT = {0,0};

    static final int[][] SHOP_ITEM_COUNT = {{30}, {30}, {10, 30}, {10, 30}};

    static int[] save_money = new int[13];

    static String scoreTotal;
    static String scoreWeek;

    static String player_NAME;
    static String player_ID;

    static String fcm_TOKEN = "";

    public final static String LOGTAG = "Debug";

    /**
     * Argument codes for SAVE_DATA messages; DATA_UPDATE equals SHOW at 1, and EventHandler tests
     * SHOW first, so both route to the saved-game upload.
     */
    static final int DATA_SELECT = 0;
    static final int DATA_UPDATE = 1;
    static final int DATA_LOAD = 2;

    /**
     * Argument codes for PURCHASE, choosing purchaseINAPP or purchaseSUBS in EventHandler.
     */
    static final int INAPP = 0;
    static final int SUBS = 1;
    /**
     * Product id read by EventHandler when a PURCHASE message is handled, so it has to be set
     * before the message is posted.
     */
    static String billingID;
    static String[] BILLING_INAPP_ID = {"funmatgosummer_package", "funmatgosummer_item1_10","funmatgosummer_item1_30","funmatgosummer_item2_10","funmatgosummer_item2_30"};
    static String[] BILLING_SUBS_ID = {"funmatgosummer_monthly_30"};

    /**
     * Message types read from msg.what by EventHandler; the argument codes share small values, so
     * their meaning depends on the type they are sent with, for example 0 is LOAD, ON, INAPP or
     * DATA_SELECT.
     */
    static final int TOAST = 1;
    static final int SIGNING_IN = 2;
    static final int PURCHASE = 3;
    static final int SAVE_DATA = 4;
    static final int CPC_AD = 5;
    static final int AD_VIDEO = 6;
    static final int LOADING = 7;

    static final int LOAD = 0;
    static final int SHOW = 1;

    /**
     * ON and OFF pick googleSignIn or googleSignOut for a SIGNING_IN message.
     */
    static final int ON = 0;
    static final int OFF = 1;

    public static  byte rankChallengeCheck;		//랭킹 전 도전 설정
    static String rankTotal = "0"; //전적(서버)
    static String rankWeek = "0"; //주별 전적 (서버)
    static long rank_week_best_score;//(로컬) 주간 최고 기록
    static int week_number; //이번 주 숫자를 기록

    static ShieldData flatRate = new ShieldData();

    //정액제 구매 일시 기록 및 기간
    static ShieldData flatRateBuyDay = new ShieldData();
    static ShieldData flatRateExpiryDay = new ShieldData();
    static ShieldData getADPackage = new ShieldData();

    static ShieldData adRemoveBuyDay = new ShieldData();
    static ShieldData adRemoveTerm = new ShieldData();

    static int month_purchase;

    /**
     * Elements start null; MainView.initialize fills every slot with a new ShieldData.
     */
    static ShieldData[] shieldItem_count = new ShieldData[5];
    static byte[] itemUseCheck = new byte[5];

    static byte[] itemUseCount = new byte[5];


    static int npc_count;
    static ShieldData pan_money = new ShieldData();

    /**
     * Four null slots until MainView.initialize fills each with a new ShieldData.
     */
    static ShieldData[] getADItem = new ShieldData[4];

    public static int[] BGM = {
            R.raw.hi_0,		R.raw.hi_1,	R.raw.hi_2,		R.raw.bgm_game,
            R.raw.bgm_game1};

    /**
     * MainView loads FirstEffect on the creating thread and Effect on a background thread, so
     * Effect sounds may not be ready right after startup.
     */
    public static int[] FirstEffect = {
            R.raw.menu_sel,		R.raw.menu_move,	R.raw.menu_back,		R.raw.game_start};

    public static int[] Effect = {
            R.raw.vs1,		R.raw.cardeat0,		R.raw.cardeat1,		R.raw.cardeat2,
            R.raw.cardeat_nice,		R.raw.cardmove_eat,		R.raw.cardpush,		R.raw.bisang_popup,
            R.raw.jokbo_suc,		R.raw.ddadak,		R.raw.fuck,		R.raw.kiss,
            R.raw.poktan,		R.raw.godori,		R.raw.gwang,		R.raw.hundul,
            R.raw.go,		R.raw.win,			R.raw.lost,		R.raw.mission_on,
            R.raw.mission_win,		R.raw.my_turn_new,		R.raw.f_go_1_1,		R.raw.f_go_2_1,
            R.raw.f_go_3_1,		R.raw.f_go_4_1,		R.raw.f_go_5_1,		R.raw.f_go_6_1,
            R.raw.f_go_7_1,		R.raw.f_go_8_1,	R.raw.f_go_9_1,		R.raw.m_go_1_1,
            R.raw.m_go_2_1,		R.raw.m_go_3_1,		R.raw.m_go_4_1,		R.raw.m_go_5_1,
            R.raw.m_go_6_1,		R.raw.m_go_7_1,		R.raw.m_go_8_1,		R.raw.m_go_9_1,
            R.raw.f_stop,		R.raw.m_stop,		R.raw.nagarl,		R.raw.dan,
            R.raw.ssul,		R.raw.president,		R.raw.plus_p,		R.raw.use_item,
            R.raw.three_bbuck,		R.raw.first_bbuck, 		R.raw.jekpot_open,		R.raw.nice,
            R.raw.bisang_popup_my,  R.raw.levelup, R.raw.deal, R.raw.vs1, R.raw.vs2, R.raw.vs3, R.raw.lotto_sel, R.raw.lotto_result,
            R.raw.defence};
}
