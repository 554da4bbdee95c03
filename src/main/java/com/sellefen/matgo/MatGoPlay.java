/*
 * Builds every engine part once and passes itself to Mission, MatGoAI, MoveEatPae, Calculate,
 * WhaTooThrow and WhaTooGet, so those parts reach each other's state through its public fields.
 * The viewer drives a deal through thin forwarding methods, after initDataWhaToo has reset every
 * part. Game state is split between these parts and static fields of WhaToo. savePlayData and
 * loadPlayData both run the single walk in playData, so the byte layout matches in both directions
 * only while the order of its copy calls stays the same.
 */
package com.sellefen.matgo;

import com.sellefen.utility.ByteOrder;
import com.sellefen.utility.Utils;

/**
 * Holds one game's engine parts and hands the viewer's calls on to them.
 */
public class MatGoPlay
{
	public GamePae gamePae;
	public EatPae eatPae;
	public JokBo jokBo;
	public Mission mission;
	public MatGoAI matGoAI;
	public MoveEatPae moveEatPae;
	public Calculate calculate;

	private WhaTooInit whaTooInit;
	private WhaTooThrow whaTooThrow;
	private WhaTooGet whaTooGet;

	public MatGoPlay()
	{
		gamePae = new GamePae();
		eatPae = new EatPae();
		jokBo = new JokBo();
		mission = new Mission(this);
		matGoAI = new MatGoAI(this);
		moveEatPae = new MoveEatPae(this);
		calculate = new Calculate(this);
		// WhaTooInit is the only part built without a reference back to this object.
		whaTooInit = new WhaTooInit();
		whaTooThrow = new WhaTooThrow(this);
		whaTooGet = new WhaTooGet(this);
	}

	/**
	 * Resets everything for a new deal. WhaToo.winner must already be set, because the shuffle
	 * reads it. The mission stays empty until mission.setMission.
	 */
	public void initDataWhaToo()
	{
		// Runs first, so the WhaToo statics it sets are in place before the parts below reset.
		whaTooInit.initData();
		gamePae.init();
		eatPae.init();
		jokBo.init();
		mission.init();
		moveEatPae.init();
		matGoAI.init();
		calculate.init();
	}

	public void distributeWhaToo(int gameStep)
	{
		gamePae.distribute(gameStep);
	}

	public boolean presidentWhaToo(int playerNumber)
	{
		return gamePae.presidentCheck(playerNumber);
	}

	public void eatCheckHandWhatoo(byte playerNum)
	{
		whaTooThrow.eatCheckHandWhatoo(playerNum);
	}

	public int effectCheckHandWhatoo(byte playerNum)
	{
		return whaTooThrow.effectCheckHandWhatoo(playerNum);
	}

	public int throwHandWhatoo(byte playerNum)
	{
		return whaTooThrow.throwHandWhatoo(playerNum);
	}

	public void eatCheckGiriWhatoo(byte playerNum)
	{
		whaTooThrow.eatCheckGiriWhatoo(playerNum);
	}

	public int effectCheckGiriWhatoo(byte playerNum)
	{
		return whaTooThrow.effectCheckGiriWhatoo(playerNum);
	}

	public int throwGiriWhatoo(byte playerNum)
	{
		return whaTooThrow.throwGiriWhatoo(playerNum);
	}

	public void saveGetWhaToo(byte playerNum)
	{
		whaTooGet.saveWhatoo(playerNum);
	}

	public void savePaeWhaToo(byte playerNum, byte pae)
	{
		whaTooGet.savePae(playerNum, pae);
	}

	public void calculateSaveWhatoo(int playerNum)
	{
		calculate.calculateSave(playerNum);
	}

	/**
	 * Writes the hand in progress, length bytes: WhaToo 17, GamePae 143, EatPae 116, JokBo 17,
	 * Mission 18, MatGoAI 32, MoveEatPae 59 and Calculate 124, 526 in all; the rest stays 0.
	 */
	public void savePlayData(String name, int length)
	{
		byte[] data = new byte[length];

		// The walk fills only the start of the buffer, so a length larger than the data leaves
		// zero bytes at the end of the file.
		playData(data, true);
		Utils.file_Write(data, name);
	}

	/**
	 * Reads back what savePlayData wrote. A missing or short file changes nothing.
	 */
	public void loadPlayData(String name, int length)
	{
		byte[] data = Utils.file_Read(name);

		// A file shorter than length would overrun data during the walk, so it is rejected before
		// any state is touched.
		if(data == null || data.length < length)
			return;
		playData(data, false);
	}

