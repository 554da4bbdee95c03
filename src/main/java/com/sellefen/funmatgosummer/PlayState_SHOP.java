/*
 * Runs the in-game item shop screen as a small state machine: a scrollable list with a paid tab
 * priced from Google Play billing data and a free tab whose rewards are earned by watching video
 * ads. The host calls setSubState, then init, then drives the screen each frame through run and
 * paint and forwards touches and the back key. Every entry point switches on the state field, so
 * the list, the confirm dialog, the connecting spinner and the result, limit and error dialogs
 * each get their own draw, press and back handlers. A purchase or ad outcome arrives later through
 * chargeResult, which reads the select, kind and adViewSelect values stored when the user tapped.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import java.util.List;

/**
 * Each StateView callback dispatches on state, and a state with no case simply ignores that
 * callback; for example drags and releases are handled only while the list itself is showing.
 */
public class PlayState_SHOP implements StateView {
    /**
     * Tab codes passed in through setSubState and switched on by scrollSetup and the draw and
     * touch code; S_ITEM_FREE selects the ad-reward list and S_ITEM_PURCHASE the billing list.
     */
    public static final int S_ITEM_FREE = 1;
    public static final int S_ITEM_PURCHASE = 0;

    private ViewerPlay viewerPlay;
    /**
     * state picks the screen or dialog that is showing (one of the S_ITEM_SHOP* codes below);
     * sub_state picks the list tab and is kept when dialogs open, so closing a dialog returns to
     * the same tab.
     */
    private int state, sub_state;
    /**
     * select is the tapped paid row and kind the price column within it; together they index
     * SHOP_ITEM_BILLING, SHOP_ITEM_BILLING_PRICE and SHOP_ITEM_EXPLAIN. adViewSelect remembers the
     * tapped free row until the ad reward comes back.
     */
    private int select, kind, win_ani, speedCount, aniCount, adViewSelect;
    /**
     * Values for state; only S_ITEM_SHOP and S_ITEM_SHOP_BUY_CONNECTING have per-frame work in
     * run, and the others only draw and take taps.
     */
    private final int S_ITEM_SHOP = 0;
    private final int S_ITEM_SHOP_BUY = 1;
    private final int S_ITEM_SHOP_BUY_CONNECTING = 2;
    private final int S_ITEM_SHOP_BUY_RESULT = 3;
    private final int S_ITEM_SHOP_BUY_LIMIT = 4;
    private final int S_ITEM_SHOP_BUY_ERROR = 5;
    /**
     * Prices per row and option, shown in the list and dialogs and checked against the monthly
     * cap; the constructor fills defaults that scrollSetup overwrites when the store list has a
     * matching product.
     */
    private int[][] SHOP_ITEM_BILLING_PRICE;
    /**
     * scroll is the settled list offset (0 at the top, negative when scrolled down) and scrolling
     * a pending drag delta added on top of it when drawing; scrollLength and scrollTime hold a
     * pixel distance and a duration in milliseconds that drive the fling after release.
     */
    private float scroll, scrolling, scrollPressedY, SCROLL_POSSIBLE_COUNT, scrollLength;
    private long scrollTime;
    private int SCROLL_LIST_DISTANCE, list_total;
    /**
     * pointTouchable marks a press that may still become a tap, scrollable marks a press inside
     * the list that may drag, and runScroll keeps the fling animation going in runITEM_SHOP.
     */
    private boolean pointTouchable, scrollable, runScroll;
    private String errorMsg, price_currency_code;
    private byte scrollDirection;

    /**
     * Product details fetched from the main activity in init; the subscription list prices row 0
     * and the in-app list prices rows 1 to 3.
     */
    private List<SkuDetails> mSkuDetailsListINAPP_item, mSkuDetailsListSUBS_item;

    /**
     * Paid list rows in display order; the index matches the first index of SHOP_ITEM_BILLING,
     * SHOP_ITEM_BILLING_PRICE and SHOP_ITEM_EXPLAIN.
     */
    private final String[] SHOP_ITEM_NAME = {
            "광고 제거",
            "타짜 패키지",
            "파토선",
            "신의손"
    };

    /**
     * The counts are joined into the text when the object is built, so later changes to
     * GameInfo.SHOP_ITEM_COUNT do not reach these strings. Rows 2 and 3 have one entry per kind,
     * read as SHOP_ITEM_EXPLAIN[select][kind] in the dialogs.
     */
    private final String[][] SHOP_ITEM_EXPLAIN = {
            {"모든 광고 제거 (월정액)"},
            {"파토선 " + GameInfo.SHOP_ITEM_COUNT[1][0] + "개 + 신의손 " + GameInfo.SHOP_ITEM_COUNT[1][0] + "개"},
            {"아이템 " + GameInfo.SHOP_ITEM_COUNT[2][0] + "개", "아이템 " + GameInfo.SHOP_ITEM_COUNT[2][1] + "개"},
            {"아이템 " + GameInfo.SHOP_ITEM_COUNT[3][0] + "개", "아이템 " + GameInfo.SHOP_ITEM_COUNT[3][1] + "개"}
    };

    /**
     * Store product IDs, one per row and option, in the same shape as SHOP_ITEM_BILLING_PRICE; the
     * chosen one is copied to GameInfo.billingID just before a purchase request.
     */
    private String[][] SHOP_ITEM_BILLING;
    /**
     * Free tab rows: rows 0 and 1 give one item each, matching item indexes 0 and 1, and row 2
     * gives both; FREE_ITEM_COUNT is indexed by the same row number.
     */
    private final String[] FREE_ITEM_NAME = {"파토선", "신의손", "패키지"};
    private int[] FREE_ITEM_COUNT = {1, 1, 1};

    public PlayState_SHOP(ViewerPlay viewerPlay){
        // Defaults only; scrollSetup replaces these three values for whichever tab is opened.
        SCROLL_POSSIBLE_COUNT = 2.8f;
        SCROLL_LIST_DISTANCE = 300;
        list_total = 4;

        // Fallback prices used until scrollSetup finds the matching SkuDetails; a product missing
        // from the store lists keeps its value here.
        SHOP_ITEM_BILLING_PRICE = new int[][]{
                {1100},
                {2900},
                {1100, 1900},
                {1100, 1900}
        };

        SHOP_ITEM_BILLING = new String[][]{
                {"funmatgosummer_monthly_30"},
                {"funmatgosummer_package"},
                {"funmatgosummer_item1_10", "funmatgosummer_item1_30"},
                {"funmatgosummer_item2_10", "funmatgosummer_item2_30"},
        };

        // Currency shown next to every price and used by the monthly limit check, which applies
        // only while this stays "KRW".
        price_currency_code = "KRW";

        this.viewerPlay = viewerPlay;
    }

