/*
 * Shows a leaderboard screen. It fetches the ranking from a server, lets the player scroll the
 * list, switch between three ranking kinds and open a reward notice. A caller sets the kind with
 * setSubState, then init posts a JSON request through HttpNetwork, and onSuccess or onFail moves
 * the screen from its waiting mode to the list view or to an error dialog. The host calls run for
 * animation and scrolling, paint for drawing, and the pointer and back-key callbacks, and each of
 * these switches on the current state field. The network callback, the touch handlers and the
 * drawing code all share the rank, name and score lists and the scroll fields.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.network.HttpNetwork;
import com.sellefen.network.OnHttpConnectionFinishedListener;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the StateView screen callbacks and also acts as the HTTP listener, so one instance
 * both sends each ranking request and consumes its reply.
 */
public class PlayState_RANKING implements StateView, OnHttpConnectionFinishedListener {

	/**
	 * Current screen mode, one of the S_ constants below; every input, run and paint callback
	 * switches on it, and a mode missing from a switch ignores that callback.
	 */
	private int state;
	static final int S_REQUEST_RANKING = 0;
	static final int S_REQUEST_RANKING_CHANGE = 1;
	static final int S_RANKING_VIEW = 2;
	static final int S_CONNECTION_FAIL = 3;
	static final int S_RANKING_REWARD_VIEW = 4;
	
	/**
	 * Ranking kind on display; rankDataView turns it into the request field, and the tab buttons
	 * highlight the matching tab.
	 */
	private int sub_state;
	static final int S_RANKING_TOTAL = 0;
	static final int S_RANKING_WEEK = 1;
	static final int S_RANKING_WEEK_BEFORE = 2;
	
	private ViewerPlay viewerPlay;
	/**
	 * Tick divider for the waiting spinner; aniCount advances each time this passes 3.
	 */
	private int speedCount;
	/**
	 * Spinner frame index, cycling from 0 to 9, passed to drawConnecting.
	 */
	private int aniCount;
	
	/**
	 * The three lists are parallel: index i in each holds one row of the server's rank_list, so
	 * they are cleared and appended together.
	 */
	private ArrayList<String> rankList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> scoreList = new ArrayList<String>();
	private String userName;
	/**
	 * "0" means no entry: rankDataView resets all three rank fields to it, onSuccess replaces them
	 * only when the server sends the matching object, and drawing then shows a no-ranking message
	 * instead of reading the name and score fields.
	 */
	private String userRank = "0";
	private String userScore;
	private String userUpName;
	private String userUpRank = "0";
	private String userUpScore;
	private String userDownName;
	private String userDownRank = "0";
	private String userDownScore;
	
	/**
	 * Rows visible at once in the 350 px viewport (10 rows of 35 px); scrolling is enabled only
	 * when list_total exceeds this.
	 */
	private float SCROLL_POSSIBLE_COUNT = 10f;
	/**
	 * Row height in pixels; row i is drawn i times this value below the list top.
	 */
	private int SCROLL_LIST_DISTANCE = 35;
	/**
	 * Row count behind the scroll limits and the scrollbar, set to rankList.size() after each
	 * successful reply.
	 */
	private int list_total = 10;
	
	public PlayState_RANKING(ViewerPlay viewerPlay) {
		this.viewerPlay = viewerPlay;
	}
	
	@Override
	public void init() {
		this.speedCount = 0;
		this.aniCount = 0;
		this.state = S_REQUEST_RANKING;
		
		String url = "http://game.example:8070/matgo/api/ranking_view_summer.php";
		// The body comes from rankDataView, which also clears the previous rows, so the kind
		// requested depends on setSubState having been called before init.
		HttpNetwork.getInstance().sendData(url, rankDataView(), PlayState_RANKING.this);
	}
	
