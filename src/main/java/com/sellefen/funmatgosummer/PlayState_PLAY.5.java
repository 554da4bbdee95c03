package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * Sub-screen state for play. It draws and handles taps for the choice popups, and it tracks the
 * next state in state and before_state.
 */
public class PlayState_PLAY implements StateView {
	private ViewerPlay viewerPlay;
	private int state;
	private byte selectEatPae;
	private int before_state;
	private int speedCount;
	private int aniCount;
	private int win_ani;
	private boolean bottomPaeView;

	/**
	 * aniCount advances once every 4 calls and cycles 0..7. The blink tests (aniCount % 4 != 0)
	 * hide the prompt while aniCount is 0 or 4.
	 */
	void runSEL_PAE() {
		speedCount++;
		if (speedCount > 2 + 1) {
			speedCount = 0;
			aniCount++;
		}
		if (aniCount > 7) {
			aniCount = 0;
		}
	}

	void drawSEL_GOSTOP(Canvas g, Paint mPaint, int cX, int cY) {
		// While the board view is open, only the blinking touch prompt is drawn, so the board
		// stays visible underneath.
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			// Dims a 720 by 1280 area centred on GameInfo.cX and cY, behind the window.
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			// index 12 is the empty unit, used when nothing is won
			int moneyIndex = 12;

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 360, 540, 420);

			Utils_Draw.setColor(mPaint, "#95EBFD");
			Utils_Draw.fillRect(g, mPaint, cX - 250, cY - 285, 500, 120);
			