    /**
     * Resets selection and spinner counters, pulls the current product lists, then lays out the
     * tab chosen by the last setSubState call, so setSubState must come first. The lists must be
     * loaded here before scrollSetup prices the paid tab.
     */
    public void init() {
        select = 0;
        kind = 0;
        win_ani = 0;
        speedCount = 0;
        aniCount = 0;

        // scrollSetup and the later tab switches in pressedITEM_SHOP call size() on these lists,
        // so both getters must return a list.
        mSkuDetailsListINAPP_item = GameInfo.mainActivity.getINAPP_item();
        mSkuDetailsListSUBS_item = GameInfo.mainActivity.getSUBS_item();

        scrollSetup(sub_state);

        // Always opens on the list itself, even if a dialog was showing when the screen was last
        // left.
        state = S_ITEM_SHOP;
    }

    public void destroy() {}

    public boolean isEventPossible() {
        return false;
    }

    /**
     * Per-frame update: only list scrolling and the connecting spinner animate; the dialogs are
     * static and need no work here.
     */
    public void run() {
        switch(state){
            case S_ITEM_SHOP:{
                runITEM_SHOP();
                break;
            }case S_ITEM_SHOP_BUY_CONNECTING:{
                runITEM_SHOP_BUY_CONNECTING();
                break;
            }
        }
    }