	@Override
	public void pointPressed(float dx, float dy) {
		// Only the list, error and reward modes react to presses; in the two request modes,
		// touches are ignored until the reply arrives.
		switch (this.state) {
		case S_RANKING_VIEW:
			pressedRANKING_VIEW(dx, dy);
			break;
			
		case S_CONNECTION_FAIL:
			pressedCONNECTION_FAIL(dx, dy);
			break;
			
		case S_RANKING_REWARD_VIEW:
			pressedRANKING_REWARD_VIEW(dx, dy);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void pointReleased(float dx, float dy) {
		switch (this.state) {
		case S_RANKING_VIEW:
			releasedRANKING_VIEW(dx, dy);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void pointDragged(float dx, float dy) {
		switch (this.state) {
		case S_RANKING_VIEW:
			draggedRANKING_VIEW(dx, dy);
			break;
			
		default:
			break;
		}
	}
	
	
	@Override
	public void backKeyPressed() {
		switch (this.state) {
		case S_RANKING_VIEW:
			backKeyRANKING_VIEW();
			break;

		case S_CONNECTION_FAIL:
			backKeyCONNECTION_FAIL();
			break;
			
		case S_RANKING_REWARD_VIEW:
			backKeyRANKING_REWARD_VIEW();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void destroy() {

	}

	@Override
	public boolean isEventPossible() {
		// Always reports false to the host.
		return false;
	}
	
	@Override
	public void setSubState(int subState) {
		// Only records the kind; it takes effect at the next request, not on rows already loaded.
		this.sub_state = subState;
	}
	
	/**
	 * Builds the JSON request body and also resets the screen's data, so every request sent
	 * through it starts from an empty list with all three rank fields at "0".
	 */
	private String rankDataView() {
		
		// A sub_state outside the three constants falls through to default and keeps "total".
		String rank_kind = "total";
		switch (this.sub_state) {
		case S_RANKING_TOTAL :
			rank_kind = "total";
			break;
		case S_RANKING_WEEK :
			rank_kind = "now_week";
			break;
		case S_RANKING_WEEK_BEFORE :
			rank_kind = "before_week";
			break;
		default:
			break;
		}
		
		// Because the rows are cleared here rather than in onSuccess, the list view drawn behind
		// the spinner during a tab change is already empty.
		rankList.clear();
		nameList.clear();
		scoreList.clear();
		userRank = "0";
		userUpRank = "0";
		userDownRank = "0";
		
		// The body carries user_id from GameInfo.player_ID and the rank_kind string; a
		// JSONException from put is only logged, and whatever was put before it is still sent.
		JSONObject jsonMyInfo = new JSONObject();
		try {
			jsonMyInfo.put("user_id", GameInfo.player_ID);
			jsonMyInfo.put("rank_kind", rank_kind);
		} catch (JSONException e) {
			e.printStackTrace();	
		}
		
		return jsonMyInfo.toString();
	}

	@Override
	public void onSuccess(String v) {
		Utils.DebugLog("랭킹보기 전송 성공 : " + v);
		
		try {
			// Expected reply: result_code, result_msg and result_data; result_data holds rank_list
			// plus optional my_rank, my_rank_up and my_rank_down objects, each with user_name,
			// rank and score.
			JSONObject jsonObject = new JSONObject(v);
			String result_code = jsonObject.getString("result_code");
			@SuppressWarnings("unused")
			String result_msg = jsonObject.getString("result_msg");
			// Any code other than the string "200" is treated as failure, and no rows are read.
			if(result_code.equals("200")){
				
				// result_data and rank_list are read as strings and parsed again, so a missing key
				// or malformed text throws and ends in the catch below.
				JSONObject jsonResult = new JSONObject(jsonObject.getString("result_data"));
				
				JSONArray json_Rank_list = new JSONArray(jsonResult.getString("rank_list"));
				for (int i = 0; i < json_Rank_list.length(); i++) {
					JSONObject jsonRankInfo = json_Rank_list.getJSONObject(i);
					
					String rank = jsonRankInfo.getString("rank");
					String name = jsonRankInfo.getString("user_name");
					String score = jsonRankInfo.getString("score");
					
					rankList.add(rank);
					nameList.add(name);
					scoreList.add(score);
				}
				
				// isNull is true both for an absent key and for a JSON null, so either case leaves
				// the matching rank at the "0" set by rankDataView.
				if (!jsonResult.isNull("my_rank")) {
					JSONObject json_MyRank = new JSONObject(jsonResult.getString("my_rank"));
					userName = json_MyRank.getString("user_name");
					userRank = json_MyRank.getString("rank");
					userScore = json_MyRank.getString("score");
				}
				
				if (!jsonResult.isNull("my_rank_up")) {
					JSONObject json_MyRankUp = new JSONObject(jsonResult.getString("my_rank_up"));
					userUpName = json_MyRankUp.getString("user_name");
					userUpRank = json_MyRankUp.getString("rank");
					userUpScore = json_MyRankUp.getString("score");
				}
				
				if (!jsonResult.isNull("my_rank_down")) {
					JSONObject json_MyRankDown = new JSONObject(jsonResult.getString("my_rank_down"));
					userDownName = json_MyRankDown.getString("user_name");
					userDownRank = json_MyRankDown.getString("rank");
					userDownScore = json_MyRankDown.getString("score");
				}
				
				// Scroll position and any fling are reset, so a new list always starts at its
				// first row.
				scrolling = 0;
				scroll = 0;
				runScroll = false;
				scrollable = false;
				
				// For example, 25 rows give list_total 25, so the list can scroll up by 35 * (25 -
				// 10) = 525 px.
				list_total = rankList.size();
				
				this.state = S_RANKING_VIEW;
			}else{
				this.state = S_CONNECTION_FAIL;
			}
		} catch (JSONException e) {
			Utils.DebugLog("json 오류 : "+e);
			// A parse error anywhere, including inside the row loop after some rows were appended,
			// leads to the error dialog.
			this.state = S_CONNECTION_FAIL;
		}
		
	}

	@Override
	public void onFail(String v) {
		// The message is ignored; every transport failure shows the same dialog.
		this.state = S_CONNECTION_FAIL;
	}
	
	@Override
	public void run() {

		// Only the waiting modes animate the spinner, and only the list view advances a fling; the
		// error and reward modes have no per-tick work.
		switch(this.state) {
		case S_REQUEST_RANKING :
		case S_REQUEST_RANKING_CHANGE :
			runREQUEST_RANKING();
			break;
			
		case S_RANKING_VIEW :
			runRANKING_VIEW();
			break;
		}
		
	}
	
	@Override
	public void paint(Canvas g, Paint p) {

		// Every mode is drawn around the screen centre GameInfo.cX, cY, and the dialog modes paint
		// the list view underneath first.
		switch(this.state) {
		case S_REQUEST_RANKING :
			drawREQUEST_RANKING(g, p, GameInfo.cX, GameInfo.cY);
			break;
			
		case S_REQUEST_RANKING_CHANGE :
			drawREQUEST_RANKING_CHANGE(g, p, GameInfo.cX, GameInfo.cY);
			break;
			
		case S_RANKING_VIEW :
			drawRANKING_VIEW(g, p, GameInfo.cX, GameInfo.cY);
			break;
			
		case S_CONNECTION_FAIL :
			drawCONNECTION_FAIL(g, p, GameInfo.cX, GameInfo.cY);
			break;
			
		case S_RANKING_REWARD_VIEW :
			drawRANKING_REWARD_VIEW(g, p, GameInfo.cX, GameInfo.cY);
			break;
		}
		
	}

	// 통신대기
	void runREQUEST_RANKING() {
		// With the pre-increment, aniCount moves on every fourth call, so a full 10-frame spinner
		// cycle takes 40 calls.
		if(++this.speedCount > 3) {
			this.speedCount = 0;
			
			this.aniCount++;
			if(this.aniCount > 9) this.aniCount = 0;
		}
	}
	
	void drawREQUEST_RANKING(Canvas g, Paint p, int x, int y) {
		// BackGround
		Utils_Draw.drawImage(g, p, this.viewerPlay.gameBackImg, x, y, Utils_Draw.CC);
		
		GameInfo.mainViewer.drawConnecting(g, p, aniCount);
	}
	
	/**
	 * Draws the list view under the spinner instead of the plain background, so the window stays
	 * visible while a tab change loads.
	 */
	void drawREQUEST_RANKING_CHANGE(Canvas g, Paint p, int x, int y) {
		// BackGround
		drawRANKING_VIEW(g, p, x, y);

		GameInfo.mainViewer.drawConnecting(g, p, this.aniCount);
	}
	
	// 랭킹보기
	private float scroll;
	/**
	 * Drag offset not yet folded into scroll; drawing always adds the two together, and the drag
	 * handler folds it in on each move.
	 */
	private float scrolling;
	private float scrollPressedY;
	private byte scrollDirection;		// 0:정지, 1:아래, 2:위
	/**
	 * Holds the press time in milliseconds from press until release, and afterwards the
	 * press-to-release duration the fling uses.
	 */
	private long scrollTime;
	/**
	 * Holds the press y on press, the absolute drag distance after release, and then the fling
	 * magnitude that run lowers by 4 each tick.
	 */
	private float scrollLength;
	/**
	 * True while run is applying a fling; a new press in the list stops it.
	 */
	private boolean runScroll;
	/**
	 * True from a press inside the list until release; drags are ignored while it is false.
	 */
	private boolean scrollable;
	/**
	 * Stays true while the press has moved no more than 5 px from its reference point; a release
	 * in that case ends with no fling.
	 */
	private boolean pointTouchable;
	
	/**
	 * Applies a fling each tick with step = scrollLength * 20 / scrollTime px. For example, a 200
	 * px drag over 100 ms moves 40 px, then 39.2, then 38.4, and stops after 50 ticks when the
	 * magnitude reaches 0, or earlier at a list edge.
	 */
	void runRANKING_VIEW() {

		if(this.runScroll == true) {
			if(this.scrollDirection == 1) this.scroll += scrollLength * 20f / scrollTime;
			else if(this.scrollDirection == 2) this.scroll -= scrollLength * 20f / scrollTime;
			
			// scroll runs from 0 at the top down to -(35 * (list_total - 10)) at the bottom;
			// reaching either limit clamps the value and ends the fling.
			if(this.scroll > 0) {
				this.scroll = 0;
				this.runScroll = false;
			} else if(this.scroll < -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT))) {
				this.scroll = -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT));
				this.runScroll = false;
			} else {
				// Away from the edges, the magnitude shrinks by 4 px per tick, which gives a
				// linear slow-down.
				if((scrollLength -= 4) <= 0) {
					scrollLength = 0;
					this.runScroll = false;
				}
			}
		}
	}
	
	void drawRANKING_VIEW(Canvas g, Paint p, int x, int y) {
		// BackGround
		Utils_Draw.drawImage(g, p, this.viewerPlay.gameBackImg, x, y, Utils_Draw.CC);
		
		Utils_Draw.setColor(p, 255, 255, 255);
		p.setAlpha(10);
		// A white wash at alpha 10 over a 720 x 1280 area centred on the screen.
		Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720f, 1280f);
		p.setAlpha(255);
		
		// Window
		GameInfo.mainViewer.drawWindow(g, p, x, y - 500 - 10, 620, 1100);
		
		// The left-top corner of this close image is the reference point for its hit box in
		// pressedRANKING_VIEW.
		Utils_Draw.drawImage(g, p, this.viewerPlay.exitImg[1], x + 220, y - 500 + 10, Utils_Draw.LT);
		
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "랭 킹", x, y - 500 + 10, Utils_Draw.CT, 48);
		
		// 탭버튼
		GameInfo.mainViewer.drawButton(g, p, this.sub_state == S_RANKING_TOTAL ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, x - 180 - 85, y - 400, 10);
		// The selected tab gets buttonNew1Img with blue text and the others get buttonNew2Img with
		// white text; the same pattern repeats for each tab.
		Utils_Draw.setColor(p, this.sub_state == S_RANKING_TOTAL ? "#2680EB" : "#ffffff");
		Utils_Draw.drawString(g, p, "명예의전당", x - 180, y - 400 + 13, Utils_Draw.CT, 26);
		
		GameInfo.mainViewer.drawButton(g, p, this.sub_state == S_RANKING_WEEK ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, x - 85, y - 400, 10);
		Utils_Draw.setColor(p, this.sub_state == S_RANKING_WEEK ? "#2680EB" : "#ffffff");
		Utils_Draw.drawString(g, p, "주간 랭킹", x, y - 400 + 13, Utils_Draw.CT, 26);
		
		GameInfo.mainViewer.drawButton(g, p, this.sub_state == S_RANKING_WEEK_BEFORE ? GameInfo.mainViewer.buttonNew1Img : GameInfo.mainViewer.buttonNew2Img, x + 180 - 85, y - 400, 10);
		Utils_Draw.setColor(p, this.sub_state == S_RANKING_WEEK_BEFORE ? "#2680EB" : "#ffffff");
		Utils_Draw.drawString(g, p, "지난주 랭킹", x + 180, y - 400 + 13, Utils_Draw.CT, 26);
		
		// 순위 박스
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, x - 230 - 40, y - 400 + 80, 540f, 430f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "순위", x - 230, y - 400 + 90, Utils_Draw.CT, 30);
		Utils_Draw.drawString(g, p, "이름", x - 115 + 20, y - 400 + 90, Utils_Draw.CT, 30);
		Utils_Draw.drawString(g, p, "최고점수", x + 170 - 30, y - 400 + 90, Utils_Draw.CT, 30);
		
