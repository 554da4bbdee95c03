/*
 * Holds one player's statistics, mission values and money, and stores them in a fixed-layout
 * binary file named save_data plus player+6, so player 0 uses save_data6 and player 1 uses
 * save_data7. readPlayerData decodes the file with ByteOrder in exactly the order writePlayerData
 * encodes it, so both methods must change together. When no file exists, reading writes the
 * current in-memory values instead, which creates the file. destroy zeroes the fields in memory
 * but writes nothing.
 */
package com.sellefen.funmatgosummer;

import android.content.Context;

import com.sellefen.matgo.GameMoney;
import com.sellefen.utility.ByteOrder;
import com.sellefen.utility.Utils;

//** 파일로 저장되는 것들.
public class PlayerData
{
	private Context	context;
	public byte		imgKind;
	 
	int win;					//승리
	int lose;					//패배
	int streak_win;				//연승
	int streak_lose;			//연패
	int best_streak_win;		//최대 연승
	int best_streak_lose;		//최대 연패
	
	/**
	 * The layout uses 1 + 6*4 + 6*4 + 8 + 4 + 8*4 + 2*4 + 13*4 = 153 bytes, so the last 7 bytes of
	 * this buffer are always written as zero. A new field must fit in that space, or this length
	 * must grow.
	 */
	int playerData_length = 160;
	/**
	 * Each of the six entries is a 4-byte int, and both loops follow bestScore.length, so resizing
	 * the array shifts every later offset.
	 */
	int[] bestScore = new int[6];
	/**
	 * Stored as the only 8-byte value in the layout, right after bestScore.
	 */
	long tempBestScore;
	
	int bankruptcy_count;		//파산 횟수
	
	int godori;					//동물
	int hongdan;				//홍단
	int chungdan;				//청단
	int chodan;					//초단
	int jjok;					//쪽
	int ddadak;					//따닥
	int bbuck;					//뻑
	int ssul;					//쓸
	
	int main_mission;
	int sub_mission;
	
	/**
	 * Its state is saved and restored as 13 ints through getMoney and setMoney.
	 */
	GameMoney money;	
	
	public PlayerData(Context context)
	{
		this.context = context;
		
		money = new GameMoney();
	}
	
	public void destroy()
	{
		imgKind			= 0;			//이미지
		win             = 0;			//승리
		lose            = 0;			//패배
		streak_win      = 0;			//연승
		streak_lose     = 0;			//연패
		best_streak_win = 0;			//최대 연승
		best_streak_lose= 0;			//최대 연패
		
		Utils.array_Init(bestScore, 0);
		tempBestScore = 0;
		
		bankruptcy_count = 0;			//파산 횟수
		
		godori          = 0;			//동물
		hongdan         = 0;			//홍단
		chungdan        = 0;			//청단
		chodan          = 0;			//초단
		jjok            = 0;			//쪽
		ddadak          = 0;			//따닥
		bbuck           = 0;			//뻑
		ssul            = 0;			//쓸
		
		main_mission = 0;
		sub_mission  = 0;
		
		money.init(0);	
	}
	
