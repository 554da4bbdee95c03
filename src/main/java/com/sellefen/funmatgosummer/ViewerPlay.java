/*
 * Runs the in-game play screen. It loads the card and panel bitmaps, keeps eight StateView
 * objects, and forwards input, per-frame logic and painting to whichever one setStateViewer made
 * current. Touch callbacks only record coordinates and flags; run() later hands them to the state
 * in press, release, drag order, then calls the state's own run, and paint() reopens press input.
 * The drawing helpers read the shared MatGoPlay model and WhaToo statics to lay out the board,
 * hands, captured piles and detail panels. The money helpers split large products into
 * little-endian base-10000 int arrays, and the constructor must size the bitmap arrays before
 * init() loads into them.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.EatPae;
import com.sellefen.matgo.MatGoPlay;
import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

/**
 * Implements Viewable so the main activity can drive it once the constructor has registered it
 * with setViewable.
 */
public class ViewerPlay implements Viewable {
    final int ANI_SPEED = 3;
    final int INTRO_STATE = 1;
    final int WAIT_STATE = 2;
    final int RESULT_STATE = 3;
    /**
     * Each state object is built once in init() and then reused. setStateViewer calls its init()
     * each time it becomes current and its destroy() when it is replaced.
     */
    StateView s_INTRO;
    StateView s_PLAY;
    StateView s_PUSH;
    StateView s_RANKING;
    StateView s_RESULT;
    StateView s_REVIVAL;
    StateView s_SHOP;
    StateView s_WAIT;
    Bitmap buttonADImg;
    Bitmap[] b_cardImg;
    /**
     * Current state. Input, run, paint and back-key calls check it for null, but chargeResult
     * dereferences it directly, so that call expects an active state.
     */
    private StateView stateView;
    Bitmap[] gamePanImg;
    Bitmap[] eatViewImg;
    int ranking_state_before;
    int shop_state_before;
    Bitmap[] gameImg;
    Bitmap[] selectCardImg;
    Bitmap[] resultImg;
    Bitmap[] newMissionImg;
    Bitmap[] jackpotImg;
    Bitmap[] itemImg;
    Bitmap[] levelImg;
    Bitmap shareImg;
    Bitmap touchScreenImg;
    Bitmap[] exitImg;
    int achaCount;
    /**
     * Game counter measured against GameInfo.JACKPOT_COUNT. init() resets it to 0, and
     * drawBOTTOM_PAN shows JACKPOT_COUNT minus this value as the number of games left.
     */
    int jackpot;
    int jackpotDoubleAD;
    /**
     * Set by calculateMoney when player 0 wins: score times the clamped multiplier times player
     * 0's index-11 multiplier.
     */
    long lastScore;
    boolean isJackpot;
    /**
     * Set by the touch callbacks and cleared by run() after dispatch, so each kind of event
     * reaches the state at most once per run() call.
     */
    private boolean isPointDragged;
    private boolean isPointPressed;
    private boolean isPointReleased;
    /**
     * Set when a press is accepted and cleared after each paint, which gates pointPressed.
     */
    private boolean touchOn;
    /**
     * Last drag position. Several drags between run() calls collapse into the most recent one.
     */
    private float pointDraggedX;
    private float pointDraggedY;
    private float pointPressedX;
    private float pointPressedY;
    private float pointReleasedX;
    private float pointReleasedY;
    Bitmap gameBackImg;
    Bitmap[] b_giriCardImg;
    Bitmap[] m_giriCardImg;
    /**
     * Vertical offset of the rank label for each badge index 0..7 that drawAI_LEVEL can choose.
     * levelImg loads nine images, but drawAI_LEVEL never picks index 8.
     */
    final int[] levelTxtHeight = new int[]{-14, -12, -24, -12, -22, -2, 2, 8};
    /**
     * Frame counter shared by both ad-button painters. It runs from 0 to 300 and drives the label
     * blink.
     */
    int adsAniCount = 0;
    /**
     * Six base-10000 digits, lowest first, built by total_score in calculateMoney and compared
     * against player 0's stored bestScore.
     */
    int[] temp_best;
    /**
     * Game model read by every drawing and scoring helper. It is created in the constructor and
     * the reference is dropped in destroy().
     */
    MatGoPlay matGoPlay;
    MatGoEffect matGoEffect;

    @Override
    public void init() {
        // Must run after the constructor has sized the bitmap arrays, because loadImage fills them
        // by index and loops up to each array's length.
        loadImage();
        this.s_INTRO = new PlayState_INTRO(this);
        this.s_PUSH = new PlayState_PUSH(this);
        this.s_WAIT = new PlayState_WAIT(this);
        this.s_PLAY = new PlayState_PLAY(this);
        this.s_RESULT = new PlayState_RESULT(this);
        this.s_REVIVAL = new PlayState_REVIVAL(this);
        this.s_SHOP = new PlayState_SHOP(this);
        this.s_RANKING = new PlayState_RANKING(this);
        // Resets the static WhaToo round fields before the first state starts. Because they are
        // static, every other reader of WhaToo sees these values.
        WhaToo.winner = 0;
        WhaToo.nagari = 1;
        WhaToo.push = 1;
        this.jackpot = 0;
        this.isPointPressed = false;
        this.isPointReleased = false;
        this.isPointDragged = false;
        this.touchOn = false;
        // Entered last, after every state object exists and the touch flags are cleared, so the
        // intro state can hand over to any of them.
        setStateViewer(this.s_INTRO);
    }

    void loadImage() {
        int exitIndex = 0;
        // Cards 0..51 load from numbered files into the 52 slots. drawB_PAE, drawM_PAE and
        // drawS_PAE index this array directly by card number.
        for (int cardIndex = 0; cardIndex < 52; cardIndex++) {
            this.b_cardImg[cardIndex] = Utils.image_Load("image/pae/b/" + cardIndex + ".png");
        }
        this.b_giriCardImg[0] = Utils.image_Load("image/pae/b/giri_0.png");
        this.b_giriCardImg[1] = Utils.image_Load("image/pae/b/giri_1.png");
        this.m_giriCardImg[0] = Utils.image_Load("image/pae/m/giri_0.png");
        this.m_giriCardImg[1] = Utils.image_Load("image/pae/m/giri_1.png");
        this.gameBackImg = Utils.image_Load("image/intro/i_introBack_0.png");
        int panIndex = 0;
        // Each group below loads as many numbered files as its array was sized for in the
        // constructor, so changing a size there changes which files are read.
        while (true) {
            if (panIndex >= this.gamePanImg.length) {
                break;
            }
            this.gamePanImg[panIndex] = Utils.image_Load("image/game/i_gamePan_" + panIndex + ".png");
            panIndex++;
        }
        int eatViewIndex = 0;
        while (true) {
            if (eatViewIndex >= this.eatViewImg.length) {
                break;
            }
            this.eatViewImg[eatViewIndex] = Utils.image_Load("image/game/i_eatView_" + eatViewIndex + ".png");
            eatViewIndex++;
        }
        int gameIndex = 0;
        while (true) {
            if (gameIndex >= this.gameImg.length) {
                break;
            }
            this.gameImg[gameIndex] = Utils.image_Load("image/game/i_game_" + gameIndex + ".png");
            gameIndex++;
        }
        int selectIndex = 0;
        while (true) {
            if (selectIndex >= this.selectCardImg.length) {
                break;
            }
            this.selectCardImg[selectIndex] = Utils.image_Load("image/game/i_selectCard_" + selectIndex + ".png");
            selectIndex++;
        }
        int resultIndex = 0;
        while (true) {
            if (resultIndex >= this.resultImg.length) {
                break;
            }
            this.resultImg[resultIndex] = Utils.image_Load("image/result/i_result_" + resultIndex + ".png");
            resultIndex++;
        }
        int missionIndex = 0;
        while (true) {
            if (missionIndex >= this.newMissionImg.length) {
                break;
            }
            this.newMissionImg[missionIndex] = Utils.image_Load("image/game/i_newMission_" + missionIndex + ".png");
            missionIndex++;
        }
        int jackpotIndex = 0;
        while (true) {
            if (jackpotIndex >= this.jackpotImg.length) {
                break;
            }
            this.jackpotImg[jackpotIndex] = Utils.image_Load("image/game/i_jekpot_" + jackpotIndex + ".png");
            jackpotIndex++;
        }
        int itemIndex = 0;
        while (true) {
            if (itemIndex >= this.itemImg.length) {
                break;
            }
            this.itemImg[itemIndex] = Utils.image_Load("image/game/i_item_" + itemIndex + ".png");
            itemIndex++;
        }
        int levelIndex = 0;
        while (true) {
            if (levelIndex >= this.levelImg.length) {
                break;
            }
            this.levelImg[levelIndex] = Utils.image_Load("image/game/i_level_" + levelIndex + ".png");
            levelIndex++;
        }
        this.touchScreenImg = Utils.image_Load("image/intro/i_touchScreen.png");
        this.shareImg = Utils.image_Load("image/intro/i_share.png");
        // Exit images load until the array is full; then the ad button image is loaded and the
        // method returns.
        while (true) {
            if (exitIndex < this.exitImg.length) {
                this.exitImg[exitIndex] = Utils.image_Load("image/button/exitImg_" + exitIndex + ".png");
                exitIndex++;
            } else {
                this.buttonADImg = Utils.image_Load("image/button/i_ad_0.png");
                return;
            }
        }
    }

    @Override
    public void destroy() {
        // The current state is torn down first. This dereferences stateView, so destroy() expects
        // to run while a state is still active.
        this.stateView.destroy();
        this.stateView = null;
        // Each bitmap array is passed to Utils.array_Init and then its reference is dropped. The
        // state objects and model references are released the same way further down.
        Utils.array_Init(this.b_cardImg);
        this.b_cardImg = null;
        Utils.array_Init(this.b_giriCardImg);
        this.b_giriCardImg = null;
        Utils.array_Init(this.m_giriCardImg);
        this.m_giriCardImg = null;
        this.gameBackImg = null;
        Utils.array_Init(this.gamePanImg);
        this.gamePanImg = null;
        Utils.array_Init(this.eatViewImg);
        this.eatViewImg = null;
        Utils.array_Init(this.gameImg);
        this.gameImg = null;
        Utils.array_Init(this.selectCardImg);
        this.selectCardImg = null;
        Utils.array_Init(this.resultImg);
        this.resultImg = null;
        Utils.array_Init(this.newMissionImg);
        this.newMissionImg = null;
        Utils.array_Init(this.jackpotImg);
        this.jackpotImg = null;
        Utils.array_Init(this.itemImg);
        this.itemImg = null;
        Utils.array_Init(this.levelImg);
        this.levelImg = null;
        this.touchScreenImg = null;
        this.shareImg = null;
        Utils.array_Init(this.exitImg);
        this.exitImg = null;
        this.s_INTRO = null;
        this.s_PUSH = null;
        this.s_WAIT = null;
        this.s_PLAY = null;
        this.s_RESULT = null;
        this.s_REVIVAL = null;
        this.s_SHOP = null;
        this.s_RANKING = null;
        this.matGoPlay = null;
        this.matGoEffect = null;
    }

