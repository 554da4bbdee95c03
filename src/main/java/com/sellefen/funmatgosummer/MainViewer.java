/*
 * Owns the screen scale, the two player records and the shared button, number and connecting
 * images. It passes each frame's update, drawing and input to the current Viewable state. The
 * constructor measures the display, sets the scale and starts a background thread that loads
 * player data, preferences and images. Only then does that thread set viewerState, so until it is
 * assigned run only cycles ani_count and paint only clears the screen. The class also offers
 * drawing helpers for panels, stretchable buttons and the connecting overlay, plus routines that
 * reset progress, set up the next opponent's stake and money, and manage item counts and the
 * ad-removal term.
 */
package com.sellefen.funmatgosummer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

public class MainViewer {

    private Context context;
    private Paint paint;

    public float scaleSizeX;
    public float scaleSizeY;

    private float fullWidth;
    private float fullHeight;

    /**
     * Written by the loader thread and read by the game loop; volatile makes the assignment, and
     * everything written before it, visible to the reading thread. It stays null until loading
     * finishes.
     */
    private volatile Viewable viewerState;

    /**
     * Filled on the loader thread, so both slots are null until it has run; slot 0 and slot 1 are
     * read from and written to saved records 0 and 1.
     */
    public PlayerData[] player = new PlayerData[2];

    /**
     * Each three-image set is drawn by drawButton as a left piece, a middle piece repeated count
     * times, and a right piece.
     */
    Bitmap[] buttonNew1Img = new Bitmap[3];
    Bitmap[] buttonNew2Img = new Bitmap[3];
    Bitmap[] button8Img = new Bitmap[3];
    Bitmap[] button89Img1 = new Bitmap[3];
    Bitmap[] button89Img2 = new Bitmap[3];
    Bitmap[] button109Img3 = new Bitmap[3];

    Bitmap[] numberImg = new Bitmap[12];
    Bitmap[] numberImgBlue = new Bitmap[3];
    Bitmap numberUnitImg;

    private Bitmap[] connectingImg = new Bitmap[5];


    public MainViewer(Context context) {
        this.context = context;

        // On API 17 and later getRealMetrics gives the full physical display size; older devices
        // fall back to the default Display's width and height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            GameInfo.mainActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            fullWidth = metrics.widthPixels;
            fullHeight = metrics.heightPixels;
        }
        else{
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            fullWidth = d.getWidth();
            fullHeight = d.getHeight();
        }

        Utils.DebugLog("screenWidth : " + fullWidth);
        Utils.DebugLog("screenHeight : " + fullHeight);

        // Must follow the measurement above, because setScreenInfo divides fullWidth and
        // fullHeight by the design size.
        setScreenInfo(GameInfo.lcdWidth, GameInfo.lcdHeight); //기본 기기는 720 커스터마이징

        paint = new Paint();
        paint.setTypeface(GameInfo.TEXT_FONT); //기본폰트

