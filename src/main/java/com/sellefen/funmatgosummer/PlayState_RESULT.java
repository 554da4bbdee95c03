/*
 * Runs the end-of-round screen of a two-player card game and the chain of popups that can follow
 * it, as one StateView whose run, paint, pointPressed and backKeyPressed each switch on the field
 * state. init must be called first: it computes the multiplier and the split score, checks
 * bankruptcy, saves data and picks result_state, the screen the OK button leads to. From the
 * result screen, control goes to an item-use popup, a ranking upload whose HTTP reply arrives in
 * onSuccess or onFail, or the level-up animation, or passes to other viewers through
 * viewerPlay.setStateViewer. aniCount and speedCount are frame counters that every animated state
 * reuses and resets as it enters.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the ranking upload reply, since this object is the listener passed to
 * HttpNetwork.sendData.
 */
public class PlayState_RESULT implements StateView, OnHttpConnectionFinishedListener {
    /**
     * The S_ constants are values of state, except S_CONTINUE and S_BANKRUPTCY, which are only
     * ever stored in result_state; S_POPUP1 is used as both.
     */
    private final int S_RESULT = 0;
    private final int S_CONTINUE = 1;
    private final int S_BANKRUPTCY = 2;
    private final int S_ITEM_USE_POPUP = 3;
    private final int S_POPUP1 = 4;
    private final int S_LEVEL_UP = 5;
    private final int S_PUSH_RESULT = 6;
    private final int S_REQUEST_RANK = 7;
    private final int S_REQUEST_RANK_FAIL = 8;
    private final int S_RANK_CHALLENGE_RESULT = 9;
    /**
     * Values of sub_state on the rank-challenge result screen; they share numbers with S_RESULT
     * and S_CONTINUE but live in a separate field, so the two never collide.
     */
    private final int RANK_CHALLENGE_SUCCESS = 0;
    private final int RANK_CHALLENGE_FAIL = 1;
    private final int S_RANKING_REWARD_VIEW = 10;
    /**
     * Owning play viewer; it supplies the score math, the table and card drawing, the images, and
     * the other state viewers this class switches to.
     */
    private ViewerPlay viewerPlay;
    /**
     * Current sub-screen. Every dispatch in run, paint, pointPressed and backKeyPressed switches
     * on it, and a state missing from a switch simply does nothing for that event.
     */
    private int state;
    /**
     * Where the OK button on the result screen leads: chosen once in init, and changed afterwards
     * only by the review popup, which sets it to S_CONTINUE.
     */
    private int result_state;
    /**
     * Only ever holds RANK_CHALLENGE_SUCCESS or RANK_CHALLENGE_FAIL here; the setSubState override
     * ignores its argument and never writes this field.
     */
    private int sub_state;
    private int select;
    private int win_ani;
    /**
     * Frame divider: each animated state counts run calls here and advances aniCount only when the
     * count passes that state's threshold.
     */
    private int speedCount;
    /**
     * Total multiplier for the round, taken from viewerPlay.doubleCalculate; drawBACK shows it in
     * 만/억 units, and drawRESULT shows the money throw only when it is 50 or more.
     */
    private long double_value;
    /**
     * Counts calls to showInterstitialAd; init does not reset it, so it keeps growing across
     * rounds for the life of this object.
     */
    private int cpcAdCount;

    /**
     * Upper and lower parts of the round score as split by viewerPlay.scoreCalculate; score_lv
     * selects the unit words drawn after each part.
     */
    private long score1, score2;
    private int score_lv;
    /**
     * Two frames, filled in the constructor and handed to moneyThrow.
     */
    private Bitmap[] moneyThrowImg = new Bitmap[2];
    private DrawAnimation moneyThrow = new DrawAnimation();
    /**
     * Animation frame index shared by the result, rank-request and level-up states; each of these
     * states resets or wraps it to its own range.
     */
    private int aniCount;
    private int before_state;
    /**
     * Set on entering the level-up state when the new npc_count is one of the thresholds in
     * checkAiLevelUp; it turns on the difficulty panel in drawLEVEL_UP.
     */
    private boolean ai_levelup;

    // 돈 던지기 애니메이션 데이터
    private final int[][] aniData_Money = new int[][]{
            {4, 0, -77, -148, 0, 1, -40, -183, 0, 0, -20, -220, 0, 1, -10,
                    -230, 0},
            {4, 0, -60, -199, 0, 1, -105, -234, 0, 0, -77, -284, 0, 1, 48,
                    -264, 0},
            {4, 0, -86, -284, 0, 1, -165, -254, 0, 0, 10, -294, 0, 1, 88,
                    -264, 0},
            {4, 0, -206, -194, 0, 1, -115, -224, 0, 0, 0, -234, 0, 1, 118,
                    -200, 0},
            {4, 0, -206, -84, 0, 1, -115, -114, 0, 0, 0, -124, 0, 1, 118,
                    -90, 0},
            {4, 0, -226, 31, 0, 1, -115, 80, 0, 0, 0, 70, 0, 1, 148, 3, 0},
            {4, 0, -256, 169, 0, 1, -115, 189, 0, 0, 0, 186, 0, 1, 148, 153,
                    0},
            {0},

    };

    /**
     * Loads i_money_0 and i_money_1 into the two slots of moneyThrowImg before passing the array
     * and aniData_Money to moneyThrow.init, so the frames are in place when the animation receives
     * them.
     */
    public PlayState_RESULT(ViewerPlay vp) {
        viewerPlay = vp;
        for (int i = 0; i < moneyThrowImg.length; i++) {
            moneyThrowImg[i] = Utils.image_Load("image/result/i_money_" + i + ".png");
        }
        moneyThrow.init(moneyThrowImg, aniData_Money, 1, 0, 5);
    }


    /**
     * Prepares one result. It resets the counters, computes the scores, updates the jackpot and
     * popup counters and the saved data, and selects result_state. It must run before any run or
     * paint call, because drawBACK and drawRESULT read the values set here.
     */
    @Override
    public void init() {
        before_state = 0;
        sub_state = 0;
        select = 0;
        win_ani = 0;
        aniCount = 0;
        speedCount = 0;
        ai_levelup = false;
        // double_value must be computed before scoreCalculate, which takes it as input; the
        // returned array holds score1, score2 and the unit level, in that order.
        double_value = viewerPlay.doubleCalculate(WhaToo.winner);
        long sc[] = viewerPlay.scoreCalculate(WhaToo.winner, double_value);
        score1 = sc[0];
        score2 = sc[1];
        score_lv = (int) sc[2];
        // Restarts the money-throw animation; drawRESULT only shows it for a player win with a
        // multiplier of 50 or more.
        moneyThrow.startAnimation();

        // Advances the jackpot counter once per round and sets it back to 0 once it passes
        // GameInfo.JACKPOT_COUNT, so it stays between 0 and JACKPOT_COUNT.
        viewerPlay.jackpot++;
        if (viewerPlay.jackpot > GameInfo.JACKPOT_COUNT)
            viewerPlay.jackpot = 0;

        // Tests the loser's money: index 1 when player 0 won, index 0 otherwise.
        if (GameInfo.mainViewer.player[(WhaToo.winner == 0) ? 1 : 0].money
                .bankruptcyCheck()) {//파산체크
            // On bankruptcy push is set to 1 here, while on the continue path it is set only when
            // OK is pressed, in backKeyRESULT.
            WhaToo.push = 1;
            result_state = S_BANKRUPTCY;
            // Only a winning player 0 gets the toast saying that a bankrupt opponent pays only
            // what they hold.
            if (WhaToo.winner == 0) {
                GameInfo.eventHandler.setMessage(GameInfo.TOAST, "상대방 파산시,\n상대가 소지한 금액만 내 소지금에 추가 됩니다.");
                // An interstitial attempt runs only when both flatRate and adRemoveBuyDay are 0;
                // when showInterstitialAd returns true, message 5 with argument 1 is posted to the
                // event handler.
                if(GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0) {
                    if(showInterstitialAd((byte) WhaToo.winner)) GameInfo.eventHandler.setMessage(5, 1);
                }
            }
        } else {

            // popup is capped at 100, and within this file it only grows, so the test for exactly
            // 5 below can hold for a single round as the counter climbs.
            if (GameInfo.popup < 100)
                GameInfo.popup++;

            // save_point is cleared and the item data and both players' data are written before
            // the result screen appears, so a round that did not end in bankruptcy is stored at
            // this point.
            GameInfo.save_point = 0;
            GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
            GameInfo.mainViewer.player[0].writePlayerData(0);
            GameInfo.mainViewer.player[1].writePlayerData(1);
            // Unlike the bankruptcy branch, this attempt runs for either winner;
            // showInterstitialAd still counts the call but returns false when winner is 1.
            if(GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0) {
                if(showInterstitialAd((byte) WhaToo.winner)) GameInfo.eventHandler.setMessage(5, 1);
            }
            // The review popup is queued only when npc_count is 3 or 10 and popup is exactly 5;
            // otherwise OK leads straight to the next round.
            if ((GameInfo.npc_count == 3 && GameInfo.popup == 5)
                    || (GameInfo.npc_count == 10 && GameInfo.popup == 5)) {
                result_state = S_POPUP1;
            } else {
                result_state = S_CONTINUE;
            }

        }

        // Plays one of two effects, depending on whether player 0 won.
        if (WhaToo.winner == 0) {
            GameInfo.soundManager.playEffect(17, false);
        } else {
            GameInfo.soundManager.playEffect(18, false);
        }
        // Enters the result screen; from here result_state decides what OK does.
        state = S_RESULT;
    }

