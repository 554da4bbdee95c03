package com.sellefen.matgo;

/**
 * Scores, go counts and double values of both players. score[p][0] is the current score without
 * the go count, score[p][1] the score at the last go/stop. The double slots are 0 shake/bomb,
 * 1 멍박, 2 광박, 3 피박, 4 고박, 5 쓰리고, 6 mission, 7 nagari/push, 8 쌍피, 9 jackpot,
 * 10 character, 11 streak. Slots 1 to 4 are penalties and count on the loser's row.
 */
public class Calculate
{
	MatGoPlay matGoPlay;

	int[][] score = new int[2][2];
	int[] go_count = new int[2];
	int[][] double_value = new int[2][12];
	/**
	 * The score of the last calculated player with card 32 used as a double pi, while the choice
	 * is still his (check_9P); 0 otherwise.
	 */
	int temp_score;

	public Calculate(MatGoPlay matGoPlay)
	{
		this.matGoPlay = matGoPlay;
	}

	public void init()
	{
		MatGoUtils.array_Init(score, 0);
		MatGoUtils.array_Init(go_count, 0);
		initDoubleValue();
		temp_score = 0;
	}

	public int getScore(int playerNumber, int index)
	{
		return score[playerNumber][index];
	}

	public void setScore(int playerNumber, int index, int value)
	{
		score[playerNumber][index] = value;
	}

	public int getGoCount(int playerNumber)
	{
		return go_count[playerNumber];
	}

	public void addGoCount(int playerNumber, int value)
	{
		go_count[playerNumber] += value;
	}

	public int getDoubleValue(int playerNumber, int index)
	{
		return double_value[playerNumber][index];
	}

	public void setDoubleValue(int playerNumber, int index, int value)
	{
		double_value[playerNumber][index] = value;
	}

	public void multiplyDoubleValue(int playerNumber, int index, int value)
	{
		double_value[playerNumber][index] *= value;
	}

	public void initDoubleValue()
	{
		MatGoUtils.array_Init(double_value, 1);
	}

	/**
	 * The multiplier paid to playerNumber as winner: his own slots 0 and 5 to 10 times the
	 * opponent's penalty slots 1 to 4. Slot 11 is applied by the caller.
	 */
	public long getTotalDoubleValue(int playerNumber)
	{
		int other = playerNumber == 0 ? 1 : 0;
		long total = double_value[playerNumber][0];

		for(int i = 5; i <= 10; i++)
			total *= double_value[playerNumber][i];
		for(int i = 1; i <= 4; i++)
			total *= double_value[other][i];
		return total;
	}

	public int getTempScore()
	{
		return temp_score;
	}

	/**
	 * Scores playerNumber's eaten cards and sets the 멍박, 광박 and 피박 slots of the opponent as
	 * if playerNumber won.
	 */
	public void calculateSave(int playerNumber)
	{
		int other = playerNumber == 0 ? 1 : 0;
		EatPae eatPae = matGoPlay.eatPae;
		int ten = eatPae.getEatPaeCount(playerNumber, WhaToo.TEN);
		int p = getP(playerNumber);
		int otherP = getP(other);

		score[playerNumber][0] = paeScore(playerNumber, ten, p);
		// 9월 열끗을 쌍피로 쓸 경우
		temp_score = 0;
		if(WhaToo.check_9P == playerNumber)
			temp_score = paeScore(playerNumber, ten - 1, p + 2);

		double_value[other][1] = ten >= 7 ? 2 : 1;
		double_value[other][2] = eatPae.getEatPaeCount(playerNumber, WhaToo.KWANG) >= 3 && eatPae.getEatPaeCount(other, WhaToo.KWANG) == 0 ? 2 : 1;
		// 피가 없거나 7장을 넘으면 피박이 아니다
		double_value[other][3] = p >= 10 && otherP > 0 && otherP <= 7 ? 2 : 1;
	}

	/**
	 * Pi weighted 1, 2 and 3 by type.
	 */
	private int getP(int playerNumber)
	{
		return matGoPlay.eatPae.getEatPaeCount(playerNumber, WhaToo.P) + matGoPlay.eatPae.getEatPaeCount(playerNumber, WhaToo.P2) * 2
				+ matGoPlay.eatPae.getEatPaeCount(playerNumber, WhaToo.P3) * 3;
	}

	private int paeScore(int playerNumber, int ten, int p)
	{
		int kwang = matGoPlay.eatPae.getEatPaeCount(playerNumber, WhaToo.KWANG);
		int five = matGoPlay.eatPae.getEatPaeCount(playerNumber, WhaToo.FIVE);
		int result = 0;

		if(kwang == 5)
			result += 15;
		else if(kwang == 4)
			result += 4;
		else if(kwang == 3)
		{
			result += 3;
			// 비광(44)이 낀 삼광은 2점
			for(int i = 0; i < 3; i++)
				if(matGoPlay.eatPae.getKwangEatPaeNum(playerNumber, i) == 44)
					result--;
		}

		if(ten >= 5)
			result += ten - 4;
		if(five >= 5)
			result += five - 4;
		if(p >= 10)
			result += p - 9;

		if(matGoPlay.jokBo.isJokbo(WhaToo.GODORI, playerNumber) == 3)
			result += 5;
		if(matGoPlay.jokBo.isJokbo(WhaToo.CHUNGDAN, playerNumber) == 3)
			result += 3;
		if(matGoPlay.jokBo.isJokbo(WhaToo.HONGDAN, playerNumber) == 3)
			result += 3;
		if(matGoPlay.jokBo.isJokbo(WhaToo.CHODAN, playerNumber) == 3)
			result += 3;
		return result;
	}
}
