// Stands for the phone under Robolectric: a GL that draws nothing and the display that drives libGDX's renderer
// on the calling thread (Robolectric's GLSurfaceView never gets a surface), with touch, BACK and a view of the
// screen's stage for tests and the start command.
package in.veltafen.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	/** The game's design size, portrait; robolectric.properties gives the Robolectric display the same. */
	public static final int WIDTH = 720, HEIGHT = 1280;

	public final AndroidApplication app;
	final AndroidGraphics graphics;
	final Object gl;
	long last = SystemClock.uptimeMillis(), clock = System.nanoTime();

	/** Builds the activity as Android would (the Application has run already) and sets up the display. */
	public Device (Class<? extends AndroidApplication> activity) {
		GdxNativesLoader.disableNativesLoading = true;
		new SharedLibraryLoader().load("gdx"); // once per class loader: it remembers what it loaded
		// plays any file, an hour long: a looping 1 s track (the music) doubled its pending events at each restart and stalled
		// the looper after some 20 s
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
			"5d3c1a7e9b2f4086"); // every phone has one; Robolectric's has none
		app = Robolectric.buildActivity(activity).setup().get();
		graphics = (AndroidGraphics)app.getGraphics();
		gl = newGL();
		graphics.setGL20((GL20)gl);
		graphics.onSurfaceCreated((GL10)gl, null);
		graphics.onSurfaceChanged((GL10)gl, WIDTH, HEIGHT);
		idle();
	}

	/** A GL20 (and the GL10 setupGL asks) that draws nothing: status 1 for compile and link, ids from 1. */
	static Object newGL () {
		int[] ids = {0};
		return Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] {GL20.class, GL10.class}, (p, m, a) -> {
			String name = m.getName();
			Class<?> type = m.getReturnType();
			if (name.equals("glGetString")) return (Integer)a[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				&& ((Integer)a[1] == GL20.GL_COMPILE_STATUS || (Integer)a[1] == GL20.GL_LINK_STATUS)) ((IntBuffer)a[2]).put(0, 1);
			if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++ids[0] : 0;
			if (type == boolean.class) return false;
			return type == String.class ? "" : null;
		});
	}

	/** Draws n frames, running the main looper's due messages after each. */
	public Device frames (int n) {
		for (int i = 0; i < n; i++) {
			graphics.onDrawFrame((GL10)gl);
			idle();
		}
		return this;
	}

	/** Draws frames (about 60 a second) while the given real time passes: libGDX's delta and Timer use real time. */
	public Device run (float seconds) {
		long end = System.nanoTime() + (long)(seconds * 1e9);
		while (System.nanoTime() < end) {
			frames(1);
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return this;
	}

	/** Draws frames until the condition holds; fails when it still doesn't after maxSeconds of real time. */
	public Device until (BooleanSupplier condition, float maxSeconds) {
		long end = System.nanoTime() + (long)(maxSeconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) throw new AssertionError("still not there after " + maxSeconds + " s:\n" + show());
			run(0.05f);
		}
		return this;
	}

	/** Draws frames until the current screen is of the class with this simple name. */
	public Device untilScreen (String simpleName, float maxSeconds) {
		return until(() -> screen() != null && screen().getClass().getSimpleName().equals(simpleName), maxSeconds);
	}

	/** Runs the main looper's messages, its clock following real time so delayed ones come due. */
	void idle () {
		long now = System.nanoTime(), ms = (now - clock) / 1000000;
		clock += ms * 1000000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A tap at stage coordinates (y up), a frame after touching down and one after lifting. */
	public Device tap (float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y).frames(1);
		return touch(MotionEvent.ACTION_UP, x, y).frames(1);
	}

	/** Taps the centre of an actor. */
	public Device tap (Actor actor) {
		Vector2 c = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return tap(c.x, c.y);
	}

	/** Drags from one stage point to another in ten moves, a frame after each. */
	public Device drag (float x1, float y1, float x2, float y2) {
		return drag(x1, y1, x2, y2, 0);
	}

	/** Drags as a finger that rests the given real time after touching down, so what the touch starts can run. */
	public Device drag (float x1, float y1, float x2, float y2, float rest) {
		touch(MotionEvent.ACTION_DOWN, x1, y1).frames(1).run(rest);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10).frames(1);
		return touch(MotionEvent.ACTION_UP, x2, y2).frames(1);
	}

	/** One touch event (MotionEvent.ACTION_DOWN, _MOVE or _UP) at stage coordinates, without drawing a frame. */
	public Device touch (int action, float x, float y) {
		Stage stage = stage();
		Vector2 p = stage != null ? stage.stageToScreenCoordinates(new Vector2(x, y)) : new Vector2(x, HEIGHT - y);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) last = now;
		MotionEvent event = MotionEvent.obtain(last, now, action, p.x, p.y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		return this;
	}

	/** Types text into the text input dialog the game opens (Input.getTextInput) and presses its OK. */
	public Device type (String text) {
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return frames(2);
	}

	/** Presses and releases BACK on the game's view, then draws a frame. */
	public Device back () {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return frames(1);
	}

	public Screen screen () {
		ApplicationListener listener = app.getApplicationListener();
		return listener instanceof Game ? ((Game)listener).getScreen() : null;
	}

	/** The current screen's stage, through its public getStage(), or null. */
	public Stage stage () {
		Screen screen = screen();
		try {
			return screen == null ? null : (Stage)screen.getClass().getMethod("getStage").invoke(screen);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** The stage's actors, depth first. */
	public List<Actor> actors () {
		List<Actor> all = new ArrayList<>();
		Stage stage = stage();
		if (stage != null) collect(stage.getRoot(), all);
		return all;
	}

	static void collect (Group group, List<Actor> all) {
		for (Actor child : group.getChildren()) {
			all.add(child);
			if (child instanceof Group) collect((Group)child, all);
		}
	}

	/** The first actor matching, or null. */
	public Actor find (Predicate<Actor> test) {
		for (Actor actor : actors())
			if (test.test(actor)) return actor;
		return null;
	}

	/** The first actor showing this text, or null. */
	public Actor find (String text) {
		return find(a -> text.equals(text(a)));
	}

	/** What getText() answers (Label, TextButton, TextField, ...) or a String field named text holds, or null. */
	public static String text (Actor actor) {
		try {
			Object text = actor.getClass().getMethod("getText").invoke(actor);
			return text == null ? null : text.toString();
		} catch (ReflectiveOperationException e) {
			Object text = field(actor, String.class);
			return text == null ? null : text.toString();
		}
	}

	/** The atlas region name an actor draws (a TextureRegion field or an Image's drawable that is an AtlasRegion), or null. */
	public static String region (Actor actor) {
		Object region = actor instanceof Image && ((Image)actor).getDrawable() instanceof TextureRegionDrawable
			? ((TextureRegionDrawable)((Image)actor).getDrawable()).getRegion() : field(actor, TextureRegion.class);
		return region instanceof AtlasRegion ? ((AtlasRegion)region).name : null;
	}

	/** The file an actor's texture came from when it draws no atlas region (an image loaded on its own), or null. */
	public static String file (Actor actor) {
		Object region = field(actor, TextureRegion.class);
		TextureData data = region == null || region instanceof AtlasRegion ? null : ((TextureRegion)region).getTexture().getTextureData();
		return data instanceof FileTextureData ? ((FileTextureData)data).getFileHandle().path() : null;
	}

	/** The first field of the actor's own classes (below scene2d's) holding a value of this type. */
	static Object field (Actor actor, Class<?> type) {
		for (Class<?> c = actor.getClass(); !c.getName().startsWith("com.badlogic"); c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (type.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) try {
					f.setAccessible(true);
					if (f.get(actor) != null) return f.get(actor);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
		return null;
	}

	/** The first actor drawing this atlas region, or null. */
	public Actor findRegion (String name) {
		return find(a -> name.equals(region(a)));
	}

	/** One line: class, name, text, stage position and size, hidden/untouchable. */
	public static String describe (Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2());
		String text = text(actor), region = region(actor);
		return actor.getClass().getName() + (actor.getName() != null ? " #" + actor.getName() : "")
			+ (region != null ? " [" + region + "]" : "") + (text != null ? " \"" + text + "\"" : "") + String.format(" at %.0f,%.0f size %.0fx%.0f", p.x, p.y, actor.getWidth(),
				actor.getHeight()) + (actor.isVisible() ? "" : " hidden") + (actor.isTouchable() ? "" : " untouchable");
	}

	/** The screen's class and its actors, one a line, indented by depth. */
	public String show () {
		StringBuilder out = new StringBuilder(String.valueOf(screen() == null ? null : screen().getClass().getName()));
		for (Actor actor : actors()) {
			int depth = 0;
			for (Group g = actor.getParent(); g != null && g.getParent() != null; g = g.getParent())
				depth++;
			out.append('\n').append("  ".repeat(depth + 1)).append(describe(actor));
		}
		return out.toString();
	}
}
