/*
 * Plays timed card-game effects on an Android Canvas and, when each one finishes, applies its
 * consequence to the shared game state. A caller picks an effect code with setEffect, which
 * records the frame range and the player, then loads that effect's bitmaps and frame table. After
 * that, run advances the animation clock on every tick, and paint draws the current frame and
 * fires its sound cues. Once the last frame passes, or whenever GameInfo.effect is 0, run updates
 * scores, cards, money or per-player counters held in WhaToo, GameInfo and viewerPlay.matGoPlay.
 * It then hands control back through viewerState.returnState and releases the images.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

/**
 * Holds one effect at a time: each setEffect call overwrites the code, counters and player and
 * reloads images, so an effect still running is replaced rather than queued.
 */
public class MatGoEffect {
	/**
	 * Effect codes stored in state; each one selects the images loaded, the drawing branch in
	 * paint and the outcome applied in run. E_BBUCK1 to E_BBUCK3 (6 to 8) are used in arithmetic:
	 * state - 5 is a money multiplier and state + 1 is an image slot. Their values must therefore
	 * stay consecutive.
	 */
	final short E_STOP=0;
	final short E_NAGARI=1;
	final short E_PRESIDENT=2;
	final short E_HUNDUL=3;
	final short E_THREEBBUCK=4;
	final short E_BBUCK=5;
	final short E_BBUCK1=6;
	final short E_BBUCK2=7;
	final short E_BBUCK3=8;
	final short E_GO=9;
	final short E_POKTAN=10;
	final short E_SEMITAN=11;
	final short E_JJOK=12;
	final short E_DDADAK=13;
	final short E_EATBBUCK1=14;
	final short E_EATBBUCK2=15;
	final short E_EATBBUCK_MY1=16;
	final short E_EATBBUCK_MY2=17;
	final short E_SSUL=18;
	final short E_GODOLBI=19;
	final short E_CHUNGBI=20;
	final short E_HONGBI=21;
	final short E_CHOBI=22;
	final short E_GODORI=23;
	final short E_CHUNGDAN=24;
	final short E_HONGDAN=25;
	final short E_CHODAN=26;
	final short E_3KWANG=27;
	final short E_4KWANG=28;
	final short E_5KWANG=29;
	final short E_PLUS_P=30;
	final short E_MAIN_MISSION=31;
	final short E_SUB_MISSION=32;
	/**
	 * viewerPlay is fixed by the constructor and reaches matGoPlay for scoring and card moves;
	 * viewerState is replaced on every setEffect and receives returnState once the effect ends.
	 */
	ViewerPlay viewerPlay;
	StateView viewerState;
	
	/**
	 * Current effect code, one of the E_ constants; run never clears it when an effect ends, so
	 * isState keeps reporting the last code until the next setEffect.
	 */
	private int state;
	/**
	 * Frame index into effectData; run advances it once every four ticks and ends the effect when
	 * it exceeds aniCountEnd. Every table's row 0 holds no sprites, so starting at 0 gives a blank
	 * lead-in frame.
	 */
	private int aniCount;
	private int aniCountEnd;
	/**
	 * Sub-frame tick counter that cycles 1, 2, 3, 0; it reads 0 only on the tick where aniCount
	 * just changed, or right after setEffect. paint relies on this so each sound cue plays once
	 * per frame rather than four times.
	 */
	private int speedCount;
	/**
	 * Bitmap cache shared by all effects; both the image index in a sprite row and the hard-coded
	 * indexes in paint address this array, so the slot numbers must match what loadEffectImage
	 * fills.
	 */
	private Bitmap[] effectImg = new Bitmap[29];
	/**
	 * Player index passed to setEffect; only the E_PRESIDENT outcome reads it, as the scoring and
	 * winning player.
	 */
	private byte charImgNumber;
	
	/**
	 * Frame table picked by loadEffectImage for the current code; run sets it to null when an
	 * effect ends, and codes whose paint branch draws without a table never assign it.
	 */
	private int[][] effectData;
	
