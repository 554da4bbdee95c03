// Stand-in for Play Games' LeaderboardScore: one entry of a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore
{
	private final String displayRank;
	private final String displayScore;
	private final Player scoreHolder;

	public LeaderboardScore(String displayRank, String displayScore, Player scoreHolder)
	{
		this.displayRank = displayRank;
		this.displayScore = displayScore;
		this.scoreHolder = scoreHolder;
	}

	public String getDisplayRank()
	{
		return displayRank;
	}

	public String getDisplayScore()
	{
		return displayScore;
	}

	public Player getScoreHolder()
	{
		return scoreHolder;
	}

	public String getScoreHolderDisplayName()
	{
		return scoreHolder.getDisplayName();
	}
}
