/*
 * Moves matched table cards into a player's eaten piles. saveWhatoo empties the column in
 * throwPae[1] and then the one in giriPae[1], passing each card to savePae, which updates
 * missions, AI month state, per-kind eaten lists and jokbo counts.
 */
package com.sellefen.matgo;

public class WhaTooGet {
	MatGoPlay matGoPlay;

	public WhaTooGet(MatGoPlay matGoPlay) {
		this.matGoPlay = matGoPlay;
	}

	/**
	 * 던진 패와 뒤집은 패 자리의 바닥패를 먹는다
	 */
	public void saveWhatoo(byte playerNum) {
		// Slots are read from 0 up to the first empty one; the slot named in [2] is kept aside and
		// restored to slot 0 afterwards, leaving it as the column's only card.
		if (WhaToo.throwPae[1] != 99) {
			int i = 0;
			boolean bombEatPae = false;
			byte saveBottomPae = 99;
			while (i < 7 && matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i) != 99) {
				if (WhaToo.throwPae[2] != 99 && WhaToo.throwPae[2] == i) {
					saveBottomPae = matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i);
					matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], i, 99);
					if (saveBottomPae != 99) {
						bombEatPae = true;
					}
				} else {
					// 13월 패는 피 추가
					if (WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i)][0] == 13) matGoPlay.moveEatPae.addP(1);
					savePae(playerNum, matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i));
					matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], i, 99);
				}
				i++;
			}
			// 남겨 둔 패를 바닥 첫 자리에 되돌림
			if (bombEatPae) {
				matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1], 0, saveBottomPae);
			}
		}

		if (WhaToo.giriPae[1] != 99) {
			int i = 0;
			boolean bombEatPae = false;
			byte saveBottomPae = 99;
			while (i < 7 && matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], i) != 99) {
				if (WhaToo.giriPae[2] != 99 && WhaToo.giriPae[2] == i) {
					saveBottomPae = matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], i);
					matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1], i, 99);
					if (saveBottomPae != 99) {
						bombEatPae = true;
					}
				} else {
					// 13월 패는 피 추가
					if (WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], i)][0] == 13) matGoPlay.moveEatPae.addP(1);
					savePae(playerNum, matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], i));
					matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1], i, 99);
				}
				i++;
			}
			if (bombEatPae) {
				matGoPlay.gamePae.setBottomPae(WhaToo.giriPae[1], 0, saveBottomPae);
			}
		}
	}
	
	public void savePae(byte playerNum, byte pae)
	{
		// 패 먹음 미션 체크
		if(WhaToo.whaToo[pae][0]==WhaToo.whaToo[matGoPlay.mission.getMainMissionPae(0,0)][0]){
			for(int j=0;j<4;j++){
				if(pae==matGoPlay.mission.getMainMissionPae(j,0)
						&& matGoPlay.mission.getMainMissionPae(j, 1)==99){
					matGoPlay.mission.setMainMissionPae(j,1,playerNum);
				}
			}
		}

		// Sub missions claim the card with no month filter.
		for(int j=0; j<3;j++){
			if(pae==matGoPlay.mission.getSubMissionPae(j, 0)
					&& matGoPlay.mission.getSubMissionPae(j, 1)==99){
				matGoPlay.mission.setSubMissionPae(j, 1, playerNum);
			}
		}

		// Months 1 to 12 map to AI indices 0 to 11; months 13 and 14 are skipped.
		if(WhaToo.whaToo[pae][0]<13){
			matGoPlay.matGoAI.setEatState(WhaToo.whaToo[pae][0]-1,1);
		}

		switch(WhaToo.whaToo[pae][1])
		{
		case 1:
			// 광 +1
			matGoPlay.eatPae.setKwangEatPaeNum(playerNum, matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.KWANG), pae);
			matGoPlay.eatPae.setEatPaeCount(playerNum, WhaToo.KWANG, 1);
			matGoPlay.jokBo.addJokboCount(WhaToo.KWANG3, playerNum, 1);
			break;
		
		case 2:
			// 열끗 +1
			matGoPlay.eatPae.setTenEatPaeNum(playerNum, matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.TEN), pae);
			matGoPlay.eatPae.setEatPaeCount(playerNum, WhaToo.TEN, 1);
			// By the table, cards 4, 12 and 29 are the month 2, 4 and 8 ten cards.
			if((pae==4) || (pae==12) || (pae==29)){
				matGoPlay.jokBo.addJokboCount(WhaToo.GODORI, playerNum, 1);
			}else if(pae==32 && WhaToo.check_9P==99){
				// 9월 열끗을 처음 먹은 플레이어 기록
				WhaToo.check_9P=playerNum;
			}
			break;
			
		case 3:
			// 띠 +1
			matGoPlay.eatPae.setFiveEatPaeNum(playerNum, matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.FIVE), pae);
			matGoPlay.eatPae.setEatPaeCount(playerNum, WhaToo.FIVE, 1);
			// By the table, 21, 33 and 37 are the month 6, 9 and 10 ribbons; 1, 5 and 9 are months
			// 1 to 3; 13, 17 and 25 are months 4, 5 and 7.
			if((pae==21) || (pae==33) || (pae==37)){
				matGoPlay.jokBo.addJokboCount(WhaToo.CHUNGDAN, playerNum, 1);
			}else if(pae==1 || pae==5 || pae==9){
				matGoPlay.jokBo.addJokboCount(WhaToo.HONGDAN, playerNum, 1);
			}else if(pae==13 || pae==17 || pae==25){
				matGoPlay.jokBo.addJokboCount(WhaToo.CHODAN, playerNum, 1);
			}
			break;
		
		case 4:
		case 5:
		case 6:
			// 피 +1
			matGoPlay.eatPae.setPEatPaeNum(playerNum, matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.P)+matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.P2)+matGoPlay.eatPae.getEatPaeCount(playerNum, WhaToo.P3), pae);
			// Kind 4, 5 or 6 maps to counter P, P2 or P3; for example, kind 5 gives 5-4+3 = 4.
			matGoPlay.eatPae.setEatPaeCount(playerNum, WhaToo.whaToo[pae][1]-4+3, 1);
			break;

		default:
			break;
		}
	}

}