	// One row per animation frame: {sprite count, then per sprite: image index, x, y, alpha (0 = opaque)}
	int[][] goEffect_data ={
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0}};
	
	/**
	 * Frames 1 to 4 fade image 0 in at alpha 60, 120, 190, then opaque, and frames 5 to 7 add
	 * images 1, 2 and 3 one per frame. Frames 8 to 13 shift each sprite 5 pixels back and forth so
	 * the group shakes. paint centres these at (cX - 240 + x, cY - 500 + y).
	 */
	int[][] godoriEffect_data ={
			{0},
			{1,0,240,535,60},
			{1,0,240,535,120},
			{1,0,240,535,190},
			{1,0,240,535,0},
			{2,0,240,535,0,1,100,285,0},
			{3,0,240,535,0,1,100,285,0,2,240,285,0},
			{4,0,240,535,0,1,100,285,0,2,240,285,0,3,395,285,0},
			{4,0,245,535,0,1,100,280,0,2,240,290,0,3,395,280,0},
			{4,0,235,535,0,1,100,290,0,2,240,280,0,3,395,290,0},
			{4,0,245,535,0,1,100,280,0,2,240,290,0,3,395,280,0},
			{4,0,235,535,0,1,100,290,0,2,240,280,0,3,395,290,0},
			{4,0,245,535,0,1,100,280,0,2,240,290,0,3,395,280,0},
			{4,0,235,535,0,1,100,290,0,2,240,280,0,3,395,290,0},
			{4,0,240,535,0,1,100,280,0,2,240,290,0,3,395,280,0},
			{0}
	};
	
	/**
	 * Frames 1 to 5 drop images 0 to 2 from y 100 down to about 273 and let them settle back near
	 * 243. Frame 6 swaps in images 6, 3, 4 and 5, and frames 7 and 8 nudge images 3 to 5 by a
	 * pixel. Offsets are from (cX - 240, cY - 400), top-left anchored.
	 */
	int[][] nagariEffect_data ={
			{0},
			{3,0,36,100,0,1,187,82,0,2,333,100,0},
			{3,0,36,273,0,1,187,255,0,2,333,273,0},
			{3,0,36,243,0,1,187,225,0,2,333,243,0},
			{3,0,36,246,0,1,187,228,0,2,333,246,0},
			{3,0,36,243,0,1,187,225,0,2,333,243,0},
			{4,6,87,137,0,3,43,188,0,4,192,313,0,5,333,174,0},
			{3,3,39,181,0,4,192,324,0,5,340,167,0},
			{3,3,38,180,0,4,192,325,0,5,341,166,0},
			};
	
	/**
	 * Offsets are from (cX - 240, cY - 400), top-left anchored. Image 2 slides in from the left,
	 * then image 3 appears at alpha 180 in different places across frames 3 to 5 while images 0
	 * and 1 stay fixed.
	 */
	int[][] ddadakEffect_data ={
			{0},
			{2,2,-106,135,0,0,-30,230,0},
			{4,3,-50,320,0,0,-30,230,0,2,332,136,0,1,244,216,0},
			{4,0,-30,230,0,3,0,190,180,3,384,273,0,1,244,216,0},
			{4,0,-30,230,0,3,-25,290,180,1,244,216,0,3,259,143,180},
			{3,0,-30,230,0,3,259,323,180,1,244,216,0},
			{2,0,-30,230,0,1,244,216,0}
	};
	
	/**
	 * Frames 1 to 4 lower image 0 by 100 pixels each, starting from y -600, and frames 5 and 6
	 * show images 1 and 2; paint places these six frames relative to the bottom-card slot of
	 * giriPae[1]. From frame 7 the offsets are from (cX - 240, cY - 400), and frames 10 to 14
	 * alternate a 5-pixel shift. Rows 15 to 30 draw nothing, which leaves the later frames to the
	 * money banner that paint adds for BBUCK1 to BBUCK3.
	 */
	int[][] bbuckEffect_data ={
			{0},
			{1,0,-54,-600,0},
			{1,0,-54,-500,0},
			{1,0,-54,-400,0},
			{1,0,-54,-300,0},
			{2,1,-113,-53,0,2,-88,-73,0},
			{2,1,-113,-53,0,2,-88,-73,0},
			{5, 5,90,340,0,3,90,280,0,3,390,300,0,3,80,420,0,3,360,470,0},
			{6, 5,90,340,0,5,350,420,0,3,95,285,0,3,395,305,0,3,85,425,0,3,365,475,0},
			{7, 5,90,340,0,5,350,420,0,5,320,280,0,3,90,280,0,3,390,300,0,3,80,420,0,3,360,470,0},
			{7, 5,95,345,0,5,345,415,0,5,315,275,0,3,90,280,0,3,390,300,0,3,80,420,0,3,360,470,0},
			{7, 5,90,340,0,5,350,420,0,5,320,280,0,3,95,285,0,3,395,305,0,3,85,425,0,3,365,475,0},
			{7, 5,90,340,0,5,350,420,0,5,320,280,0,3,90,280,0,3,390,300,0,3,80,420,0,3,360,470,0},
			{7, 5,95,345,0,5,345,415,0,5,315,275,0,3,90,280,0,3,390,300,0,3,80,420,0,3,360,470,0},
			{7, 5,90,340,0,5,350,420,0,5,320,280,0,3,95,285,0,3,395,305,0,3,85,425,0,3,365,475,0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0}
	};
	
	/**
	 * Nine sprites, images 0 to 8, are scattered as centre-anchored offsets that paint adds to
	 * (cX, cY - 100). Rows 9 to 12 repeat rows 2 to 5, and row 1 is empty because frame 1 only
	 * starts the sound.
	 */
	int[][] eatbbuck_data ={
			{0},
			{0},
			{9, 0,154,104,0,1,-76,168,0,2,-126,-158,0,3,140,-162,0,4,196,-30,0,5,64,180,0,6,-184,88,0,7,22,-196,0,8,-204,-34,0},
			{9, 0,42,130,0,1,-166,44,0,2,16,-164,0,3,168,-22,0,4,132,76,0,5,-88,142,0,6,-162,-64,0,7,128,-126,0,8,-104,-144,0},
			{9, 0,-90,186,0,1,-206,-80,0,2,172,-156,0,3,188,100,0,4,78,196,0,5,-204,102,0,6,-120,-202,0,7,216,-40,0,8,24,-234,0},
			{9, 0,-188,52,0,1,-72,-160,0,2,162,0,0,3,0,150,0,4,-108,140,0,5,-172,-86,0,6,62,-170,0,7,126,114,0,8,160,-106,0},
			{9, 0,-166,-166,0,1,120,-192,0,2,80,176,0,3,-194,124,0,4,-228,-22,0,5,-30,-230,0,6,204,-44,0,7,-78,210,0,8,190,92,0},
			{9, 0,26,-168,0,1,172,-12,0,2,-72,134,0,3,-156,-74,0,4,-82,-156,0,5,128,-138,0,6,128,90,0,7,-172,46,0,8,38,142,0},
			{9, 0,200,-62,0,1,84,174,0,2,-210,-38,0,3,-46,-224,0,4,120,-194,0,5,180,86,0,6,-72,196,0,7,-156,-164,0,8,-190,118,0},
			{9, 0,154,104,0,1,-76,168,0,2,-126,-158,0,3,140,-162,0,4,196,-30,0,5,64,180,0,6,-184,88,0,7,22,-196,0,8,-204,-34,0},
			{9, 0,42,130,0,1,-166,44,0,2,16,-164,0,3,168,-22,0,4,132,76,0,5,-88,142,0,6,-162,-64,0,7,128,-126,0,8,-104,-144,0},
			{9, 0,-90,186,0,1,-206,-80,0,2,172,-156,0,3,188,100,0,4,78,196,0,5,-204,102,0,6,-120,-202,0,7,216,-40,0,8,24,-234,0},
			{9, 0,-188,52,0,1,-72,-160,0,2,162,0,0,3,0,150,0,4,-108,140,0,5,-172,-86,0,6,62,-170,0,7,126,114,0,8,160,-106,0},
			{0}
	};
	
	/**
	 * Image 1 fades in at alpha 60, 120, 160 over frames 1 to 3, with image 11 flashing in frame
	 * 1. It stays opaque until frame 9 and fades at 190, 120, 60 in frames 10 to 12. Images 8, 9
	 * and 10 sweep in at x -118 and 131 from frame 7. Offsets are centre-anchored from (cX, cY -
	 * 100).
	 */
	int[][] kwangEffect_data ={
			{0},
			{2,11,0,0,0,1,100,0,60},
			{1,1,100,0,120},
			{1,1,100,0,160},
			{1,1,100,0,0},
			{1,1,100,0,0},
			{1,1,100,0,0},
			{2,8,-118,13,0,1,100,0,0},
			{2,9,-118,13,0,1,100,0,0},
			{3,10,-118,13,0,8,131,-13,0,1,100,0,0},
			{3,10,-118,13,160,1,100,0,190,9,131,-13,0},
			{2,10,131,-13,0,1,100,0,120},
			{2,10,131,-13,60,1,100,0,60},
			{0}
	};
	
	/**
	 * Image 0 sits at the centre while image 1 flashes in frames 2 and 3. Rings of images 2, 3 and
	 * 4 expand outward frame by frame, with alpha falling from 160 to 120 to 60. Frames 9 and 10
	 * fade image 0 at 90 and 60. Offsets are centre-anchored from (cX, cY - 100).
	 */
	int[][] jjokEffect_data ={
			{0},
			{1,0,0,0,0},
			{2,0,0,0,0,1,0,0,120},
			{1,1,0,0,0},
			{12,0,0,0,0,1,0,0,120,2,0,-110,0,2,80,-125,0,2,140,-70,0,2,130,15,0,2,75,80,0,2,0,125,0,2,-75,80,0,2,-130,15,0,2,-140,-70,0,2,-80,-125,0},
			{11,0,0,0,0,2,0,-152,0,2,96,-160,0,2,172,-82,0,2,168,15,0,2,100,100,0,2,0,170,0,2,-100,100,0,2,-168,15,0,2,-172,-82,0,2,-96,-160,0},
			{19,0,0,0,0,3,0,-194,160,3,64,-214,160,3,140,-210,160,3,194,-164,160,3,216,-94,160,3,196,-10,160,3,162,62,160,3,120,118,160,3,66,162,160,3,0,206,160,3,-64,-214,160,3,-140,-210,160,3,-194,-164,160,3,-216,-94,160,3,-196,-10,160,3,-162,62,160,3,-120,118,160,3,-66,162,160},
			{19,0,0,0,180,4,0,-252,120,4,82,-272,120,4,174,-252,120,4,246,-194,120,4,270,-112,120,4,258,-10,120,4,222,78,120,4,170,158,120,4,104,222,120,4,0,270,120,4,-82,-272,120,4,-174,-252,120,4,-246,-194,120,4,-270,-112,120,4,-258,-10,120,4,-222,78,120,4,-170,158,120,4,-104,222,120},
			{19,0,0,0,120,4,0,-314,60,4,108,-334,60,4,214,-306,60,4,298,-263,60,4,328,-134,60,4,316,-14,60,4,264,104,60,4,190,202,60,4,106,280,60,4,0,270,60,4,-108,-334,60,4,-214,-306,60,4,-298,-236,60,4,-328,-134,60,4,-316,-14,60,4,-264,104,60,4,-190,202,60,4,-106,208,60},
			{1,0,0,0,90},
			{1,0,0,0,60},
	};
	
	/**
	 * Only frames 2 to 4 carry sprites (images 1, 2, 3, one per frame); the rest of the sequence
	 * is drawn directly in paint. This lets the three dan codes share the table while loading
	 * different art into the same slots.
	 */
	int[][] danEffect_data ={
			{0},
			{0},
			{1,1,54,87,0},
			{1,2,10,90,0},
			{1,3,10,90,0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0}
	};
	
	/**
	 * Frames 9 to 12 show images 0 to 3 one after another, and frames 13 and 14 overlay images 4
	 * and 5 at alpha 120 and then 60. paint anchors them bottom-centre at (cX, cY + 120).
	 */
	int[][] poktanEffect_data ={
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{1,0,0,0,0},
			{1,1,0,0,0},
			{1,2,0,0,0},
			{1,3,0,0,0},
			{2,4,0,0,120,5,0,0,120},
			{2,4,0,0,60,5,0,0,60},
	};
	
	/**
	 * Same sprite sequence as poktanEffect_data, started three frames earlier: frames 6 to 11
	 * instead of 9 to 14.
	 */
	int[][] semitanEffect_data ={
			{0},
			{0},
			{0},
			{0},
			{0},
			{0},
			{1,0,0,0,0},
			{1,1,0,0,0},
			{1,2,0,0,0},
			{1,3,0,0,0},
			{2,4,0,0,120,5,0,0,120},
			{2,4,0,0,60,5,0,0,60},
	};
	
	/**
	 * Image 1 blinks in frames 1 and 2, then image 0 fades in at alpha 30, 60, 90, 180 over frames
	 * 3 to 6 while images 3, 4 and 5 play one per frame. From frame 7, groups of image 2 toggle
	 * between alpha 60 and opaque around it. Offsets are top-left anchored from (cX - 240, cY -
	 * 400).
	 */
	int[][] ssulEffect_data = {
			{0},
			{1,1,122,166,0},
			{1,1,122,166,120},
			{1,0,122,116,30},
			{2,0,122,116,60,3,141,191,0},
			{2,0,122,116,90,4,120,170,0},
			{2,0,122,116,180,5,120,170,0},
			{5,0,122,116,0,2,56,180,60,2,266,214,60,2,120,368,60,2,386,326,60},
			{9,0,122,116,0,2,56,180,0,2,266,214,0,2,120,368,0,2,386,326,0,2,206,162,60,2,358,152,60,2,54,278,60,2,306,320,60},
			{9,0,122,116,0,2,56,180,60,2,266,214,60,2,120,368,60,2,386,326,60,2,206,162,0,2,358,152,0,2,54,278,0,2,306,320,0},
			{5,0,122,116,0,2,206,162,60,2,358,152,60,2,54,278,60,2,306,320,60},
			{5,0,122,116,0,2,56,180,60,2,266,214,60,2,120,368,60,2,386,326,60},
			{5,0,122,116,0,2,56,180,0,2,266,214,0,2,120,368,0,2,386,326,0},
			{9,0,122,116,0,2,56,180,60,2,266,214,60,2,120,368,60,2,386,326,60,2,228,156,60,2,378,148,60,2,78,278,60,2,326,320,60},
			{5,0,122,116,0,2,228,156,0,2,378,148,0,2,78,278,0,2,326,320,0},
			{5,0,122,116,0,2,228,156,60,2,378,148,60,2,78,278,60,2,326,320,60},
			{1,0,122,116,0},
	};
	
	int[][] presidentEffect_data ={
			{0},
			{0},
			{0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
			{1,0,167,195,0},
	};
	
	/**
	 * Follows the kwangEffect_data timing with renumbered images: 1 stays 1, 8 to 10 become 2 to 4
	 * and 11 becomes 5. Image 1 sits at x 0 instead of 100, and the sweep positions move in from
	 * -118 and 131 to -68 and 81.
	 */
	int[][] missionEffect_data ={
			{0},
			{2,5,0,0,0,1,0,0,60},
			{1,1,0,0,120},
			{1,1,0,0,160},
			{1,1,0,0,0},
			{1,1,0,0,0},
			{1,1,0,0,0},
			{2,2,-68,13,0,1,0,0,0},
			{2,3,-68,13,0,1,0,0,0},
			{3,4,-68,13,0,2,81,-13,0,1,0,0,0},
			{3,4,-68,13,160,1,0,0,160,3,81,-13,0},
			{2,4,81,-13,0,1,0,0,120},
			{2,4,81,-13,60,1,0,0,60},
			{0}
	};
	
	public MatGoEffect(ViewerPlay viewerPlay){
		this.viewerPlay=viewerPlay;
	}
	
	/**
	 * Because state survives the end of an effect, this reports the running code, or the last one
	 * run, until setEffect is called again.
	 */
	public boolean isState(short data){
		return state==data;
	}
	
	public int returnAniCount(){
		return aniCount;
	}
	
	public int returnSpeedCount(){
		return speedCount;
	}
	
	    /**
	     * Starts an effect. ani is the first frame and aniend the last frame shown, since run ends
	     * the effect once aniCount exceeds aniend. For example, ani 0 and aniend 14 give 15 frames
	     * of four ticks each, so the outcome applies on the 60th run call.
	     */
	    public void setEffect(StateView view,int eff,int ani,int aniend,byte playerNum){
			viewerState=view;
			aniCount = ani;
			aniCountEnd = aniend;
			charImgNumber=playerNum;
			state=eff;
			speedCount = 0;
			// state is assigned above because loadEffectImage switches on it to choose the images
			// and table.
			loadEffectImage();
		}
	    
	    /**
	     * Fills effectImg slots and picks effectData for the current code. E_STOP, E_PLUS_P and
	     * the bi codes load nothing, because their paint branches only play sounds. E_HUNDUL and
	     * E_THREEBBUCK load images but assign no table, because their branches draw fixed images.
	     */
	    private void loadEffectImage(){
	    	switch(state){
	    	case E_GODORI :
	    		for(int i=0;i<4;i++){
	    			effectImg[i] = Utils.image_Load("image/effect/i_godoriEffect_"+i+".png");
	    		}
	    		effectData = godoriEffect_data;
	    		break;
	    	case E_GODOLBI : case E_CHUNGBI : case E_HONGBI : case E_CHOBI :
	    		break;
	    	case E_3KWANG : case E_4KWANG : case E_5KWANG :
				for(int i=0;i<11;i++){
					effectImg[i] = Utils.image_Load("image/effect/i_kwangEffect_"+i+".png");
				}
					// Slot 11 takes a nagari image, which kwangEffect_data flashes in frame 1.
					effectImg[11] = Utils.image_Load("image/effect/i_nagariEffect_6.png");
				
				effectData = kwangEffect_data;
				break;
			case E_THREEBBUCK:
				effectImg[0] = Utils.image_Load("image/effect/i_threeBbuck_0.png");
				// Slot 1 reuses bbuck image 6, which paint draws three times in a row beneath
				// image 0.
				effectImg[1] = Utils.image_Load("image/effect/i_bbuckEffect_6.png");
				break;
	    	case E_BBUCK : case E_BBUCK1 : case E_BBUCK2 : case E_BBUCK3 :
			for(int i=0;i<10;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_bbuckEffect_"+i+".png");
			}
			effectData = bbuckEffect_data;
			break;
			// Builds its set from other effects' files, with slot 1 from nagari and slots 3 to 5
			// from kwang images 8 to 10, matching the image indexes used in ssulEffect_data.
			case E_SSUL:
				effectImg[0] = Utils.image_Load("image/effect/i_ssul_0.png");
				effectImg[1] = Utils.image_Load("image/effect/i_nagariEffect_6.png");
				effectImg[2] = Utils.image_Load("image/effect/i_ssul_2.png");
				effectImg[3] = Utils.image_Load("image/effect/i_kwangEffect_8.png");
				effectImg[4] = Utils.image_Load("image/effect/i_kwangEffect_9.png");
				effectImg[5] = Utils.image_Load("image/effect/i_kwangEffect_10.png");
				effectData = ssulEffect_data;
				break;
	    	// All four variants load the same twelve images; paint chooses slot 10 or 11 by
	    	// variant, and slot 9 always goes on top.
	    	case E_EATBBUCK1: case E_EATBBUCK2: case E_EATBBUCK_MY1 : case E_EATBBUCK_MY2 : 
			for(int i=0;i<12;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_eatBbuckEffect_"+i+".png");
			}
			effectData = eatbbuck_data;
	    		break;
	    	case E_JJOK :
			for(int i=0;i<5;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_jjokEffect_"+i+".png");
			}
			effectData = jjokEffect_data;
			break;
	    	case E_DDADAK :
			for(int i=0;i<4;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_ddadakEffect_"+i+".png");
			}
			effectData = ddadakEffect_data;
			break;
	    	case E_POKTAN :
			for(int i=0;i<6;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_poktanEffect_"+i+".png");
			}
			effectData = poktanEffect_data;
	    		break;
	    	case E_SEMITAN :
			// Reuses the poktan image files; only the frame table differs.
			for(int i=0;i<6;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_poktanEffect_"+i+".png");
			}
			effectData = semitanEffect_data;
	    		break;
	    	// The three dan codes share danEffect_data and the paint branch and differ only in
	    	// which files fill slots 0 to 6.
	    	case E_CHUNGDAN :
			for(int i=0;i<7;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_chungdanEffect_"+i+".png");
			}
			effectData = danEffect_data;
	    		break;
	    	case E_HONGDAN :
			for(int i=0;i<7;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_hongdanEffect_"+i+".png");
			}
			effectData = danEffect_data;
			break;
	    	case E_CHODAN :
			for(int i=0;i<7;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_chodanEffect_"+i+".png");
			}
			effectData = danEffect_data;
	    		break;
	    	case E_PRESIDENT :
	    		effectImg[0] = Utils.image_Load("image/game/i_selectCard_1.png");
	    		
	    		effectData = presidentEffect_data;
	    		break;
	    	case E_NAGARI :
			for(int i=0;i<7;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_nagariEffect_"+i+".png");
			}
			effectData = nagariEffect_data;
	    		break;
	    	case E_HUNDUL :
	    		effectImg[0] = Utils.image_Load("image/effect/i_hundul_0.png");
	    		break;
	    	case E_GO :
			for(int i=0;i<13;i++){
				effectImg[i] = Utils.image_Load("image/effect/i_goEffect_"+i+".png");
			}
			// Slot 13 is the nagari image that paint overlays in frames 11 and 12, while slots 1
			// to 12 are chosen by the current go count.
			effectImg[13] = Utils.image_Load("image/effect/i_nagariEffect_6.png");
			effectData = goEffect_data;
	    		break;
	    		
	    	case E_MAIN_MISSION : case E_SUB_MISSION :
	    		// Slot layout matches missionEffect_data: slots 2 to 4 are kwang images 8 to 10
	    		// and slot 5 is the nagari image.
	    		effectImg[0] = Utils.image_Load("image/effect/i_missionEffect_0.png");
	    		effectImg[1] = Utils.image_Load("image/effect/i_missionEffect_1.png");
				effectImg[2] = Utils.image_Load("image/effect/i_kwangEffect_8.png");
				effectImg[3] = Utils.image_Load("image/effect/i_kwangEffect_9.png");
				effectImg[4] = Utils.image_Load("image/effect/i_kwangEffect_10.png");
				effectImg[5] = Utils.image_Load("image/effect/i_nagariEffect_6.png");
				effectData = missionEffect_data;
	    		break;
	    	}
	    }
	    
	    /**
	     * Called only when an effect ends; it passes the image cache to Utils.array_Init and drops
	     * the table, so the next setEffect has to reload both.
	     */
	    private void destoryEffectImage(){
	    	Utils.array_Init(effectImg);
	    	effectData = null;
	    }
	    

		/**
		 * Advances the clock and, on the tick an effect ends, applies its game outcome. speedCount
		 * runs 1, 2, 3, and on the fourth call it wraps to 0 while aniCount steps, so each frame
		 * lasts four calls. With GameInfo.effect at 0 the animation is skipped and the outcome
		 * applies on the very first call.
		 */
		public void run() {
			
				if(++speedCount>3){
					speedCount=0;
					aniCount++;
				}
			
			// The end block zeroes both counters, applies the outcome for state, then calls
			// returnState and releases the images; this last pair runs for every code, including
			// the codes with empty cases.
			if(GameInfo.effect == 0 || aniCount > aniCountEnd){
				aniCountEnd=0;
				aniCount=0;
				switch(state){
				
				case E_SSUL :
					// Statistic counters like this one grow only for player 0 and stop at
					// 2000000000, below the int limit of 2147483647, so repeated increments cannot
					// overflow.
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].ssul<2000000000) GameInfo.mainViewer.player[0].ssul++; 
					}
					break;
				// E_STOP and E_THREEBBUCK end the round the same way: the player on turn wins and
				// nagari resets to 1. E_NAGARI instead doubles nagari, for example from 1 to 2 to
				// 4 over two nagari effects in a row.
				case E_STOP :
					WhaToo.winner = WhaToo.now_player;
					WhaToo.nagari = 1;
					break;
				case E_NAGARI :
					WhaToo.nagari *= 2;
					break;
				// Keeps only double-value slot 7 for the winner. It reads that slot, resets every
				// double value with initDoubleValue, then writes the saved value back. The read
				// precedes the reset so the restored value is the one from before. The win goes to
				// charImgNumber, not to now_player.
				case E_PRESIDENT : {
					viewerPlay.matGoPlay.calculate.setScore(charImgNumber,0,7);
					int doubleValue = viewerPlay.matGoPlay.calculate.getDoubleValue(charImgNumber,7);
					viewerPlay.matGoPlay.calculate.initDoubleValue();
					viewerPlay.matGoPlay.calculate.setDoubleValue(charImgNumber,7,doubleValue);
					WhaToo.winner = charImgNumber;
					WhaToo.nagari = 1;
					break;
				}
				case E_HUNDUL :
					// throwPae[0] is placed before the player's double-value slot 0 is doubled,
					// and initPoktanPae(99) runs last.
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.emptyBottom, 0, WhaToo.throwPae[0]);
					viewerPlay.matGoPlay.calculate.multiplyDoubleValue(WhaToo.now_player,0,2);
					viewerPlay.matGoPlay.gamePae.initPoktanPae(99);
					break;
				case E_THREEBBUCK:
					WhaToo.winner = WhaToo.now_player;
					WhaToo.nagari = 1;
					break;
				// The go count grows only here, after the animation, so paint drew the image for
				// the count before this go. Slot 4 is set to 2 on every go, and slot 5 is
				// additionally doubled each time the count is 3 or more; the third and fourth gos
				// together multiply it by 4.
				case E_GO :
					viewerPlay.matGoPlay.calculate.addGoCount(WhaToo.now_player,1);
					viewerPlay.matGoPlay.calculate.setDoubleValue(WhaToo.now_player,4,2);
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)>=3) viewerPlay.matGoPlay.calculate.multiplyDoubleValue(WhaToo.now_player,5,2);
					viewerPlay.turnOver(WhaToo.now_player);
					break;
				case E_POKTAN :
					// Places the three row-1 poktan cards in reverse order at positions 1 to 3 of
					// the throwPae[1] pile and gives the first two row-0 cards to the player with
					// 51. It then doubles slot 0. initPoktanPae is called only after every
					// getPoktanPae read.
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 1, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1));
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 2, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1));
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 3, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1));
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0),51);
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 0),51);
					viewerPlay.matGoPlay.calculate.multiplyDoubleValue(WhaToo.now_player,0,2);
					viewerPlay.matGoPlay.gamePae.initPoktanPae(99);
					break;
				case E_SEMITAN :
					// Like E_POKTAN with fewer cards: throwPae[0] goes to position 2, one poktan
					// card to position 3 and one to the player, and no double value changes.
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 2, WhaToo.throwPae[0]);
					viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 3, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1));
					viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0),51);
					viewerPlay.matGoPlay.gamePae.initPoktanPae(99);
					break;
				case E_JJOK :
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].jjok<2000000000) GameInfo.mainViewer.player[0].jjok++; 
					}
					break;
				case E_DDADAK :
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].ddadak<2000000000) GameInfo.mainViewer.player[0].ddadak++; 
					}
					break;
				case E_BBUCK : case E_BBUCK1 : case E_BBUCK2 : case E_BBUCK3 :
					// BBUCK1 to BBUCK3 move pan money times 7 * (state - 5), which is 7, 14 or 21,
					// from the other player to the player on turn; plain E_BBUCK moves nothing.
					// The 7L literal makes the product long. For example, a pan value of 1000 with
					// E_BBUCK2 moves 14000.
					if(state != E_BBUCK){
						GameInfo.mainViewer.player[WhaToo.now_player].money.calculatePlus(GameInfo.pan_money.getValue() * 7L * (state - 5));
						GameInfo.mainViewer.player[(WhaToo.now_player==0)?1:0].money.calculateMinus(GameInfo.pan_money.getValue() * 7L * (state - 5));
					}
					// These are cleared only now because paint positions the early bbuck frames
					// from bottomPAE_XY[giriPae[1]] for the whole animation.
					WhaToo.throwPae[1] = WhaToo.giriPae[1] = 99;
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].bbuck<2000000000) GameInfo.mainViewer.player[0].bbuck++; 
					}
					break;
				case E_PLUS_P:
					// Applies plusP for the player on turn, resets with setP(0) and initPlusP(99),
					// then recalculates saved values for both player 0 and player 1.
					viewerPlay.matGoPlay.moveEatPae.plusP(WhaToo.now_player);
					viewerPlay.matGoPlay.moveEatPae.setP(0);
					viewerPlay.matGoPlay.moveEatPae.initPlusP(99);
					viewerPlay.matGoPlay.calculateSaveWhatoo(0);
					viewerPlay.matGoPlay.calculateSaveWhatoo(1);
					break;
				case E_MAIN_MISSION : 
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].main_mission<2000000000) GameInfo.mainViewer.player[0].main_mission++; 
					}
					break;
				case E_SUB_MISSION :
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].sub_mission<2000000000) GameInfo.mainViewer.player[0].sub_mission++; 
					}
					break;
				case E_GODORI :
					if(WhaToo.now_player == 0){ 
						if(GameInfo.mainViewer.player[0].godori<2000000000) GameInfo.mainViewer.player[0].godori++; 
					}
					break;
				// The bi codes, and the eat-bbuck codes below, change no game state when they end.
				case E_GODOLBI : case E_CHUNGBI : case E_HONGBI : case E_CHOBI :
				
					break;
				case E_CHUNGDAN : case E_HONGDAN : case E_CHODAN :
					// Each dan code bumps its own counter, and only when player 0 is on turn.
					if(WhaToo.now_player == 0 && state == E_CHUNGDAN){ 
						if(GameInfo.mainViewer.player[0].chungdan<2000000000) GameInfo.mainViewer.player[0].chungdan++; 
					}else if(WhaToo.now_player == 0 && state == E_HONGDAN){ 
						if(GameInfo.mainViewer.player[0].hongdan<2000000000) GameInfo.mainViewer.player[0].hongdan++; 
					}else if(WhaToo.now_player == 0 && state == E_CHODAN){ 
						if(GameInfo.mainViewer.player[0].chodan<2000000000) GameInfo.mainViewer.player[0].chodan++; 
					}
					break;
				case E_EATBBUCK1: case E_EATBBUCK2:
					break;
				case E_EATBBUCK_MY1: case E_EATBBUCK_MY2:
					break;
					
				}
				// Hands control back to the state view that started the effect, then releases the
				// images.
				viewerState.returnState();	
				destoryEffectImage();
			}
			
		}

		
		/**
		 * Draws the current frame for state. Sound cues test speedCount == 0 so they fire on a
		 * frame's first tick. Sprite loops read entry 0 as the count and sprite i from entries
		 * 4i+1 to 4i+4; for i = 1 in {2,0,240,535,0,1,100,285,0}, that gives image 1 at (100,
		 * 285). A non-zero alpha applies to that sprite only, since alpha returns to 255 after
		 * each draw.
		 */
		public void paint(Canvas g,Paint p) {
			switch(state){
			case E_STOP :
				// Only a sound, chosen by which player is on turn; no frame is tested, so it
				// replays on the first tick of every frame.
				if(speedCount==0){
					if(WhaToo.now_player == 0) GameInfo.soundManager.playEffect(40, false);
					else GameInfo.soundManager.playEffect(41, false);
				}
				break;
			case E_SSUL :
				if(aniCount>0){
					if(aniCount==1 && speedCount==0) GameInfo.soundManager.playEffect(44, false);
					
					// A white band 720 wide, centred on cY - 100, narrows from 60 to 20 to 10
					// pixels over frames 1 to 3 before the sprites are drawn.
					if(aniCount == 1) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-30, 720,60);
					} else if(aniCount == 2) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-10, 720,20);
					}else if(aniCount == 3) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-5, 720,10);
					}
					
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 + effectData[aniCount][i*4+3],Utils_Draw.LT);
						p.setAlpha(255);
					}
				}
				break;
			case E_NAGARI :
				if(aniCount==1 && speedCount==0) GameInfo.soundManager.playEffect(42, false);
				// Dims the 720 by 1280 area centred on (cX, cY) with black at alpha 120 on every
				// frame, frame 0 included, before the sprites are drawn.
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
				p.setAlpha(255);
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 + effectData[aniCount][i*4+3],Utils_Draw.LT);
						p.setAlpha(255);
					}
				}
				break;
			case E_HUNDUL :
				// The image appears only in frames 3 to 12, scaled to 0.7 and centred at cY - 183.
				if(aniCount==1 && speedCount==0) GameInfo.soundManager.playEffect(15, false);
				else if( aniCount >=3 && aniCount < 13){
						Utils_Draw.drawImageHandle(g, p, effectImg[0], GameInfo.cX, GameInfo.cY - 110 - 70 - 71 + 28+40, Utils_Draw.CC, 0,0.7f,0.7f);
				}
				break;
				case E_THREEBBUCK :
					// From frame 2, image 0 is drawn with three copies of image 1 at x -140, 0 and
					// +140. aniCount % 2 * 5 shifts the copies 5 pixels right on odd frames and
					// back on even frames, giving a shake.
					if(aniCount > 1){
						if(aniCount == 2 && speedCount==0) GameInfo.soundManager.playEffect(48, false);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX, GameInfo.cY - 125 - 80 + 80, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[1], GameInfo.cX -140 +  aniCount %2 * 5, GameInfo.cY - 125 - 80 + 200, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[1], GameInfo.cX + aniCount %2 * 5, GameInfo.cY - 125 - 80 + 200, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[1], GameInfo.cX +140 +  aniCount %2 * 5, GameInfo.cY - 125 - 80 + 200, Utils_Draw.CC);
						
					}
					
					break;
			case E_BBUCK : case E_BBUCK1 : case E_BBUCK2 : case E_BBUCK3 :
				
				if(aniCount == 1 && speedCount==0) GameInfo.soundManager.playEffect(10, false);
				else if( aniCount == 16 && speedCount==0 && (state == E_BBUCK1 || state == E_BBUCK2 || state == E_BBUCK3)){
					GameInfo.soundManager.playEffect(49, false);
				} 
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						// Frames 1 to 6 are offsets from the bottom-card position of giriPae[1]
						// plus (44, 68); from frame 7 they are offsets from (cX - 240, cY - 400).
						if(this.aniCount < 7){
							Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 30 + 14 + effectData[aniCount][i*4+2], GameInfo.cY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 322 - 254 + effectData[aniCount][i*4+3], Utils_Draw.LT);
						} else {
							Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 + effectData[aniCount][i*4+3],Utils_Draw.LT);
						}
						p.setAlpha(255);
					}
				}
				// After frame 16, the BBUCK1 to BBUCK3 variants show a banner: image state + 1,
				// two copies of image 6 shaking outward, and the amount. The amount is computed as
				// in run but from getDisplayValue.
				if(( state == E_BBUCK1 || state == E_BBUCK2 || state == E_BBUCK3)){
					if(this.aniCount > 16 ){
						long m = GameInfo.pan_money.getDisplayValue() * 7L * (state -5);
						String s = "";
						// Writes the largest unit and the next one down, using 10^12, 10^8 or 10^4
						// and their unit words. For example, 150000000 gives 1 at the 10^8 unit,
						// then 5000 at the 10^4 unit and the closing suffix. 30000 gives 3 at the
						// 10^4 unit and only the closing suffix. Amounts under 10000 print whole.
						if(m >= 1000000000000L){
							s += (m/ 1000000000000L)+"조";
							long m2 = (m % 1000000000000L) / 100000000;
							if(m2 > 0) s += (m2 ) + "억원";
							else s += "원";
						}else if(m >= 100000000){
							s += (m/ 100000000)+"억";
							long m2 = (m % 100000000) / 10000;
							if(m2 > 0) s += (m2) + "만원";
							else s += "원";
						}else if(m >= 10000){
							s += (m/ 10000)+"만";
							long m2 = (m % 10000);
							if(m2 > 0) s += (m2) + "원";
							else s += "원";
						}else s = m+"원";
						// state + 7 - 6 maps codes 6, 7 and 8 to slots 7, 8 and 9.
						Utils_Draw.drawImage(g, p, effectImg[state+7-6], GameInfo.cX + 0, GameInfo.cY - 125 - 80 + 80, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[6], GameInfo.cX -170 -50 -aniCount %2 * 5, GameInfo.cY - 125 - 80 + 180, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[6], GameInfo.cX +170 +50 +aniCount %2 * 5, GameInfo.cY - 125 - 80 + 180, Utils_Draw.CC);
						Utils_Draw.setColor(p,"#2680EB");
						Utils_Draw.drawString(g, p, s, GameInfo.cX + 0, GameInfo.cY - 125 - 80 + 180,Utils_Draw.CT,36);
					}
				}
				
				break;
			case E_GO :
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
				p.setAlpha(255);
				if(aniCount>0){
					// Frames 1 to 4 draw the count image (slot goCount + 1, before run increments
					// the count) beside image 0, rotated 0, 90, 180 and 270 degrees about shifting
					// pivots. save and restore keep each rotation out of later drawing. Frame 5
					// plays sound 22 + goCount for player 0 or 31 + goCount otherwise. Frames 6 to
					// 8 add the narrowing white band, and frames 9 to 12 bob the pair vertically
					// with slot 13 on top.
					int goCount = viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player);
					if(aniCount == 1) {
						if(speedCount==0) GameInfo.soundManager.playEffect(16, false);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX + 55 - 36, GameInfo.cY - 266, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 135 + 56, GameInfo.cY - 266, Utils_Draw.CC);
					} else if(aniCount == 2) {
						g.save();
						g.rotate(90.0f, GameInfo.cX + 45, GameInfo.cY - 165);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 35 - 36, GameInfo.cY - 155, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 45 + 56, GameInfo.cY - 155, Utils_Draw.CC);
						g.restore();
					} else if(aniCount == 3) {
						g.save();
						g.rotate(180.0f, GameInfo.cX - 35, GameInfo.cY - 155);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 130 - 36, GameInfo.cY - 155, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX - 50 + 56, GameInfo.cY - 155, Utils_Draw.CC);
						g.restore();
					} else if(aniCount == 4) {
						g.save();
						g.rotate(270.0f, GameInfo.cX + 15, GameInfo.cY - 170);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 80 - 36, GameInfo.cY - 185, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 56, GameInfo.cY - 185, Utils_Draw.CC);
						g.restore();
					} else if(aniCount == 5) {
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 100, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 100, Utils_Draw.CC);
						if(speedCount==0){
							if(WhaToo.now_player == 0) GameInfo.soundManager.playEffect(goCount + 22, false);
							else GameInfo.soundManager.playEffect(goCount + 31, false);
						}
					} else if(aniCount == 6) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -105-30, 720,60);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 100, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 100, Utils_Draw.CC);
					} else if(aniCount == 7) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -105-10, 720,20);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 100, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 100, Utils_Draw.CC);
					} else if(aniCount == 8) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -105-5, 720,10);
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 100, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 100, Utils_Draw.CC);
					} else if(aniCount == 9) {
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 100, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 100, Utils_Draw.CC);
					} else if(aniCount == 10) {
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 135, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 135, Utils_Draw.CC);
					} else if(aniCount == 11) {
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 120, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 120, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[13], GameInfo.cX, GameInfo.cY - 105, Utils_Draw.CC);
					} else if(aniCount == 12) {
						Utils_Draw.drawImage(g, p, effectImg[goCount+1], GameInfo.cX - 50 - 36, GameInfo.cY - 85, Utils_Draw.CC);
						Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX + 30 + 56, GameInfo.cY - 85, Utils_Draw.CC);
						p.setAlpha(120);
						Utils_Draw.drawImage(g, p, effectImg[13], GameInfo.cX, GameInfo.cY - 105, Utils_Draw.CC);
						p.setAlpha(255);
					}
				}
				break;
					
			case E_EATBBUCK1 : case E_EATBBUCK2 : case E_EATBBUCK_MY1 : case E_EATBBUCK_MY2 :
				// From frame 2, slot 10 (EATBBUCK1 and EATBBUCK2) or slot 11 (the MY codes) is
				// drawn with slot 9 on top, both shaking 5 pixels on each axis. The table sprites
				// then spread around (cX, cY - 100).
				if(aniCount>0){
					if(aniCount == 1 && speedCount==0) GameInfo.soundManager.playEffect(47, false);
					else if(aniCount >=2){
						if(state == E_EATBBUCK1 || state == E_EATBBUCK2)Utils_Draw.drawImage(g, p, effectImg[10], GameInfo.cX - 70 -50 + aniCount %2 * 5, GameInfo.cY - 200 + 100 + aniCount %2 * 5, Utils_Draw.LT);
						else Utils_Draw.drawImage(g, p, effectImg[11], GameInfo.cX - 70 -50 + aniCount %2 * 5, GameInfo.cY - 200 + 100 + aniCount %2 * 5, Utils_Draw.LT);
						Utils_Draw.drawImage(g, p, effectImg[9], GameInfo.cX - 70 + aniCount %2 * 5, GameInfo.cY - 200 + aniCount %2 * 5, Utils_Draw.LT);
					}
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY - 100 + effectData[aniCount][i*4+3],Utils_Draw.CC);
						p.setAlpha(255);
					}
				}
				break;
			case E_JJOK :
				if(aniCount ==1 && speedCount==0)GameInfo.soundManager.playEffect(11, false);
				
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY - 100 + effectData[aniCount][i*4+3],Utils_Draw.CC);
						
						p.setAlpha(255);
					}
				}
				break;
			case E_DDADAK :
				if(aniCount > 0){
					if(aniCount == 1 && speedCount==0)GameInfo.soundManager.playEffect(9, false);
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 + effectData[aniCount][i*4+3],Utils_Draw.LT);
						p.setAlpha(255);
					}
				}
				break;
			case E_POKTAN :
				// Dims the screen and starts the sound only in frames 9 to 11, the frames in which
				// poktanEffect_data shows images 0 to 2.
				if(aniCount >= 9 && aniCount < 12){
					if(aniCount == 9 && speedCount==0)GameInfo.soundManager.playEffect(12, false);
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
					p.setAlpha(255);
				}
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY + 120 + effectData[aniCount][i*4+3],Utils_Draw.CB);
						
						p.setAlpha(255);
					}
				}
				break;
			case E_SEMITAN :
				// Same as E_POKTAN, but the dim window is frames 6 to 8, matching the three-frame
				// shift of semitanEffect_data.
				if(aniCount >= 6 && aniCount < 9){
					if(aniCount == 6 && speedCount==0)GameInfo.soundManager.playEffect(12, false);
					Utils_Draw.setColor(p, 0, 0, 0);
					p.setAlpha(120);
					Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
					p.setAlpha(255);
				}
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY + 120 + effectData[aniCount][i*4+3],Utils_Draw.CB);
						
						p.setAlpha(255);
					}
				}
				break;
			case E_CHUNGDAN :
			case E_HONGDAN :
			case E_CHODAN :
				// After the dim overlay, image 0 fades in at alpha 60, 120, 180 over frames 2 to 4
				// and turns opaque from frame 5. Slots 4 and 5 are layered on in frames 5 and 6,
				// and slot 6 from frame 7 on. The table sprites 1 to 3 are drawn last, on top.
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
				p.setAlpha(255);
				if(aniCount == 1 && speedCount==0)GameInfo.soundManager.playEffect(43, false);
				else if(aniCount == 2) {
					p.setAlpha(60);
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					p.setAlpha(255);
				}
				else if(aniCount == 3) {
					p.setAlpha(120);
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					p.setAlpha(255);
				}
				else if(aniCount == 4) {
					p.setAlpha(180);
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					p.setAlpha(255);
				}
				else if(aniCount == 5) {
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					Utils_Draw.drawImage(g, p, effectImg[4], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
				}
				else if(aniCount == 6) {
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
				}
				else if(aniCount >= 7) {
					Utils_Draw.drawImage(g, p, effectImg[0], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
					Utils_Draw.drawImage(g, p, effectImg[6], GameInfo.cX,GameInfo.cY-40-30,Utils_Draw.CC);
				}
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 + effectData[aniCount][i*4+3],Utils_Draw.LT);
						
						p.setAlpha(255);
					}
				}
				break;
			case E_GODORI :
				// The sound starts on frame 6, the first frame that shows image 2.
				if(aniCount ==6 && speedCount==0)GameInfo.soundManager.playEffect(13, false);
				if(aniCount>0){
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX - 240 + effectData[aniCount][i*4+2], GameInfo.cY - 400 - 100 + effectData[aniCount][i*4+3],Utils_Draw.CC);
						p.setAlpha(255);
					}
				}
				break;
			case E_GODOLBI : case E_CHUNGBI : case E_HONGBI : case E_CHOBI :
				// The bi codes draw nothing; they play one sound on frame 1, chosen by which
				// player is on turn.
				if(aniCount ==1 && speedCount==0){
					if(WhaToo.now_player == 0)GameInfo.soundManager.playEffect(52, false);
					else GameInfo.soundManager.playEffect(7, false);
				}
				break;
			case E_3KWANG : case E_4KWANG : case E_5KWANG :
				// Slot 3, 5 or 7, chosen by E_3KWANG, E_4KWANG or E_5KWANG, is drawn at (cX - 100,
				// cY - 100) in frames 1 to 12. It fades in at alpha 60, 120, 160, stays opaque for
				// frames 4 to 9 and fades at 190, 120, 60 in frames 10 to 12. Frames 1 to 3 draw
				// the narrowing white band first. The table sprites follow, centred on offsets
				// from (cX, cY - 100).
				if(aniCount == 1 && speedCount==0)GameInfo.soundManager.playEffect(14, false);
				Utils_Draw.setColor(p, 0, 0, 0);
				p.setAlpha(120);
				Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720,1280);
				p.setAlpha(255);
				if(aniCount>0){
					if(aniCount == 1) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-30, 720,60);
						p.setAlpha(60);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG) Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					} else if(aniCount == 2) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-10, 720,20);
						p.setAlpha(120);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					}else if(aniCount == 3) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY -100-5, 720,10);
						p.setAlpha(160);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					}
					else if(aniCount == 4) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG) Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 5) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 6) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 7) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 8) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 9) {
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
					}
					else if(aniCount == 10) {
						p.setAlpha(190);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					}
					else if(aniCount == 11) {
						p.setAlpha(120);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					}
					else if(aniCount == 12) {
						p.setAlpha(60);
						if(state == E_3KWANG) Utils_Draw.drawImage(g, p, effectImg[3], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else
						if(state == E_4KWANG)Utils_Draw.drawImage(g, p, effectImg[5], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						else 
						if(state == E_5KWANG)Utils_Draw.drawImage(g, p, effectImg[7], GameInfo.cX -50-50, GameInfo.cY -100, Utils_Draw.CC);
						p.setAlpha(255);
					}
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY - 400 + 300 + effectData[aniCount][i*4+3],Utils_Draw.CC);
						p.setAlpha(255);
					}
				}
				break;	
			case E_PRESIDENT :
				// E_PRESIDENT and E_PLUS_P only play a sound on frame 1; their effect on the game
				// comes from run.
				if(aniCount == 1 && speedCount==0)GameInfo.soundManager.playEffect(45, false);
				break;
			case E_PLUS_P :
				if(aniCount == 1 && speedCount==0)GameInfo.soundManager.playEffect(5, false);
				break;
			case E_MAIN_MISSION : case E_SUB_MISSION :
				// Same white-band opening as E_SSUL but centred on cY + 120; the
				// missionEffect_data sprites are centre-anchored from (cX, cY + 120).
				if(aniCount>0){
					if(aniCount ==1 && speedCount==0)GameInfo.soundManager.playEffect(20, false);
					
					if(aniCount == 1) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY + 270 - 150-30, 720,60);
					} else if(aniCount == 2) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY + 270 - 150-10, 720,20);
					}else if(aniCount == 3) {
						Utils_Draw.setColor(p, 255, 255, 255);
						Utils_Draw.fillRect(g, p, GameInfo.cX -360, GameInfo.cY + 270 - 150-5, 720,10);
					}
					
					for(int i=0;i<effectData[aniCount][0];i++){
						if(effectData[aniCount][i*4+4]>0)p.setAlpha(effectData[aniCount][i*4+4]);
						Utils_Draw.drawImage(g, p, effectImg[effectData[aniCount][i*4+1]], GameInfo.cX + effectData[aniCount][i*4+2], GameInfo.cY + 270 - 150 + effectData[aniCount][i*4+3],Utils_Draw.CC);
						p.setAlpha(255);
					}
					
				}
				break;
				

			}
		}
}
