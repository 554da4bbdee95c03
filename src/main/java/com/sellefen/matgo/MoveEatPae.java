/*
 * Moves captured cards out of the opponent's piles in matGoPlay.eatPae for the player. Each pick
 * method removes one card, shifts later entries left to keep the pile packed, and lowers the
 * matching count. For cards in a scoring group it also updates matGoPlay.jokBo, and it returns 99
 * when nothing fits. plus_p_Check stages chosen P cards in plus_p_check. plusP and plusPae then
 * hand every non-99 staged entry to the player through savePaeWhaToo, so init or the initPlus
 * methods must reset the staging arrays to 99 beforehand.
 */
package com.sellefen.matgo;

public class MoveEatPae
{

	MatGoPlay		matGoPlay;
	// 상대방 먹은 피중에서 선택할 피[플러스]
	private byte	plus_p;
	/**
	 * Staging slots for cards chosen by plus_p_Check, where 99 means empty.
	 */
	private byte[]	plus_p_check	= new byte[28];

	// 상대방 먹은 피중에서 조건이 충족되는 패[플러스]
	private byte[][]	plus_other_check	= new byte[3][10];

	public MoveEatPae(MatGoPlay matGoPlay)
	{
		this.matGoPlay = matGoPlay;
	}

	// Init
	public void init()
	{
		plus_p = 0;
		MatGoUtils.array_Init(plus_p_check, 99);
		MatGoUtils.array_Init(plus_other_check, 99);
	}

	public void addP(int plusP)
	{
		// Adds as int and narrows back to byte, so totals past 127 wrap.
		this.plus_p += plusP;
	}

	public void setP(int p)
	{
		this.plus_p = (byte)p;
	}

	public byte getP()
	{
		return plus_p;
	}

	public void initPlusP(int value)
	{
		MatGoUtils.array_Init(plus_p_check, value);
	}

	// 피뺏기
	public void plusP(byte player)
	{
		int cnt = 0;
		while(cnt < plus_p_check.length)
		{
			// Every staged entry is passed on, and the array is left as it is afterwards.
			if(plus_p_check[cnt] != 99)
			{
				matGoPlay.savePaeWhaToo(player, plus_p_check[cnt]);
			}
			cnt++;
		}
	}

	public byte[] getPlusP()
	{
		return plus_p_check;
	}

	public int getPlusP(int idx)
	{
		return this.plus_p_check[idx];
	}

	public int getPlusPLength()
	{
		return plus_p_check.length;
	}

	public void setPlusP(byte[] paeNum)
	{
		System.arraycopy(paeNum, 0, plus_p_check, 0, paeNum.length);
	}

	public void setPlusP(int idx, int paeNum)
	{
		this.plus_p_check[idx] = (byte)paeNum;
	}

	// 패뺏기
	public void initPlusPae(int value)
	{
		MatGoUtils.array_Init(plus_other_check, value);
	}

	public void plusPae(byte player)
	{
		for(int idx = 0; idx < plus_other_check.length; idx++)
		{
			for(int idy = 0; idy < plus_other_check[idx].length; idy++)
			{
				// Walks all 3 rows of 10 and passes on each non-99 entry.
				if(plus_other_check[idx][idy] != 99)
				{
					matGoPlay.savePaeWhaToo(player, plus_other_check[idx][idy]);
				}
			}
		}
	}

	public byte[] getPlusPae(int idx)
	{
		return plus_other_check[idx];
	}

	public int getPlusPae(int idx, int idy)
	{
		return plus_other_check[idx][idy];
	}

	public void setPlusPae(int idx, byte[] paeNum)
	{
		System.arraycopy(paeNum, 0, plus_other_check[idx], 0, paeNum.length);
	}

	public void setPlusPae(int idx, int idy, int paeNum)
	{
		this.plus_other_check[idx][idy] = (byte)paeNum;
	}

	// 9월
	public void move_9P(byte player)
	{
		// Searches the player's TEN pile backward from its last stored entry for card 32.
		int cnt = matGoPlay.eatPae.getEatPaeCount(player, WhaToo.TEN) - 1;

		while(cnt >= 0)
		{
			if(matGoPlay.eatPae.getTenEatPaeNum(player, cnt) == 32)
			{
				matGoPlay.eatPae.setTenEatPaeNum(player, cnt, 99);
				matGoPlay.eatPae.setEatPaeCount(player, WhaToo.TEN, -1);
				// Shifts later entries down one place until the first 99, keeping the pile
				// contiguous from index 0. The TEN pile is bounded at 9 here.
				for(int j = cnt + 1; j < 9; j++)
				{
					if(matGoPlay.eatPae.getTenEatPaeNum(player, j) != 99)
					{
						matGoPlay.eatPae.setTenEatPaeNum(player, j - 1, matGoPlay.eatPae.getTenEatPaeNum(player, j));
						matGoPlay.eatPae.setTenEatPaeNum(player, j, 99);
					}
					else
					{
						break;
					}
				}
				break;
			}
			cnt--;
		}
		// Runs even when 32 was not found. The table is static, so every reader now sees kind 5
		// for card 32, which is the kind pick_P matches for howMany 5.
		WhaToo.whaToo[32][1] = 5;
	}

