package in.veltafen.logger;

/**
 * Constants of the MIS logger. Action is sent as the ACTION property of game-play events.
 */
public interface LoggerConstant {

	public enum Action {
		START, WIN, LOSE, QUIT
	}
}
