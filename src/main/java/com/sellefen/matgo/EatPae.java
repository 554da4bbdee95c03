package com.sellefen.matgo;

/**
 * Both players' eaten cards. The counts are indexed by WhaToo.KWANG, TEN, FIVE, P, P2 and P3;
 * P, P2 and P3 share the pi list. Each list is packed from index 0, and 99 marks an empty slot.
 */
public class EatPae
{
	byte[][] eat_pae_count = new byte[2][6];
	byte[][] kwang_eat_pae = new byte[2][5];
	byte[][] ten_eat_pae = new byte[2][9];
	byte[][] five_eat_pae = new byte[2][10];
	byte[][] p_eat_pae = new byte[2][WhaToo.count_P];

	public void init()
	{
		MatGoUtils.array_Init(eat_pae_count, 0);
		MatGoUtils.array_Init(kwang_eat_pae, 99);
		MatGoUtils.array_Init(ten_eat_pae, 99);
		MatGoUtils.array_Init(five_eat_pae, 99);
		MatGoUtils.array_Init(p_eat_pae, 99);
	}

	public int getEatPaeCount(int playerNumber, int kind)
	{
		return eat_pae_count[playerNumber][kind];
	}

	/**
	 * Adds count (+1 or -1 at every call site) to the count of kind.
	 */
	public void setEatPaeCount(int playerNumber, int kind, int count)
	{
		eat_pae_count[playerNumber][kind] += count;
	}

	public int getKwangEatPaeNum(int playerNumber, int index)
	{
		return kwang_eat_pae[playerNumber][index];
	}

	public void setKwangEatPaeNum(int playerNumber, int index, int pae)
	{
		kwang_eat_pae[playerNumber][index] = (byte)pae;
	}

	public int getTenEatPaeNum(int playerNumber, int index)
	{
		return ten_eat_pae[playerNumber][index];
	}

	public void setTenEatPaeNum(int playerNumber, int index, int pae)
	{
		ten_eat_pae[playerNumber][index] = (byte)pae;
	}

	public int getFiveEatPaeNum(int playerNumber, int index)
	{
		return five_eat_pae[playerNumber][index];
	}

	public void setFiveEatPaeNum(int playerNumber, int index, int pae)
	{
		five_eat_pae[playerNumber][index] = (byte)pae;
	}

	public int getPEatPaeNum(int playerNumber, int index)
	{
		return p_eat_pae[playerNumber][index];
	}

	public void setPEatPaeNum(int playerNumber, int index, int pae)
	{
		p_eat_pae[playerNumber][index] = (byte)pae;
	}
}
