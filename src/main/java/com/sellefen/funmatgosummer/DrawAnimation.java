/*
 * Plays a frame-based sprite animation: init loads the images, per-frame layer data and play mode,
 * startAnimation enables drawing, and each draw call renders the current frame's layers at the
 * given origin and then, after a speed delay, steps to the next frame. NORMAL stops after the last
 * frame, while REPEAT and MOVE loop from a chosen frame. MOVE also shifts the drawing offset on
 * each step using moveData until a direction-dependent end point is passed.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.utility.Utils_Draw;

public class DrawAnimation {

	final static int NORMAL = 0;//애니메이션 표시 후 종료
	final static int REPEAT = 1;//특정 frame부터 반복
	final static int MOVE = 2; //애니메이션과 함께 그려지는 위치 이동
	
	private int state; // 0:end, 1:repeat, 2:move
	private Bitmap[] aniImg;
	/**
	 * Each row is one frame: index 0 holds the layer count, and layer i uses indexes 4i+1 to 4i+4
	 * for image index, x offset, y offset and alpha.
	 */
	private int[][] aniData;
	/**
	 * One row per frame, holding the x and y step added when that frame advances; it needs at
	 * least as many rows as aniData has frames.
	 */
	private int[][] moveData;
	private int repeatStartFramePosition;
	private int endFramePosition;	
	private boolean isRepeatDraw;
	private boolean isDraw;
	private boolean isMoveEnd;
	
	private int frameCount = 0;
	private int aniCount = 0;

	private float moveX;
	private float moveY;
	private float endX;
	private float endY;
	private int direction;

	//애니메이션 속도
	private int aniSpeed = 0;

	private boolean reverse; //좌우반전
	
	//애니메이션 데이터 설정
	public void init(Bitmap[] aniImg, int[][] aniData, int state, int repeatStartFramePosition, int aniSpeed) {
		frameCount = 0;
		reverse = false;
		// init leaves the animation stopped, so startAnimation must follow before draw renders
		// anything.
		isDraw = false;
		
		moveX=0;
		moveY=0;
		
		aniCount = 0;
		this.aniImg = aniImg;
		this.aniData = aniData;
		this.state = state;
		this.aniSpeed = aniSpeed;
		
		switch (state) {
		case NORMAL:
			isRepeatDraw = false;
			this.repeatStartFramePosition = 0;
			break;
		case REPEAT:
		case MOVE:
			isRepeatDraw = true;
			this.repeatStartFramePosition = repeatStartFramePosition;
			break;
		}
		
		endFramePosition = aniData.length;
	}
	
	public void setAniData(int[][] aniData){
		frameCount = 0;
		this.aniData = aniData;
		endFramePosition = aniData.length;
	}
		
	public void setFrameCount(int frameCount){
		this.frameCount = frameCount;
	}
	public void setRepeatStartFramePosition(int repeatStartFramePosition){
		this.repeatStartFramePosition = repeatStartFramePosition;
	}
	
	public void setReverse(boolean reverse){this.reverse = reverse;}
	public boolean isReverse(){return reverse;}
	
	public void startAnimation(){isDraw = true;}
	public void stopAnimation(){isDraw = false;}
	
	public void setMoveData(int[][] moveData, int endX, int endY,  int direction, boolean isMoveEnd){
		this.moveData = moveData;
		this.endX = endX;
		this.endY = endY;
		this.direction = direction;
		this.isMoveEnd = isMoveEnd;
	}
	public void initMovePosition(){
		moveX = 0;
		moveY = 0;
		frameCount = 0;
	}
	
	public void draw(Canvas g, Paint paint, float sx, float sy) {
		if (isDraw) {

			for(int i = 0; i < aniData[frameCount][0];i++){
				// An alpha above zero applies to this layer only and is reset to 255 after it;
				// zero keeps the paint's current alpha.
				if(aniData[frameCount][(i * 4)+ 4]>0)
					paint.setAlpha(aniData[frameCount][(i * 4)+ 4]);

				// Flipped layers subtract the x offset, mirroring their placement around sx.
				if(reverse) {
					Utils_Draw.drawImageHandle(g, paint,
							aniImg[aniData[frameCount][(i * 4)+ 1]],
							sx - aniData[frameCount][(i * 4)+ 2] + moveX,
							sy + aniData[frameCount][(i * 4)+ 3] + moveY, Utils_Draw.LT, 0, -1, 1);
				}else{
					Utils_Draw.drawImage(g, paint,
							aniImg[aniData[frameCount][(i * 4)+ 1]],
							sx + aniData[frameCount][(i * 4)+ 2] + moveX,
							sy + aniData[frameCount][(i * 4)+ 3] + moveY, Utils_Draw.LT);
				}

				if(aniData[frameCount][(i * 4)+ 4]>0)
					paint.setAlpha(255);
			}
			aniCount++;
			// The frame advances only when aniCount exceeds aniSpeed, so each frame shows for
			// aniSpeed + 1 draws; with aniSpeed 2 that is three draws per frame.
			if(aniCount > aniSpeed) {
				aniCount = 0;

				if(state == MOVE) {
					moveX += moveData[frameCount][0];
					moveY += moveData[frameCount][1];
					
					boolean isOver = false;					
					
					// Direction picks which side of endX and endY counts as passed; for direction
					// 0 the move ends once moveX reaches endX or moveY reaches endY.
					switch(direction) {				
					case 0:
						if(moveX >= endX || moveY >= endY) 
							isOver = true;
						break;
					case 1:
						if(moveX >= endX || moveY <= endY) 
							isOver = true;						
						break;
					case 2:
						if(moveX <= endX || moveY >= endY) 
							isOver = true;						
						break;
					case 3:
						if(moveX <= endX || moveY <= endY) 
							isOver = true;						
						break;
					}						
					
					if(isOver){						
						moveX = 0;
						moveY = 0;
						// Without isMoveEnd the offset restarts from zero and the frames keep
						// running; with it the animation stops and returns before the frame
						// advances.
						if(isMoveEnd){
							frameCount = 0;
							isDraw = false;
							return;
						}
					}
				}
				
				frameCount++;

				// With 4 frames and repeatStartFramePosition 2, a looping animation plays frames
				// 0, 1, 2, 3, 2, 3 and so on.
				if (frameCount >= endFramePosition) {
					if (isRepeatDraw)
						frameCount = repeatStartFramePosition;
					else {
						frameCount = 0;
						isDraw = false;
					}
				}
			}
		}
	}
}
