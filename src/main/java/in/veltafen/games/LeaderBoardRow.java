/*
 * Holds one leaderboard entry: a user name, an fbUserId and a score.
 */
package in.veltafen.games;

public class LeaderBoardRow
{
	public String userName;
	
	public String fbUserId;
	
	/** Score */
	public int score;
	
	public LeaderBoardRow(String userName,String fbUserId,int score){
		this.userName = userName;
		this.fbUserId = fbUserId;
		this.score = score;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof LeaderBoardRow){
			LeaderBoardRow lbr = (LeaderBoardRow)obj;
			// Two rows are equal when their fbUserId strings match, whatever their names or
			// scores.
			return lbr.fbUserId.equals(fbUserId);
		}
		return super.equals(obj);
	}
}
