/*
 * Holds one round's two bonus missions: four main card rows and three sub card rows, each with a
 * multiplier and a completion slot. init fills everything with 99. setMission then draws the cards
 * and multipliers for a level. A check succeeds only when column 1 of every row in its set equals
 * the player. It then records that player and applies the multiplier through matGoPlay.calculate,
 * so each mission pays at most once per init.
 */
package com.sellefen.matgo;

import com.sellefen.utility.Utils;

public class Mission
{

	MatGoPlay matGoPlay;

	// Pae
	private byte[][]		mission_main		= new byte[4][2];
	/**
	 * In each row, column 0 holds a card number and column 1 holds the player compared by the
	 * checks. 99 means unset.
	 */
	private byte[][]		mission_sub			= new byte[3][2];
	/**
	 * Index 0 holds the multiplier. Index 1 stays 99 until someone completes the mission, and then
	 * holds that player.
	 */
	private byte[]			m_mission_double	= new byte[2];
	/**
	 * Same layout as m_mission_double, for the sub mission.
	 */
	private byte[]			s_mission_double	= new byte[2];

	public Mission(MatGoPlay matGoPlay)
	{
		this.matGoPlay = matGoPlay;
	}

	public void init()
	{
		// The checks rely on this 99 in index 1 of the double arrays to know that no one has
		// completed a mission.
		MatGoUtils.array_Init(mission_main, 99);
		MatGoUtils.array_Init(mission_sub, 99);
		MatGoUtils.array_Init(m_mission_double, 99);
		MatGoUtils.array_Init(s_mission_double, 99);
	}

	public byte[][] getMainMissionPae()
	{
		// Returns the live array, not a copy, so a caller's writes change mission state directly.
		return mission_main;
	}

	public byte[] getMainMissionPae(int idx)
	{
		return this.mission_main[idx];
	}

	public byte getMainMissionPae(int idx, int idy)
	{
		return this.mission_main[idx][idy];
	}

	public void setMainMissionPae(int idx, byte[] paeNum)
	{
		// System.arraycopy copies paeNum.length bytes, so a source longer than 2 throws
		// ArrayIndexOutOfBoundsException.
		System.arraycopy(paeNum, 0, this.mission_main[idx], 0, paeNum.length);
	}

	public void setMainMissionPae(int idx, int idy, int paeNum)
	{
		// A player number written into column 1 here is what mainMission_Check compares against.
		this.mission_main[idx][idy] = (byte)paeNum;
	}

	public byte[] getMainMissionDouble()
	{
		return this.m_mission_double;
	}

	public byte getMainMissionDouble(int idx)
	{
		return this.m_mission_double[idx];
	}

	public void setMainMissionDouble(byte[] doubleValue)
	{
		System.arraycopy(doubleValue, 0, this.m_mission_double, 0, doubleValue.length);
	}

	public void setMainMissionDouble(int idx, int doubleValue)
	{
		this.m_mission_double[idx] = (byte)doubleValue;
	}

	public byte[][] getSubMissionPae()
	{
		return mission_sub;
	}

	public byte[] getSubMissionPae(int idx)
	{
		return this.mission_sub[idx];
	}

	public byte getSubMissionPae(int idx, int idy)
	{
		return this.mission_sub[idx][idy];
	}

	public void setSubMissionPae(int idx, byte[] paeNum)
	{
		System.arraycopy(paeNum, 0, this.mission_sub[idx], 0, paeNum.length);
	}

	public void setSubMissionPae(int idx, int idy, int paeNum)
	{
		this.mission_sub[idx][idy] = (byte)paeNum;
	}

	public byte[] getSubMissionDouble()
	{
		return this.s_mission_double;
	}

	public byte getSubMissionDouble(int idx)
	{
		return this.s_mission_double[idx];
	}

	public void setSubMissionDouble(byte[] doubleValue)
	{
		System.arraycopy(doubleValue, 0, this.s_mission_double, 0, doubleValue.length);
	}

	public void setSubMissionDouble(int idx, int doubleValue)
	{
		this.s_mission_double[idx] = (byte)doubleValue;
	}

