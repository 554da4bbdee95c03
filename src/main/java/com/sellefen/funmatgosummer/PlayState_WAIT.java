/*
 * Runs the waiting phase of a turn in a two-player card game: it autosaves, tells the AI which
 * cards the computer may play, then either lets the AI pick a card after a short delay or waits
 * for the human's input. The state field picks which run, draw, press and back-key routine is
 * active, so one screen can switch between the board, eaten-card view, choice popups, an item
 * popup, an exit confirmation and an info window. Throwing a card always writes
 * WhaToo.throwPaePosi and WhaToo.throwPae[0], blanks that hand slot to 99, and hands control to
 * the viewer's play state. Across these arrays, 99 marks an empty slot or no selection.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

/**
 * My 플레이 상태
 */
public class PlayState_WAIT implements StateView {

	/**
	 * Owning play viewer. All drawing, card storage access through matGoPlay, and switches to
	 * other screens go through it.
	 */
	private ViewerPlay viewerPlay;
	
	public PlayState_WAIT(ViewerPlay vp) {
		viewerPlay = vp;
	}
	 
	/**
	 * Current sub-screen, one of the constants below. run, paint, pointPressed, pointReleased and
	 * backKeyPressed all switch on it. A value without a case in a handler makes that handler do
	 * nothing, except paint, which falls to its default and draws the plain board.
	 */
	private int state;
	private int sub_state;
	/**
	 * State restored by returnState and by the 9P2 choice once no follow-up effect is needed.
	 */
	private int before_state; // 상태 복귀시 하기 위해서
	private final int S_NPC_WAIT = 0;
	private final int S_GAME_WAIT = 1;
	private final int S_EAT_PAE_VIEW = 2;
	private final int S_EVENT_EFFECT = 3;
	/**
	 * SEL_SAMEPAE3 and SEL_9P2 share one run routine for the blink timer, but each has its own
	 * draw and press handlers.
	 */
	private final int SEL_SAMEPAE3 = 4;
	private final int SEL_9P2 = 5;
	private final int S_ITEM_USE_POPUP = 6;
	private final int S_EXIT = 7;
	private final int S_MY_INFO = 8;
	
	/**
	 * General animation counter. In game wait it wraps after 20 and triggers the board reorder. In
	 * the choice popups it cycles 0 to 7 to blink the touch prompt.
	 */
	private int aniCount;
	/**
	 * Frame divider. In game wait, counters advance once every 4 run calls; in the computer's
	 * wait, the AI acts on the 16th call.
	 */
	private int speedCount;
	private int button_ani;
	/**
	 * Bounces between 0 and 6. Rising 5, 6, then 7 is reset to 5 and the direction flips; falling
	 * 1, 0, then -1 is reset to 1 and it climbs again. So the drawn values never leave 0..6.
	 */
	private int waitAniCount; // 대기 애니메이션 카운트
	private boolean waitAinView; // true : 카운트 감소 중, false : 카운트 증가 중
	
	/**
	 * Hand slot under the finger at press time. A card is thrown only if the release lands on the
	 * same slot.
	 */
	private byte select;
	private byte selectEatPae; // 먹은 패 창에서 보여줄 플레이어 번호, 0: npc, 1: 나
	
	/**
	 * Up to three hand-slot indices whose month matches the tapped board card, filled in hand
	 * order. 99 means the entry is unused.
	 */
	private byte[] samePae3_check={99,99,99};
	/**
	 * In the choice popups, true hides the popup so the board can be seen. The next tap brings the
	 * popup back.
	 */
	private boolean bottomPaeView;
	private int win_ani;
	
	private String errorMsg;

	/**
	 * Resets the per-turn counters and selection before choosing the starting sub-screen.
	 */
	@Override
	public void init() {
		bottomPaeView = false;
		aniCount = 0;
		speedCount = 0;
		select = 99;
		
		// 자동 저장
		GameInfo.save_point = 1;
		// Item data is saved before the play data, with save_point set to 1 first, so a restore
		// resumes at this waiting point.
		GameInfo.saveData.dataSave(SaveData.ITEM_DATA);
		viewerPlay.matGoPlay.savePlayData(GameInfo.saveData.getPlayDataName(), GameInfo.saveData.getPlayDataLength());
		
		// npc가 낼 수 있는 패리스트들 ai에게 알려주기
		viewerPlay.matGoPlay.matGoAI.possible_eap_pae(WhaToo.now_player);
		
		// Player 0 is the human and gets the interactive wait; any other player gets the AI delay.
		if (WhaToo.now_player==0)
			state = S_GAME_WAIT;
		else
			state = S_NPC_WAIT;
	}
	
	@Override
	public void destroy() {
	}
	
	/**
	 * Only the four states below animate each frame; the other states are static and react only to
	 * input.
	 */
	@Override
	public void run() {
		
		switch(state) {
		case S_NPC_WAIT:
			runNPC_WAIT();
			break;
		case S_GAME_WAIT:
			runGAME_WAIT();
			break;
		case S_EVENT_EFFECT:
			runEVENT_EFFECT();
			break;
		case SEL_SAMEPAE3:
		case SEL_9P2:
			runSEL_SAMEPAE3();
			break;
		}
	}
	
