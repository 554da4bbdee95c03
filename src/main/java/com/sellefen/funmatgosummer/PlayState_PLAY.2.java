package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

/**
 * Game-play state for one turn. runGAME_PLAY moves play_count through steps 1 to 16, and
 * drawGAME_PLAY renders the card for the current step. Leaving for another state only sets state;
 * play_count is rewound wherever a step has to be revisited.
 */
public class PlayState_PLAY implements StateView {

    private ViewerPlay viewerPlay;

    private Bitmap [] throwEffectImg;
    private int speedCount;
    private int play_count, effect_state;

    private boolean throwEffectOn;

    private int aniCount;

    private int state;
    private int before_state;

    private int win_ani;

    // Advances the throw / draw sequence by one step each time speedCount wraps past GameInfo.speed.
    void runGAME_PLAY() {

        speedCount++;

        // Each step lasts GameInfo.speed + 1 calls. With speed 3, speedCount runs 1, 2, 3, 4, and
        // the fourth call resets it to 0 and advances play_count.
        if(speedCount>GameInfo.speed){
            speedCount=0;
            play_count++;
        }

        // Step actions run only on the call where play_count has just advanced, so each action
        // runs once per step.
        if(speedCount==0) {

            if(play_count==1){

                viewerPlay.matGoPlay.eatCheckHandWhatoo(WhaToo.now_player);
                throwEffectOn=true;

            }else if(play_count==2){

                // A thrown card whose whaToo entry is 13 leaves the normal match flow. play_count
                // goes back to 0, so the next advance lands on step 1 again.
                if(WhaToo.whaToo[WhaToo.throwPae[0]][0]==13){
                    play_count=0;
                    aniCount=0;

                    state=1;

                }else{

                    // Card 51 gets no effect check here and no throw resolution at step 3.
                    if (WhaToo.throwPae[0] != 51) {
                        // effect_state is assigned inside the condition and passed to
                        // handPaeEvent. Step 3 overwrites it.
                        if ((effect_state = viewerPlay.matGoPlay.effectCheckHandWhatoo(WhaToo.now_player)) != 0) {

                            handPaeEvent(WhaToo.now_player, effect_state);

                        }
                    }
                }

            }else  if(play_count==3){

                // Step 4 acts on the value stored here.
                if(WhaToo.throwPae[0]!=51)
                    effect_state = viewerPlay.matGoPlay.throwHandWhatoo(WhaToo.now_player);

            }else  if(play_count==4) {

                if (effect_state != 0) {

                    handPaeEvent(WhaToo.now_player, effect_state);

                }
            }else  if(play_count==6){

                // The fetch uses the count before the increment, so giri_pae_count always indexes
                // the next card to draw.
                WhaToo.giriPae[0] = viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count);
                WhaToo.giri_pae_count++;
                viewerPlay.matGoPlay.eatCheckGiriWhatoo(WhaToo.now_player);
                throwEffectOn=true;

            }else  if(play_count==9){

                // A drawn card whose whaToo entry is 13 switches to state 2 and rewinds to 5. The
                // next advance repeats step 6 and draws another card.
                if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13){

                    play_count=5;
                    aniCount=0;
                    state=2;
                }else {
                    if ((effect_state = viewerPlay.matGoPlay.effectCheckGiriWhatoo(WhaToo.now_player)) != 0) {

                        girlPaeEvent(WhaToo.now_player, effect_state);
                    }
                }

            }else  if(play_count==10){

                effect_state = viewerPlay.matGoPlay.throwGiriWhatoo(WhaToo.now_player);

            }else  if(play_count==11){

                if (effect_state != 0) {

                    girlPaeEvent(WhaToo.now_player, effect_state);

                }
            }else  if(play_count==13){

                // A value of 99 in slot [1] means the card found no bottom slot, and drawing then
                // falls back to emptyBottom. The sound plays when either card matched.
                if(WhaToo.throwPae[1]!=99||WhaToo.giriPae[1]!=99){

                    GameInfo.soundManager.playEffect(6,false);

                }

                viewerPlay.matGoPlay.saveGetWhaToo(WhaToo.now_player);

                // The ssul check runs only before the ninth throw. A hit adds 1 to moveEatPae's P
                // and shows effect 18.
                if(WhaToo.throw_count<9){

                    if(viewerPlay.matGoPlay.gamePae.ssulCheck()){

                        viewerPlay.matGoEffect.setEffect(this,18,0,15,(byte)0);
                        viewerPlay.matGoPlay.moveEatPae.addP(1);

                        before_state=0;
                        state=3;
                    }
                }

            }else  if(play_count==14){

                viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
                viewerPlay.matGoPlay.gamePae.bottomPae_sort();

                viewerPlay.matGoPlay.jokBo.jokbo_Check(WhaToo.now_player);


                if(viewerPlay.matGoPlay.moveEatPae.getP()>0){
                    // temp_player becomes the opponent of now_player. Only players 0 and 1 are
                    // handled here.
                    int temp_player=1;

                    if(WhaToo.now_player==0) temp_player=1;
                    else temp_player=0;

                    if(WhaToo.check_9P==temp_player){
                        // This is the opponent's weighted count: kind 3 counts 1, kind 4 counts 2
                        // and kind 5 counts 3. For example, 3, 1 and 0 of them give 3 + 2 + 0 = 5,
                        // so a P of 6 or more takes this branch.
                        if(viewerPlay.matGoPlay.moveEatPae.getP()>viewerPlay.matGoPlay.eatPae.getEatPaeCount(temp_player,3)
                                +viewerPlay.matGoPlay.eatPae.getEatPaeCount(temp_player,4)*2
                                +viewerPlay.matGoPlay.eatPae.getEatPaeCount(temp_player,5)*3){

                            // If the opponent is 0, play goes to state 6 with win_ani reset. If
                            // the opponent is 1, check_9P is set to 101 and the normal plus-P
                            // check follows.
                            if(temp_player==0){

                                win_ani=0;

                                before_state=0;
                                state=6;

                            }else{

                                // 101 equals neither player, so this branch cannot fire again
                                // until check_9P is reassigned.
                                WhaToo.check_9P=101;

                                if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                                {
                                    viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                                    before_state=0;
                                    state=3;

                                }

                            }


                        }else{

                            if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                            {
                                viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                                before_state=0;
                                state=3;

                            }

                        }
                    }else{

                        if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
                        {
                            viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);

                            before_state=0;
                            state=3;

                        }

                    }

                }

            }else  if(play_count==15){

                if(viewerPlay.matGoPlay.mission.mainMission_Check(WhaToo.now_player)){

                    // Rewinding to 14 makes the next advance run step 15 again. Mission and jokbo
                    // effects are therefore shown one per pass until none fires.
                    play_count=14;
                    viewerPlay.matGoEffect.setEffect(this,31,0,13,(byte)0);

                    before_state=0;
                    state=3;

                }else if(viewerPlay.matGoPlay.mission.subMission_Check(WhaToo.now_player)){

                    play_count=14;
                    viewerPlay.matGoEffect.setEffect(this,32,0,13,(byte)0);

                    before_state=0;
                    state=3;

                }else{

                    if(jokboEffect_Check(WhaToo.now_player)){

                        play_count=14;

                        before_state=0;
                        state=3;
                    }

                }

            }else  if(play_count==16){

                playEnd_Check(WhaToo.now_player);
            }

        }
    }

    /**
     * Steps 12 and above draw nothing here. Sounds are tied to speedCount == 0 so they start only
     * on the first call of a step.
     */
    void drawGAME_PLAY(Canvas c,  Paint paint,int x, int y) {

        if(play_count==0){

            if (WhaToo.now_player == 0) {


                // Player 0's hand is a grid five wide, 113 px apart, with positions 0 to 4 in the
                // upper row. Position 7 is column 2, giving an x offset of 2 * 113 - 15 = 211, and
                // sits in the lower row at +78.
                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y + WhaToo.playPAE_XY[1] + ((WhaToo.throwPaePosi < 5) ? -97 : 78), 0);

            } else {


                // The opponent's cards lie in one row 72 px apart, starting 357 px left of x. y is
                // fixed at 0 and is not offset by y.
                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x - 357 + WhaToo.throwPaePosi * 72 - 22, 0.0F, 0);

            }


        }else if(play_count==1){


            if (WhaToo.now_player == 0) {

                // Step 1 lifts player 0's card by 100 px. The opponent's card drops to y = 100.
                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y + WhaToo.playPAE_XY[1] + ((WhaToo.throwPaePosi < 5) ? -97 : 78) - 100, 0);


            } else {

                Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150.0F,234.0F),
                        x - 357 + WhaToo.throwPaePosi * 72 - 22, 100.0F, 0);


            }

        }else if(play_count==2){

            if(WhaToo.throwPae[1]!=99){

                // The card is shifted 5 px down-right for player 0 and up-left otherwise.
                viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],
                        WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+((WhaToo.now_player==0)?5:-5),
                        WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+((WhaToo.now_player==0)?5:-5),0);

                if(throwEffectOn){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

                    if(speedCount==0){

                        // The sound escalates with the go count: under 3 plays effect 2, 3 or 4
                        // plays effect 3, and 5 or more plays effect 4.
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

                    // With no match, the card lands on emptyBottom. Effect frames 3, 4 and 5 are
                    // used over these steps instead of 0, 1 and 2.
                    Utils_Draw.drawImage(c,paint  , throwEffectImg[3],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                    if(speedCount==0)
                        GameInfo.soundManager.playEffect(1,false);

                }

                viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+((WhaToo.now_player==0)?5:-5),
                        y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+((WhaToo.now_player==0)?5:-5),0);
            }


        }else  if(play_count==3){

            if(throwEffectOn){

                if(WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[4],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);
                }

            }


        }else  if(play_count==4){

            if(throwEffectOn){

                if(WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[5],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.throwPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }else  if(play_count==5){

            // y rises 1 px for each card still in the deck (array length minus giri_pae_count), so
            // the top of the pile tracks its height.
            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[0],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,0);

            if(speedCount==0){

                GameInfo.soundManager.playEffect(6,false);
            }

        }else  if(play_count==6){


            // This narrower image is shifted 43 px right and 33 px up. It is drawn between the
            // back at step 5 and the face at step 7.
            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[1],63.6F,276.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11+43,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47-33,0);

        }else if(play_count==7){


            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,0);


        }else  if(play_count==8){


            Utils_Draw.drawImage(c, paint , Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]],134.4F,210.0F),
                    WhaToo.giriPAE_XY[0]+x-11-11,
                    WhaToo.giriPAE_XY[1]+y-60-(viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-WhaToo.giri_pae_count)-47,0);

        }else  if(play_count==9){


            if(WhaToo.giriPae[1]!=99){

                viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],
                        WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+10,
                        WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+10,0);

                if(throwEffectOn){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, 3);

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

                // A drawn card whose whaToo entry is 13 and has no slot of its own is drawn on the
                // thrown card's slot when that card matched.
                if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){
                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+10,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+10,0);

                    if(throwEffectOn){

                        Utils_Draw.drawImage(c,paint  , throwEffectImg[0],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                                WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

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
                                WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                        if(speedCount==0)
                            GameInfo.soundManager.playEffect(1,false);

                    }

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+10,
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+10,0);
                }


            }


        }else  if(play_count==10){

            if(throwEffectOn){

                if(WhaToo.giriPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, 3);

                }else if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[1],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[4],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }else  if(play_count==11){

            if(throwEffectOn){

                if(WhaToo.giriPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1]+y+68, 3);

                }else if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==13&&WhaToo.throwPae[1]!=99){

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[2],WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+y+68, 3);

                }else{

                    Utils_Draw.drawImage(c,paint  , throwEffectImg[5],WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+x+44,
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+y+68, 3);

                    viewerPlay.drawM_PAE(c, paint , WhaToo.giriPae[0],x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0],
                            y+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1],0);

                }

            }

        }
    }
}
