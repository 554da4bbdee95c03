/*
 * Runs the play screen of a two-player card match as a small state machine. run advances timers
 * and game logic, paint draws the board plus the overlay for the current state, and pointPressed
 * routes taps to whichever choice dialog is open. A turn walks play_count through steps that play
 * a hand card, draw from the pile, resolve events, apply bonus transfers and check missions; then
 * playEnd_Check picks a go/stop choice, the result screen or passing the turn. Effects and dialogs
 * take over by storing the state to resume in before_state and setting state, and returnState
 * restores it. Game data lives in the static WhaToo fields and in viewerPlay.matGoPlay, so the
 * order of steps matters.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

// Play-state flow of the match: state dispatch, drawing and pointer input,
// and the handling of pae events, jokbo effects and the end-of-play checks.
public class PlayState_PLAY implements StateView {

	/**
	 * State codes held in state and before_state, which run, paint and pointPressed switch on. The
	 * SEL_ codes are modal choice dialogs: in run they only advance their blink timer, and they
	 * act on taps.
	 */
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

	/**
	 * These two states hold no logic of their own: on the next run they hand control to another
	 * viewer of viewerPlay. S_EAT_PAE_VIEW is entered only from the go/stop dialog and returns
	 * there.
	 */
	private final int S_PAE_PUSH = 10;
	private final int S_GAME_WAIT = 11;
	private final int S_EAT_PAE_VIEW = 12;

	/**
	 * Current state code. It is set by many methods below, usually together with before_state when
	 * a timed effect is started.
	 */
	private int state;
	/**
	 * State that returnState restores, typically after a matGoEffect sequence or the 9P2 dialog
	 * ends. It is set before switching to S_EVENT_EFFECT so play continues where it was
	 * interrupted.
	 */
	private int before_state;
	/**
	 * True while a choice dialog is hidden so the board can be seen. The dialog then draws only a
	 * blinking touch prompt, and the next tap either opens a captured-cards view or brings the
	 * dialog back.
	 */
	private boolean bottomPaeView;

	/**
	 * Step counter of runGAME_PLAY, where each value from 1 to 16 triggers one action. Event
	 * handlers rewind it or jump it (to 5, 12 or 14) so play resumes at a chosen step.
	 */
	private int play_count;
	/**
	 * Reset to 0 whenever a choice dialog opens or closes.
	 */
	private int win_ani;
	/**
	 * Frame counter for the joker sequences and the dialog blink. runTHROW_JOKER, runGIRI_JOKER
	 * and runSEL_PAE each advance it once every four frames.
	 */
	private int aniCount;
	/**
	 * Frame divider shared by all run methods: actions fire only on the frame it wraps back to 0.
	 * Paint code also tests speedCount == 0 so a sound plays once per step rather than on every
	 * frame.
	 */
	private int speedCount;
	/**
	 * Owning viewer, which supplies drawing helpers, images, matGoPlay and matGoEffect; every game
	 * action here goes through it.
	 */
	private ViewerPlay viewerPlay;

	/**
	 * Set to true at steps 1 and 6 of runGAME_PLAY. The draw code shows the landing flash frames
	 * only while it is true.
	 */
	private boolean throwEffectOn;
	/**
	 * Event code returned by the matGoPlay checks, where 0 means none. It is stored at step 3 or
	 * 10 and consumed at step 4 or 11, and the event handlers reset it to 0.
	 */
	private int effect_state;

	/**
	 * Six flash frames. Indices 0 to 2 animate a card landing on an occupied board slot, and 3 to
	 * 5 a card landing on the empty slot WhaToo.emptyBottom.
	 */
	private Bitmap[] throwEffectImg;
	/**
	 * Which player's captured cards the detail view shows: 1 when the tap hit the opponent's
	 * captured band, 0 for the own band.
	 */
	private byte selectEatPae;

	/**
	 * Loads the six flash images by numbered path, i_throwEffect_0 to i_throwEffect_5, in index
	 * order so that throwEffectImg[i] matches file i.
	 */
	public PlayState_PLAY(ViewerPlay viewerPlay) {
		throwEffectImg = new Bitmap[6];

		this.viewerPlay = viewerPlay;
		for (int i = 0; i < throwEffectImg.length; i++) {
			throwEffectImg[i] = Utils.image_Load("image/effect/i_throwEffect_" + i + ".png");
		}
	}

	/**
	 * Resets the counters for a fresh turn and starts at S_GAME_PLAY with play_count 0, so the
	 * first wrap of speedCount yields step 1.
	 */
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

	/**
	 * Per-frame update that runs only the active state's logic. The five choice states share
	 * runSEL_PAE because they wait for taps and need only the blink timer.
	 */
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
		// Handing off here lets an effect resume into S_PAE_PUSH or S_GAME_WAIT through
		// returnState, and the viewer switch then happens on the next frame.
		case S_PAE_PUSH:
			viewerPlay.setStateViewer(viewerPlay.s_PUSH);
			break;
		case S_GAME_WAIT:
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			break;
		// No per-frame work: this view waits for a tap or the back key.
		case S_EAT_PAE_VIEW:
			break;

		}
	}

	/**
	 * Draws the board and all cards first, then the state's overlay on top. During S_EVENT_EFFECT
	 * the board is skipped here because drawEVENT_EFFECT redraws it with its own shake offsets.
	 */
	@Override
	public void paint(Canvas g, Paint p) {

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

	/**
	 * Only the dialog states and the captured-cards view react to taps; during play steps and
	 * hand-off states, taps are ignored.
	 */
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

	/**
	 * The back key acts only in the captured-cards view, where it returns to the go/stop dialog.
	 */
	@Override
	public void backKeyPressed() {
		if (state == S_EAT_PAE_VIEW) // 먹은패 보기시 백키
		{
			backKeyEAT_PAE_VIEW();
		}
	}

	/**
	 * Resumes the state stored in before_state. Code that starts an effect sets before_state
	 * first, so this call continues the interrupted flow.
	 */
	@Override
	public void returnState() {
		state = before_state;
	}

	/**
	 * Records a card as captured by the player through matGoPlay. It is used for the joker and for
	 * card 32 in the 9P choices.
	 */
	public void eatPae_Save(byte player, byte eat_pae) {

		viewerPlay.matGoPlay.savePaeWhaToo(player, eat_pae);
	}

	/**
	 * Reacts to an event code from the hand-card checks at steps 2 and 4. Kinds 1 to 4 start a
	 * matGoEffect with its own kind and end frame, and set play_count to 5 with before_state
	 * S_GAME_PLAY, so after the effect the next step is 6, the draw from the pile. When called at
	 * step 2 this skips steps 3 and 4. Kind 5 asks for a choice between two board cards instead of
	 * playing an effect.
	 */
	void handPaeEvent(byte player, int event_kind) {

		switch (event_kind) {
		case 1:
			viewerPlay.matGoEffect.setEffect(this, 11, 0, 11, (byte) 0);
			// A transfer is added only while throw_count is below 9. At 9 or more the event still
			// shows its effect but adds nothing to moveEatPae.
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

			// Scans the player's three slots from getBbuckPae, skipping those holding 99, for one
			// equal to column 0 of whaToo for the thrown card. A match selects effect 16 and a
			// transfer of 2 instead of effect 14 and a transfer of 1.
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
			// Compares column 1 of whaToo for the two cards in the board slot the thrown card
			// matched. If they differ, a choice is needed: player 0 gets the SEL_SAMEPAE1 dialog
			// and the other player's pick comes from ai_SamePae. If they are equal, no choice is
			// offered and throwPae[2] is set to 1.
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0)][1] != WhaToo.whaToo[viewerPlay.matGoPlay.gamePae
					.getBottomPae(WhaToo.throwPae[1], 1)][1]) {
				if (player == 0) {
					win_ani = 0;
					// play_count is not changed here: the dialog sets state back to S_GAME_PLAY,
					// and the step sequence continues where it stopped.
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

		// Clearing the code keeps a stale event from being handled again by the step-4 check.
		effect_state = 0;
	}

	/**
	 * Same role as handPaeEvent, but for the card drawn from the pile (steps 9 and 11). Effects
	 * set play_count to 12, so after the effect the next step is 13, where the turn's captures are
	 * saved. Kind 5 opens SEL_SAMEPAE2 or asks the AI, and writes giriPae[2].
	 */
	void giriPaeEvent(byte player, int event_kind) {

		switch (event_kind) {
		case 1: {
			viewerPlay.matGoEffect.setEffect(this, 12, 0, 10, (byte) 0);
			// Unlike the hand-card events, kinds 1 and 2 here add the transfer without checking
			// throw_count.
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
		// Kind 3 stores column 0 of the drawn card into the player's first empty slot (value 99).
		// It then records an eat state for that value minus 1, with code 2, through setEatState.
		case 3: {
			int i;
			boolean jjik = false;

			for (i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, i) == 99) {
					viewerPlay.matGoPlay.gamePae.setBbuckPae(player, i,
							WhaToo.whaToo[WhaToo.giriPae[0]][0]);
					break;
				}
			}

			viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[WhaToo.giriPae[0]][0] - 1,
					2);

			// jjik is set when the slot whose index equals throw_count is filled: throw_count 0
			// needs slot 0, 1 needs slot 1, and 2 needs slot 2. The loop variable i is reused as
			// 1, 2 or 3 to pick effect 6, 7 or 8. Example: throw_count 1 with slot 1 filled gives
			// i = 2, effect 7 and end frame 30; without jjik, effect 5 runs with end frame 14.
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

			int aniEnd = 14;
			if (jjik)
				aniEnd = 30;

			if (!jjik)
				viewerPlay.matGoEffect.setEffect(this, 5, 0, aniEnd, (byte) 0);
			else if (i == 1)
				viewerPlay.matGoEffect.setEffect(this, 6, 0, aniEnd, (byte) 0);
			else if (i == 2)
				viewerPlay.matGoEffect.setEffect(this, 7, 0, aniEnd, (byte) 0);
			else if (i == 3)
				viewerPlay.matGoEffect.setEffect(this, 8, 0, aniEnd, (byte) 0);

			// Effect kinds 6 to 8 show a window after frame 14 in drawEVENT_EFFECT, which is why
			// their end frame is 30 instead of 14.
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

	/**
	 * Finds the first of seven combination slots with a pending event and starts its effect,
	 * advancing the slot's status so it fires once. Status 1 becomes 2, with effects 19 to 22 for
	 * slots 0 to 3 only; status 3 becomes 4, with effects 23 to 29 for slots 0 to 6. Returns true
	 * if a slot was handled. runGAME_PLAY then rewinds to step 14, so step 15 calls this again and
	 * picks up the next pending slot. Example: slots 0 and 5 pending give two effects in a row,
	 * then false.
	 */
	boolean jokboEffect_Check(byte player) {
		boolean jokBoResult = false;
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
				// Stops at the first handled slot, so only one effect is queued per call.
				break;
			}

			else if (viewerPlay.matGoPlay.jokBo.isJokboEvent(i) == 3) {
				// Status 3 is handled only when the same slot is not at status 1, because the
				// status 1 branch breaks out first.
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

	/**
	 * Finishes the turn's bookkeeping and decides what comes next. throwPae and giriPae are
	 * cleared to 99 first. A filled third slot gives an immediate 7-point result. Otherwise the AI
	 * settles an open 9P choice, both totals are recalculated, and the win test picks
	 * playEnd_Select or playEnd_Next.
	 */
	void playEnd_Check(byte player) {

		int scorePlusGo;

		Utils.array_Init(WhaToo.throwPae, 99);
		Utils.array_Init(WhaToo.giriPae, 99);
		// 3뻑: 7점으로 바로 결과
		if (viewerPlay.matGoPlay.gamePae.getBbuckPae(player, 2) != 99) {
			// Slot index 2 being filled sets score slot 0 to 7 and shows effect 4. before_state
			// S_RESULT makes the result state follow the effect.
			viewerPlay.matGoPlay.calculate.setScore(player, 0, 7);
			viewerPlay.matGoEffect.setEffect(this, 4, 0, 10, (byte) 0);
			aniCount = 0;
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;
			return;
		} else {
			// check_9P equal to a player number means that player still has the 9P choice open.
			// The value 100 records that card 32 was moved with move_9P, and 101 records that it
			// was not. This branch settles the choice for player 1 through ai_9p.
			if (player == 1 && WhaToo.check_9P == player) {
				if (viewerPlay.matGoPlay.matGoAI.ai_9p((byte) 1)) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 1);

					eatPae_Save((byte) 1, (byte) 32);

					WhaToo.check_9P = 100;
				} else {
					WhaToo.check_9P = 101;
				}
			}
		}

		// otherPlayer is the opponent. Its totals are recalculated before the player's own.
		byte otherPlayer = 1;
		if (player != 0) {
			otherPlayer = 0;
		}
		viewerPlay.matGoPlay.calculateSaveWhatoo(otherPlayer);
		viewerPlay.matGoPlay.calculateSaveWhatoo(player);

		//점수 내기
		scorePlusGo = viewerPlay.matGoPlay.calculate.getScore(player, 0) + viewerPlay.matGoPlay.calculate.getGoCount(player);
		// Win test: score slot 0 plus the go count, or a positive temporary score plus the go
		// count, must reach 7. The score, or the temporary score, must also exceed score slot 1,
		// which playEnd_Select sets to the score at the last go. Example: a score of 5 with 2 goes
		// gives 7, but if slot 1 already holds 5 from an earlier go, 5 > 5 fails and the turn
		// passes through playEnd_Next.
		if ((scorePlusGo >= 7 || (viewerPlay.matGoPlay.calculate.getTempScore() > 0 && (viewerPlay.matGoPlay.calculate.getTempScore()
				+ viewerPlay.matGoPlay.calculate.getGoCount(player)) >= 7))
				&& (viewerPlay.matGoPlay.calculate.getScore(player, 0) > viewerPlay.matGoPlay.calculate.getScore(player, 1) || (viewerPlay.matGoPlay.calculate
						.getTempScore() > 0 && viewerPlay.matGoPlay.calculate
						.getTempScore() > viewerPlay.matGoPlay.calculate.getScore(player, 1)))) {

			// Player 0 must answer the 9P question first. play_count is set to 15, so when the
			// dialog returns to S_GAME_PLAY the next step is 16 and this check runs again with
			// check_9P now 100 or 101.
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

	/**
	 * Called once the win test passes. Saves the current score into slot 1, so a later go must
	 * beat it. Then it ends the round when throw_count is 9, lets player 0 choose in SEL_GOSTOP,
	 * or asks ai_GoStop for the other player.
	 */
	void playEnd_Select(byte player) {

		viewerPlay.matGoPlay.calculate.setScore(player, 1, viewerPlay.matGoPlay.calculate.getScore(player, 0));
		//게임끝, 딜레이
		if (WhaToo.throw_count == 9) {
			// The ending sound is 40 when now_player is 0 and 41 otherwise. Effect 0 with end
			// frame 0 then leads into S_RESULT.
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
			// A go from the AI plays effect 9 and then hands over to the waiting viewer. A stop
			// ends the round the same way as the final-turn path above.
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

	/**
	 * Passes the turn with turnOver. When throw_count is 10 it shows effect 1 and then switches to
	 * the push viewer; any other count switches straight to the waiting viewer.
	 */
	void playEnd_Next(byte player) {
		viewerPlay.turnOver(player);

		if (WhaToo.throw_count == 10) {
			viewerPlay.matGoEffect.setEffect(this, 1, 0, 8, (byte) 0);
			before_state = S_PAE_PUSH;
			state = S_EVENT_EFFECT;
		} else {
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}
	}

	/**
	 * Game-play state for one turn. runGAME_PLAY moves play_count through steps 1 to 16, and
	 * drawGAME_PLAY renders the card for the current step. Leaving for another state only sets state;
	 * play_count is rewound wherever a step has to be revisited.
	 */
    // Advances the throw / draw sequence by one step each time speedCount wraps past GameInfo.speed.
    void runGAME_PLAY() {

        // Step timing: an action runs only on the frame where speedCount wraps. Example: with
        // GameInfo.speed at 3, speedCount goes 1, 2, 3, 4, then wraps to 0 and play_count rises by
        // one, so each step lasts four frames.
        speedCount++;

        if(speedCount>GameInfo.speed){
            speedCount=0;
            play_count++;
        }

        // Steps 5, 7, 8 and 12 have no action here; drawGAME_PLAY animates them.
        if(speedCount==0) {

            // Step 1 runs the capture check for the card played from the hand.
            if(play_count==1){

                viewerPlay.matGoPlay.eatCheckHandWhatoo(WhaToo.now_player);
                throwEffectOn=true;

            }else if(play_count==2){

                // A column 0 value of 13 marks a joker. The turn continues in S_THROW_JOKER with
                // play_count and aniCount reset, and that state ends the turn itself.
                if(WhaToo.whaToo[WhaToo.throwPae[0]][0]==13){
                    play_count=0;
                    aniCount=0;

                    state=S_THROW_JOKER;

                }else{

                    // Card 51 skips the hand event checks at this step and at step 3. A non-zero
                    // code from effectCheckHandWhatoo is handled at once, which may jump
                    // play_count to 5.
                    if (WhaToo.throwPae[0] != 51) {
                        if ((effect_state = viewerPlay.matGoPlay.effectCheckHandWhatoo(WhaToo.now_player)) != 0) {

                            handPaeEvent(WhaToo.now_player, effect_state);

                        }
                    }
                }

            }else  if(play_count==3){

                // The play of the hand card is committed here. Its event code waits one step, so
                // the landing animation of step 3 shows first.
                if(WhaToo.throwPae[0]!=51)
                    effect_state = viewerPlay.matGoPlay.throwHandWhatoo(WhaToo.now_player);

            }else  if(play_count==4) {

                // Handles the event stored at step 3; handPaeEvent also sets effect_state back to
                // 0.
                if (effect_state != 0) {

                    handPaeEvent(WhaToo.now_player, effect_state);

                }
            }else  if(play_count==6){

                // Step 6 draws the next card from the pile. giri_pae_count indexes it and is
                // advanced at once, so drawing code that subtracts the count from the pile length
                // shows the pile one card lower.
                WhaToo.giriPae[0] = viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count);
                WhaToo.giri_pae_count++;
                viewerPlay.matGoPlay.eatCheckGiriWhatoo(WhaToo.now_player);
                throwEffectOn=true;

            }else  if(play_count==9){

                // A joker from the pile sets play_count to 5, and runGIRI_JOKER sets it to 5 again
                // when done, so another card is drawn at step 6.
                if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13){

                    play_count=5;
                    aniCount=0;
                    state=S_GIRI_JOKER;
                }else {
                    if ((effect_state = viewerPlay.matGoPlay.effectCheckGiriWhatoo(WhaToo.now_player)) != 0) {

                        giriPaeEvent(WhaToo.now_player, effect_state);
                    }
                }

            }else  if(play_count==10){

                // Same two-step pattern as steps 3 and 4, applied to the drawn card.
                effect_state = viewerPlay.matGoPlay.throwGiriWhatoo(WhaToo.now_player);

            }else  if(play_count==11){

                if (effect_state != 0) {

                    giriPaeEvent(WhaToo.now_player, effect_state);

                }
            }else  if(play_count==13){

                // The capture sound plays only if the hand card or the drawn card matched a board
                // slot, that is, its slot index is not 99.
                if(WhaToo.throwPae[1]!=99||WhaToo.giriPae[1]!=99){

                    GameInfo.soundManager.playEffect(6,false);

                }

                // The captures of both cards are saved before ssulCheck. That check runs only
                // while throw_count is below 9; when it succeeds, it shows effect 18 and adds one
                // transfer.
                viewerPlay.matGoPlay.saveGetWhaToo(WhaToo.now_player);

                if(WhaToo.throw_count<9){

                    if(viewerPlay.matGoPlay.gamePae.ssulCheck()){

                        viewerPlay.matGoEffect.setEffect(this,18,0,15,(byte)0);
                        viewerPlay.matGoPlay.moveEatPae.addP(1);

                        before_state=S_GAME_PLAY;
                        state=S_EVENT_EFFECT;
                    }
                }

            }else  if(play_count==14){

                // The hand and the board are re-sorted before combinations are checked.
                viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
                viewerPlay.matGoPlay.gamePae.bottomPae_sort();

                viewerPlay.matGoPlay.jokBo.jokbo_Check(WhaToo.now_player);


                // Transfers gathered this turn through addP are applied here. If the opponent
                // still has the 9P choice open and the count exceeds the opponent's weighted total
                // (P + 2×P2 + 3×P3), the opponent decides first. Example: an opponent holding 3 P
                // and 1 P2 weighs 5, so 6 transfers trigger the choice.
                if(viewerPlay.matGoPlay.moveEatPae.getP()>0){
                    // otherPlayer becomes the opponent of now_player. Only players 0 and 1 are
                    // handled here.
                    int otherPlayer=1;

                    if(WhaToo.now_player==0) otherPlayer=1;
                    else otherPlayer=0;

                    if(WhaToo.check_9P==otherPlayer){
                        if(viewerPlay.matGoPlay.moveEatPae.getP()>viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer,WhaToo.P)
                                +viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer,WhaToo.P2)*2
                                +viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer,WhaToo.P3)*3){

                            // A human opponent decides in SEL_9P2, which resumes S_GAME_PLAY. For
                            // the AI opponent, check_9P is set to 101 and the transfer goes ahead.
                            if(otherPlayer==0){

                                win_ani=0;

                                before_state=S_GAME_PLAY;
                                state=SEL_9P2;

                            }else{

                                WhaToo.check_9P=101;

                                // When plus_p_Check returns true, effect 30 slides the cards
                                // across and play resumes at step 15.
                                if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                                {
                                    viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                                    before_state=S_GAME_PLAY;
                                    state=S_EVENT_EFFECT;

                                }

                            }


                        }else{

                            if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                            {
                                viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                                before_state=S_GAME_PLAY;
                                state=S_EVENT_EFFECT;

                            }

                        }
                    }else{

                        if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                        {
                            viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                            before_state=S_GAME_PLAY;
                            state=S_EVENT_EFFECT;

                        }

                    }

                }

            }else  if(play_count==15){

                // Missions are checked before combinations. Any hit rewinds play_count to 14, so
                // step 15 runs again after the effect. The loop ends once no mission and no
                // pending combination remains, and only then is step 16 reached.
                if(viewerPlay.matGoPlay.mission.mainMission_Check(WhaToo.now_player)){

                    play_count=14;
                    viewerPlay.matGoEffect.setEffect(this,31,0,13,(byte)0);

                    before_state=S_GAME_PLAY;
                    state=S_EVENT_EFFECT;

                }else if(viewerPlay.matGoPlay.mission.subMission_Check(WhaToo.now_player)){

                    play_count=14;
                    viewerPlay.matGoEffect.setEffect(this,32,0,13,(byte)0);

                    before_state=S_GAME_PLAY;
                    state=S_EVENT_EFFECT;

                }else{

                    if(jokboEffect_Check(WhaToo.now_player)){

                        play_count=14;

                        before_state=S_GAME_PLAY;
                        state=S_EVENT_EFFECT;
                    }

                }

            }else  if(play_count==16){

                // playEnd_Check decides between go/stop, the result and passing the turn;
                // runGAME_PLAY has no action for values above 16.
                playEnd_Check(WhaToo.now_player);
            }

        }
    }

    /**
     * Draws the moving card for the current step, using the same play_count as runGAME_PLAY.
     * Positions come from the WhaToo layout tables offset by the screen centre x, y. Steps without
     * a branch draw nothing extra.
     */
    void drawGAME_PLAY(Canvas c,  Paint paint,int x, int y) {

        // Step 0 shows the chosen hand card in place. For player 0 the hand is a grid of five
        // columns 113 px apart, with the top row (positions 0 to 4) at -97 and the bottom row at
        // +78. Example: position 7 is column 2, so x gets 226 - 15 and y gets the +78 row offset.
        if(play_count==0){

            if (WhaToo.now_player == 0) {


                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y + WhaToo.playPAE_XY[1] + ((WhaToo.throwPaePosi < 5) ? -97 : 78), Utils_Draw.LT);

            } else {


                // The opponent's card sits on a single row at 72 px per position, starting from x
                // - 357 - 22, at the top edge; step 1 moves it down to y 100.
                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x - 357 + WhaToo.throwPaePosi * 72 - 22, 0.0F, Utils_Draw.LT);

            }


        }else if(play_count==1){


            // Step 1 lifts player 0's card 100 px above its hand spot.
            if (WhaToo.now_player == 0) {

                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y + WhaToo.playPAE_XY[1] + ((WhaToo.throwPaePosi < 5) ? -97 : 78) - 100, Utils_Draw.LT);


            } else {

                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x - 357 + WhaToo.throwPaePosi * 72 - 22, 100.0F, Utils_Draw.LT);


            }

        }else if(play_count==2){

            // Step 2 places the card on the board. If it matched, it goes on slot throwPae[1],
            // offset 5 px toward the player's side, with flash frame 0. If nothing matched, it
            // goes on emptyBottom with flash frame 3.
            if(WhaToo.throwPae[1]!=99){

                viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],
                        WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+((WhaToo.now_player==0)?5:-5),
                        WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+((WhaToo.now_player==0)?5:-5),0);

                if(throwEffectOn){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                    if(speedCount==0){

                        // The sound depends on the go count: below 3 plays effect 2, 3 or 4 plays
                        // effect 3, and 5 or more plays effect 4. The same ladder repeats in the
                        // other landing frames.
                        if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3)
                            GameInfo.soundManager.playEffect(2,false);
                        else if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5)
                            GameInfo.soundManager.playEffect(3,false);
                        else
                            GameInfo.soundManager.playEffect(4,false);

                    }
                }


            }else{

                if(throwEffectOn){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[3],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                    if(speedCount==0)
                        GameInfo.soundManager.playEffect(1,false);

                }

                viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+((WhaToo.now_player==0)?5:-5),
                        y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+((WhaToo.now_player==0)?5:-5),0);
            }


        }else  if(play_count==3){

            // Steps 3 and 4 show flash frames 1 and 2 on a matched slot. On the empty slot they
            // show frames 4 and 5, and the card itself is drawn without the offset.
            if(throwEffectOn){

                if(WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[4],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);
                }

            }


        }else  if(play_count==4){

            if(throwEffectOn){

                if(WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[5],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }else  if(play_count==5){

            // Step 5 shows the back of the pile's top card, raised by the number of cards left
            // (getGiriPaeArrayLength minus giri_pae_count). Example: a length of 20 and a count of
            // 5 lift it 15 px.
            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[0],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,Utils_Draw.LT);

            if(speedCount==0){

                GameInfo.soundManager.playEffect(6,false);
            }

        }else  if(play_count==6){


            // Step 6 uses the narrow second back image, 63.6 wide, to show the card turning. The
            // count has already advanced at this step in runGAME_PLAY.
            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[1],63.6F,276.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11+43,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47-33,Utils_Draw.LT);

        }else if(play_count==7){


            // Steps 7 and 8 show the drawn card face up over the pile.
            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,Utils_Draw.LT);


        }else  if(play_count==8){


            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,Utils_Draw.LT);

        }else  if(play_count==9){


            // Step 9 mirrors step 2 for the drawn card, with a 10 px offset. A drawn joker (column
            // 0 value 13) with no slot of its own is drawn onto the hand card's matched slot
            // instead.
            if(WhaToo.giriPae[1]!=99){

                viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],
                        WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+10,
                        WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+10,0);

                if(throwEffectOn){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, Utils_Draw.CC);

                    if(speedCount==0){

                        if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3)
                            GameInfo.soundManager.playEffect(2,false);
                        else if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5)
                            GameInfo.soundManager.playEffect(3,false);
                        else
                            GameInfo.soundManager.playEffect(4,false);
                    }

                }

            }else{

                if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){
                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+10,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+10,0);

                    if(throwEffectOn){

                        Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                                WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                        if(speedCount==0){

                            if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3)
                                GameInfo.soundManager.playEffect(2,false);
                            else if( viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5)
                                GameInfo.soundManager.playEffect(3,false);
                            else
                                GameInfo.soundManager.playEffect(4,false);

                        }
                    }


                }else{

                    if(throwEffectOn){

                        Utils_Draw.drawImage(c,paint  , throwEffectImg[3],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                                WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                        if(speedCount==0)
                            GameInfo.soundManager.playEffect(1,false);

                    }

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+10,
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+10,0);
                }


            }


        }else  if(play_count==10){

            // Steps 10 and 11 mirror steps 3 and 4; in the joker case the flash is on throwPae[1].
            if(throwEffectOn){

                if(WhaToo.giriPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, Utils_Draw.CC);

                }else if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[4],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }else  if(play_count==11){

            if(throwEffectOn){

                if(WhaToo.giriPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, Utils_Draw.CC);

                }else if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, Utils_Draw.CC);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[5],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, Utils_Draw.CC);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }
    }

	/**
	 * Handles a joker played from the hand, with aniCount stepping every four frames. At 2 the
	 * joker is captured and one transfer added. At 6 the hand slot is refilled from the pile and
	 * the transfer is checked as at step 14. At 7 the hand is sorted and the waiting viewer takes
	 * over.
	 */
	void runTHROW_JOKER() {
		if(++speedCount>3){
			speedCount = 0;
			aniCount++;
		}
		if(speedCount==0){
			if(aniCount==2){
				eatPae_Save(WhaToo.now_player, WhaToo.throwPae[0]);
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			}else if(aniCount==6){
				// The pile card replaces the joker in the same hand position. throwPaePosi and
				// throwPae[0] are then set to 99, so later drawing sees no card in play.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, WhaToo.throwPaePosi, viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));
				WhaToo.giri_pae_count++;
				WhaToo.throwPaePosi = 99;
				WhaToo.throwPae[0] = 99;

				int otherPlayer = (WhaToo.now_player==0)? 1:0;
				if(viewerPlay.matGoPlay.moveEatPae.getP()>0){
					// Same 9P test as step 14, but with before_state S_THROW_JOKER, so after the
					// dialog or effect the sequence continues here and the next tick reaches
					// aniCount 7.
					if(WhaToo.check_9P==otherPlayer && viewerPlay.matGoPlay.moveEatPae.getP()>viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P)+viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P2)*2+viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P3)*3){
						if(otherPlayer==0){
							win_ani=0;
							before_state = S_THROW_JOKER;
							state = SEL_9P2;
						}else{
							WhaToo.check_9P = 101;
							if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
								viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte) 0);
								before_state = S_THROW_JOKER;
								state = S_EVENT_EFFECT;
							}
						}
					}else{
						if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
							viewerPlay.matGoEffect.setEffect(this, 30, 0, 4, (byte) 0);
							before_state = S_THROW_JOKER;
							state = S_EVENT_EFFECT;
						}
					}
				}
			}else if(aniCount==7){
				// aniCount is reset so the next joker sequence starts at frame 0.
				aniCount = 0;
				viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
				viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			}
		}
	}
	/**
	 * Frames 0 and 1 move the joker toward captured column 3, upward for player 0 and downward for
	 * the other. Frames 2 to 4 bring a pile card back, moving 150 px per frame.
	 */
	void drawTHROW_JOKER(Canvas canvas, Paint paint, int x, int y) {
		if(aniCount==0){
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
			Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.giriPAE_XY[0]-11, y+WhaToo.giriPAE_XY[1]-42-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count), Utils_Draw.LT);
		}else if(aniCount==3){
			Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.giriPAE_XY[0]-11, y+WhaToo.giriPAE_XY[1]-42-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)+((WhaToo.now_player==0)? 150:-150), Utils_Draw.LT);
		}else if(aniCount==4){
			// For player 0 the card lands 175 px above the hand row, at the column of
			// throwPaePosi. For the other player it lands at a fixed offset of 226 at the top
			// edge.
			if(WhaToo.now_player==0){
				Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.playPAE_XY[0]+(WhaToo.throwPaePosi%5)*113, y+WhaToo.playPAE_XY[1]-175, Utils_Draw.LT);
			}else{
				Utils_Draw.drawImage(canvas, paint, viewerPlay.b_giriCardImg[0], x+WhaToo.playPAE_XY[0]+(226), 0.0F, Utils_Draw.LT);
			}
		}

	}

	/**
	 * Handles a joker drawn from the pile. If the hand card matched a board slot, the joker joins
	 * that slot in its first free position from 2 to 6; otherwise it is captured directly with one
	 * transfer. At aniCount 4 play resumes at step 5, so the next tick draws again at step 6.
	 */
	void runGIRI_JOKER() {
		if(++speedCount>3){
			speedCount = 0;
			aniCount++;
		}
		if(speedCount==0){
			if(aniCount==2){
				if(WhaToo.throwPae[1]!=99){
					for(int i=2;i<7;i++){
						if(viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i)==99){
							viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], i, WhaToo.giriPae[0]);
							// Returns once the joker is placed, so the later empty positions are
							// not filled too.
							return;
						}
					}
				}else{
					eatPae_Save(WhaToo.now_player, WhaToo.giriPae[0]);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}
			}else if(aniCount==4){
				// giriPae[0] is cleared to 99 before step 6 stores the next drawn card.
				WhaToo.giriPae[0] = 99;
				aniCount = 0;
				play_count = 5;
				state = S_GAME_PLAY;
			}
		}
	}
	/**
	 * Frames follow runGIRI_JOKER. With a matched hand slot, the joker is shown landing on it with
	 * flash frames 0 to 2; otherwise it moves toward the captured area like the hand joker.
	 */
	void drawGIRI_JOKER(Canvas canvas, Paint paint, int x, int y) {
		if(WhaToo.throwPae[1]!=99){
			if(aniCount==0){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, Utils_Draw.CC);
				if(speedCount==0){
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){GameInfo.soundManager.playEffect(2, false);}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){GameInfo.soundManager.playEffect(3, false);}else{GameInfo.soundManager.playEffect(4, false);}
				}
			}else if(aniCount==1){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, Utils_Draw.CC);
			}else if(aniCount==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44, y+WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68, Utils_Draw.CC);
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

	/**
	 * The effect object runs the timing; this class only supplies the board drawing for each
	 * effect kind.
	 */
	void runEVENT_EFFECT() {
		viewerPlay.matGoEffect.run();
	}

	/**
	 * Draws the board under the active effect, then the effect itself. switch (1) has only a
	 * default branch, so each break leaves the block early: the first kind matched by isState
	 * wins, and the last lines draw a plain board for any other kind. matGoEffect.paint always
	 * runs afterwards.
	 */
	void drawEVENT_EFFECT(Canvas g, Paint p, int bx, int by) {
		// 이펙트 이벤트를 그려줍니다.
		switch (1) {
		default:
			// Kind 13 comes from pile event kind 2. It shakes the board 4 px down at frame 1 and 3
			// px up at frame 2, drawing the flash on giriPae[1].
			if (viewerPlay.matGoEffect.isState((short) 13)) {

				if(viewerPlay.matGoEffect.returnAniCount() == 1){
					viewerPlay.drawBOTTOM_PAN(g, p, bx , by+4, 2);
					viewerPlay.drawALL_PAE(g, p, bx , by+4, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + 4 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by-3, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by-3, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by-3 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				else{
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					if(viewerPlay.matGoEffect.returnAniCount() == 0){
						Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);					
					}
				}	
				break;
			}	
			// Kinds 14 and 16 come from hand event kind 4. The flash sits on the matched hand slot
			// with the same 10 px offset as the card.
			if(viewerPlay.matGoEffect.isState((short) 14) || viewerPlay.matGoEffect.isState((short) 16)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);	
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						GameInfo.soundManager.playEffect(4, false);				
					}
				}	
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);	
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);	
				}
				
				break;
			}
			// Kinds 15 and 17 come from pile event kind 4 and flash on giriPae[1].
			if(viewerPlay.matGoEffect.isState((short) 15) || viewerPlay.matGoEffect.isState((short) 17)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						GameInfo.soundManager.playEffect(4, false);				
					}
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				break;
			}
			// Kind 4 is the instant 7-point result from playEnd_Check. After frame 0 the screen is
			// dimmed with black at alpha 120 and a window is shown.
			if(viewerPlay.matGoEffect.isState((short) 4)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() > 0){
					// 화면 흐리게하고 판넬 그려줌 
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
					p.setAlpha(255);
					//메인뷰어 판넬
					GameInfo.mainViewer.drawWindow(g, p, bx, by - 220, 540, 320);
				}
				break;
			}
			// Kinds 5 to 8 come from pile event kind 3. Frame 1 shifts the board 13 px up and
			// frame 2 shifts it 6 px down.
			if(viewerPlay.matGoEffect.isState((short) 5) || viewerPlay.matGoEffect.isState((short) 6) || viewerPlay.matGoEffect.isState((short) 7)
					|| viewerPlay.matGoEffect.isState((short) 8)){
				if(viewerPlay.matGoEffect.returnAniCount() == 0){				
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);				
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){	
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by - 13, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by - 13, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by - 13 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);								
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by + 6, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by + 6, 0, false);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx +  WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + 6 + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);				
				}
				else{
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				}
				
				// Kinds 6 to 8 also dim the screen and show a window after frame 14, which fits
				// their end frame of 30.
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
			// Kind 2 shows a window with the four cards of one group. The card index is
			// (getPresidentPae(1, 0) - 1) × 4 + i, so group 3 gives cards 8 to 11, drawn 95 px
			// apart.
			if(viewerPlay.matGoEffect.isState((short) 2)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() > 2){
					int windowY = by - 360;
					GameInfo.mainViewer.drawWindow(g, p, bx, windowY, 540, 380);
					Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[1], bx, by - 310, Utils_Draw.CT);
					for(int i = 0; i < 4; i++){
						viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(1, 0) - 1) * 4 + i, bx - 178 - 9 + i*95, windowY + 170, 0);
					}
				}
				break;
			}
			// Kind 10 comes from hand event kind 2. It stacks up to three cards on the matched
			// slot, each 10 px further down and right.
			if(viewerPlay.matGoEffect.isState((short) 10)) {
				if (viewerPlay.matGoEffect.returnAniCount() == 0) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);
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
				else if (viewerPlay.matGoEffect.returnAniCount() == 1) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 2) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 3) {
					// The hand slot from getPoktanPae(0, 0) is set to 99 inside this paint call,
					// on every frame spent at aniCount 3. The hand therefore loses the card as it
					// appears on the board; frame 6 does the same for getPoktanPae(1, 0).
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);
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
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 5) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 6) {
					
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, Utils_Draw.CC);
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
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, Utils_Draw.CC);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 8) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 30, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 30, Utils_Draw.CC);	
				} 
				else if (viewerPlay.matGoEffect.returnAniCount() == 9) {
					// Frames 9 and 10 shake the board and the stack 8 px up, then 7 px down; frame
					// 11 and later hold still.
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
			// Kind 11 comes from hand event kind 1. It stacks the thrown card plus one more,
			// clearing one hand slot at frame 3 in the same way.
			if (viewerPlay.matGoEffect.isState((short) 11)) {
				
				if (viewerPlay.matGoEffect.returnAniCount() == 0) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);	
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);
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
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 2) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);	
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 10, Utils_Draw.CC);					
				} else if (viewerPlay.matGoEffect.returnAniCount() == 3) {
					
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);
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
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);
				} else if (viewerPlay.matGoEffect.returnAniCount() == 5) {
					viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
					viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10, 0);
					viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 20, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, by + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68 + 20, Utils_Draw.CC);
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
			// Kind 30 slides each transferred card from moveEatPae toward now_player's captured
			// area over frames 1 to 4, skipping 99 entries, with 25 px between cards. For player 0
			// the y offset goes -368, -293, -220, -147; for the other player it goes 342, 267,
			// 194, 121.
			if(viewerPlay.matGoEffect.isState((short) 30)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 1){
					for(int i = 0; i < viewerPlay.matGoPlay.moveEatPae.getPlusPLength(); i++){
						if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i) != 99){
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
			
			// Kind 31 announces the main mission over a dimmed screen. The window's x offset is
			// 500 at frame 0, then 100, then -100, then 0 from frame 3, so it slides in and
			// bounces before settling.
			if (viewerPlay.matGoEffect.isState((short) 31)) {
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
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0], bx + animation, by + 50 - 460, Utils_Draw.CT);
							
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[4], bx + animation - 225, by + 50 - 245 -70, Utils_Draw.LT);
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[3], bx + animation - 225 + 395 - 225, by + 50 - 245 -70 +8, Utils_Draw.LT);				
				
				Utils_Draw.setColor(p, "#95EBFD");
				Utils_Draw.fillRoundRect(g, p, bx + animation - 250, by + 50 - 245 + 5, 500, 180, 20, 20);
				
				// Shows four mission cards 73 px apart at scale 0.794; the number beside them is
				// the first entry of getMainMissionDouble.
				for (int i = 0; i < 4; i++) {
					Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], bx + animation -225 + i*73 , by + 50 - 220, Utils_Draw.LT, 0, 0.794f, 0.794f);
				}
				
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[1], bx + animation + 120 -10, by + 50 - 220 + 40 +10, Utils_Draw.LT);
	            Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[7], viewerPlay.matGoPlay.mission.getMainMissionDouble(0), bx + animation + 120 + 45 + 30, by + 50 - 220 + 40, Utils_Draw.CENTER, -5);	
			
				break;
			}
			// Kind 32 is the same panel for the sub mission, with three cards 109 px apart and its
			// own images.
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
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0], bx + animation, by + 50 - 460, Utils_Draw.CT);
							
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[5], bx + animation - 225, by + 50 - 245 -70, Utils_Draw.LT);
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[3], bx + animation - 225 + 395 - 225, by + 50 - 245 -70 +8, Utils_Draw.LT);				
				
				Utils_Draw.setColor(p, "#95EBFD");
				Utils_Draw.fillRoundRect(g, p, bx + animation - 250, by + 50 - 245 + 5, 500, 180, 20, 20);
				
	            for (int i = 0; i < 3; i++) {
	                Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], bx + animation -225 + i*109 , by + 50 - 220, Utils_Draw.LT, 0, 0.794f, 0.794f);
	            }
		
				Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[2], bx + animation + 120 -10, by + 50 - 220 + 40 +10, Utils_Draw.LT);
	            Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[8], viewerPlay.matGoPlay.mission.getSubMissionDouble(0), bx + animation + 120 + 45 + 30, by + 50 - 220 + 40, Utils_Draw.CENTER, -5);	
				
				break;
			}
			// Kind 12 comes from pile event kind 1 and only flashes frames 0 to 2 on giriPae[1].
			if(viewerPlay.matGoEffect.isState((short) 12)){
				viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount() == 0){
					Utils_Draw.drawImage(g, p, throwEffectImg[0], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 1){
					Utils_Draw.drawImage(g, p, throwEffectImg[1], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 2){
					Utils_Draw.drawImage(g, p, throwEffectImg[2], bx + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, Utils_Draw.CC);
				}
				break;
			}
			// Kind 3 comes from hand event kind 3. The screen stays dimmed through frame 13 while
			// a window slides from +350 to +100 to 0, and the three cards inside shift by -120,
			// +60, -20, +10, then 0.
			if (viewerPlay.matGoEffect.isState((short) 3)) {
				viewerPlay.drawBOTTOM_PAN(g, p, bx , by, 2);
				viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
				
				if (viewerPlay.matGoEffect.returnAniCount() <= 13) {
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720, 1280);
					p.setAlpha(255);
				}
				if (viewerPlay.matGoEffect.returnAniCount() == 1) {
					GameInfo.mainViewer.drawWindow(g, p, bx + 350, by - 260, 540, 380);
					for (int i = 0; i < 3; i++) {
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
					// Frame 13 shows the empty window. Frames 15 to 17 then show the thrown card
					// landing on emptyBottom with flash frames 3 to 5.
					GameInfo.mainViewer.drawWindow(g, p, bx, by - 260, 540, 380);
				}
				
				else if(viewerPlay.matGoEffect.returnAniCount() == 15){
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 5, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 5, 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[3], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, Utils_Draw.CC);	
					if(viewerPlay.matGoEffect.returnSpeedCount() == 0){
						GameInfo.soundManager.playEffect(1, false);				
					}	
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 16){
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[4], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, Utils_Draw.CC);		
				}
				else if(viewerPlay.matGoEffect.returnAniCount() == 17){
					viewerPlay.drawM_PAE(g, p, WhaToo.throwPae[0], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
					Utils_Draw.drawImage(g, p, throwEffectImg[5], bx + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, by + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, Utils_Draw.CC);			
				}
				break;
			}
            // Kinds 19 to 22 come from combination slots 0 to 3 at status 1. They highlight a 146
            // by 114 box in captured column 1 (kind 19) or column 2 (the others), blinking yellow
            // on frames 2, 4, 6 and 8.
            if (viewerPlay.matGoEffect.isState((short) 19) || viewerPlay.matGoEffect.isState((short) 20) || viewerPlay.matGoEffect.isState((short) 21) || viewerPlay.matGoEffect.isState((short) 22)) {
            	
            	viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
            	viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
            	if(viewerPlay.matGoEffect.returnAniCount() > 0){		
					int eatWindow_x = 0;
					if(viewerPlay.matGoEffect.isState((short) 19)){
            			eatWindow_x = WhaToo.eatPAE_XY[0][1];
	            	}
	            	else {
	            		eatWindow_x = WhaToo.eatPAE_XY[0][2];	
	            	}
					
					// The box sits 116 px above the captured row for player 0 and 106 px below it
					// for the other player.
					int eatWindow_y = WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player == 0 ? -116 : 106);
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, bx + eatWindow_x, by + eatWindow_y, 146, 114);
					p.setAlpha(255);
					
					if(viewerPlay.matGoEffect.returnAniCount() == 2 || viewerPlay.matGoEffect.returnAniCount() == 4 ||
							viewerPlay.matGoEffect.returnAniCount() == 6 || viewerPlay.matGoEffect.returnAniCount() == 8){
						Utils_Draw.setColor(p, 255, 255, 0);
						Utils_Draw.fillRect(g, p, bx + eatWindow_x +2, by + eatWindow_y +2, 142, 110);
					}
	            	
					// Redraws only the captured cards whose indices are in each kind's fixed set,
					// placed 69 px apart from the box's left edge.
					if(viewerPlay.matGoEffect.isState((short) 19)){
						int danPaeCount = 0;
						for(int i = 0; i < viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, WhaToo.TEN); i++){
		              		if(viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 4 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 12 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i) == 29){
		              			viewerPlay.drawS_PAE(g, p, viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i), bx + eatWindow_x + 5 + danPaeCount*69, by + eatWindow_y + 5, 0);
		              			danPaeCount++;
		              		}	    
		              	}
					}
					else{
						int danPaeCount = 0;
						for(int i = 0; i < viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, WhaToo.FIVE); i++){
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
			// Fallback for any kind without its own layout.
			viewerPlay.drawBOTTOM_PAN(g, p, bx, by, 2);
			viewerPlay.drawALL_PAE(g, p, bx, by, 0, false);
		}
		// The effect's own images are painted last, so they sit above the board.
		viewerPlay.matGoEffect.paint(g, p);
	}

	/**
	 * Blink timer for the dialogs: aniCount rises every four frames and wraps from 8 back to 0.
	 * The test aniCount % 4 != 0 therefore hides blinking items at two of the eight values, 0 and
	 * 4.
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

	/**
	 * Go/stop dialog for player 0, showing the money a stop would win. When bottomPaeView is set,
	 * it draws only a blinking touch prompt over the board.
	 */
	void drawSEL_GOSTOP(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			// index 12 is the empty unit, used when nothing is won
			int moneyIndex = 12;

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 360, 540, 420);

			Utils_Draw.setColor(mPaint, "#95EBFD");
			Utils_Draw.fillRect(g, mPaint, cX - 250, cY - 285, 500, 120);
			
			{
				// returnItemDouble returns 1, so the unit is the doubleCalculate result for
				// now_player. cal_Money receives player 0's score plus go count, the pan stake and
				// this unit. It returns per-unit counts indexed so that po.length - 1 - i selects
				// the name in money.
				long unit = viewerPlay.doubleCalculate(WhaToo.now_player) * returnItemDouble();
				String money[] = { "극", "재", "정", "간", "구", "양", "자", "해", "경", "조", "억", "만", "" };
				long resultMoney = 0, resultMoney2 = 0;
				int[] po = viewerPlay.cal_Money((byte) 0,
						viewerPlay.matGoPlay.calculate.getScore(0, 0)
								+ viewerPlay.matGoPlay.calculate.getGoCount(0),
						GameInfo.pan_money.getDisplayValue(), unit);
				// find the highest non-zero unit and the one below it
				for (int i = po.length - 1; i >= 0; i--) {
					// Scanning from the top, the highest non-zero entry and the one below it
					// become the two displayed parts. Example: with 13 entries, po[2] = 3 and
					// po[1] = 500, moneyIndex is 10, so the text is 3 with money[10] followed by
					// 500 with money[11]. If only po[0] is set, resultMoney stays 0 and
					// resultMoney2 is shown with money[12].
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
				
				// The warning line appears only when bankruptcyCheck on player 1's money returns
				// true for po, and it blinks with aniCount.
				if (!GameInfo.mainViewer.player[1].money.bankruptcyCheck(po)) {} 
				else if (aniCount % 4 != 0) {
					Utils_Draw.setColor(mPaint, "#8f191c");
					Utils_Draw.drawString(g, mPaint, "상대방 파산 가능!", cX, cY - 360 + 20, Utils_Draw.CT, 34);
				}

				Utils_Draw.setColor(mPaint, "#2680EB");
				Utils_Draw.drawString(g, mPaint, "< 스톱시 획득 금액 >", cX, cY - 360 + 90, Utils_Draw.CT, 30);
				// A zero part is dropped: the text shows only the lower part, only the upper part,
				// or both parts with their two unit names.
				if (resultMoney == 0)
					Utils_Draw.drawString(g, mPaint, resultMoney2 + money[moneyIndex] + "냥", cX, cY - 360 + 90
							+ 40, Utils_Draw.CT, 40);
				else if (resultMoney2 == 0)
					Utils_Draw.drawString(g, mPaint, resultMoney + money[moneyIndex] + "냥", cX,
							cY - 360 + 90 + 40, Utils_Draw.CT, 40);
				else
					Utils_Draw.drawString(g, mPaint, resultMoney + money[moneyIndex] + " " + resultMoney2
							+ money[moneyIndex + 1] + "냥", cX, cY - 360 + 90 + 40,
							Utils_Draw.CT, 40);
			}

			// The go and stop images sit at cX ∓ 120; their tap areas in pressedSEL_GOSTOP are
			// centred at cX ∓ 110.
			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[2], cX - 120, cY - 360 + 300,
					Utils_Draw.CC);
			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[3], cX + 120, cY - 360 + 300,
					Utils_Draw.CC);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 360 + 440, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 360 + 440 + 14, Utils_Draw.CT, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						Utils_Draw.CC);
			}
		}
	}

	/**
	 * Handles taps on the go/stop dialog. In board view, a tap in the opponent's captured band
	 * (from eatPAE_XY[1][1] down 144 px) or the own band (from 40 px above eatPAE_XY[1][0] to 104
	 * px below) opens the detail view. Any other tap brings the dialog back.
	 */
	void pressedSEL_GOSTOP(float x, float y) {
		if (bottomPaeView) {
			if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][1]
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][1]
							+ 104 + 20 * 2) {
				selectEatPae = 1;
				state = S_EAT_PAE_VIEW;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][0] - 20
					* 2
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][0] + 104) {
				selectEatPae = 0;
				state = S_EAT_PAE_VIEW;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else {
				win_ani = 0;
				bottomPaeView = false;
				GameInfo.soundManager.playFirstEffect(2, false);
			}
		} else {
			// The board-view button spans cX ± 120 and the 68 px below cY + 80. The go area is cX
			// - 110 ± 100 and the stop area is cX + 110 ± 100, both within 70 px of cY - 60.
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY - 360 + 440
					&& y < GameInfo.cY - 360 + 440 + 68) {
				bottomPaeView = true;
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 110 - 100 && x < GameInfo.cX - 110 + 100
					&& y > GameInfo.cY - 360 + 300 - 70
					&& y < GameInfo.cY - 360 + 300 + 70) {
				// Go plays effect 9 and then hands over to the waiting viewer. Stop plays sound 40
				// and effect 0, then goes to the result.
				viewerPlay.matGoEffect.setEffect(this, 9, 0,
						13, (byte) 0);
				before_state = S_GAME_WAIT;
				state = S_EVENT_EFFECT;
			} else if (x > GameInfo.cX + 110 - 100 && x < GameInfo.cX + 110 + 100
					&& y > GameInfo.cY - 360 + 300 - 70
					&& y < GameInfo.cY - 360 + 300 + 70) {
				GameInfo.soundManager.playEffect(40, false);
				viewerPlay.matGoEffect.setEffect(this, 0, 0,
						0, (byte) 0);
				aniCount = 0;
				before_state = S_RESULT;
				state = S_EVENT_EFFECT;
			}
		}
	}

	/**
	 * 9P choice dialog: shows card 32 at 1.2 scale, the two option images on either side, and the
	 * board-view button.
	 */
	void drawSEL_9P(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);
			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 330, 540, 390);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "국진을 뭘로 쓸까요?", cX, cY - 330 + 40, Utils_Draw.CT,
					34);

			Utils_Draw.drawImageHandle(g, mPaint, viewerPlay.b_cardImg[32], cX,
					cY - 330 + 120, Utils_Draw.CT, 0f, 1.2f, 1.2f);

			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[5], cX - 160, cY - 330 + 120
					+ 100, Utils_Draw.CC);
			Utils_Draw.drawImage(g, mPaint, viewerPlay.selectCardImg[4], cX + 160, cY - 330 + 120
					+ 100, Utils_Draw.CC);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 330 + 410, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 330 + 410 + 14,
					Utils_Draw.CT, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						Utils_Draw.CC);
			}
		}
	}

	/**
	 * Handles the 9P choice raised by playEnd_Check. The left button (cX - 210 to cX - 90) leaves
	 * the card as is and sets 101. The right button (cX + 90 to cX + 220) moves card 32 with
	 * move_9P, records it for player 0 and sets 100. Both resume S_GAME_PLAY, where step 16 runs
	 * playEnd_Check again.
	 */
	void pressedSEL_9P1(float x, float y) {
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
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 150 - 60 && x < GameInfo.cX + 150 + 70
					&& y > GameInfo.cY - 330 + 120 + 100 - 70
					&& y < GameInfo.cY - 330 + 120 + 100 + 70) {
				viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);
				eatPae_Save((byte) 0,(byte) 32);
				WhaToo.check_9P = 100;
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	/**
	 * Handles the 9P choice raised by a transfer, with the same buttons as pressedSEL_9P1.
	 * Afterwards the pending transfer is checked: effect 30 runs if plus_p_Check returns true;
	 * otherwise the state saved in before_state (S_GAME_PLAY or S_THROW_JOKER) resumes directly.
	 */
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
				if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,
						viewerPlay.matGoPlay.moveEatPae.getP())) {
					viewerPlay.matGoEffect.setEffect(this, 30, 0,
							4, (byte) 0);
					// before_state is left as it was set before the dialog, so the effect also
					// returns to the interrupted flow.
					state = S_EVENT_EFFECT;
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
					state = S_EVENT_EFFECT;
				} else {
					state = before_state;
				}
			}
		}
	}

	/**
	 * Lets player 0 pick one of the two cards in the slot the hand card matched; the cards are
	 * drawn 200 px apart at the same height.
	 */
	void drawSEL_SAMEPAE1(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 310, 540, 360);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "어떤 패를 먹을까요?", cX, cY - 310 + 40, Utils_Draw.CT,
					34);

			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0), GameInfo.cX
					- 100 -56, GameInfo.cY - 310 + 130, 0);
			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1), GameInfo.cX
					+ 100 -56, GameInfo.cY - 310 + 130, 0);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 310 + 380, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 310 + 380 + 14,
					Utils_Draw.CT, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						Utils_Draw.CC);
			}
		}
	}

	/**
	 * The left card area sets throwPae[2] to 1 and the right sets it to 0, matching the value 1
	 * used when no choice is needed. Each card area is 112 by 175 px.
	 */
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
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX + 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.throwPae[2] = 0;
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	/**
	 * Same dialog for the slot the pile card matched; the choice is written to giriPae[2].
	 */
	void drawSEL_SAMEPAE2(Canvas g, Paint mPaint, int cX, int cY) {
		if (!bottomPaeView) {
			Utils_Draw.setColor(mPaint, 0, 0, 0);
			mPaint.setAlpha(120);
			Utils_Draw.fillRect(g, mPaint, GameInfo.cX - 360, GameInfo.cY - 640,
					720, 1280);
			mPaint.setAlpha(255);

			GameInfo.mainViewer.drawWindow(g, mPaint, cX, cY - 310, 540, 360);

			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "어떤 패를 먹을까요?", cX, cY - 310 + 40, Utils_Draw.CT,
					34);

			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0), GameInfo.cX
					- 100 -56, GameInfo.cY - 310 + 130, 0);
			viewerPlay.drawB_PAE(g, mPaint, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1), GameInfo.cX
					+ 100 -56, GameInfo.cY - 310 + 130, 0);

			GameInfo.mainViewer.drawButton(g, mPaint, GameInfo.mainViewer.buttonNew1Img, cX - 135,
					cY - 310 + 380, 20);
			Utils_Draw.setColor(mPaint, "#2680EB");
			Utils_Draw.drawString(g, mPaint, "바닥판 보기", cX, cY - 310 + 380 + 14,
					Utils_Draw.CT, 26);
		} else {
			if (aniCount % 4 != 0) {
				Utils_Draw.drawImage(g, mPaint, viewerPlay.touchScreenImg, cX, cY - 155,
						Utils_Draw.CC);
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
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX + 100 - 56 + 112
					&& y > GameInfo.cY - 310 + 130
					&& y < GameInfo.cY - 310 + 130 + 175) {
				WhaToo.giriPae[2] = 0;
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
		}
	}

	/**
	 * Finalises a round. The loser is the player other than WhaToo.winner. If the loser's 9P
	 * choice is still open and double value 3 is 2, card 32 is moved for the loser. If the loser's
	 * weighted total P + 2×P2 + 3×P3 is then 0 or above 7, that double is reset to 1. Example: 4 P
	 * and 2 P2 weigh 8, so the double becomes 1.
	 */
	void runRESULT() {
		int playerID;
		if (WhaToo.winner == 0) {
			playerID = 1;
		} else {
			playerID = 0;
		}
		if (WhaToo.check_9P == playerID && viewerPlay.matGoPlay.calculate.getDoubleValue(playerID, 3) == 2) {
			viewerPlay.matGoPlay.moveEatPae.move_9P((byte) playerID);
			viewerPlay.matGoPlay.savePaeWhaToo((byte) playerID,(byte) 32);
			WhaToo.check_9P = 100;
			if (viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P)
					+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P2) * 2
					+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P3) * 3 == 0 // 피가 없을경우
					|| viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P)
							+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P2) * 2
							+ viewerPlay.matGoPlay.eatPae.getEatPaeCount(playerID, WhaToo.P3) * 3 > 7) { // 피가 7장을 넘을 경우
				viewerPlay.matGoPlay.calculate.setDoubleValue(playerID, 3, 1);
			}
			// The loser's totals are recalculated only in this branch, after the card move and
			// double change.
			viewerPlay.matGoPlay.calculateSaveWhatoo(playerID);
		}

		// Order: result processing, then the money calculation, then the switch to the result
		// viewer.
		viewerPlay.resultProcessing(WhaToo.winner);
		viewerPlay.calculateMoney(WhaToo.winner);
		viewerPlay.setStateViewer(viewerPlay.s_RESULT);
	}

	void drawEAT_PAE_VIEW(Canvas g, Paint mPaint, int cX, int cY) {
		viewerPlay.drawDETAIL_EAT_PAE(g, mPaint, cX, cY, selectEatPae);
	}

	/**
	 * Any tap closes the detail view, the same as the back key.
	 */
	void pressedEAT_PAE_VIEW(float x, float y) {
		backKeyEAT_PAE_VIEW();
	}

	/**
	 * Returns to the go/stop dialog, the only state that opens this view. bottomPaeView stays
	 * true, so the board view with its blinking prompt reappears.
	 */
	void backKeyEAT_PAE_VIEW() {
		state = SEL_GOSTOP;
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
	
	/**
	 * Fixed multiplier of 1 applied to the stop amount shown in drawSEL_GOSTOP.
	 */
	private long returnItemDouble() {
		return 1;
	}

	/**
	 * Always reports false for this state.
	 */
	@Override
	public boolean isEventPossible() {
		return false;
	}
}
