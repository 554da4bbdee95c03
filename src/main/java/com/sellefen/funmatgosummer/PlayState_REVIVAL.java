/*
 * Runs a three-step screen that either resets the game data or revives the player, driven by run,
 * paint and pointPressed. Each of those three methods switches on state. The first step animates a
 * banner and offers two buttons, storing the pick in select. The second step asks for
 * confirmation, and the third reports the outcome and hands control back to viewerPlay. A revival
 * goes through chargeResult and revivalProcess, which rewrite both players' money and save all
 * data before the result step appears. Each hit box in a pressed method mirrors the button
 * position in its matching draw method, so moving one means moving the other.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils_Draw;

public class PlayState_REVIVAL implements StateView
{
	private ViewerPlay viewerPlay;
	
	/**
	 * Holds S_REVIVAL, S_REVIVAL_SELECT or S_REVIVAL_RESULT, and only S_REVIVAL has per-tick work
	 * in run.
	 */
	private int	state;		
	private final int S_REVIVAL			= 0;
	private final int S_REVIVAL_SELECT	= 1;
	private final int S_REVIVAL_RESULT	= 2;
	
	private int before_state;
	private int sub_state;  
	
	/**
	 * Records the first-step pick: 1 leads to dataINIT, 2 to the revival path, and 0 means no pick
	 * yet. It survives going back to the first step, and it chooses both the confirmation text and
	 * the exit taken from the result step.
	 */
	private int select;   
	
	private int win_ani;
	
	/**
	 * aniCount is the banner frame passed to drawREVIVAL, and speedCount divides the tick rate so
	 * the frame advances once every four run calls.
	 */
	private int aniCount;  
	private int speedCount;
	
	private int result_state;
	
	
	public PlayState_REVIVAL(ViewerPlay viewerPlay)
	{
		this.viewerPlay = viewerPlay;
	}
	
	/**
	 * Rewinds the animation to frame 0 and the step to S_REVIVAL. Going back through the left
	 * confirmation button does not pass through here, so the slide-in is not replayed then.
	 */
	public void init() 
	{
		before_state	= 0;
		sub_state		= 0;  
		
		select          = 0;  
		
		win_ani         = 0;
		
		aniCount        = 0;  
		speedCount      = 0;
		
		state   		= S_REVIVAL;
	}
		
	public void destroy() {}

	public void run() 
	{	
		// Only the first step animates. In the other steps aniCount stays frozen, so returning to
		// S_REVIVAL resumes the banner where it stopped.
		switch( state )
		{
			case S_REVIVAL:
			{		
				runREVIVAL();
				break;
			}
		}			
	}
	
	public void paint(Canvas canvas, Paint paint) 
	{
		viewerPlay.drawBOTTOM_PAN(canvas, paint, GameInfo.cX, GameInfo.cY, 2);
		viewerPlay.drawALL_PAE(canvas, paint, GameInfo.cX, GameInfo.cY, 0, false);
		
		//설정 화면용 뒷판.
		Utils_Draw.setColor(paint, 0, 0, 0);
		// Dims the whole 720 by 1280 area centred on cX, cY at alpha 120, then restores alpha to
		// 255 so the drawing that follows is opaque.
		paint.setAlpha( 120 );
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		paint.setAlpha( 255 );
		
		switch( state )
		{
			case S_REVIVAL:			drawREVIVAL(canvas, paint, GameInfo.cX, GameInfo.cY, aniCount);			break;
			case S_REVIVAL_SELECT:	drawREVIVAL_SELECT(canvas, paint, GameInfo.cX, GameInfo.cY);	break;
			case S_REVIVAL_RESULT:	drawREVIVAL_RESULT(canvas, paint, GameInfo.cX, GameInfo.cY);	break;
		}	
	}
		
	public void pointPressed(float px, float py) 
	{
		switch( state )
		{
		case S_REVIVAL:			pressedREVIVAL(px, py);			break;
		case S_REVIVAL_SELECT:	pressedREVIVAL_SELECT(px, py);	break;
		case S_REVIVAL_RESULT:	pressedREVIVAL_RESULT(px, py);	break;
		}
	}
	
	public void pointDragged(float px, float py) {}
	public void pointReleased(float px, float py) {}
	
	public void backKeyPressed() {}
	
	public void returnState() {}
	
	public boolean isEventPossible() 
	{
		return false;
	}
	
	public void setSubState(int sub_state) {}
	
	public void chargeResult(int result, String message)
	{
		// Only result 3 completes a revival; any other code is ignored and the state stays where it
		// was.
		if( result == VIDEO_AD_REWARDED )
		{
			// pressedREVIVAL_SELECT also reaches this path by calling chargeResult directly with
			// 3. Because the step is switched regardless of the current one, select may still be 0
			// if the call arrives before any pick.
			revivalProcess();
			
			state = S_REVIVAL_RESULT;
		}
	}
	
	private void revivalProcess()
	{
		// With npc_count 0, both balances become exactly 100000. Otherwise player 0 is set to
		// save_money and the same amount is passed to player 1's calculateMinus; for save_money
		// 50000, player 0 ends at 50000 and player 1 receives calculateMinus(50000).
		if( GameInfo.npc_count == 0 )
		{
			GameInfo.mainViewer.player[0].money.init(0);
			GameInfo.mainViewer.player[0].money.calculatePlus( 100000 );
			
			GameInfo.mainViewer.player[1].money.init(0);
			GameInfo.mainViewer.player[1].money.calculatePlus( 100000 );
		}
		else
		{
			GameInfo.mainViewer.player[0].money.init(0);
			GameInfo.mainViewer.player[0].money.calculatePlus( GameInfo.save_money );
			
			GameInfo.mainViewer.player[1].money.calculateMinus( GameInfo.save_money );
		}

		// save_point is cleared before dataSave so the cleared value is part of the ALL_DATA save.
		// The player files are written after the money changes so they hold the new balances.
		GameInfo.save_point = 0;
		GameInfo.saveData.dataSave( SaveData.ALL_DATA );
		
		
		GameInfo.mainViewer.player[0].writePlayerData(0);  
		GameInfo.mainViewer.player[1].writePlayerData(1);
	}
	
	//************************************************************************************************* 기본state
	void runREVIVAL()
	{
		// speedCount climbs from 1 to 4 and wraps on the fourth call, and only then does aniCount
		// advance. From 0 the frames run 1 to 15, then 16 wraps to 4, so frames 4 to 15 loop and
		// the banner dips to frame 4's position once every twelve steps.
		if( ++speedCount > 3 )
		{
			speedCount = 0;
			
			if( ++aniCount > 15 )
				aniCount = 4;
		}
	}
	void drawREVIVAL(Canvas canvas, Paint paint, int x, int y, int frame)
	{
		GameInfo.mainViewer.drawWindow(canvas, paint, x, y - 320, 540, 600);
		
		// Button tops sit at y+40 and y+140 (168-28), the same bands that pressedREVIVAL tests,
		// each 68 high.
		GameInfo.mainViewer.drawButton( canvas, paint, GameInfo.mainViewer.buttonNew1Img, x - 165, y + 40, 26);	//새로 하기
		Utils_Draw.setColor(paint, "#2680EB");
		Utils_Draw.drawString(canvas, paint, "\uc0c8 \ub85c \ud558 \uae30", x, y+52, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton( canvas, paint, GameInfo.mainViewer.buttonNew2Img, x - 165, y + 168-28, 26);	//광고보고 부활
		Utils_Draw.setColor(paint, "#ffffff");
		Utils_Draw.drawString(canvas, paint, "\uad11\uace0\ubcf4\uace0\ubd80\ud65c", x+25, y+182-28, Utils_Draw.CT, 26);
		Utils_Draw.drawImage(canvas, paint, viewerPlay.gamePanImg[8], x-85, y+190  -28, Utils_Draw.CT);
		
		// frame is aniCount. Values 1 and 2 slide resultImg[0] from y-430 to y-280. Values 3 and
		// 4 add resultImg[9] and bounce it to y-120, then y-140. Values 5 and up hold it at y-130,
		// and 0 draws no banner.
		if( frame == 1 )
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[0], x, y-320+190-300, Utils_Draw.CC);
		else if( frame == 2 )
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[0], x, y-320+190-150, Utils_Draw.CC);	
		else if( frame == 3 )
		{
			Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[9], x, y-320, Utils_Draw.CT, 0, 1.4f, 1.4f);
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[0], x, y-320+190+10, Utils_Draw.CC);
		}
		else if( frame == 4 )
		{
			Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[9], x, y-320, Utils_Draw.CT, 0, 1.4f, 1.4f);
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[0], x, y-320+190-10, Utils_Draw.CC);
		}
		else if( frame >= 5 )
		{
			Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.resultImg[9], x, y-320, Utils_Draw.CT, 0, 1.4f, 1.4f);
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[0], x, y-320+190, Utils_Draw.CC);
		}
	}
	
	void pressedREVIVAL(float px, float py)
	{
		// Both buttons share the horizontal band from cX-170 to cX+170, exclusive at both ends,
		// and a press outside both boxes changes nothing.
		int w_gap = 170;

		if( px > GameInfo.cX - w_gap && px < GameInfo.cX + w_gap && py > GameInfo.cY + 40 && py < GameInfo.cY + 40 + 68)	//새로하기
		{
			select    = 1;
			win_ani   = 0;
			state     = S_REVIVAL_SELECT;
			GameInfo.soundManager.playFirstEffect(0, false);
		}
		else if( px > GameInfo.cX - w_gap && px < GameInfo.cX + w_gap && py > GameInfo.cY + 140 && py < GameInfo.cY + 140 + 68)	//부활
		{
			select    = 2;
			win_ani   = 0;
			state     = S_REVIVAL_SELECT;
			GameInfo.soundManager.playFirstEffect(0, false);
		}
	}
	//************************************************************************************************* 기본state
	
	
	//************************************************************************************************* SELECT state
	void drawREVIVAL_SELECT(Canvas canvas, Paint paint, int x, int y)
	{
		// This second dim at alpha 90 lies over the one paint has already drawn, so this step
		// appears darker than the first.
		Utils_Draw.setColor(paint, 0, 0, 0);
		paint.setAlpha(90);
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		paint.setAlpha(255);
		
		GameInfo.mainViewer.drawWindow(canvas, paint, x, y - 320, 540, 540);
		
		if( select == 1 )
		{
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[1], x, y-320+30, Utils_Draw.CT);
			
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "\ud604\uc7ac \ud30c\uc0b0 \uc0c1\ud0dc\uc774\uae30 \ub54c\ubb38\uc5d0", x, y-150, Utils_Draw.CT, 30);
			
			Utils_Draw.setColor(paint, "#000000");
			Utils_Draw.drawString(canvas, paint, "\uac8c\uc784\uc744 \uc885\ub8cc \ud558\uba74", x, y-150+35, Utils_Draw.CT, 30);
			
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "\uac8c\uc784 \ub370\uc774\ud130\uac00 \uc0ad\uc81c \ub418\uc5b4", x, y-150+70, Utils_Draw.CT, 30);
			
			Utils_Draw.setColor(paint, "#000000");
			Utils_Draw.drawString(canvas, paint, "\ucc98\uc74c\ubd80\ud130 \ub2e4\uc2dc \uc2dc\uc791", x+50, y-150+105, Utils_Draw.RT, 30);
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "\ud558\uac8c \ub429\ub2c8\ub2e4.", x+50, y-150+105, Utils_Draw.LT  , 30);
			
			Utils_Draw.drawString(canvas, paint, "\uac8c\uc784\uc744 \ucd08\uae30\ud654 \ud558\uace0", x, y-150+140, Utils_Draw.CT, 30);
			Utils_Draw.drawString(canvas, paint, "\uc0c8\ub85c \uc2dc\uc791\ud558\uaca0\uc2b5\ub2c8\uae4c?", x, y-150+175, Utils_Draw.CT, 30);
			
		}
		else if( select == 2 )
		{
			Utils_Draw.drawImage( canvas, paint, viewerPlay.resultImg[4], x, y-320+30, Utils_Draw.CT);
			
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "\uc9c0\uae08\uc758 \uc0c1\ub300\uc640", x, y-150, Utils_Draw.CT, 30);
			Utils_Draw.drawString(canvas, paint, "\ucc98\uc74c \ub9cc\ub0ac\uc744\ub54c \uc758 \uc0c1\ud0dc\ub85c",   x, y-150+35, Utils_Draw.CT,   30);
			Utils_Draw.drawString(canvas, paint, "\ub3cc\uc544\uac11\ub2c8\ub2e4.",          x, y-150+70, Utils_Draw.CT, 30);
			Utils_Draw.drawString(canvas, paint, "\ube44\ub514\uc624\uad11\uace0\ub97c \uc2dc\uccad\ud558\uc2dc\uace0",   x, y-150+105, Utils_Draw.CT, 30);
			Utils_Draw.drawString(canvas, paint, "\ubd80\ud65c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",       x, y-150+140, Utils_Draw.CT,     30);
			Utils_Draw.drawString(canvas, paint, "",                      x, y-150+175, Utils_Draw.CT,       30);
		}
		
		// The left button is centred on x-120 and the right on x+120. drawButton receives their
		// left edges, 110 less, which matches the plus or minus 110 hit bands in
		// pressedREVIVAL_SELECT.
		GameInfo.mainViewer.drawButton( canvas, paint, GameInfo.mainViewer.buttonNew2Img, x - 120 - 110,  y+100, 15);	//아니오
		Utils_Draw.setColor(paint, "#000000");
		Utils_Draw.drawString(canvas, paint, "\uc544\ub2c8\uc624", x-120, y+112, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton( canvas, paint, GameInfo.mainViewer.buttonNew1Img, x + 120 - 110, y+100, 15);		//예
		Utils_Draw.setColor(paint, "#2680EB");
		Utils_Draw.drawString(canvas, paint, "\uc608", x+120, y+112, Utils_Draw.CT, 30);
	}
	
	void pressedREVIVAL_SELECT(float px, float py)
	{
		// The left box spans cX-230 to cX-10 and the right box cX+10 to cX+230, both from cY+100
		// to cY+170, and the 20-pixel gap between them belongs to neither.
		int w_gap = 110;

		if( px > GameInfo.cX - 120 - w_gap && px < GameInfo.cX - 120 + w_gap && py > GameInfo.cY + 100 && py < GameInfo.cY + 100 + 70)	//아니오
		{
			// Going back keeps select and aniCount unchanged.
			state = S_REVIVAL;
			GameInfo.soundManager.playFirstEffect(2, false);
		}
		else if( px > GameInfo.cX + 120 - w_gap && px < GameInfo.cX + 120 + w_gap && py > GameInfo.cY + 100 && py < GameInfo.cY + 100 + 70)	//예
		{
			GameInfo.soundManager.playFirstEffect(0, false);
			
			if( select == 1 )
			{
				// dataINIT runs as soon as the choice is confirmed, and the result step only
				// reports it.
				GameInfo.mainViewer.dataINIT(0);
				
				win_ani = 0;
				
				state   = S_REVIVAL_RESULT;
			}
			else if( select == 2 )
			{
				// When both getValue calls return 0, setMessage(6, 1) is raised and the step stays
				// at S_REVIVAL_SELECT, so a revival then happens only if chargeResult later
				// receives the rewarded code. If either value is non-zero, the revival runs at
				// once.
				if( GameInfo.flatRate.getValue() == 0 && GameInfo.adRemoveBuyDay.getValue() == 0 )
					GameInfo.eventHandler.setMessage(6, 1);
				else
					chargeResult(3, "");
			}
		}
		
	}
	//************************************************************************************************* SELECT state

	
	
	//************************************************************************************************* RESULT state
	void drawREVIVAL_RESULT(Canvas canvas, Paint paint, int x, int y)
	{
		// Dims again at alpha 120, on top of the dim already drawn by paint.
		Utils_Draw.setColor(paint, 0, 0, 0);
		paint.setAlpha(120);
		Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
		paint.setAlpha(255);
		
		GameInfo.mainViewer.drawWindow(canvas, paint, x, y - 250, 540, 360);
		
		if( select == 1 )
		{
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "", x, y-250+60, Utils_Draw.CT,       30);
			Utils_Draw.drawString(canvas, paint, "\uac8c\uc784 \ub370\uc774\ud130\uac00 \ucd08\uae30\ud654 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",   x, y-250+95, Utils_Draw.CT,   30);
			Utils_Draw.drawString(canvas, paint, "\uac8c\uc784\uc774 \uc0c8\ub85c \uc2dc\uc791 \ub429\ub2c8\ub2e4.",          x, y-250+130, Utils_Draw.CT, 30);
			Utils_Draw.drawString(canvas, paint, "",                      x, y-250+165, Utils_Draw.CT,       30);
		}
		else if( select == 2 )
		{
			Utils_Draw.setColor(paint, "#2680EB");
			Utils_Draw.drawString(canvas, paint, "\ubd80\ud65c\uc5d0 \uc131\uacf5 \ud558\uc600\uc2b5\ub2c8\ub2e4.",   x, y-250+60, Utils_Draw.CT,     30);
			Utils_Draw.drawString(canvas, paint, "\uc9c0\uae08\uc758 \uc0c1\ub300\uc640 \ucc98\uc74c \ub9cc\ub0ac\uc744\ub54c\uc758", x, y-250+95, Utils_Draw.CT,   30);
			Utils_Draw.drawString(canvas, paint, "\uc0c1\ud0dc\ub85c \ub3cc\uc544\uac11\ub2c8\ub2e4.",       x, y-250+130, Utils_Draw.CT,   30);
			Utils_Draw.drawString(canvas, paint, "",                      x, y-250+165, Utils_Draw.CT,       30);
		}
		
		// Drawn with its left edge at x-110 and its top at y-20, matching the box from cX-110 to
		// cX+110 and cY-20 to cY+50 in pressedREVIVAL_RESULT.
		GameInfo.mainViewer.drawButton( canvas, paint, GameInfo.mainViewer.buttonNew1Img, x - 110,  y-20, 15);	//확인
		Utils_Draw.setColor(paint, "#2680EB");
		Utils_Draw.drawString(canvas, paint, "\ud655 \uc778", x, y-20+12, Utils_Draw.CT, 30);
	}
	
	void pressedREVIVAL_RESULT(float px, float py)
	{
		int w_gap = 110;

		if( px > GameInfo.cX - w_gap && px < GameInfo.cX + w_gap && py > GameInfo.cY - 20 && py < GameInfo.cY - 20 + 70)	//확인
		{
			// Only select 1 returns to s_INTRO. Any other value, including 0, sets winner to 0 and
			// nagari to 1 and goes to s_PUSH.
			if( select == 1 )
			{
				GameInfo.soundManager.playFirstEffect(0, false);
				viewerPlay.setStateViewer(viewerPlay.s_INTRO);
			}
			else
			{
				GameInfo.soundManager.playFirstEffect(3, false);
				WhaToo.winner   = 0;
				WhaToo.nagari   = 1;
				viewerPlay.setStateViewer(viewerPlay.s_PUSH);
			}
		}
	}
	//************************************************************************************************* RESULT state
	
}