    @Override
    public void returnState() {

    }

    /**
     * Advances the animations; only the result, level-up and rank-request states animate, and the
     * other states are static.
     */
    @Override
    public void run() {
        switch (state) {
            case S_RESULT:
                runRESULT();
                break;
            case S_LEVEL_UP:
                runLEVEL_UP();
                break;
            case S_REQUEST_RANK:
                runREQUEST_RANK();
                break;
        }

    }

    /**
     * Draws the current sub-screen at the screen center; S_CONTINUE and S_BANKRUPTCY have no case
     * because state never takes those values.
     */
    @Override
    public void paint(Canvas canvas, Paint paint) {
        switch (state) {
            case S_RESULT:
                drawRESULT(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_ITEM_USE_POPUP:
                drawITEM_USE_POPUP(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_LEVEL_UP:
                drawLEVEL_UP(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_POPUP1:
                drawPOPUP1(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_PUSH_RESULT:
                drawPUSH_RESULT(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_REQUEST_RANK:
                drawREQUEST_RANK(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_REQUEST_RANK_FAIL:
                drawREQUEST_RANK_FAIL(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RANK_CHALLENGE_RESULT:
                drawRANK_CHALLENGE_RESULT(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
            case S_RANKING_REWARD_VIEW:
                drawRANKING_REWARD_VIEW(canvas, paint, GameInfo.cX, GameInfo.cY);
                break;
        }

    }

    /**
     * Ignores its argument; sub_state is set only inside this class.
     */
    @Override
    public void setSubState(int sub_state) {

    }

    /**
     * Routes taps to the current sub-screen; taps during the level-up animation and while the rank
     * request is pending are ignored.
     */
    @Override
    public void pointPressed(float Px, float Py) {
        switch (state) {
            case S_RESULT:
                pressedRESULT(Px, Py);
                break;
            case S_ITEM_USE_POPUP:
                pressedITEM_USE_POPUP(Px, Py);
                break;
            case S_POPUP1:
                pressedPOPUP1(Px, Py);
                break;
            case S_PUSH_RESULT:
                pressedPUSH_RESULT(Px, Py);
                break;
            case S_REQUEST_RANK_FAIL:
                pressedREQUEST_RANK_FAIL(Px, Py);
                break;
            case S_RANK_CHALLENGE_RESULT:
                pressedRANK_CHALLENGE_RESULT(Px, Py);
                break;
            case S_RANKING_REWARD_VIEW:
                pressedRANKING_REWARD_VIEW(Px, Py);
                break;
        }

    }

    @Override
    public void pointDragged(float Px, float Py) {


    }

    @Override
    public void pointReleased(float Px, float Py) {

    }

    /**
     * The back key is handled only on the result, item-use popup and push-result screens; on every
     * other screen it does nothing.
     */
    @Override
    public void backKeyPressed() {
        switch (state) {
            case S_RESULT:
                backKeyRESULT();
                break;
            case S_ITEM_USE_POPUP:
                backKeyITEM_USE_POPUP();
                break;
            case S_PUSH_RESULT:
                backKeyPUSH_RESULT();
                break;
        }

    }

    @Override
    public void chargeResult(int result, String result_message) {

    }

    @Override
    public boolean isEventPossible() {
        return false;
    }

    @Override
    public void destroy() {
    }

    /**
     * Counts the call first. It then returns false when winner is 1 or for the first three calls,
     * and true on every call after the tenth. In between it returns false when
     * Utils.getRandomInt(3) yields 0 and true otherwise. Example: the fourth call after a player-0
     * win goes to the random test, while the eleventh returns true at once.
     */
    private boolean showInterstitialAd(byte winner) {
        cpcAdCount++;
        if((winner == 1 || cpcAdCount <= 3)) return false;
        else {
            if(cpcAdCount > 10) return true;
            if(Utils.getRandomInt(3) == 0) return false;
            else return true;
        }
    }

    /**
     * Builds the ranking upload body as a JSON string holding the player ID, the stored week
     * number, the higher of the weekly best and the last score, and the last score itself. If a
     * put throws, the stack trace is printed and the partly filled object is still returned.
     */
    private String rankDataInput() {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", GameInfo.player_ID);
            object.put("today_week", GameInfo.week_number);
            // Example: a weekly best of 9000 and a lastScore of 12000 send score 12000; a best of
            // 12000 and a lastScore of 9000 also send score 12000, with score_last 9000.
            object.put("score", Math.max(GameInfo.rank_week_best_score, viewerPlay.lastScore));
            object.put("score_last", viewerPlay.lastScore);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Handles the ranking reply only while the request is still pending, so a reply that arrives
     * after state has changed is ignored. A missing key or malformed JSON throws JSONException,
     * which leads to the failure screen.
     */
    @Override
    public void onSuccess(String result) {
        if(state == S_REQUEST_RANK) {
            Utils.DebugLog("랭킹 전송 성공 : " + result);
            try {
                JSONObject jObject = new JSONObject(result);
                String result_code = jObject.getString("result_code");
                String result_msg = jObject.getString("result_msg");

                // When the server reports a different week, the local weekly best restarts from
                // lastScore and the new week is saved, before the result code is checked.
                int today_week = jObject.getInt("today_week");
                if (today_week != GameInfo.week_number) {
                    GameInfo.rank_week_best_score = viewerPlay.lastScore;
                    GameInfo.week_number = today_week;
                    GameInfo.saveData.dataSave(SaveData.GAME_DATA);
                }

                // Only the string "200" counts as success; result_data, my_total and my_week are
                // each read as a string and parsed again into a JSONObject.
                if (result_code.equals("200")) {
                    GameInfo.rank_week_best_score = viewerPlay.lastScore;
                    JSONObject result_array = new JSONObject(jObject.getString("result_data"));
                    JSONObject total_object = new JSONObject(result_array.getString("my_total"));
                    String user_name_total = total_object.getString("user_name");
                    GameInfo.rankTotal = total_object.getString("rank");
                    GameInfo.scoreTotal = total_object.getString("score");
                    JSONObject week_object = new JSONObject(result_array.getString("my_week"));
                    String user_name_week = week_object.getString("user_name");
                    GameInfo.rankWeek = week_object.getString("rank");
                    GameInfo.scoreWeek = week_object.getString("score");

                    // Resets the shared counters for the next screen and clears
                    // rankChallengeCheck, so the later OK press in backKeyRESULT takes the normal
                    // path instead of uploading again.
                    speedCount = aniCount = 0;
                    GameInfo.rankChallengeCheck = 0;
                    GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
                    sub_state = RANK_CHALLENGE_SUCCESS;
                    state = S_RANK_CHALLENGE_RESULT;
                }
                else {
                    // Any other result_code shows the network-failure screen, which offers resend
                    // or cancel.
                    state = S_REQUEST_RANK_FAIL;
                }

            } catch (JSONException e) {
                state = S_REQUEST_RANK_FAIL;
            }
        }
    }

    /**
     * Ignored unless the request is still pending; otherwise it moves to the failure screen.
     */
    @Override
    public void onFail(String result) {
        if(state == S_REQUEST_RANK) {
            Utils.DebugLog("랭킹 전송 실패 : " + result);
            state = S_REQUEST_RANK_FAIL;
        }
    }



    /**
     * Draws the panel behind the result screen: the dimmed table, the window, the score x
     * multiplier line, the score result line, the pot line, the money won or lost with unit
     * sprites, and both players' doubling factors. Every element is placed relative to posx and
     * posy; drawRESULT passes cY - 140.
     */
    void drawBACK(Canvas canvas, Paint paint, int posx, int posy) {

        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        // Dims the full 720x1280 canvas with black at alpha 120; alpha goes back to 255 right
        // after, because the same Paint draws everything else.
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 120, 540, 680);

        Utils_Draw.setColor(paint, "#95EBFD");
        // Light panel holding the score lines; its top sits at posy + 120, and the text below is
        // positioned from there.
        Utils_Draw.fillRoundRect(canvas, paint, posx - 240, posy + 230 - 110, 480, 200, 20, 20);

        // 배수를 만 단위로 줄이면서 단위 단계를 센다.
        long rDouble = double_value;
        // baseScore starts at 4 and drops by one for each factor of 10000 removed. Example: 250000
        // becomes 25 with baseScore 3 and is drawn as 25 만; 300000000 becomes 3 with baseScore 2
        // and is drawn as 3 억; 5 stays 5 with baseScore 4 and gets no unit.
        int baseScore = 4;
        while (rDouble / 10000 > 0) {
            baseScore--;
            rDouble /= 10000;
        }

        Utils_Draw.setColor(paint, "#2680EB");
        // cal_score is the winner's points plus their go count; it is both drawn here and passed
        // to cal_Money below.
        int cal_score = viewerPlay.matGoPlay.calculate.getScore(WhaToo.winner, 0) + viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.winner);

        // X positions run right to left from posx + 170, allowing 20 pixels per digit of rDouble;
        // when no unit word follows (baseScore 4), the whole line shifts 30 pixels right to fill
        // the gap.
        Utils_Draw.drawString(canvas, paint, "" + cal_score , posx + 80 + 90 - 30 - 2 - 2 + ((baseScore < 4) ? 0 : 30) - ("" + rDouble).length() * 20 - 30 - 50 , posy + 230 - 124 + 30 + 1, Utils_Draw.RT, 30);
        Utils_Draw.setColor(paint, "#565860");
        Utils_Draw.drawString(canvas, paint, "점", posx + 80 + 90 - 30 - 2 + ((baseScore < 4) ? 0 : 30) - ("" + rDouble).length() * 20 - 30 - 50, posy + 230 - 124 + 30, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "x", posx + 80 + 90 - 30 - 2 + ((baseScore < 4) ? 0 : 30) - ("" + rDouble).length() * 20 - 30, posy + 230 - 124 + 30, Utils_Draw.LT, 30);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "" + rDouble, posx + 80 + 90 - 30 - 2 + ((baseScore < 4) ? 0 : 30), posy + 230 - 124 + 30, Utils_Draw.RT, 30);

        if (baseScore <= 2)
            Utils_Draw.drawString(canvas, paint, "억", posx + 80 + 90 - 30, posy + 230 - 124 + 30, Utils_Draw.LT, 30);
        else if (baseScore == 3)
            Utils_Draw.drawString(canvas, paint, "만", posx + 80 + 90 - 30, posy + 230 - 124 + 30, Utils_Draw.LT, 30);

        Utils_Draw.setColor(paint, "#565860");
        Utils_Draw.drawString(canvas, paint, "배", posx + 80 + 90, posy + 230 - 124 + 30, Utils_Draw.LT, 30);


        // score_lv selects the unit words: str_24 follows score1, or the only part drawn, and
        // str_16 follows score2. Levels 3, 2, 1 and 0 map to 만/none, 억/만, 조/억 and 경/조; any other
        // level leaves both empty.
        String str_24 = "";
        String str_16 = "";
        if (score_lv == 3) {
            str_24 = "만";
            str_16 = "";
        } else if (score_lv == 2) {
            str_24 = "억";
            str_16 = "만";
        } else if (score_lv == 1) {
            str_24 = "조";
            str_16 = "억";
        } else if (score_lv == 0) {
            str_24 = "경";
            str_16 = "조";
        }

        // Three layouts: only score2 when score1 is 0, only score1 when score2 is 0, otherwise
        // both parts side by side. A single part always gets str_24, and when both are zero the
        // first branch draws 0.
        if (score1 == 0) {
            Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "=", posx + 80 + 90 - 30 - 2 + ((score_lv < 4) ? 0 : 30) - ("" + score2).length() * 20 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + score2, posx + 80 + 90 - 30 - 2 + ((score_lv < 4) ? 0 : 30), posy + 230 - 124 + 30 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, str_24, posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
        } else if (score2 == 0) {
            Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "=", posx + 80 + 90 - 30 - 2 - ("" + score1).length() * 20 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + score1, posx + 80 + 90 - 30 - 2, posy + 230 - 124 + 30 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, str_24, posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
        } else {
            Utils_Draw.setColor(paint, "#565860");
            // When score_lv is 3 or more, str_16 is empty, so it is not drawn and the whole line
            // shifts 30 pixels right.
            Utils_Draw.drawString(canvas, paint, "=", posx + 80 + 90 - 30 - 2 - 2 + ((score_lv < 3) ? 0 : 30) - ("" + score2).length() * 20 - 30 - ("" + score1).length() * 20 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + score1, posx + 80 + 90 - 30 - 2 - 2 + ((score_lv < 3) ? 0 : 30) - ("" + score2).length() * 20 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, str_24, posx + 80 + 90 - 30 - 2 + ((score_lv < 3) ? 0 : 30) - ("" + score2).length() * 20 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
            Utils_Draw.drawString(canvas, paint, "" + score2, posx + 80 + 90 - 30 - 2 + ((score_lv < 3) ? 0 : 30), posy + 230 - 124 + 30 + 35, Utils_Draw.RT, 30);
            if (score_lv < 3)
                Utils_Draw.drawString(canvas, paint, str_16, posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);
        }

        Utils_Draw.setColor(paint, "#565860");
        Utils_Draw.drawString(canvas, paint, "점", posx + 80 + 90, posy + 230 - 124 + 30 + 35, Utils_Draw.LT, 30);


        // 돈액수 계산.
        if (GameInfo.pan_money.getDisplayValue() >= 1000000000000l) {
            // Pot display: values of a trillion or more are shown as whole 조, 100 million or more
            // as whole 억, 10000 or more as whole 만, and smaller values in full. Integer division
            // drops the remainder, so 350,000,000 shows as 3 억. The x sits left of the number,
            // allowing 18 pixels per digit.
            Utils_Draw.drawString(canvas, paint, "x", posx + 80 + 90 - 30 - 2 - ("" + GameInfo.pan_money.getDisplayValue() / 1000000000000l).length() * 18 - 10, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + GameInfo.pan_money.getDisplayValue() / 1000000000000l, posx + 80 + 90 - 30 - 2, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, "조", posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.LT, 30);
        } else if (GameInfo.pan_money.getDisplayValue() >= 100000000l) {
            Utils_Draw.drawString(canvas, paint, "x", posx + 80 + 90 - 30 - 2 - ("" + GameInfo.pan_money.getDisplayValue() / 100000000l).length() * 18 - 10, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + GameInfo.pan_money.getDisplayValue() / 100000000l, posx + 80 + 90 - 30 - 2, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, "억", posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.LT, 30);
        } else if (GameInfo.pan_money.getDisplayValue() >= 10000l) {
            Utils_Draw.drawString(canvas, paint, "x", posx + 80 + 90 - 30 - 2 - ("" + (GameInfo.pan_money.getDisplayValue() / 10000l)).length() * 18 - 10, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.pan_money.getDisplayValue() / 10000l), posx + 80 + 90 - 30 - 2, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.drawString(canvas, paint, "만", posx + 80 + 90 - 30, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.LT, 30);
        } else {
            // Below 10000 there is no unit glyph, so the number and its x shift 30 pixels right.
            Utils_Draw.drawString(canvas, paint, "x", posx + 80 + 90 - 2 - ("" + GameInfo.pan_money.getDisplayValue()).length() * 18 - 10, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
            Utils_Draw.setColor(paint, "#2680EB");
            Utils_Draw.drawString(canvas, paint, "" + GameInfo.pan_money.getDisplayValue(), posx + 80 + 90 - 2, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.RT, 30);
        }

        Utils_Draw.setColor(paint, "#565860");
        Utils_Draw.drawString(canvas, paint, "냥", posx + 80 + 90, posy + 230 - 124 + 30 + 35 + 35, Utils_Draw.LT, 30);


        // cal_Money returns an int array; the loop below treats each entry as one unit group and
        // finds the highest nonzero entry.
        int[] cal_winner = viewerPlay.cal_Money(WhaToo.winner, cal_score, GameInfo.pan_money.getDisplayValue(), double_value);

        long up_money = 0;
        long down_money = 0;
        // A cal_count of 12 means no unit sprite is drawn; it stays 12 when every entry is zero.
        int cal_count = 12;


        // Scans from the last entry down. The first nonzero entry at an index i above 0 gives
        // up_money, the entry just below gives down_money, and cal_count is length - 1 - i. When
        // only entry 0 is nonzero, it gives down_money alone with cal_count length - 1. Example
        // with {500, 3, 0, 0}: index 1 is found, up_money is 3, down_money is 500, cal_count is 2.
        for (int i = cal_winner.length - 1; i >= 0; i--) {
            if (cal_winner[i] > 0) {
                if (i > 0) {
                    up_money = cal_winner[i];
                    down_money = cal_winner[i - 1];
                    cal_count = (cal_winner.length - 1) - i;
                    break;
                } else {
                    down_money = cal_winner[i];
                    cal_count = (cal_winner.length - 1) - i;
                }
            }
        }

        // Only the lower group: it is drawn with its unit cell when cal_count is below 12, and
        // shifted 25 pixels right when no cell follows.
        if (up_money == 0) {
            Bitmap rScore;
            if (WhaToo.winner == 0)
                rScore = viewerPlay.resultImg[5];
            else
                rScore = viewerPlay.resultImg[6];
            // Result icon 5 or 6 depending on the winner, placed left of the number at 27 pixels
            // per digit.
            Utils_Draw.drawImage(canvas, paint, rScore, posx + 80 + 90 - 25 - 1 + ((cal_count < 12) ? 0 : 25) - ("" + down_money).length() * 27 - 21, posy + 230 - 124 + 160 + 20, Utils_Draw.CC);
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[4], down_money, posx + 80 + 90 - 25 - 1 + ((cal_count < 12) ? 0 : 25), posy + 230 - 124 + 160, Utils_Draw.LEFT, -3);
            // cal_count selects a 24x28 cell of numberUnitImg at x = cal_count * 24.
            if (cal_count < 12)
                Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, posx + 80 + 90 - 25, posy + 230 - 124 + 160 + 10, 24, 28, cal_count * 24, 0);

        } else if (down_money == 0) {
            // Upper group with a zero lower group: only up_money and its unit cell are drawn.
            Bitmap rScore;
            if (WhaToo.winner == 0)
                rScore = viewerPlay.resultImg[5];
            else
                rScore = viewerPlay.resultImg[6];
            Utils_Draw.drawImage(canvas, paint, rScore, posx + 80 + 90 - 25 - 1 - ("" + up_money).length() * 27 - 21, posy + 230 - 124 + 160 + 20, Utils_Draw.CC);
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[4], up_money, posx + 80 + 90 - 25 - 1, posy + 230 - 124 + 160, Utils_Draw.LEFT, -3);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, posx + 80 + 90 - 25, posy + 230 - 124 + 160 + 10, 24, 28, cal_count * 24, 0);
        } else {
            // Both groups: up_money with cell cal_count, then down_money with cell cal_count + 1,
            // which is left out when that index reaches 12. In the {500, 3, 0, 0} example, 3 uses
            // cell 2 at x 48 and 500 uses cell 3 at x 72.
            Bitmap rScore;
            if (WhaToo.winner == 0) {
                rScore = viewerPlay.resultImg[5];
            } else {
                rScore = viewerPlay.resultImg[6];
            }
            Utils_Draw.drawImage(canvas, paint, rScore, posx + 80 + 90 - 25 - 1 + ((cal_count + 1 < 12) ? 0 : 25) - ("" + down_money).length() * 27 - 3 - 30 - 3 - ("" + up_money).length() * 27 - 21, posy + 230 - 124 + 160 + 20, Utils_Draw.CC);
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[4], up_money, posx + 80 + 90 - 25 - 1 + ((cal_count + 1 < 12) ? 0 : 25) - ("" + down_money).length() * 27 - 3 - 30 - 3, posy + 230 - 124 + 160, Utils_Draw.LEFT, -3);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, posx + 80 + 90 - 25 - 1 + ((cal_count + 1 < 12) ? 0 : 25) - ("" + down_money).length() * 27 - 3 - 30, posy + 230 - 124 + 160 + 10, 24, 28, cal_count * 24, 0);
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[4], down_money, posx + 80 + 90 - 25 - 1 + ((cal_count + 1 < 12) ? 0 : 25), posy + 230 - 124 + 160, Utils_Draw.LEFT, -3);
            if (cal_count + 1 < 12)
                Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, posx + 80 + 90 - 25, posy + 230 - 124 + 160 + 10, 24, 28, (cal_count + 1) * 24, 0);
        }
        // A final cell at x 288, which is 12 * 24, is drawn after the amount in every case.
        Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, posx + 80 + 90, posy + 230 - 124 + 160 + 10, 24, 28, 288, 0);