        initialize();

    }

    private void initialize(){

        // Loading runs off the calling thread so the constructor returns at once; callers must
        // tolerate null players and a null viewerState meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {

                player[0] = new PlayerData(context);
                player[1] = new PlayerData(context);

                GameInfo.saveData.dataLoad(SaveData.ALL_DATA);
                player[0].readPlayerData(0);
                player[1].readPlayerData(1);


                GameInfo.player_ID = Utils.getPreferences("player_info", "player_ID");
                GameInfo.player_NAME = Utils.getPreferences("player_info", "player_NAME");
                GameInfo.fcm_TOKEN = Utils.getPreferences("player_info", "fcm_TOKEN");


                imageLoad();

                // Assigned last, so the state only becomes visible once the players, preferences
                // and images above are ready.
                viewerState = new ViewerPlay();

            }
        }).start();

    }


    public void imageLoad(){

        for(int i = 0; i < buttonNew1Img.length; i++) {
            buttonNew1Img[i] = Utils.image_Load("image/button/i_new_btn_1_" + i + ".png");
        }

        for(int i = 0; i < buttonNew2Img.length; i++) {
            buttonNew2Img[i] = Utils.image_Load("image/button/i_new_btn_2_" + i + ".png");
        }

        for(int i = 0; i < button8Img.length; i++){
            button8Img[i] = Utils.image_Load("image/button/i_btn_8_" + i + ".png");
        }

        for(int i = 0; i < button89Img1.length; i++){
            button89Img1[i] = Utils.image_Load("image/button/i_button1_89_" + i + ".png");
        }

        for(int i = 0; i < button89Img2.length; i++){
            button89Img2[i] = Utils.image_Load("image/button/i_button2_89_" + i + ".png");
        }

        for(int i = 0; i < button109Img3.length; i++){
            button109Img3[i] = Utils.image_Load("image/button/i_button3_109_" + i + ".png");
        }

        for(int i = 0; i < numberImg.length; i++){
            numberImg[i] = Utils.image_Load("image/number/i_number_" + i + ".png");
        }

        for(int i = 0; i < numberImgBlue.length; i++){
            numberImgBlue[i] = Utils.image_Load("image/number/i_blue_number_" + i + ".png");
        }

        numberUnitImg = Utils.image_Load("image/number/i_numberUnit_0.png");

        for(int i = 0; i < connectingImg.length; i++){
            connectingImg[i] = Utils.image_Load("image/intro/i_connecting_" + i + ".png");
        }

    }

    /**
     * Centre uses integer division. With a 720x1280 design on a 1080x1920 screen, cX=360, cY=640
     * and both scales are 1.5.
     */
    public void setScreenInfo(int width, int height) {
        GameInfo.cX = width / 2;
        GameInfo.cY = height / 2;

        scaleSizeX = fullWidth / width;
        scaleSizeY = fullHeight / height;
    }

    private int ani_count;

    /**
     * While loading, ani_count counts 0 through 9 and wraps back to 0.
     */
    public void run() {
        if(viewerState != null) {
            viewerState.run();
        } else {
            ani_count++;
            if(ani_count > 9) ani_count = 0;
        }
    }
    public void paint(Canvas g) {

        // Black fill first so nothing from the previous frame survives, even when no state is
        // ready yet.
        paint.setAntiAlias(true);

        Utils_Draw.setColor(paint, 0, 0, 0);
        Utils_Draw.fillRect(g, paint, 0, -100, this.fullWidth, this.fullHeight + 100);

        if(viewerState != null) {
            viewerState.paint(g, paint);
        }
   }

    public void pointPressed(float x, float y) {

        if(viewerState != null) {
            // Turns physical pixels into design coordinates: a touch at x=540 with scaleSizeX 1.5
            // reaches the state as 360.
            viewerState.pointPressed(x / scaleSizeX, y / scaleSizeY);
        }
    }
    public void pointReleased(float x, float y) {

        if(viewerState != null) {
            viewerState.pointReleased(x / scaleSizeX, y / scaleSizeY);
        }
    }
    public void pointDragged(float x, float y) {

        if(viewerState != null) {
            viewerState.pointDragged(x / scaleSizeX, y / scaleSizeY);
        }
    }

    public void keyPressed(int keyCode) {
        if(viewerState != null) {
            // Only the back key is forwarded; all other key codes are dropped.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                viewerState.keyPressed();
            }
        }
    }

    public void keyReleased(int keyCode) {}



    /**
     * x is the horizontal centre. A translucent white rounded rectangle (alpha 120) is drawn, then
     * an opaque light fill inset 10 px on every side; alpha is restored to 255 afterwards.
     */
    public void drawWindow(Canvas g, Paint paint, float x, float y, int width, int height) {
        Utils_Draw.setColor(paint, "#ffffff");
        paint.setAlpha(120);
        Utils_Draw.fillRoundRect(g, paint, x - width / 2, y, width, height, 20, 20);
        paint.setAlpha(255);
        Utils_Draw.setColor(paint, "#EFFCFF");
        Utils_Draw.fillRoundRect(g, paint, x - width / 2 + 10, y + 10, width - 20, height - 20, 20, 20);
    }

    /**
     * Total width is img[0] + count*img[1] + img[2]; with count 2 the right piece starts at x + w0
     * + 2*w1.
     */
    public void drawButton(Canvas g, Paint paint, Bitmap[] img, float x, float y, int count){

        Utils_Draw.drawImage(g, paint, img[0], x, y, Utils_Draw.LT);

        for(int i = 0; i < count; i++){
            Utils_Draw.drawImage(g, paint, img[1], x + img[0].getWidth() + img[1].getWidth()*i , y, Utils_Draw.LT);
        }

        Utils_Draw.drawImage(g, paint, img[2], x + img[0].getWidth() + img[1].getWidth()*count , y, Utils_Draw.LT);

    }

    public void drawButton8(Canvas g, Paint paint, float x, float y, int count) {

        Utils_Draw.drawImage(g, paint, button8Img[0], x, y, Utils_Draw.LT);

        for (int i = 0; i < count; i++) {
            Utils_Draw.drawImage(g, paint, button8Img[1], x + button8Img[0].getWidth() + button8Img[1].getWidth() * i, y, Utils_Draw.LT);
        }

        Utils_Draw.drawImage(g, paint, button8Img[2], x + button8Img[0].getWidth() + button8Img[1].getWidth() * count, y, Utils_Draw.LT);
    }

    /**
     * Darkens a 720x1280 area centred on (cX, cY) and draws one of five frames. frame is expected
     * to be non-negative, because Java's % keeps the sign of the dividend.
     */
    public void drawConnecting(Canvas g, Paint paint, int frame) {

        Utils_Draw.setColor(paint, 0, 0, 0);
        paint.setAlpha(120);
        Utils_Draw.fillRect(g, paint, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
        paint.setAlpha(255);
        Utils_Draw.drawImage(g, paint, this.connectingImg[frame % 5], GameInfo.cX , GameInfo.cY, Utils_Draw.CC);

    }

    /**
     * Clears the winner, popup, opponent index and player 0's money and streaks, sets the stake to
     * 100 and game_mode to 99, then saves all data and player 0's record.
     */
    void dataINIT(int player_money) {

        WhaToo.winner = 0;
        GameInfo.save_point = 0;
        GameInfo.popup = 0;
        GameInfo.game_mode = 99;
        GameInfo.npc_count = 0;
        GameInfo.pan_money.setValue(100);
        player[0].money.init(0);
        player[0].streak_win = 0;
        player[0].streak_lose = 0;
        GameInfo.saveData.dataSave(SaveData.ALL_DATA);
        player[0].writePlayerData(0);

    }

    /**
     * Counts a bankruptcy, moves to the next opponent, reports level npc_count+1, then recomputes
     * the stake and the opponent's money and saves both players.
     */
    void nextNPC_Set() {
        GameInfo.popup = 0;

        GameInfo.mainViewer.player[0].bankruptcy_count++; //파산
        GameInfo.npc_count++; //다음 상대로

        //리더보드 점수 등록
        GameInfo.mainActivity.submitLeaderboards(R.string.leaderboard_level, GameInfo.npc_count+1);

        long NPC_Money = 0; //NPC 보유금액
        // Past the last table index the stake stays at the final entry and money gains an extra
        // (npc_count-89)*5 factor. Within the table, stake S at npc_count 10 gives S*1000 +
        // 10*S*100 = 2000*S.
        if(GameInfo.npc_count >= GameInfo.pandon_table.length - 1){ //판돈 테이블보다 레벨이 높으면
            GameInfo.pan_money.setValue(GameInfo.pandon_table[GameInfo.pandon_table.length - 1]); //판돈 테이블 제일 마지막거
            NPC_Money = GameInfo.pan_money.getValue() * 1000 + (GameInfo.npc_count * GameInfo.pan_money.getValue()) * (100 + (GameInfo.npc_count - 89) * 5);

        }
        else{
            GameInfo.pan_money.setValue(GameInfo.pandon_table[GameInfo.npc_count]); //판돈 테이블
            NPC_Money = GameInfo.pan_money.getValue() * 1000 + (GameInfo.npc_count * GameInfo.pan_money.getValue()) * 100;
        }

        // Any result that is negative or above 9000000000000000000 is set to that cap.
        if(NPC_Money < 0 || NPC_Money > 9000000000000000000L) NPC_Money = 9000000000000000000L;
        GameInfo.mainViewer.player[1].money.init(0);
        GameInfo.mainViewer.player[1].money.calculatePlus(NPC_Money);
        // save_money is zeroed and then given player 0's current money, so it holds a snapshot of
        // that amount.
        Utils.array_Init(GameInfo.save_money, 0);
        Utils.bigNumberPlus(GameInfo.save_money, GameInfo.mainViewer.player[0].money.getMoney());
        GameInfo.saveData.dataSave(SaveData.ALL_DATA);
        GameInfo.mainViewer.player[0].writePlayerData(0);
        GameInfo.mainViewer.player[1].writePlayerData(1);

    }


    public boolean isItemUsePossible(int item_index, int item_count) {
        // Returns true when the stock still covers item_count; an item_count of 0 passes whenever
        // the stock is not negative.
        return (GameInfo.shieldItem_count[item_index].getValue() - item_count) >= 0;
    }

    public void addItemCount(int item_index, int item_count) {
        // Clamps the result to 0..2000000000: 1999999999 + 5 becomes 2000000000, and 3 + (-5)
        // becomes 0.
        if(GameInfo.shieldItem_count[item_index].getValue() + item_count > 2000000000) {
            GameInfo.shieldItem_count[item_index].setValue(2000000000);
        } else if (GameInfo.shieldItem_count[item_index].getValue() + item_count < 0) {
            GameInfo.shieldItem_count[item_index].setValue(0);
        } else {
            GameInfo.shieldItem_count[item_index].addValue(item_count);
        }

    }

    public int getItemCount(int item_index) {
        return (int)GameInfo.shieldItem_count[item_index].getDisplayValue();
    }

    public void termItemExpiryCheck() {
        // Despite the name, this is elapsed seconds since the purchase time, compared against the
        // term in days times 86400; a 30-day term expires after 2592000 s and both values are
        // reset to 0.
        int remainDay = (int)(Utils.getNowTimeSec() - GameInfo.adRemoveBuyDay.getValue());
        if(remainDay > GameInfo.adRemoveTerm.getValue() * 86400) { //기간 만기 체크
            GameInfo.adRemoveBuyDay.setValue(0);
            GameInfo.adRemoveTerm.setValue(0);
        }
    }
}
