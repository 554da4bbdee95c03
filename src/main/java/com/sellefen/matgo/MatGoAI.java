/*
 * Picks which hand slot a computer player throws and answers yes/no game decisions, reading the
 * hand, bottom and captured cards through matGoPlay. In ai_ThrowPae, a random roll compared with a
 * threshold set by level and select_ai can hand the choice to fool_AI. Otherwise possible_eap_pae
 * fills eatPossible_check with a code for each hand slot. ai_EatPossible or ai_EatImpossible is
 * then tried option by option, in priority order, until one returns a slot other than 99.
 * eat_check holds one byte per month and is written by outside callers through the setters. 99
 * marks both an empty slot and no choice.
 */
package com.sellefen.matgo;

import com.sellefen.funmatgosummer.GameInfo;
import com.sellefen.utility.Utils;

public class MatGoAI {

	private MatGoPlay matGoPlay;
	/**
	 * One entry per month, indexed by month minus 1, where the month is column 0 of WhaToo.whaToo.
	 * The code tests the values 0, 1 and 2.
	 */
	private byte eat_check[] = new byte[12];
	/**
	 * Row 0 holds a code for each hand slot and row 1 the bottom position that slot matches.
	 * Codes: 0 matches with eat_check 0; 2 matches with eat_check nonzero; 3 matches with three or
	 * more of its month in hand; 1 is month 13; 4 is month 14; 5, 6 and 7 are the non-matching
	 * versions of 2, 0 and 3; 99 is an empty slot.
	 */
	private byte eatPossible_check[][] = new byte[2][10];
	/**
	 * Read by the level switches in ai_ThrowPae as a case from 0 to 4. Within one level band, a
	 * higher case means a higher threshold and so fewer fool_AI throws.
	 */
	private int select_ai;
	
	public MatGoAI(MatGoPlay _matGoPlay){
		matGoPlay = _matGoPlay;
	}
	
	public void init(){
		// Chosen once here, so every throw until the next init uses the same threshold column.
		select_ai = Utils.getRandomInt(5);
		// Clears every month's entry to 0 and every slot code to 99, so state from a previous game
		// does not carry over.
		MatGoUtils.array_Init(eat_check, 0);
		MatGoUtils.array_Init(eatPossible_check, 99);
	}
	
	/**
	 * Returns the live array, so changes by the caller alter what later classifications see.
	 */
	public byte[] getEatCheck(){
		return eat_check;
	}
	public void setEatCheck(byte[] src){
		// Copies src.length bytes from the start. A source longer than 12 throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves the tail entries as they were.
		System.arraycopy(src, 0, eat_check, 0, src.length);
	}
	
	/**
	 * Returns the live row. row must be 0 or 1.
	 */
	public byte[] getEatPossibleCheck(int row){
		return eatPossible_check[row];
	}
	public void setEatPossibleCheck(int row, byte[] src){
		// Same copy rule as setEatCheck: at most 10 bytes fit in a row, and entries past
		// src.length keep their old values.
		System.arraycopy(src, 0, eatPossible_check[row], 0, src.length);
	}
	
	// 쌍피로 낼것 찾기.
	private byte fool_AI(byte member){
		// Returns the first slot whose month is 13 or 14. Failing that, it returns the first
		// non-empty slot that is not card id 0, 8, 28, 40, 44 or 32 and whose column 1 is not 5.
		// Failing both, it returns a random slot index below the hand size. Example: with
		// throw_count 0 and a month-13 card in slot 3, the first loop returns 3 and the second
		// loop is skipped.
		byte target = 99;

		// ssangBi Check
		for(int i=0; i<(10-WhaToo.throw_count); i++){
			if(matGoPlay.gamePae.getPlayerPae(member, i) != 99)
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == 13 || WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == 14)
					target = (byte) i;
			
			// Stops at the first hit, so the lowest qualifying slot wins.
			if(target != 99) break;
		}
		
