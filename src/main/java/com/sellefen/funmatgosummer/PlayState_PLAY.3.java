package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_PLAY implements StateView {
	private ViewerPlay viewerPlay;
	private int state;
	private int play_count;

	private int speedCount;
	private int aniCount;
	private int win_ani;
	private int before_state;

	private Bitmap[] throwEffectImg;

	void runTHROW_JOKER() {
		// aniCount advances one frame every 4 ticks; game actions below fire only on the tick a
		// frame begins (speedCount 0), so each runs once per frame.
		if(++speedCount>3){
			speedCount = 0;
			aniCount++;
		}
		if(speedCount==0){
			if(aniCount==2){
				eatPae_Save(WhaToo.now_player, WhaToo.throwPae[0]);
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			}else if(aniCount==6){
				// The card is taken at the current giri_pae_count before the counter moves on, so
				// that order must stay.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));
				WhaToo.giri_pae_count++;
				// 99 marks an empty value; clearing both keeps later frames from drawing or
				// reusing the thrown card.
				WhaToo.throwPaePosi = 99;
				WhaToo.throwPae[0] = 99;

				// The opponent of the current player; players are only 0 or 1.
				int aniPlayer = (WhaToo.now_player==0)? 1:0;
				if(viewerPlay.matGoPlay.moveEatPae.getP()>0){
					// Opponent's eaten counts in groups 3, 4 and 5 are weighted 1, 2 and 3; counts
					// 2, 1, 0 give 4, so a P of 5 passes.
					if(WhaToo.check_9P==aniPlayer && viewerPlay.matGoPlay.moveEatPae.getP()>viewerPlay.matGoPlay.eatPae.getEatPaeCount(aniPlayer, 3)+viewerPlay.matGoPlay.eatPae.getEatPaeCount(aniPlayer, 4)*2+viewerPlay.matGoPlay.eatPae.getEatPaeCount(aniPlayer, 5)*3){
						if(aniPlayer==0){
							win_ani=0;
							before_state = 1;
							state = 6;
						}else{
							// 101 can never equal a player index, so this check cannot fire again.
							WhaToo.check_9P = 101;
							if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
								viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte) 0);
								before_state = 1;
								state = 3;
							}
						}
					}else{
						if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
							viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte) 0);
							before_state = 1;
							state = 3;
						}
					}
				}
			}else if(aniCount==7){
				// Reset before leaving so the next animation starts at frame 0.
				aniCount = 0;
				viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
				viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			}
		}
	}
	void drawTHROW_JOKER(Canvas canvas, Paint paint, int x, int y) {
		if(aniCount==0){
			// Sound starts only on a frame's first tick, not every redraw.
			if(speedCount==0){
				GameInfo.soundManager.playEffect(6, false);
			}
			viewerPlay.drawB_PAE(canvas, paint, WhaToo.throwPae[0], x+WhaToo.eatPAE_XY[0][3], y+WhaToo.eatPAE_XY[1][WhaToo.now_player]+((WhaToo.now_player==0)? -155:115), 0);
		}else if(aniCount==1){//자기_밑 상대_위
			viewerPlay.drawB_PAE(canvas, paint, WhaToo.throwPae[0], x+WhaToo.eatPAE_XY[0][3], y+WhaToo.eatPAE_XY[1][WhaToo.now_player]+((WhaToo.now_player==0)? -150:110), 0);
		}else if(aniCount==2){
			if(speedCount==0){
				GameInfo.soundManager.playEffect(6, false);
			}
			// The pile image rises by one pixel per card still left in the giri array.
			Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.giriPAE_XY[0]-11, y+WhaToo.giriPAE_XY[1]-42-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count), 0);
		}else if(aniCount==3){
			Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.giriPAE_XY[0]-11, y+WhaToo.giriPAE_XY[1]-42-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)+((WhaToo.now_player==0)? 150:-150), 0);
		}else if(aniCount==4){
			if(WhaToo.now_player==0){
				Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.playPAE_XY[0]+(WhaToo.throwPaePosi%5)*113, y+WhaToo.playPAE_XY[1]-175, 0);
			}else{
				Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.playPAE_XY[0]+(226), 0.0F, 0);
			}
		}

	}

	void runGIRI_JOKER() {
		if(++speedCount>3){
			speedCount = 0;
			aniCount++;
		}
		if(speedCount==0){
			if(aniCount==2){
				if(WhaToo.throwPae[1]!=99){
					// The card goes into the first slot from 2 to 6 that holds 99, and the method
					// returns for this tick.
					for(int i=2;i<7;i++){
						if(viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i)==99){
							viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], i, WhaToo.giriPae[0]);
							return;
						}
					}
				}else{
					eatPae_Save(WhaToo.now_player, WhaToo.giriPae[0]);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}
			}else if(aniCount==4){
				WhaToo.giriPae[0] = 99;
				aniCount = 0;
				play_count = 5;
				state = 0;
			}
		}
	}
	void drawGIRI_JOKER(Canvas canvas, Paint paint, int x, int y) {
		// throwPae[1] of 99 means the card goes to the player's eaten pile instead of a bottom
		// slot.
		if(WhaToo.throwPae[1]!=99){
			if(aniCount==0){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, 3);
				if(speedCount==0){
					// The sound depends on the go count: under 3, 3 to 4, or 5 and more.
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){GameInfo.soundManager.playEffect(2, false);}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){GameInfo.soundManager.playEffect(3, false);}else{GameInfo.soundManager.playEffect(4, false);}
				}
			}else if(aniCount==1){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, 3);
			}else if(aniCount==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, 3);
			}
		}else{
			if(aniCount==0){
				if(speedCount==0){
					GameInfo.soundManager.playEffect(6, false);
				}
				viewerPlay.drawB_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.eatPAE_XY[0][3], y+WhaToo.eatPAE_XY[1][WhaToo.now_player]+((WhaToo.now_player==0)? -155:115), 0);
			}else if(aniCount==1){
				viewerPlay.drawB_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.eatPAE_XY[0][3], y+WhaToo.eatPAE_XY[1][WhaToo.now_player]+((WhaToo.now_player==0)? -150:110), 0);
			}
		}

	}

	void runEVENT_EFFECT() {
		viewerPlay.matGoEffect.run();
	}

}
