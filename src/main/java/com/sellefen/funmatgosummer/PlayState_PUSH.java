/*
 * Runs the opening of a round as a tick-driven state machine: run advances the current step, paint
 * draws the board and then an overlay for that step, and pointPressed and backKeyPressed route
 * input only to the dialog steps. Control goes from dealing (S_PAE_PUSH) to replacing bottom cards
 * whose WhaToo.whaToo value is 13 and merging same-value bottom cards. It then branches on
 * presidentWhaToo for both players into a choice dialog, an effect, the mission display, a jackpot
 * popup, or straight to result or a new deal. Every step shares speedCount and aniCount as a
 * divide-by-four tick counter. Each exit goes through viewerPlay.setStateViewer to s_WAIT,
 * s_RESULT or s_PUSH.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * init must run before run or paint, because it seeds the tick counters, the bottom-slot sentinel
 * and the starting state that every other method relies on.
 */
public class PlayState_PUSH implements StateView {
    private ViewerPlay viewerPlay;

    /**
     * Counts run calls from 1 to 3; on the fourth call it wraps to 0 and bumps aniCount.
     * speedCount == 0 therefore marks the one tick on which aniCount has just changed, and the
     * step actions fire only there.
     */
    private int speedCount;
    /**
     * Step index of the current state's animation. Each state uses its own range: PAE_PUSH 1..18,
     * BOTTOM_JOKER_CHECK 1..6, PRESIDENT_SEL cycles 0..7, MISSION_VIEW 0..21.
     */
    private int aniCount;

    /**
     * S_JACKPOT_POPUP and S_RANKING_REWARD_VIEW have no run handler, so they change only through
     * touches or the back key. S_RESULT and S_NAGARI have no paint handler.
     */
    private final int S_PAE_PUSH = 0;
    private final int S_BOTTOM_JOKER_CHECK = 1;
    private final int S_PRESIDENT_SEL = 2;
    private final int S_EVENT_EFFECT = 3;
    private final int S_MISSION_VIEW = 4;
    private final int S_JACKPOT_POPUP = 5;
    private final int S_RANKING_REWARD_VIEW = 6;
    private final int S_RESULT = 8;
    private final int S_NAGARI = 9;

    /**
     * Bottom slot 0..7 being replaced in BOTTOM_JOKER_CHECK, or 99 when there is none. 99 is also
     * what bottomPaeJoker_Check returns when nothing matches.
     */
    private byte bottomIndex;
    /**
     * Card code lifted from bottomIndex. It is kept here because the slot is cleared at step 2,
     * while the card is still drawn at step 2 and credited at step 3.
     */
    private byte bottomPaeCode;
    private int  win_ani;

    /**
     * When true, PRESIDENT_SEL hides its dialog and shows only the board with a blinking touch
     * prompt. Any touch flips it back.
     */
    private boolean bottomPaeView;

    private int state;
    /**
     * State that returnState restores. It is assigned just before each switch to S_EVENT_EFFECT,
     * after setEffect has been handed this view.
     */
    private int before_state;

    public PlayState_PUSH(ViewerPlay v) {
        viewerPlay = v;
    }

    @Override
    public void init() {
        // Cleared per round so that only a later rewarded chargeResult in this view can set it
        // again.
        viewerPlay.isJackpot = false;

        viewerPlay.matGoPlay.initDataWhaToo();

        viewerPlay.matGoPlay.mission.setMission(GameInfo.npc_count);

        // Bottom-card replacements in BOTTOM_JOKER_CHECK are credited to now_player, so they go to
        // the previous winner.
        WhaToo.now_player = WhaToo.winner;

        // Slot 7 of both players gets the same two factors, WhaToo.nagari and then WhaToo.push, so
        // both sides start the round with equal scaling.
        viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 7, WhaToo.nagari);

        viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 7, WhaToo.nagari);

        viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 7, WhaToo.push);

        viewerPlay.matGoPlay.calculate.multiplyDoubleValue(1, 7, WhaToo.push);

        // Fetched only when the jackpot threshold is reached. runMISSION_VIEW checks the same
        // condition before opening the popup that prints and applies jackpotDoubleAD, so the popup
        // always sees a value fetched by this init.
        if (viewerPlay.jackpot >= GameInfo.JACKPOT_COUNT) {
            viewerPlay.jackpotDoubleAD = viewerPlay.getADRankingDouble();
        }

        // 99 marks "no slot selected", the same sentinel used for empty bottom slots.
        bottomIndex = 99;
        bottomPaeCode = 0;
        win_ani = 0;

        aniCount = 0;
        speedCount = 0;

        // Frame counters are zeroed above, so the first deal action lands on the fourth run call.
        state = S_PAE_PUSH;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void run() {
        // The two popup states are absent here, so their frame counters freeze while they wait for
        // input.
        switch (state) {
            case S_PAE_PUSH:
                runPAE_PUSH();
                break;
            case S_BOTTOM_JOKER_CHECK:
                runBOTTOM_JOKER_CHECK();
                break;
            case S_PRESIDENT_SEL:
                runPRESIDENT_SEL();
                break;
            case S_EVENT_EFFECT:
                runEVENT_EFFECT();
                break;
            case S_MISSION_VIEW:
                runMISSION_VIEW();
                break;
            case S_RESULT:
                runRESULT();
                break;
            case S_NAGARI:
                runNAGARI();
                break;
        }
    }

    @Override
    public void paint(Canvas g, Paint p) {
        // Board and all cards are redrawn every frame before the per-state overlay, so each
        // overlay sits on top of the current table.
        viewerPlay.drawBOTTOM_PAN(g, p, GameInfo.cX, GameInfo.cY, 2);

        viewerPlay.drawALL_PAE(g, p, GameInfo.cX, GameInfo.cY, 0, false);

        switch (state) {
            case S_PAE_PUSH:
                drawPAE_PUSH(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_BOTTOM_JOKER_CHECK:
                drawBOTTOM_JOKER_CHECK(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_PRESIDENT_SEL:
                drawPRESIDENT_SEL(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_EVENT_EFFECT:
                drawEVENT_EFFECT(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_MISSION_VIEW:
                drawMISSION_VIEW(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_JACKPOT_POPUP:
                drawJACKPOT_POPUP(g, p, GameInfo.cX, GameInfo.cY);
                break;
            case S_RANKING_REWARD_VIEW:
                drawRANKING_REWARD_VIEW(g, p, GameInfo.cX, GameInfo.cY);
                break;
        }
    }

    @Override
    public boolean isEventPossible() {
        return false;
    }

    @Override
    public void setSubState(int subState) {
    }

    @Override
    public void pointPressed(float x, float y) {
        // Only the three dialog states react to touches; dealing, replacement, effects and mission
        // display ignore them.
        switch (state) {
            case S_PRESIDENT_SEL:
                pressedPRESIDENT_SEL(x, y);
                break;
            case S_JACKPOT_POPUP:
                pressedJACKPOT_POPUP(x, y);
                break;
            case S_RANKING_REWARD_VIEW:
                pressedRANKING_REWARD_VIEW(x, y);
                break;
        }
    }

    @Override
    public void pointDragged(float x, float y) {
    }

    @Override
    public void pointReleased(float x, float y) {
    }

    @Override
    public void backKeyPressed() {
        // The back key only closes the ranking table, returning to the jackpot popup. In every
        // other state it does nothing.
        if (state == S_RANKING_REWARD_VIEW) {
            backKeyRANKING_REWARD_VIEW();
        }
    }

    @Override
    public void returnState() {
        // Resumes the state queued in before_state, which is S_RESULT or S_NAGARI in this view.
        state = before_state;
    }

    /**
     * Only result 3 (VIDEO_AD_REWARDED) acts. It sets isJackpot and multiplies only player 0's slot 9 by
     * jackpotDoubleAD, matching the popup text that the multiplier applies to the user only.
     */
    @Override
    public void chargeResult(int result, String message) {
        if (result == VIDEO_AD_REWARDED) {
            viewerPlay.isJackpot = true;

            viewerPlay.matGoPlay.calculate.multiplyDoubleValue(0, 9, viewerPlay.jackpotDoubleAD);

            // The flag is set alongside the multiplier so that later code can tell this round was
            // taken as a ranking challenge.
            GameInfo.rankChallengeCheck = 1;

            // Leaves through the same s_WAIT exit as closing the popup, but with the jackpot
            // values applied.
            viewerPlay.setStateViewer(viewerPlay.s_WAIT);
        }
    }

    void test_Pae() {
    }

    /**
     * Both the bottom replacement steps and the four-card sweep in bottomPae_Check credit cards
     * through this single path.
     */
    public void eatPae_Save(byte playerIndex, byte pae) {
        viewerPlay.matGoPlay.savePaeWhaToo(playerIndex, pae);
    }

    /**
     * Checks the first card of each of the 8 bottom slots and returns the lowest index whose
     * whaToo entry [0] is 13, or 99 if none. Only the first match is reported; later matches are
     * found on later passes of runBOTTOM_JOKER_CHECK.
     */
    byte bottomPaeJoker_Check() {
        byte index = 99;

        for ( int i = 0 ; i < 8 ; i++ ) {
            if ( WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0)][0] == 13 ) {
                index = (byte)i;
                break;
            }
        }

        return index;
    }

    /**
     * Gathers bottom cards whose whaToo entry [0] matches into the lowest slot holding that value,
     * stacking them at depths 1..3 and emptying the donor slots. Example: slots 0, 3 and 5 share
     * value 4, so slot 0 ends with three cards, slots 3 and 5 become 99, count is 2, and
     * setEatState(3, 2) is called.
     */
    void bottomPae_Check() {
        for (int i = 0; i < 8; i++) {
            int count = 0;

            // 99 marks an empty slot; empty slots neither gather nor donate cards.
            if ( viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0) != 99 ) {
                for (int j = i + 1; j < 8; j++) {
                    if ( viewerPlay.matGoPlay.gamePae.getBottomPae(j, 0) != 99 ) {
                        if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0)][0]
                                == WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(j, 0)][0]) {
                            // ++count places the first match at depth 1, the next at depth 2, and
                            // so on. Clearing slot j right after keeps later outer passes from
                            // gathering it again.
                            viewerPlay.matGoPlay.gamePae.setBottomPae(i, ++count, viewerPlay.matGoPlay.gamePae.getBottomPae(j, 0));
                            viewerPlay.matGoPlay.gamePae.setBottomPae(j, 0, 99);
                        }
                    }
                }

                // Three merged cards plus the base make four of one value. The winner takes all
                // four, and the slot is cleared depth by depth.
                if (count == 3) {
                    for (int k = 0; k < 4; k++) {
                        eatPae_Save(WhaToo.winner, viewerPlay.matGoPlay.gamePae.getBottomPae(i, k));

                        viewerPlay.matGoPlay.gamePae.setBottomPae(i, k, 99);
                    }
                } else if (count == 2) {
                    // Three of one value stay on the table; the AI is told about them through the
                    // value minus one, with state 2.
                    viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(i, 0)][0] - 1, 2);
                }
            }
        }
    }

    /**
     * Deal pacing: aniCount rises every 4 run calls, so distributeWhaToo(0) fires on call 4
     * (aniCount 1) and the switch to S_BOTTOM_JOKER_CHECK happens on call 72 (aniCount 18).
     */
    void runPAE_PUSH() {
        speedCount++;

        if (speedCount > 3) {
            speedCount = 0;

            aniCount++;
        }

        // Gating on speedCount == 0 makes each distribution fire once per step, not on all four
        // ticks of that step.
        if (speedCount == 0) {
            if (aniCount == 1) {
                viewerPlay.matGoPlay.distributeWhaToo(0);
            } else if (aniCount == 3) {
                viewerPlay.matGoPlay.distributeWhaToo(1);
            } else if (aniCount == 6) {
                viewerPlay.matGoPlay.distributeWhaToo(2);
            } else if (aniCount == 9) {
                viewerPlay.matGoPlay.distributeWhaToo(3);
            } else if (aniCount == 11) {
                viewerPlay.matGoPlay.distributeWhaToo(4);
            } else if (aniCount == 14) {
                viewerPlay.matGoPlay.distributeWhaToo(5);
            } else if (aniCount == 17) {
                viewerPlay.matGoPlay.distributeWhaToo(6);
            } else if (aniCount == 18) {
                // aniCount is reset so that BOTTOM_JOKER_CHECK begins its own 1..6 cycle.
                // speedCount is already 0 here.
                aniCount = 0;

                state = S_BOTTOM_JOKER_CHECK;
            }
        }
    }

    /**
     * Draws the in-flight card backs in the steps between distributions. Steps 2 and 10 show four
     * backs moving to bottom positions 2/0 and 3/1. Steps 4-5, 7-8, 12-13 and 15-16 show a hand
     * fan moving to each side. Sound 0 plays once on the first tick of steps 2, 5, 8, 10, 13 and
     * 16.
     */
    void drawPAE_PUSH(Canvas g, Paint p, int cX, int cY) {
        if (aniCount == 2) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[2][0] + 18 - 89 - 18, cY + WhaToo.bottomPAE_XY[2][1] + 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[2][0] + 18, cY + WhaToo.bottomPAE_XY[2][1] + 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[0][0] + 18 - 89 - 18, cY + WhaToo.bottomPAE_XY[0][1] - 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[0][0] + 18, cY + WhaToo.bottomPAE_XY[0][1] - 20, Utils_Draw.LT);
        } else if (aniCount == 4) {
            // With winner 0 the npc fan is drawn first (steps 4-5 and 12-13) and the user fan
            // second (steps 7-8 and 15-16). Any other winner swaps the order.
            if (WhaToo.winner == 0) {
                npcPaePush(g, p, cX, cY, 0);
            } else {
                userPaePush(g, p, cX, cY, 0);
            }
        } else if (aniCount == 5) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            if (WhaToo.winner == 0) {
                npcPaePush(g, p, cX, cY, 1);
            } else {
                userPaePush(g, p, cX, cY, 1);
            }
        } else if (aniCount == 7) {
            if (WhaToo.winner == 0) {
                userPaePush(g, p, cX, cY, 0);
            } else {
                npcPaePush(g, p, cX, cY, 0);
            }
        } else if (aniCount == 8) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            if (WhaToo.winner == 0) {
                userPaePush(g, p, cX, cY, 1);
            } else {
                npcPaePush(g, p, cX, cY, 1);
            }
        } else if (aniCount == 10) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[3][0] - 18, cY + WhaToo.bottomPAE_XY[3][1] + 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[3][0] - 18 + 89 + 18, cY + WhaToo.bottomPAE_XY[3][1] + 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[1][0] - 18, cY + WhaToo.bottomPAE_XY[1][1] - 20, Utils_Draw.LT);

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + WhaToo.bottomPAE_XY[1][0] - 18 + 89 + 18, cY + WhaToo.bottomPAE_XY[1][1] - 20, Utils_Draw.LT);
        } else if (aniCount == 12) {
            if (WhaToo.winner == 0) {
                npcPaePush(g, p, cX, cY, 0);
            } else {
                userPaePush(g, p, cX, cY, 0);
            }
        } else if (aniCount == 13) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            if (WhaToo.winner == 0) {
                npcPaePush(g, p, cX, cY, 1);
            } else {
                userPaePush(g, p, cX, cY, 1);
            }
        } else if (aniCount == 15) {
            if (WhaToo.winner == 0) {
                userPaePush(g, p, cX, cY, 0);
            } else {
                npcPaePush(g, p, cX, cY, 0);
            }
        } else if (aniCount == 16) {
            if (speedCount == 0) {
                GameInfo.soundManager.playEffect(0, false);
            }

            if (WhaToo.winner == 0) {
                userPaePush(g, p, cX, cY, 1);
            } else {
                npcPaePush(g, p, cX, cY, 1);
            }
        }
    }

    /**
     * Fans five card backs below center, anchored right-bottom. Kind 0 spaces them 25 px apart (x
     * = cX+75, +50, +25, 0, -25). Kind 1 spreads them 54 px apart (cX+130 down to cX-86). Both
     * kinds rise 10 px per card.
     */
    private void userPaePush(Canvas g, Paint p, int cX, int cY, int renderKind) {
        if (renderKind == 0) {
            for (int i = 0; i < 5; i++) {
                Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + 75 - i * 25, cY + 100 - i * 10, Utils_Draw.RB);
            }
        } else if (renderKind == 1) {
            for (int i = 0; i < 5; i++) {
                Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + 130 - i * 54, cY + 165 - i * 10, Utils_Draw.RB);
            }
        }
    }

    /**
     * Same x spacing as userPaePush, but 300 px higher (cY-200 instead of cY+100, cY-265 instead
     * of cY+165), so the fan lands above center.
     */
    private void npcPaePush(Canvas g, Paint p, int cX, int cY, int renderKind) {
        if (renderKind == 0) {
            for (int i = 0; i < 5; i++) {
                Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + 75 - i * 25, cY - 200 - i * 10, Utils_Draw.RB);
            }
        } else if (renderKind == 1) {
            for (int i = 0; i < 5; i++) {
                Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[0], cX + 130 - i * 54, cY - 265 - i * 10, Utils_Draw.RB);
            }
        }
    }

    /**
     * Repeats a 6-step cycle while any bottom slot still matches value 13. Step 1 finds the slot,
     * step 2 clears it, step 3 credits the card to now_player, step 6 refills the slot from the
     * next giri card and restarts. When no slot matches, the bottom is settled and the round
     * branches on presidentWhaToo.
     */
    void runBOTTOM_JOKER_CHECK() {
        speedCount++;

        if (speedCount > 3) {
            speedCount = 0;

            aniCount++;
        }

        if (speedCount == 0) {
            if (aniCount == 1) {
                bottomIndex = bottomPaeJoker_Check();

                if ( bottomIndex == 99 ) {
                    // Only player 0's hand is sorted before the bottom merge and the president
                    // checks that follow.
                    viewerPlay.matGoPlay.gamePae.sortPlayerPae(0);

                    bottomPae_Check();

                    // Reset before branching, so whichever state comes next starts its own cycle
                    // at step 0.
                    aniCount = 0;

                    boolean president_user = viewerPlay.matGoPlay.presidentWhaToo(0);

                    boolean president_pc = viewerPlay.matGoPlay.presidentWhaToo(1);

                    // Both players holding a president leads to effect 1 and then S_NAGARI, which
                    // re-enters s_PUSH for a new deal.
                    if ( president_user && president_pc ) {
                        viewerPlay.matGoEffect.setEffect(this, 1, 0, 8, (byte)0);

                        before_state = S_NAGARI;
                        state = S_EVENT_EFFECT;
                    } else if ( president_user && !president_pc ) {
                        win_ani = 0;
                        state = S_PRESIDENT_SEL;

                        GameInfo.soundManager.playEffect(45, false);
                    } else if ( !president_user && president_pc ) {
                        // The AI decides for player 1. A true result continues play through the
                        // mission view; false ends the round through effect 2 and then S_RESULT.
                        if ( viewerPlay.matGoPlay.matGoAI.ai_President((byte) 1) ) {
                            aniCount = 0;

                            state = S_MISSION_VIEW;
                        }else {
                            viewerPlay.matGoEffect.setEffect(this, 2, 0, 12, (byte) 1);

                            win_ani = 0;
                            before_state = S_RESULT;
                            state = S_EVENT_EFFECT;
                        }
                    } else {
                        aniCount = 0;

                        state = S_MISSION_VIEW;
                    }
                } else {
                    // The code is captured before step 2 empties the slot.
                    bottomPaeCode = viewerPlay.matGoPlay.gamePae.getBottomPae(bottomIndex, 0);
                }
            } else if ( aniCount == 2 ) {
                // While this step is active, drawBOTTOM_JOKER_CHECK shows the card heading to
                // now_player's eat area.
                viewerPlay.matGoPlay.gamePae.setBottomPae(bottomIndex, 0, 99);
            } else if ( aniCount == 3 ) {
                eatPae_Save(WhaToo.now_player, bottomPaeCode);
            } else if ( aniCount == 6 ) {
                // The refill uses the card at the current giri_pae_count, then advances the
                // counter. Resetting aniCount makes the next step 1 rescan, so a refill that is
                // also value 13 gets replaced in turn.
                viewerPlay.matGoPlay.gamePae.setBottomPae(bottomIndex, 0, viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));

                WhaToo.giri_pae_count++;

                aniCount = 0;
            }
        }
    }

    void drawBOTTOM_JOKER_CHECK(Canvas g, Paint p, int cX, int cY) {
        if (aniCount == 2) {
            if ( speedCount == 0 ) {
                GameInfo.soundManager.playEffect(6, false);
            }

            // The card is drawn 114 px above player 0's eat row, or 114 px below it for the other
            // player.
            viewerPlay.drawS_PAE(g, p, bottomPaeCode, cX + WhaToo.eatPAE_XY[0][3], cY + WhaToo.eatPAE_XY[1][WhaToo.now_player] + (WhaToo.now_player == 0 ? -114 : 114), 0);
        } else if ( aniCount == 4 ) {
            if ( speedCount == 0 ) {
                GameInfo.soundManager.playEffect(6, false);
            }

            Utils_Draw.drawImage(g, p, viewerPlay.m_giriCardImg[1], cX + WhaToo.giriPAE_XY[0], cY + WhaToo.giriPAE_XY[1] - 14, Utils_Draw.LT);
        } else if ( aniCount == 5 ) {
            // Shows the face of the card at giri_pae_count, the same card placed in the slot at
            // step 6, because the counter only advances after that placement.
            viewerPlay.drawM_PAE(g, p, viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count), cX + WhaToo.giriPAE_XY[0], cY + WhaToo.giriPAE_XY[1] - 14, 0);
        }
    }

    /**
     * Nothing progresses here on its own; the ticks only drive the prompt blink, and the state
     * changes in pressedPRESIDENT_SEL.
     */
    void runPRESIDENT_SEL() {
        speedCount++;

        if (speedCount > 3) {
            speedCount = 0;

            aniCount++;
        }

        // Wraps to give an 8-step blink cycle.
        if (aniCount > 7) {
            aniCount = 0;
        }
    }

    void drawPRESIDENT_SEL(Canvas g, Paint p, int cX, int cY) {
        if (!bottomPaeView) {
            Utils_Draw.setColor(p, 0, 0, 0);

            p.setAlpha(120);

            Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720.0F, 1280.0F);

            p.setAlpha(255);

            GameInfo.mainViewer.drawWindow(g, p, cX, cY - 360, 540, 450);

            Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[1], cX, cY - 360 + 40, Utils_Draw.CT);

            for (int i = 0; i < 4; i++) {
                // The four cards of the user's president value are drawn as consecutive codes,
                // e.g. getPresidentPae(0, 0) = 3 gives codes 8, 9, 10, 11.
                viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(0, 0) - 1) * 4 + i, cX - 178 - 9 + i * 95, cY - 360 + 120, 0);
            }

            Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[2], cX - 120, cY - 360 + 350, Utils_Draw.CC);

            Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[3], cX + 120, cY - 360 + 350, Utils_Draw.CC);

            GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cX - 135, cY + 110, 20);

            Utils_Draw.setColor(p, "#2680EB");
            Utils_Draw.drawString(g, p, "바닥판 보기", cX, cY + 110 + 14, Utils_Draw.CT, 26);

        } else {
            // The prompt is hidden when aniCount is 0 or 4, so it shows for six of every eight
            // steps.
            if ((aniCount % 4) != 0) {
                Utils_Draw.drawImage(g, p, viewerPlay.touchScreenImg, cX, cY - 155, Utils_Draw.CC);
            }
        }
    }

    /**
     * Hit boxes are in screen coordinates around GameInfo.cX and cY, matching the dialog layout in
     * drawPRESIDENT_SEL.
     */
    void pressedPRESIDENT_SEL(float pX, float pY) {
        if (bottomPaeView) {
            win_ani = 0;
            bottomPaeView = false;

            GameInfo.soundManager.playFirstEffect(2, false);
        } else {
            // The board-view button spans x cX±120 and y cY+110..cY+180.
            if ((pX > GameInfo.cX - 120) && (pX < GameInfo.cX + 120) && (pY > GameInfo.cY + 110) && (pY < GameInfo.cY + 110 + 70)) {
                bottomPaeView = true;

                GameInfo.soundManager.playFirstEffect(1, false);
            } else {
                // The left choice image (centered at cX-120, cY-10, ±114 by ±73) resets the
                // counters so MISSION_VIEW starts its slide-in from step 0.
                if ((pX > GameInfo.cX - 120 - 114) && (pX < GameInfo.cX - 120 + 114) && (pY > GameInfo.cY - 360 + 350 - 73) && (pY < GameInfo.cY - 360 + 350 + 73)) {
                    aniCount = 0;
                    speedCount = 0;

                    GameInfo.soundManager.playFirstEffect(0, false);

                    state = S_MISSION_VIEW;
                } else if ((pX > GameInfo.cX + 120 - 114) && (pX < GameInfo.cX + 120 + 114) && (pY > GameInfo.cY - 360 + 350 - 73) && (pY < GameInfo.cY - 360 + 350 + 73)) {
                    GameInfo.soundManager.playFirstEffect(0, false);

                    // The right choice (centered at cX+120) plays effect 2 and then resumes at
                    // S_RESULT through returnState.
                    viewerPlay.matGoEffect.setEffect(this, 2, 0, 0, (byte) 0);

                    win_ani = 0;
                    before_state = S_RESULT;
                    state = S_EVENT_EFFECT;
                }
            }
        }
    }

    /**
     * The effect object advances itself; this view waits for returnState to move on.
     */
    void runEVENT_EFFECT() {
        viewerPlay.matGoEffect.run();
    }

    void drawEVENT_EFFECT(Canvas g, Paint p, int cX, int cY) {
        // While effect 2 is showing, player 1's four president cards are drawn under the effect,
        // using the same code formula as the user dialog.
        if (viewerPlay.matGoEffect.isState((short) 2)) {
            if (viewerPlay.matGoEffect.returnAniCount() > 0) {
                Utils_Draw.setColor(p, 0, 0, 0);
                p.setAlpha(90);
                Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720.0F, 1280.0F);

                p.setAlpha(255);
                GameInfo.mainViewer.drawWindow(g, p, cX, cY - 360, 540, 380);

                Utils_Draw.drawImage(g, p, viewerPlay.selectCardImg[1], cX, cY - 310, Utils_Draw.CT);

                for (int i = 0; i < 4; i++) {
                    viewerPlay.drawM_PAE(g, p, (viewerPlay.matGoPlay.gamePae.getPresidentPae(1, 0) - 1) * 4 + i, cX - 178 - 9 + i * 95, cY - 360 + 170, 0);
                }
            }
        }

        viewerPlay.matGoEffect.paint(g, p);
    }

    /**
     * Mission cards stay on screen for 21 steps (about 84 run calls). Then the view opens the
     * jackpot popup when the threshold is met, or otherwise leaves for s_WAIT.
     */
    void runMISSION_VIEW() {
        speedCount++;

        if (speedCount > 3) {
            speedCount = 0;

            aniCount++;
        }

        if ( aniCount > 20 ) {
            aniCount = 0;

            // Same test as in init, so jackpotDoubleAD is already set whenever the popup opens.
            if ( viewerPlay.jackpot >= GameInfo.JACKPOT_COUNT ) {
                GameInfo.soundManager.playEffect(50, false);

                state = S_JACKPOT_POPUP;
            } else {
                viewerPlay.setStateViewer(viewerPlay.s_WAIT);
            }
        }
    }

    /**
     * The window slides in from x+500 to 0 over steps 0..4, holds through step 16, slides out to
     * -300 and -500 at steps 17 and 18, and is not drawn from step 19 until run leaves after step
     * 20.
     */
    void drawMISSION_VIEW(Canvas g, Paint p, int cX, int cY) {
        int xPos = 0;

        if ( aniCount == 0 ) {
            xPos = 500;

            // Sound 19 is keyed to speedCount 1 because every entry into this state leaves
            // speedCount at 0 with aniCount 0, so the first run tick is the only time this pair
            // occurs.
            if ( speedCount == 1 ) {
                GameInfo.soundManager.playEffect(19, false);
            }
        } else {
            if ( aniCount == 1 ) {
                xPos = 400;
            } else if ( aniCount == 2 ) {
                xPos = 300;
            } else if ( aniCount == 3 ) {
                xPos = 200;
            } else if ( aniCount == 4 ) {
                xPos = 100;
            } else if ( 5 <= aniCount && aniCount < 17) {
                xPos = 0;
            } else if ( aniCount == 17 ) {
                xPos = -300;
            } else if ( aniCount == 18 ) {
                xPos = -500;
            } else if ( aniCount >= 19 ) {
                return;
            }
        }

        Utils_Draw.setColor(p, 0, 0, 0);

        p.setAlpha(140);

        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720.0F, 1280.0F);

        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, cX + xPos, cY - 370, 540, 650);

        Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[0], cX + xPos, cY - 370 - 60, Utils_Draw.CT);

        Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[4], cX + xPos - 225, cY - 245 - 50, Utils_Draw.LT);

        Utils_Draw.setColor(p, "#95EBFD");

        Utils_Draw.fillRoundRect(g, p, cX + xPos - 250, cY - 245 + 5, 500, 180, 20, 20);

        for ( int i = 0 ; i < 4 ; i++ ) {
            // The four main-mission cards are drawn at 79.4% scale, 73 px apart.
            Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], cX + xPos - 225 + i * 73, cY - 220, Utils_Draw.LT, 0, (float)0.794, (float)0.794);
        }

        Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[1], cX + xPos + 120 - 10, cY - 220 + 40 + 10, Utils_Draw.LT);

        Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[7], viewerPlay.matGoPlay.mission.getMainMissionDouble(0), cX + xPos + 120 + 45 + 30, cY - 220 + 40, Utils_Draw.CENTER, -5);

        Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[5], cX + xPos - 225, cY + 30 - 50, Utils_Draw.LT);

        Utils_Draw.setColor(p, "#95EBFD");

        Utils_Draw.fillRoundRect(g, p, cX + xPos - 250, cY + 30 + 5, 500, 180, 20, 20);

        for ( int i = 0 ; i < 3 ; i++ ) {
            // The three sub-mission cards use the same scale with 109 px spacing.
            Utils_Draw.drawImageHandle(g, p, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], cX + xPos - 225 + i * 109, cY + 55, Utils_Draw.LT, 0, (float)0.794, (float)0.794);
        }

        Utils_Draw.drawImage(g, p, viewerPlay.newMissionImg[2], cX + xPos + 120 - 10, cY + 55 + 40 + 10, Utils_Draw.LT);

        Utils_Draw.drawNUMBER(g, p, GameInfo.mainViewer.numberImg[8], viewerPlay.matGoPlay.mission.getSubMissionDouble(0), cX + xPos + 120 + 45 + 30, cY + 55 + 40, Utils_Draw.CENTER, -5);
    }

    //    Jackpot Reward Popup 처리 영역
    void drawJACKPOT_POPUP(Canvas g, Paint p, int cX, int cY) {
        // The close image at (cX+220, cY-215) and the two buttons at cY+300 line up with the hit
        // boxes in pressedJACKPOT_POPUP.
        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(140);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720.0F, 1280.0F);
        p.setAlpha(255);

        Utils_Draw.drawImageHandle(g, p, viewerPlay.jackpotImg[2], cX, cY - 230 - 20, Utils_Draw.CB, 0, (float)0.7, (float)0.7);

        GameInfo.mainViewer.drawWindow(g, p, cX, cY - 230 - 30, 540, 680);

        Utils_Draw.drawImage(g, p, viewerPlay.exitImg[1], cX + 220, cY - 230 + 15, Utils_Draw.CC);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "랭킹도전", cX, cY - 230, Utils_Draw.CT, 70);

        Utils_Draw.setColor(p, "#2680EB");

        Utils_Draw.drawString(g, p,  "이번판은 ", cX - 125, cY - 230 + 50 + 110, Utils_Draw.CB, 32);

        Utils_Draw.setColor(p, "#A9322A");

        Utils_Draw.drawString(g, p, "랭킹도전 판", cX + 10, cY - 230 + 50 + 110, Utils_Draw.CB, 32);

        Utils_Draw.setColor(p, "#2680EB");

        Utils_Draw.drawString(g, p, "입니다.", cX + 140, cY - 230 + 50 + 110, Utils_Draw.CB, 32);

        Utils_Draw.setColor(p, "#C5F5FF");
        Utils_Draw.fillRoundRect(g, p, cX - 200, cY - 180 + 130 + 50 - 10, 400, 100, 20, 20);

        Utils_Draw.setColor(p, "#000000");
        // Shows the multiplier fetched in init; chargeResult applies this same value to player 0.
        Utils_Draw.drawString(g, p, viewerPlay.jackpotDoubleAD + " 배", cX, cY - 180 + 130 + 50, Utils_Draw.CT, 60);

        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "배수는 사용자에게만 적용됩니다.", cX, cY - 180 + 130 + 170, Utils_Draw.CB, 26);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "리워드 광고를 시청하시면", cX, cY - 180 + 280 + 100, Utils_Draw.CB, 32);

        Utils_Draw.setColor(p, "#A9322A");
        Utils_Draw.drawString(g, p, "랭킹도전", cX - 90 + 26, cY - 180 + 280 + 140, Utils_Draw.RB, 32);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "을 하실 수 있습니다.", cX - 90 + 32, cY - 180 + 280 + 140, Utils_Draw.LB, 32);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, cX - 120 - 110, cY + 300, 15);

        Utils_Draw.setColor(p, "#ffffff");
        Utils_Draw.drawString(g, p, "랭킹보상보기", cX - 120, cY + 300 + 12, Utils_Draw.CT, 30);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cX + 120 - 110, cY + 300, 15);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "랭킹 도전", cX + 120 + 20, cY + 300 + 12, Utils_Draw.CT, 30);

        Utils_Draw.drawImage(g, p, viewerPlay.jackpotImg[1], cX + 120 - 90, cY + 300 + 12 + 8, Utils_Draw.LT);
    }

    /**
     * Three targets: the close mark leaves for s_WAIT without the multiplier, the left button
     * opens the ranking table, and the right button starts the challenge.
     */
    void pressedJACKPOT_POPUP(float pX, float pY) {
        // The close box is ±30 px around the close image at (cX+220, cY-215).
        if ( (pX > (GameInfo.cX + 220 - 20 - 10)) && (pX < (GameInfo.cX + 220 + 20 + 10)) && (pY > (GameInfo.cY - 230 + 15 - 20 - 10)) && (pY < (GameInfo.cY - 230 + 15 + 20 + 10)) ) {
            GameInfo.soundManager.playFirstEffect(2, false);

            viewerPlay.setStateViewer(viewerPlay.s_WAIT);
        } else if ( (pX > (GameInfo.cX - 120 - 110)) && (pX < (GameInfo.cX - 120 + 110)) && (pY > (GameInfo.cY + 300)) && (pY < (GameInfo.cY + 300 + 70)) ) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // The ranking table returns here through backKeyRANKING_REWARD_VIEW, so the popup
            // stays open until the player picks an option.
            state = S_RANKING_REWARD_VIEW;
        } else if ( (pX > (GameInfo.cX + 120 - 110)) && (pX < (GameInfo.cX + 120 + 110)) && (pY > (GameInfo.cY + 300)) && (pY < (GameInfo.cY + 300 + 70)) ) {
            GameInfo.soundManager.playFirstEffect(0, false);

            // Only when both flatRate and adRemoveBuyDay are 0 does the event handler get message
            // (6, 1). Otherwise the reward is granted at once through chargeResult with result 3.
            if ( GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0 ) {
                GameInfo.eventHandler.setMessage(6, 1);
            } else {
                chargeResult(3, "");
            }
        }
    }

    /**
     * Static reward table; nothing in it depends on game state.
     */
    void drawRANKING_REWARD_VIEW(Canvas g, Paint p, int cX, int cY) {
        Utils_Draw.setColor(p, 0, 0, 0);
        p.setAlpha(180);
        Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720.0F, 1280.0F);
        p.setAlpha(255);

        GameInfo.mainViewer.drawWindow(g, p, cX, cY - 400 - 10, 540, 880);

        Utils_Draw.drawImage(g, p, viewerPlay.exitImg[1], cX + 180, cY - 400 + 10, Utils_Draw.LT);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "주간 랭킹 보상", cX, cY - 400 + 10, Utils_Draw.CT, 48);

        Utils_Draw.setColor(p, "#C5F5FF");

        Utils_Draw.fillRoundRect(g, p, cX - 220, cY - 120 - 160, 440, 500, 20, 20);

        Utils_Draw.setColor(p, "#000000");

        Utils_Draw.drawString(g, p, "랭킹 순위 보상", cX, cY - 120 - 140, Utils_Draw.CT, 34);

        Utils_Draw.drawString(g, p, "1위 - ", cX - 90, cY - 120 - 80, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "2위 - ", cX - 90, cY - 120 - 40, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "3위 - ", cX - 90, cY - 120, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "4위 - ", cX - 90, cY - 120 + 40, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "5위 - ", cX - 90, cY - 120 + 80, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "6위 - ", cX - 90, cY - 120 + 120, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "7위 - ", cX - 90, cY - 120 + 160, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "8위 - ", cX - 90, cY - 120 + 200, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "9위 - ", cX - 90, cY - 120 + 240, Utils_Draw.RT, 30);

        Utils_Draw.drawString(g, p, "10위 - ", cX - 90, cY - 120 + 280, Utils_Draw.RT, 30);

        Utils_Draw.setColor(p, "#2680EB");

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x 10", cX - 90, cY - 120 - 80, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  9", cX - 90, cY - 120 - 40, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  8", cX - 90, cY - 120, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  7", cX - 90, cY - 120 + 40, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  6", cX - 90, cY - 120 + 80, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  5", cX - 90, cY - 120 + 120, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  4", cX - 90, cY - 120 + 160, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  3", cX - 90, cY - 120 + 200, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  2", cX - 90, cY - 120 + 240, Utils_Draw.LT, 30);

        Utils_Draw.drawString(g, p, "(파토선, 신의손) x  1", cX - 90, cY - 120 + 280, Utils_Draw.LT, 30);

        Utils_Draw.setColor(p, "#ff0000");
        Utils_Draw.drawString(g, p, "한 주 간 랭킹모드에서 획득한 최고점수로", cX, cY - 200 + 420 + 30, Utils_Draw.CT, 24);
        Utils_Draw.drawString(g, p, "주간 랭킹을 산정 합니다. 최고점수가 같으면", cX, cY - 200 + 420 + 60, Utils_Draw.CT, 24);
        Utils_Draw.drawString(g, p, "먼저 등록한 사람이 상위에 랭크 됩니다.", cX, cY - 200 + 420 + 90, Utils_Draw.CT, 24);

        GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, cX - 110, cY + 370, 15);

        Utils_Draw.setColor(p, "#2680EB");
        Utils_Draw.drawString(g, p, "확 인", cX, cY + 370 + 12, Utils_Draw.CT, 30);
    }

    /**
     * Two targets close the table: the close image box around (cX+180, cY-400) and the confirm
     * button spanning cX±110, cY+370..cY+460. Touches anywhere else are ignored.
     */
    void pressedRANKING_REWARD_VIEW(float pX, float pY) {
        boolean areaTouch = false;

        if (((pX > GameInfo.cX + 180 - 10)) && ((pX < GameInfo.cX + 180 + 60 + 10))
                && ((pY > GameInfo.cY - 400 - 10)) && ((pY < GameInfo.cY - 400 + 60 + 10))) {
            areaTouch = true;
        } else if (((pX > GameInfo.cX - 110)) && ((pX < GameInfo.cX + 110))
                && ((pY > GameInfo.cY + 370)) && ((pY < GameInfo.cY + 370 + 90))) {
            areaTouch = true;
        }

        if (areaTouch) {
            backKeyRANKING_REWARD_VIEW();
        }
    }

    /**
     * Shared by touch and back key, so both close the table the same way.
     */
    void backKeyRANKING_REWARD_VIEW() {
        GameInfo.soundManager.playFirstEffect(2, false);

        state = S_JACKPOT_POPUP;
    }

    /**
     * Before scoring, the loser's card set can be adjusted when check_9P points at the loser and
     * the loser's slot 3 factor is 2. After that, scoring runs for the winner and the view
     * switches to s_RESULT.
     */
    void runRESULT() {
        int otherPlayer;

        if (WhaToo.winner == 0) {
            otherPlayer = 1;
        } else {
            otherPlayer = 0;
        }

        // Setting check_9P to 100 afterward stops this adjustment from running twice.
        if (WhaToo.check_9P == otherPlayer) {
            if (viewerPlay.matGoPlay.calculate.getDoubleValue(otherPlayer, 3) == 2) {
                viewerPlay.matGoPlay.moveEatPae.move_9P((byte) otherPlayer);

                viewerPlay.matGoPlay.savePaeWhaToo((byte) otherPlayer, (byte) 32);

                WhaToo.check_9P = 100;

                // Weighted count is P + 2*P2 + 3*P3. For example, P=4, P2=1, P3=1 gives 9, which
                // is above 7, so slot 3 is reset to 1; P=3, P2=2 gives 7, which keeps the factor
                // at 2. A count of 0 also resets it.
                if (viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P) +
                        viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P2) * 2 +
                        viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P3) * 3 == 0 || (viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P) +
                        viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P2) * 2 +
                        viewerPlay.matGoPlay.eatPae.getEatPaeCount(otherPlayer, WhaToo.P3) * 3 > 7)) {
                    viewerPlay.matGoPlay.calculate.setDoubleValue(otherPlayer, 3, 1);
                }

                // Totals for the loser are recomputed after the move and the slot change, so the
                // results below read updated values.
                viewerPlay.matGoPlay.calculateSaveWhatoo(otherPlayer);
            }
        }

        // resultProcessing runs before calculateMoney, and both run before the view switch.
        viewerPlay.resultProcessing(WhaToo.winner);

        viewerPlay.calculateMoney(WhaToo.winner);

        viewerPlay.setStateViewer(viewerPlay.s_RESULT);
    }

    /**
     * A new deal: entering s_PUSH again makes its init reseed this view from the start.
     */
    void runNAGARI() {
        viewerPlay.setStateViewer(viewerPlay.s_PUSH);
    }
}