    public ViewerPlay() {
        // Arrays are sized here, before init(). Their lengths set how many images loadImage reads
        // for each group.
        this.b_cardImg = new Bitmap[52];
        this.b_giriCardImg = new Bitmap[2];
        this.m_giriCardImg = new Bitmap[2];
        this.gamePanImg = new Bitmap[10];
        this.eatViewImg = new Bitmap[2];
        this.gameImg = new Bitmap[3];
        this.selectCardImg = new Bitmap[6];
        this.resultImg = new Bitmap[12];
        this.newMissionImg = new Bitmap[6];
        this.jackpotImg = new Bitmap[5];
        this.itemImg = new Bitmap[5];
        this.levelImg = new Bitmap[9];
        this.exitImg = new Bitmap[2];
        // Created before init() so they already exist when the states are built and the intro
        // state starts.
        this.matGoPlay = new MatGoPlay();
        this.matGoEffect = new MatGoEffect(this);
        init();
        // Registration with the activity happens last, once the images and the first state are
        // ready.
        GameInfo.mainActivity.setViewable(this);
    }

    public void setStateViewer(StateView newState) {
        // The outgoing state is destroyed before the new one initializes, so two states are never
        // live at once. newState must not be null, because its init() is called unconditionally.
        if (this.stateView != null) {
            this.stateView.destroy();
            this.stateView = null;
        }
        // init() runs every time a state becomes current, so a state that is entered again is
        // reinitialized rather than resumed.
        newState.init();
        this.stateView = newState;
    }