		if(target == 99){
			for(int i=0; i<(10-WhaToo.throw_count); i++){
				if(matGoPlay.gamePae.getPlayerPae(member, i)  != 99&& 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 0&& 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 8&& 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 28&& 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 40&& 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 44&& 
						WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][1] != 5 && 
						matGoPlay.gamePae.getPlayerPae(member, i)  != 32				)
				{
					target = (byte) i;
				}		
				// Stops at the first hit, which leaves the earliest acceptable slot as the target.
				if(target != 99) break;
			}
		}
			
		
		// Reached only when every slot in range is empty or excluded by both passes.
		if(target == 99) target = (byte) MatGoUtils.getRandomInt(10-WhaToo.throw_count);

		return target;
	}
	
	
	// AI brain
	public byte ai_ThrowPae(byte member, int level){
		
		// r is compared against a threshold, and any roll above it goes to fool_AI. A higher
		// threshold therefore means more rolls fall through to the matching analysis below.
		// possible_eap and non_possible_eap are filled later from the slot codes.
		int r = MatGoUtils.getRandomInt(20), possible_eap = 0, non_possible_eap = 0;
		
		// ai level setting
		if(GameInfo.rankChallengeCheck == 1){
			// In rank challenge mode the threshold is 12 at every level, and both level and
			// select_ai are ignored.
			if(r > 12) return fool_AI(member);
		}else{
			// Levels below 10, including negative ones, use threshold 3 for every select_ai.
			// Levels of 700 and above match no band, so they never take the fool_AI path.
			if(level < 10){ 
				if(r > 3) return fool_AI(member);
			}else if(level >= 10 && level < 20){
				// Band 10 to 19: select_ai 0 and 1 use threshold 3, while 2 to 4 use threshold 4.
				switch(select_ai){
				case 0:
				case 1:
					if(r > 3) return fool_AI(member);
					break;
				case 2:
				case 3:
				case 4:
					if(r > 4) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 20 && level < 30){
				switch(select_ai){
				case 0:
					if(r > 3) return fool_AI(member);
					break;
				case 1:
					if(r > 4) return fool_AI(member);
					break;
				case 2:
				case 3:
				case 4:
					if(r > 5) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 30 && level < 40){
				switch(select_ai){
				case 0:
					if(r > 3) return fool_AI(member);
					break;
				case 1:
					if(r > 4) return fool_AI(member);
					break;
				case 2:
					if(r > 5) return fool_AI(member);
					break;
				case 3:
				case 4:
					if(r > 6) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 40 && level < 50){
				// From this band up, each select_ai case adds 1 to the threshold of the case
				// before it. Each higher band moves the whole row up, ending at 14 to 18 for
				// levels 600 to 699.
				switch(select_ai){
				case 0:
					if(r > 3) return fool_AI(member);
					break;
				case 1:
					if(r > 4) return fool_AI(member);
					break;
				case 2:
					if(r > 5) return fool_AI(member);
					break;
				case 3:
					if(r > 6) return fool_AI(member);
					break;
				case 4:
					if(r > 7) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 50 && level < 60){
				switch(select_ai){
				case 0:
					if(r > 4) return fool_AI(member);
					break;
				case 1:
					if(r > 5) return fool_AI(member);
					break;
				case 2:
					if(r > 6) return fool_AI(member);
					break;
				case 3:
					if(r > 7) return fool_AI(member);
					break;
				case 4:
					if(r > 8) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 60 && level < 80){
				switch(select_ai){
				case 0:
					if(r > 5) return fool_AI(member);
					break;
				case 1:
					if(r > 6) return fool_AI(member);
					break;
				case 2:
					if(r > 7) return fool_AI(member);
					break;
				case 3:
					if(r > 8) return fool_AI(member);
					break;
				case 4:
					if(r > 9) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 80 && level < 100){
				switch(select_ai){
				case 0:
					if(r > 6) return fool_AI(member);
					break;
				case 1:
					if(r > 7) return fool_AI(member);
					break;
				case 2:
					if(r > 8) return fool_AI(member);
					break;
				case 3:
					if(r > 9) return fool_AI(member);
					break;
				case 4:
					if(r > 10) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 100 && level < 120){
				switch(select_ai){
				case 0:
					if(r > 7) return fool_AI(member);
					break;
				case 1:
					if(r > 8) return fool_AI(member);
					break;
				case 2:
					if(r > 9) return fool_AI(member);
					break;
				case 3:
					if(r > 10) return fool_AI(member);
					break;
				case 4:
					if(r > 11) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 120 && level < 150){
				switch(select_ai){
				case 0:
					if(r > 8) return fool_AI(member);
					break;
				case 1:
					if(r > 9) return fool_AI(member);
					break;
				case 2:
					if(r > 10) return fool_AI(member);
					break;
				case 3:
					if(r > 11) return fool_AI(member);
					break;
				case 4:
					if(r > 12) return fool_AI(member);
					break;
				default: break;
				}
			}else if(level >= 150 && level < 200){
				switch(select_ai){
				case 0:
					if(r > 9) return fool_AI(member);
					break;
				case 1:
					if(r > 10) return fool_AI(member);
					break;
				case 2:
					if(r > 11) return fool_AI(member);
					break;
				case 3:
					if(r > 12) return fool_AI(member);
					break;
				case 4:
					if(r > 13) return fool_AI(member);
					break;
				default: break;
				}				
			}else if(level >= 200 && level < 300){
				switch(select_ai){
				case 0:
					if(r > 10) return fool_AI(member);
					break;
				case 1:
					if(r > 11) return fool_AI(member);
					break;
				case 2:
					if(r > 12) return fool_AI(member);
					break;
				case 3:
					if(r > 13) return fool_AI(member);
					break;
				case 4:
					if(r > 14) return fool_AI(member);
					break;
				default: break;
				}				
			}else if(level >= 300 && level < 400){
				switch(select_ai){
				case 0:
					if(r > 11) return fool_AI(member);
					break;
				case 1:
					if(r > 12) return fool_AI(member);
					break;
				case 2:
					if(r > 13) return fool_AI(member);
					break;
				case 3:
					if(r > 14) return fool_AI(member);
					break;
				case 4:
					if(r > 15) return fool_AI(member);
					break;
				default: break;
				}				
			}else if(level >= 400 && level < 500){
				switch(select_ai){
				case 0:
					if(r > 12) return fool_AI(member);
					break;
				case 1:
					if(r > 13) return fool_AI(member);
					break;
				case 2:
					if(r > 14) return fool_AI(member);
					break;
				case 3:
					if(r > 15) return fool_AI(member);
					break;
				case 4:
					if(r > 16) return fool_AI(member);
					break;
				default: break;
				}				
			}else if(level >= 500 && level < 600){
				switch(select_ai){
				case 0:
					if(r > 13) return fool_AI(member);
					break;
				case 1:
					if(r > 14) return fool_AI(member);
					break;
				case 2:
					if(r > 15) return fool_AI(member);
					break;
				case 3:
					if(r > 16) return fool_AI(member);
					break;
				case 4:
					if(r > 17) return fool_AI(member);
					break;
				default: break;
				}				
			}else if(level >= 600 && level < 700){
				switch(select_ai){
				case 0:
					if(r > 14) return fool_AI(member);
					break;
				case 1:
					if(r > 15) return fool_AI(member);
					break;
				case 2:
					if(r > 16) return fool_AI(member);
					break;
				case 3:
					if(r > 17) return fool_AI(member);
					break;
				case 4:
					if(r > 18) return fool_AI(member);
					break;
				default: break;
				}				
			}
		}
		
		// the other side
		int computerM = 0;
		// Index of the other player: 1 when member is 0, and 0 for any other member value.
		if(member == 0) computerM = 1;
		
		// Must run before the counting loop, because that loop reads the slot codes this call
		// rebuilds from the current hand and bottom.
		this.possible_eap_pae(member);

		// possible_eap counts slots with codes 0, 2 or 3, which have a bottom match.
		// non_possible_eap counts code 1 slots, which are month 13.
		for(int i=0; i<(10-WhaToo.throw_count); i++){
			if(this.eatPossible_check[0][i] == 0 || this.eatPossible_check[0][i] == 2 || this.eatPossible_check[0][i] == 3)
				possible_eap++;
			else if(this.eatPossible_check[0][i] == 1)
				non_possible_eap++;
		}
		
		// Matches when the number of month-13 slots is one more than the other player's captured P
		// count, for counts 1, 2 or 3, and that player holds some P2 or P3. Example: two month-13
		// slots, opponent P count 1 and one P2 card gives a match, and the first month-13 slot is
		// thrown.
		if(non_possible_eap == 1 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P) == 0 && (matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P2) > 0 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P3) > 0)
				|| non_possible_eap == 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P) == 1 && (matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P2) > 0 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P3) > 0)
				|| non_possible_eap == 3 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P) == 2 && (matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P2) > 0 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.P3) > 0)){
			for(int i=0; i<(10-WhaToo.throw_count); i++){
				if(this.eatPossible_check[0][i] == 1) return (byte) i;
			}
			return 99;
		}else{
			
			int k = 0;
			// With no matchable slot, options 0 to 8 of ai_EatImpossible are tried in order, and
			// the first one that finds a slot decides. If none does, slot 0 is thrown.
			if(possible_eap == 0){
				// nothing in hand can take a bottom card
				k = 99;
				for(int i=0; i<9; i++){
					k = this.ai_EatImpossible(member, i);
					if(k != 99) break;
				}
				if(k == 99) k = 0;
				
			}else{
				
				// Every check-0 option runs before the check-1 options. Option 9 accepts any
				// code-0 slot, and check 1 option 3 accepts any code 1, 2 or 3 slot. So when
				// possible_eap is positive, k ends as a real slot.
				k = 99;
				for(int i=0; i<10; i++){
					k = this.ai_EatPossible(member, i, 0);
					if(k != 99) break;
				}

				if(k == 99){
					for(int i=0; i<4; i++){
						k = this.ai_EatPossible(member, i, 1);
						if(k != 99) break;
					}
				}
			}
			return (byte) k;

		}
		
	}
	
	
	// President check
	public boolean ai_President(byte member){
		// Each non-empty hand card is counted in the first bucket it fits. Column 1 equal to 1
		// comes first, then 5 or 6, then the listed id groups. A card counted under an earlier
		// column test is not counted again by id.
		byte gwang = 0, saku = 0, jumak = 0, dan = 0, yukggC = 0, chung = 0;
		
		for(int i=0; i<(10-WhaToo.throw_count); i++){
			if(matGoPlay.gamePae.getPlayerPae(member, i) != 99){
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][1] == 1){
					gwang++;
				}else if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][1] == 5 ||
						WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][1] == 6){
					yukggC++;
				}else if(matGoPlay.gamePae.getPlayerPae(member, i) == 4 || matGoPlay.gamePae.getPlayerPae(member, i) == 12 ||
						matGoPlay.gamePae.getPlayerPae(member, i) == 29){
					saku++;
				}else if(matGoPlay.gamePae.getPlayerPae(member, i) == 1 || matGoPlay.gamePae.getPlayerPae(member, i) == 5 ||
						matGoPlay.gamePae.getPlayerPae(member, i) == 9){
					jumak++;
				}else if(matGoPlay.gamePae.getPlayerPae(member, i) == 21 || matGoPlay.gamePae.getPlayerPae(member, i) == 33 ||
						matGoPlay.gamePae.getPlayerPae(member, i) == 37){
					dan++;
				}else if(matGoPlay.gamePae.getPlayerPae(member, i) == 13 || matGoPlay.gamePae.getPlayerPae(member, i) == 17 ||
						matGoPlay.gamePae.getPlayerPae(member, i) == 25){
					chung++;
				}
			}
		}
		
		// True when there are three or more in a bucket, except the 4, 12, 29 group, which needs
		// only two. Example: a hand holding ids 4 and 12, neither with column 1 of 1, 5 or 6,
		// makes saku 2 and returns true.
		if(gwang > 2 || yukggC > 2 || saku > 1 || jumak > 2 || dan > 2 || chung > 2) return true;
		else return false;
	}
	
	
	// Same Eat function
	public byte ai_SamePae(byte bottomLine, byte enemy){
		// Scores the two bottom cards at position bottomLine by how much either side's sets need them.
		// Returns 1 when card 0 scores higher, 0 when card 1 scores higher, and a random pick on a
		// tie. An empty slot (99) scores 0.
		byte point[] = new byte[2];
		// Stays 0, meaning card 1, unless card 0 scores higher or the tie roll picks 1.
		byte possible_member = 0;

		int computerM = 0;
		if(enemy == 0) computerM = 1;

		for(int i=0; i<2; i++){
			point[i] = 0;
			// counted for each bottom card
			int count_eap = 0;
			byte pai = matGoPlay.gamePae.getBottomPae(bottomLine, i);
			if(pai != 99){
				switch(WhaToo.whaToo[pai][1]){
				case 1:
					// The first KWANG capture count reached by either player sets the points: 4
					// gives 15, 3 gives 5, 2 gives 4. Below that, the enemy's hand is checked.
					if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.KWANG) == 4 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) == 4) point[i] += 15;
					else if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.KWANG) == 3 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) == 3) point[i] += 5;
					else if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.KWANG) == 2 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) == 2) point[i] += 4;
					else{
						for(int j=0; j<(10-WhaToo.throw_count); j++){
							// Counts enemy hand cards with column 1 equal to 1. Two or more add 3,
							// otherwise 2 is added. Example: enemy holds two such cards, so this
							// card scores 3.
							if(matGoPlay.gamePae.getPlayerPae(enemy, j) != 99 && WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(enemy, j)][1] == 1) count_eap++;
						}					
						if(count_eap > 1) point[i] += 3;
						else point[i] += 2;
					}
					break;
					
				case 2:
					// Months 2, 4 and 8 score from the GODORI state of either player: 6 when a
					// result is 2, 2 when a result is 1. Month 9 adds a flat 3. Any column-2 card
					// gets another 4 when the enemy has exactly 6 TEN captured.
					if(WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 8){
						int yocknumEnemy = this.matGoPlay.jokBo.isJokbo(WhaToo.GODORI, enemy);
						int yocknumComputer = this.matGoPlay.jokBo.isJokbo(WhaToo.GODORI, computerM);
						if(yocknumEnemy == 2 || yocknumComputer == 2) point[i] += 6;
						else if(yocknumEnemy == 1 || yocknumComputer == 1) point[i] += 2;
						
						if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.TEN) == 6) point[i] += 4;
					} else if(WhaToo.whaToo[pai][0] == 9){
						
						point[i] += 3;
						if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.TEN) == 6) point[i] += 4;
						
					} else if(matGoPlay.eatPae.getEatPaeCount(enemy, WhaToo.TEN) == 6){
						
						point[i] += 4;
					}
					break;
					
				case 3:
					// Three month groups are each scored against one set: months 6, 9 and 10
					// against CHUNGDAN, 1, 2 and 3 against HONGDAN, 4, 5 and 7 against CHODAN. A
					// result of 2 by either player adds 4, and a result of 1 adds 2.
					if(WhaToo.whaToo[pai][0] == 6 || WhaToo.whaToo[pai][0] == 9 || WhaToo.whaToo[pai][0] == 10){
						int yocknumEnemy = this.matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, enemy);
						int yocknumComputer = this.matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, computerM);
						if(yocknumEnemy == 2 || yocknumComputer == 2) point[i] += 4;
						else if(yocknumEnemy == 1 || yocknumComputer == 1) point[i] += 2;
					} else if(WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 3){
						int yocknumEnemy = this.matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, enemy);
						int yocknumComputer = this.matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, computerM);
						if(yocknumEnemy == 2 || yocknumComputer == 2) point[i] += 4;
						else if(yocknumEnemy == 1 || yocknumComputer == 1) point[i] += 2;
					}else if(WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 5 || WhaToo.whaToo[pai][0] == 7){
						int yocknumEnemy = this.matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, enemy);
						int yocknumComputer = this.matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, computerM);
						if(yocknumEnemy == 2 || yocknumComputer == 2) point[i] += 4;
						else if(yocknumEnemy == 1 || yocknumComputer == 1) point[i] += 2;
					}
					break;
					
				case 4:
					point[i] += 1;
					break;
					
				case 5:
					point[i] += 3;
					break;
					
				default:
					break;
				}					
			}
		}
		
		if(point[0] > point[1]) possible_member = 1;
		else if(point[0] == point[1]) possible_member = (byte) (MatGoUtils.getRandomInt(2));	

		return possible_member;
	}
	
	
	/**
	 * Returns false when member has more than 6 TEN captured. It also returns false when captured
	 * TEN plus column-2 cards still in hand exceed 5 while the other player has under 2 TEN.
	 * Otherwise it returns true. Example: 4 captured plus 2 in hand makes 6, and with the other
	 * player at 1 TEN the result is false.
	 */
	public boolean ai_9p(byte member){
		boolean seung = false;

		int computer = 0;
		if(member == 0) computer = 1;
		
		
		if(matGoPlay.eatPae.getEatPaeCount(member, WhaToo.TEN) > 6) return false;
			else{
				int count = 0;
				for(int j=0; j<(10-WhaToo.throw_count); j++){
					if(matGoPlay.gamePae.getPlayerPae(member, j) != 99 && WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, j)][1] == 2)
						count++;
				}
				if(matGoPlay.eatPae.getEatPaeCount(member, WhaToo.TEN) + count > 5 && matGoPlay.eatPae.getEatPaeCount(computer, WhaToo.TEN) < 2){
					return false;
				}else{
					seung = true;
				}
			}
		
		return seung;
	}
	
	
	// Go Stop return, judged on the other side's score
	public boolean ai_GoStop(byte member){
		boolean gostop = true;

		int computer = 0;
		if(member == 0) computer = 1;
		
		
		// The total is the other player's getScore(computer, 0) plus their go count. Totals up to
		// 3 always return true.
		if(matGoPlay.calculate.getScore(computer, 0) + matGoPlay.calculate.getGoCount(computer) <= 3){
			gostop = true;
		}else{
			if(matGoPlay.calculate.getScore(computer, 0) + matGoPlay.calculate.getGoCount(computer) == 4){
				// A total of 4 returns true on one of two random outcomes.
				if(MatGoUtils.getRandomInt(2) == 0) gostop = true;
				else gostop = false;
			}else if(matGoPlay.calculate.getScore(computer, 0) + matGoPlay.calculate.getGoCount(computer) == 5){
				// A total of 5 returns true only when getRandomInt(5) gives 0. Totals of 6 or more
				// return false.
				if(MatGoUtils.getRandomInt(5) == 0) gostop = true;
				else gostop = false;
			}else{
				gostop = false;
			}
		}
		return gostop;
	}
	
	
	
	// Possible eat PAE
	public byte ai_EatPossible(byte member, int option, int check){
		
		// 99 means no slot met the option's rule.
		byte caseReturn = 99;

		int computerM = 0;
		if(member == 0) computerM = 1;
		
		// The set states are read once per call. The variable names do not follow the constants:
		// danNum holds CHUNGDAN, godoNum holds HONGDAN, chungNum holds CHODAN and yocknum holds
		// GODORI.
		int yocknumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.GODORI, member);
		int yocknumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.GODORI, computerM);
		int danNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, member);
		int danNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, computerM);
		int godoNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, member);
		int godoNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, computerM);
		int chungNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, member);
		int chungNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, computerM);

		// The loop ends at the first slot that sets caseReturn, so the lowest qualifying slot is
		// returned.
		for(int i=0; i<(10-WhaToo.throw_count); i++){
			// Code 0 slots reach this switch only when check is 0.
			if(check == 0 && this.eatPossible_check[0][i] == 0){
				byte pai = matGoPlay.gamePae.getPlayerPae(member, i);
				// The bottom card at the position recorded for this slot in row 1, column 0.
				// possible_eap_pae records that position whenever it writes code 0.
				byte pai2 = matGoPlay.gamePae.getBottomPae(eatPossible_check[1][i], 0);
				
				switch(option){
				// True when one clause of the conjunction fails. For example, either player has
				// more than 2 KWANG and pai2 is 0, 8, 28, 40 or 44. Or either side's GODORI result
				// is 2 and pai2 is 4, 12 or 29. The same pattern holds for the three other id
				// groups.
				case 0:
					// the matching bottom card is one a nearly finished set needs
					if(!((matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) <= 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) <= 2 || 
							pai2 != 0 && 
							pai2 != 8 && 
							pai2 != 28 && 
							pai2 != 40 && 
							pai2 != 44) &&
							(yocknumPlayerM != 2 && yocknumComputerM != 2 || 
									pai2 != 4 && 
									pai2 != 12 && 
									pai2 != 29) &&
							(danNumPlayerM != 2 && danNumComputerM != 2 || 
									pai2 != 21 && 
									pai2 != 33 && 
									pai2 != 37) &&
							(godoNumPlayerM != 2 && godoNumComputerM != 2 || 
									pai2 != 1 && 
									pai2 != 5 && 
									pai2 != 9) &&
							(chungNumPlayerM != 2 && chungNumComputerM != 2 || 
									pai2 != 13 && 
									pai2 != 17 && 
									pai2 != 25) 
							)){
						caseReturn = (byte) i;
					}
					break;
					
				case 1:
					// Takes a bottom card whose column 1 is 5, or the card with id 32.
					if(WhaToo.whaToo[pai2][1] == 5 || pai2 == 32) caseReturn = (byte) i;
					break;
					
				case 2:
					// the card in hand is one a nearly finished set needs
					if(!((matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) <= 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) <= 2 || 
							pai != 0 && 
							pai != 8 && 
							pai != 28 && 
							pai != 40 && 
							pai != 44) 
							&&
						(yocknumPlayerM != 2 && yocknumComputerM != 2 || 
								pai != 4 && 
								pai != 12 && 
								pai != 29) 
						 &&
						(danNumPlayerM != 2 && danNumComputerM != 2 || 
									pai != 21 && 
									pai != 33 && 
									pai != 37)  
						&&
						(godoNumPlayerM != 2 && godoNumComputerM != 2 || 
									pai != 1 && 
									pai != 5 && 
									pai != 9)  
						&&
						(chungNumPlayerM != 2 && chungNumComputerM != 2 || 
								pai != 13 && 
								pai != 17 && 
								pai != 25)
				)){
						caseReturn = (byte) i;
					}
					break;
					
				case 3:
					// Unlike the other options, this one returns at once. The months tested depend
					// on which state is near: more than 2 KWANG looks at months 1, 3, 8, 11 and
					// 12, and a result of 2 looks at the matching set's three months.
					if(pai2 != 99 && 
							(matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) > 2 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) > 2) && 
									(WhaToo.whaToo[pai2][0] == 1 || 
											WhaToo.whaToo[pai2][0] == 3 || 
											WhaToo.whaToo[pai2][0] == 8 || 
											WhaToo.whaToo[pai2][0] == 11 || 
											WhaToo.whaToo[pai2][0] == 12)) return (byte) i;
					else if(pai2 != 99 && 
							(yocknumPlayerM == 2 || yocknumComputerM == 2) && 
									(WhaToo.whaToo[pai2][0] == 2 || 
											WhaToo.whaToo[pai2][0] == 4 || 
											WhaToo.whaToo[pai2][0] == 8)) return (byte) i;
					else if(pai2 != 99 && 
							(danNumPlayerM == 2 || danNumComputerM == 2) && 
									(WhaToo.whaToo[pai2][0] == 6 || 
											WhaToo.whaToo[pai2][0] == 9 || 
											WhaToo.whaToo[pai2][0] == 10)) return (byte) i;
					else if(pai2 != 99 && 
							(godoNumPlayerM == 2 || godoNumComputerM == 2) && 
									(WhaToo.whaToo[pai2][0] == 1 || 
											WhaToo.whaToo[pai2][0] == 2 || 
											WhaToo.whaToo[pai2][0] == 3)) return (byte) i;
					else if(pai2 != 99 && 
							(chungNumPlayerM == 2 || chungNumComputerM == 2) && 
									(WhaToo.whaToo[pai2][0] == 4 || 
											WhaToo.whaToo[pai2][0] == 5 || 
											WhaToo.whaToo[pai2][0] == 7)) return (byte) i;						
					break;
					
				case 4:
					// Option 3's month rules applied to the hand card, setting caseReturn instead
					// of returning.
					if(pai != 99 && 
							(matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) > 2 || matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) > 2) && 
									(WhaToo.whaToo[pai][0] == 1 || 
											WhaToo.whaToo[pai][0] == 3 || 
											WhaToo.whaToo[pai][0] == 8 || 
											WhaToo.whaToo[pai][0] == 11 || 
											WhaToo.whaToo[pai][0] == 12)) caseReturn = (byte) i;
					else if(pai != 99 && 
							(yocknumPlayerM == 2 || yocknumComputerM == 2) && 
									(WhaToo.whaToo[pai][0] == 2 || 
											WhaToo.whaToo[pai][0] == 4 || 
											WhaToo.whaToo[pai][0] == 8)) caseReturn = (byte) i;
					else if(pai != 99 && 
							(danNumPlayerM == 2 || danNumComputerM == 2) && 
									(WhaToo.whaToo[pai][0] == 6 || 
											WhaToo.whaToo[pai][0] == 9 || 
											WhaToo.whaToo[pai][0] == 10)) caseReturn = (byte) i;
					else if(pai != 99 && 
							(godoNumPlayerM == 2 || godoNumComputerM == 2) && 
									(WhaToo.whaToo[pai][0] == 1 || 
											WhaToo.whaToo[pai][0] == 2 || 
											WhaToo.whaToo[pai][0] == 3)) caseReturn = (byte) i;
					else if(pai != 99 && 
							(chungNumPlayerM == 2 || chungNumComputerM == 2) && 
									(WhaToo.whaToo[pai][0] == 4 || 
											WhaToo.whaToo[pai][0] == 5 || 
											WhaToo.whaToo[pai][0] == 7)) caseReturn = (byte) i;						
					break;
					
				case 5:
					if(pai != 99 && 
							(WhaToo.whaToo[pai][1] == 5 || 
									pai == 32)) caseReturn = (byte) i;
					break;
					
				case 6:
					// Takes the bottom card when its id is in the 0, 8, 28, 40, 44 list. It also
					// takes it when it belongs to a three-id group whose set result for the other
					// player is 0.
					if(pai2 == 0 || 
							pai2 == 8 || 
							pai2 == 28 || 
							pai2 == 40 || 
							pai2 == 44 ||
							yocknumComputerM == 0 && (pai2 == 4 || pai2 == 12 || pai2 == 29) ||
							danNumComputerM == 0 && (pai2 == 21 || pai2 == 33 || pai2 == 37) ||
							godoNumComputerM == 0 && (pai2 == 1 || pai2 == 5 || pai2 == 9) ||
							chungNumComputerM == 0 && (pai2 == 13 || pai2 == 17 || pai2 == 25)){
						caseReturn = (byte) i;
					}
					break;
					
				case 7:
					// Option 6's rule applied to the hand card.
					if(pai == 0 || 
							pai == 8 || 
							pai == 28 || 
							pai == 40 || 
							pai == 44 ||
							yocknumComputerM == 0 && (pai == 4 || pai == 12 || pai == 29) ||
							danNumComputerM == 0 && (pai == 21 || pai == 33 || pai == 37) ||
							godoNumComputerM == 0 && (pai == 1 || pai == 5 || pai == 9) ||
							chungNumComputerM == 0 && (pai == 13 || pai == 17 || pai == 25)){
						caseReturn = (byte) i;
					}
					break;
					
				case 8:
					// Both the hand card and its bottom match must have column 1 equal to 4.
					if(pai != 99 && pai2 != 99){
						if(WhaToo.whaToo[pai][1] == 4 && 
								WhaToo.whaToo[pai2][1] == 4){
							caseReturn = (byte) i;
						}
					}
					break;
					
				case 9:
					// Accepts any code-0 slot, which is why ai_ThrowPae tries it last.
					caseReturn = (byte) i;
					break;
					
				default:
					break;
				}
			}else if((check == 1 && this.eatPossible_check[0][i] == 1) || this.eatPossible_check[0][i] == 2 || this.eatPossible_check[0][i] == 3){
				byte pai = matGoPlay.gamePae.getPlayerPae(member, i);
				if(pai != 99){
					switch(option){
					case 0:
						// Takes the slot when this card's month has eat_check value 2.
						if(eat_check[WhaToo.whaToo[pai][0]-1] == 2) caseReturn = (byte) i;
						break;
						
					case 1:
						// Takes a slot with three or more of its month in hand that also matches
						// the bottom.
						if(this.eatPossible_check[0][i] == 3) caseReturn = (byte) i;
						break;
						
					case 2:
						if(WhaToo.whaToo[pai][0] == 13) caseReturn = (byte) i;
						break;
						
					case 3:
						// Takes any slot that reached this branch.
						caseReturn = (byte) i;
						break;
						
					default:
						break;
					}
				}
			}
			if(caseReturn != 99) break;
		}
		
		return caseReturn;
	}
	
	// card to throw when nothing in hand can take a bottom card
	public byte ai_EatImpossible(byte member, int option){
		
		// Each option scans the hand from slot 0 and keeps the first qualifying slot. ai_ThrowPae
		// calls options 0 to 8 in that order.
		byte caseReturn = 99;

		int computerM = 0;
		if(member == 0) computerM = 1;
		
		int yocknumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.GODORI, member);
		int yocknumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.GODORI, computerM);
		int danNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, member);
		int danNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, computerM);
		int godoNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, member);
		int godoNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, computerM);
		int chungNumPlayerM = matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, member);
		int chungNumComputerM = matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, computerM);
		
		for(int i=0; i<(10-WhaToo.throw_count); i++){
			byte pai = matGoPlay.gamePae.getPlayerPae(member, i);
		if(pai != 99){
			switch(option){
			case 0:
				if(WhaToo.whaToo[pai][0] == 13) caseReturn = (byte) i;
				break;
				
			case 1:
				if(WhaToo.whaToo[pai][0] == 14) caseReturn = (byte) i;
				break;
				
			case 2:
				// Only the slot and the next slot are compared, so a pair is found only when the
				// two cards sit side by side. The bound keeps i+1 inside the hand.
				if(i < (9-WhaToo.throw_count)){
					if(WhaToo.whaToo[pai][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i+1)][0] && eat_check[WhaToo.whaToo[pai][0]-1] == 1){
						caseReturn = (byte) i;
					}
				}
				break;	
				
			case 3:
				// Compares three neighbouring slots, and the bound keeps i+2 inside the hand. The
				// slot returned is the first of the three that is not in the excluded id list and
				// has column 1 other than 5.
				if(i < (8-WhaToo.throw_count)){
					if(WhaToo.whaToo[pai][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i+1)][0] && 
							WhaToo.whaToo[pai][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i+2)][0]){
						byte pai2 = matGoPlay.gamePae.getPlayerPae(member, i+1);
						byte pai3 = matGoPlay.gamePae.getPlayerPae(member, i+2);
						
						// three of a month in hand: throw the first one not worth keeping
						if(	pai != 0 && 
								pai != 8 && 
								pai != 28 && 
								pai != 40 && 
								pai != 44 &&
								WhaToo.whaToo[pai][1] != 5 &&
								pai != 32){
							caseReturn = (byte) i;
						}else if(	pai2 != 0 && 
								pai2 != 8 && 
								pai2 != 28 && 
								pai2 != 40 &&
								pai2 != 44 &&
								WhaToo.whaToo[pai2][1] != 5 &&
								pai2 != 32){
							caseReturn = (byte) (i+1);
						}else if(	pai3 != 0 && 
								pai3 != 8 && 
								pai3 != 28 && 
								pai3 != 40 &&
								pai3 != 44 &&
								WhaToo.whaToo[pai3][1] != 5 &&
								pai3 != 32){
							caseReturn = (byte) (i+2);
						}
					}
				}
				break;
				
			case 4:
			case 5:
				// Only months with eat_check 0 are considered. Both options need member's set
				// result to equal 4 for the month's group. Option 4 then also requires a
				// particular column-1 kind, so it is narrower than option 5, which runs after it.
				if(eat_check[WhaToo.whaToo[pai][0]-1] == 0){
					if(yocknumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 8)){
						if(WhaToo.whaToo[pai][0] == 8 && matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) < 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) < 2){
							if(option == 4 && WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}else if(option == 5 && WhaToo.whaToo[pai][1] != 1){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 2 && godoNumPlayerM == 4){
							if(option == 4 && WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}else if(option == 5){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 4 && chungNumPlayerM == 4){
							if(option == 4 && WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}else if(option == 5){
								caseReturn = (byte) i;
							}
						}
					}else if(godoNumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 3)){
						if((WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 3) && matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) < 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) < 2){
							if(option == 4 && WhaToo.whaToo[pai][1] == 3){
								caseReturn = (byte) i;
							}else if(option == 5 && WhaToo.whaToo[pai][1] != 1){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 2 && yocknumPlayerM == 4){
							if(option == 4 && WhaToo.whaToo[pai][1] == 3){
								caseReturn = (byte) i;
							}else if(option == 5){
								caseReturn = (byte) i;
							}
						}
					}else if(danNumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 6 || WhaToo.whaToo[pai][0] == 9 || WhaToo.whaToo[pai][0] == 10)){
						// The CHUNGDAN months qualify only when WhaToo.check_9P is not 99.
						if(WhaToo.check_9P != 99){
							if(option == 4 && WhaToo.whaToo[pai][1] == 3){
								caseReturn = (byte) i;
							}else if(option == 5){
								caseReturn = (byte) i;
							}
						}
					}else if(chungNumPlayerM == 4 && WhaToo.whaToo[pai][0] == 4 && yocknumPlayerM == 4){
						if(option == 4 && WhaToo.whaToo[pai][1] == 3){
							caseReturn = (byte) i;
						}else if(option == 5){
							caseReturn = (byte) i;
						}
					}
				}
				break;
				
			case 6:
				// Mirrors option 4, but only for months whose eat_check is 1.
				if(eat_check[WhaToo.whaToo[pai][0]-1] == 1){
					if(yocknumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 8)){
						if(WhaToo.whaToo[pai][0] == 8 && matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) < 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) < 2){
							if(WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 2 && godoNumPlayerM == 4){
							if(WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 4 && chungNumPlayerM == 4){
							if(WhaToo.whaToo[pai][1] == 2){
								caseReturn = (byte) i;
							}
						}
					}else if(godoNumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 3)){
						if((WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 3) && matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) < 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) < 2){
							if(WhaToo.whaToo[pai][1] == 3){
								caseReturn = (byte) i;
							}
						}else if(WhaToo.whaToo[pai][0] == 2 && yocknumPlayerM == 4){
							if(WhaToo.whaToo[pai][1] == 3){
								caseReturn = (byte) i;
							}
						}
					}else if(danNumPlayerM == 4 && (WhaToo.whaToo[pai][0] == 6 || WhaToo.whaToo[pai][0] == 9 || WhaToo.whaToo[pai][0] == 10)){
						if(WhaToo.check_9P != 99 && WhaToo.whaToo[pai][1] == 3){
							caseReturn = (byte) i;
						}
					}else if(chungNumPlayerM == 4 && WhaToo.whaToo[pai][0] == 4 && yocknumPlayerM == 4){
						if(WhaToo.whaToo[pai][1] == 3){
							caseReturn = (byte) i;
						}
					}
				}
				break;
			
			case 7:
				// Takes the first card whose month group belongs to a set where both players'
				// results are below 2. Groups are tested in the order GODORI, CHUNGDAN, HONGDAN,
				// CHODAN.
				if((yocknumPlayerM < 2 && yocknumComputerM < 2) && 
						(WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 8)){
					caseReturn = (byte) i;
				}else if((danNumPlayerM < 2 && danNumComputerM < 2) && 
						(WhaToo.whaToo[pai][0] == 6 || WhaToo.whaToo[pai][0] == 9 || WhaToo.whaToo[pai][0] == 10)){
					caseReturn = (byte) i;
				}else if((godoNumPlayerM < 2 && godoNumComputerM < 2) && 
						(WhaToo.whaToo[pai][0] == 1 || WhaToo.whaToo[pai][0] == 2 || WhaToo.whaToo[pai][0] == 3)){
					caseReturn = (byte) i;
				}else if((chungNumPlayerM < 2 && chungNumComputerM < 2) && 
						(WhaToo.whaToo[pai][0] == 4 || WhaToo.whaToo[pai][0] == 5 || WhaToo.whaToo[pai][0] == 7)){
					caseReturn = (byte) i;
				}
				break;
			case 8:
				// Applies only while both players have fewer than 2 KWANG. It then takes a card of
				// month 1, 3, 8, 11 or 12.
				if(matGoPlay.eatPae.getEatPaeCount(member, WhaToo.KWANG) < 2 && matGoPlay.eatPae.getEatPaeCount(computerM, WhaToo.KWANG) < 2){
					if(WhaToo.whaToo[pai][0] == 1 || 
							WhaToo.whaToo[pai][0] == 3 || 
							WhaToo.whaToo[pai][0] == 8 || 
							WhaToo.whaToo[pai][0] == 11 || 
							WhaToo.whaToo[pai][0] == 12) caseReturn = (byte) i;
				}
				break;
			default:
				break;
			}
			}
			if(caseReturn != 99) break;
		}
		return caseReturn;
	}
	
	
	// possible eap pae check
	public void possible_eap_pae(byte member){
		// Both rows are reset first, so positions from an earlier hand do not survive in slots
		// that no longer match.
		MatGoUtils.array_Init(this.eatPossible_check, 99);

		for(int i=0; i<(10-WhaToo.throw_count); i++){
			if(matGoPlay.gamePae.getPlayerPae(member, i) != 99){
				// cards of the same month in hand
				int count = 0;
				// The count includes slot i itself. A count of 3 or more therefore means at least
				// two other cards of this month are in hand.
				for(int j=0; j<(10-WhaToo.throw_count); j++){
					if(matGoPlay.gamePae.getPlayerPae(member, j) != 99 && WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, j)][0])
						count++;
				}
				// Months 13 and 14 get fixed codes and are never checked against the bottom.
				if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == 13){
					this.eatPossible_check[0][i] = 1;
				}else if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == 14){
					this.eatPossible_check[0][i] = 4;
				}else{
					// This code holds when no bottom card shares the month. The scan below
					// replaces it when a match is found.
					if(count >= 3){
						this.eatPossible_check[0][i] = 7;
					}else{
						if(eat_check[WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0]-1] == 0){
							this.eatPossible_check[0][i] = 6;
						}else{
							this.eatPossible_check[0][i] = 5;
						}
					}
					
					// Every one of the 12 bottom positions is checked in column 0. A later match
					// overwrites an earlier one, so row 1 keeps the last matching position.
					// Example: a month-5 card with eat_check[4] 0 and month-5 bottom cards at
					// positions 2 and 7 gives code 0 and position 7.
					for(int k=0; k<12; k++){
						if(matGoPlay.gamePae.getBottomPae(k, 0) != 99){
							if(WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0] == WhaToo.whaToo[matGoPlay.gamePae.getBottomPae(k, 0)][0]){
								if(count >= 3){
									this.eatPossible_check[0][i] = 3;
								}else{
									if(eat_check[WhaToo.whaToo[matGoPlay.gamePae.getPlayerPae(member, i)][0]-1] == 0){
										this.eatPossible_check[0][i] = 0;
									}else{
										this.eatPossible_check[0][i] = 2;
									}
								}
								this.eatPossible_check[1][i] = (byte) k;
							}
						}
					}
				}
			}
		}
	}	
	
	public void setEatState(int place, int data){
		// place indexes months as month minus 1, 0 to 11, and the int is narrowed to a byte.
		this.eat_check[place] = (byte) data;
	}
	
	public byte getEatState(int place){
		return this.eat_check[place];
	}
	
	/**
	 * row 0 reads the slot code and 1 reads the matched bottom position.
	 */
	public byte getEatPossiblePae(int row, int place){
		return this.eatPossible_check[row][place];
	}	
	
}