	public void readPlayerData(int player)
	{
		byte[] stream_data = Utils.file_Read("save_data" + (player + 6));
		
		// A missing file is replaced by one holding whatever the fields currently contain, and
		// nothing is decoded.
		if( stream_data == null )
		{
			writePlayerData(player);
		}
		else
		{
			// index starts at byte 0 for imgKind. The six counters then fill bytes 1 to 24,
			// bestScore 25 to 48, tempBestScore 49 to 56, bankruptcy_count 57 to 60, the eight
			// counters 61 to 92 and the missions 93 to 100.
			int index = 0;
			
			imgKind = stream_data[index++];				//이미지
			
			win             = ByteOrder.getInt(stream_data, index);	index += 4;		//승리
			lose            = ByteOrder.getInt(stream_data, index);	index += 4;		//패배
			streak_win      = ByteOrder.getInt(stream_data, index);	index += 4;		//연승
			streak_lose     = ByteOrder.getInt(stream_data, index);	index += 4;		//연패
			best_streak_win = ByteOrder.getInt(stream_data, index);	index += 4;		//최대 연승
			best_streak_lose= ByteOrder.getInt(stream_data, index);	index += 4;		//최대 연패
			
			for( int i = 0; i < bestScore.length; i++ )
			{
				bestScore[i] = ByteOrder.getInt(stream_data, index);
				index += 4;
			}
			tempBestScore = ByteOrder.getLong(stream_data, index);	index += 8;
			
			bankruptcy_count = ByteOrder.getInt(stream_data, index);	index += 4;		//파산 횟수
			
			godori          = ByteOrder.getInt(stream_data, index);	index += 4;		//동물
			hongdan         = ByteOrder.getInt(stream_data, index);	index += 4;		//홍단
			chungdan        = ByteOrder.getInt(stream_data, index);	index += 4;		//청단
			chodan          = ByteOrder.getInt(stream_data, index);	index += 4;		//초단
			jjok            = ByteOrder.getInt(stream_data, index);	index += 4;		//쪽
			ddadak          = ByteOrder.getInt(stream_data, index);	index += 4;		//따닥
			bbuck           = ByteOrder.getInt(stream_data, index);	index += 4;		//뻑
			ssul            = ByteOrder.getInt(stream_data, index);	index += 4;		//쓸
			
			main_mission = ByteOrder.getInt(stream_data, index);	index += 4;
			sub_mission  = ByteOrder.getInt(stream_data, index);	index += 4;
			
			// Money fills bytes 101 to 152 and is handed to setMoney in a single call.
			int[] moneyArray = new int[13];
			for( int i = 0; i < moneyArray.length; i++, index += 4 )
				moneyArray[i] = ByteOrder.getInt(stream_data, index);
			
			money.setMoney(moneyArray);
		}
	}
	
	public void writePlayerData( int player )
	{
		byte[] stream_data = new byte[playerData_length];
		
		int index = 0;
		
		// imgKind is the only 1-byte field, so every int after it starts one byte past a multiple
		// of 4.
		stream_data[index++] = imgKind;				//이미지
		
		ByteOrder.setInt(stream_data, index, win);				index += 4;		//승리
		ByteOrder.setInt(stream_data, index, lose);			index += 4;		//패배
		ByteOrder.setInt(stream_data, index, streak_win);		index += 4;		//연승
		ByteOrder.setInt(stream_data, index, streak_lose);		index += 4;		//연패
		ByteOrder.setInt(stream_data, index, best_streak_win);	index += 4;		//최대 연승
		ByteOrder.setInt(stream_data, index, best_streak_lose);	index += 4;		//최대 연패
		
		for( int i = 0; i < bestScore.length; i++ )
		{
			ByteOrder.setInt(stream_data, index, bestScore[i]);
			index += 4;
		}
		ByteOrder.setLong(stream_data, index, tempBestScore);	index += 8;
		
		ByteOrder.setInt(stream_data, index, bankruptcy_count);	index += 4;		//파산 회수
		
		ByteOrder.setInt(stream_data, index, godori);			index += 4;		//동물		
		ByteOrder.setInt(stream_data, index, hongdan);			index += 4;		//홍단
		ByteOrder.setInt(stream_data, index, chungdan);			index += 4;		//청단
		ByteOrder.setInt(stream_data, index, chodan);			index += 4;		//초단
		ByteOrder.setInt(stream_data, index, jjok);				index += 4;		//쪽
		ByteOrder.setInt(stream_data, index, ddadak);			index += 4;		//따닥
		ByteOrder.setInt(stream_data, index, bbuck);			index += 4;		//뻑
		ByteOrder.setInt(stream_data, index, ssul);				index += 4;		//쓸
		
		ByteOrder.setInt(stream_data, index, main_mission);		index += 4;
		ByteOrder.setInt(stream_data, index, sub_mission);		index += 4;
		
		int[] moneyArray = money.getMoney();
		// Writes a fixed 13 entries, matching the 13 that readPlayerData reads back.
		for( int i = 0; i < 13; i++, index += 4 )
			ByteOrder.setInt(stream_data, index, moneyArray[i]);		
		
		// Replaces the player's whole file with the 160-byte buffer.
		Utils.file_Write(stream_data, "save_data" + (player + 6));
	}
}