	/**
	 * One walk over all the state for both directions: save copies into data, load out of it.
	 */
	private void playData(byte[] data, boolean save)
	{
		int index = 0;
		int i;

		// These WhaToo statics are primitives, so they go through a temporary array. On save the
		// array is a snapshot. On load the copy fills only the array, and the assignments below
		// must write each slot back to its static in the same order.
		byte[] whaToo = {WhaToo.throw_count, WhaToo.giri_pae_count, WhaToo.now_player, WhaToo.winner, WhaToo.nagari, WhaToo.push,
				WhaToo.check_9P, WhaToo.npcPushCheck, WhaToo.emptyBottom, WhaToo.throwPaePosi, WhaToo.whaToo[32][1]};
		index = copyPlayData(data, index, whaToo, save);
		if(!save)
		{
			WhaToo.throw_count = whaToo[0];
			WhaToo.giri_pae_count = whaToo[1];
			WhaToo.now_player = whaToo[2];
			WhaToo.winner = whaToo[3];
			WhaToo.nagari = whaToo[4];
			WhaToo.push = whaToo[5];
			WhaToo.check_9P = whaToo[6];
			WhaToo.npcPushCheck = whaToo[7];
			WhaToo.emptyBottom = whaToo[8];
			WhaToo.throwPaePosi = whaToo[9];
			WhaToo.whaToo[32][1] = whaToo[10];
		}
		// Arrays are copied in place: on load, bytes go straight into whatever array each getter
		// returns.
		index = copyPlayData(data, index, WhaToo.throwPae, save);
		index = copyPlayData(data, index, WhaToo.giriPae, save);

		for(i = 0; i < 2; i++)
			index = copyPlayData(data, index, gamePae.getPlayerPae(i), save);
		for(i = 0; i < 12; i++)
			index = copyPlayData(data, index, gamePae.getBottomPae(i), save);
		index = copyPlayData(data, index, gamePae.getGiriPae(), save);
		for(i = 0; i < 2; i++)
		{
			index = copyPlayData(data, index, gamePae.getPresidentPae(i), save);
			index = copyPlayData(data, index, gamePae.getBbuckPae(i), save);
		}
		for(i = 0; i < 3; i++)
			index = copyPlayData(data, index, gamePae.getPoktanPae(i), save);

		for(i = 0; i < 2; i++)
		{
			index = copyPlayData(data, index, eatPae.eat_pae_count[i], save);
			index = copyPlayData(data, index, eatPae.kwang_eat_pae[i], save);
			index = copyPlayData(data, index, eatPae.ten_eat_pae[i], save);
			index = copyPlayData(data, index, eatPae.five_eat_pae[i], save);
			index = copyPlayData(data, index, eatPae.p_eat_pae[i], save);
			index = copyPlayData(data, index, jokBo.getJokboCount(i), save);
		}
		index = copyPlayData(data, index, jokBo.getJokboEvent(), save);

		for(i = 0; i < 4; i++)
			index = copyPlayData(data, index, mission.getMainMissionPae(i), save);
		for(i = 0; i < 3; i++)
			index = copyPlayData(data, index, mission.getSubMissionPae(i), save);
		index = copyPlayData(data, index, mission.getMainMissionDouble(), save);
		index = copyPlayData(data, index, mission.getSubMissionDouble(), save);

		index = copyPlayData(data, index, matGoAI.getEatCheck(), save);
		for(i = 0; i < 2; i++)
			index = copyPlayData(data, index, matGoAI.getEatPossibleCheck(i), save);

		// Same round trip as the WhaToo statics: on load, the one-byte holder must be handed back
		// through setP.
		byte[] plusP = {moveEatPae.getP()};
		index = copyPlayData(data, index, plusP, save);
		if(!save)
			moveEatPae.setP(plusP[0]);
		index = copyPlayData(data, index, moveEatPae.getPlusP(), save);
		for(i = 0; i < 3; i++)
			index = copyPlayData(data, index, moveEatPae.getPlusPae(i), save);

		for(i = 0; i < 2; i++)
		{
			// Int arrays take four bytes per element: per player 2 score plus 12 double_value ints
			// make 56 bytes. For both players that is 112, plus 8 for go_count and 4 for
			// temp_score, giving the 124 bytes of Calculate.
			index = copyPlayData(data, index, calculate.score[i], save);
			index = copyPlayData(data, index, calculate.double_value[i], save);
		}
		index = copyPlayData(data, index, calculate.go_count, save);
		int[] tempScore = {calculate.temp_score};
		// Last item, so the returned index is not needed.
		copyPlayData(data, index, tempScore, save);
		if(!save)
			calculate.temp_score = tempScore[0];
	}

	private int copyPlayData(byte[] data, int index, byte[] value, boolean save)
	{
		if(save)
			System.arraycopy(value, 0, data, index, value.length);
		else
			System.arraycopy(data, index, value, 0, value.length);
		// Returns the offset just past this block, so calls chain through the buffer.
		return index + value.length;
	}

	private int copyPlayData(byte[] data, int index, int[] value, boolean save)
	{
		// Each int occupies four consecutive bytes at index, in whatever byte order ByteOrder uses
		// for both writing and reading.
		for(int i = 0; i < value.length; i++, index += 4)
		{
			if(save)
				ByteOrder.setInt(data, index, value[i]);
			else
				value[i] = ByteOrder.getInt(data, index);
		}
		return index;
	}
}
