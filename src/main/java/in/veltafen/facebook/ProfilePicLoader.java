package in.veltafen.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import in.veltafen.game.SpiceGame;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads Facebook profile pictures from the Graph picture URL into textures, kept by user id. A
 * failed load (no network, a reply that is no image) leaves no picture and is not reported. The
 * listener, when given, is told done either way, on the render thread.
 */
public class ProfilePicLoader {

	private static final String PICTURE_URL = "https://graph.facebook.com/%s/picture?width=100&height=100";

	private static final Map<String, TextureRegion> pictures = new HashMap<String, TextureRegion>();

	public static void createUserProfileImage(SpiceGame game, final String fbId, final FBImageDownloadListener listener) {
		if (pictures.containsKey(fbId)) {
			finish(listener);
			return;
		}
		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setUrl(String.format(PICTURE_URL, fbId));
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				final byte[] bytes = httpResponse.getResult();
				// Textures can only be made on the render thread.
				Gdx.app.postRunnable(() -> {
					try {
						Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
						pictures.put(fbId, new TextureRegion(new Texture(pixmap)));
						pixmap.dispose();
					} catch (GdxRuntimeException e) {
						// not an image: no picture
					}
					finish(listener);
				});
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable(() -> finish(listener));
			}

			@Override
			public void cancelled() {
				Gdx.app.postRunnable(() -> finish(listener));
			}
		});
	}

	private static void finish(FBImageDownloadListener listener) {
		if (listener != null)
			listener.done();
	}

	/**
	 * The loaded picture of fbId, or null when there is none.
	 */
	public static TextureRegion getProfilePic(String fbId) {
		return pictures.get(fbId);
	}
}
