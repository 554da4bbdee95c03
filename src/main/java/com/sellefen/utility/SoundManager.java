/*
 * Plays game audio through one shared instance. A MediaPlayer streams background music from app
 * resources, and a SoundPool of up to 10 streams plays short effects held in two separately loaded
 * groups. Effects must be loaded before they are played by index, and playFirstEffect, playEffect
 * and playBGM return early when GameInfo.volume is 0. Music starts asynchronously: playBGM resets
 * the player, sets the source and prepares it, and the prepared listener starts it. releaseSound
 * frees both players and leaves their fields null.
 */
package com.sellefen.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import com.sellefen.funmatgosummer.GameInfo;

public class SoundManager
{
	private static SoundManager soundManager = null;

	private Context context;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;

	private int[] firstEffectID;
	private int[] effectID;
	// play returns a stream ID, which stop needs; the latest stream of each effect is kept.
	private int[] firstStreamID;
	private int[] streamID;

	private float currentVolume;
	private boolean isLoopBGM;

	// 생성자
	@SuppressWarnings("deprecation")
	private SoundManager(Context context)
	{
		this.context = context;

		// 미디어 플레이어
		mediaPlayer = new MediaPlayer();
		// Starting playback in the prepared callback is what makes playBGM's prepareAsync actually
		// begin playing.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer player)
			{
				player.start();
			}
		});

		// 사운드 풀
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// On newer versions, game-usage attributes take the place of the STREAM_MUSIC type
			// that the older constructor uses.
			AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
			soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10).build();
		}
		else
		{
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		}
	}

	public static SoundManager getInstance(Context context)
	{
		if(soundManager == null)
		{
			// Only the first caller's context is kept, and later context arguments are ignored.
			soundManager = new SoundManager(context);
		}

		return soundManager;
	}

	// 효과음 메모리 로드
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 첫번째 그룹화 효과음
	public void loadFirstEffect(int[] idList)
	{
		// Both arrays are sized to the resource list, so playFirstEffect indexes must stay below
		// idList.length. Reloading replaces the stored stream IDs, so stopEffect can no longer
		// reach streams started earlier.
		firstEffectID = new int[idList.length];
		firstStreamID = new int[idList.length];
		for(int i=0; i<idList.length; i++)
		{
			// load returns a sound ID, which play later takes, and the final argument is the load
			// priority.
			firstEffectID[i] = soundPool.load(context, idList[i], 1);
		}
	}

	// 첫번째 그룹화 효과음 재생
	public void playFirstEffect(int index, boolean isLoop)
	{
		if(GameInfo.volume == 0)
		{
			return;
		}

		if(isLoop)
		{
			// A loop count of -1 repeats until stopped, and 0 plays once. Volumes of 1.0 and a
			// rate of 1.0 give full level and normal speed.
			firstStreamID[index] = soundPool.play(firstEffectID[index], 1.0f, 1.0f, 0, -1, 1.0f);
		}
		else
		{
			firstStreamID[index] = soundPool.play(firstEffectID[index], 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	// 효과음 로드
	public void loadEffect(int[] idList)
	{
		effectID = new int[idList.length];
		streamID = new int[idList.length];
		for(int i=0; i<idList.length; i++)
		{
			effectID[i] = soundPool.load(context, idList[i], 1);
		}
	}

	public void playEffect(int index, boolean isLoop)
	{
		if(GameInfo.volume == 0)
		{
			return;
		}

		if(isLoop)
		{
			streamID[index] = soundPool.play(effectID[index], 1.0f, 1.0f, 0, -1, 1.0f);
		}
		else
		{
			streamID[index] = soundPool.play(effectID[index], 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	public void stopEffect()
	{
		// Both effect groups must have been loaded first, since this reads both stream arrays.
		for(int i=0; i<firstStreamID.length; i++)
		{
			soundPool.stop(firstStreamID[i]);
		}

		for(int i=0; i<streamID.length; i++)
		{
			soundPool.stop(streamID[i]);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// BGM 재생
	public void playBGM(int resourceId, boolean bLoop)
	{
		if(GameInfo.volume == 0)
		{
			return;
		}

		// Resetting returns the player to its idle state, which setDataSource needs even after an
		// earlier track.
		stopBGM();

		isLoopBGM = bLoop;

		try
		{
			// The android.resource URI points to the raw resource by its numeric ID inside this
			// app's package.
			Uri url = Uri.parse("android.resource://" + GameInfo.mainActivity.getPackageName() + "/" + resourceId);
			mediaPlayer.setDataSource(context, url);
			mediaPlayer.setLooping(bLoop);
			// prepareAsync returns at once, and playback begins in the OnPreparedListener set in
			// the constructor.
			mediaPlayer.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// BGM 시작
	public void startBGM()
	{
		// Works only once a source has been prepared, for example to resume after pauseBGM.
		mediaPlayer.start();
	}

	// BGM 재생여부 확인
	public boolean isPlaying()
	{
		return mediaPlayer.isPlaying();
	}

	// BGM 일시정지
	public void pauseBGM()
	{
		mediaPlayer.pause();
	}

	// BGM 정지
	public void stopBGM()
	{
		// stop is called only while music is playing, and reset then clears the source in either
		// case.
		if(mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}
		mediaPlayer.reset();
	}
	// 정지
	public void stopSound()
	{
		stopBGM();
		stopEffect();
	}

	// 해제
	public void releaseSound()
	{
		// Stopping first ends any looping effect streams and the music before both players are
		// released.
		stopSound();

		mediaPlayer.release();
		mediaPlayer = null;

		stopEffect();
		soundPool.release();
		soundPool = null;
	}
}
