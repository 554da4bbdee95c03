package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;

// Play-state flow of the match: state dispatch, drawing and pointer input,
// and the handling of pae events, jokbo effects and the end-of-play checks.
public class PlayState_PLAY implements StateView {

	private final int S_GAME_PLAY = 0;
	private final int S_THROW_JOKER = 1;
	private final int S_GIRI_JOKER = 2;
	private final int S_EVENT_EFFECT = 3;
	private final int SEL_GOSTOP = 4;
	private final int SEL_9P1 = 5;
	private final int SEL_9P2 = 6;
	private final int SEL_SAMEPAE1 = 7;
	private final int SEL_SAMEPAE2 = 8;
	private final int S_RESULT = 9;

	private final int S_PAE_PUSH = 10;
	private final int S_GAME_WAIT = 11;
	private final int S_EAT_PAE_VIEW = 12;

	private int state;
	private int before_state;
	private boolean bottomPaeView;

	private int play_count;
	private int win_ani;
	private int aniCount;
	private int speedCount;
	private ViewerPlay viewerPlay;

	private boolean throwEffectOn;
	private int effect_state;

	private Bitmap[] throwEffectImg;
	private byte selectEatPae;

	public PlayState_PLAY(ViewerPlay viewerPlay) {
		throwEffectImg = new Bitmap[6];

		this.viewerPlay = viewerPlay;
		for (int i = 0; i < throwEffectImg.length; i++) {
			throwEffectImg[i] = Utils.image_Load("image/effect/i_throwEffect_" + i + ".png");
		}
	}

	@Override
	public void init() {
		bottomPaeView = false;
		play_count = 0;
		win_ani = 0;
		aniCount = 0;
		speedCount = 0;
		viewerPlay.gameItemUseEnd(1);
		state = S_GAME_PLAY;
	}

	@Override
	public void run() {
		switch (state) {
		case S_GAME_PLAY:
			runGAME_PLAY();
			break;
		case S_THROW_JOKER:
			runTHROW_JOKER();
			break;
		case S_GIRI_JOKER:
			runGIRI_JOKER();
			break;
		case S_EVENT_EFFECT:
			runEVENT_EFFECT();
			break;
		case SEL_GOSTOP:
		case SEL_9P1:
		case SEL_9P2:
		case SEL_SAMEPAE1:
		case SEL_SAMEPAE2:
			runSEL_PAE();
			break;
		case S_RESULT:
			runRESULT();
			break;
		case S_PAE_PUSH:
			// The push and wait states keep no logic of their own and hand control to their viewer
			// states.
			viewerPlay.setStateViewer(viewerPlay.s_PUSH);
			break;
		case S_GAME_WAIT:
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			break;
		case S_EAT_PAE_VIEW:
			break;

		}
	}

