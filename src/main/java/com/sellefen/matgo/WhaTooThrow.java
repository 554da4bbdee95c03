/*
 * Places the thrown hand card, then the flipped card, onto the 12 bottom columns. For each card an
 * eatCheck method finds the matching and empty columns; then an effectCheck method stacks cards
 * and returns a code for multi-card cases, and a throw method does plain placement, all through
 * WhaToo fields and gamePae.
 */
package com.sellefen.matgo;

public class WhaTooThrow 
{
	MatGoPlay matGoPlay;
	public WhaTooThrow(MatGoPlay matGoPlay){this.matGoPlay=matGoPlay;}

	public void eatCheckHandWhatoo(byte playerNum)
	{
		//손패 비교
		int i=0;
		// Poktan rows from 0 upward collect the hand slot and card of each hand card sharing the
		// thrown card's month.
		matGoPlay.gamePae.initPoktanPae(99);
		for(int j=0;j<10-WhaToo.throw_count;j++)
		{
			if(matGoPlay.gamePae.getPlayerPae(playerNum,j)!=99)
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(playerNum,j)][0]==WhaToo.whaToo[WhaToo.throwPae[0]][0])
				{
					matGoPlay.gamePae.setPoktanPae(i,0,j);
					matGoPlay.gamePae.setPoktanPae(i,1,matGoPlay.gamePae.getPlayerPae(playerNum,j));
					i++;
				}
		}
		
		// Two or more matches fill row 2 with the thrown card, which effectCheckHandWhatoo tests
		// for codes 2 and 3.
		if(i>=2)
		{
			matGoPlay.gamePae.setPoktanPae(2,0,WhaToo.throwPaePosi);
			matGoPlay.gamePae.setPoktanPae(2,1,WhaToo.throwPae[0]);
		}
		
		// The scan stops at the first column of the same month, so emptyBottom covers only earlier
		// columns; it is read only when nothing matched and all 12 columns were scanned.
		WhaToo.emptyBottom=99;
		
		//같은 패 위치 찾기(바닥패)
		for(int j=0;j<12;j++)
		{
			if(WhaToo.emptyBottom==99)
				if(matGoPlay.gamePae.getBottomPae(j,0)==99)
				WhaToo.emptyBottom=(byte)j;
			if(matGoPlay.gamePae.getBottomPae(j,0)!=99)
				if(WhaToo.whaToo[WhaToo.throwPae[0]][0]==WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(j,0)][0])
				{
					WhaToo.throwPae[1]=(byte)j;
					break;
				}
		}
	}
	
	public int effectCheckHandWhatoo(byte playerNum)
	{
		if(WhaToo.throwPae[1]!=99)
		{
			// Order matters: a matched column with slot 1 filled plus a hand match returns 1
			// before the row-2 test can return 2.
			if(matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],1)!=99&&matGoPlay.gamePae.getPoktanPae(0,1)!=99)
			{
				return 1;
			}
			if(matGoPlay.gamePae.getPoktanPae(2,1)!=99)
			{
				return 2;
			}
			// A column already holding three cards takes the thrown card in its first free slot
			// from 3 to 6.
			if(matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],2)!=99)
			{
				//같은 자리 빈 칸에 던진 패 놓기
				for(int j=3;j<7;j++)
				{
					if(matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],j)==99)
					{
						matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1],j,WhaToo.throwPae[0]);
						break;
					}
				}
				return 4;
			}
		}
		else if(matGoPlay.gamePae.getPoktanPae(2,1)!=99)
		{
			return 3;
		}
		return 0;
	}

	public int throwHandWhatoo(byte playerNum)
	{
		//손패 던지기
		int push=0;
		if(WhaToo.throwPae[1]!=99)
		{
			if(matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],1)==99)
				matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1],1,WhaToo.throwPae[0]);
			else
			{
				matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1],2,WhaToo.throwPae[0]);
				// 5 marks the thrown card becoming the third card in its column.
				push=5;
			}
		}
		else
		{
			matGoPlay.gamePae.setBottomPae(WhaToo.emptyBottom,0,WhaToo.throwPae[0]);
		}
		return push;
	}
	
	
	public void eatCheckGiriWhatoo(byte playerNum)
	{
		// This search is separate from the match pass, so emptyBottom is the first empty column
		// whatever matches.
		WhaToo.emptyBottom=99;
		//바닥에 빈 공간 찾기
		for(int j=0;j<12;j++)
		{
			if(WhaToo.emptyBottom==99)
				if(matGoPlay.gamePae.getBottomPae(j,0)==99)
				{
					WhaToo.emptyBottom=(byte)j;
					break;
				}
		}
		
		for(int j=0;j<12;j++)
		{
			if(matGoPlay.gamePae.getBottomPae(j,0)!=99)
				if(WhaToo.whaToo[WhaToo.giriPae[0]][0]==WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(j,0)][0])
				{
					WhaToo.giriPae[1]=(byte)j;
					break;
				}
		}
	}
	
	
	public int effectCheckGiriWhatoo(byte playerNum)
	{
		int push=0;
		if(WhaToo.whaToo[WhaToo.throwPae[0]][0]==WhaToo.whaToo[WhaToo.giriPae[0]][0])
		{
			// The thrown card lands in an empty column only when no column had its month, so the
			// flipped card matched that column and stacks on slot 1.
			if(WhaToo.throwPae[1]==99)
			{
				matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],1,WhaToo.giriPae[0]);
				if(WhaToo.throw_count<9)
					push=1;
			}
			else
			{
				// A same-month pair already in slots 1 and 2 sends the flipped card to slot 3 or
				// later.
				if(matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],2)!=99
						&&WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],1)][0]==WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1],2)][0])
				{
					for(int j=3;j<7;j++)
					{
						if(matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1],j)==99)
						{
							matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],j,WhaToo.giriPae[0]);
							break;
						}
					}
					if(WhaToo.throw_count<9)
						push=2;
					return push;
				}
				if(WhaToo.throw_count<9)
				{
					for(int j=2;j<7;j++)
					{
						if(matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1],j)==99)
						{
							matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],j,WhaToo.giriPae[0]);
							break;
						}
					}
					return 3;
				}
				//빈 바닥에 놓기
				matGoPlay.gamePae.setBottomPae(WhaToo.emptyBottom,0,WhaToo.giriPae[0]);
				WhaToo.giriPae[1]=99;
			}
		}
		else if(WhaToo.giriPae[1]!=99&&matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1],2)!=99)
		{
			for(int j=3;j<7;j++)
			{
				if(matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1],j)==99)
				{
					matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],j,WhaToo.giriPae[0]);
					break;
				}
			}
			return 4;
		}
		return push;
	}
	
	public int throwGiriWhatoo(byte playerNum)
	{
		int push=0;
		// Same-month pairs are left to effectCheckGiriWhatoo; 5 marks the flipped card becoming a
		// column's third card.
		if(WhaToo.whaToo[WhaToo.throwPae[0]][0]!=WhaToo.whaToo[WhaToo.giriPae[0]][0])
		{
			if(WhaToo.giriPae[1]!=99)
			{
				if(matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1],1)==99)
					matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],1,WhaToo.giriPae[0]);
				else
				{
					matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1],2,WhaToo.giriPae[0]);
					push=5;
				}
			}
			else
			{
				matGoPlay.gamePae.setBottomPae(WhaToo.emptyBottom,0,WhaToo.giriPae[0]);
			}
		}
		return push;
	}
}