	/**
	 * The level band sets the base multipliers. Below 100 they stay 3 and 2, and at 900 or above
	 * they are 14 and 13. For example, level 250 gives main 7 and sub 6, and a random extra is
	 * added on top. The double counts never change from 3 and 2.
	 */
	public void setMission(int level)
	{
		int m_mission_count=3, m_double_count=3;
		int s_mission_count=2, s_double_count=2;
		if (level >= 100 && level < 120)
		{
			m_mission_count = 4;
			s_mission_count = 3;
		}
		else if (level >= 120 && level < 150)
		{
			m_mission_count = 5;
			s_mission_count = 4;
		}
		else if (level >= 150 && level < 200)
		{
			m_mission_count = 6;
			s_mission_count = 5;
		}
		else if (level >= 200 && level < 300)
		{
			m_mission_count = 7;
			s_mission_count = 6;
		}
		else if (level >= 300 && level < 400)
		{
			m_mission_count = 8;
			s_mission_count = 7;
		}
		else if (level >= 400 && level < 500)
		{
			m_mission_count = 9;
			s_mission_count = 8;
		}
		else if (level >= 500 && level < 600)
		{
			m_mission_count = 10;
			s_mission_count = 9;
		}
		else if (level >= 600 && level < 700)
		{
			m_mission_count = 11;
			s_mission_count = 10;
		}
		else if (level >= 700 && level < 800)
		{
			m_mission_count = 12;
			s_mission_count = 11;
		}
		else if (level >= 800 && level < 900)
		{
			m_mission_count = 13;
			s_mission_count = 12;
		}
		else if (level >= 900)
		{
			m_mission_count = 14;
			s_mission_count = 13;
		}

		// Scaling by 4 makes the four main cards a run from start to start + 3. For example, a
		// draw of 5 gives 20, 21, 22 and 23.
		int start = Utils.getRandomInt(12) * 4;

		this.setMainMissionPae(0, 0, start + 0);
		this.setMainMissionPae(1, 0, start + 1);
		this.setMainMissionPae(2, 0, start + 2);
		this.setMainMissionPae(3, 0, start + 3);
		// Only column 0 of each row is written, so owner columns keep whatever they held, which is
		// 99 right after init. The multiplier is the band base plus the random extra.
		this.setMainMissionDouble(0, m_mission_count + Utils.getRandomInt(m_double_count));
		// Chooses one of five fixed triples for the sub mission.
		byte choice = (byte)Utils.getRandomInt(5);
		switch (choice)
		{
			case 0:
				this.setSubMissionPae(0, 0, 4);
				this.setSubMissionPae(1, 0, 12);
				this.setSubMissionPae(2, 0, 29);
				break;
			case 1:
				this.setSubMissionPae(0, 0, 21);
				this.setSubMissionPae(1, 0, 33);
				this.setSubMissionPae(2, 0, 37);
				break;
			case 2:
				this.setSubMissionPae(0, 0, 1);
				this.setSubMissionPae(1, 0, 5);
				this.setSubMissionPae(2, 0, 9);
				break;
			case 3:
				this.setSubMissionPae(0, 0, 13);
				this.setSubMissionPae(1, 0, 17);
				this.setSubMissionPae(2, 0, 25);
				break;
			case 4:
				this.setSubMissionPae(0, 0, 32);
				this.setSubMissionPae(1, 0, 41);
				this.setSubMissionPae(2, 0, 47);
				break;
		}
		this.setSubMissionDouble(0, s_mission_count + Utils.getRandomInt(s_double_count));

	}

	/**
	 * Fires at most once per init. Storing the player in index 1 blocks any repeat award.
	 */
	public boolean mainMission_Check(byte playerNum)
	{
		if(m_mission_double[1] == 99)
		{
			// All four rows must name this player. One unset or foreign column 1 keeps the mission
			// open.
			if(mission_main[0][1] == playerNum && mission_main[1][1] == playerNum && mission_main[2][1] == playerNum && mission_main[3][1] == playerNum)
			{
				m_mission_double[1] = playerNum;
				// Passes the multiplier stored at index 0, together with the fixed argument 6.
				matGoPlay.calculate.multiplyDoubleValue(playerNum, 6, m_mission_double[0]);
				return true;
			}
		}
		return false;
	}

	public boolean subMission_Check(byte playerNum)
	{
		if(s_mission_double[1] == 99)
		{
			if(mission_sub[0][1] == playerNum && mission_sub[1][1] == playerNum && mission_sub[2][1] == playerNum)
			{
				// Recording the player before scoring closes the sub mission to later calls.
				s_mission_double[1] = playerNum;
				matGoPlay.calculate.multiplyDoubleValue(playerNum, 6, s_mission_double[0]);
				return true;
			}
		}
		return false;
	}

}