    @Override
    public void run() {
        // Queued input is delivered before the state's own tick. Press goes before release, so a
        // tap that begins and ends within one frame is seen in order.
        if (this.stateView != null) {
            if (this.isPointPressed) {
                this.stateView.pointPressed(this.pointPressedX, this.pointPressedY);
                this.isPointPressed = false;
            }
            if (this.isPointReleased) {
                this.stateView.pointReleased(this.pointReleasedX, this.pointReleasedY);
                this.isPointReleased = false;
            }
            if (this.isPointDragged) {
                this.stateView.pointDragged(this.pointDraggedX, this.pointDraggedY);
                this.isPointDragged = false;
            }
        }
        // The per-frame logic runs on whichever state is current now, which differs from the one
        // that took the input if a handler called setStateViewer.
        if (this.stateView != null) {
            this.stateView.run();
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (this.stateView != null) {
            this.stateView.paint(canvas, paint);
            // Because touchOn is cleared only after a paint, at most one press is accepted per
            // drawn frame. Presses that arrive before the next paint are dropped, not queued.
            this.touchOn = false;
        }
    }

    @Override
    public void pointPressed(float x, float y) {
        // Only one press is accepted per painted frame
        if (this.stateView != null && !this.touchOn) {
            this.pointPressedX = x;
            this.pointPressedY = y;
            this.touchOn = true;
            this.isPointPressed = true;
        }
    }

    @Override
    public void pointReleased(float x, float y) {
        // Releases and drags are not gated by touchOn. A newer event overwrites the stored
        // coordinates before run() sees them.
        if (this.stateView != null) {
            this.pointReleasedX = x;
            this.pointReleasedY = y;
            this.isPointReleased = true;
        }
    }

    @Override
    public void pointDragged(float x, float y) {
        if (this.stateView != null) {
            this.pointDraggedX = x;
            this.pointDraggedY = y;
            this.isPointDragged = true;
        }
    }

    @Override
    public void keyPressed() {
        // The back key goes straight to the state instead of through the run() queue.
        if (this.stateView != null) {
            this.stateView.backKeyPressed();
        }
    }

    @Override
    public void chargeResult(int result, String message) {
        // Forwarded without a null check, so it expects an active state.
        this.stateView.chargeResult(result, message);
    }

    /**
     * Paints the main table around the centre (x, y): translucent bands, player 1's info block
     * near y - 434, player 0's block near y + 114, pot money, stage, item button, side buttons,
     * and the jackpot or ad prompt. frame drives two fades: the jackpot overlay uses alpha (frame
     * + 1) × 35, and the ad prompt is bright only while frame is below 5.
     */
    public void drawBOTTOM_PAN(Canvas canvas, Paint paint, float x, float y, int frame) {
        Utils_Draw.drawImage(canvas, paint, this.gameBackImg, x, y, Utils_Draw.CC);
        // Black and then white 1-pixel lines, both at alpha 50, are paired one pixel apart to give
        // each band edge a shadow and a highlight.
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(50);
        float left = x - 360.0f;
        Utils_Draw.fillRect(canvas, paint, left, y - 398.0f, 720.0f, 1.0f);
        float fillTop = y + 111.0f;
        Utils_Draw.fillRect(canvas, paint, left, fillTop, 720.0f, 174.0f);
        Utils_Draw.fillRect(canvas, paint, left, y + 109.0f, 720.0f, 1.0f);
        float lineY = y + 110.0f;
        Utils_Draw.fillRect(canvas, paint, left, lineY + 174.0f, 720.0f, 1.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, 255, 255, 255);
        paint.setAlpha(50);
        Utils_Draw.fillRect(canvas, paint, left, y - 397.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, lineY, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, fillTop + 174.0f, 720.0f, 1.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(90);
        float badgeX = x - 350.0f;
        float npcInfoY = y - 434.0f;
        float npcBadgeY = npcInfoY + 2.0f;
        Utils_Draw.fillRoundRect(canvas, paint, badgeX, npcBadgeY, 160.0f, 32.0f, 50.0f, 50.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, "#ffffff");
        float goLabelX = x - 310.0f;
        Utils_Draw.drawString(canvas, paint, "고", goLabelX, npcBadgeY, Utils_Draw.LT, 24);
        float pointLabelX = x - 230.0f;
        Utils_Draw.drawString(canvas, paint, "점", pointLabelX, npcBadgeY, Utils_Draw.LT, 24);
        float goNumberX = goLabelX - 3.0f;
        float npcNumberY = 7.0f + npcInfoY;
        // Player 1's go count. The points shown next are score plus go count, the same sum that
        // scoreCalculate and calculateMoney use.
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(1), goNumberX, npcNumberY, Utils_Draw.LEFT, -7);
        float pointNumberX = pointLabelX - 3.0f;
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(1, 0) + matGoPlay.calculate.getGoCount(1), pointNumberX, npcNumberY, Utils_Draw.LEFT, -7);
        long totalDoubleValue = matGoPlay.calculate.getTotalDoubleValue(1);
        // The multiplier is drawn only when it exceeds 1. multX works out to x - 180, and the
        // digits follow 25 pixels to the right of the "x".
        if (totalDoubleValue > 1) {
            Utils_Draw.setColor(paint, "#ffffff");
            float multX = x - 145.0f - 35.0f;
            Utils_Draw.drawString(canvas, paint, "x", multX, npcInfoY - 2.0f, Utils_Draw.LT, 28);
            Utils_Draw.drawString(canvas, paint, "" + totalDoubleValue, multX + 25.0f, npcInfoY, Utils_Draw.LT, 28);
        }
        float moneyX = x + 314.0f;
        // Money comes as the int array from money.getMoney(), the same form that calculateMoney
        // compares digit by digit against cal_Money's output.
        Utils_Draw.drawMoney(canvas, paint, GameInfo.mainViewer.player[1].money.getMoney(), GameInfo.mainViewer.numberImg[0], -7, GameInfo.mainViewer.numberUnitImg, moneyX, y - 400.0f + 12.0f);
        // GameInfo.npc_count selects the opponent rank badge drawn by drawAI_LEVEL, 300 pixels
        // above the centre.
        drawAI_LEVEL(canvas, paint, x, y - 300.0f, GameInfo.npc_count);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(90);
        float playerInfoY = y + 114.0f;
        float playerBadgeY = playerInfoY + 2.0f;
        Utils_Draw.fillRoundRect(canvas, paint, badgeX, playerBadgeY, 160.0f, 32.0f, 50.0f, 50.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, "#ffffff");
        Utils_Draw.drawString(canvas, paint, "고", x - 315.0f, playerBadgeY, Utils_Draw.LT, 24);
        Utils_Draw.drawString(canvas, paint, "점", pointLabelX, playerBadgeY, Utils_Draw.LT, 24);
        float playerNumberY = playerInfoY + 7.0f;
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(0), goNumberX, playerNumberY, Utils_Draw.LEFT, -7);
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(0, 0) + matGoPlay.calculate.getGoCount(0), pointNumberX, playerNumberY, Utils_Draw.LEFT, -7);
        long totalDoubleValue2 = matGoPlay.calculate.getTotalDoubleValue(0);
        if (totalDoubleValue2 > 1) {
            Utils_Draw.setColor(paint, "#ffffff");
            float multX = x - 145.0f - 35.0f;
            Utils_Draw.drawString(canvas, paint, "x", multX, playerInfoY - 2.0f, Utils_Draw.LT, 28);
            Utils_Draw.drawString(canvas, paint, "" + totalDoubleValue2, multX + 25.0f, playerInfoY, Utils_Draw.LT, 28);
        }
        Utils_Draw.drawMoney(canvas, paint, GameInfo.mainViewer.player[0].money.getMoney(), GameInfo.mainViewer.numberImg[0], -7, GameInfo.mainViewer.numberUnitImg, moneyX, y + 70.0f);
        float panX = x - 340.0f;
        float panY = y - 390.0f;
        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[4], panX, panY + 10.0f - 3.0f, Utils_Draw.LT);
        // The pot is scaled to the largest unit it reaches (10^12, 10^8 or 10^4), and the quotient
        // is drawn with unit glyphs clipped from numberUnitImg. For 250,000 the 10^4 branch gives
        // 25; its two digits place the first glyph at unitX + 52 and the second 26 pixels further
        // right.
        if (GameInfo.pan_money.getDisplayValue() >= 1000000000000L) {
            long panUnits = GameInfo.pan_money.getDisplayValue() / 1000000000000L;
            float numberX = panX + 42.0f + 5.0f;
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[2], panUnits, numberX, panY, Utils_Draw.RIGHT, -4);
            float unitX = numberX + 5.0f;
            float unitY = panY + 6.0f - 3.0f;
            // Glyph x positions follow the digit count of the quotient at 26 pixels per digit, so
            // the glyphs trail the number whatever its length.
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + ("" + GameInfo.pan_money.getDisplayValue() / 1000000000000L).length() * 26, unitY, 30, 32, 216, 0);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + 26.0f + ("" + GameInfo.pan_money.getDisplayValue() / 1000000000000L).length() * 26, unitY, 30, 32, 288, 0);
        } else if (GameInfo.pan_money.getDisplayValue() >= 100000000L) {
            long panUnits = GameInfo.pan_money.getDisplayValue() / 100000000L;
            float numberX = panX + 42.0f + 5.0f;
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[2], panUnits, numberX, panY, Utils_Draw.RIGHT, -4);
            float unitX = numberX + 5.0f;
            float unitY = panY + 6.0f - 3.0f;
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + ("" + GameInfo.pan_money.getDisplayValue() / 100000000L).length() * 26, unitY, 30, 32, 240, 0);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + 26.0f + ("" + GameInfo.pan_money.getDisplayValue() / 100000000L).length() * 26, unitY, 30, 32, 288, 0);
        } else if (GameInfo.pan_money.getDisplayValue() >= 10000L) {
            long panUnits = GameInfo.pan_money.getDisplayValue() / 10000L;
            float numberX = panX + 42.0f + 5.0f;
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[2], panUnits, numberX, panY, Utils_Draw.RIGHT, -4);
            float unitX = numberX + 5.0f;
            float unitY = panY + 6.0f - 3.0f;
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + ("" + GameInfo.pan_money.getDisplayValue() / 10000L).length() * 26, unitY, 30, 32, 264, 0);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, unitX + 26.0f + ("" + GameInfo.pan_money.getDisplayValue() / 10000L).length() * 26, unitY, 30, 32, 288, 0);
        } else {
            long displayValue = GameInfo.pan_money.getDisplayValue();
            float numberX = panX + 42.0f + 5.0f;
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[2], displayValue, numberX, panY, Utils_Draw.RIGHT, -4);
            Utils_Draw.drawClipImage(canvas, paint, GameInfo.mainViewer.numberUnitImg, numberX + 5.0f + ("" + GameInfo.pan_money.getDisplayValue()).length() * 26, panY + 6.0f - 3.0f, 30, 32, 288, 0);
        }
        // Stages are shown one-based, so an npc_count of 0 displays as 1.
        int stage = GameInfo.npc_count + 1;
        float stageY = y + 65.0f;
        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[0], panX, stageY + 4.0f, Utils_Draw.LT);
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[5], stage, panX + 57.0f + 6.0f, stageY, Utils_Draw.RIGHT, -4);
        // Item 1's button shows itemImg[0] only when the item can be used and is not already
        // active; otherwise it shows itemImg[3].
        if (GameInfo.mainViewer.isItemUsePossible(1, 1) && !gameItemUse(1)) {
            Utils_Draw.drawImage(canvas, paint, this.itemImg[0], x + 280.0f, y + 340.0f, Utils_Draw.CC);
        } else {
            Utils_Draw.drawImage(canvas, paint, this.itemImg[3], x + 280.0f, y + 340.0f, Utils_Draw.CC);
        }
        float buttonX = x + 280.0f;
        Utils_Draw.drawImageHandle(canvas, paint, this.itemImg[2], buttonX, y + 340.0f, Utils_Draw.CC, 0.0f, 0.88f, 0.9f);
        Utils_Draw.setColor(paint, 0, 0, 0);
        float itemTextY = y + 270.0f;
        Utils_Draw.drawString(canvas, paint, GameInfo.ITEM_NAME[1], buttonX, itemTextY + 10.0f + 8.0f, Utils_Draw.CT, 20);
        // Stock count of item 1, as reported by the main viewer.
        Utils_Draw.drawString(canvas, paint, "x " + GameInfo.mainViewer.getItemCount(1), buttonX, itemTextY + 90.0f, Utils_Draw.CT, 22);
        Utils_Draw.drawStringBold(canvas, paint, "미션팩 보기", x + 340.0f, y + 120.0f, Utils_Draw.RT, 28, 1, 147, 233, 252, 0, 52, 114);
        float shopY = y + 520.0f;
        float rankingY = shopY - 80.0f;
        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[9], buttonX, rankingY, Utils_Draw.CC);
        Utils_Draw.setColor(paint, "#003472");
        Utils_Draw.drawString(canvas, paint, "랭킹보기", buttonX, rankingY - 24.0f, Utils_Draw.CT, 28);
        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[9], buttonX, shopY, Utils_Draw.CC);
        Utils_Draw.setColor(paint, "#003472");
        Utils_Draw.drawString(canvas, paint, "상 점", buttonX, shopY - 24.0f, Utils_Draw.CT, 30);
        float infoY = shopY + 80.0f;
        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[9], buttonX, infoY, Utils_Draw.CC);
        Utils_Draw.setColor(paint, "#003472");
        Utils_Draw.drawString(canvas, paint, "내정보", buttonX, infoY - 24.0f, Utils_Draw.CT, 30);
        // When player 0's index-9 multiplier exceeds 1, the fading overlay replaces the prompt.
        // Values of 100 or more shift it 25 pixels further left to fit the wider number.
        if (matGoPlay.calculate.getDoubleValue(0, 9) > 1) {
            // Alpha ramps with the frame: frame 0 gives 35 and frame 6 gives 245.
            paint.setAlpha((frame + 1) * 35);
            int offset = matGoPlay.calculate.getDoubleValue(0, 9) < 100 ? 10 : 35;
            float jackpotY = 14.0f + (y + 20.0f);
            Utils_Draw.drawImage(canvas, paint, this.gamePanImg[6], x - offset, jackpotY, Utils_Draw.RT);
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[1], matGoPlay.calculate.getDoubleValue(0, 9), x - (matGoPlay.calculate.getDoubleValue(0, 9) < 100 ? 10 : 35), jackpotY - 5.0f, Utils_Draw.RIGHT, -2);
            paint.setAlpha(255);
        } else if (this.jackpot < GameInfo.JACKPOT_COUNT) {
            // The ad prompt shows only on throws 1 through 4. Other throw counts show the games
            // left until JACKPOT_COUNT; with JACKPOT_COUNT 10 and jackpot 7 the text says 3.
            if (WhaToo.throw_count < 1 || WhaToo.throw_count > 4) {
                Utils_Draw.setColor(paint, "#003472");
                Utils_Draw.drawStringBold(canvas, paint, "랭킹도전 " + (GameInfo.JACKPOT_COUNT - this.jackpot) + " 판 남음", x, y + 20.0f + 5.0f, Utils_Draw.CT, 32, 2, 147, 233, 252, 0, 52, 114);
            } else {
                // Frames below 5 draw at full alpha and later frames at 120, which gives a blink
                // when frame cycles.
                if (frame < 5) {
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha(120);
                }
                float adButtonY = y + 10.0f;
                GameInfo.mainViewer.drawButton8(canvas, paint, x - 34.0f - 110.0f, adButtonY, 44);
                Utils_Draw.setColor(paint, "#b52429");
                if (frame < 5) {
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha(120);
                }
                float adTextY = 14.0f + adButtonY;
                // The advertised multiplier comes from getADNormalDouble, which stays at 10 until
                // the last pandon_table stage.
                Utils_Draw.drawString(canvas, paint, "판키우기 " + getADNormalDouble() + "배", x + 20.0f, adTextY - 3.0f, Utils_Draw.CT, 30);
                Utils_Draw.drawImage(canvas, paint, this.jackpotImg[1], x - 120.0f, adTextY + 8.0f, Utils_Draw.LT);
                paint.setAlpha(255);
            }
        }
        // A frame above 1 is required, so the challenge label appears only after the first two
        // frames.
        if (GameInfo.rankChallengeCheck == 1 && frame > 1) {
            Utils_Draw.drawStringBold(canvas, paint, "랭킹 도전중", x, y - 440.0f, Utils_Draw.CT, 40, 2, 147, 233, 252, 0, 52, 114);
        }
    }

    /**
     * Draw order decides the overlap: board and draw pile first, then both captured piles, then
     * the player's hand with its overlays, and the opponent's card backs last.
     */
    public void drawALL_PAE(Canvas canvas, Paint paint, float x, float y, int frame, boolean selectable) {
        drawBOTTOM_PAE(canvas, paint, x, y, true, frame);
        drawEAT_PAE(canvas, paint, x, y, (byte) 1);
        drawEAT_PAE(canvas, paint, x, y, (byte) 0);
        drawPLAYER_PAE(canvas, paint, x, y, selectable);
        drawNPC_PAE(canvas, paint, x, y);
    }

    private void drawNPC_PAE(Canvas canvas, Paint paint, float x, float y) {
        // The hand shrinks by one card per throw, so only the first 10 - throw_count slots are
        // scanned, and 99 marks an empty slot. Opponent cards are always drawn face down, 72
        // pixels apart at 0.598 scale.
        for (int i = 0; i < 10 - WhaToo.throw_count; i++) {
            if (matGoPlay.gamePae.getPlayerPae(1, i) != 99) {
                Utils_Draw.drawImageHandle(canvas, paint, this.b_giriCardImg[0], x - 357.0f + i * 72, y - 680.0f, Utils_Draw.LT, 0.0f, 0.598f, 0.598f);
            }
        }
    }

    private void drawPLAYER_PAE(Canvas canvas, Paint paint, float x, float y, boolean selectable) {
        // Cards sit five per row, 113 pixels apart, with the second row 175 pixels lower. For
        // example, slot 7 lands in column 2 of the second row.
        for (int i = 0; i < 10 - WhaToo.throw_count; i++) {
            if (matGoPlay.gamePae.getPlayerPae(0, i) != 99) {
                byte playerPae = matGoPlay.gamePae.getPlayerPae(0, i);
                float cardX = x + WhaToo.playPAE_XY[0];
                int column = i % 5 * 113;
                drawB_PAE(canvas, paint, playerPae, cardX + column, y + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175), 0);
                // The dark veil marks cards that cannot be played now: either selection is off, or
                // the AI returns code 5, 6 or 7 for that slot.
                if (!selectable || matGoPlay.matGoAI.getEatPossiblePae(0, i) == 5 || matGoPlay.matGoAI.getEatPossiblePae(0, i) == 6 || matGoPlay.matGoAI.getEatPossiblePae(0, i) == 7) {
                    Utils_Draw.setColor(paint, 0, 0, 0);
                    paint.setAlpha(120);
                    // The veil and the marker use GameInfo.cX/cY rather than x/y, so they line up
                    // with the cards only when x and y are the screen centre.
                    Utils_Draw.fillRect(canvas, paint, GameInfo.cX + WhaToo.playPAE_XY[0] + column, GameInfo.cY + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175), 112.0f, 175.0f);
                    paint.setAlpha(255);
                }
                // whaToo[card][0] is the card's group key. A key below 13 whose getEatState(key -
                // 1) is positive picks the clip at x 32; every other card gets the clip at x 0.
                if (WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, i)][0] < 13 && matGoPlay.matGoAI.getEatState(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, i)][0] - 1) >= 1) {
                    Utils_Draw.drawClipImage(canvas, paint, this.gameImg[0], GameInfo.cX + WhaToo.playPAE_XY[0] + column + 56 - 16, GameInfo.cY + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175), 32, 23, 32, 0);
                } else {
                    Utils_Draw.drawClipImage(canvas, paint, this.gameImg[0], GameInfo.cX + WhaToo.playPAE_XY[0] + column + 56 - 16, GameInfo.cY + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175), 32, 23, 0, 0);
                }
                if (selectable) {
                    // Result 1 adds gamePanImg[2] at the card centre, result 2 adds gamePanImg[3]
                    // 7 pixels to the right, and 0 draws nothing.
                    int eatPaeCheck = eatPaeCheck(0, matGoPlay.gamePae.getPlayerPae(0, i));
                    if (eatPaeCheck == 1) {
                        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[2], 56.0f + (x + WhaToo.playPAE_XY[0] + column), 87.0f + (y + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175)), Utils_Draw.CC);
                    } else if (eatPaeCheck == 2) {
                        Utils_Draw.drawImage(canvas, paint, this.gamePanImg[3], x + WhaToo.playPAE_XY[0] + column + 56.0f + 7.0f, y + WhaToo.playPAE_XY[1] + (i < 5 ? 0 : 175) + 87.0f, Utils_Draw.CC);
                    }
                }
            }
        }
    }

    /**
     * Returns 0, 1 or 2 for a hand card. It counts the hand cards that share its group key, itself
     * included, then scans the 12 board slots. Three or more in hand gives 1, raised to 2 if any
     * slot's bottom card shares the key. Exactly two in hand gives 2 only when a matching slot
     * also has a matching second card. A single card in hand always gives 0.
     */
    private int eatPaeCheck(int player, int pae) {
        // Card numbers above 47 are never matched and always return 0.
        if (pae > 47) {
            return 0;
        }
        int sameMonthCount = 0;
        for (int i = 0; i < 10 - WhaToo.throw_count; i++) {
            if (matGoPlay.gamePae.getPlayerPae(player, i) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(player, i)][0]) {
                sameMonthCount++;
            }
        }
        // Example: the hand holds three cards of one group and slot 4's bottom card shares the
        // key. The count is 3, so the result starts at 1, and slot 4 then raises it to 2.
        int result = sameMonthCount >= 3 ? 1 : 0;
        for (int i = 0; i < 12; i++) {
            if (matGoPlay.gamePae.getBottomPae(i, 0) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(i, 0)][0]
                    && (sameMonthCount == 2
                    ? matGoPlay.gamePae.getBottomPae(i, 1) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(i, 1)][0]
                    : sameMonthCount >= 3)) {
                result = 2;
            }
        }
        return result;
    }

    /**
     * Board slots hold stacks of up to seven cards, each offset 10 pixels right and down, and 99
     * ends a stack. With highlight on, a cyan rectangle pulses behind each stacked card of a slot
     * whose bottom card shares a group key with any hand card.
     */
    private void drawBOTTOM_PAE(Canvas canvas, Paint paint, float x, float y, boolean highlight, int frame) {
        for (int slot = 0; slot < 12; slot++) {
            if (matGoPlay.gamePae.getBottomPae(slot, 0) != 99) {
                for (int stack = 0; stack < 7 && matGoPlay.gamePae.getBottomPae(slot, stack) != 99; stack++) {
                    if (highlight) {
                        for (int hand = 0; hand < 10 - WhaToo.throw_count; hand++) {
                            if (matGoPlay.gamePae.getPlayerPae(0, hand) != 99 && WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(0, hand)][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(slot, 0)][0]) {
                                Utils_Draw.setColor(paint, 53, 255, 253);
                                // frame % 5 × 40 cycles the alpha through 0, 40, 80, 120 and 160.
                                // One rectangle is drawn per matching hand card, so two matches
                                // layer two rectangles.
                                paint.setAlpha(frame % 5 * 40);
                                int slotX = GameInfo.cX + WhaToo.bottomPAE_XY[slot][0];
                                int stackOffset = stack * 10;
                                // Positioned from GameInfo.cX/cY rather than x/y, and extends 3
                                // pixels beyond the card on each side.
                                Utils_Draw.fillRect(canvas, paint, slotX + stackOffset - 3, GameInfo.cY + WhaToo.bottomPAE_XY[slot][1] + stackOffset - 3, 95.0f, 143.0f);
                                paint.setAlpha(255);
                            }
                        }
                    }
                    byte bottomPae = matGoPlay.gamePae.getBottomPae(slot, stack);
                    float cardX = x + WhaToo.bottomPAE_XY[slot][0];
                    float offset = stack * 10;
                    drawM_PAE(canvas, paint, bottomPae, cardX + offset, y + WhaToo.bottomPAE_XY[slot][1] + offset, 0);
                }
            }
        }
        // The pile is drawn only while draw cards remain. It shows remaining = array length -
        // giri_pae_count card backs, each 0.5 pixels right of and 1 pixel above the one before, so
        // the pile has visible thickness.
        if (matGoPlay.gamePae.getGiriPae(0) != 99 && WhaToo.giri_pae_count < matGoPlay.gamePae.getGiriPaeArrayLength()) {
            int remaining = matGoPlay.gamePae.getGiriPaeArrayLength() - WhaToo.giri_pae_count;
            for (int i = 0; i < remaining; i++) {
                float pileX = x + WhaToo.giriPAE_XY[0];
                float offset = i;
                Utils_Draw.drawImage(canvas, paint, this.m_giriCardImg[0], pileX + 0.5f * offset, y + WhaToo.giriPAE_XY[1] - offset, Utils_Draw.LT);
            }
            // Face-up top card of the draw pile while item 1 is active
            if (gameItemUse(1)) {
                byte giriPae = matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count);
                float pileX = x + WhaToo.giriPAE_XY[0];
                // remaining - 1 is the offset of the top back, so the face-up card sits exactly on
                // it. giri_pae_count indexes the next card to be drawn.
                float offset = remaining - 1;
                drawM_PAE(canvas, paint, giriPae, pileX + 0.5f * offset, y + WhaToo.giriPAE_XY[1] - offset, 0);
            }
        }
    }

    /**
     * Lays out one player's captured cards in four columns whose left edges are
     * eatPAE_XY[0][0..3], on row eatPAE_XY[1][player]. Each column's step is its free width
     * divided by its card count, capped at 40; the free width is the column gap minus the 67-pixel
     * card and 5 pixels. A 200-pixel gap with 4 cards gives 128 / 4 = 32.
     */
    private void drawEAT_PAE(Canvas canvas, Paint paint, float x, float y, byte player) {
        EatPae eatPae = matGoPlay.eatPae;
        if (eatPae.getEatPaeCount(player, WhaToo.KWANG) > 0) {
            int gap = (WhaToo.eatPAE_XY[0][1] - WhaToo.eatPAE_XY[0][0] - 67 - 5) / matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG);
            int step = gap > 40 ? 40 : gap;
            for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG); i++) {
                drawS_PAE(canvas, paint, matGoPlay.eatPae.getKwangEatPaeNum(player, i), x + WhaToo.eatPAE_XY[0][0] + i * step, y + WhaToo.eatPAE_XY[1][player], 0);
            }
            // Count badges sit 10 pixels left of and above each column's first card.
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG), x + WhaToo.eatPAE_XY[0][0] - 10.0f, y + WhaToo.eatPAE_XY[1][player] - 10.0f, Utils_Draw.RIGHT, -5);
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN) > 0) {
            int gap = (WhaToo.eatPAE_XY[0][2] - WhaToo.eatPAE_XY[0][1] - 67 - 5) / matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN);
            int step = gap > 40 ? 40 : gap;
            for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN); i++) {
                int tenEatPaeNum = matGoPlay.eatPae.getTenEatPaeNum(player, i);
                float rowX = x + WhaToo.eatPAE_XY[0][1];
                float offset = i * step;
                drawS_PAE(canvas, paint, tenEatPaeNum, rowX + offset, y + WhaToo.eatPAE_XY[1][player], 0);
                // Card 32 gets the gameImg[2] mark in this column only when check_9P is 101. The
                // pi column marks the same card when check_9P is 100.
                if (matGoPlay.eatPae.getTenEatPaeNum(player, i) == 32 && WhaToo.check_9P == 101) {
                    Utils_Draw.drawImage(canvas, paint, this.gameImg[2], x + WhaToo.eatPAE_XY[0][1] + offset, y + WhaToo.eatPAE_XY[1][player] + 104.0f - 44.0f, Utils_Draw.LT);
                }
            }
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN), x + WhaToo.eatPAE_XY[0][1] - 10.0f, y + WhaToo.eatPAE_XY[1][player] - 10.0f, Utils_Draw.RIGHT, -5);
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE) > 0) {
            int gap = (WhaToo.eatPAE_XY[0][3] - WhaToo.eatPAE_XY[0][2] - 67 - 5) / matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE);
            int step = gap > 40 ? 40 : gap;
            for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE); i++) {
                drawS_PAE(canvas, paint, matGoPlay.eatPae.getFiveEatPaeNum(player, i), x + WhaToo.eatPAE_XY[0][2] + i * step, y + WhaToo.eatPAE_XY[1][player], 0);
            }
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE), x + WhaToo.eatPAE_XY[0][2] - 10.0f, y + WhaToo.eatPAE_XY[1][player] - 10.0f, Utils_Draw.RIGHT, -5);
        }
        // The pi badge shows a weighted count in which P counts 1, P2 counts 2 and P3 counts 3.
        // Two P cards and one P2 card therefore show 4, while three cards are drawn.
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) * 2 + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) * 3 > 0) {
            // Pi cards wrap into a second row after 14 cards
            int secondRowStep;
            // Up to 14 cards share one row, spread over the free width up to x 360. From 15 cards
            // on, the first row is packed at 15 pixels and the overflow row gets the computed
            // step. With 18 cards the second row holds 4, with a step of (360 - column - 67) / 4
            // capped at 40.
            int firstRowStep;
            if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) < 15) {
                firstRowStep = (360 - WhaToo.eatPAE_XY[0][3] - 67) / (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3));
                if (firstRowStep > 40) {
                    secondRowStep = 0;
                    firstRowStep = 40;
                } else {
                    secondRowStep = 0;
                }
            } else {
                secondRowStep = (360 - WhaToo.eatPAE_XY[0][3] - 67) / (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) - 14);
                if (secondRowStep > 40) {
                    secondRowStep = 40;
                }
                firstRowStep = 15;
            }
            for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3); i++) {
                int pEatPaeNum = matGoPlay.eatPae.getPEatPaeNum(player, i);
                float rowX = x + WhaToo.eatPAE_XY[0][3];
                int column = i % 14;
                float cardX = rowX + (i < 14 ? firstRowStep : secondRowStep) * column;
                float rowY = y + WhaToo.eatPAE_XY[1][player];
                // The second row sits 35 pixels away: above the first for player 0 and below it
                // for player 1.
                int rowOffset = i / 14 * 35;
                if (player == 0) {
                    rowOffset = -rowOffset;
                }
                drawS_PAE(canvas, paint, pEatPaeNum, cardX, rowY + rowOffset, 0);
                if (matGoPlay.eatPae.getPEatPaeNum(player, i) == 32 && WhaToo.check_9P == 100) {
                    float markX = x + WhaToo.eatPAE_XY[0][3] + (i < 14 ? firstRowStep : secondRowStep) * column;
                    float markY = y + WhaToo.eatPAE_XY[1][player];
                    int row = i / 14;
                    Utils_Draw.drawImage(canvas, paint, this.gameImg[2], markX, markY + (player == 0 ? -(row * 35) : row * 35) + 104.0f - 44.0f, Utils_Draw.LT);
                }
            }
            // secondRowStep is non-zero only when there are two rows, so the badge moves along
            // with the second row.
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) * 2 + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) * 3, x + WhaToo.eatPAE_XY[0][3] - 10.0f, y + WhaToo.eatPAE_XY[1][player] + (secondRowStep > 0 ? (player == 0 ? -35 : 35) : 0) - 10.0f, Utils_Draw.RIGHT, -5);
        }
    }

    /**
     * Draws a full-size 112 × 175 card plus at most one mission corner mark. A card that equals
     * any of the three sub-mission cards gets the narrow mark and skips the main check. Otherwise,
     * a card that shares the group key of the first main-mission card gets the wide mark, unless
     * that main slot holds 99.
     */
    public void drawB_PAE(Canvas canvas, Paint paint, int pae, float x, float y, int anchor) {
        Utils_Draw.drawImage(canvas, paint, this.b_cardImg[pae], x, y, anchor);
        int index = 0;
        int markMain;
        while (true) {
            if (index >= 3) {
                markMain = 1;
                break;
            }
            if (pae == matGoPlay.mission.getSubMissionPae(index, 0)) {
                Utils_Draw.drawClipImage(canvas, paint, this.gameImg[1], x + 112.0f - 22.0f, y + 175.0f - 32.0f, 22, 32, 36, 0);
                markMain = 0;
                break;
            }
            index++;
        }
        if (markMain != 0 && matGoPlay.mission.getMainMissionPae(0, 0) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.mission.getMainMissionPae(0, 0)][0]) {
            Utils_Draw.drawClipImage(canvas, paint, this.gameImg[1], x + 112.0f - 36.0f, y + 175.0f - 32.0f, 36, 32, 0, 0);
        }
    }

    /**
     * Same as drawB_PAE but at 0.794 scale, with the marks anchored at 89 and 137, near the scaled
     * card's bottom-right corner.
     */
    public void drawM_PAE(Canvas canvas, Paint paint, int pae, float x, float y, int anchor) {
        Utils_Draw.drawImageHandle(canvas, paint, this.b_cardImg[pae], x, y, anchor, 0.0f, 0.794f, 0.794f);
        int index = 0;
        int markMain;
        while (true) {
            if (index >= 3) {
                markMain = 1;
                break;
            }
            if (pae == matGoPlay.mission.getSubMissionPae(index, 0)) {
                Utils_Draw.drawClipImage(canvas, paint, this.gameImg[1], x + 89.0f - 22.0f, y + 137.0f - 32.0f, 22, 32, 36, 0);
                markMain = 0;
                break;
            }
            index++;
        }
        if (markMain != 0 && matGoPlay.mission.getMainMissionPae(0, 0) != 99 && WhaToo.whaToo[pae][0] == WhaToo.whaToo[matGoPlay.mission.getMainMissionPae(0, 0)][0]) {
            Utils_Draw.drawClipImage(canvas, paint, this.gameImg[1], x + 89.0f - 36.0f, y + 137.0f - 32.0f, 36, 32, 0, 0);
        }
    }

    /**
     * Small card at 0.598 scale with no mission marks. The surrounding code treats its footprint
     * as 67 × 104.
     */
    public void drawS_PAE(Canvas canvas, Paint paint, int pae, float x, float y, int anchor) {
        Utils_Draw.drawImageHandle(canvas, paint, this.b_cardImg[pae], x, y, anchor, 0.0f, 0.598f, 0.598f);
    }

    /**
     * Full-screen capture breakdown for one player. It shows a name and money header, a score line
     * with points, multiplier, go, shake and bbuck counts, the main and sub mission cards, and
     * then the captured cards by kind at 0.794 scale.
     */
    public void drawDETAIL_EAT_PAE(Canvas canvas, Paint paint, float x, float y, byte player) {
        Utils_Draw.drawImage(canvas, paint, this.gameBackImg, x, y, Utils_Draw.CC);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(90);
        float nameX = x - 205.0f;
        Utils_Draw.fillRoundRect(canvas, paint, nameX - 120.0f, y - 508.0f - 10.0f - 10.0f, 240.0f, 80.0f, 50.0f, 50.0f);
        float moneyY = y - 506.0f;
        Utils_Draw.fillRoundRect(canvas, paint, x - 50.0f, moneyY - 10.0f, 360.0f, 60.0f, 50.0f, 50.0f);
        float infoNumberY = y - 53.0f - 210.0f - 110.0f;
        float infoTextY = infoNumberY - 10.0f;
        float infoBoxY = infoTextY - 10.0f;
        Utils_Draw.fillRoundRect(canvas, paint, x - 400.0f, infoBoxY, 300.0f, 60.0f, 50.0f, 50.0f);
        float rightX = x + 50.0f;
        Utils_Draw.fillRoundRect(canvas, paint, rightX, infoBoxY, 360.0f, 60.0f, 50.0f, 50.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(50);
        float topLineY = y - 430.0f;
        float left = x - 360.0f;
        Utils_Draw.fillRect(canvas, paint, left, topLineY, 720.0f, 1.0f);
        float listY = y - 300.0f;
        Utils_Draw.fillRect(canvas, paint, left, listY, 720.0f, 940.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY - 2.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 160.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 320.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 480.0f, 720.0f, 1.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, 255, 255, 255);
        paint.setAlpha(50);
        Utils_Draw.fillRect(canvas, paint, left, topLineY + 1.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY - 1.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 161.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 321.0f, 720.0f, 1.0f);
        Utils_Draw.fillRect(canvas, paint, left, listY + 481.0f, 720.0f, 1.0f);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, 255, 255, 255);
        Utils_Draw.drawString(canvas, paint, player == 0 ? "나" : "상대방", nameX, y - 515.0f, Utils_Draw.CT, 40);
        Utils_Draw.drawMoney(canvas, paint, GameInfo.mainViewer.player[player].money.getMoney(), GameInfo.mainViewer.numberImg[0], -3, GameInfo.mainViewer.numberUnitImg, rightX + 200.0f, moneyY);
        long totalDoubleValue = matGoPlay.calculate.getTotalDoubleValue(player);
        // Negative values and anything above 9 × 10^16 clamp to 9 × 10^16, the same rule
        // doubleCalculate applies.
        if (totalDoubleValue < 0 || totalDoubleValue > 90000000000000000L) {
            totalDoubleValue = 90000000000000000L;
        }
        // Reduce the multiplier to its highest base-10000 unit
        int unitLevel = 4;
        // Each pass divides by 10000 while the quotient stays positive. For 123,456,789: 12,345 at
        // level 3, then 1 at level 2, so it shows 1 with the 억배 suffix and drops the lower digits.
        while (true) {
            long reduced = totalDoubleValue / 10000;
            if (reduced <= 0) {
                break;
            }
            unitLevel--;
            totalDoubleValue = reduced;
        }
        float scoreX = x - 240.0f;
        float pointX = scoreX - 50.0f;
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getScore(player, 0) + matGoPlay.calculate.getGoCount(player), pointX, infoNumberY, Utils_Draw.LEFT, -7);
        Utils_Draw.setColor(paint, "#50993a");
        Utils_Draw.drawString(canvas, paint, "점", pointX, infoTextY, Utils_Draw.LT, 30);
        Utils_Draw.setColor(paint, "#ffffff");
        Utils_Draw.drawString(canvas, paint, "x", scoreX, infoTextY, Utils_Draw.LT, 30);
        float doubleX = scoreX + 30.0f;
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], totalDoubleValue, doubleX, infoNumberY, Utils_Draw.RIGHT, -7);
        Utils_Draw.setColor(paint, "#50993a");
        // Every level at 2 or below uses the 억배 suffix. For example, 10^12 reduces to 1 at level 1
        // and also shows as 1 억배. The suffix x is placed 13 pixels per digit after the number.
        if (unitLevel <= 2) {
            Utils_Draw.drawString(canvas, paint, "억배", doubleX + 7.0f + ("" + totalDoubleValue).length() * 13, infoTextY, Utils_Draw.LT, 30);
        } else if (unitLevel == 3) {
            Utils_Draw.drawString(canvas, paint, "만배", doubleX + 7.0f + ("" + totalDoubleValue).length() * 13, infoTextY, Utils_Draw.LT, 30);
        } else {
            Utils_Draw.drawString(canvas, paint, "배", doubleX + 7.0f + ("" + totalDoubleValue).length() * 13, infoTextY, Utils_Draw.LT, 30);
        }
        float goX = x + 40.0f + 100.0f - 20.0f;
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getGoCount(player), goX, infoNumberY, Utils_Draw.LEFT, 0);
        Utils_Draw.setColor(paint, "#ffffff");
        Utils_Draw.drawString(canvas, paint, "고", goX, infoTextY, Utils_Draw.LT, 30);
        float shakeBaseX = x + 60.0f;
        float shakeX = shakeBaseX + 40.0f + 100.0f;
        // The shake count is the index-0 multiplier halved, so a value of 4 shows as 2.
        Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], matGoPlay.calculate.getDoubleValue(player, 0) / 2, shakeX, infoNumberY, Utils_Draw.LEFT, 0);
        Utils_Draw.setColor(paint, "#cd5959");
        Utils_Draw.drawString(canvas, paint, "흔듬", shakeX, infoTextY, Utils_Draw.LT, 30);
        // The bbuck count is one plus the highest of slots 2, 1 and 0 that is not 99; when slot 0
        // is empty the count shows 0.
        if (matGoPlay.gamePae.getBbuckPae(player, 0) != 99) {
            for (int bbuckIndex = 2; bbuckIndex >= 0; bbuckIndex--) {
                if (matGoPlay.gamePae.getBbuckPae(player, bbuckIndex) != 99) {
                    Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], bbuckIndex + 1, shakeBaseX + 85.0f + 40.0f + 100.0f + 20.0f, infoNumberY, Utils_Draw.LEFT, 0);
                    break;
                }
            }
        } else {
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[9], 0L, shakeBaseX + 85.0f + 40.0f + 100.0f + 20.0f, infoNumberY, Utils_Draw.LEFT, 0);
        }
        Utils_Draw.setColor(paint, "#57a9ba");
        Utils_Draw.drawString(canvas, paint, "뻑", shakeBaseX + 85.0f + 40.0f + 100.0f + 20.0f, infoTextY, Utils_Draw.LT, 30);
        float missionX = x + 90.0f;
        float missionIconX = missionX + 82.0f;
        float mainMissionY = y - 245.0f - 53.0f + 5.0f;
        float mainIconY = mainMissionY + 5.0f;
        Utils_Draw.drawImageHandle(canvas, paint, this.newMissionImg[4], missionIconX, mainIconY, Utils_Draw.RT, 0.0f, 0.7f, 0.7f);
        Utils_Draw.setColor(paint, "#ffffff");
        float missionTextX = missionIconX + 9.0f;
        float mainTextY = mainIconY - 5.0f;
        Utils_Draw.drawString(canvas, paint, "x", missionTextX, mainTextY, Utils_Draw.LT, 28);
        float missionValueX = missionTextX + 26.0f;
        Utils_Draw.drawString(canvas, paint, "" + matGoPlay.mission.getMainMissionDouble(0), missionValueX, mainTextY, Utils_Draw.LT, 30);
        // Four main-mission cards. Column 1 of each entry picks eatViewImg[0] when it is 0 and
        // eatViewImg[1] otherwise; a value of 99 dims the card instead.
        for (int i = 0; i < 4; i++) {
            byte mainMissionPae = matGoPlay.mission.getMainMissionPae(i, 0);
            float cardX = missionX - 10.0f + i * 57;
            float cardY = mainMissionY + 30.0f + 5.0f;
            drawS_PAE(canvas, paint, mainMissionPae, cardX, cardY, 0);
            if (matGoPlay.mission.getMainMissionPae(i, 1) != 99) {
                Utils_Draw.drawImage(canvas, paint, this.eatViewImg[matGoPlay.mission.getMainMissionPae(i, 1) == 0 ? 0 : 1], cardX + 33.0f, cardY + 52.0f, Utils_Draw.CC);
            } else {
                Utils_Draw.setColor(paint, 0, 0, 0);
                paint.setAlpha(60);
                Utils_Draw.fillRect(canvas, paint, cardX, cardY, 67.0f, 104.0f);
                paint.setAlpha(255);
            }
        }
        float subMissionY = y - 192.0f - 53.0f + 5.0f;
        float subIconY = subMissionY + 5.0f + 110.0f;
        Utils_Draw.drawImageHandle(canvas, paint, this.newMissionImg[5], missionIconX, subIconY, Utils_Draw.RT, 0.0f, 0.7f, 0.7f);
        Utils_Draw.setColor(paint, "#ffffff");
        float subTextY = subIconY - 5.0f;
        Utils_Draw.drawString(canvas, paint, "x", missionTextX, subTextY, Utils_Draw.LT, 28);
        Utils_Draw.drawString(canvas, paint, "" + matGoPlay.mission.getSubMissionDouble(0), missionValueX, subTextY, Utils_Draw.LT, 30);
        // Three sub-mission cards, 64 pixels apart, following the same overlay rule.
        for (int i = 0; i < 3; i++) {
            byte subMissionPae = matGoPlay.mission.getSubMissionPae(i, 0);
            float cardX = missionX + i * 64;
            float cardY = subMissionY + 30.0f + 5.0f + 110.0f;
            drawS_PAE(canvas, paint, subMissionPae, cardX, cardY, 0);
            if (matGoPlay.mission.getSubMissionPae(i, 1) != 99) {
                Utils_Draw.drawImage(canvas, paint, this.eatViewImg[matGoPlay.mission.getSubMissionPae(i, 1) == 0 ? 0 : 1], cardX + 33.0f, cardY + 52.0f, Utils_Draw.CC);
            } else {
                Utils_Draw.setColor(paint, 0, 0, 0);
                paint.setAlpha(60);
                Utils_Draw.fillRect(canvas, paint, cardX, cardY, 67.0f, 104.0f);
                paint.setAlpha(255);
            }
        }
        for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG); i++) {
            drawM_PAE(canvas, paint, matGoPlay.eatPae.getKwangEatPaeNum(player, i), x - 325.0f + i * 50, y - 250.0f - 53.0f + 5.0f + 9.0f, 0);
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG) > 0) {
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.KWANG), x - 325.0f - 10.0f, y - 250.0f - 53.0f + 5.0f + 9.0f - 10.0f, Utils_Draw.RIGHT, -5);
        }
        for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN); i++) {
            int tenEatPaeNum = matGoPlay.eatPae.getTenEatPaeNum(player, i);
            float cardX = x - 325.0f + i * 40;
            float cardY = y - 195.0f - 53.0f + 5.0f + 9.0f + 110.0f;
            drawM_PAE(canvas, paint, tenEatPaeNum, cardX, cardY, 0);
            if (matGoPlay.eatPae.getTenEatPaeNum(player, i) == 32 && WhaToo.check_9P == 101) {
                Utils_Draw.drawImage(canvas, paint, this.gameImg[2], cardX, cardY + 137.0f - 44.0f, Utils_Draw.LT);
            }
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN) > 0) {
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN), x - 325.0f - 10.0f, y - 195.0f - 53.0f + 5.0f + 9.0f + 110.0f - 10.0f, Utils_Draw.RIGHT, -5);
        }
        // Ribbon cards are grouped by set
        int firstGroupCount = 0;
        int secondGroupCount = 0;
        int thirdGroupCount = 0;
        // Ribbon cards 21, 33 and 37 go to the first set, cards 1, 5 and 9 to the second set at
        // +182, and cards 13, 17 and 25 to the third set at +364. Any other ribbon card is drawn
        // at +546, so several of them stack on one spot.
        for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE); i++) {
            if (matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 21 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 33 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 37) {
                drawM_PAE(canvas, paint, matGoPlay.eatPae.getFiveEatPaeNum(player, i), x - 325.0f + firstGroupCount * 40, 220.0f + (y - 142.0f - 53.0f + 5.0f + 9.0f), 0);
                firstGroupCount++;
            } else if (matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 1 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 5 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 9) {
                drawM_PAE(canvas, paint, matGoPlay.eatPae.getFiveEatPaeNum(player, i), x - 325.0f + 182.0f + secondGroupCount * 40, 220.0f + (y - 142.0f - 53.0f + 5.0f + 9.0f), 0);
                secondGroupCount++;
            } else if (matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 13 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 17 || matGoPlay.eatPae.getFiveEatPaeNum(player, i) == 25) {
                drawM_PAE(canvas, paint, matGoPlay.eatPae.getFiveEatPaeNum(player, i), x - 325.0f + 364.0f + thirdGroupCount * 40, 220.0f + (y - 142.0f - 53.0f + 5.0f + 9.0f), 0);
                thirdGroupCount++;
            } else {
                drawM_PAE(canvas, paint, matGoPlay.eatPae.getFiveEatPaeNum(player, i), x - 325.0f + 546.0f, 220.0f + (y - 142.0f - 53.0f + 5.0f + 9.0f), 0);
            }
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE) > 0) {
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.FIVE), x - 325.0f - 10.0f, y - 142.0f - 53.0f + 5.0f + 9.0f + 220.0f - 10.0f, Utils_Draw.RIGHT, -5);
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) > 0) {
            // Pi cards wrap every 14 cards at 42-pixel spacing, with rows 148 pixels apart. Card
            // 32 is marked here when check_9P is 100.
            for (int i = 0; i < matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3); i++) {
                int pEatPaeNum = matGoPlay.eatPae.getPEatPaeNum(player, i);
                float cardX = x - 325.0f + i % 14 * 42;
                float cardY = y - 90.0f - 53.0f + 5.0f + 9.0f + 340.0f + i / 14 * 148;
                drawM_PAE(canvas, paint, pEatPaeNum, cardX, cardY, 0);
                if (matGoPlay.eatPae.getPEatPaeNum(player, i) == 32 && WhaToo.check_9P == 100) {
                    Utils_Draw.drawImage(canvas, paint, this.gameImg[2], cardX, cardY + 137.0f - 44.0f, Utils_Draw.LT);
                }
            }
        }
        if (matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) * 2 + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) * 3 > 0) {
            Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[3], matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P2) * 2 + matGoPlay.eatPae.getEatPaeCount(player, WhaToo.P3) * 3, x - 325.0f - 10.0f, y - 90.0f - 53.0f + 5.0f + 9.0f + 340.0f - 10.0f, Utils_Draw.RIGHT, -5);
        }
    }

    /**
     * Maps the stage count to a rank name and one of eight badge images. The bands are 0–2, 3–4,
     * 5–9, 10–19, then steps of ten up to 80, twenty up to 160, thirty up to 250, then 250–299,
     * fifty up to 400, 400–499, and 500 and above. The 40–49 and 300–499 bands keep the default
     * name, and 300–499 also keep index 6. Negative levels reach the final else, giving index 0
     * with the default name.
     */
    public void drawAI_LEVEL(Canvas canvas, Paint paint, float x, float y, int level) {
        String levelName = "고수 1급";
        int levelIndex = 6;
        if (level < 0 || level >= 3) {
            if (level >= 3 && level < 5) {
                levelName = "중수 3급";
                levelIndex = 1;
            } else if (level >= 5 && level < 10) {
                levelName = "중수 2급";
                levelIndex = 1;
            } else if (level >= 10 && level < 20) {
                levelName = "중수 1급";
                levelIndex = 1;
            } else if (level >= 20 && level < 30) {
                levelName = "고수 3급";
                levelIndex = 2;
            } else if (level >= 30 && level < 40) {
                levelName = "고수 2급";
                levelIndex = 2;
            } else if (level >= 40 && level < 50) {
                levelIndex = 2;
            } else if (level >= 50 && level < 60) {
                levelName = "초고수 3급";
                levelIndex = 3;
            } else if (level >= 60 && level < 70) {
                levelName = "초고수 2급";
                levelIndex = 3;
            } else if (level >= 70 && level < 80) {
                levelName = "초고수 1급";
                levelIndex = 3;
            } else if (level >= 80 && level < 100) {
                levelName = "지존 4급";
                levelIndex = 4;
            } else if (level >= 100 && level < 120) {
                levelName = "지존 3급";
                levelIndex = 4;
            } else if (level >= 120 && level < 140) {
                levelName = "지존 2급";
                levelIndex = 4;
            } else if (level >= 140 && level < 160) {
                levelName = "지존 1급";
                levelIndex = 4;
            } else if (level >= 160 && level < 190) {
                levelName = "초인 4급";
                levelIndex = 5;
            } else if (level >= 190 && level < 220) {
                levelName = "초인 3급";
                levelIndex = 5;
            } else if (level >= 220 && level < 250) {
                levelName = "초인 2급";
                levelIndex = 5;
            } else if (level >= 250 && level < 300) {
                levelName = "초인 1급";
                levelIndex = 5;
            } else if (level >= 300 && level < 350) {
                levelName = "타짜 3급";
            } else if (level >= 350 && level < 400) {
                levelName = "타짜 2급";
            } else if (level >= 400 && level < 500) {
                levelName = "타짜 1급";
            } else if (level >= 500) {
                levelName = "신의손";
                levelIndex = 7;
            } else {
                levelIndex = 0;
            }
        } else {
            levelName = "하 수";
            levelIndex = 0;
        }
        // levelTxtHeight shifts the name vertically to suit each badge image.
        Utils_Draw.drawImage(canvas, paint, this.levelImg[levelIndex], x, y, Utils_Draw.CC);
        Utils_Draw.setColor(paint, 0, 0, 0);
        Utils_Draw.drawString(canvas, paint, levelName, x, y + this.levelTxtHeight[levelIndex], Utils_Draw.CT, 22);
    }

    /**
     * Counts a throw unless the player handing over is the round winner, then passes the turn.
     * Effect 21 plays whenever the turn returns to player 0.
     */
    public void turnOver(byte player) {
        if (WhaToo.winner != player) {
            WhaToo.throw_count++;
        }
        // Only players 0 and 1 exist, so any non-zero player hands the turn to 0.
        WhaToo.now_player = (byte) (player != 0 ? 0 : 1);
        if (WhaToo.now_player == 0) {
            GameInfo.soundManager.playEffect(21, false);
        }
    }

    /**
     * Updates both players' win, loss and streak counters, then submits player 0's figures to
     * three leaderboards.
     */
    public void resultProcessing(byte winner) {
        int loser = winner == 0 ? 1 : 0;
        GameInfo.mainViewer.player[winner].win++;
        // Counts are capped at 2,000,000,000 so they stay below the int limit.
        if (GameInfo.mainViewer.player[winner].win > 2000000000) {
            GameInfo.mainViewer.player[winner].win = 2000000000;
        }
        GameInfo.mainViewer.player[winner].streak_win++;
        // The best streak only ever grows. The loser's win streak and the winner's loss streak
        // both reset to 0.
        if (GameInfo.mainViewer.player[winner].streak_win > GameInfo.mainViewer.player[winner].best_streak_win) {
            GameInfo.mainViewer.player[winner].best_streak_win = GameInfo.mainViewer.player[winner].streak_win;
        }
        GameInfo.mainViewer.player[winner].streak_lose = 0;
        GameInfo.mainViewer.player[loser].lose++;
        if (GameInfo.mainViewer.player[loser].lose > 2000000000) {
            GameInfo.mainViewer.player[loser].lose = 2000000000;
        }
        GameInfo.mainViewer.player[loser].streak_lose++;
        if (GameInfo.mainViewer.player[loser].streak_lose > GameInfo.mainViewer.player[loser].best_streak_lose) {
            GameInfo.mainViewer.player[loser].best_streak_lose = GameInfo.mainViewer.player[loser].streak_lose;
        }
        GameInfo.mainViewer.player[loser].streak_win = 0;
        // The leaderboards always receive player 0's figures, whichever side won.
        GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_total, GameInfo.mainViewer.player[0].win + GameInfo.mainViewer.player[0].lose);
        GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_win, GameInfo.mainViewer.player[0].win);
        GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_streak_win, GameInfo.mainViewer.player[0].best_streak_win);
    }

    /**
     * Returns the clamped multiplier: a negative result, which long overflow can produce, or
     * anything above 9 × 10^16 becomes 9 × 10^16.
     */
    public long doubleCalculate(byte player) {
        long totalDoubleValue = matGoPlay.calculate.getTotalDoubleValue(player);
        return (totalDoubleValue < 0 || totalDoubleValue > 90000000000000000L) ? 90000000000000000L : totalDoubleValue;
    }

    /**
     * Splits score times multiplier into [leading part, next part, unit index]. Index 0 means
     * units of 10^16 with the next part in 10^12; 1 means 10^12 with 10^8; 2 means 10^8 with 10^4;
     * 3 means 10^4 with plain units; 4 means the whole score sits in the next part. For
     * 123,456,789 the result is [1, 2345, 2].
     */
    public long[] scoreCalculate(byte player, long multiplier) {
        long[] result = new long[3];
        long score = (matGoPlay.calculate.getScore(player, 0) + matGoPlay.calculate.getGoCount(player)) * multiplier;
        // A negative product after overflow, or anything above 9 × 10^18, clamps to 9 × 10^18,
        // just under Long.MAX_VALUE.
        if (score < 0 || score > 9000000000000000000L) {
            score = 9000000000000000000L;
        }
        Utils.DebugLog("점수:" + (matGoPlay.calculate.getScore(player, 0) + matGoPlay.calculate.getGoCount(player)));
        Utils.DebugLog("배수:" + multiplier);
        Utils.DebugLog("계산된 점수:" + score);
        result[0] = 0;
        result[1] = 0;
        result[2] = 0;
        if (score >= 10000000000000000L) {
            result[0] = score / 10000000000000000L;
            result[1] = (score % 10000000000000000L) / 1000000000000L;
            result[2] = 0;
        } else if (score >= 1000000000000L) {
            result[0] = score / 1000000000000L;
            result[1] = (score % 1000000000000L) / 100000000;
            result[2] = 1;
        } else if (score >= 100000000) {
            result[0] = score / 100000000;
            result[1] = (score % 100000000) / 10000;
            result[2] = 2;
        } else if (score >= 10000) {
            result[0] = score / 10000;
            result[1] = score % 10000;
            result[2] = 3;
        } else {
            result[1] = score;
            result[2] = 4;
        }
        Utils.DebugLog("return_value[0]:" + result[0]);
        Utils.DebugLog("return_value[1]:" + result[1]);
        Utils.DebugLog("return_value[2]:" + result[2]);
        return result;
    }

    /**
     * Settles a finished game. It computes the winner's score, multiplier and pot payout, records
     * player 0's best score, and moves money from loser to winner. It reads the current values
     * from matGoPlay.calculate, so both sides' multipliers must be final when it is called.
     */
    public void calculateMoney(byte winner) {
        int loser = winner == 0 ? 1 : 0;
        int score = matGoPlay.calculate.getScore(winner, 0) + matGoPlay.calculate.getGoCount(winner);
        long doubleCalculate = doubleCalculate(winner);
        Utils.DebugLog("$$$$$$$$$$$$ " + winner + " Win $$$$$$$$$$$");
        Utils.DebugLog("$ godol:" + matGoPlay.jokBo.isJokbo(WhaToo.GODORI, winner) + ", choung:" + matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, winner) + ", hong:" + matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, winner) + ", cho:" + matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, winner));
        Utils.DebugLog("$$$$$$$$ score : " + score + " $$$$$$$$");
        Utils.DebugLog("$ 흔들:" + matGoPlay.calculate.getDoubleValue(winner, 0) + ", 쓰리고:" + matGoPlay.calculate.getDoubleValue(winner, 5) + ", 미션:" + matGoPlay.calculate.getDoubleValue(winner, 6) + ", 밀기:" + matGoPlay.calculate.getDoubleValue(winner, 7));
        Utils.DebugLog("$ 쌍피좋아:" + matGoPlay.calculate.getDoubleValue(winner, 8) + ", 대박판:" + matGoPlay.calculate.getDoubleValue(winner, 9) + ", 캐릭터효과:" + matGoPlay.calculate.getDoubleValue(winner, 10) + ", 연승:" + matGoPlay.calculate.getDoubleValue(winner, 11));
        Utils.DebugLog("$ 광박:" + matGoPlay.calculate.getDoubleValue(loser, 2) + ", 피박:" + matGoPlay.calculate.getDoubleValue(loser, 3) + ", 멍박:" + matGoPlay.calculate.getDoubleValue(loser, 1) + ", 고박:" + matGoPlay.calculate.getDoubleValue(loser, 4));
        // total is a plain long product of score and the clamped multiplier. The best-score record
        // instead uses the digit-array form from total_score.
        long total = score * doubleCalculate;
        Utils.DebugLog("$$$$$$$$ total score : " + matGoPlay.calculate.getDoubleValue(0, 11) * total + " $$$$$$$$");
        if (winner == 0) {
            temp_best = total_score(score, doubleCalculate, matGoPlay.calculate.getDoubleValue(0, 11));
            // Compare base-10000 digits from the most significant end
            for (int i = GameInfo.mainViewer.player[0].bestScore.length - 1; i >= 0; i--) {
                // Digits are compared from the most significant end, and the first unequal digit
                // decides. A larger temp_best is copied over bestScore, a smaller one leaves it
                // unchanged, and equal arrays change nothing.
                if (temp_best[i] > GameInfo.mainViewer.player[0].bestScore[i]) {
                    System.arraycopy(temp_best, 0, GameInfo.mainViewer.player[0].bestScore, 0, GameInfo.mainViewer.player[0].bestScore.length);
                    break;
                }
                if (temp_best[i] < GameInfo.mainViewer.player[0].bestScore[i]) {
                    break;
                }
            }
            // Player 0's index-11 multiplier scales the long total. A new high replaces
            // tempBestScore and is submitted to the leaderboard.
            long streakTotal = total * matGoPlay.calculate.getDoubleValue(0, 11);
            if (streakTotal > GameInfo.mainViewer.player[0].tempBestScore) {
                GameInfo.mainViewer.player[0].tempBestScore = streakTotal;
                GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_bestscore, streakTotal);
            }
            lastScore = streakTotal;
        }
        // cal_Money returns 13 base-10000 digits, lowest first, built from the score, the pot's
        // leading digit and power of ten, and the multiplier.
        WhaToo.push_money = cal_Money(winner, score, GameInfo.pan_money.getValue(), doubleCalculate);
        // The loser cannot pay more than they have
        int[] money = GameInfo.mainViewer.player[loser].money.getMoney();
        for (int i = WhaToo.push_money.length - 1; i >= 0; i--) {
            // At the first differing digit, a payout larger than the loser's money is replaced by
            // a copy of the loser's whole balance. The loser's money array must therefore be at
            // least 13 entries long.
            if (WhaToo.push_money[i] > money[i]) {
                System.arraycopy(GameInfo.mainViewer.player[loser].money.getMoney(), 0, WhaToo.push_money, 0, WhaToo.push_money.length);
                break;
            }
            if (WhaToo.push_money[i] < money[i]) {
                break;
            }
        }
        // Both calls take the same array, so the amount added to the winner equals the amount
        // removed from the loser.
        GameInfo.mainViewer.player[winner].money.calculatePlus(WhaToo.push_money);
        GameInfo.mainViewer.player[loser].money.calculateMinus(WhaToo.push_money);
    }

    /**
     * Builds score × multiplier × streakDouble as six little-endian base-10000 ints. The
     * multiplier is split into base-10000 digits, each multiplied by score and then carried, and
     * every digit is then multiplied by the streak value. For score 10, multiplier 25,000 and
     * streak 2, the digits become [50000, 20], carry to [0, 25], and doubling gives [0, 50], which
     * is 500,000.
     */
    public int[] total_score(int score, long multiplier, int streakDouble) {
        int[] digits = new int[6];
        long streak = streakDouble;
        int index = 0;
        while (true) {
            long rest = multiplier / 10000;
            if (rest <= 0) {
                break;
            }
            digits[index] = (int) (multiplier % 10000 * score);
            index++;
            multiplier = rest;
        }
        digits[index] = (int) (multiplier * score);
        arrayValueSort(digits);
        int shifts = 0;
        while (true) {
            // For streak values of 10000 or more, each non-zero lower base-10000 part multiplies
            // every digit. Each further part adds one ×10000 shift, applied after the top part's
            // multiply.
            long rest = streak / 10000;
            if (rest <= 0) {
                break;
            }
            long low = streak % 10000;
            if (low > 0) {
                for (int i = 0; i < 6; i++) {
                    digits[i] = (int) (digits[i] * low);
                }
            }
            shifts++;
            streak = rest;
        }
        for (int i = 0; i < 6; i++) {
            digits[i] = (int) (digits[i] * streak);
        }
        arrayValueSort(digits);
        // Each shift multiplies every digit by 10000 and carries immediately, so the lower digits
        // drop back under 10000 before the next shift.
        for (int shift = 0; shift < shifts; shift++) {
            for (int i = 0; i < 6; i++) {
                digits[i] *= 10000;
            }
            arrayValueSort(digits);
        }
        return digits;
    }

    /**
     * Computes the payout as 13 little-endian base-10000 ints. The pot is reduced to its leading
     * decimal digit plus a power of ten, so lower pot digits are dropped: 50,000 becomes 5 with
     * scale 10000, and 3,500 becomes 3 with scale 1000.
     */
    public int[] cal_Money(byte player, int score, long panMoney, long multiplier) {
        int[] digits = new int[13];
        long scale = 1;
        while (true) {
            long rest = panMoney / 10;
            if (rest <= 0) {
                break;
            }
            scale *= 10;
            panMoney = rest;
        }
        // factor is score times the pot's leading digit, computed as a long before it is spread
        // across the multiplier's digits.
        long factor = score * panMoney;
        int index = 0;
        while (true) {
            long rest = multiplier / 10000;
            if (rest <= 0) {
                break;
            }
            digits[index] = (int) (multiplier % 10000 * factor);
            index++;
            multiplier = rest;
        }
        digits[index] = (int) (multiplier * factor);
        arrayValueSort(digits);
        int shifts = 0;
        // scale is a power of ten, so once it reaches 10^4 its low base-10000 part is 0 and is
        // skipped, and each division by 10000 becomes a ×10000 shift. Trace: score 7, pot 50,000,
        // multiplier 3 gives digits[0] = 105; scale 10000 reduces to 1 with one shift, and 105 ×
        // 10000 carries to [0, 105], which is 1,050,000.
        while (true) {
            long rest = scale / 10000;
            if (rest <= 0) {
                break;
            }
            long low = scale % 10000;
            if (low > 0) {
                for (int i = 0; i < 13; i++) {
                    digits[i] = (int) (digits[i] * low);
                }
            }
            shifts++;
            scale = rest;
        }
        for (int i = 0; i < 13; i++) {
            digits[i] = (int) (digits[i] * scale);
        }
        arrayValueSort(digits);
        for (int shift = 0; shift < shifts; shift++) {
            for (int i = 0; i < 13; i++) {
                digits[i] *= 10000;
            }
            arrayValueSort(digits);
        }
        return digits;
    }

    // Carries overflow between base-10000 digits, lowest digit first
    void arrayValueSort(int[] digits) {
        // One low-to-high pass is enough, because each carry lands on a digit the loop has not
        // visited yet. The last element receives carries but is never reduced.
        for (int i = 0; i < digits.length - 1; i++) {
            if (digits[i] / 10000 > 0) {
                digits[i + 1] += digits[i] / 10000;
                digits[i] %= 10000;
            }
        }
    }

    /**
     * Ad jackpot multiplier by type: 20, 60 or 100 until npc_count reaches the last pandon_table
     * index. From then on, bonus = ((npc_count - 53) / 10) × 20 is added to 100, and the types
     * take half, three quarters or all of the sum. At npc_count 73 the bonus is 40, giving 70, 105
     * or 140.
     */
    int getADJackpotDouble(int type) {
        int result = type == 0 ? 20 : type == 1 ? 60 : 100;
        if (GameInfo.npc_count >= GameInfo.pandon_table.length - 1) {
            int bonus = ((GameInfo.npc_count - 53) / 10) * 20;
            if (type == 0) {
                result = (bonus + 100) / 2;
            } else if (type == 1) {
                result = ((bonus + 100) / 4) * 3;
            } else {
                result = bonus + 100;
            }
        }
        return result;
    }

    /**
     * Random multiplier drawn from Utils.getRandomInt(20). A result of 0 gives 1000, 1–2 give 800,
     * 3–5 give 500, 6–9 give 300, 10–14 give 200, and any other value gives 100.
     */
    int getADRankingDouble() {
        int randomInt = Utils.getRandomInt(20);
        if (randomInt == 0) {
            return 1000;
        }
        if (randomInt >= 1 && randomInt <= 2) {
            return 800;
        }
        if (randomInt >= 3 && randomInt <= 5) {
            return 500;
        }
        if (randomInt >= 6 && randomInt <= 9) {
            return 300;
        }
        if (randomInt < 10 || randomInt > 14) {
            return 100;
        }
        return 200;
    }

    /**
     * Uses the same bonus formula as getADJackpotDouble, divided by 4, so npc_count 73 gives (40 +
     * 100) / 4 = 35. Earlier stages get 10.
     */
    int getADNormalDouble() {
        if (GameInfo.npc_count >= GameInfo.pandon_table.length - 1) {
            return ((((GameInfo.npc_count - 53) / 10) * 20) + 100) / 4;
        }
        return 10;
    }

    /**
     * Returns the seconds left on the 43,200-second (12-hour) package cooldown, measured from the
     * getADPackage timestamp. It returns 0 once that much time has elapsed; an elapsed time of
     * exactly 43,200 also yields 0.
     */
    public int isGetPackage() {
        int elapsed = (int) (Utils.getNowTimeSec() - GameInfo.getADPackage.getValue());
        if (elapsed > 43200) {
            return 0;
        }
        return 43200 - elapsed;
    }

    /**
     * Per-item version of the same cooldown, with the wait set to ITEM_GET_MINUTE[item] minutes. A
     * value of 30 gives 1800 seconds.
     */
    public int isGetItem(int item) {
        int elapsed = (int) (Utils.getNowTimeSec() - GameInfo.getADItem[item].getValue());
        int waitSeconds = GameInfo.ITEM_GET_MINUTE[item] * 60;
        if (elapsed > waitSeconds) {
            return 0;
        }
        return waitSeconds - elapsed;
    }

    /**
     * When the package is ready, draws a bright button whose label shows on 34 of every 50 calls
     * (adsAniCount % 50 above 15). Otherwise, draws a dark button showing the remaining time as
     * HH:mm:ss.
     */
    public void drawADS_ICON(Canvas canvas, Paint paint, String label, int x, int y) {
        if (isGetPackage() == 0) {
            GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img1, x - 199, y, 30);
            Utils_Draw.setColor(paint, "#000000");
            if (this.adsAniCount % 50 > 15) {
                Utils_Draw.drawString(canvas, paint, label, x, y + 5, Utils_Draw.CT, 24);
            }
        } else {
            GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img2, x - 199, y, 30);
            Utils_Draw.setColor(paint, "#ffffff");
            Utils_Draw.drawString(canvas, paint, Utils.convertString2DateFormat("" + isGetPackage(), "s", "HH:mm:ss"), x, y + 5, Utils_Draw.CT, 24);
        }
        Utils_Draw.drawString(canvas, paint, "아이템 무료 획득", x, y + 30, Utils_Draw.CT, 32);
        // Advanced once per paint call and reset after 300. The counter is shared with
        // drawADS_ICON_SHOP, so drawing both in one frame makes the blink run twice as fast.
        this.adsAniCount++;
        if (this.adsAniCount > 300) {
            this.adsAniCount = 0;
        }
    }

    /**
     * Shop variant of drawADS_ICON: a wider button shifted 249 pixels left, text moved 30 pixels
     * right, and jackpotImg[1] drawn on the button at 1.5 times size.
     */
    public void drawADS_ICON_SHOP(Canvas canvas, Paint paint, String label, int x, int y) {
        if (isGetPackage() == 0) {
            GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img1, x - 249, y, 40);
            Utils_Draw.setColor(paint, "#000000");
            if (this.adsAniCount % 50 > 15) {
                Utils_Draw.drawString(canvas, paint, label, x + 30, y + 5, Utils_Draw.CT, 24);
            }
        } else {
            GameInfo.mainViewer.drawButton(canvas, paint, GameInfo.mainViewer.button89Img2, x - 249, y, 40);
            Utils_Draw.setColor(paint, "#ffffff");
            Utils_Draw.drawString(canvas, paint, Utils.convertString2DateFormat("" + isGetPackage(), "s", "HH:mm:ss"), x + 30, y + 5, Utils_Draw.CT, 24);
        }
        Utils_Draw.drawString(canvas, paint, "광고보고 아이템 무료 획득", x + 30, y + 30, Utils_Draw.CT, 32);
        Utils_Draw.drawImageHandle(canvas, paint, this.jackpotImg[1], (x - 249) + 70, y + 24, Utils_Draw.CT, 0.0f, 1.5f, 1.5f);
        this.adsAniCount++;
        if (this.adsAniCount > 300) {
            this.adsAniCount = 0;
        }
    }

    int getGameItemUseCount(int item) {
        return GameInfo.itemUseCount[item];
    }

    /**
     * A limit of 0 in ITEM_USE_COUNT means no limit. Otherwise the item stays usable while its use
     * count is below the limit.
     */
    boolean gameItemUseCount(int item) {
        return GameInfo.ITEM_USE_COUNT[item] == 0 || GameInfo.itemUseCount[item] < GameInfo.ITEM_USE_COUNT[item];
    }

    /**
     * Active flag for the item. While item 1 is active, the draw pile's top card is shown face up
     * and its button swaps to itemImg[3].
     */
    boolean gameItemUse(int item) {
        return GameInfo.itemUseCheck[item] == 1;
    }

    /**
     * Starts an item: marks it active, raises its use count, takes one from stock and reports the
     * use event. gameItemUseEnd later clears the flag.
     */
    void gameItemUseProcess(int item) {
        GameInfo.itemUseCheck[item] = 1;
        GameInfo.itemUseCount[item]++;
        GameInfo.mainViewer.addItemCount(item, -1);
        GameInfo.mainActivity.onSendSelectItemEvent("ITEM_USED_" + item);
    }

    /**
     * Clears the active flag, then saves the SaveData.ITEM_DATA block.
     */
    void gameItemUseEnd(int item) {
        GameInfo.itemUseCheck[item] = 0;
        GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
    }
}