		// save and restore bracket the clip, so rows scrolled outside the 540 x 350 viewport stay
		// hidden and the clip does not affect the rest of the frame.
		g.save();
		g.clipRect(x - 270, y - 400 + 90 + 50, x + 270, y - 400 + 90 + 50 + 350);
		Utils_Draw.setColor(p, "#2680EB");
		// Every row is drawn each frame and the clip hides those outside the viewport; row i sits
		// at the list top plus i * 35 plus the current scroll offset.
		for(int i = 0; i < rankList.size(); i++) {
			Utils_Draw.drawString(g, p, rankList.get(i), x - 240, y - 400 + 90 + 50 + i * SCROLL_LIST_DISTANCE + (scroll + scrolling), Utils_Draw.CT, 26);
			// Names longer than 10 characters are cut to 10 and followed by "..".
			Utils_Draw.drawString(g, p, nameList.get(i).length() > 10 ? nameList.get(i).substring(0, 10) + ".." : nameList.get(i), x - 240 + 125 + 20, y - 400 + 90 + 50 + i * SCROLL_LIST_DISTANCE + (scroll + scrolling), Utils_Draw.CT, 26);
			// Scores must be integer text; for example, "1234567" prints with grouping as
			// 1,234,567 in a locale that uses commas.
			Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(scoreList.get(i))), x + 170 - 30, y - 400 + 90 + 50 + i * SCROLL_LIST_DISTANCE + (scroll + scrolling), Utils_Draw.CT, 26);
		}
		g.restore();
		
		// 스크롤바
		if(list_total > SCROLL_POSSIBLE_COUNT) {
			Utils_Draw.setColor(p, "#b2b2b2");
			// The track is 350 px and ratio = list_total * 35 / 350. With 30 rows the ratio is 3,
			// the thumb is 350 / 3 ≈ 116.7 px, and at the bottom limit of -700 the thumb moves
			// down 233.3 px, so its end meets the track end.
			Utils_Draw.fillRoundRect(g, p, x + 270 - 20, y - 400 + 90 + 50 - ((scroll + scrolling) / ((list_total * SCROLL_LIST_DISTANCE) / 350f)), 10f, 350f / ((list_total * SCROLL_LIST_DISTANCE) / 350f), 3f, 3f);
		}
		
		// 세로선
		Utils_Draw.setColor(p, "#b2b2b2");
		Utils_Draw.fillRect(g, p, x - 210, y - 400 + 90 + 50, 1f, 350f);
		Utils_Draw.fillRect(g, p, x - 20 + 50, y - 400 + 90 + 50, 1f, 350f);
		
		// 내 상위 순위
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, x - 230 - 40, y - 400 + 550, 540f, 60f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#000000");
		// Entry ranked just above the player, shown in its own box below the list.
		if(this.userUpRank.equals("0")) {
			Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", x, y - 400 + 550 + 12, Utils_Draw.CT, 26);
		} else {
			Utils_Draw.drawString(g, p, this.userUpRank, x - 240, y - 400 + 550 + 12, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, userUpName.length() > 10 ? userUpName.substring(0, 10) + ".." : userUpName, x - 240 + 125 + 20, y - 400 + 550 + 12, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(userUpScore)), x + 170 - 30, y - 400 + 550 + 12, Utils_Draw.CT, 26);
			
			Utils_Draw.setColor(p, "#b2b2b2");
			Utils_Draw.fillRect(g, p, x - 210, y - 400 + 550 + 12, 1f, 40f);
			Utils_Draw.fillRect(g, p, x - 20 + 50, y - 400 + 550 + 12, 1f, 40f);
		}
		
		Utils_Draw.setColor(p, "#2680EB");
		// A blue box 1 px larger on each side, drawn before the light one, gives the player's own
		// rank box a border.
		Utils_Draw.fillRoundRect(g, p, x - 231 - 40, y - 400 + 79 + 550, 542f, 112f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, x - 230 - 40, y - 400 + 80 + 550, 540f, 110f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "내 순위", x, y - 400 + 80 + 550 + 10, Utils_Draw.CT, 30);
		
		Utils_Draw.setColor(p, "#000000");
		// Same "0" check as above; the entry ranked just below the player follows the same pattern
		// next.
		if(this.userRank.equals("0")) {
			Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", x, y - 400 + 80 + 550 + 60, Utils_Draw.CT, 26);
		} else {
			Utils_Draw.drawString(g, p, this.userRank, x - 240, y - 400 + 80 + 550 + 60, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, userName.length() > 10 ? userName.substring(0, 10) + ".." : userName, x - 240 + 125 + 20, y - 400 + 80 + 550 + 60, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(userScore)), x + 170 - 30, y - 400 + 80 + 550 + 60, Utils_Draw.CT, 26);
			
			Utils_Draw.setColor(p, "#b2b2b2");
			Utils_Draw.fillRect(g, p, x - 210, y - 400 + 80 + 550 + 60, 1f, 40f);
			Utils_Draw.fillRect(g, p, x - 20 + 50, y - 400 + 80 + 550 + 60, 1f, 40f);
		}
		
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, x - 230 - 40, y - 400 + 210 + 550, 540f, 60f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#000000");
		if(this.userDownRank.equals("0")) {
			Utils_Draw.drawString(g, p, "등록된 랭킹이 없습니다.", x, y - 400 + 210 + 550 + 12, Utils_Draw.CT, 26);
		} else {
			Utils_Draw.drawString(g, p, this.userDownRank, x - 240, y - 400 + 210 + 550 + 12, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, userDownName.length() > 10 ? userDownName.substring(0, 10) + ".." : userDownName, x - 240 + 125 + 20, y - 400 + 210 + 550 + 12, Utils_Draw.CT, 26);
			Utils_Draw.drawString(g, p, String.format("%,d", Long.parseLong(userDownScore)), x + 170 - 30, y - 400 + 210 + 550 + 12, Utils_Draw.CT, 26);
			
			Utils_Draw.setColor(p, "#b2b2b2");
			Utils_Draw.fillRect(g, p, x - 210, y - 400 + 210 + 550 + 12, 1f, 40f);
			Utils_Draw.fillRect(g, p, x - 20 + 50, y - 400 + 210 + 550 + 12, 1f, 40f);
		}
		
		// 하단버튼
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew2Img, x - 140 - 135, y + 480, 20);
		// Bottom buttons: the reward notice on the left and leave on the right; their hit boxes in
		// pressedRANKING_VIEW are 270 x 70 px.
		Utils_Draw.setColor(p, "#ffffff");
		Utils_Draw.drawString(g, p, "랭킹 보상 보기", x - 140, y + 480 + 12, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x + 140 - 135, y + 480, 20);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "나가기", x + 140, y + 480 + 12, Utils_Draw.CT, 30);
	}
	
	void pressedRANKING_VIEW(float dx, float dy) {

		// The close hit box reaches from 10 px before to 70 px after the close image's drawn
		// corner on both axes.
		if(dx > (GameInfo.cX + 220) - 10 && dx < (GameInfo.cX + 220) + 60 + 10 && dy > (GameInfo.cY - 500 - 10) && dy < (GameInfo.cY - 500) + 60 + 10) {		// X버튼
			backKeyRANKING_VIEW();
		} else if(this.sub_state != S_RANKING_TOTAL && dx > (GameInfo.cX - 180 - 85) && dx < (GameInfo.cX - 180 + 85) && dy > (GameInfo.cY - 400) && dy < (GameInfo.cY - 400 + 69)) {	// 명예의전당
			// The sub_state test in each tab branch skips the tab already selected, so it is never
			// requested again; the mode changes before rankDataView clears the rows.
			state = S_REQUEST_RANKING_CHANGE;
			this.sub_state = S_RANKING_TOTAL;

			String url = "http://game.example:8070/matgo/api/ranking_view_summer.php";
			HttpNetwork.getInstance().sendData(url, rankDataView(), PlayState_RANKING.this);
		} else if(this.sub_state != S_RANKING_WEEK && dx > (GameInfo.cX - 85) && dx < (GameInfo.cX + 85) && dy > (GameInfo.cY - 400) && dy < (GameInfo.cY - 400 + 69)) {	// 주간
			state = S_REQUEST_RANKING_CHANGE;
			this.sub_state = S_RANKING_WEEK;

			String url = "http://game.example:8070/matgo/api/ranking_view_summer.php";
			HttpNetwork.getInstance().sendData(url, rankDataView(), PlayState_RANKING.this);
		} else if(this.sub_state != S_RANKING_WEEK_BEFORE && dx > (GameInfo.cX + 180 - 85) && dx < (GameInfo.cX + 180 + 85) && dy > (GameInfo.cY - 400) && dy < (GameInfo.cY - 400 + 69)) {	// 지난주
			state = S_REQUEST_RANKING_CHANGE;
			this.sub_state = S_RANKING_WEEK_BEFORE;

			String url = "http://game.example:8070/matgo/api/ranking_view_summer.php";
			HttpNetwork.getInstance().sendData(url, rankDataView(), PlayState_RANKING.this);
		} else if(dx > (GameInfo.cX - 140 - 135) && dx < (GameInfo.cX - 140 + 135) && dy > (GameInfo.cY + 480) && dy < (GameInfo.cY + 480 + 70)) { // 랭킹 보상 보기
			GameInfo.soundManager.playFirstEffect(0, false);
			this.state = S_RANKING_REWARD_VIEW;
		} else if(dx > (GameInfo.cX + 140 - 135) && dx < (GameInfo.cX + 140 + 135) && dy > (GameInfo.cY + 480) && dy < (GameInfo.cY + 480 + 70)) { // 나가기
			backKeyRANKING_VIEW();
		} else if(dy > (GameInfo.cY - 400 + 90 + 50) && dy < (GameInfo.cY - 400 + 90 + 50 + 350)) {
			runScroll = false;
			scrollPressedY = dy;
			scrollDirection = 0;
			scrollTime = System.currentTimeMillis();
			// scrollLength holds the press y for now, so release can measure the total distance
			// moved.
			scrollLength = dy;

			// Since runScroll was cleared just above, this sets pointTouchable to true; a drag of
			// more than 5 px clears it later.
			if(runScroll == true) {
				pointTouchable = false;
			} else {
				pointTouchable = true;
			}
			scrollable = true;
		}
	}
	
	void releasedRANKING_VIEW(float dx, float dy) {
		
		// A press that never moved more than 5 px ends the touch with no fling.
		if(pointTouchable == true) {
			pointTouchable = false;
			scrollable = false;
		} else if(scrollable == true) {
			// Folds the pending drag offset into scroll before the fling is measured.
			scroll += scrolling;
			scrolling = 0;
			scrollable = false;
			
			// Turns the stored press time into elapsed milliseconds; a press at t released at t +
			// 120 gives 120.
			scrollTime = System.currentTimeMillis() - scrollTime;
			// Distance is measured from the press point, not from the last drag point; a press at
			// y 500 released at y 300 gives 200.
			scrollLength = Math.abs(dy - scrollLength);
			
			// Short lists never fling; the direction from the last drag decides which way run
			// moves, and a last step of 5 px or less leaves direction 0, so the fling moves
			// nothing.
			if(list_total > SCROLL_POSSIBLE_COUNT) runScroll = true;
		}
	}
	
	void draggedRANKING_VIEW(float dx, float dy) {

		// The band extends 30 px beyond the viewport's top and bottom, so a drag slightly past an
		// edge still scrolls.
		if(dy > (GameInfo.cY - 400 + 90 + 50) - 30 && dy < (GameInfo.cY - 400 + 90 + 50 + 350) + 30) {
			if(this.scrollable) {
				// Measured from scrollPressedY, which moves to the finger after each applied step,
				// so each call applies only the movement since the previous one.
				float difference = dy - this.scrollPressedY;
				
				// More than 5 px either way counts as a drag and cancels the tap; the direction is
				// kept for the fling.
				if(difference > 5) {
					this.scrollDirection = 1;
					this.pointTouchable = false;
				}
				else if(difference < -5) {
					this.scrollDirection = 2;
					this.pointTouchable = false;
				}
				else {
					this.scrollDirection = 0;
				}
				
				if(list_total > SCROLL_POSSIBLE_COUNT) {
					scrolling = difference;
					
					// This runs only if scrollTime is 0 at this point.
					if(scrollTime == 0) scrollTime = System.currentTimeMillis();
					// Reaching either limit clamps scroll and leaves scrollPressedY unchanged, so
					// the next move is measured from the older point.
					if(scroll + scrolling < -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT))) {
						scroll = -(SCROLL_LIST_DISTANCE * (list_total - SCROLL_POSSIBLE_COUNT));
						scrolling = 0;
					} else if(scroll + scrolling > 0) {
						scroll = 0;
						scrolling = 0;
					} else {
						scroll += scrolling;
						scrolling = 0;
						
						scrollPressedY = dy;
					}
				} else {
					// Lists of 10 rows or fewer do not move.
					scrolling = 0;
				}
			}
		}
	}
	
	/**
	 * Leaves the ranking screen for the viewer recorded in ranking_state_before; if that matches
	 * neither the intro nor the wait state, only the sound plays and the screen stays.
	 */
	void backKeyRANKING_VIEW() {
		GameInfo.soundManager.playFirstEffect(2, false);
		// 1: 인트로에서 진입, 2: 대기실에서 진입
		if(this.viewerPlay.ranking_state_before == this.viewerPlay.INTRO_STATE) this.viewerPlay.setStateViewer(this.viewerPlay.s_INTRO);
		else if(this.viewerPlay.ranking_state_before == this.viewerPlay.WAIT_STATE) this.viewerPlay.setStateViewer(this.viewerPlay.s_WAIT);
	}
	
	// 접속오류
	void drawCONNECTION_FAIL(Canvas g, Paint p, int x, int y) {
		
		// The error dialog sits over the list view, dimmed by a black layer at alpha 180.
		this.drawRANKING_VIEW(g, p, x, y);
		
		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720f, 1280f);
		p.setAlpha(255);
		
		GameInfo.mainViewer.drawWindow(g, p, x, y - 200 - 20, 540, 400);
		
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "네트워크 오류", x, y - 200 + 10, Utils_Draw.CT, 48);
		
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "랭킹 데이터를 가져오지 못했습니다.", x, y - 80, Utils_Draw.CT, 30);
		Utils_Draw.drawString(g, p, "네트워크 연결 상태를 확인 하시고", x, y - 40, Utils_Draw.CT, 30);
		Utils_Draw.drawString(g, p, "잠시 후 다시 시도해 주세요.", x, y - 0, Utils_Draw.CT, 30);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 110, y + 70, 15);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "확 인", x, y + 70 + 12, Utils_Draw.CT, 30);
	}
	
	void pressedCONNECTION_FAIL(float dx, float dy) {
		
		// Only the confirm button closes the dialog; its hit box is 220 x 90 px, measured from the
		// button's top.
		if(dx > GameInfo.cX - 110 && dx < GameInfo.cX + 110 && dy > GameInfo.cY + 70 && dy < GameInfo.cY + 70 + 90) {
			backKeyCONNECTION_FAIL();
		}
	}
	
	/**
	 * Uses the same exit path as leaving the list view; the request is not retried.
	 */
	void backKeyCONNECTION_FAIL() {
		GameInfo.soundManager.playFirstEffect(2, false);
		// 1: 인트로에서 진입, 2: 대기실에서 진입
		if(this.viewerPlay.ranking_state_before == this.viewerPlay.INTRO_STATE) this.viewerPlay.setStateViewer(this.viewerPlay.s_INTRO);
		else if(this.viewerPlay.ranking_state_before == this.viewerPlay.WAIT_STATE) this.viewerPlay.setStateViewer(this.viewerPlay.s_WAIT);
	}

	
	// 랭킹 보상 보기
	void drawRANKING_REWARD_VIEW(Canvas g, Paint p, int x, int y) {
		
		// The reward notice is fixed text drawn over the dimmed list view and does not depend on
		// the loaded data.
		drawRANKING_VIEW(g, p, x, y);

		Utils_Draw.setColor(p, 0, 0, 0);
		p.setAlpha(180);
		Utils_Draw.fillRect(g, p, GameInfo.cX - 360, GameInfo.cY - 640, 720f, 1280f);
		p.setAlpha(255);
		
		// Window
		GameInfo.mainViewer.drawWindow(g, p, x, y - 400 - 10, 540, 880);

		Utils_Draw.drawImage(g, p, this.viewerPlay.exitImg[1], x + 180, y - 400 + 10, Utils_Draw.LT);
		
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "주간 랭킹 보상", x, y - 400 + 10, Utils_Draw.CT, 48);
		
		Utils_Draw.setColor(p, "#C5F5FF");
		Utils_Draw.fillRoundRect(g, p, x - 220, y - 120 - 160, 440f, 500f, 20f, 20f);
		
		Utils_Draw.setColor(p, "#000000");
		Utils_Draw.drawString(g, p, "랭킹 순위 보상", x, y - 120 - 140, Utils_Draw.CT, 34);
		
		Utils_Draw.drawString(g, p, "1위 - ", x - 90, y - 120 - 80, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "2위 - ", x - 90, y - 120 - 40, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "3위 - ", x - 90, y - 120 - 0, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "4위 - ", x - 90, y - 120 + 40, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "5위 - ", x - 90, y - 120 + 80, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "6위 - ", x - 90, y - 120 + 120, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "7위 - ", x - 90, y - 120 + 160, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "8위 - ", x - 90, y - 120 + 200, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "9위 - ", x - 90, y - 120 + 240, Utils_Draw.RT, 30);
		Utils_Draw.drawString(g, p, "10위 - ", x - 90, y - 120 + 280, Utils_Draw.RT, 30);
		
		Utils_Draw.setColor(p, "#2680EB");
		// Left-aligned at the same x where the right-aligned place labels above end, so each
		// reward follows its label.
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x 10", x - 90, y - 120 - 80, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  9", x - 90, y - 120 - 40, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  8", x - 90, y - 120 - 0, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  7", x - 90, y - 120 + 40, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  6", x - 90, y - 120 + 80, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  5", x - 90, y - 120 + 120, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  4", x - 90, y - 120 + 160, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  3", x - 90, y - 120 + 200, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  2", x - 90, y - 120 + 240, Utils_Draw.LT, 30);
		Utils_Draw.drawString(g, p, "(파토선, 신의손) x  1", x - 90, y - 120 + 280, Utils_Draw.LT, 30);
		
		Utils_Draw.setColor(p, "#ff0000");
		Utils_Draw.drawString(g, p, "한 주 간 랭킹모드에서 획득한 최고점수로", x, y - 200 + 450, Utils_Draw.CT, 24);
		Utils_Draw.drawString(g, p, "주간 랭킹을 산정 합니다. 최고점수가 같으면", x, y - 200 + 480, Utils_Draw.CT, 24);
		Utils_Draw.drawString(g, p, "먼저 등록한 사람이 상위에 랭크 됩니다.", x, y - 200 + 510, Utils_Draw.CT, 24);
		
		GameInfo.mainViewer.drawButton(g, p, GameInfo.mainViewer.buttonNew1Img, x - 110, y + 370, 15);
		Utils_Draw.setColor(p, "#2680EB");
		Utils_Draw.drawString(g, p, "확 인", x, y + 370 + 12, Utils_Draw.CT, 30);
	}
	
	void pressedRANKING_REWARD_VIEW(float dx, float dy) {
		
		// The close image's hit box has a 10 px margin before and a 70 px margin after its corner;
		// together with the confirm button below, both return to the list.
		if(dx > (GameInfo.cX + 180) - 10 && dx < (GameInfo.cX + 180) + 60 + 10 && dy > (GameInfo.cY - 400 - 10) && dy < (GameInfo.cY - 400) + 60 + 10) {		// X버튼
			backKeyRANKING_REWARD_VIEW();
		} else if(dx > GameInfo.cX - 110 && dx < GameInfo.cX + 110 && dy > GameInfo.cY + 370 && dy < GameInfo.cY + 370 + 90) {
			backKeyRANKING_REWARD_VIEW();
		}
	}
	
	void backKeyRANKING_REWARD_VIEW() {
		GameInfo.soundManager.playFirstEffect(2, false);
		// Returns to the list with the loaded rows and scroll position unchanged.
		this.state = S_RANKING_VIEW;
	}

	@Override
	public void returnState() {
		
	}

	@Override
	public void chargeResult(int result, String message) {
		
	}
}
