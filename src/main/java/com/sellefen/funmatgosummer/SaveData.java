/*
 * Keeps game settings, item state and player progress as three fixed-size byte records, each run
 * through AES.dataEncryption and written to its own file, alongside player data files stored
 * without encryption. Each load method reads a file, decrypts it and copies fields into GameInfo's
 * static fields in a fixed byte order. Each save method packs the same fields in the same order,
 * encrypts the buffer and writes it. getUploadData joins every file into one plaintext buffer, and
 * setDownloadData splits such a buffer back into files, so both depend on the same section order
 * and lengths.
 */
package com.sellefen.funmatgosummer;

import android.util.Log;

import com.sellefen.utility.AES;
import com.sellefen.utility.ByteOrder;
import com.sellefen.utility.Utils;

public class SaveData {
	
	/**
	 * The one key passed to both dataEncryption and dataDecryption.
	 */
	private final byte[] SECRET_KEY = {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
	
	private static SaveData saveData = null;

	private SaveData() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static SaveData getInstance() {		
		if(saveData == null)
			saveData = new SaveData();

		return saveData;
	}
	
	/**
	 * Selectors for dataSave and dataLoad; ALL_DATA handles records 1, 2 and 3 in that order.
	 */
	public static final int ALL_DATA = 0;
	public static final int SETUP_DATA = 1;
	public static final int ITEM_DATA = 2;
	public static final int GAME_DATA = 3;
	
	/**
	 * Buffer size of each record. The packed fields must fit inside it, and getUploadData and
	 * setDownloadData use these sizes as section widths.
	 */
	private final int save1_length = 32;
	private final String save1_name = "save_data1";
	
	private final int save2_length = 160;
	private final String save2_name = "save_data2";
	
	private final int save3_length = 120;
	private final String save3_name = "save_data3";
	
	/**
	 * Size and file name of the player data section, which this class copies raw and never parses.
	 */
	private final int save_player_length = 592;
	private final String save_player_name = "save_data5";
	
	public int getPlayDataLength() {
		return save_player_length;
	}
	
	public String getPlayDataName() {
		return save_player_name;
	}
	
	public void dataSave(int dataIndex) {
		// An index outside 0 to 3 matches no case and does nothing.
		switch (dataIndex) {
		case SETUP_DATA:
			savePlayData1();
			break;
		case ITEM_DATA:
			savePlayData2();
			break;
		case GAME_DATA:
			savePlayData3();
			break;
		case ALL_DATA:
			savePlayData1();
			savePlayData2();
			savePlayData3();
			break;
		}
	}
	
	public void dataLoad(int dataIndex) {
		switch (dataIndex) {
		case SETUP_DATA:
			loadPlayData1();
			break;
		case ITEM_DATA:
			loadPlayData2();
			break;
		case GAME_DATA:
			loadPlayData3();
			break;
		case ALL_DATA:
			loadPlayData1();
			loadPlayData2();
			loadPlayData3();
			break;
		}
	}
	
	/**
	 * 환경 setup 저장
	 */
	private void loadPlayData1() {
		int index = 0;
		byte[] b = Utils.file_Read(save1_name);
		b = dataDecryption(b);
		
		// A null result from decryption means there is no usable record. Defaults are set and
		// saved at once so the next load finds a file; fields not set here keep whatever GameInfo
		// already holds and are written that way.
		if(b == null)
		{
			GameInfo.volume = 5;
			GameInfo.speed = 1;
			GameInfo.vibration = 1;
			GameInfo.effect = 1;
			savePlayData1();
		}
		else
		{
			// Layout: bytes 0 to 3 are settings, byte 4 is adChecksum, then six ints sit at
			// offsets 5, 9, 13, 17, 21 and 25, ending at byte 28 of the 32-byte record.
			GameInfo.volume = b[index++];
			GameInfo.speed = b[index++];
			GameInfo.vibration = b[index++];
			GameInfo.effect = b[index++];
			
			GameInfo.adChecksum = b[index++];
			GameInfo.flatRate.setValue(ByteOrder.getInt(b, index));
			index += 4;
			
			GameInfo.flatRateBuyDay.setValue(ByteOrder.getInt(b, index));
			index += 4;
			
			GameInfo.flatRateExpiryDay.setValue(ByteOrder.getInt(b, index));
			index += 4;
			
			GameInfo.getADPackage.setValue(ByteOrder.getInt(b, index));
			index += 4;
			
			GameInfo.adRemoveBuyDay.setValue(ByteOrder.getInt(b, index));
			index += 4;
			
			GameInfo.adRemoveTerm.setValue(ByteOrder.getInt(b, index));
			
		}
	}
	
	private void savePlayData1() {
		// Fields are packed in exactly the order loadPlayData1 reads them, and bytes 29 to 31 stay
		// zero; any change here must be mirrored in the loader.
		byte[] b = new byte[save1_length];
		int index = 0;
		
		b[index++] = GameInfo.volume;
		b[index++] = GameInfo.speed;
		b[index++] = GameInfo.vibration;
		b[index++] = GameInfo.effect;
		
		b[index++] = GameInfo.adChecksum;
		// Each value is cast to int because each of these slots is four bytes wide.
		ByteOrder.setInt(b, index, (int)GameInfo.flatRate.getValue());
		index += 4;
		ByteOrder.setInt(b, index, (int)GameInfo.flatRateBuyDay.getValue());
		index += 4;
		ByteOrder.setInt(b, index, (int)GameInfo.flatRateExpiryDay.getValue());
		index += 4;
		ByteOrder.setInt(b, index, (int)GameInfo.getADPackage.getValue());
		index += 4;
		
		ByteOrder.setInt(b, index, (int)GameInfo.adRemoveBuyDay.getValue());
		index += 4;
		
		ByteOrder.setInt(b, index, (int)GameInfo.adRemoveTerm.getValue());

		byte[] save = dataEncryption(b);
		Utils.file_Write(save, save1_name);
	}	
	
	/**
	 * 게임내 item 정보 저장
	 */
	private void loadPlayData2() {
		int index = 0;
		byte[] b = Utils.file_Read(save2_name);
		b = dataDecryption(b);
		
		// The defaults give each of the first two shield counters 3 before a fresh record is
		// written.
		if(b == null)
		{
			GameInfo.shieldItem_count[0].setValue(3);
			GameInfo.shieldItem_count[1].setValue(3);
			savePlayData2();
		}
		else
		{
			// Offsets: save_point at 0, popup as a two-byte short at 1 to 2, the two flags at 3
			// and 4, shield counters as ints from 5 on, then the itemUseCheck and itemUseCount
			// byte arrays copied as they are.
			GameInfo.save_point = b[index++];
			
			GameInfo.popup = ByteOrder.getShort(b, index);
			index += 2;
			
			GameInfo.showJackpotPopup = b[index++];
			GameInfo.rankChallengeCheck = b[index++];
			
			for (int i = 0; i < GameInfo.shieldItem_count.length; i++) {
				GameInfo.shieldItem_count[i].setValue(ByteOrder.getInt(b, index));
				index += 4;
			}
			
			// These arrays are copied byte for byte. Their lengths plus the earlier fields must
			// fit in the 160-byte record, or arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(b, index, GameInfo.itemUseCheck, 0, GameInfo.itemUseCheck.length);
			index += GameInfo.itemUseCheck.length;
			System.arraycopy(b, index, GameInfo.itemUseCount, 0, GameInfo.itemUseCount.length);
		}
	}
	private void savePlayData2() {
		// Fields are written in the order loadPlayData2 reads them. For example, with two shield
		// counters those take bytes 5 to 12 and itemUseCheck starts at byte 13.
		byte[] b = new byte[save2_length];
		int index = 0;
		
		b[index++] = GameInfo.save_point;
		
		ByteOrder.setShort(b, index, GameInfo.popup);
		index += 2;
		
		b[index++] = GameInfo.showJackpotPopup; 
		b[index++] = GameInfo.rankChallengeCheck; 
		
		for (int i = 0; i < GameInfo.shieldItem_count.length; i++) {
			ByteOrder.setInt(b, index, (int)GameInfo.shieldItem_count[i].getValue());
			index += 4;
		}
		
		System.arraycopy(GameInfo.itemUseCheck, 0, b, index, GameInfo.itemUseCheck.length);
		index += GameInfo.itemUseCheck.length;
		System.arraycopy(GameInfo.itemUseCount, 0, b, index, GameInfo.itemUseCount.length);
		
		byte[] save = dataEncryption(b);
		Utils.file_Write(save, save2_name);
	}
	
	/**
	 * 플레이어, 지갑, 레벨 정보 저장
	 */
	
	private void loadPlayData3() {
		int index = 0;
		byte[] b = Utils.file_Read(save3_name);
		b = dataDecryption(b);
		
		if(b == null)
		{
			// Defaults are game_mode 99 and 100 in pan_money; they are saved so the file exists.
			GameInfo.game_mode = 99;
			GameInfo.pan_money.setValue(100);
			savePlayData3();
		}
		else
		{
			// Offsets: game_mode at 0, npc_count as an int at 1 to 4, pan_money as a long at 5 to
			// 12, save_money ints from 13, then the weekly best score as a long, the week number
			// as an int and the getADItem ints. All of it must fit in 120 bytes.
			GameInfo.game_mode = b[index++];
			GameInfo.npc_count = ByteOrder.getInt(b, index);
			index += 4;
			
			GameInfo.pan_money.setValue(ByteOrder.getLong(b, index));
			index += 8;
			
			for (int i = 0; i < GameInfo.save_money.length; i++) {
				GameInfo.save_money[i] = ByteOrder.getInt(b, index);
				index += 4;
			}
			
			GameInfo.rank_week_best_score = ByteOrder.getLong(b, index);
			index += 8;
			
			GameInfo.week_number = ByteOrder.getInt(b, index);
			index += 4;
			
			for (int i = 0; i < GameInfo.getADItem.length; i++) {
				GameInfo.getADItem[i].setValue(ByteOrder.getInt(b, index));
				index += 4;
			}
		}
	}
	
	private void savePlayData3() {
		// Mirror of loadPlayData3. pan_money and rank_week_best_score take eight bytes each, so
		// reordering or resizing any field shifts every later offset.
		byte[] b = new byte[save3_length];
		int index = 0;
		
		b[index++] = GameInfo.game_mode;
		
		ByteOrder.setInt(b, index, GameInfo.npc_count);
		index += 4;
		
		ByteOrder.setLong(b, index, GameInfo.pan_money.getValue());
		index += 8;
		
		for (int i = 0; i < GameInfo.save_money.length; i++) {
			ByteOrder.setInt(b, index, GameInfo.save_money[i]);
			index += 4;
		}
		
		ByteOrder.setLong(b, index, GameInfo.rank_week_best_score);
		index += 8;
		
		ByteOrder.setInt(b, index, GameInfo.week_number);
		index += 4;
		
		for (int i = 0; i < GameInfo.getADItem.length; i++) {
			ByteOrder.setInt(b, index, (int)GameInfo.getADItem[i].getValue());
			index += 4;
		}
		
		byte[] save = dataEncryption(b);
		Utils.file_Write(save, save3_name);
	}

	public byte[] getUploadData() {
		
		int index = 0;
		// The total is 32 + 160 + 120 + 592 = 904 bytes plus the two player data lengths from
		// mainViewer, in the same order as the copies below.
		int return_length = save1_length + save2_length + save3_length + save_player_length + GameInfo.mainViewer.player[0].playerData_length + GameInfo.mainViewer.player[1].playerData_length;
		byte[] return_value = new byte[return_length];
		byte[] temp = null;
		
		
		try {
			// 첫 번째 배열을 배열의 0번째 방으로 복사
			temp = Utils.file_Read(save1_name);
			// Sections are decrypted before copying, so the upload carries plaintext records. A
			// null or short result makes arraycopy throw, and the catch turns that into a null
			// return.
			temp = dataDecryption(temp);
			System.arraycopy(temp, 0, return_value, index, save1_length);
			index += save1_length;
			
			// 두 번째 배열을 그 다음 방으로 복사  
			temp = Utils.file_Read(save2_name);
			temp = dataDecryption(temp);
			System.arraycopy(temp, 0, return_value, index, save2_length);
			index += save2_length;
			
			// 세 번째 배열을 그 다음 방으로 복사  
			temp = Utils.file_Read(save3_name);
			temp = dataDecryption(temp);
			System.arraycopy(temp, 0, return_value, index, save3_length);
			index += save3_length;
			
			// 플레이 데이터 (암호화 없음), 첫 판 전에는 없어 비워 둔다
			temp = Utils.file_Read(save_player_name);
			// A null player file is allowed: its 592 bytes stay zero and the index still advances,
			// so later sections keep their offsets.
			if (temp != null) System.arraycopy(temp, 0, return_value, index, save_player_length);
			index += save_player_length;
			
			// 첫 번째 플레이어 정보
			temp = Utils.file_Read("save_data6");
			// This file and the next must be at least as long as the matching playerData_length,
			// or the exception path returns null.
			System.arraycopy(temp, 0, return_value, index, GameInfo.mainViewer.player[0].playerData_length);
			index += GameInfo.mainViewer.player[0].playerData_length;
			
			// 두 번째 플레이어 정보
			temp = Utils.file_Read("save_data7");
			System.arraycopy(temp, 0, return_value, index, GameInfo.mainViewer.player[1].playerData_length);
			
		} catch (Exception e) {
			// Any exception aborts the whole upload, so callers get null rather than a partial
			// buffer.
			Log.v("Debug", "getUploadData Exception:" + e);
			return null;
		}
		
		Log.v("Debug", "return_value length : " + return_value.length);
		
		return return_value;
	}
	
	public void setDownloadData(byte[] b) {
		// Shorter input is logged and ignored without writing any file. Longer input is accepted
		// and its extra bytes are ignored.
		if(b.length < save1_length + save2_length + save3_length + save_player_length + GameInfo.mainViewer.player[0].playerData_length + GameInfo.mainViewer.player[1].playerData_length) {
			Log.v("Debug", "setDownloadData fail:" + b.length);
			return;
		}
		
		byte[] temp;
		int index = 0;
		
		// 첫 번째 배열 저장
		temp = new byte[save1_length];
		System.arraycopy(b, index, temp, 0, save1_length);
		index += temp.length;
		// The plaintext sections are encrypted again so they match what loadPlayData1 to 3
		// decrypt.
		temp = dataEncryption(temp);
		Utils.file_Write(temp, save1_name);
		
		// 두 번째 배열 저장
		temp = new byte[save2_length];
		System.arraycopy(b, index, temp, 0, save2_length);
		index += temp.length;
		temp = dataEncryption(temp);
		Utils.file_Write(temp, save2_name);
		
		// 세 번째 배열 저장
		temp = new byte[save3_length];
		System.arraycopy(b, index, temp, 0, save3_length);
		index += temp.length;
		temp = dataEncryption(temp);
		Utils.file_Write(temp, save3_name);
		
		// 플레이 데이터 저장 (암호화 없음)
		temp = new byte[save_player_length];
		System.arraycopy(b, index, temp, 0, save_player_length);
		index += temp.length;
		// Player data is stored raw, the same way getUploadData reads it.
		Utils.file_Write(temp, save_player_name);
		
		// 플레이어 정보 저장
		temp = new byte[GameInfo.mainViewer.player[0].playerData_length];
		System.arraycopy(b, index, temp, 0, GameInfo.mainViewer.player[0].playerData_length);
		index += temp.length;
		Utils.file_Write(temp, "save_data6");
		
		temp = new byte[GameInfo.mainViewer.player[1].playerData_length];
		System.arraycopy(b, index, temp, 0, GameInfo.mainViewer.player[1].playerData_length);
		// Only files are written; GameInfo keeps its old values until dataLoad reads the new
		// records.
		Utils.file_Write(temp, "save_data7");
	}
	
	private byte[] dataEncryption(byte[] data) {
		return AES.dataEncryption(data, SECRET_KEY);
	}
	
	private byte[] dataDecryption(byte[] data) {
		return AES.dataDecryption(data, SECRET_KEY);
	}
	
}
