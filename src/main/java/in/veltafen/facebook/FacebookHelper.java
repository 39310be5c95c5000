/*
 * Declares callback-based login, logout and post operations, each reporting success through its
 * own done method, plus a login-state check.
 */
package in.veltafen.facebook;

public interface FacebookHelper {
    interface LogInCall {
        public void done(boolean success);
    }

    void login(LogInCall call);

    interface LogOutCall {
        public void done(boolean success);
    }

    void logout(LogOutCall call);

    interface PostCall {
        public void done(boolean success);
    }

    void post(PostCall call);
	boolean isLogin();
}