        // The top row always shows player 1 and the bottom row player 0. The winner's row shows
        // the go count and factors 6 and 0 plus the product of 7 to 10; the loser's row shows
        // factors 4, 1, 3 and 2. A label turns blue and gets its x value beneath only when that
        // factor exceeds 1.
        if (WhaToo.winner == 0) {
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 4) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "고박", posx + 0 - 240, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 4) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 4), posx + 0 - 240 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 1) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "멍박", posx + 0 - 110, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 1) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 1), posx + 0 - 110 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 3) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "피박", posx + 0 + 30, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 3) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 3), posx + 0 + 30 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 2) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "광박", posx + 0 + 160, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 2) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 2), posx + 0 + 160 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getGoCount(0) > 0)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "고", posx + 0 - 240 + 30, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            // The go count is drawn right-aligned just left of its label, and the go factor (index
            // 5) appears below only when it exceeds 1.
            if (viewerPlay.matGoPlay.calculate.getGoCount(0) > 0) {
                Utils_Draw.drawString(canvas, paint, "" + viewerPlay.matGoPlay.calculate.getGoCount(0), posx + 0 - 240 + 30 - 5, posy + 250 - 140 + 220, Utils_Draw.RT, 36);
                if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 5) > 1) {
                    Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 5), posx + 0 - 240 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
                }
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 6) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "미션", posx + 0 - 110, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 6) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 6), posx + 0 - 110 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 0) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "흔듦", posx + 0 + 30, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 0) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 0), posx + 0 + 30 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
            // This cell multiplies factors 7, 8, 9 and 10; for example 2, 1, 1 and 2 show as x4.
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 10) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "기타", posx + 0 + 160, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 10) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(0, 10), posx + 0 + 160 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
        } else {
            // Same cells as above with the content swapped: player 1 won, so its go and bonus
            // factors fill the top row and player 0's penalty factors fill the bottom row.
            if (viewerPlay.matGoPlay.calculate.getGoCount(1) > 0)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "고", posx + 0 - 240 + 30, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getGoCount(1) > 0) {
                Utils_Draw.drawString(canvas, paint, "" + viewerPlay.matGoPlay.calculate.getGoCount(1), posx + 0 - 240 + 30 - 5, posy + 250 - 140 - 76, Utils_Draw.RT, 36);
                if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 5) > 1) {
                    Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 5), posx + 0 - 240 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
                }
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 6) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "미션", posx + 0 - 110, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 6) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 6), posx + 0 - 110 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 0) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "흔듦", posx + 0 + 30, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 0) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 0), posx + 0 + 30 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 10) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "기타", posx + 0 + 160, posy + 250 - 140 - 76, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(1, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 10) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(1, 7) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 8) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 9) * viewerPlay.matGoPlay.calculate.getDoubleValue(1, 10), posx + 0 + 160 + 20, posy + 250 - 140 - 76 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 4) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "고박", posx + 0 - 240, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 4) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 4), posx + 0 - 240 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 1) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "멍박", posx + 0 - 110, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 1) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 1), posx + 0 - 110 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 3) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "피박", posx + 0 + 30, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 3) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 3), posx + 0 + 30 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 2) > 1)
                Utils_Draw.setColor(paint, "#2680EB");
            else
                Utils_Draw.setColor(paint, "#565860");
            Utils_Draw.drawString(canvas, paint, "광박", posx + 0 + 160, posy + 250 - 140 + 220, Utils_Draw.LT, 36);
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 2) > 1) {
                Utils_Draw.drawString(canvas, paint, "x" + viewerPlay.matGoPlay.calculate.getDoubleValue(0, 2), posx + 0 + 160 + 20, posy + 250 - 140 + 220 + 40, Utils_Draw.LT, 26);
            }
        }
    }

    /**
     * aniCount advances once every four calls, when speedCount passes 3, and after 7 it goes back
     * to 4, so frames 0 to 3 play once and 4 to 7 loop. Example: calls 4, 8 and 12 give aniCount
     * 1, 2 and 3.
     */
    void runRESULT() {
        if (++speedCount > 3) {
            speedCount = 0;
            aniCount++;
        }
        if (aniCount > 7) {
            aniCount = 4;
        }
    }

    /**
     * Draws the panel 140 pixels above center, then the result banner from frame 1, extra images
     * from frame 4, the bankruptcy image, the money throw, the OK button and, after a loss without
     * bankruptcy, the item button. The rank-request and item-use screens call this to draw their
     * background.
     */
    void drawRESULT(Canvas canvas, Paint paint, int posx, int posy) {

        drawBACK(canvas, paint, GameInfo.cX, GameInfo.cY - 140);

        int pCount = aniCount;
        // Frame 0 shows no banner and frames 1 to 3 show only the banner. From frame 4, a player-0
        // win adds resultImg[7] twice, mirrored by the negative x scale, and otherwise
        // resultImg[8]; these are drawn before the banner so the banner sits on top.
        if (pCount >= 1 && pCount < 4) {
            Bitmap m;
            if (WhaToo.winner == 0)
                m = viewerPlay.resultImg[2];
            else
                m = viewerPlay.resultImg[3];
            Utils_Draw.drawImage(canvas, paint, m, posx, posy - 210 - 40, Utils_Draw.CC);

        } else if (pCount >= 4) {
            Bitmap m;
            if (WhaToo.winner == 0) {
                Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[7],
                        posx - 160, posy - 210 - 100, Utils_Draw.CC, 0, 0.65f, 0.65f);
                Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[7],
                        posx + 160, posy - 210 - 100, Utils_Draw.CC, 0, -0.65f, 0.65f);
            } else {
                Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[8],
                        posx - 10, posy - 210 - 50, Utils_Draw.CC, 0, 0.85f, 0.85f);
            }
            if (WhaToo.winner == 0)
                m = viewerPlay.resultImg[2];
            else
                m = viewerPlay.resultImg[3];

            Utils_Draw.drawImage(canvas, paint, m, posx, posy - 210 - 40, Utils_Draw.CC);

        }

        // The bankruptcy image goes near the top when player 0 won and near the bottom when they
        // lost.
        if (result_state == S_BANKRUPTCY) {
            if (WhaToo.winner == 0) {
                if (aniCount >= 1) {
                    Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[0],
                            posx, posy - 530, Utils_Draw.CC);
                }
            } else {
                if (aniCount >= 1) {
                    Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[0],
                            posx, posy + 500, Utils_Draw.CC);
                }
            }
        }


        // The money throw shows only for a player-0 win with a multiplier of at least 50; effect
        // 51 plays while aniCount is 3.
        if (WhaToo.winner == 0 && double_value >= 50) {
            moneyThrow.draw(canvas, paint, posx, posy - 150);
            if (aniCount == 3) {
                GameInfo.soundManager.playEffect(51, false);
            }
        }

        // 확인
        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx - 155, posy + 300, 24);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "확 인", posx, posy + 300 + 12, Utils_Draw.CT, 30);

        // The item button appears only when player 0 lost without bankruptcy; pressedRESULT checks
        // the same condition before testing its hit box.
        if (result_state != S_BANKRUPTCY && WhaToo.winner != 0) {
            Utils_Draw.drawImage(canvas, paint, viewerPlay.itemImg[0], posx - 180, posy + 460 + 40, Utils_Draw.CC);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.itemImg[1], posx - 180, posy + 460 + 25, Utils_Draw.CC, 0, 0.7f, 0.7f);
            Utils_Draw.setColor(paint, 0, 0, 0);
            Utils_Draw.drawString(canvas, paint, GameInfo.mainViewer.getItemCount(0) + "개", posx - 180, posy + 460 + 55, Utils_Draw.CT, 24);

            GameInfo.mainViewer.drawButton(canvas, paint,
                GameInfo.mainViewer.button89Img1, posx - 109, posy + 460, 26);
            Utils_Draw.setColor(paint, "#000000");
            Utils_Draw.drawString(canvas, paint, "파토선 아이템 사용", posx + 50 + 20, posy + 460 + 18, Utils_Draw.CT, 32);
        }

    }

    /**
     * The OK hit box spans cX ± 155 and 68 pixels down from cY + 300; the item box spans cX ± 249
     * and 90 pixels down from cY + 460, and it is active only under the same condition that draws
     * it.
     */
    void pressedRESULT(float pX, float pY) {
        if (pX > GameInfo.cX - 155 && pX < GameInfo.cX + 155
                && pY > GameInfo.cY + 300 && pY < GameInfo.cY + 300 + 68) {
            backKeyRESULT();

        } else if (result_state != S_BANKRUPTCY && WhaToo.winner != 0 && pX > GameInfo.cX - 249 && pX < GameInfo.cX + 249
                && pY > GameInfo.cY + 460 && pY < GameInfo.cY + 460 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            // When the item can be used, gameItemUseCount(0) decides whether another use is
            // allowed this round. When it cannot, the shop opens on its purchase page, after
            // viewerPlay.RESULT_STATE has been recorded in shop_state_before.
            if (GameInfo.mainViewer.isItemUsePossible(0, 1)) {
                if (viewerPlay.gameItemUseCount(0)) {
                    state = S_ITEM_USE_POPUP;
                } else {
                    // The toast quotes the per-round limit from ITEM_USE_COUNT[0].
                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[0] + " 아이템은 판당 " + GameInfo.ITEM_USE_COUNT[0] + "개 사용 가능합니다.");
                    Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
                }
            } else {
                viewerPlay.shop_state_before = viewerPlay.RESULT_STATE;
                viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PURCHASE);
                viewerPlay.setStateViewer(viewerPlay.s_SHOP);
            }

        }
    }

    /**
     * Handles OK and the back key. While a rank challenge is active, a player-0 win that beats the
     * weekly best uploads the score, and anything else clears the challenge and shows the failure
     * result; otherwise it follows result_state. Each challenge outcome that returns here clears
     * the flag first, so this call then takes the result_state path instead of uploading again.
     */
    void backKeyRESULT() {
        if(GameInfo.rankChallengeCheck == 1) {
            if(WhaToo.winner == 0 && viewerPlay.lastScore > GameInfo.rank_week_best_score) {
                state = S_REQUEST_RANK;
                // state is set to S_REQUEST_RANK before sending, because onSuccess and onFail act
                // only in that state.
                HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/ranking_input_summer.php", rankDataInput(), this);
            } else {
                GameInfo.rankChallengeCheck = 0;
                GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
                sub_state = RANK_CHALLENGE_FAIL;
                state = S_RANK_CHALLENGE_RESULT;
            }
        } else {
            if (result_state == S_BANKRUPTCY) {
                // Winning against a bankrupt opponent moves on to the next opponent and plays the
                // level-up animation. checkAiLevelUp reads npc_count after nextNPC_Set has run,
                // and aniCount is zeroed so the animation starts at frame 0.
                if (WhaToo.winner == 0) {
                    GameInfo.save_point = 0;
                    GameInfo.mainViewer.nextNPC_Set();

                    ai_levelup = checkAiLevelUp();
                    aniCount = 0;
                    state = S_LEVEL_UP;
                    GameInfo.soundManager.playEffect(53, false);
                } else {
                    // The player's own bankruptcy passes control to the revival viewer.
                    GameInfo.soundManager.playFirstEffect(1, false);
                    viewerPlay.setStateViewer(viewerPlay.s_REVIVAL);
                }
            } else if (result_state == S_POPUP1) {
                // Shows the review popup; both of its buttons set result_state to S_CONTINUE, so
                // the next OK continues the game.
                GameInfo.soundManager.playFirstEffect(1, false);
                state = S_POPUP1;
            } else if (result_state == S_CONTINUE) {
                // Continue: push is set to 1, then the push viewer takes over.
                WhaToo.push = 1;
                GameInfo.soundManager.playFirstEffect(0, false);
                viewerPlay.setStateViewer(viewerPlay.s_PUSH);
            }
        }
    }

    /**
     * Cycles aniCount from 0 to 9, one step every four calls, for the connecting indicator;
     * drawRESULT underneath reads the same counter.
     */
    void runREQUEST_RANK() {
        if(++speedCount > 3) {
            speedCount = 0;
            if(++aniCount > 9) aniCount = 0;
        }
    }

    /**
     * While the upload is pending, the result screen is drawn with the connecting indicator on
     * top.
     */
    void drawREQUEST_RANK(Canvas canvas, Paint paint, int posx, int posy) {
        drawRESULT(canvas, paint, posx, posy);
        GameInfo.mainViewer.drawConnecting(canvas, paint, aniCount);
    }

    /**
     * Failure dialog with cancel on the left and resend on the right; each button is 220 pixels
     * wide and starts at cY + 70.
     */
    void drawREQUEST_RANK_FAIL(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(180);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 200 - 10, 540, 400);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "네트워크 오류", posx, posy - 200 + 20 - 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "랭킹 데이터를 전송하지 못했습니다.", posx, posy - 80, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "네트워크 연결 상태를 확인 하시고", posx, posy - 40, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "잠시 후 다시 시도해 주세요.", posx, posy, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew2Img, posx - 120 - 110, posy + 70, 15);
        Utils_Draw.setColor(paint, "#000000");
        Utils_Draw.drawString(canvas, paint, "전송 취소", posx - 120, posy + 70 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx + 120 - 110, posy + 70, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "재 전 송", posx + 120, posy + 70 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Cancel clears the challenge flag and saves it before calling backKeyRESULT, so that call
     * takes the result_state path. Resend enters S_REQUEST_RANK again before sending, the same
     * order as the first upload.
     */
    void pressedREQUEST_RANK_FAIL(float pX, float pY) {
        if (pX > GameInfo.cX - 120 - 110 && pX < GameInfo.cX - 120 + 110
                && pY > GameInfo.cY + 70 && pY < GameInfo.cY + 70 + 90) {
            GameInfo.soundManager.playFirstEffect(2, false);
            GameInfo.rankChallengeCheck = 0;
            GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
            backKeyRESULT();
        } else if (pX > GameInfo.cX + 120 - 110 && pX < GameInfo.cX + 120 + 110
                && pY > GameInfo.cY + 70 && pY < GameInfo.cY + 70 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            state = S_REQUEST_RANK;
            HttpNetwork.getInstance().sendData("http://game.example:8070/matgo/api/ranking_input_summer.php", rankDataInput(), this);
        }
    }

    /**
     * Shows success or failure according to sub_state, the weekly rank and best score, and buttons
     * for the reward list and OK.
     */
    void drawRANK_CHALLENGE_RESULT(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 320, 540, 640);

        Utils_Draw.setColor(paint, "#2680EB");
        if(sub_state == RANK_CHALLENGE_SUCCESS)
            Utils_Draw.drawString(canvas, paint, "랭킹 도전 성공", posx, posy - 320 + 30, Utils_Draw.CT, 50);
        else
            Utils_Draw.drawString(canvas, paint, "랭킹 도전 실패", posx, posy - 320 + 30, Utils_Draw.CT, 50);

        Utils_Draw.setColor(paint, "#C5F5FF");
        Utils_Draw.fillRoundRect(canvas, paint, posx - 220, posy - 320 + 150, 440, 140, 20, 20);

        Utils_Draw.setColor(paint, "#2680EB");
        // A rank of "0" means there is no weekly entry; otherwise scoreWeek is parsed as a long
        // and printed with thousands separators, so 1234567 shows as 1,234,567.
        if(GameInfo.rankWeek.equals("0"))
            Utils_Draw.drawString(canvas, paint, "등록된 랭킹이 없습니다.", posx, posy - 320 + 180, Utils_Draw.CT, 30);
        else {
            Utils_Draw.drawString(canvas, paint, "이번 주 랭킹 순위 : " + GameInfo.rankWeek + " 등", posx, posy - 320 + 180, Utils_Draw.CT, 30);
            Utils_Draw.drawString(canvas, paint, "이번 주 최고 점수 : " + String.format("%,d", Long.parseLong(GameInfo.scoreWeek)) + " 점", posx, posy - 320 + 220, Utils_Draw.CT, 30);
        }

        Utils_Draw.setColor(paint, "#000000");
        if(sub_state == RANK_CHALLENGE_SUCCESS) {
            Utils_Draw.drawString(canvas, paint, "축하 드립니다.", posx, posy - 320 + 480 - 140, Utils_Draw.CT, 30);
            Utils_Draw.drawString(canvas, paint, "이번 주 최고점수를", posx, posy - 320 + 480 + 44 - 140, Utils_Draw.CT, 30);
            Utils_Draw.drawString(canvas, paint, "갱신 하였습니다.", posx, posy - 320 + 480 + 90 - 140, Utils_Draw.CT, 30);
        } else {
            Utils_Draw.drawString(canvas, paint, "이번 주 최고점수를", posx, posy - 320 + 480 - 140, Utils_Draw.CT, 30);
            Utils_Draw.drawString(canvas, paint, "갱신 하지 못했습니다.", posx, posy - 320 + 480 + 44 - 140, Utils_Draw.CT, 30);
            Utils_Draw.drawString(canvas, paint, "다음에 다시 도전하세요.", posx, posy - 320 + 480 + 90 - 140, Utils_Draw.CT, 30);
        }

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew2Img, posx - 120 - 110, posy + 200, 15);
        Utils_Draw.setColor(paint, "#ffffff");
        Utils_Draw.drawString(canvas, paint, "랭킹보상보기", posx - 120, posy + 200 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx + 120 - 110, posy + 200, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "확 인", posx + 120, posy + 200 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Both hit boxes are 220x70 at cY + 200. The left one opens the reward list; the right one
     * calls backKeyRESULT, which by now finds rankChallengeCheck cleared and follows result_state.
     */
    void pressedRANK_CHALLENGE_RESULT(float pX, float pY) {
        if (pX > GameInfo.cX - 120 - 110 && pX < GameInfo.cX - 120 + 110
                && pY > GameInfo.cY + 200 && pY < GameInfo.cY + 200 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            state = S_RANKING_REWARD_VIEW;
        } else if (pX > GameInfo.cX + 120 - 110 && pX < GameInfo.cX + 120 + 110
                && pY > GameInfo.cY + 200 && pY < GameInfo.cY + 200 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            backKeyRESULT();
        }
    }

    /**
     * Static list of weekly rewards by rank, from 10 of each of the two items for first place down
     * to 1 for tenth, followed by the ranking rule text.
     */
    void drawRANKING_REWARD_VIEW(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);

        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(180);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 400 - 10, 540, 880);
        Utils_Draw.drawImage(canvas, paint, viewerPlay.exitImg[1], posx + 180, posy - 400 + 10, Utils_Draw.LT);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "주간 랭킹 보상", posx, posy - 400 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(paint, "#C5F5FF");
        Utils_Draw.fillRoundRect(canvas, paint, posx - 220, posy - 120 - 160, 440, 500, 20, 20);

        Utils_Draw.setColor(paint, "#000000");
        Utils_Draw.drawString(canvas, paint, "랭킹 순위 보상", posx, posy - 120 - 140, Utils_Draw.CT, 34);
        Utils_Draw.drawString(canvas, paint, "1위 - ", posx - 90, posy - 120 - 80, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "2위 - ", posx - 90, posy - 120 - 40, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "3위 - ", posx - 90, posy - 120, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "4위 - ", posx - 90, posy - 120 + 40, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "5위 - ", posx - 90, posy - 120 + 80, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "6위 - ", posx - 90, posy - 120 + 120, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "7위 - ", posx - 90, posy - 120 + 160, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "8위 - ", posx - 90, posy - 120 + 200, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "9위 - ", posx - 90, posy - 120 + 240, Utils_Draw.RT, 30);
        Utils_Draw.drawString(canvas, paint, "10위 - ", posx - 90, posy - 120 + 280, Utils_Draw.RT, 30);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x 10", posx - 90, posy - 120 - 80, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  9", posx - 90, posy - 120 - 40, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  8", posx - 90, posy - 120, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  7", posx - 90, posy - 120 + 40, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  6", posx - 90, posy - 120 + 80, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  5", posx - 90, posy - 120 + 120, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  4", posx - 90, posy - 120 + 160, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  3", posx - 90, posy - 120 + 200, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  2", posx - 90, posy - 120 + 240, Utils_Draw.LT, 30);
        Utils_Draw.drawString(canvas, paint, "(파토선, 신의손) x  1", posx - 90, posy - 120 + 280, Utils_Draw.LT, 30);

        Utils_Draw.setColor(paint, "#ff0000");
        Utils_Draw.drawString(canvas, paint, "한 주 간 랭킹모드에서 획득한 최고점수로", posx, posy - 200 + 420 + 30, Utils_Draw.CT, 24);
        Utils_Draw.drawString(canvas, paint, "주간 랭킹을 산정 합니다. 최고점수가 같으면", posx, posy - 200 + 420 + 60, Utils_Draw.CT, 24);
        Utils_Draw.drawString(canvas, paint, "먼저 등록한 사람이 상위에 랭크 됩니다.", posx, posy - 200 + 420 + 90, Utils_Draw.CT, 24);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx - 110, posy + 370, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "확 인", posx, posy + 370 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Both the close image at top right and OK return to the challenge result; the close hit box
     * pads the 60-pixel square at cX + 180, cY - 400 by 10 pixels on each side.
     */
    void pressedRANKING_REWARD_VIEW(float pX, float pY) {
        if (pX > GameInfo.cX + 180 - 10 && pX < GameInfo.cX + 180 + 60 + 10 && pY > GameInfo.cY - 400 - 10 && pY < GameInfo.cY - 400 + 60 + 10)
            backKeyRANKING_REWARD_VIEW();
        else if (pX > GameInfo.cX - 110 && pX < GameInfo.cX + 110 && pY > GameInfo.cY + 370 && pY < GameInfo.cY + 370 + 90)
            backKeyRANKING_REWARD_VIEW();
    }

    void backKeyRANKING_REWARD_VIEW() {
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_RANK_CHALLENGE_RESULT;
    }

    /**
     * Draws the result screen, dims it, then a bordered confirmation box; the border is stroked
     * twice, one pixel apart, to give a 2-pixel line.
     */
    void drawITEM_USE_POPUP(Canvas canvas, Paint paint, int posx, int posy) {
        drawRESULT(canvas, paint, posx, posy);

        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, "#000000");
        paint.setAlpha(190);
        Utils_Draw.fillRoundRect(canvas, paint, posx - 279, posy - 100, 558, 340, 30, 30);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawRoundRect(canvas, paint, posx - 279, posy - 100, 558, 340, 30, 30);
        Utils_Draw.drawRoundRect(canvas, paint, posx - 278, posy - 99, 556, 338, 30, 30);

        Utils_Draw.setColor(paint, "#FCC804");
        Utils_Draw.drawString(canvas, paint, "'" + GameInfo.ITEM_NAME[0] + "' 아이템을 사용하면", posx, posy - 50, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "이 전 판은 무효가 되고,", posx, posy - 5, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "이번 판은 5배 판, 선으로 시작합니다.", posx, posy + 40, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew2Img, posx - 120 - 110, posy + 120, 15);
        Utils_Draw.setColor(paint, "#000000");
        Utils_Draw.drawString(canvas, paint, "취 소", posx - 120, posy + 120 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx + 120 - 110, posy + 120, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "사 용", posx + 120, posy + 120 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Cancel returns to the result screen; Use moves to the push-result notice, where pushProcess
     * runs only once that notice is confirmed.
     */
    void pressedITEM_USE_POPUP(float pX, float pY) {
        if (pX > GameInfo.cX - 120 - 110 && pX < GameInfo.cX - 120 + 110
                && pY > GameInfo.cY + 120 && pY < GameInfo.cY + 120 + 90) {
            backKeyITEM_USE_POPUP();
        } else if (pX > GameInfo.cX + 120 - 110 && pX < GameInfo.cX + 120 + 110
                && pY > GameInfo.cY + 120 && pY < GameInfo.cY + 120 + 90) {
            GameInfo.soundManager.playFirstEffect(0, false);
            state = S_PUSH_RESULT;
        }
    }

    /**
     * The back key acts as cancel.
     */
    void backKeyITEM_USE_POPUP() {
        state = S_RESULT;
        GameInfo.soundManager.playFirstEffect(2, false);
    }

    /**
     * Review request; the title and body lines include the app name read from resources.
     */
    void drawPOPUP1(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 340, 540, 530);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, GameInfo.mainActivity.getString(R.string.app_name) + " 재미있으신가요?", posx, posy - 250, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "지금 스토어(마켓)에 여러분이", posx, posy - 250 + 30, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "느끼신 " + GameInfo.mainActivity.getString(R.string.app_name) + "의 재미를", posx, posy - 250 + 60, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "후기로 남겨주세요!", posx, posy - 250 + 90, Utils_Draw.CB, 28);

        Utils_Draw.setColor(paint, 0, 0, 0);
        Utils_Draw.drawString(canvas, paint, "여러분들의 따듯한 평점이", posx, posy - 250 + 150, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "개발사에게는 큰 힘이 됩니다! ^^*", posx, posy - 250 + 180, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "감사합니다.", posx, posy - 250 + 210, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "", posx, posy - 250 + 240, Utils_Draw.CB, 28);
        Utils_Draw.drawString(canvas, paint, "후기를 남기러 가시겠습니까?", posx, posy - 250 + 270, Utils_Draw.CB, 28);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew2Img, posx - 120 - 110, posy + 75, 15);
        Utils_Draw.setColor(paint, "#000000");
        Utils_Draw.drawString(canvas, paint, "아니오", posx - 120, posy + 75 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx + 120 - 110, posy + 75, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "예", posx + 120, posy + 75 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Both buttons set result_state to S_CONTINUE and return to the result screen, so OK does not
     * open this popup a second time in the same round. Yes also opens the store page for this
     * app's package through goWEBLINK.
     */
    void pressedPOPUP1(float pX, float pY) {
        if (pX > GameInfo.cX - 120 - 110 && pX < GameInfo.cX - 120 + 110
                && pY > GameInfo.cY + 75 && pY < GameInfo.cY + 75 + 70) {

            result_state = S_CONTINUE;
            state = S_RESULT;
            GameInfo.soundManager.playFirstEffect(2, false);
        } else if (pX > GameInfo.cX + 120 - 110 && pX < GameInfo.cX + 120 + 110
                && pY > GameInfo.cY + 75 && pY < GameInfo.cY + 75 + 70) {
            GameInfo.soundManager.playFirstEffect(0, false);
            GameInfo.mainActivity.goWEBLINK("market://details?id=" + GameInfo.mainActivity.getPackageName());
            result_state = S_CONTINUE;
            state = S_RESULT;
        }
    }

    /**
     * Advances aniCount every third call; after frame 45 it sets push to 1 and passes control to
     * the push viewer, about 138 calls after entry, since speedCount is not reset on entry.
     */
    void runLEVEL_UP() {
        if (++speedCount > 2) {
            speedCount = 0;
            aniCount++;

            if (aniCount > 45) {
                aniCount = 0;
                WhaToo.push = 1;
                viewerPlay.setStateViewer(viewerPlay.s_PUSH);
            }
        }

    }

    /**
     * Keyframed animation indexed by aniCount. Frames 1 to 5 fade in resultImg[10] and grow it
     * from 0.2 to full scale, and 6 to 8 settle it while resultImg[11] slides down from y -443,
     * reaching 0 by frame 13. Frames 9 to 12 grow the value npc_count + 1 from size 10 to 80, 13
     * to 34 hold, and 35 to 45 lift resultImg[10] and the number upward while resultImg[11] stays
     * at 0.
     */
    void drawLEVEL_UP(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);

        // Frame 0 draws only the dimmed table.
        if (aniCount == 1) {
            paint.setAlpha(20);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.2f, 0.2f);
            paint.setAlpha(255);
        } else if (aniCount == 2) {
            paint.setAlpha(50);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.4f, 0.4f);
            paint.setAlpha(255);
        } else if (aniCount == 3) {
            paint.setAlpha(80);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.6f, 0.6f);
            paint.setAlpha(255);
        } else if (aniCount == 4) {
            paint.setAlpha(120);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.8f, 0.8f);
            paint.setAlpha(255);
        } else if (aniCount == 5) {
            paint.setAlpha(140);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 1.0f, 1.0f);
            paint.setAlpha(255);
        } else if (aniCount == 6) {
            paint.setAlpha(160);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.9f, 0.9f);
            paint.setAlpha(20);
            // resultImg[11] is placed at absolute y values, not relative to posy.
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -443, Utils_Draw.CT);
            paint.setAlpha(255);
        } else if (aniCount == 7) {
            paint.setAlpha(180);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.85f, 0.85f);
            paint.setAlpha(50);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -320, Utils_Draw.CT);
            paint.setAlpha(255);
        } else if (aniCount == 8) {
            paint.setAlpha(220);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.8f, 0.8f);
            paint.setAlpha(80);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -222, Utils_Draw.CT);
            paint.setAlpha(255);
        } else if (aniCount == 9) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.82f, 0.82f);
            paint.setAlpha(120);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -160, Utils_Draw.CT);
            paint.setAlpha(255);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36, Utils_Draw.CC, 10);
        } else if (aniCount == 10) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.83f, 0.83f);
            paint.setAlpha(160);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -120, Utils_Draw.CT);
            paint.setAlpha(255);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36, Utils_Draw.CC, 40);
        } else if (aniCount == 11) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.84f, 0.84f);
            paint.setAlpha(180);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -80, Utils_Draw.CT);
            paint.setAlpha(255);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36, Utils_Draw.CC, 60);
        } else if (aniCount == 12) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.85f, 0.85f);
            paint.setAlpha(220);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, -40, Utils_Draw.CT);
            paint.setAlpha(255);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36, Utils_Draw.CC, 80);
        } else if (aniCount >= 13 && aniCount < 35) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36, Utils_Draw.CC, 70);
        } else if (aniCount == 35) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 20, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 20, Utils_Draw.CC, 70);
        } else if (aniCount == 36) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 50, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 50, Utils_Draw.CC, 70);
        } else if (aniCount == 37) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 90, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 90, Utils_Draw.CC, 70);
        } else if (aniCount == 38) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 140, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 140, Utils_Draw.CC, 70);
        } else if (aniCount == 39) {
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 200, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 200, Utils_Draw.CC, 70);
        } else if (aniCount == 40) {
            // From frame 40, alpha steps down through 220, 180, 120, 80, 50 and 20 while the image
            // and number rise to 740 pixels above their rest, so they have faded out by the time
            // runLEVEL_UP leaves after frame 45.
            paint.setAlpha(220);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 270, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(220);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 270, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        } else if (aniCount == 41) {
            paint.setAlpha(180);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 350, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(180);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 350, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        } else if (aniCount == 42) {
            paint.setAlpha(120);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 440, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(120);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 440, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        } else if (aniCount == 43) {
            paint.setAlpha(80);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 540, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(80);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 540, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        } else if (aniCount == 44) {
            paint.setAlpha(50);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 640, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(50);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 640, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        } else if (aniCount == 45) {
            paint.setAlpha(20);
            Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[10],
                    posx, posy - 50 - 740, Utils_Draw.CC, 0, 0.86f, 0.86f);
            Utils_Draw.drawImage(canvas, paint, viewerPlay.resultImg[11], posx, 0, Utils_Draw.CT);
            Utils_Draw.setColor(paint, 255, 255, 255);
            paint.setAlpha(20);
            Utils_Draw.drawString(canvas, paint, "" + (GameInfo.npc_count + 1), posx, posy - 50 + 36 - 740, Utils_Draw.CC, 70);
            paint.setAlpha(255);
        }

        // Difficulty panel: the level for npc_count - 1 on the left and for npc_count on the
        // right, with two marker images that appear in a 9-frame cycle. aniCount % 9 from 3 to 5
        // shows the first marker and 6 to 8 shows both; for example aniCount 14 gives 5, so one
        // marker.
        if (ai_levelup) {
            Utils_Draw.setColor(paint, 0, 0, 0);
            paint.setAlpha(120);
            Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, posy + 230, 720, 260);
            paint.setAlpha(255);
            Utils_Draw.setColor(paint, "#FFC107");
            Utils_Draw.drawString(canvas, paint, "등급이 상향되었습니다.", posx, posy + 230 + 30, Utils_Draw.CT, 26);
            Utils_Draw.setColor(paint, "#ffffff");
            Utils_Draw.drawString(canvas, paint, "상대방의 실력이 향상되어, 난이도가 올라갑니다.", posx, posy + 230 + 30 + 35, Utils_Draw.CT, 26);
            viewerPlay.drawAI_LEVEL(canvas, paint, posx - 150, posy + 230 + 180, GameInfo.npc_count - 1);
            if (aniCount % 9 >= 3)
                Utils_Draw.drawImage(canvas, paint, viewerPlay.levelImg[8], posx - 15, posy + 230 + 180, Utils_Draw.CC);
            if (aniCount % 9 >= 6)
                Utils_Draw.drawImage(canvas, paint, viewerPlay.levelImg[8], posx + 15, posy + 230 + 180, Utils_Draw.CC);
            viewerPlay.drawAI_LEVEL(canvas, paint, posx + 150, posy + 230 + 180, GameInfo.npc_count);
        }
    }

    /**
     * Returns true only when npc_count equals one of the 21 listed thresholds; rate equals the
     * array length. Example: 30 returns true and 31 returns false.
     */
    boolean checkAiLevelUp() {
        boolean check = false;

        int rate = 21;
        int[] ai_count = {3, 5, 10, 20, 30, 40, 50, 60, 70, 80, 100, 120, 140, 160, 190, 220, 250, 300, 350, 400, 500};

        for (int i = 0; i < rate; i++) {
            if (GameInfo.npc_count == ai_count[i]) {
                check = true;
                break;
            }
        }

        return check;
    }

    void drawPUSH_RESULT(Canvas canvas, Paint paint, int posx, int posy) {
        viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
        viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(90);
        Utils_Draw.fillRect(canvas, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        GameInfo.mainViewer.drawWindow(canvas, paint, posx, posy - 220 - 10, 540, 520);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "파토선", posx, posy - 220 + 20, Utils_Draw.CT, 60);

        Utils_Draw.setColor(paint, "#000000");
        Utils_Draw.drawString(canvas, paint, "파토선 아이템을", posx, posy - 120 + 20, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "사용하셨습니다.", posx, posy - 120 + 55, Utils_Draw.CT, 30);

        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "이전 판은 무효가 되었고,", posx, posy - 120 + 120, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "이번 판은 5배 판,", posx, posy - 120 + 160, Utils_Draw.CT, 30);
        Utils_Draw.drawString(canvas, paint, "선으로 진행 됩니다.", posx, posy - 120 + 200, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(canvas, paint,
            GameInfo.mainViewer.buttonNew1Img, posx - 110, posy + 170, 15);
        Utils_Draw.setColor(paint, "#2680EB");
        Utils_Draw.drawString(canvas, paint, "확 인", posx, posy + 170 + 12, Utils_Draw.CT, 30);
    }

    /**
     * The OK hit box spans cX ± 110 and 70 pixels down from cY + 170.
     */
    void pressedPUSH_RESULT(float pX, float pY) {
        if (pX > GameInfo.cX - 110 && pX < GameInfo.cX + 110
                && pY > GameInfo.cY + 170 && pY < GameInfo.cY + 170 + 70) {
            backKeyPUSH_RESULT();
        }
    }

    /**
     * pushProcess must run before the switch to the push viewer, so that money and winner are
     * settled first.
     */
    void backKeyPUSH_RESULT() {
        pushProcess();
        GameInfo.soundManager.playFirstEffect(0, false);
        viewerPlay.setStateViewer(viewerPlay.s_PUSH);
    }

    /**
     * Applies the item: push becomes GameInfo.PUSH_DOUBLE, push_money is taken from the winner and
     * added to the loser, then winner is reset to 0 and the item use is processed and ended. Both
     * money moves must come before winner is overwritten, because they select the players by
     * WhaToo.winner.
     */
    private void pushProcess() {
        WhaToo.push = GameInfo.PUSH_DOUBLE;
        GameInfo.mainViewer.player[WhaToo.winner].money.calculateMinus(WhaToo.push_money);
        GameInfo.mainViewer.player[(WhaToo.winner == 0) ? 1 : 0].money.calculatePlus(WhaToo.push_money);
        WhaToo.winner = 0;

        viewerPlay.gameItemUseProcess(0);

        viewerPlay.gameItemUseEnd(0);
    }

}