	@Override
	public void paint(Canvas g, Paint p) {

		// During an event effect the board is not drawn here. drawEVENT_EFFECT draws the whole
		// screen.
		if (state != S_EVENT_EFFECT) {
			viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);
			viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);
		}

		switch (state) {
		case S_GAME_PLAY:
			drawGAME_PLAY(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_THROW_JOKER:
			drawTHROW_JOKER(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_GIRI_JOKER:
			drawGIRI_JOKER(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_EVENT_EFFECT:
			drawEVENT_EFFECT(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_GOSTOP:
			drawSEL_GOSTOP(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_9P1:
		case SEL_9P2:
			drawSEL_9P(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_SAMEPAE1:
			drawSEL_SAMEPAE1(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case SEL_SAMEPAE2:
			drawSEL_SAMEPAE2(g, p, GameInfo.cX, GameInfo.cY);
			break;
		case S_PAE_PUSH:
			break;
		case S_GAME_WAIT:
			break;
		case S_EAT_PAE_VIEW:
			drawEAT_PAE_VIEW(g, p, GameInfo.cX, GameInfo.cY);
			break;
		}
	}

	@Override
	public void pointPressed(float x, float y) {

		switch (state) {
		case S_GAME_PLAY:
			break;
		case SEL_GOSTOP:
			pressedSEL_GOSTOP(x, y);
			break;
		case SEL_9P1:
			pressedSEL_9P1(x, y);
			break;
		case SEL_9P2:
			pressedSEL_9P2(x, y);
			break;
		case SEL_SAMEPAE1:
			pressedSEL_SAMEPAE1(x, y);
			break;
		case SEL_SAMEPAE2:
			pressedSEL_SAMEPAE2(x, y);
			break;
		case S_PAE_PUSH:
			break;
		case S_GAME_WAIT:
			break;
		case S_EAT_PAE_VIEW:
			pressedEAT_PAE_VIEW(x, y);
			break;
		}
	}

	@Override
	public void backKeyPressed() {
		if (state == S_EAT_PAE_VIEW) // 먹은패 보기시 백키
		{
			backKeyEAT_PAE_VIEW();
		}
	}

	@Override
	public void returnState() {
		// Every path into S_EVENT_EFFECT sets before_state first, so this resumes the intended
		// state.
		state = before_state;
	}

	public void eatPae_Save(byte player, byte eat_pae) {

		viewerPlay.matGoPlay.savePaeWhaToo(player, eat_pae);
	}

	void handPaeEvent(byte player, int event_kind) {

		switch (event_kind) {
		case 1:
			viewerPlay.matGoEffect.setEffect(this, 11, 0, 11, (byte) 0);
			// Extra pae are taken only while throw_count is below 9.
			if (WhaToo.throw_count < 9) {
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 2:
			viewerPlay.matGoEffect.setEffect(this, 10, 0, 14, (byte) 0);
			if (WhaToo.throw_count < 9) {
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 3:

			viewerPlay.matGoEffect.setEffect(this, 3, 0, 17, (byte) 0);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4: {
			boolean together = false;

			// 99 marks an empty bbuck slot. A match with the thrown pae's month picks effect 16
			// and takes 2 pae instead of 1.
			for (int i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) == WhaToo.whaToo[WhaToo.throwPae[0]][0]) {
						together = true;
						break;
					}
				}
			}
			if (!together) {
				viewerPlay.matGoEffect.setEffect(this, 14, 0, 13, (byte) 0);
				if (WhaToo.throw_count < 9) {
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}
			} else {
				viewerPlay.matGoEffect.setEffect(this, 16, 0, 13, (byte) 0);
				if (WhaToo.throw_count < 9) {
					viewerPlay.matGoPlay.moveEatPae.addP(2);
				}
			}

			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
		}
			break;
		case 5: {
			// Compares the two bottom pae at the thrown pae's spot. If they differ, the human
			// chooses or the AI picks. If they are equal, index 1 is used. This case leaves the
			// state and play_count unchanged.
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0)][1] != WhaToo.whaToo[viewerPlay.matGoPlay.gamePae
					.getBottomPae(WhaToo.throwPae[1], 1)][1]) {
				if (player == 0) {
					win_ani = 0;
					state = SEL_SAMEPAE1;
				} else {
					WhaToo.throwPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.throwPae[1], player);
				}
			} else {
				WhaToo.throwPae[2] = 1;
			}
		}
			break;
		}

		// Reset after every event kind, including kinds no case handles.
		effect_state = 0;
	}

	void girlPaeEvent(byte player, int event_kind) {

		switch (event_kind) {
		case 1: {
			viewerPlay.matGoEffect.setEffect(this, 12, 0, 10, (byte) 0);
			viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		}

		case 2:

			viewerPlay.matGoEffect.setEffect(this, 13, 0, 6, (byte) 0);
			viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4: {
			boolean together = false;

			for (int i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) == WhaToo.whaToo[WhaToo.giriPae[0]][0]) {
						together = true;
						break;
					}
				}
			}

			if (!together) {
				viewerPlay.matGoEffect.setEffect(this, 15, 0, 13, (byte) 0);
				if (WhaToo.throw_count < 9) {
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}
			} else {
				viewerPlay.matGoEffect.setEffect(this, 17, 0, 13, (byte) 0);
				if (WhaToo.throw_count < 9) {
					viewerPlay.matGoPlay.moveEatPae.addP(2);
				}
			}
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
		}
			break;
		case 3: {
			int i;
			boolean jjik = false;

			// Writes the giri pae's month into the first empty (99) bbuck slot. If all three slots
			// are filled, nothing is recorded.
			for (i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) == 99) {
					viewerPlay.matGoPlay.gamePae.setBbuckPae(player, i,
							WhaToo.whaToo[WhaToo.giriPae[0]][0]);
					break;
				}
			}

			viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[WhaToo.giriPae[0]][0] - 1,
					2);

			// Jjik applies when the bbuck slot numbered by throw_count is now filled. i is reused
			// here as 1 to 3 to pick effect 6, 7 or 8. Otherwise i is not read.
			if (WhaToo.throw_count == 0
					&& viewerPlay.matGoPlay.gamePae.getBbuckPae(player, 0) != 99) {
				jjik = true;
				i = 1;
			} else if (WhaToo.throw_count == 1
					&& viewerPlay.matGoPlay.gamePae.getBbuckPae(player, 1) != 99) {
				jjik = true;
				i = 2;
			} else if (WhaToo.throw_count == 2
					&& viewerPlay.matGoPlay.gamePae.getBbuckPae(player, 2) != 99) {
				jjik = true;
				i = 3;
			} else
				jjik = false;

			// Effect length argument: 30 frames for a jjik effect, 14 for plain bbuck.
			int temp = 14;
			if (jjik)
				temp = 30;

			if (!jjik)
				viewerPlay.matGoEffect.setEffect(this, 5, 0, temp, (byte) 0);
			else if (i == 1)
				viewerPlay.matGoEffect.setEffect(this, 6, 0, temp, (byte) 0);
			else if (i == 2)
				viewerPlay.matGoEffect.setEffect(this, 7, 0, temp, (byte) 0);
			else if (i == 3)
				viewerPlay.matGoEffect.setEffect(this, 8, 0, temp, (byte) 0);

			win_ani = 0;
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
		}
			break;
		case 5: {
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0)][1] != WhaToo.whaToo[viewerPlay.matGoPlay.gamePae
					.getBottomPae(WhaToo.giriPae[1], 1)][1]) {

				if (player == 0) {
					win_ani = 0;
					state = SEL_SAMEPAE2;

				} else {
					WhaToo.giriPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.giriPae[1], player);
				}
			} else {
				WhaToo.giriPae[2] = 1;
			}
		}
			break;
		}
		effect_state = 0;
	}

	boolean jokboEffect_Check(byte player) {
		boolean jokBoResult = false;
		// Only the first pending jokbo event is shown per call, so callers repeat until false.
		// Status 1 becomes 2 and status 3 becomes 4, which keeps an event from being shown twice.
		for (int i = 0; i < 7; i++) {
			if (viewerPlay.matGoPlay.jokBo.isJokboEvent(i) == 1) {
				viewerPlay.matGoPlay.jokBo.setJokboEvent(i, 2);
				switch (i) {
				case 0:
					viewerPlay.matGoEffect.setEffect(this, 19, 0, 8, (byte) 0);
					break;
				case 1:
					viewerPlay.matGoEffect.setEffect(this, 20, 0, 8, (byte) 0);
					break;
				case 2:
					viewerPlay.matGoEffect.setEffect(this, 21, 0, 8, (byte) 0);
					break;
				case 3:
					viewerPlay.matGoEffect.setEffect(this, 22, 0, 8, (byte) 0);
					break;
				}
				jokBoResult = true;
				break;
			}

			else if (viewerPlay.matGoPlay.jokBo.isJokboEvent(i) == 3) {
				viewerPlay.matGoPlay.jokBo.setJokboEvent(i, 4);
				switch (i) {
				case 0:
					viewerPlay.matGoEffect.setEffect(this, 23, 0, 15, (byte) 0);
					break;
				case 1:
					viewerPlay.matGoEffect.setEffect(this, 24, 0, 10, (byte) 0);
					break;
				case 2:
					viewerPlay.matGoEffect.setEffect(this, 25, 0, 10, (byte) 0);
					break;
				case 3:
					viewerPlay.matGoEffect.setEffect(this, 26, 0, 10, (byte) 0);
					break;
				case 4:
					viewerPlay.matGoEffect.setEffect(this, 27, 0, 13, (byte) 0);
					break;
				case 5:
					viewerPlay.matGoEffect.setEffect(this, 28, 0, 13, (byte) 0);
					break;
				case 6:
					viewerPlay.matGoEffect.setEffect(this, 29, 0, 13, (byte) 0);
					break;
				}
				jokBoResult = true;
				break;
			}
		}
		return jokBoResult;
	}

	void playEnd_Check(byte player) {

		int temp;

		// Both play slots go back to 99, the empty marker, before any end check, so no branch
		// below returns with stale throw or giri data.
		Utils.array_Init(WhaToo.throwPae, 99);
		Utils.array_Init(WhaToo.giriPae, 99);
		// 3뻑: 7점으로 바로 결과
		if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, 2) != 99) {
			viewerPlay.matGoPlay.calculate.setScore(player, 0, 7);
			viewerPlay.matGoEffect.setEffect(this, 4, 0, 10, (byte) 0);
			aniCount = 0;
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;
			return;
		} else {
			if (player == 1 && WhaToo.check_9P == player) {
				if (viewerPlay.matGoPlay.matGoAI.ai_9p((byte) 1)) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 1);

					eatPae_Save((byte) 1, (byte) 32);

					// 100 or 101 never equals a player index, so this AI 9P decision is made only
					// once.
					WhaToo.check_9P = 100;
				} else {
					WhaToo.check_9P = 101;
				}
			}
		}

		// tempplayer is the opponent. Its totals are recalculated before the player's own.
		byte tempplayer = 1;
		if (player != 0) {
			tempplayer = 0;
		}
		viewerPlay.matGoPlay.calculateSaveWhatoo(tempplayer);
		viewerPlay.matGoPlay.calculateSaveWhatoo(player);

		//점수 내기
		temp = viewerPlay.matGoPlay.calculate.getScore(player, 0) + viewerPlay.matGoPlay.calculate.getGoCount(player);
		// Ends play only if score plus go count reaches 7 and the score beats the baseline stored
		// at the last stop check. Example: score 5 with 2 gos gives 7, and it passes if the
		// baseline is 4. A positive temp score can stand in for either part.
		if ((temp >= 7 || (viewerPlay.matGoPlay.calculate.getTempScore() > 0 && (viewerPlay.matGoPlay.calculate.getTempScore()
				+ viewerPlay.matGoPlay.calculate.getGoCount(player)) >= 7))
				&& (viewerPlay.matGoPlay.calculate.getScore(player, 0) > viewerPlay.matGoPlay.calculate.getScore(player, 1) || (viewerPlay.matGoPlay.calculate
						.getTempScore() > 0 && viewerPlay.matGoPlay.calculate
						.getTempScore() > viewerPlay.matGoPlay.calculate.getScore(player, 1)))) {

			// A human with a pending 9P choice decides that first, before go or stop.
			if (WhaToo.check_9P == player && player == 0) {
				win_ani = 0;
				play_count = 15;
				state = SEL_9P1;
				return;
			}
			playEnd_Select(player);
		} else {
			playEnd_Next(player);
		}
	}

	void playEnd_Select(byte player) {

		// Stores the current score as the baseline. A later turn must beat it to reach this point
		// again.
		viewerPlay.matGoPlay.calculate.setScore(player, 1, viewerPlay.matGoPlay.calculate.getScore(player, 0));
		//게임끝, 딜레이
		if (WhaToo.throw_count == 9) {
			if (WhaToo.now_player == 0) {
				GameInfo.soundManager.playEffect(40, false);
			} else {
				GameInfo.soundManager.playEffect(41, false);
			}

			viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
			aniCount = 0;
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;
			return;
		}
		else if (player == 0) {
			win_ani = 0;
			state = SEL_GOSTOP;
		} else {
			// If the AI goes, effect 9 plays and play waits. If it stops, play goes to the result.
			if (viewerPlay.matGoPlay.matGoAI.ai_GoStop(player)) {
				viewerPlay.matGoEffect.setEffect(this, 9, 0, 13, (byte) 1);
				before_state = S_GAME_WAIT;
				state = S_EVENT_EFFECT;
			} else {
				if (WhaToo.now_player == 0) {
					GameInfo.soundManager.playEffect(40, false);
				} else {
					GameInfo.soundManager.playEffect(41, false);
				}

				viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
				aniCount = 0;
				before_state = S_RESULT;
				state = S_EVENT_EFFECT;
			} 
		}
	}

	void playEnd_Next(byte player) {
		viewerPlay.turnOver(player);

		// With throw_count at 10 after the turn passes, effect 1 plays and then the push state
		// follows.
		if (WhaToo.throw_count == 10) {
			viewerPlay.matGoEffect.setEffect(this, 1, 0, 10, (byte) 0);
			before_state = S_PAE_PUSH;
			state = S_EVENT_EFFECT;
		} else {
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}
	}
}
