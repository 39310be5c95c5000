package in.veltafen.games;

/**
 * Result of a Facebook feed post. GamesUtilImpl.publishOnFBFeed takes one but posts nothing yet,
 * so it has no members.
 */
public interface FBFeedShareCallback {
}
