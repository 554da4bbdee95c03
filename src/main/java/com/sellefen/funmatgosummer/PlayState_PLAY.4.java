package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * Draws the in-play screen's effect layer. Every branch reads the current effect state and its
 * frame counter from viewerPlay.matGoEffect.
 */
public class PlayState_PLAY implements StateView{
	private ViewerPlay viewerPlay;

	/**
	 * Holds the frames for the hit effect. Indices 0 to 2 form the three-frame burst used by most
	 * states, and state 3 also reads 3 to 5, so the array must hold at least six images.
	 */
	private Bitmap []throwEffectImg;
	
	/**
	 * Paints the board plus whichever effect is active, with bx and by as the board origin.
	 * Exactly one state branch draws per call, and if no listed state is active only the plain
	 * board is drawn. The effect object's own paint runs last in every case.
	 */
	void drawEVENT_EFFECT(Canvas g, Paint p, int bx, int by) {
		// 이펙트 이벤트를 그려줍니다.
		switch (1) {
		// A switch on a constant with only a default label acts as a breakable block. Each matched
		// state ends with break, so the checks below are tried in order and the first match wins.
		// Removing a break lets later branches draw over the same pass.
		default:
			// State 13 shakes the whole board: count 1 draws it 4 px lower and count 2 draws it 3
			// px higher. The effect image is shifted by the same amount so it stays on the card.
			// Count 0 draws the first effect frame at rest, and from count 3 on only the board is
			// drawn.
			if (viewerPlay.matGoEffect.isState((short) 13)) {

				if(viewerPlay.matGoEffect.returnAniCount() == 1){
					viewerPlay.drawBOTTOM_PAN(g, p, bx , by+4, 2);
					viewerPlay.drawALL_PAE(g, p, bx , by+4, 0, false);
					// The effect image is anchored at the giriPae[1] slot plus (44, 68), using
					// anchor mode 3.
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + 4 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by-3, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by-3, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by-3 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				else{
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					if(viewerPlay.matGoEffect.returnAniCount() == 0){
						Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);					
					}
				}	
				break;
			}	
			// This is the same three-frame burst, but placed on throwPae[1] and shifted a further
			// 10 px right and down. That matches the card drawn 10 px off its slot in states 10
			// and 11.
			if(viewerPlay.matGoEffect.isState((short) 14) || viewerPlay.matGoEffect.isState((short) 16)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);	
					// Sound is gated on the speed count being 0. It is issued only on passes where
					// that counter is 0, not on every paint while the frame count is 0.
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						GameInfo.soundManager.playEffect(4, false);				
					}
				}	
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);	
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);	
				}
				
				break;
			}
			if(viewerPlay.matGoEffect.isState((short) 15) || viewerPlay.matGoEffect.isState((short) 17)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						GameInfo.soundManager.playEffect(4, false);				
					}
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				break;
			}
			// State 4 dims the screen and opens the main window from count 1 onward. Count 0 shows
			// the board only.
			if(viewerPlay.matGoEffect.isState((short) 4)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() > 0){
					// 화면 흐리게하고 판넬 그려줌 
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					// The dim rectangle is 720 by 1280 and centered on (cX, cY). With cX = 360 and
					// cY = 640 it covers 0..720 by 0..1280.
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
					// Alpha goes back to 255 because the same Paint is used for everything drawn
					// afterward. Left at 120, the window and later sprites would come out
					// translucent.
					p.setAlpha(255);
					//메인뷰어 판넬
					GameInfo.mainViewer.drawWindow(g, p, bx, by - 220, 540, 320);
				}
				break;
			}
			// States 5 to 8 share a shake: count 1 lifts the board 13 px, count 2 drops it 6 px,
			// and after that it rests at by. The effect image moves with the board.
			if(viewerPlay.matGoEffect.isState((short) 5) || viewerPlay.matGoEffect.isState((short) 6) || viewerPlay.matGoEffect.isState((short) 7)
					|| viewerPlay.matGoEffect.isState((short) 8)){
				if(viewerPlay.matGoEffect.returnAniCount() == 0){				
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);				
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){	
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by - 13, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by - 13, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by - 13 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);								
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by + 6, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by + 6, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + 6 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);				
				}
				else{
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				}
				
				// Only states 6, 7 and 8 add the dimmed window, and only once the count passes 14.
				// State 5 never shows it.
				if(viewerPlay.matGoEffect.isState((short) 6) || 
						viewerPlay.matGoEffect.isState((short) 7)||
						viewerPlay.matGoEffect.isState((short) 8)){
					if(viewerPlay.matGoEffect.returnAniCount() > 14){
						// 화면 흐리게하고 판넬 그려줌 
						Utils_Draw.setColor(p, 0, 0, 0);
						p.setAlpha(120);
						Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
						p.setAlpha(255);
						//메인뷰어 판넬
						GameInfo.mainViewer.drawWindow(g, p, bx, by - 220, 540, 320);
					}
				}

				break;
			}
			// State 2 opens a window after count 2 and lays out four cards in a row.
			if(viewerPlay.matGoEffect.isState((short) 2)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() > 2){
					int windowY = by - 360;
					GameInfo.mainViewer.drawWindow(g, p, bx, windowY, 540, 380);
					Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[1], bx, by - 310, 1);
					for(int i = 0; i < 4; i++){
						// The four indices run consecutively from (getPresidentPae(1, 0) - 1) * 4;
						// a return of 3 gives 8, 9, 10 and 11. x starts at bx - 187 with a 95 px
						// step, so the row spans bx - 187 to bx + 98.
						viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(1, 0) - 1) * 4 + i, bx - 178 - 9 + i*95, windowY + 170, 0);
					}
				}
				break;
			}
			// State 10 stacks up to three cards on throwPae[1], each 10 px further right and down
			// than the last. The first sits at +10 from count 0, the second at +20 from count 3,
			// and the third at +30 from count 6. The burst image follows the top card at +44/+68
			// plus the same offset.
			if(viewerPlay.matGoEffect.isState((short) 10)) {
				if (viewerPlay.matGoEffect.returnAniCount() == 0) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						// The sound follows the current player's go count: below 3 plays effect 2,
						// 3 or 4 plays effect 3, and 5 or more plays effect 4. For example, a go
						// count of 4 gives effect 3.
						if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3){
							GameInfo.soundManager.playEffect(2, false);				
						}
						else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
							GameInfo.soundManager.playEffect(3, false);				
						}
						else{
							GameInfo.soundManager.playEffect(4, false);				
						}	
					}
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 1) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 2) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 3) {
					// This paint pass also writes game state. While the count is 3, setPlayerPae
					// is called for the current player with getPoktanPae(0, 0) and 99. The call
					// comes before drawALL_PAE, so the board painted in the same pass already
					// reflects it. It is made on each paint pass in which the count is 3, not once
					// per frame.
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3){
							GameInfo.soundManager.playEffect(2, false);				
						}
						else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
							GameInfo.soundManager.playEffect(3, false);				
						}
						else{
							GameInfo.soundManager.playEffect(4, false);				
						}	
					}
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 4) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 5) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 6) {
					
					// The same write happens at count 6 with getPoktanPae(1, 0). Moving it after
					// the draw calls would leave the board one pass behind.
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3){
							GameInfo.soundManager.playEffect(2, false);				
						}
						else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
							GameInfo.soundManager.playEffect(3, false);				
						}
						else{
							GameInfo.soundManager.playEffect(4, false);				
						}	
					}
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 7) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, 3);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 8) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, 3);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 9) {
					// Counts 9 and 10 shake the board and the stack together, 8 px up and then 7
					// px down. From count 11 on, everything rests at by.
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by - 8, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by - 8, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10 - 8, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20 - 8, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30 - 8, 0);
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 10) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by + 7, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by + 7, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10 + 7, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20 + 7, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30 + 7, 0);
				} 			
				else if (viewerPlay.matGoEffect.returnAniCount() >= 11) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
				}
				break;
			} 
			// State 11 is a two-card version of state 10. throwPae[0] sits at +10 throughout and
			// getPoktanPae(0, 1) appears at +20 from count 3. Counts 6 and 7 apply the same shake
			// of 8 px up, then 7 px down.
			if (viewerPlay.matGoEffect.isState((short) 11)) {
				
				if (viewerPlay.matGoEffect.returnAniCount() == 0) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);	
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3){
							GameInfo.soundManager.playEffect(2, false);				
						}
						else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
							GameInfo.soundManager.playEffect(3, false);				
						}
						else{
							GameInfo.soundManager.playEffect(4, false);				
						}	
					}
					
				} else if (viewerPlay.matGoEffect.returnAniCount() == 1) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);	
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 2) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);	
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, 3);					
				} else if (viewerPlay.matGoEffect.returnAniCount() == 3) {
					
					// This is the same state write as in state 10, made at count 3 before the
					// board is drawn.
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3){
							GameInfo.soundManager.playEffect(2, false);				
						}
						else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
							GameInfo.soundManager.playEffect(3, false);				
						}
						else{
							GameInfo.soundManager.playEffect(4, false);				
						}	
					}
					
				} else if (viewerPlay.matGoEffect.returnAniCount() == 4) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 5) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, 3);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 6) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by - 8, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by - 8, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10 - 8, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20 - 8, 0);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 7) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by + 7, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by + 7, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10 + 7, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20 + 7, 0);
				} else if (viewerPlay.matGoEffect.returnAniCount() >= 8) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
				}
				break;
			}
			// State 30 slides the cards from moveEatPae toward the current player's eat area in
			// four steps. A value of 99 is skipped but still advances i, so the remaining cards
			// keep their 25 px spacing.
			if(viewerPlay.matGoEffect.isState((short) 30)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 1){
					for(int i = 0; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++){
						if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i) != 99){
							// For player 0 the y offset runs -368, -293, -220, -147 across counts
							// 1 to 4 and beyond, with each later card 25 px higher. For player 1
							// it runs 342, 267, 194, 121, with each later card 25 px lower. x
							// stays fixed at eatPAE_XY[0][3].
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), WhaToo.eatPAE_XY[0][3] + bx, WhaToo.eatPAE_XY[1][WhaToo.now_player] + by + (WhaToo.now_player == 0 ? -368 - i*25 : 342 + i*25), 0);
						}
					}
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					for(int i = 0; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++){
						if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i) != 99){
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), WhaToo.eatPAE_XY[0][3] + bx, WhaToo.eatPAE_XY[1][WhaToo.now_player] + by + (WhaToo.now_player == 0 ? -293 - i*25 : 267 + i*25), 0);
						}
					}
				}  
				else if(viewerPlay.matGoEffect.returnAniCount() == 3){
					for(int i = 0; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++){
						if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i) != 99){
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), WhaToo.eatPAE_XY[0][3] + bx, WhaToo.eatPAE_XY[1][WhaToo.now_player] + by + (WhaToo.now_player == 0 ? -220 - i*25 : 194 + i*25), 0);
						}
					}
				}  
				else if(viewerPlay.matGoEffect.returnAniCount() >= 4){
					for(int i = 0; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++){
						if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i) != 99){
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), WhaToo.eatPAE_XY[0][3] + bx, WhaToo.eatPAE_XY[1][WhaToo.now_player] + by + (WhaToo.now_player == 0 ? -147 - i*25 : 121 + i*25), 0);
						}
					}
				}  				
				break;
			}
			
			// State 31 dims the screen and slides in the main mission panel.
			if (viewerPlay.matGoEffect.isState((short) 31)) {
				int animation = 0;
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
				p.setAlpha(255);			
				
				// The panel slides horizontally. Count 0 parks it 500 px right, count 1 places it
				// at +100, count 2 overshoots to -100, and from count 3 it rests at 0.
				if(viewerPlay.matGoEffect.returnAniCount() == 1) animation = 100;
				else if(viewerPlay.matGoEffect.returnAniCount() == 2) animation = -100;
				else if(viewerPlay.matGoEffect.returnAniCount() >= 3) animation = 0;
				else animation = 500;
				
				
				GameInfo.mainViewer.drawWindow(g, p, bx + animation, by - 370, 540, 400);
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0], bx + animation, by + 50 - 460, 1);
							
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[4], bx + animation - 225, by + 50 - 245 -70, 0);
				// This image sits at x = bx + animation - 55 (-225 + 395 - 225) and y = by - 257
				// (50 - 245 - 70 + 8).
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[3], bx + animation - 225 + 395 - 225, by + 50 - 245 -70 +8, 0);				
				
				Utils_Draw.setColor(p, "#95EBFD");
				Utils_Draw.fillRoundRect(g, p, bx + animation - 250, by + 50 - 245 + 5, 500, 180, 20, 20);
				
				for (int i = 0; i < 4; i++) {
					// Four mission cards are drawn at 0.794 scale, 73 px apart, starting at bx +
					// animation - 225.
					Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], bx + animation -225 + i*73 , by + 50 - 220, 0, 0, 0.794f, 0.794f);
				}
				
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[1], bx + animation + 120 -10, by + 50 - 220 + 40 +10, 0);
	            // numberImg[7] draws the main mission figure; state 32 uses numberImg[8] for the
	            // sub mission.
	            Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[7], viewerPlay.matGoPlay.mission.getMainMissionDouble(0), bx + animation + 120 + 45 + 30, by + 50 - 220 + 40, 2, -5);	
			
				break;
			}
			// State 32 mirrors state 31 for the sub mission. It uses header image 5 instead of 4,
			// three cards 109 px apart, and image 2 with numberImg[8] for the figure.
			if(viewerPlay.matGoEffect.isState((short) 32)) {
				int animation = 0;
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
				p.setAlpha(255);			
				
				if(viewerPlay.matGoEffect.returnAniCount() == 1) animation = 100;
				else if(viewerPlay.matGoEffect.returnAniCount() == 2) animation = -100;
				else if(viewerPlay.matGoEffect.returnAniCount() >= 3) animation = 0;
				else animation = 500;
				
				
				GameInfo.mainViewer.drawWindow(g, p, bx + animation, by - 370, 540, 400);
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0], bx + animation, by + 50 - 460, 1);
							
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[5], bx + animation - 225, by + 50 - 245 -70, 0);
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[3], bx + animation - 225 + 395 - 225, by + 50 - 245 -70 +8, 0);				
				
				Utils_Draw.setColor(p, "#95EBFD");
				Utils_Draw.fillRoundRect(g, p, bx + animation - 250, by + 50 - 245 + 5, 500, 180, 20, 20);
				
	            for (int i = 0; i < 3; i++) {
	                Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], bx + animation -225 + i*109 , by + 50 - 220, 0, 0, 0.794f, 0.794f);
	            }
		
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[2], bx + animation + 120 -10, by + 50 - 220 + 40 +10, 0);
	            Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[8], viewerPlay.matGoPlay.mission.getSubMissionDouble(0), bx + animation + 120 + 45 + 30, by + 50 - 220 + 40, 2, -5);	
				
				break;
			}
			// State 12 only plays the burst on giriPae[1]; the board does not move.
			if(viewerPlay.matGoEffect.isState((short) 12)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
				}
				break;
			}
			// State 3 runs in two parts. Count 0 dims the screen with no window, counts 1 to 13
			// dim it and show a window with three cards, and count 14 shows only the board. Counts
			// 15 to 17 put throwPae[0] on the emptyBottom slot with effect images 3, 4 and 5.
			if (viewerPlay.matGoEffect.isState((short) 3)) {
				viewerPlay.drawBOTTOM_PAN(g, p, bx , by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				
				if (viewerPlay.matGoEffect.returnAniCount() <= 13) {
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
					p.setAlpha(255);
				}
				// The window enters 350 px to the right, moves to 100, and rests at bx from count
				// 3.
				if (viewerPlay.matGoEffect.returnAniCount() == 1) {
					GameInfo.mainViewer.drawWindow(g, p, bx + 350, by - 260, 540, 380);
					for (int i = 0; i < 3; i++) {
						// The three cards start at x = bx - 168 plus the window's offset, 118 px
						// apart, at y = by - 127.
						viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) + 350 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
					}
					
				} else if (viewerPlay.matGoEffect.returnAniCount() == 2) {
					GameInfo.mainViewer.drawWindow(g, p, bx + 100, by - 260, 540, 380);
					for (int i = 0; i < 3; i++) {
						viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) + 100 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
					}
				} else if (viewerPlay.matGoEffect.returnAniCount() >= 3 && viewerPlay.matGoEffect.returnAniCount() < 13) {
					GameInfo.mainViewer.drawWindow(g, p, bx, by - 260, 540, 380);
					if (viewerPlay.matGoEffect.returnAniCount() == 3) {
						for (int i = 0; i < 3; i++) {
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) - 120 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
						}
					} else if (viewerPlay.matGoEffect.returnAniCount() == 4) {
						for (int i = 0; i < 3; i++) {
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) + 60 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
						}
					} else if (viewerPlay.matGoEffect.returnAniCount() == 5) {
						for (int i = 0; i < 3; i++) {
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) - 20 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
						}
					} else if (viewerPlay.matGoEffect.returnAniCount() == 6) {
						for (int i = 0; i < 3; i++) {
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) + 10 - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
						}
					} else if (viewerPlay.matGoEffect.returnAniCount() >= 7) {
						for (int i = 0; i < 3; i++) {
							viewerPlay.drawB_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), (bx - 50) - 112 - 6 + i*118, by - 110 - 70 - 71 + 124, 0);
						}
					}
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 13){
					GameInfo.mainViewer.drawWindow(g, p, bx, by - 260, 540, 380);
				}
				
				else if(viewerPlay.matGoEffect.returnAniCount() == 15){
					// On count 15 the card sits 5 px right of and below the slot, and it lies
					// exactly on the slot from count 16.
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 5, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 5, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[3], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 3);	
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						// Sound 1 plays on this count under the same speed-count gate as the other
						// sounds.
						GameInfo.soundManager.playEffect(1, false);				
					}	
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 16){
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[4], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 3);		
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 17){
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[5], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 3);			
				}
				break;
			}
            // States 19 to 22 highlight a group of cards in the current player's eat area from
            // count 1 on.
            if (viewerPlay.matGoEffect.isState((short) 19) || viewerPlay.matGoEffect.isState((short) 20) || viewerPlay.matGoEffect.isState((short) 21) || viewerPlay.matGoEffect.isState((short) 22)) {
            	
            	viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
            	viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
            	if(viewerPlay.matGoEffect.returnAniCount() > 0){		
					int eatWindow_x = 0;
					// State 19 uses column 1 of the eat layout and the ten list; states 20 to 22
					// use column 2 and the five list.
					if(viewerPlay.matGoEffect.isState((short) 19)){
            			eatWindow_x = WhaToo.eatPAE_XY[0][1];
	            	}
	            	else {
	            		eatWindow_x = WhaToo.eatPAE_XY[0][2];	
	            	}
					
					// The window sits 116 px above the eat row for player 0 and 106 px below it
					// for player 1.
					int eatWindow_y = WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player == 0 ? -116 : 106);
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, bx + eatWindow_x, by + eatWindow_y, 146, 114);
					p.setAlpha(255);
					
					// On even counts 2 to 8 a yellow panel is filled, inset by 2 px (142 by 110
					// inside 146 by 114), so the window blinks four times.
					if(viewerPlay.matGoEffect.returnAniCount() == 2 || viewerPlay.matGoEffect.returnAniCount() == 4 ||
							viewerPlay.matGoEffect.returnAniCount() == 6 || viewerPlay.matGoEffect.returnAniCount() == 8){
						Utils_Draw.setColor(p, 255, 255, 0);
						Utils_Draw.fillRect(g, p, bx + eatWindow_x +2, by + eatWindow_y +2, 142, 110);
					}
	            	
					if(viewerPlay.matGoEffect.isState((short) 19)){
						// danPaeCount rises only for the listed card numbers, so matches pack left
						// in 69 px steps wherever they sit in the list.
						int danPaeCount = 0;
						for(int i = 0; i < viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 1); i++){
		              		if(viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 4 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 12 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 29){
		              			viewerPlay.drawS_PAE(g, p, viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i), bx + eatWindow_x + 5 + danPaeCount*69, by + eatWindow_y + 5, 0);
		              			danPaeCount++;
		              		}	    
		              	}
					}
					else{
						int danPaeCount = 0;
						for(int i = 0; i < viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 2); i++){
							if(viewerPlay.matGoEffect.isState((short) 20)){
								if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 21 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 33 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 37){
			              			viewerPlay.drawS_PAE(g, p, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), bx + eatWindow_x + 5 + danPaeCount*69, by + eatWindow_y + 5, 0);
			              			danPaeCount++;
			              		}	    
							}
							else if(viewerPlay.matGoEffect.isState((short) 21)){
								if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 1 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 5 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 9){
			              			viewerPlay.drawS_PAE(g, p, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), bx + eatWindow_x + 5 + danPaeCount*69, by + eatWindow_y + 5, 0);
			              			danPaeCount++;
			              		}	    
							}
							else if(viewerPlay.matGoEffect.isState((short) 22)){
								if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 13 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 17 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i) == 25){
			              			viewerPlay.drawS_PAE(g, p, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), bx + eatWindow_x + 5 + danPaeCount*69, by + eatWindow_y + 5, 0);
			              			danPaeCount++;
			              		}	    
							}
		              	}
					}
            	}
				break;				
			} 
			// This line is reached only when no state above matched, so the board is drawn with no
			// effect.
			viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
			viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
		}
		// This runs after every branch, so the effect object's own drawing always lands on top.
		viewerPlay.matGoEffect.paint(g, p);
	}
}
