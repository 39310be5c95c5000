package in.veltafen.games;

/**
 * One Facebook app request (for example "ask_life") with its sender or recipient.
 */
public class FBAppRequest {

	public String requestName;

	public String msg;

	public String friendName;

	public String friendId;

	public String requestId;

	public FBAppRequest(String requestName, String msg, String friendName, String friendId, String requestId) {
		this.requestName = requestName;
		this.msg = msg;
		this.friendName = friendName;
		this.friendId = friendId;
		this.requestId = requestId;
	}
}