	/**
	 * The default branch covers the computer's wait: the board is drawn with a fixed frame 2 and
	 * no highlighting.
	 */
	@Override
	public void paint(Canvas g, Paint p) {

		switch(state) {
		default:
			viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
			viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);
			break;
		case S_GAME_WAIT:
			drawGAME_WAIT(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_EAT_PAE_VIEW:
			drawEAT_PAE_VIEW(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_EVENT_EFFECT:
			drawEVENT_EFFECT(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_SAMEPAE3:
			drawSEL_SAMEPAE3(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_9P2:
			drawSEL_9P2(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_ITEM_USE_POPUP:
			drawITEM_USE_POPUP(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_EXIT:
			drawEXIT(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_MY_INFO:
			drawMY_INFO(g, p, GameInfo.cX, GameInfo.cY);
			break;
		}
	}
	
	/**
	 * Presses are ignored while the computer is choosing.
	 */
	@Override
	public void pointPressed(float x, float y) {

		switch(state) {
		case S_NPC_WAIT:
			break;
		case S_GAME_WAIT:
			pressedGAME_WAIT(x, y);
			break;
		case S_EAT_PAE_VIEW:
			pressedEAT_PAE_VIEW(x, y);
			break;
		case SEL_SAMEPAE3:
			pressedSEL_SAMEPAE3(x, y);
			break;
		case SEL_9P2:
			pressedSEL_9P2(x, y);
			break;
		case S_ITEM_USE_POPUP:
			pressedITEM_USE_POPUP(x, y);
			break;
		case S_EXIT:
			pressedEXIT(x, y);
			break;
		case S_MY_INFO:
			pressedMY_INFO(x, y);
			break;

		}
	}
	
	@Override
	public void pointDragged(float x, float y) {
	}
	
	/**
	 * Release matters only in game wait, where it completes a tap on a hand card.
	 */
	@Override
	public void pointReleased(float x, float y) {
		switch(state) {
		case S_NPC_WAIT:
			break;
		case S_GAME_WAIT:
			releasedGAME_WAIT(x, y);
			break;
		}
	}
	
	/**
	 * Back is ignored during the computer's turn, effects and the choice popups, so those cannot
	 * be dismissed with it.
	 */
	@Override
	public void backKeyPressed() {
		switch(state) {
		case S_NPC_WAIT:
			break;
		case S_GAME_WAIT:
			backKeyGAME_WAIT();
			break;
		case S_EAT_PAE_VIEW:
			backKeyEAT_PAE_VIEW();
			break;
		case S_EVENT_EFFECT:
			break;
		case SEL_SAMEPAE3:
			break;
		case SEL_9P2:
			break;
		case S_ITEM_USE_POPUP:
			backKeyITEM_USE_POPUP();
			break;
		case S_EXIT:
			backKeyEXIT();
			break;
		case S_MY_INFO:
			backKeyMY_INFO();
			break;

		}
	}
	
	/**
	 * Reports that events are not possible while this screen is active.
	 */
	@Override
	public boolean isEventPossible() {
		return false;
	}

	/**
	 * Returns to the sub-screen saved in before_state.
	 */
	@Override
	public void returnState() {
		state = before_state;
	}
	
	/**
	 * Only a result equal to VIDEO_AD_REWARDED acts. It sets the jackpot flag, multiplies double
	 * value index 9 for both players by jackpotDoubleAD, saves play data so the multiplied values
	 * persist, and returns to game wait. Any other result leaves everything unchanged.
	 */
	@Override
	public void chargeResult(int result, String message) {
		if (result==VIDEO_AD_REWARDED) { // 잭팟 연출
			viewerPlay.isJackpot = true;
			viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 9, viewerPlay.jackpotDoubleAD);
			viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 9, viewerPlay.jackpotDoubleAD);

			viewerPlay.matGoPlay.savePlayData(GameInfo.saveData.getPlayDataName(), GameInfo.saveData.getPlayDataLength());

			select = 99;
			this.state = S_GAME_WAIT;
		}
	}
	
	// 먹은 패 저장하기
	public void eatPae_Save(byte player, byte pae) {
		// Records that the player took the card, via matGoPlay.
		viewerPlay.matGoPlay.savePaeWhaToo(player, pae);
	}

	// 컴퓨터가 패 내기
	void runNPC_WAIT() {

		// With speedCount starting at 0 from init, the AI moves on the 16th call, giving a visible
		// pause before its card.
		speedCount++;
		if (speedCount>15) {
			speedCount = 0;
			// The AI returns a hand slot. The card is read before the slot is cleared to 99;
			// swapping those two steps would throw 99.
			WhaToo.throwPaePosi = viewerPlay.matGoPlay.matGoAI.ai_ThrowPae(WhaToo.now_player, GameInfo.npc_count); 
			WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi);
			viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, 99);

			// Hands the chosen card to the play state, which carries out the throw.
			viewerPlay.setStateViewer(viewerPlay.s_PLAY);
		}
	}

	/**
	 * Advances all wait animations once per 4 frames (speedCount above 3).
	 */
	void runGAME_WAIT() {
		
		speedCount++;
		if (speedCount>3) {
			speedCount = 0;
			
			aniCount++;
			if (waitAinView) {
				waitAniCount--;
				if (waitAniCount<0) {
					waitAinView = false;
					waitAniCount = 1;
				}
			} else {
				waitAniCount++;
				if (waitAniCount>6) {
					waitAinView = true;
					waitAniCount = 5;
				}
			}
			
			// Button animation frame, cycling 0..24.
			button_ani++;
			if (button_ani>24) button_ani = 0;

			// Every 21 slower ticks, about 84 frames, the board pairs are shuffled.
			if (aniCount>20) {
				aniCount = 0;

				// 빈공간 짝 맞춰서 패들 이동시키기
				for(int i=0; i<12; i++) {
					// For each of the 12 board columns holding exactly two cards (slots 0 and 1
					// filled, slot 2 empty), the two are swapped. A column [a,b,99] becomes
					// [b,a,99] and later back, so each card of a pair takes turns on top.
					if (viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0)!=99 &&
							viewerPlay.matGoPlay.gamePae.getBottomPae(i, 1)!=99 &&
							viewerPlay.matGoPlay.gamePae.getBottomPae(i, 2)==99) {
						byte temp = viewerPlay.matGoPlay.gamePae.getBottomPae(i,0);
						viewerPlay.matGoPlay.gamePae.setBottomPae(i, 0, viewerPlay.matGoPlay.gamePae.getBottomPae(i,1));
						viewerPlay.matGoPlay.gamePae.setBottomPae(i, 1, temp);
					}
				}
			}
			
			// Shared viewer counter, wrapping 0..30.
			viewerPlay.achaCount++;
			if (viewerPlay.achaCount>30) {
				viewerPlay.achaCount = 0;
			}
		}
	}
	
	/**
	 * Unlike the other states, it passes the live bounce value and highlight flag true, so
	 * playable cards animate.
	 */
	void drawGAME_WAIT(Canvas g, Paint p, int cx, int cy) {
		
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, waitAniCount);
		viewerPlay.drawALL_PAE(g, p, cx, cy, waitAniCount, true);
		
		// 아이템 사용 아직 안함을 표시
		if (GameInfo.mainViewer.isItemUsePossible(1, 1) && !viewerPlay.gameItemUse(1)) {
			// Badge on the deck card shown only while item 1 is owned and not yet active this
			// round.
			Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[4], cx-30 + 85, cy + WhaToo.giriPAE_XY[1] - 15, Utils_Draw.LT, 90, 1, 1);
			Utils_Draw.setColor(p, 252,200,4);
			Utils_Draw.drawString(g, p, "신의손", cx-30 + 35, cy + WhaToo.giriPAE_XY[1] + 80, Utils_Draw.CT, 20);
		}
	}
	/**
	 * Tap regions are tested in order and the first hit wins. Earlier regions such as the jackpot
	 * button and the deck card therefore take precedence over the board region they overlap.
	 */
	void pressedGAME_WAIT(float x, float y) {
		// Restarts the frame divider on every press.
		speedCount = 0;
		
		// Band 144 px tall starting at eatPAE_XY[1][1]; tapping it opens the human's eaten cards.
		if (y>GameInfo.cY+WhaToo.eatPAE_XY[1][1] &&
			y<GameInfo.cY+WhaToo.eatPAE_XY[1][1]+104+40) {
			selectEatPae = 1; // 나
			state = S_EAT_PAE_VIEW;
			GameInfo.soundManager.playFirstEffect(1, false);
		} else if (x>GameInfo.cX-140 && x<GameInfo.cX+140 && y>GameInfo.cY+10 && y<GameInfo.cY+10+60) {
			// Jackpot offer only while double value 9 of player 0 is still 1, the jackpot count is
			// below JACKPOT_COUNT, and 1 to 4 cards have been thrown.
			if (viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9)==1 && viewerPlay.jackpot<GameInfo.JACKPOT_COUNT && 
				(WhaToo.throw_count>=1 && WhaToo.throw_count<=4)) {
				viewerPlay.jackpotDoubleAD = viewerPlay.getADNormalDouble();
				
				// The notice is posted only when neither the flat rate nor ad removal is active.
				if (GameInfo.flatRate.getValue()==0 && GameInfo.adRemoveBuyDay.getValue()==0)
					GameInfo.eventHandler.setMessage(5, 1);
				
				// Passes result code 3 into chargeResult, which applies the jackpot only if that
				// code equals VIDEO_AD_REWARDED.
				chargeResult(3, "");
			}
		} else if (x>GameInfo.cX+WhaToo.giriPAE_XY[0] && x<GameInfo.cX+WhaToo.giriPAE_XY[0]+89 && 
			y>GameInfo.cY+WhaToo.giriPAE_XY[1] && y<GameInfo.cY+WhaToo.giriPAE_XY[1]+137) {
			// Tapping the deck card uses item 1 at once. The item button further down reaches the
			// same checks but asks first through S_ITEM_USE_POPUP.
			if (GameInfo.mainViewer.isItemUsePossible(1, 1)) { // 1번 아이템
				GameInfo.soundManager.playFirstEffect(0, false);
				// True means item 1 is already active this round, so only a toast is shown.
				if (viewerPlay.gameItemUse(1)) {
					// 5. 해당 아이템을 이미 사용하였습니다. 
					GameInfo.eventHandler.setMessage(GameInfo.TOAST, "현재 " + GameInfo.ITEM_NAME[1] + " 아이템을 사 용중 입니다.");
					Utils.DebugLog("############# 아이템 사용중 #############");
				} else {
					// True means the per-round limit for item 1 still allows another use.
					if (viewerPlay.gameItemUseCount(1)) {
						// 실제로 게임에서 아이템 사용하고 clear!
						viewerPlay.gameItemUseProcess(1);
					
						select = 99;
						state = S_GAME_WAIT;
					} else {
						// 6. 판당 사용 가능 수량 초과
						GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[1] + " 아이템은 판당 "+GameInfo.ITEM_USE_COUNT[1]+"개 사용 가능합니다.");
						Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
					}
				}
			} else {
				// 2. 보유하고 있지 않은 아이템 이미지 클릭시 상점 이동하여 연출하기 
				// 보유량이 부족합니다. 아이템 보러 가기
				GameInfo.soundManager.playFirstEffect(0, false);
				GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[1] + " 아이템이 없습니다.");
				Utils.DebugLog("############# 아이템 없음 #############");
				// Records the wait state so the shop knows where to come back to.
				viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
				viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PURCHASE);
				viewerPlay.setStateViewer(viewerPlay.s_SHOP);
			}
		} else if (x>GameInfo.cX+280-65 && x<GameInfo.cX+280+65 && y>GameInfo.cY+340-55 && y<GameInfo.cY+340+55) { // 아이템 버튼 클릭
			// Side buttons share the column cX+280±65: item at y+340±55, ranking at y+440±36, shop
			// at y+520±36, info at y+600±36.
			if (GameInfo.mainViewer.isItemUsePossible(1, 1)) { // 1번 아이템
				GameInfo.soundManager.playFirstEffect(0, false);
				if (viewerPlay.gameItemUse(1)) {
					// 5. 해당 아이템을 이미 사용하였습니다. 
					GameInfo.eventHandler.setMessage(GameInfo.TOAST, "현재 " + GameInfo.ITEM_NAME[1] + " 아이템을 사 용중 입니다.");
					Utils.DebugLog("############# 아이템 사용중 #############");
				} else {
					if (viewerPlay.gameItemUseCount(1)) {
						// The item is not used yet; the popup's confirm button does that.
						state = S_ITEM_USE_POPUP;
					} else {
						// 6. 판당 사용 가능 수량 초과
						GameInfo.eventHandler.setMessage(GameInfo.TOAST, GameInfo.ITEM_NAME[1] + " 아이템은 판당 "+GameInfo.ITEM_USE_COUNT[1]+"개 사용 가능합니다.");
						Utils.DebugLog("############# 판당 아이템 사용 가능 수량 초과 #############");
					}
				}
			} else {
				// 2. 보유하고 있지 않은 아이템 이미지 클릭시 상점 이동하여 연출하기 
				// 보유량이 부족합니다. 아이템 보러 가기
				GameInfo.soundManager.playFirstEffect(0, false);
				// Same shop jump as the deck-card path, but without the "no item" toast.
				viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
				viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PURCHASE);
				viewerPlay.setStateViewer(viewerPlay.s_SHOP);
			}
		} else if (x>GameInfo.cX+280-65 && x<GameInfo.cX+280+65 && y>GameInfo.cY+520-80-36 && y<GameInfo.cY+520-80+36) { // 내 랭킹 클릭
			GameInfo.soundManager.playFirstEffect(0, false);
			// Records the wait state as the ranking screen's return point, then opens its weekly
			// ranking.
			viewerPlay.ranking_state_before = viewerPlay.WAIT_STATE;
			viewerPlay.s_RANKING.setSubState(PlayState_RANKING.S_RANKING_WEEK);
			viewerPlay.setStateViewer(viewerPlay.s_RANKING);
		} else if (x>GameInfo.cX+280-65 && x<GameInfo.cX+280+65 && y>GameInfo.cY+520-36 && y<GameInfo.cY+520+36) { // 상점 클릭
			GameInfo.soundManager.playFirstEffect(0, false);
			viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
			viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PURCHASE);
			viewerPlay.setStateViewer(viewerPlay.s_SHOP);
		} else if (x>GameInfo.cX+280-65 && x<GameInfo.cX+280+65 && y>GameInfo.cY+520+80-36 && y<GameInfo.cY+520+80+36) { // 정보 클릭
			GameInfo.soundManager.playFirstEffect(0, false);
			// Switches to the info window without leaving this state object.
			state = S_MY_INFO;
		} else if (y>GameInfo.cY-285 && y<GameInfo.cY+60){

			// 패 선택
			for(int i=12-1; i>=0; i--) {
				// Columns are scanned from 11 down to 0, so where hit boxes of 89 by 137 px
				// overlap, the higher index wins. Empty columns are skipped.
				if (viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)!=99 &&
					x>GameInfo.cX+WhaToo.bottomPAE_XY[i][0] && x<GameInfo.cX+WhaToo.bottomPAE_XY[i][0]+89 &&
					y>GameInfo.cY+WhaToo.bottomPAE_XY[i][1] && y<GameInfo.cY+WhaToo.bottomPAE_XY[i][1]+137) {
				
					// 바닥패와 같은 월인 내 패 찾기
					samePae3_check[0] = 99;
					samePae3_check[1] = 99;
					samePae3_check[2] = 99;
					// The hand shrinks by one card per throw, so only slots 0..9-throw_count are
					// live. With throw_count 3, seven slots are checked. The first column of
					// whaToo is compared as the month.
					for(int j=0; j<10-WhaToo.throw_count; j++) {
						if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,j)][0]== // 플레이어 자신의 패중에
							WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i,0)][0]) { // 바닥패 필터링
							if (samePae3_check[0]==99)
								samePae3_check[0] = (byte)j; // 1
							else if (samePae3_check[1]==99)
								samePae3_check[1] = (byte)j; // 2
							else if (samePae3_check[2]==99)
								samePae3_check[2] = (byte)j; // 3
						}
					}
					
					// With three matches or exactly one, the first matching slot is thrown at
					// once. With none, nothing happens and the scan stops.
					if (samePae3_check[2]!=99 || samePae3_check[1]==99) {
						if (samePae3_check[0]!=99) {
							WhaToo.throwPaePosi = samePae3_check[0]; 
							WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi);
							viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, 99);
				
							viewerPlay.setStateViewer(viewerPlay.s_PLAY);
						}
						break;
					} else {
						// Two matches on a column holding a single card, whose second whaToo
						// values differ, open the choice popup. Otherwise the first of the two is
						// thrown.
						if (viewerPlay.matGoPlay.gamePae.getBottomPae(i,1)==99 &&
								WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[0])][1]!=
								WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getPlayerPae(0,samePae3_check[1])][1]) {
							// 같은 월 2장의 종류가 다르면 선택할 수 있도록 하기
							win_ani = 0;
							state = SEL_SAMEPAE3;
							break;
						}
						WhaToo.throwPaePosi = samePae3_check[0]; 
						WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi);
						viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, 99);

						viewerPlay.setStateViewer(viewerPlay.s_PLAY);
						break;
					}
				}
			}
		} else if (y>GameInfo.cY+WhaToo.eatPAE_XY[1][0]-40 &&
			 	   y<GameInfo.cY+WhaToo.eatPAE_XY[1][0]+104) {
			// Opponent's eaten-card band, from 40 px above eatPAE_XY[1][0] to 104 px below it.
			selectEatPae = 0; // 컴
			state = S_EAT_PAE_VIEW;
			GameInfo.soundManager.playFirstEffect(1, false);
		} else if (x>GameInfo.cX+WhaToo.playPAE_XY[0] && x<GameInfo.cX+WhaToo.playPAE_XY[0]+565 &&
					y>GameInfo.cY+WhaToo.playPAE_XY[1]) {
			// 플레이어 패 선택
			for(int i=0; i<10-WhaToo.throw_count; i++) {
				// The hand is two rows of five cards, each 112 px wide at a 113 px pitch. The top
				// row is above playPAE_XY[1]+175. For example, slot 7 is the third card of the
				// lower row, starting 226 px right of playPAE_XY[0]. The press only records
				// select.
				if (i<5) { // 위 line
					if (x>GameInfo.cX+WhaToo.playPAE_XY[0]+(113*i) && x<GameInfo.cX+WhaToo.playPAE_XY[0]+(113*i)+112 &&
						y<GameInfo.cY+WhaToo.playPAE_XY[1]+175) {
						select = (byte)i;
						break;
					}
				}
				if (i>=5) { // 아래 line
					if (x>GameInfo.cX+WhaToo.playPAE_XY[0]+(113*(i-5)) && x<GameInfo.cX+WhaToo.playPAE_XY[0]+(113*(i-5))+112 &&
						y>GameInfo.cY+WhaToo.playPAE_XY[1]+175) {
						select = (byte)i;
						break;
					}
				}
			}
		}
	}
	/**
	 * Completes a hand tap. The card is thrown only if the release lands in the slot recorded at
	 * press, so sliding off a card cancels it.
	 */
	void releasedGAME_WAIT(float x, float y) {

		if (x>GameInfo.cX+WhaToo.playPAE_XY[0] && x<GameInfo.cX+WhaToo.playPAE_XY[0]+565 &&
			y>GameInfo.cY+WhaToo.playPAE_XY[1]) {
			// 플레이어 패 선택
			for(int i=0; i<10-WhaToo.throw_count; i++) {
				if (i<5) { // 위 line
					if (x>GameInfo.cX+WhaToo.playPAE_XY[0]+(113*i) && x<GameInfo.cX+WhaToo.playPAE_XY[0]+(113*i)+112 &&
						y<GameInfo.cY+WhaToo.playPAE_XY[1]+175) {
						if (select==i) {
							WhaToo.throwPaePosi = select; 
							WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi);
							viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, 99);
							viewerPlay.setStateViewer(viewerPlay.s_PLAY);
						}
						// The scan stops at the first slot containing the release point, whether
						// or not it matches select.
						break;
					}
				}
				if (i>=5) { // 아래 line
					if (x>GameInfo.cX+WhaToo.playPAE_XY[0]+(113*(i-5)) && x<GameInfo.cX+WhaToo.playPAE_XY[0]+(113*(i-5))+112 &&
						y>GameInfo.cY+WhaToo.playPAE_XY[1]+175) {
						if (select==i) {
							WhaToo.throwPaePosi = select; 
							WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi);
							viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, 99);
							viewerPlay.setStateViewer(viewerPlay.s_PLAY);
						}
						break;
					}
				}
			}
		}
	}
	/**
	 * Back opens the exit confirmation instead of leaving directly.
	 */
	void backKeyGAME_WAIT() {
		GameInfo.soundManager.playFirstEffect(2, false);
		win_ani = 0;
		aniCount = 0;
		state = S_EXIT;
	}

	void drawEAT_PAE_VIEW(Canvas g, Paint p, int cx, int cy) {
		viewerPlay.drawDETAIL_EAT_PAE(g, p, cx, cy, selectEatPae);
	}
	/**
	 * Any tap closes the eaten-card view.
	 */
	void pressedEAT_PAE_VIEW(float x, float y) {
		select = 99;
		state = S_GAME_WAIT;
		GameInfo.soundManager.playFirstEffect(1, false);
	}
	void backKeyEAT_PAE_VIEW() {
		select = 99;
		state = S_GAME_WAIT;
		GameInfo.soundManager.playFirstEffect(1, false);
	}

	// 이벤트 효과
	void runEVENT_EFFECT() {
		// The effect object drives its own animation; this state only forwards the tick.
		viewerPlay.matGoEffect.run();
	}
	void drawEVENT_EFFECT(Canvas g, Paint p, int cx, int cy) {
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		// During effect 30, the pending extra cards are drawn sliding toward the eaten strip. For
		// player 0, the offsets step -368, -293, -220, -147 over frames 1, 2, 3 and 4 or later.
		// For player 1 they step 342, 267, 194, 121. Each later card is shifted 25 px further. For
		// example, card index 1 of player 0 at frame 2 sits at cY+eatPAE_XY[1][0]-318.
		if (viewerPlay.matGoEffect.isState((short)30)) {
			if (viewerPlay.matGoEffect.returnAniCount()==1) {
				for(int i=0; i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++) {
					if (viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99) {
						viewerPlay.drawB_PAE(g, p, 
								viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
								cx + WhaToo.eatPAE_XY[0][3], 
								cy + WhaToo.eatPAE_XY[1][WhaToo.now_player] + (WhaToo.now_player==0 ? (-368-(i*25)) : (342+(i*25))), 
								0);
					}
				}
			} else if (viewerPlay.matGoEffect.returnAniCount()==2) {
				for(int i=0; i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++) {
					if (viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99) {
						viewerPlay.drawB_PAE(g, p, 
								viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
								cx + WhaToo.eatPAE_XY[0][3], 
								cy + WhaToo.eatPAE_XY[1][WhaToo.now_player] + (WhaToo.now_player==0 ? (-293-(i*25)) : (267+(i*25))), 
								0);
					}
				}
			} else if (viewerPlay.matGoEffect.returnAniCount()==3) {
				for(int i=0; i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++) {
					if (viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99) {
						viewerPlay.drawB_PAE(g, p, 
								viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
								cx + WhaToo.eatPAE_XY[0][3], 
								cy + WhaToo.eatPAE_XY[1][WhaToo.now_player] + (WhaToo.now_player==0 ? (-220-(i*25)) : (194+(i*25))), 
								0);
					}
				}
			} else if (viewerPlay.matGoEffect.returnAniCount()>=4) {
				for(int i=0; i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++) {
					if (viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99) {
						viewerPlay.drawB_PAE(g, p, 
								viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
								cx + WhaToo.eatPAE_XY[0][3], 
								cy + WhaToo.eatPAE_XY[1][WhaToo.now_player] + (WhaToo.now_player==0 ? (-147-(i*25)) : (121+(i*25))), 
								0);
					}
				}
			}
		}
		
		// The effect is painted last so it lies above the board and moving cards.
		viewerPlay.matGoEffect.paint(g, p);
		
	}
	
	// 같은 월 패 선택
	void runSEL_SAMEPAE3() {
		// aniCount advances once per 4 calls and cycles 0..7. The reset sits outside the divider
		// check.
		speedCount++;
		if (speedCount>3) {
			speedCount = 0;
			
			aniCount++;
		}
		
		if (aniCount>7) aniCount = 0;

	}
	/**
	 * Draws both matching hand cards so the player picks which one to throw.
	 */
	void drawSEL_SAMEPAE3(Canvas g, Paint p, int cx, int cy) {
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		if (bottomPaeView==false) {
			// 미들 박스
			Utils_Draw.setColor(p, 0, 0, 0);
			// Alpha 90 black covers the whole 720 by 1280 layout to dim the board behind the
			// popup.
			p.setAlpha(90);
			Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			p.setAlpha(255);
			
			GameInfo.mainViewer.drawWindow(g, p, cx, cy-310, 540, 360);

			Utils_Draw.setColor(p, "#2680EB");
			Utils_Draw.drawString(g, p, "어떤 패를 낼까요?",
					cx, cy-310+40, Utils_Draw.CT, 34);
			
			// Left card is samePae3_check[0] at cX-156 and right is [1] at cX+44. The press
			// handler uses the same 112 by 175 rectangles.
			viewerPlay.drawB_PAE(g, p, 
					viewerPlay.matGoPlay.gamePae.getPlayerPae(0, samePae3_check[0]), 
					GameInfo.cX-100-56, 
					GameInfo.cY-310+130, 
					0);
			viewerPlay.drawB_PAE(g, p, 
					viewerPlay.matGoPlay.gamePae.getPlayerPae(0, samePae3_check[1]), 
					GameInfo.cX+100-56, 
					GameInfo.cY-310+130, 
					0);
			
			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx-135, cy-310+380, 20);
			Utils_Draw.setColor(p, "#2680EB");
			Utils_Draw.drawString(g, p, "바닥패 보기", 
				cx, cy-310+380+14, Utils_Draw.CT, 26);

		} else {
			// The touch prompt is hidden on one of every four animation steps, making it blink.
			if (aniCount%4!=0) {
				Utils_Draw.drawImage(g, p, viewerPlay.touchScreenImg, GameInfo.cX, GameInfo.cY-155, Utils_Draw.CC);
			}
		}
		
	}
	/**
	 * While the board is shown, any tap restores the popup. Otherwise the 240 by 68 button shows
	 * the board, and each card rectangle throws that card.
	 */
	void pressedSEL_SAMEPAE3(float x, float y) {
		if (bottomPaeView==true) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else if (x>GameInfo.cX-8*15 && x<GameInfo.cX+8*15 && y>GameInfo.cY-310+380 && y<GameInfo.cY-310+380+68) {
			bottomPaeView = true;
			GameInfo.soundManager.playFirstEffect(1, false);
		} else if (x>GameInfo.cX-100-56 && x<GameInfo.cX-100-56+112 && y>GameInfo.cY-310+130 && y<GameInfo.cY-310+130+175) {
			// Player 0 is used directly, since only the human sees this popup.
			WhaToo.throwPaePosi = samePae3_check[0];
			WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(0, WhaToo.throwPaePosi);
			viewerPlay.matGoPlay.gamePae.setPlayerPae(0, WhaToo.throwPaePosi, 99);
			GameInfo.soundManager.playFirstEffect(0, false);

			viewerPlay.setStateViewer(viewerPlay.s_PLAY);
		} else if (x>GameInfo.cX+100-56 && x<GameInfo.cX+100-56+112 && y>GameInfo.cY-310+130 && y<GameInfo.cY-310+130+175) {
			WhaToo.throwPaePosi = samePae3_check[1];
			WhaToo.throwPae[0] = viewerPlay.matGoPlay.gamePae.getPlayerPae(0, WhaToo.throwPaePosi);
			viewerPlay.matGoPlay.gamePae.setPlayerPae(0, WhaToo.throwPaePosi, 99);
			GameInfo.soundManager.playFirstEffect(0, false);

			viewerPlay.setStateViewer(viewerPlay.s_PLAY);
		}
	}
	
	// 국진 쓰임 선택
	void drawSEL_9P2(Canvas g, Paint p, int cx, int cy) {
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		if (bottomPaeView==false) {
			// 미들 박스
			Utils_Draw.setColor(p, 0, 0, 0);
			p.setAlpha(90);
			Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			p.setAlpha(255);
			
			GameInfo.mainViewer.drawWindow(g, p, cx, cy-330, 540, 390);

			Utils_Draw.setColor(p, "#2680EB");
			Utils_Draw.drawString(g, p, "국진을 뭘로 쓸까요?",
					cx, cy-330+40, Utils_Draw.CT, 34);

			// Card image 32 is shown enlarged 1.2 times above the two options at cx-160 and
			// cx+160.
			Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[32], cx, cy-330+120, Utils_Draw.CT, 0, 1.2f, 1.2f);
			
			Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[5], cx-160, cy-330+120+100, Utils_Draw.CC);
			Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[4], cx+160, cy-330+120+100, Utils_Draw.CC);
			
			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx-135, cy-330+410, 20);
			Utils_Draw.setColor(p, "#2680EB");
			Utils_Draw.drawString(g, p, "바닥패 보기", 
				cx, cy-330+410+14, Utils_Draw.CT, 26);
		} else {
			if (aniCount%4!=0) {
				Utils_Draw.drawImage(g, p, viewerPlay.touchScreenImg, cx, cy-155, Utils_Draw.CC);
			}
		}
		
	}
	/**
	 * The left option sets check_9P to 101 and leaves the card where it is. The right one moves
	 * card 32 via move_9P, records it for player 0 and sets check_9P to 100. Either way, if
	 * plus_p_Check reports a follow-up, effect 30 starts; otherwise before_state is restored.
	 */
	void pressedSEL_9P2(float x, float y) {
		if (bottomPaeView==true) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else if (x>GameInfo.cX-8*15 && x<GameInfo.cX+8*15 && y>GameInfo.cY-330+410 && y<GameInfo.cY-330+410+68) {
			bottomPaeView = true;
			GameInfo.soundManager.playFirstEffect(1, false);
		} else if (x>GameInfo.cX-150-60 && x<GameInfo.cX-150+60 && y>GameInfo.cY-330+120+100-70 && y<GameInfo.cY-330+120+100+70) {
			WhaToo.check_9P = 101;
			GameInfo.soundManager.playFirstEffect(0, false);
			if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,
					viewerPlay.matGoPlay.moveEatPae.getP())) { // 다음 액션 있는지 확인
				viewerPlay.matGoEffect.setEffect(this, 30, 0, 
						4, (byte)0);
				state = S_EVENT_EFFECT;
			} else {
				state = before_state;
			}
		} else if (x>GameInfo.cX+150-60 && x<GameInfo.cX+150+60 && y>GameInfo.cY-330+120+100-70 && y<GameInfo.cY-330+120+100+70) {
			viewerPlay.matGoPlay.moveEatPae.move_9P((byte)0);
			eatPae_Save((byte)0, (byte)32);
			WhaToo.check_9P = 100;
			GameInfo.soundManager.playFirstEffect(0, false);
			if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,
					viewerPlay.matGoPlay.moveEatPae.getP())) { // 다음 액션 있는지 확인
				viewerPlay.matGoEffect.setEffect(this, 30, 0, 
						4, (byte)0);
				state = S_EVENT_EFFECT;
			} else {
				state = before_state;
			}
		}
	}

	void drawITEM_USE_POPUP(Canvas g, Paint p, int cx, int cy) {
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		Utils_Draw.setColor(p, "#000000");
		// Alpha 190 dark panel, then two blue outlines inset by 1 px to thicken the border.
		p.setAlpha(190);
		Utils_Draw.fillRoundRect(g, p, 
				cx - (279),
				cy - 100,
				(558),
				300,
				30,
				30);
		
		p.setAlpha(255);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawRoundRect(g, p, 
				cx - (279),
				cy - 100,
				(558),
				300,
				30,
				30);
		Utils_Draw.drawRoundRect(g, p, 
				cx - (278),
				cy - 99,
				(556),
				298,
				30,
				30);

		Utils_Draw.setColor(p, "#FCC804");
		Utils_Draw.drawString(g, p, "'"+GameInfo.ITEM_NAME[1]+"' 아이템을 사용하여", cx, cy + 20 - 100 + 35, Utils_Draw.CT, 30);
		Utils_Draw.drawString(g, p, "다음 기리패를 보시겠습니까?", cx, cy + 20 - 100 + 35 + 45, Utils_Draw.CT, 30);

		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, cx-120-110, cy + 45 + 40, 15);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "취 소", cx-120, cy + 45 + 40 + 12, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx+120-110, cy + 45 + 40, 15);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "사 용", cx+120, cy + 45 + 40 + 12, Utils_Draw.CT, 30);
	}
	/**
	 * Cancel covers cX-230..cX-10 and use covers cX+10..cX+230, both from cY+85 to cY+175.
	 */
	void pressedITEM_USE_POPUP(float x, float y) {
		if (x>GameInfo.cX-120-110 && x<GameInfo.cX-120+110 && y>GameInfo.cY + 45 + 40 && 
			y<GameInfo.cY + 45 + 40 + 90) { // 취소
			backKeyITEM_USE_POPUP();
		} else if (x>GameInfo.cX+120-110 && x<GameInfo.cX+120+110 && y>GameInfo.cY + 45 + 40 && 
				   y<GameInfo.cY + 45 + 40 + 90) { // 사용하기
			GameInfo.soundManager.playFirstEffect(0, false);
			// 실제로 게임에서 아이템 사용하고 clear!
			viewerPlay.gameItemUseProcess(1);
			
			// Clearing select keeps a stale hand slot from being thrown on the next release.
			select = 99;
			state = S_GAME_WAIT;
		}
	}
	void backKeyITEM_USE_POPUP() {
		select = 99;
		state = S_GAME_WAIT;
		GameInfo.soundManager.playFirstEffect(2, false);
	}
	
	// 중지 상태창
	void drawEXIT(Canvas g, Paint p, int cx, int cy) {
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(120);
		// Alpha 120 dims the board behind the confirmation window.
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindow(g, p, cx, cy-150, 540, 300);

		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "진행중인 게임을 종료하고", cx, cy-50, Utils_Draw.CB, 30);
		Utils_Draw.drawString(g, p, "메인화면으로 돌아갑니다.", cx, cy, Utils_Draw.CB, 30);

		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, cx-120-110, cy+50, 15);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "아니오", cx-120, cy + 50 + 12, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx+120-110, cy+50, 15);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "예", cx+120, cy + 50 + 12, Utils_Draw.CT, 30);

	}
	/**
	 * "Yes" leaves the round for the intro screen; "no" goes back to game wait.
	 */
	void pressedEXIT(float x, float y) {
		if (x>GameInfo.cX-120-(80+30) && x<GameInfo.cX-120+(80+30) && y>GameInfo.cY+100/2 && 
			y<GameInfo.cY+100/2+70) {
			// 아니오
			backKeyEXIT();
		} else if (x>GameInfo.cX+120-(80+30) && x<GameInfo.cX+120+(80+30) && y>GameInfo.cY+100/2 && 
				y<GameInfo.cY+100/2+70) { // 예

			GameInfo.soundManager.playFirstEffect(0, false);
			viewerPlay.setStateViewer(viewerPlay.s_INTRO);
		}
	}
	void backKeyEXIT() {
		select = 99;
		state = S_GAME_WAIT;
		GameInfo.soundManager.playFirstEffect(2, false);
	}

	// 내 정보 창
	void drawMY_INFO(Canvas g, Paint p, int cx, int cy) {
		// 바닥패
		viewerPlay.drawBOTTOM_PAN(g, p, cx, cy, 2);
		viewerPlay.drawALL_PAE(g, p, cx, cy, 0, false);
		
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		p.setAlpha(255);
		
		// Window 850 px tall holding three panels: weekly rank, owned items and subscription.
		GameInfo.mainViewer.drawWindow(g, p, cx, cy-360, 540, 850);
		
		Utils_Draw.drawImage(g, p, viewerPlay.exitImg[1], cx+180, cy-350+10, Utils_Draw.LT);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "내 정보", cx, cy-350+10, Utils_Draw.CT, 48);

		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, 
				cx - (440/2),
				cy - 250,
				(440),
				170,
				20,
				20);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "주간 랭킹", cx, cy - 250 + 20, Utils_Draw.CT, 32);
		Utils_Draw.setColor(p, "#2680EB");
		// A rank of "0" means no entry. Otherwise scoreWeek must be a decimal number; it is shown
		// with grouping, so "12345" reads 12,345.
		if (GameInfo.rankWeek.equals("0")) {
			Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", cx, cy - 250 + 20 + 70, Utils_Draw.CT, 32);
		} else {
			Utils_Draw.drawString(g, p, GameInfo.rankWeek + " 등 ( " +
					String.format("%,d", Long.parseLong(GameInfo.scoreWeek))
					+ " 점 )", cx, cy - 250 + 20 + 70, Utils_Draw.CT, 32);
		}
		
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, 
				cx - (440/2),
				cy - 60,
				(440),
				240,
				20,
				20);
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "보유아이템", cx, cy - 60 + 20, Utils_Draw.CT, 32);
		Utils_Draw.setColor(p, "#2680EB");
		// Each item gets its name, a frame image itemImg[0] with its own image on top at 0.7
		// scale, and its count. Columns start at cx-75 and step 150 px, so two items sit at cx-75
		// and cx+75.
		for(int i=0; i<GameInfo.ITEM_NAME.length; i++) {
			Utils_Draw.drawString(g, p, GameInfo.ITEM_NAME[i], cx-75+(150*i), cy - 60 + 80, Utils_Draw.CT, 24);
			Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[0], cx-75+(150*i), cy - 60 + 150, 
					Utils_Draw.CC, 0, 0.7f, 0.7f);
			Utils_Draw.drawImageHandle(g, p, viewerPlay.itemImg[i+1], cx-75+(150*i), cy - 60 + 150, 
					Utils_Draw.CC, 0, 0.7f, 0.7f);
			Utils_Draw.drawString(g, p, GameInfo.mainViewer.getItemCount(i)+" 개", cx-75+(150*i), cy - 60 + 150 + 35, Utils_Draw.CT, 24);
		}

		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, 
				cx - (440/2),
				cy + 200,
				(440),
				250,
				20,
				20);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.fillRoundRect(g, p, 
				cx - (300/2),
				cy + 200 + 80,
				(300),
				60,
				20,
				20);
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, 
				cx - (298/2),
				cy + 200 + 80 + 1,
				(298),
				58,
				20,
				20);
		// The subscription panel checks three cases in order: neither plan, which shows a shop
		// button; flat rate equal to 1; then ad removal bought.
		if (GameInfo.flatRate.getValue()==0 && GameInfo.adRemoveBuyDay.getValue()==0) {
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "월정액", cx, cy + 200 + 20, Utils_Draw.CT, 32);
			Utils_Draw.setColor(p, "#2680EB");
			Utils_Draw.drawString(g, p, "없음", cx, cy + 200 + 80 + 10, Utils_Draw.CT, 30);
			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx-199, cy+360, 32);
			Utils_Draw.setColor(p, "#A9322A");
			Utils_Draw.drawString(g, p, "구매하러 가기", cx, cy-360+720+14, Utils_Draw.CT, 26);
		} else if (GameInfo.flatRate.getValue()==1) {
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "월정액 구독중", cx, cy + 200 + 20, Utils_Draw.CT, 32);
			Utils_Draw.setColor(p, "#2680EB");
			String exp_string = "갱신 "+getTimeRemaining((int)GameInfo.flatRateExpiryDay.getValue())+" 남음";
			Utils_Draw.drawString(g, p, exp_string, cx, cy + 200 + 80 + 10, Utils_Draw.CT, 30);

			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx-199, cy+360, 32);
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "갱신일 : "+Utils.convertString2DateFormat(""+GameInfo.flatRateExpiryDay.getDisplayValue(), "s", "yyyy-MM-dd HH:mm"), cx, cy+360+12, Utils_Draw.CT, 26);
		} else if (GameInfo.adRemoveBuyDay.getValue()>0) {
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "광고제거 이용중", cx, cy + 200 + 20, Utils_Draw.CT, 32);
			Utils_Draw.setColor(p, "#2680EB");
			// Ad removal ends at the purchase time in seconds plus the term in days times 86400. A
			// term of 30 adds 2,592,000 seconds.
			String exp_string = "종료 "+getTimeRemaining((int)(GameInfo.adRemoveBuyDay.getValue()+(GameInfo.adRemoveTerm.getValue()*24*60*60)))+" 남음";
			Utils_Draw.drawString(g, p, exp_string, cx, cy + 200 + 80 + 10, Utils_Draw.CT, 30);

			GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cx-199, cy+360, 32);
			Utils_Draw.setColor(p, "#000000");
			Utils_Draw.drawString(g, p, "종료일 : "+Utils.convertString2DateFormat(""+(GameInfo.adRemoveBuyDay.getValue()+(GameInfo.adRemoveTerm.getValue()*24*60*60)), "s", "yyyy-MM-dd HH:mm"), cx, cy+360+12, Utils_Draw.CT, 26);
		}

	}
	/**
	 * Close hit box is 80 by 80 around the icon at cX+180. The bottom button opens the shop only
	 * while the flat rate is 0, even if ad removal is active.
	 */
	void pressedMY_INFO(float x, float y) {
		if (x>GameInfo.cX+180-10 && x<GameInfo.cX+180+60+10 && y>GameInfo.cY-350+10-10 && y<GameInfo.cY-350+10+60+10) {
			backKeyMY_INFO();
		} else if (x>GameInfo.cX-199 && x<GameInfo.cX+199 && y>GameInfo.cY+360 && y<GameInfo.cY+360+70) {
			if (GameInfo.flatRate.getValue()==0) {
				// 상점으로 가기
				GameInfo.soundManager.playFirstEffect(0, false);
				viewerPlay.shop_state_before = viewerPlay.WAIT_STATE;
				viewerPlay.s_SHOP.setSubState(PlayState_SHOP.S_ITEM_PURCHASE);
				viewerPlay.setStateViewer(viewerPlay.s_SHOP);
			}
		}
	}
	/**
	 * Clearing select keeps a stale hand slot from being thrown on the next release.
	 */
	void backKeyMY_INFO() {
		GameInfo.soundManager.playFirstEffect(2, false);
		select = 99;
		state = S_GAME_WAIT;
	}

	// 만료 시각(초)까지 남은 시간을 일/시간/분/초 단위 문자열로 반환
	private String getTimeRemaining(int expiry) {
		// Only the largest whole unit is returned, by integer division, and the bounds are strict.
		// For example, 90000 s gives 1 day, 86400 s exactly gives 24 hours, and zero or negative
		// gives an empty string.
		int now_sec = Utils.getNowTimeSec();
		int exp_sec = expiry - now_sec;
		if (exp_sec>86400) {
			return (exp_sec/86400) + "일";
		} else if (exp_sec>3600) {
			return (exp_sec/3600) + "시간";
		} else if (exp_sec>60) {
			return(exp_sec/60) + "분";
		} else if (exp_sec>0) {
			return (exp_sec) + "초";
		}
		
		return "";
	}

	/**
	 * Sub-states are not used by this screen, so the call is ignored.
	 */
	@Override
	public void setSubState(int state) {
	}
	
}