			{
				// returnItemDouble always returns 1, so unit equals doubleCalculate for now.
				long unit = viewerPlay.doubleCalculate(WhaToo.now_player) * returnItemDouble();
				String money[] = { "극", "재", "정", "간", "구", "양", "자", "해", "경", "조", "억", "만", "" };
				long resultMoney = 0, resultMoney2 = 0;
				int[] po = viewerPlay.cal_Money((byte) 0,
						viewerPlay.matGoPlay.calculate.getScore(0, 0)
								+ viewerPlay.matGoPlay.calculate.getGoCount(0),
						GameInfo.pan_money.getDisplayValue(), unit);
				// find the highest non-zero unit and the one below it
				for (int i = po.length - 1; i >= 0; i--) {
					if (po[i] > 0) {
						if (i > 0) {
							resultMoney = po[i];
							resultMoney2 = po[i - 1];
							moneyIndex = po.length - 1 - i;
							break;
						} else {
							resultMoney2 = po[i];
							moneyIndex = po.length - 1 - i;
						}
					}
				}
				
				// The warning is drawn only when bankruptcyCheck is true, and it blinks with
				// aniCount.
				if (!GameInfo.mainViewer.player[1].money.bankruptcyCheck(po)) {} 
				else if (aniCount % 4 != 0) {
					Utils_Draw.setColor(mPaint, "#8f191c");
					Utils_Draw.drawString(g, mPaint, "상대방 파산 가능!", cX, cY - 360 + 20, 1, 34);
				}

				Utils_Draw.setColor(mPaint, "#2680EB");
				Utils_Draw.drawString(g, mPaint, "< 스톱시 획득 금액 >", cX, cY - 360 + 90, 1, 30);
				// The second unit is added only when both parts are non-zero, which needs i > 0,
				// so moneyIndex + 1 stays inside money. If every entry is zero, moneyIndex stays
				// 12 and the text reads "0냥".
				if (resultMoney == 0)
					Utils_Draw.drawString(g, mPaint, resultMoney2 + money[moneyIndex] + "냥", cX, cY - 360 + 90
							+ 40, 1, 40);
				else if (resultMoney2 == 0)
					Utils_Draw.drawString(g, mPaint, resultMoney + money[moneyIndex] + "냥", cX,
							cY - 360 + 90 + 40, 1, 40);
				else
					Utils_Draw.drawString(g, mPaint, resultMoney + money[moneyIndex] + " " + resultMoney2
							+ money[moneyIndex + 1] + "냥", cX, cY - 360 + 90 + 40,
							1, 40);
			}

			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[2], cX - 120, cY - 360 + 300,
					3);
			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[3], cX + 120, cY - 360 + 300,
					3);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 360 + 440, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 360 + 440 + 14, 1, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						3);
			}
		}
	}

	void pressedSEL_GOSTOP(float x, float y) {
		// While the board is shown, a tap in the band near eatPAE_XY[1][1] opens player 1's eaten
		// cards, and a tap near eatPAE_XY[1][0] opens player 0's. Any other tap closes the board
		// view.
		if (bottomPaeView) {
			if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][1]
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][1]
							+ 104 + 20 * 2) {
				selectEatPae = 1;
				state = 12;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][0] - 20
					* 2
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][0] + 104) {
				selectEatPae = 0;
				state = 12;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else {
				win_ani = 0;
				bottomPaeView = false;
				GameInfo.soundManager.playFirstEffect(2, false);
			}
		} else {
			// These hit boxes follow the draw offsets in drawSEL_GOSTOP. Moving a button or image
			// there means changing these bounds as well.
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY - 360 + 440
					&& y < GameInfo.cY - 360 + 440 + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 110 - 100 && x < GameInfo.cX - 110 + 100
					&& y > GameInfo.cY - 360 + 300 - 70
					&& y < GameInfo.cY - 360 + 300 + 70) {
				// Both choices go to state 3. They differ only in effect id and in the state
				// stored in before_state.
				viewerPlay.matGoEffect.setEffect(this, 9, 0,
						13, (byte) 0);
				before_state = 11;
				state = 3;
			} else if (x > GameInfo.cX + 110 - 100 && x < GameInfo.cX + 110 + 100
					&& y > GameInfo.cY - 360 + 300 - 70
					&& y < GameInfo.cY - 360 + 300 + 70) {
				GameInfo.soundManager.playEffect(40, false);
				viewerPlay.matGoEffect.setEffect(this, 0, 0,
						0, (byte) 0);
				aniCount = 0;
				before_state = 9;
				state = 3;
			}
		}
	}

	void drawSEL_9P(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);
			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 330, 540, 390);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "국진을 뭘로 쓸까요?", cX, cY - 330 + 40, 1,
					34);

			Utils_Draw.drawImageHandle(g, mPaint, viewerPlay.b_cardImg[32], cX,
					cY - 330 + 120, 1, 0f, 1.2f, 1.2f);

			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[5], cX - 160, cY - 330 + 120
					+ 100, 3);
			int x, y;
			x = cX + 160;
			y = cY - 330 + 120 + 100;
			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[4], x, y,
					3);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 330 + 410, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 330 + 410 + 14,
					1, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						3);
			}
		}
	}

	void pressedSEL_9P1(float x, float y) {
		// Any tap while the board is shown just closes it.
		if (bottomPaeView) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			int buttonx, buttony;
			buttonx = GameInfo.cX - 120;
			buttony = GameInfo.cY - 330 + 410;
			if (x > buttonx && x < buttonx + 240 && y > buttony && y < buttony + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150 - 60 && x < GameInfo.cX - 150 + 60
					&& y > GameInfo.cY - 330 + 120 + 100 - 70
					&& y < GameInfo.cY - 330 + 120 + 100 + 70) {
				// The left choice only marks check_9P 101. The right choice moves card 32 and
				// saves it, then marks 100.
				WhaToo.check_9P = 101;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 150 - 60 && x < GameInfo.cX + 150 + 70
					&& y > GameInfo.cY - 330 + 120 + 100 - 70
					&& y < GameInfo.cY - 330 + 120 + 100 + 70) {
				viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);
				eatPae_Save((byte) 0,(byte) 32);
				WhaToo.check_9P = 100;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	void pressedSEL_9P2(float x, float y) {
		if (bottomPaeView) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			int buttonx, buttony;
			buttonx = GameInfo.cX - 120;
			buttony = GameInfo.cY - 330 + 410;
			if (x > buttonx && x < buttonx + 240 && y > buttony && y < buttony + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150 - 60 && x < GameInfo.cX - 150 + 60
					&& y > GameInfo.cY - 330 + 120 + 100 - 70
					&& y < GameInfo.cY - 330 + 120 + 100 + 70) {
				WhaToo.check_9P = 101;
				GameInfo.soundManager.playFirstEffect(0, false);
				// Unlike pressedSEL_9P1, the next state here depends on plus_p_Check: it is effect
				// 30 in state 3, or else a return to before_state.
				if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,
						viewerPlay.matGoPlay.moveEatPae.getP())) {
					viewerPlay.matGoEffect.setEffect(this, 30, 0,
							4, (byte) 0);
					state = 3;
				} else {
					state = before_state;
				}
			} else if (x > GameInfo.cX + 150 - 60 && x < GameInfo.cX + 150 + 70
					&& y > GameInfo.cY - 330 + 120 + 100 - 70
					&& y < GameInfo.cY - 330 + 120 + 100 + 70) {
				viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);
				eatPae_Save((byte) 0,(byte) 32);
				WhaToo.check_9P = 100;
				GameInfo.soundManager.playFirstEffect(0, false);
				if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,
						viewerPlay.matGoPlay.moveEatPae.getP())) {
					viewerPlay.matGoEffect.setEffect(this, 30, 0,
							4, (byte) 0);
					state = 3;
				} else {
					state = before_state;
				}
			}
		}
	}

	void drawSEL_SAMEPAE1(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 310, 540, 360);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "어떤 패를 먹을까요?", cX, cY - 310 + 40, 1,
					34);

			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0), GameInfo.cX
					- 100 -56, GameInfo.cY - 310 + 130, 0);
			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1), GameInfo.cX
					+ 100 -56, GameInfo.cY - 310 + 130, 0);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 310 + 380, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 310 + 380 + 14,
					1, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						3);
			}
		}
	}

	void pressedSEL_SAMEPAE1(float x, float y) {
		if (bottomPaeView) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			int buttonx, buttony;
			buttonx = GameInfo.cX - 120;
			buttony = GameInfo.cY - 310 + 380;
			if (x > buttonx && x < buttonx + 240 && y > buttony && y < buttony + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 100 - 56 && x < GameInfo.cX - 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.throwPae[2] = 1;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX + 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.throwPae[2] = 0;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	void drawSEL_SAMEPAE2(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 310, 540, 360);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "어떤 패를 먹을까요?", cX, cY - 310 + 40, 1,
					34);

			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0), GameInfo.cX
					- 100 -56, GameInfo.cY - 310 + 130, 0);
			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1), GameInfo.cX
					+ 100 -56, GameInfo.cY - 310 + 130, 0);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 310 + 380, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 310 + 380 + 14,
					1, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						3);
			}
		}
	}

	void pressedSEL_SAMEPAE2(float x, float y) {
		if (bottomPaeView) {
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			int buttonx, buttony;
			buttonx = GameInfo.cX - 120;
			buttony = GameInfo.cY - 310 + 380;
			if (x > buttonx && x < buttonx + 240 && y > buttony && y < buttony + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 100 - 56 && x < GameInfo.cX - 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.giriPae[2] = 1;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX + 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.giriPae[2] = 0;
				state = 0;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	void runRESULT() {
		int playerID;
		if (WhaToo.winner == 0) {
			playerID = 1;
		} else {
			playerID = 0;
		}
		// playerID is the loser, not the winner. check_9P values 100 and 101 can never equal
		// player index 0 or 1, so this branch runs only while the 9P choice is still pending for
		// that player.
		if (WhaToo.check_9P == playerID && viewerPlay.matGoPlay.calculate.getDoubleValue(playerID, 3) == 2) {
			// The card is moved before the counts below are taken, so the counts include it.
			// check_9P is then set to 100 so the move cannot happen twice.
			viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 1);
			viewerPlay.matGoPlay.savePaeWhaToo((byte) 1,(byte) 32);
			WhaToo.check_9P = 100;
			// Weighted count: type 3 counts 1, type 4 counts 2, type 5 counts 3. For example, 3 +
			// 1*2 + 1*3 = 8, which is over 7, so the double value at index 3 is set back to 1.
			if (viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 3)
					+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 4) * 2
					+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 5) * 3 == 0 // 피가 없을경우
					|| viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 3)
							+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 4) * 2
							+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, 5) * 3 > 7) { // 피가 7장을 넘을 경우
				viewerPlay.matGoPlay.calculate.setDoubleValue(playerID, 3, 1);
			}
			viewerPlay.matGoPlay.calculateSaveWhatoo(playerID);
		}

		// Result processing runs before the money calculation, and the viewer switches to s_RESULT
		// last.
		viewerPlay.resultProcessing(WhaToo.winner);
		viewerPlay.calculateMoney(WhaToo.winner);
		viewerPlay.setStateViewer(viewerPlay.s_RESULT);
	}

	void drawEAT_PAE_VIEW(Canvas g, Paint mPaint, int cX, int cY) {
		viewerPlay.drawDETAIL_EAT_PAE(g, mPaint, cX, cY, selectEatPae);
	}

	/**
	 * A tap anywhere closes the detail view, the same as back.
	 */
	void pressedEAT_PAE_VIEW(float x, float y) {
		backKeyEAT_PAE_VIEW();
	}

	void backKeyEAT_PAE_VIEW() {
		state = 4;
		GameInfo.soundManager.playFirstEffect(1, false);
	}

	@Override
	public void setSubState(int subState) {}

	@Override
	public void pointDragged(float x, float y) {}

	@Override
	public void pointReleased(float x, float y) {}

	@Override
	public void destroy() {}

	@Override
	public void chargeResult(int result, String msg) {}
	
	private long returnItemDouble() {
		return 1;
	}

	@Override
	public boolean isEventPossible() {
		return false;
	}
}
