// Stand-in for Play Games' LeaderboardsClient: the local player's best score per leaderboard, kept in the app's SharedPreferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsClient
{
	/** Action of the leaderboards screen's Intent; the one-leaderboard screen adds the extra "leaderboardId". */
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	private final SharedPreferences scores;
	private final GoogleSignInAccount account;

	LeaderboardsClient(Context context, GoogleSignInAccount account)
	{
		this.scores = context.getSharedPreferences("gms_leaderboards", Context.MODE_PRIVATE);
		this.account = account;
	}

	public void submitScore(String leaderboardId, long score)
	{
		synchronized(scores)
		{
			if(!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0))
				scores.edit().putLong(leaderboardId, score).apply();
		}
	}

	public Task<Intent> getAllLeaderboardsIntent()
	{
		return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId)
	{
		return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS).putExtra("leaderboardId", leaderboardId));
	}

	public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload)
	{
		List<LeaderboardScore> list = new ArrayList<>();
		if(scores.contains(leaderboardId) && maxResults > 0)
			list.add(new LeaderboardScore("1", String.valueOf(scores.getLong(leaderboardId, 0)), new Player(account.getId(), account.getDisplayName())));
		return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(list)));
	}

	public static class LeaderboardScores
	{
		private final List<LeaderboardScore> scores;

		LeaderboardScores(List<LeaderboardScore> scores)
		{
			this.scores = scores;
		}

		public Iterable<LeaderboardScore> getScores()
		{
			return scores;
		}
	}
}