    /**
     * Each dialog's draw method repaints the list first and then dims it, so only one case is
     * needed per state.
     */
    public void paint(Canvas g, Paint p) {
        switch (state){
            case S_ITEM_SHOP:{
                drawITEM_SHOP(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }case S_ITEM_SHOP_BUY:{
                drawITEM_SHOP_BUY(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }case S_ITEM_SHOP_BUY_CONNECTING:{
                drawITEM_SHOP_BUY_CONNECTING(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }case S_ITEM_SHOP_BUY_RESULT:{
                drawITEM_SHOP_BUY_RESULT(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }case S_ITEM_SHOP_BUY_LIMIT:{
                drawITEM_SHOP_BUY_LIMIT(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }case S_ITEM_SHOP_BUY_ERROR:{
                drawITEM_SHOP_BUY_ERROR(g, p, GameInfo.cX, GameInfo.cY);
                break;
            }
        }
    }

    /**
     * The connecting state has no case here, so taps are ignored while a purchase request is in
     * progress.
     */
    public void pointPressed(float x, float y) {
        switch (state){
            case S_ITEM_SHOP:{
                pressedITEM_SHOP(x, y);
                break;
            }case S_ITEM_SHOP_BUY:{
                pressedITEM_SHOP_BUY(x, y);
                break;
            }case S_ITEM_SHOP_BUY_RESULT:{
                pressedITEM_SHOP_BUY_RESULT(x, y);
                break;
            }case S_ITEM_SHOP_BUY_LIMIT:{
                pressedITEM_SHOP_BUY_LIMIT(x, y);
                break;
            }case S_ITEM_SHOP_BUY_ERROR:{
                pressedITEM_SHOP_BUY_ERROR(x, y);
                break;
            }
        }
    }

    /**
     * Release and drag matter only for the list, where they turn a press into either a tap or a
     * scroll.
     */
    public void pointReleased(float x, float y) {
        if(state == S_ITEM_SHOP) releasedITEM_SHOP(x, y);
    }

    public void pointDragged(float x, float y) {
        if(state == S_ITEM_SHOP) draggedITEM_SHOP(x, y);
    }

    public void backKeyPressed(){
        switch (state){
            case S_ITEM_SHOP:{
                backKeyITEM_SHOP();
                break;
            }case S_ITEM_SHOP_BUY:{
                backKeyITEM_SHOP_BUY();
                break;
            }case S_ITEM_SHOP_BUY_RESULT:{
                backKeyITEM_SHOP_BUY_RESULT();
                break;
            }case S_ITEM_SHOP_BUY_LIMIT:{
                backKeyITEM_SHOP_BUY_LIMIT();
                break;
            }case S_ITEM_SHOP_BUY_ERROR:{
                backKeyITEM_SHOP_BUY_ERROR();
                break;
            }
        }
    }

    /**
     * Only stores the tab; the layout changes when init runs scrollSetup with it.
     */
    public void setSubState(int sub_state) {
        this.sub_state = sub_state;
    }

    public void returnState() {

    }

    // chargeState 3: reward ad finished, 1: purchase succeeded, 2: purchase failed or cancelled
    public void chargeResult(int chargeState, String errorMsg){
        // Reward for a finished ad: adViewSelect 2 is the package row and gives FREE_ITEM_COUNT[2]
        // of both items, while rows 0 and 1 give the item of the same index. Each branch saves the
        // items, stamps the claim time in seconds and saves again, and that stamp is what drives
        // the cooldown shown in the free list.
        if(chargeState == 3){
            if(adViewSelect == 2){
                GameInfo.mainViewer.addItemCount(0, FREE_ITEM_COUNT[adViewSelect]);
                GameInfo.mainViewer.addItemCount(1, FREE_ITEM_COUNT[adViewSelect]);
                GameInfo.saveData.dataSave(SaveData.ITEM_DATA);

                // The package cooldown time goes in the setup data, while single items are stamped
                // in the game data below.
                GameInfo.getADPackage.setValue(Utils.getNowTimeSec());
                GameInfo.saveData.dataSave(SaveData.SETUP_DATA);
                GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[0] + ", " +
                        GameInfo.ITEM_NAME[1] + " 각 " + FREE_ITEM_COUNT[adViewSelect] + "개씩 획득 완료!!");
            }else{
                GameInfo.mainViewer.addItemCount(adViewSelect, FREE_ITEM_COUNT[adViewSelect]);
                GameInfo.saveData.dataSave(SaveData.ITEM_DATA);

                // Stamps only the claimed row, so each free item keeps its own cooldown.
                GameInfo.getADItem[adViewSelect].setValue(Utils.getNowTimeSec());
                GameInfo.saveData.dataSave(SaveData.GAME_DATA);
                GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[adViewSelect] + " 아이템, " +
                        FREE_ITEM_COUNT[adViewSelect] + "개 획득 완료!!");
            }
        }else if(chargeState == 1){
            // Grants what was bought using the select and kind stored when the buy row was tapped;
            // tapping another row while the request is pending is impossible because the
            // connecting state ignores taps.
            int now = Utils.getNowTimeSec();

            if(select == 0){
                GameInfo.flatRate.setValue(1L);
                GameInfo.flatRateBuyDay.setValue(now);
                // 3600 * 24 * 30 = 2,592,000 seconds, so the flat-rate expiry is set 30 days after
                // the purchase time.
                GameInfo.flatRateExpiryDay.setValue(now + 3600 * 24 * 30);
                GameInfo.saveData.dataSave(1);
            }else if(select == 1){
                // The package adds SHOP_ITEM_COUNT[1][0] to both items, matching the single count
                // shown in its description and list row.
                GameInfo.mainViewer.addItemCount(0, GameInfo.SHOP_ITEM_COUNT[select][0]);
                GameInfo.mainViewer.addItemCount(1, GameInfo.SHOP_ITEM_COUNT[select][0]);
                GameInfo.saveData.dataSave(2);
            }else if(select == 2){
                // Rows 2 and 3 each fill one item (indexes 0 and 1), and kind picks which size was
                // bought, such as SHOP_ITEM_COUNT[2][1] for the second option.
                GameInfo.mainViewer.addItemCount(0, GameInfo.SHOP_ITEM_COUNT[select][kind]);
                GameInfo.saveData.dataSave(2);
            }else if(select == 3){
                GameInfo.mainViewer.addItemCount(1, GameInfo.SHOP_ITEM_COUNT[select][kind]);
                GameInfo.saveData.dataSave(2);
            }

            // Only a success reaches the result dialog; that dialog reads the same select and kind
            // to show the charged price.
            state = S_ITEM_SHOP_BUY_RESULT;
        }else if(chargeState == 2){
            // A failure whose message equals the fixed cancel text returns quietly to the confirm
            // dialog, so the user can try again or cancel. Any other message is kept in errorMsg
            // for drawITEM_SHOP_BUY_ERROR to print.
            if(errorMsg.equals("사용자에 의해 결제취소")){
                state = S_ITEM_SHOP_BUY;
            }else{
                this.errorMsg = errorMsg;
                state = S_ITEM_SHOP_BUY_ERROR;
            }
        }
    }

    /**
     * Resets the scroll position and stops any fling, then sets row count and scroll limits for
     * the tab. For the paid tab it also looks up each product ID in the store lists and copies its
     * price and currency into the shop's fields.
     */
    private void scrollSetup(int sub_state){
        scrolling = 0;
        scroll = 0;

        runScroll = false;
        scrollable = false;

        switch (sub_state){
            case S_ITEM_PURCHASE:{
                // With 4 rows of 300 px and 2.7 rows visible, the lowest scroll is -(300 * (4 -
                // 2.7)) = -390.
                SCROLL_POSSIBLE_COUNT = 2.7f;
                SCROLL_LIST_DISTANCE = 300;
                list_total = 4;

                // Row 0 is searched in the subscription list and rows 1 to 3 in the in-app list;
                // each search stops at the first matching product ID.
                for (int i = 0; i < SHOP_ITEM_BILLING.length; i++) {
                    if (i == 0) {
                        for (int j = 0; j < mSkuDetailsListSUBS_item.size(); j++) {
                            SkuDetails skuDetails = mSkuDetailsListSUBS_item.get(j);
                            if(skuDetails.getSku().equals(SHOP_ITEM_BILLING[0][0])){
                                // Micros are millionths of the currency unit, and the integer
                                // division drops any fraction: 2,900,000,000 micros gives 2900.
                                SHOP_ITEM_BILLING_PRICE[0][0] = (int) (skuDetails.getOriginalPriceAmountMicros() / 1000000);
                                // Overwritten by each matched product, so the last match decides
                                // the currency shown for every price.
                                price_currency_code = skuDetails.getPriceCurrencyCode();
                                Log.d("Debug", skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());
                                break;
                            }
                        }
                    } else {
                        for (int k = 0; k < SHOP_ITEM_BILLING[i].length; k++) {
                            for (int j = 0; j < mSkuDetailsListINAPP_item.size(); j++) {
                                SkuDetails skuDetails = mSkuDetailsListINAPP_item.get(j);
                                if(skuDetails.getSku().equals(SHOP_ITEM_BILLING[i][k])){
                                    SHOP_ITEM_BILLING_PRICE[i][k] = (int) (skuDetails.getOriginalPriceAmountMicros() / 1000000);
                                    price_currency_code = skuDetails.getPriceCurrencyCode();
                                    Log.d("Debug", skuDetails.getSku() + ": " + skuDetails.getTitle() + ", " + skuDetails.getPrice());
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }case S_ITEM_FREE: {
                SCROLL_POSSIBLE_COUNT = 2.8f;
                SCROLL_LIST_DISTANCE = 300;
                // 3 rows with 2.8 visible leaves only 300 * 0.2 = 60 px of scroll, though
                // list_total still exceeds the count, so dragging and flinging stay enabled.
                list_total = 3;
                break;
            }
        }
    }

    /**
     * Fling step after a release: each frame moves the list by scrollLength * 20 / scrollTime and
     * then cuts scrollLength by 4, so the speed falls off linearly. For a 200 px swipe over 100 ms
     * the first step is 40 px, the next 39.2 px, and the fling stops after 50 frames unless an
     * edge is hit first.
     */
    void runITEM_SHOP(){
        if(runScroll){
            if(scrollDirection == 1){
                // Direction 1 comes from a downward drag and moves scroll toward 0, the top of the
                // list; direction 2 moves it toward the negative limit.
                scroll += scrollLength * 20f / scrollTime;
            }else{
                if(scrollDirection == 2){
                    scroll -= scrollLength * 20f / scrollTime;
                }
            }

            // Either edge ends the fling at once and pins scroll to the limit, so the list never
            // runs past its first or last row.
            if(scroll > 0){
                scroll = 0;
                runScroll = false;
            }else{
                // The bottom limit is -(row height * (rows - visible rows)); the paid tab gives
                // -390 and the free tab -60.
                if(scroll < -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT))){
                    scroll = -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT));
                    runScroll = false;
                }else{
                    scrollLength -= 4;
                    if(scrollLength <= 0){
                        scrollLength = 0;
                        runScroll = false;
                    }
                }
            }
        }
    }

    /**
     * Draws the background, the outer window with its close image and the two tabs, then the rows
     * of the chosen tab inside a clip. Each row's top is y + 300 * i + scroll + scrolling - 300,
     * and releasedITEM_SHOP uses the same formula for its hit areas, so layout offsets must be
     * changed in both places.
     */
    void drawITEM_SHOP(Canvas g, Paint p, int x, int y){
        Utils_Draw.drawImage(g, p, viewerPlay.gameBackImg, x, y, Utils_Draw.CC);
        Utils_Draw.setColor(p, 255, 255, 255);
        // A faint white wash over the fixed 720 x 1280 area centred on cX, cY, which the rest of
        // the layout also uses.
        p.setAlpha(10);
        Utils_Draw.fillRect(g, p, GameInfo.cX - (720 / 2), GameInfo.cY - (1280 / 2), 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, x, y - 500 - 10, 540, 1070);
        Utils_Draw.drawImage(g, p, viewerPlay.exitImg[1], x + 180, y - 500 + 10, Utils_Draw.LT);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "아이템 상점", x, y - 500 + 10, Utils_Draw.CT, 48);

        // The active tab gets the first button image and a red label, the other tab the second
        // image and a black label; the button positions match the tab hit boxes in
        // pressedITEM_SHOP.
        GameInfo.mainViewer.drawButton(g, p, (sub_state == S_ITEM_PURCHASE ? GameInfo.mainViewer.button89Img1 : GameInfo.mainViewer.button89Img2), x - 120 - 109, y - 500 + 100, 12);
        Utils_Draw.setColor(p, sub_state == S_ITEM_PURCHASE ? "#A9322A" : "#000000");
        Utils_Draw.drawString(g, p, "유 료", x - 120, y - 500 + 100 + 18, Utils_Draw.CT, 32);
        GameInfo.mainViewer.drawButton(g, p, (sub_state == S_ITEM_FREE ? GameInfo.mainViewer.button89Img1 : GameInfo.mainViewer.button89Img2), x + 120 - 109, y - 500 + 100, 12);
        Utils_Draw.setColor(p, sub_state == S_ITEM_FREE ? "#A9322A" : "#000000");
        Utils_Draw.drawString(g, p, "무 료", x + 120, y - 500 + 100 + 18, Utils_Draw.CT, 32);

        // save and restore wrap the clip so rows scrolled outside the list area are hidden without
        // clipping later drawing such as the dialog overlays.
        g.save();
        // The clip spans x ± 240 and from y - 300 to y + 520, the same vertical band
        // pressedITEM_SHOP treats as the list area.
        g.clipRect(x - (480 / 2), y - 300, x + (480 / 2), y - 300 + 720 + 100);
        switch(sub_state){
            case S_ITEM_PURCHASE:{
                for (int i = 0; i < SHOP_ITEM_NAME.length; i++) {
                    Utils_Draw.setColor(p, "#C5F5FF");
                    // Row box 480 px wide and 280 px tall, leaving a 20 px gap before the next row
                    // at 300 px spacing.
                    Utils_Draw.fillRoundRect(g, p, x - 220 - 20, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300, 480, SCROLL_LIST_DISTANCE - 20, 20, 20);
                    Utils_Draw.setColor(p, "#000000");
                    Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[i], x, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 10, Utils_Draw.CT, 30);
                    // Row 0 has one monthly button at offset 180, row 1 one package button at
                    // offset 200, and the later rows two option buttons at offsets 130 and 200;
                    // these offsets are the tap bands used on release.
                    if(i == 0) {
                        Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x - 136, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 90, Utils_Draw.CC);
                        Utils_Draw.setColor(p, "#000000");
                        Utils_Draw.drawString(g, p, "NO ADD", x - 136, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 90 - 7, Utils_Draw.CC, 26);
                        Utils_Draw.setColor(p, "#2680EB");
                        Utils_Draw.drawString_row1(g, p, "모든 광고 제거", x - 60, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 90, Utils_Draw.LT, 25, 22);
                        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 50, 32);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(g, p, "월정액", x - 100, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 50 + 10, Utils_Draw.CT, 30);
                        Utils_Draw.drawString(g, p, String.format("%,d", SHOP_ITEM_BILLING_PRICE[i][0]) +  " " + price_currency_code, x + 60, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 50 + 10, Utils_Draw.CT, 30);
                    }
                    else if(i == 1) {
                        Utils_Draw.setColor(p, "#2680EB");
                        for (int j = 0; j < GameInfo.ITEM_NAME.length; j++) {
                            Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[j], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 60, Utils_Draw.CT, 24);
                            Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130, Utils_Draw.CC, 0, 0.7f, 0.7f);
                            Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[j + 1], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130, Utils_Draw.CC, 0, 0.7f, 0.7f);
                            Utils_Draw.drawString(g, p, GameInfo.SHOP_ITEM_COUNT[i][0] + " " + "개", x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 30, Utils_Draw.CT, 24);
                        }

                        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200, 32);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(g, p, String.format("%,d", SHOP_ITEM_BILLING_PRICE[i][0]) + " " + price_currency_code, x, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 14, Utils_Draw.CT, 26);
                    }
                    else{
                        // Paid rows 2 and 3 draw item image i - 1 over the frame image 0 and take
                        // their text from GameInfo.ITEM_EXPLAIN[i - 2].
                        Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x - 136, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 70, Utils_Draw.CC);
                        Utils_Draw.drawImage(g, p, viewerPlay.itemImg[i - 1], x - 136, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 70, Utils_Draw.CC);
                        Utils_Draw.setColor(p, "#2680EB");
                        Utils_Draw.drawString_row1(g, p, GameInfo.ITEM_EXPLAIN[i - 2], x - 60, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 60, Utils_Draw.LT, 25, 22);
                        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130, 32);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(g, p, GameInfo.SHOP_ITEM_COUNT[i][0] + " " + "개", x - 60, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 14, Utils_Draw.RT, 26);
                        Utils_Draw.drawString(g, p,  String.format("%,d", SHOP_ITEM_BILLING_PRICE[i][0]) + " " + price_currency_code, x + 130, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 14, Utils_Draw.RT, 26);
                        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 70, 32);
                        Utils_Draw.setColor(p, "#A9322A");
                        Utils_Draw.drawString(g, p, GameInfo.SHOP_ITEM_COUNT[i][1] + " " + "개", x - 60, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 70 + 14, Utils_Draw.RT, 26);
                        Utils_Draw.drawString(g, p,  String.format("%,d", SHOP_ITEM_BILLING_PRICE[i][1]) + " " +  price_currency_code, x + 130, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 70 + 14, Utils_Draw.RT, 26);
                    }
                }
                break;
            }case S_ITEM_FREE: {
                // Free rows 0 and 1 show a single item image (i + 1) and row 2 shows both items; a
                // zero from isGetItem or isGetPackage shows the claim button, and anything else
                // shows the waiting state.
                for (int i = 0; i < list_total; i++) {
                    Utils_Draw.setColor(p, "#C5F5FF");
                    Utils_Draw.fillRoundRect(g, p, x - 220 - 20, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300, 480, SCROLL_LIST_DISTANCE - 20, 20, 20);
                    Utils_Draw.setColor(p, "#000000");
                    Utils_Draw.drawString(g, p, FREE_ITEM_NAME[i], x, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 10, Utils_Draw.CT, 30);

                    if(i == 2) {
                        Utils_Draw.setColor(p, "#2680EB");
                        for (int j = 0; j < GameInfo.ITEM_NAME.length; j++) {
                            Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[j], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 60, Utils_Draw.CT, 24);
                            Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130, Utils_Draw.CC, 0, 0.7f, 0.7f);
                            Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[j + 1], x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130, Utils_Draw.CC, 0, 0.7f, 0.7f);
                            Utils_Draw.drawString(g, p, FREE_ITEM_COUNT[i] + " " + "개", x - 75 + 150 * j, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 30, Utils_Draw.CT, 24);
                        }
                        // The nonzero value is handed over as a seconds string and printed as
                        // HH:mm:ss on the second button image, which is shown instead of the claim
                        // button while waiting.
                        if(viewerPlay.isGetPackage() == 0){
                            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200, 32);
                            Utils_Draw.setColor(p, "#A9322A");
                            Utils_Draw.drawString(g, p, "아이템 무료 획득", x + 20, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 10, Utils_Draw.CT, 28);
                            Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[1], x - 199 + 80, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 20, Utils_Draw.CT);
                        }else{
                            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200, 32);
                            Utils_Draw.setColor(p, "#000000");
                            Utils_Draw.drawString(g, p, Utils.convertString2DateFormat(viewerPlay.isGetPackage() + "", "s", "HH:mm:ss")
                                    , x, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 10, Utils_Draw.CT, 28);
                        }
                    }else{
                        Utils_Draw.setColor(p, "#2680EB");
                        Utils_Draw.drawString(g, p, FREE_ITEM_COUNT[i] + " " + "개", x + 20, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 100, Utils_Draw.LT, 30);
                        Utils_Draw.drawImage(g, p, viewerPlay.itemImg[0], x - 100, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 120, Utils_Draw.CC);
                        Utils_Draw.drawImage(g, p, viewerPlay.itemImg[i + 1], x - 100, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 120, Utils_Draw.CC);
                        if(viewerPlay.isGetItem(i) == 0){
                            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200, 32);
                            Utils_Draw.setColor(p, "#A9322A");
                            Utils_Draw.drawString(g, p, "아이템 무료 획득", x + 20, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 10, Utils_Draw.CT, 28);
                            Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[1], x - 199 + 80, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 20, Utils_Draw.CT);
                        }else{
                            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, x - 199, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200, 32);
                            Utils_Draw.setColor(p, "#000000");
                            Utils_Draw.drawString(g, p, Utils.convertString2DateFormat(viewerPlay.isGetItem(i) + "", "s", "HH:mm:ss")
                                    , x, y + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 10, Utils_Draw.CT, 28);
                        }
                    }
                }

                break;
            }
        }
        g.restore();
    }

    /**
     * Hit tests run in order: close box, paid tab, free tab, then the list band. A press in the
     * list only starts tracking; the tap or scroll is decided on release.
     */
    void pressedITEM_SHOP(float x, float y){
        // The close image is 60 px square at cX + 180, cY - 500, and the test adds a 10 px margin
        // on every side.
        if(x > GameInfo.cX + 180 - 10 && x < GameInfo.cX + 180 + 60 + 10 &&
                y > GameInfo.cY - 500 - 10 && y < GameInfo.cY - 500 + 60 + 10){
            backKeyITEM_SHOP();
        }else if(x > GameInfo.cX - 109 - 120 && x < GameInfo.cX + 109 - 120 &&
                y > GameInfo.cY - 500 + 100 && y < GameInfo.cY - 500 + 100 + 90){
            // Switching tabs rebuilds the layout and resets scrolling through scrollSetup before
            // sub_state changes; tapping the tab already shown does nothing.
            if(sub_state != S_ITEM_PURCHASE){
                scrollSetup(S_ITEM_PURCHASE);
                sub_state = S_ITEM_PURCHASE;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }else if(x > GameInfo.cX - 109 + 120 && x < GameInfo.cX + 109 + 120 &&
                y > GameInfo.cY - 500 + 100 && y < GameInfo.cY - 500 + 100 + 90){
            if(sub_state != S_ITEM_FREE){
                scrollSetup(S_ITEM_FREE);
                sub_state = S_ITEM_FREE;
                GameInfo.soundManager.playFirstEffect(0, false);
            }
        }else if(y > GameInfo.cY - 300 && y < GameInfo.cY - 300 + 720 + 100) {
            // A press stops any fling in progress. pointTouchable ends up true, so the press
            // counts as a tap until a drag beyond 5 px in draggedITEM_SHOP clears it.
            runScroll = false;

            // scrollPressedY is the drag reference point, while scrollLength and scrollTime
            // briefly hold the press y and the press time so the release can work out the swipe
            // distance and duration.
            scrollPressedY = y;
            scrollDirection = 0;
            scrollTime = System.currentTimeMillis();
            scrollLength = y;

            if(runScroll) pointTouchable = false;
            else pointTouchable = true;

            // Only presses inside the list band enable dragging; presses on the tabs or elsewhere
            // leave scrollable false.
            scrollable = true;
        }
    }

    /**
     * A release that was still a tap is matched against the button bands of each row and acts on
     * the first hit; any other release after a drag commits the offset and may start a fling.
     */
    void releasedITEM_SHOP(float x, float y){
        if(pointTouchable){
            pointTouchable = false;
            scrollable = false;

            // Only y is tested here, so a tap anywhere across the row at button height counts. For
            // example with scroll 0, the second option of paid row 2 spans cY + 500 to cY + 570.
            for (int i = 0; i < list_total; i++) {
                switch(sub_state){
                    case S_ITEM_PURCHASE:{
                        if(i == 0){
                            // Row 0's monthly button band starts at offset 130 + 50 = 180 and is
                            // 70 px tall.
                            if(y > GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 50
                                    && y < GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 50 + 70){
                                select = (byte)i;
                                kind = 0;
                                state = S_ITEM_SHOP_BUY;
                                GameInfo.soundManager.playFirstEffect(0, false);
                                return;
                            }
                        }else if(i != 1){
                            // Rows 2 and 3 have one 70 px band per price option, starting at
                            // offset 130, and the matching j becomes kind.
                            for (int j = 0; j < SHOP_ITEM_BILLING_PRICE[i].length; j++) {
                                if(y > GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 70 * j
                                        && y < GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 130 + 70 * j + 70){
                                    select = (byte)i;
                                    kind = j;
                                    state = S_ITEM_SHOP_BUY;
                                    GameInfo.soundManager.playFirstEffect(0, false);
                                    break;
                                }
                            }
                        }else{
                            // The package row has one button band at offset 200.
                            if(y > GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200
                                    && y < GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 70){
                                select = (byte)i;
                                kind = 0;
                                state = S_ITEM_SHOP_BUY;
                                GameInfo.soundManager.playFirstEffect(0, false);
                                return;
                            }
                        }
                        break;
                    }case S_ITEM_FREE:{
                        // The free tab's claim button sits at offset 200 on every row; a tap
                        // during the cooldown shows a toast instead of an ad.
                        if(y > GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200
                                && y < GameInfo.cY + SCROLL_LIST_DISTANCE * i + scroll + scrolling - 300 + 200 + 70){
                            GameInfo.soundManager.playFirstEffect(0, false);
                            if(i == 2){
                                if(viewerPlay.isGetPackage() == 0){
                                    // adViewSelect must keep this row until chargeResult(3, ...)
                                    // arrives, because that callback decides which reward to give
                                    // from it.
                                    adViewSelect = i;
                                    GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
                                    GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_FREE_PACKAGE");
                                }else{
                                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "대기시간이 지나면 획득할 수 있습니다.");
                                }
                            }else{
                                if(viewerPlay.isGetItem(i) == 0){
                                    adViewSelect = i;
                                    GameInfo.eventHandler.setMessage(GameInfo.AD_VIDEO, GameInfo.SHOW);
                                    GameInfo.mainActivity.onSendAdViewEvent("AD_VIEW_FREE_PACKAGE");
                                }else{
                                    GameInfo.eventHandler.setMessage(GameInfo.TOAST, "대기시간이 지나면 획득할 수 있습니다.");
                                }
                            }
                            return;
                        }
                        break;
                    }
                }
            }
        }else if(scrollable){
            // After a drag, scroll already holds the moved offset and scrolling is normally 0, so
            // this mostly just clears the pending delta.
            scroll += scrolling;
            scrolling = 0;

            scrollable = false;

            // Turns the press time into a duration and the press y into the swipe distance. For
            // example, pressed at y 900 and released at y 700 after 100 ms gives scrollLength 200
            // and scrollTime 100.
            scrollTime = System.currentTimeMillis() - scrollTime;
            scrollLength = Math.abs(y - scrollLength);
            // The fling starts only when there are more rows than fit, and runITEM_SHOP takes the
            // direction from the last drag sample.
            if(list_total > SCROLL_POSSIBLE_COUNT) runScroll = true;
        }
    }

    /**
     * Moves the list with the finger inside a band 30 px larger than the list area above and
     * below. Each event applies the change since the last reference y straight to scroll, so
     * scrolling is normally back to 0 by the time paint runs.
     */
    void draggedITEM_SHOP(float x, float y){
        if(y > GameInfo.cY - 300 - 30 && y < GameInfo.cY - 300 + 720 + 100 + 30){
            if(scrollable){
                // Movement within 5 px either way keeps the press a possible tap, and a larger
                // movement cancels the tap and records the direction for the fling.
                float scroll_length = y - scrollPressedY;
                if(scroll_length > 5){
                    scrollDirection = 1;
                    pointTouchable = false;
                }else if(scroll_length < -5){
                    scrollDirection = 2;
                    pointTouchable = false;
                }else{
                    scrollDirection = 0;
                }

                // When every row fits, the list never moves, although the press can still stop
                // being a tap.
                if(list_total > SCROLL_POSSIBLE_COUNT){
                    scrolling = scroll_length;

                    if(scrollTime == 0) scrollTime = System.currentTimeMillis();

                    // At either limit scroll is pinned and the reference y is left unchanged, so
                    // the finger has to come back past the point where the limit was hit before
                    // the list moves again.
                    if(scroll + scrolling < -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT))){
                        scroll = -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT));
                        scrolling = 0;
                    }else if(scroll + scrolling > 0){
                        scroll = 0;
                        scrolling = 0;
                    }else{
                        scroll += scrolling;
                        scrolling = 0;

                        // Moves the reference point forward so the next event only adds the new
                        // movement.
                        scrollPressedY = y;
                    }
                }else{
                    scrolling = 0;
                }
            }
        }
    }

    /**
     * Goes back to whichever play view opened the shop; if shop_state_before matches none of the
     * three, nothing changes.
     */
    void backKeyITEM_SHOP(){
        GameInfo.soundManager.playFirstEffect(2, false);

        // shop_state_before: 1 intro, 2 wait, 3 result
        if(viewerPlay.shop_state_before == viewerPlay.INTRO_STATE){
            viewerPlay.setStateViewer(viewerPlay.s_INTRO);
        }else if(viewerPlay.shop_state_before == viewerPlay.WAIT_STATE){
            viewerPlay.setStateViewer(viewerPlay.s_WAIT);
        }else if(viewerPlay.shop_state_before == viewerPlay.RESULT_STATE){
            viewerPlay.setStateViewer(viewerPlay.s_RESULT);
        }
    }

    /**
     * The confirm dialog is drawn over the full list, which is darkened by a black layer at alpha
     * 180. The row-specific part of the layout repeats what drawITEM_SHOP_BUY_RESULT draws.
     */
    void drawITEM_SHOP_BUY(Canvas g, Paint p, int x, int y){
        drawITEM_SHOP(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - (720 / 2), GameInfo.cY - (1280 / 2), 720, 1280);
        p.setAlpha(255);

        // A 540 x 640 window whose top is at y - 310; the cancel and buy buttons are placed at y +
        // 220 to match pressedITEM_SHOP_BUY.
        GameInfo.mainViewer.drawWindow(g, p, x, y - 300 - 10, 540, 640);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "아이템 구입", x, y - 300 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(p, "#C5F5FF");
        Utils_Draw.fillRoundRect(g, p, x - 220, y - 300 + 100, 440, 240, 20, 20);

        // Row 0 shows the no-ads image, row 1 both items with the package count, and rows 2 and 3
        // the single item image select - 1 with the text for the chosen kind.
        switch(select){
            case 0:{
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, "NO ADD", x, y - 300 + 100 + 70 - 7, Utils_Draw.CC, 26);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 100 + 140, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                Utils_Draw.drawString_row1(g, p, SHOP_ITEM_EXPLAIN[select][0], x, y - 300 + 100 + 180, Utils_Draw.CT, 25, 30);
                break;
            }case 1:{
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 120, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                for (int j = 0; j < GameInfo.ITEM_NAME.length; j++) {
                    Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[j], x - 75 + 150 * j, y - 300 + 100 + 100 - 20, Utils_Draw.CT, 24);
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[j + 1], x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawString(g, p, GameInfo.SHOP_ITEM_COUNT[select][0] + " " + "개", x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70 + 30, Utils_Draw.CT, 24);
                }
                break;
            }default:{
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[select - 1], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 100 + 140, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                Utils_Draw.drawString(g, p, SHOP_ITEM_EXPLAIN[select][kind], x, y - 300 + 100 + 180, Utils_Draw.CT, 30);
            }
        }

        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "아이템을 구매 하시겠습니까?", x, y + 80, Utils_Draw.CT, 30);
        Utils_Draw.setColor(p, "#2680EB");
        // The price line is the same SHOP_ITEM_BILLING_PRICE value used by the limit check; row 0
        // adds the monthly wording, and every other row uses the one-time wording.
        Utils_Draw.drawString(g, p, "정보이용료 " + String.format("%,d", SHOP_ITEM_BILLING_PRICE[select][kind]) + " " + price_currency_code + (select == 0 ? " 매월 부과" : " 부과"), x, y + 140, Utils_Draw.CT, 30);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, x - 120 - 110, y + 220, 15);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "취 소", x - 120, y + 220 + 12, Utils_Draw.CT, 30);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x + 120 - 110, y + 220, 15);
        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "구 매", x + 120, y + 220 + 12, Utils_Draw.CT, 30);
    }

    /**
     * The cancel button spans cX - 230 to cX - 10 and the buy button cX + 10 to cX + 230, both
     * from cY + 220 down 90 px.
     */
    void pressedITEM_SHOP_BUY(float x, float y){
        if(x > GameInfo.cX - 120 - 110 && x < GameInfo.cX - 120 + 110 &&
                y > GameInfo.cY + 220 && y < GameInfo.cY + 220 + 90){
            backKeyITEM_SHOP_BUY();
        }else if(x > GameInfo.cX + 120 - 110 && x < GameInfo.cX + 120 + 110 &&
                y > GameInfo.cY + 220 && y < GameInfo.cY + 220 + 90){
            // GameInfo.billingID is set before the message is posted, so whatever handles the
            // message can read which product to buy.
            int price = SHOP_ITEM_BILLING_PRICE[select][kind];
            GameInfo.billingID = SHOP_ITEM_BILLING[select][kind];

            // A monthly cap of 500,000 applies only to KRW prices. For example, 499,000 already
            // spent plus 1,900 gives 500,900, which opens the limit dialog, while a total of
            // exactly 500,000 is still allowed.
            if(price_currency_code.equals("KRW") && GameInfo.month_purchase + price > 500000){
                state = S_ITEM_SHOP_BUY_LIMIT;
            }else{
                // The flag passed is 1 only for row 0, the one product priced from the
                // subscription list, and 0 for every one-time product; the screen then waits in
                // the connecting state until chargeResult changes it.
                if (select == 0 && kind == 0)
                    GameInfo.eventHandler.setMessage(3, 1);
                else
                    GameInfo.eventHandler.setMessage(3, 0);
                state = S_ITEM_SHOP_BUY_CONNECTING;
            }
        }
    }

    void backKeyITEM_SHOP_BUY(){
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_ITEM_SHOP;
    }

    /**
     * aniCount advances every fourth frame and wraps after 9, so the spinner passes through 10
     * frames every 40 updates.
     */
    void runITEM_SHOP_BUY_CONNECTING(){
        if(++speedCount > 3){
            speedCount = 0;
            if(++aniCount > 9) aniCount = 0;
        }
    }

    /**
     * Keeps the confirm dialog visible under the spinner while the purchase is in progress.
     */
    void drawITEM_SHOP_BUY_CONNECTING(Canvas g, Paint p, int x, int y){
        drawITEM_SHOP_BUY(g, p, x, y);
        GameInfo.mainViewer.drawConnecting(g, p, aniCount);
    }

    /**
     * Shows what was bought using the same select and kind that chargeResult just used to grant
     * it.
     */
    void drawITEM_SHOP_BUY_RESULT(Canvas g, Paint p, int x, int y){
        drawITEM_SHOP(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - (720 / 2), GameInfo.cY - (1280 / 2), 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, x, y - 300 - 10, 540, 640);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "아이템 구입 완료", x, y - 300 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(p, "#C5F5FF");
        Utils_Draw.fillRoundRect(g, p, x - 220, y - 300 + 100, 440, 240, 20, 20);

        switch(select){
            case 0:{
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, "NO ADD", x, y - 300 + 100 + 70 - 7, Utils_Draw.CC, 26);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 100 + 140, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                Utils_Draw.drawString_row1(g, p, SHOP_ITEM_EXPLAIN[select][0], x, y - 300 + 100 + 180, Utils_Draw.CT, 25, 30);
                break;
            }case 1:{
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 120, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                for (int j = 0; j < GameInfo.ITEM_NAME.length; j++) {
                    Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[j], x - 75 + 150 * j, y - 300 + 100 + 100 - 20, Utils_Draw.CT, 24);
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[j + 1], x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70, Utils_Draw.CC, 0, 0.7f, 0.7f);
                    Utils_Draw.drawString(g, p, GameInfo.SHOP_ITEM_COUNT[select][0] + " " + "개", x - 75 + 150 * j, y - 300 + 100 + 100 - 20 + 70 + 30, Utils_Draw.CT, 24);
                }
                break;
            }default:{
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[select - 1], x, y - 300 + 100 + 70, Utils_Draw.CC, 0, 1, 1);
                Utils_Draw.setColor(p, "#000000");
                Utils_Draw.drawString(g, p, SHOP_ITEM_NAME[select], x, y - 300 + 100 + 140, Utils_Draw.CT, 32);
                Utils_Draw.setColor(p, "#2680EB");
                Utils_Draw.drawString(g, p, SHOP_ITEM_EXPLAIN[select][kind], x, y - 300 + 100 + 180, Utils_Draw.CT, 30);
            }
        }

        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "아이템이 구매 되어", x, y + 80, Utils_Draw.CT, 30);
        Utils_Draw.setColor(p, "#2680EB");
        // This is the price from the shop's own table, not a value returned by the purchase.
        Utils_Draw.drawString(g, p, String.format("%,d", SHOP_ITEM_BILLING_PRICE[select][kind]) + " " + price_currency_code + " 이 결제 되었습니다.", x, y + 140, Utils_Draw.CT, 30);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 110, y + 220, 15);
        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "확 인", x, y + 220 + 12, Utils_Draw.CT, 30);
    }

    /**
     * The single OK button spans cX ± 110 from cY + 220 down 90 px and returns to the list.
     */
    void pressedITEM_SHOP_BUY_RESULT(float x, float y){
        if(x > GameInfo.cX - 110 && x < GameInfo.cX + 110 &&
                y > GameInfo.cY + 220 && y < GameInfo.cY + 220 + 90){
            backKeyITEM_SHOP_BUY_RESULT();
        }
    }

    void backKeyITEM_SHOP_BUY_RESULT(){
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_ITEM_SHOP;
    }

    /**
     * Shown instead of starting a purchase when the monthly KRW cap would be passed; it prints
     * GameInfo.month_purchase with the current currency code.
     */
    void drawITEM_SHOP_BUY_LIMIT(Canvas g, Paint p, int x, int y){
        drawITEM_SHOP(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - (720 / 2), GameInfo.cY - (1280 / 2), 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, x, y - 200 - 10, 540, 500);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "아이템 구입 실패", x, y - 200 + 10, Utils_Draw.CT, 48);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "이번달 구매 금액", x, y - 80, Utils_Draw.CT, 30);
        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, String.format("%,d", GameInfo.month_purchase) + " " + price_currency_code, x, y - 80 + 40, Utils_Draw.CT, 30);
        Utils_Draw.setColor(p, "#000000");
        Utils_Draw.drawString(g, p, "월간 구매한도 50만원이", x, y - 80 + 100, Utils_Draw.CT, 30);
        Utils_Draw.drawString(g, p, "초과되어, 이번달은 아이템을", x, y - 80 + 140, Utils_Draw.CT, 30);
        Utils_Draw.drawString(g, p, "구매할 수 없습니다. 다음달에", x, y - 80 + 180, Utils_Draw.CT, 30);
        Utils_Draw.drawString(g, p, "다시 이용해 주세요.", x, y - 80 + 220, Utils_Draw.CT, 30);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 110, y + 200, 15);
        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "확 인", x, y + 200 + 12, Utils_Draw.CT, 30);
    }

    /**
     * The OK button sits at cY + 200; this handler closes through the error dialog's back handler,
     * which also plays the close sound and returns to the list.
     */
    void pressedITEM_SHOP_BUY_LIMIT(float x, float y){
        if(x > GameInfo.cX - 110 && x < GameInfo.cX + 110 &&
                y > GameInfo.cY + 200 && y < GameInfo.cY + 200 + 90){
            backKeyITEM_SHOP_BUY_ERROR();
        }
    }

    void backKeyITEM_SHOP_BUY_LIMIT(){
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_ITEM_SHOP;
    }

    /**
     * The window top is at y - 110 and its OK button 20 px lower than in the limit dialog, so
     * pressedITEM_SHOP_BUY_ERROR adds the same 20 px.
     */
    void drawITEM_SHOP_BUY_ERROR(Canvas g, Paint p, int x, int y){
        drawITEM_SHOP(g, p, x, y);

        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - (720 / 2), GameInfo.cY - (1280 / 2), 720, 1280);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, x, y - 100 - 10, 540, 430);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "아이템 구입 실패", x, y - 100 + 10, Utils_Draw.CT, 48);
        Utils_Draw.setColor(p, "#000000");
        // errorMsg holds the text passed to chargeResult on the last failure that was not a
        // cancel.
        Utils_Draw.drawString_row1(g, p, errorMsg, x, y + 40, Utils_Draw.CT, 50, 30);
        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 110, y + 200 + 20, 15);
        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "확 인", x, y + 200 + 12 + 20, Utils_Draw.CT, 30);
    }

    /**
     * The hit box matches the button drawn at cY + 220 and closes back to the list.
     */
    void pressedITEM_SHOP_BUY_ERROR(float x, float y){
        if(x > GameInfo.cX - 110 && x < GameInfo.cX + 110 &&
                y > GameInfo.cY + 200 + 20 && y < GameInfo.cY + 200 + 90 + 20){
            backKeyITEM_SHOP_BUY_ERROR();
        }
    }

    void backKeyITEM_SHOP_BUY_ERROR(){
        GameInfo.soundManager.playFirstEffect(2, false);
        state = S_ITEM_SHOP;
    }
}