	// 플러스
	public boolean plus_p_Check(byte turn, int count)
	{
		int Cp = 0;
		boolean Check = false;
		// Cards come from the opponent: turn 0 reads player 1, and any other turn reads player 0.
		if(turn == 0)
		{
			Cp = 1;
		}
		else
		{
			Cp = 0;
		}

		// Example: with count 2 and one P, no P2 and one P3, the steps below would take the single
		// P for 1 and then fall back to the P3, for 4. Taking only the P3 and zeroing count stops
		// every later loop.
		if(count == 2)
		{
			if(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P) == 1 && matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P2) == 0 && matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P3) == 1)
			{
				plus_p_check[0] = pick_P(Cp, 6);
				count = 0;
			}
		}

		int totalCount = 0;
		int cnt = 0;

		// Greedy fill: P3 cards worth 3, then P2 worth 2, each only while the total stays within
		// count, then single P cards one at a time.
		while(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P3) > 0 && totalCount + 3 <= count)
		{
			// 3p
			totalCount += 3;
			plus_p_check[cnt] = pick_P(Cp, 6);
			cnt++;
		}

		while(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P2) > 0 && totalCount + 2 <= count)
		{
			// 2p
			totalCount += 2;
			plus_p_check[cnt] = pick_P(Cp, 5);
			cnt++;
		}

		while(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P) > 0 && totalCount < count)
		{
			// 1p
			totalCount += 1;
			plus_p_check[cnt] = pick_P(Cp, 4);
			cnt++;
		}

		// If the total is still short, it overshoots with a P2, else a P3. Example: count 4 with
		// one P3, one P2 and no P takes the P3 for 3 and skips the P2 (5 > 4). Here it then takes
		// the P2 for 5.
		while(totalCount < count)
		{
			if(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P2) > 0)
			{
				// 2p
				totalCount += 2;
				plus_p_check[cnt] = pick_P(Cp, 5);
				cnt++;
			}
			else if(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P3) > 0)
			{
				// 3p
				totalCount += 3;
				plus_p_check[cnt] = pick_P(Cp, 6);
				cnt++;
			}
			else
			{
				break;
			}
		}

		cnt = 0;
		// Any non-99 slot makes the result true, including one staged before this call.
		while(cnt < plus_p_check.length)
		{
			if(plus_p_check[cnt] != 99)
			{
				Check = true;
				break;
			}
			cnt++;
		}

		plus_p = 0;

		return Check;
	}

	private byte pick_P(int whoTurn, int howMany)
	{
		// Starts at the last used slot of the combined P pile, whose length is the sum of the P,
		// P2 and P3 counts.
		int cnt = (matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P3)) - 1;
		byte paeNum = 99;

		while(cnt >= 0)
		{
			// whaToo[card][1] is the card's kind; callers here ask for 4, 5 or 6.
			if(WhaToo.whaToo[matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt)][1] == howMany)
			{
				paeNum = (byte)matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt);
				matGoPlay.eatPae.setPEatPaeNum(whoTurn, cnt, 99);
				// howMany - 4 + 3 maps kinds 4, 5 and 6 to count slots 3, 4 and 5.
				matGoPlay.eatPae.setEatPaeCount(whoTurn, howMany - 4 + 3, -1);

				// Closes the gap left by the removed card, stopping at the first 99 or at
				// WhaToo.count_P.
				for(int j = cnt + 1; j < WhaToo.count_P; j++)
				{
					if(matGoPlay.eatPae.getPEatPaeNum(whoTurn, j) != 99)
					{
						matGoPlay.eatPae.setPEatPaeNum(whoTurn, j - 1, matGoPlay.eatPae.getPEatPaeNum(whoTurn, j));
						matGoPlay.eatPae.setPEatPaeNum(whoTurn, j, 99);
					}
					else
					{
						break;
					}
				}
				break;
			}
			cnt--;
		}
		return paeNum;
	}

	// 예외처리
	private byte pick_P(int whoTurn, int howMany, byte Me[][], byte Yr[][])
	{
		int cnt = (matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.P3)) - 1;
		byte paeNum = 99;

		while(cnt >= 0)
		{
			if(WhaToo.whaToo[matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt)][1] == howMany)
			{
				// A card of the right kind is skipped if it appears in column 0 of any row of Me
				// or Yr. The search then continues toward earlier slots.
				boolean check = false;
				for(int i = 0; i < Me.length; i++)
				{
					if(Me[i][0] == matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt))
					{
						check = true;
						break;
					}
				}
				if(!check)
				{
					for(int i = 0; i < Yr.length; i++)
					{
						if(Yr[i][0] == matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt))
						{
							check = true;
							break;
						}
					}
				}
				if(!check)
				{
					paeNum = (byte)matGoPlay.eatPae.getPEatPaeNum(whoTurn, cnt);
					matGoPlay.eatPae.setPEatPaeNum(whoTurn, cnt, 99);
					matGoPlay.eatPae.setEatPaeCount(whoTurn, howMany - 4 + 3, -1);

					for(int j = cnt + 1; j < WhaToo.count_P; j++)
					{
						if(matGoPlay.eatPae.getPEatPaeNum(whoTurn, j) != 99)
						{
							matGoPlay.eatPae.setPEatPaeNum(whoTurn, j - 1, matGoPlay.eatPae.getPEatPaeNum(whoTurn, j));
							matGoPlay.eatPae.setPEatPaeNum(whoTurn, j, 99);
						}
						else
						{
							break;
						}
					}
					break;
				}
			}
			cnt--;
		}
		return paeNum;
	}

	public byte pick_P(int whoTurn)
	{
		int Cp;
		if(whoTurn == 0)
		{
			Cp = 1;
		}
		else
		{
			Cp = 0;
		}

		byte paeNum = 99;

		// Takes the last entry of the opponent's combined P pile, whatever its kind. Since it is
		// the last entry, no shift is needed.
		int cnt = matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P2) + matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.P3) - 1;

		if(cnt >= 0)
		{
			paeNum = (byte)matGoPlay.eatPae.getPEatPaeNum(Cp, cnt);
			matGoPlay.eatPae.setPEatPaeNum(Cp, cnt, 99);
			// Only kinds 4, 5 and 6 lower a count; any other kind leaves the counts unchanged.
			if(WhaToo.whaToo[paeNum][1] == 4)
			{
				matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.P, -1);
			}
			else if(WhaToo.whaToo[paeNum][1] == 5)
			{
				matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.P2, -1);
			}
			else if(WhaToo.whaToo[paeNum][1] == 6)
			{
				matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.P3, -1);
			}

		}
		return paeNum;
	}

	// 광뺏기
	public byte pick_Kwang(int whoTurn)
	{
		int Cp;
		if(whoTurn == 0)
		{
			Cp = 1;
		}
		else
		{
			Cp = 0;
		}

		byte paeNum = 99;

		if(matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.KWANG) > 0)
		{
			// Takes the opponent's last Kwang card, which needs no shift.
			paeNum = (byte)matGoPlay.eatPae.getKwangEatPaeNum(Cp, matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.KWANG) - 1);
			matGoPlay.eatPae.setKwangEatPaeNum(Cp, matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.KWANG) - 1, 99);
			matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.KWANG, -1);

			// Adds 1 for the taken card, which this method does not put in the taker's pile. A
			// taker reaching 3, 4 or 5 fires event 4, 5 or 6.
			if(matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.KWANG) + 1 == 3)
			{
				matGoPlay.jokBo.setJokboEvent(4, 0);
			}
			else if(matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.KWANG) + 1 == 4)
			{
				matGoPlay.jokBo.setJokboEvent(5, 0);
			}
			else if(matGoPlay.eatPae.getEatPaeCount(whoTurn, WhaToo.KWANG) + 1 == 5)
			{
				matGoPlay.jokBo.setJokboEvent(6, 0);
			}
			// Lowers the opponent's KWANG3 count on every take, whichever branch ran.
			matGoPlay.jokBo.addJokboCount(WhaToo.KWANG3, Cp, -1);
		}

		return paeNum;
	}

	public byte pick_Ten(int who, int give)
	{
		int Cp;
		if(who == 0)
		{
			Cp = 1;
		}
		else
		{
			Cp = 0;
		}

		int cnt = matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.TEN) - 1;
		byte paeNum = 99;

		while(cnt >= 0)
		{
			// give 1 takes the last TEN card of any number. Any other value takes only card 4, 12
			// or 29, searching backward.
			if(give == 1 || matGoPlay.eatPae.getTenEatPaeNum(Cp, cnt) == 4 || matGoPlay.eatPae.getTenEatPaeNum(Cp, cnt) == 12 || matGoPlay.eatPae.getTenEatPaeNum(Cp, cnt) == 29)
			{
				paeNum = (byte)matGoPlay.eatPae.getTenEatPaeNum(Cp, cnt);
				matGoPlay.eatPae.setTenEatPaeNum(Cp, cnt, 99);
				matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.TEN, -1);
				if(paeNum == 4 || paeNum == 12 || paeNum == 29)
				{
					matGoPlay.jokBo.setJokboEvent(0, 0);
					matGoPlay.jokBo.addJokboCount(WhaToo.GODORI, Cp, -1);
				}
				// check_9P follows card 32 to the taker only if the opponent held it.
				if(paeNum == 32 && WhaToo.check_9P == Cp)
				{
					WhaToo.check_9P = (byte)who;
				}
				for(int j = cnt + 1; j < 9; j++)
				{
					if(matGoPlay.eatPae.getTenEatPaeNum(Cp, j) != 99)
					{
						matGoPlay.eatPae.setTenEatPaeNum(Cp, j - 1, matGoPlay.eatPae.getTenEatPaeNum(Cp, j));
						matGoPlay.eatPae.setTenEatPaeNum(Cp, j, 99);
					}
					else
					{
						break;
					}
				}
				break;
			}
			cnt--;
		}
		return paeNum;
	}

	public byte pich_Five(int who, int give)
	{
		int Cp;
		if(who == 0)
		{
			Cp = 1;
		}
		else
		{
			Cp = 0;
		}

		int cnt = matGoPlay.eatPae.getEatPaeCount(Cp, WhaToo.FIVE) - 1;

		byte paeNum = 99;

		int f1 = 99, f2 = 99, f3 = 99;
		// give 0, 1 and 2 each select a target triple, and 3 takes the last card of any number.
		// Other values leave all three targets at the empty marker 99.
		if(give == 0)
		{
			f1 = 21;
			f2 = 33;
			f3 = 37;
		}
		else if(give == 1)
		{
			f1 = 1;
			f2 = 5;
			f3 = 9;
		}
		else if(give == 2)
		{
			f1 = 13;
			f2 = 17;
			f3 = 25;
		}

		while(cnt >= 0)
		{
			if(give == 3 || matGoPlay.eatPae.getFiveEatPaeNum(Cp, cnt) == f1 || matGoPlay.eatPae.getFiveEatPaeNum(Cp, cnt) == f2 || matGoPlay.eatPae.getFiveEatPaeNum(Cp, cnt) == f3)
			{
				paeNum = (byte)matGoPlay.eatPae.getFiveEatPaeNum(Cp, cnt);
				matGoPlay.eatPae.setFiveEatPaeNum(Cp, cnt, 99);
				matGoPlay.eatPae.setEatPaeCount(Cp, WhaToo.FIVE, -1);
				// Removing a member of a triple fires event 1, 2 or 3. It also lowers the
				// opponent's CHUNGDAN, HONGDAN or CHODAN count.
				if(paeNum == 21 || paeNum == 33 || paeNum == 37)
				{
					matGoPlay.jokBo.setJokboEvent(1, 0);
					matGoPlay.jokBo.addJokboCount(WhaToo.CHUNGDAN, Cp, -1);
				}
				else if(paeNum == 1 || paeNum == 5 || paeNum == 9)
				{
					matGoPlay.jokBo.setJokboEvent(2, 0);
					matGoPlay.jokBo.addJokboCount(WhaToo.HONGDAN, Cp, -1);
				}
				else if(paeNum == 13 || paeNum == 17 || paeNum == 25)
				{
					matGoPlay.jokBo.setJokboEvent(3, 0);
					matGoPlay.jokBo.addJokboCount(WhaToo.CHODAN, Cp, -1);
				}
				// The FIVE pile is bounded at 10 while shifting entries down.
				for(int j = cnt + 1; j < 10; j++)
				{
					if(matGoPlay.eatPae.getFiveEatPaeNum(Cp, j) != 99)
					{
						matGoPlay.eatPae.setFiveEatPaeNum(Cp, j - 1, matGoPlay.eatPae.getFiveEatPaeNum(Cp, j));
						matGoPlay.eatPae.setFiveEatPaeNum(Cp, j, 99);
					}
					else
					{
						break;
					}
				}
				break;
			}
			cnt--;
		}
		return paeNum;
	}

}
