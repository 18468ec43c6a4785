// Stand-in for the device: drives AndroidLauncher under Robolectric the way the phone's GL thread
// and touch screen would. It hands libGDX the GL stand-in, reports the surface size (which creates
// the game), runs one frame at a time, and sends touches, keys, pause and resume through the
// activity and its view.
package phone;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    public final int width, height;
    public static final String LAUNCHER = "yio.tro.achikaps.AndroidLauncher";
    public ActivityController<? extends Activity> controller;
    public AndroidApplication launcher;
    public AndroidGraphics graphics;
    private final javax.microedition.khronos.opengles.GL10 gl10 = NoGL.gl10();
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    private long lastFrame;


    public Phone(int width, int height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Starts AndroidLauncher, hands it the GPU stand-in and the surface, and runs the first frames.
     */
    public Phone start() {
        ShadowLog.stream = System.out;
        // the device's media player takes any audio file as one second long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(launcherClass()).setup();
        launcher = (AndroidApplication) controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(NoGL.gl20());
        setGlVersion();
        graphics.onSurfaceChanged(gl10, width, height);
        return frames(5);
    }


    /**
     * AndroidLauncher, looked up by name: it joins the build once the main tree compiles.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherClass() {
        try {
            return (Class<? extends Activity>) Class.forName(LAUNCHER);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }


    private void setGlVersion() {
        try {
            Field field = AndroidGraphics.class.getDeclaredField("glVersion");
            field.setAccessible(true);
            field.set(graphics, new GLVersion(Application.ApplicationType.Android, "OpenGL ES 2.0", "stand-in", "stand-in"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Runs frames at the pace of a 60 Hz screen (the game times some reactions by the wall clock).
     */
    public Phone frames(int count) {
        for (int i = 0; i < count; i++) {
            long wait = lastFrame + FRAME_NANOS - System.nanoTime();
            if (wait > 0) sleepNanos(wait);
            lastFrame = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idle();
            // Frames run only when frames() is called, on the test thread, whereas on a device
            // GLSurfaceView's render thread calls onDrawFrame on its own.
            graphics.onDrawFrame(gl10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }


    private static void sleepNanos(long nanos) {
        try {
            Thread.sleep(nanos / 1_000_000, (int) (nanos % 1_000_000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * A tap at fractions of the screen (x from the left, y from the top).
     */
    public Phone tap(double fx, double fy) {
        touch(MotionEvent.ACTION_DOWN, fx, fy);
        frames(2);
        touch(MotionEvent.ACTION_UP, fx, fy);
        return frames(3);
    }


    public Phone drag(double fx1, double fy1, double fx2, double fy2, int steps) {
        touch(MotionEvent.ACTION_DOWN, fx1, fy1);
        frames(1);
        for (int i = 1; i <= steps; i++) {
            double f = (double) i / steps;
            touch(MotionEvent.ACTION_MOVE, fx1 + (fx2 - fx1) * f, fy1 + (fy2 - fy1) * f);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, fx2, fy2);
        return frames(3);
    }


    /**
     * Holds a touch for the given number of frames (a long tap).
     */
    public Phone hold(double fx, double fy, int count) {
        touch(MotionEvent.ACTION_DOWN, fx, fy);
        for (int i = 0; i < count; i++) {
            touch(MotionEvent.ACTION_MOVE, fx, fy);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, fx, fy);
        return frames(3);
    }


    private void touch(int action, double fx, double fy) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, (float) (fx * width), (float) (fy * height), 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }


    /**
     * A key press, by android KeyEvent code.
     */
    public Phone key(int keyCode) {
        long now = SystemClock.uptimeMillis();
        view().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        frames(1);
        view().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        return frames(3);
    }


    public Phone back() {
        return key(KeyEvent.KEYCODE_BACK);
    }


    public Phone pause() {
        controller.pause();
        return this;
    }


    public Phone resume() {
        controller.resume();
        return frames(3);
    }


    public void printButtons() {
        try {
            Object listener = launcher.getApplicationListener();
            Object menu = listener.getClass().getField("menuControllerYio").get(listener);
            menu.getClass().getMethod("showActiveButtonsInConsole").invoke(menu);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    public View view() {
        return graphics.getView();
    }


    /**
     * Plays a script, one action a line: tap X Y | drag X1 Y1 X2 Y2 [STEPS] | hold X Y [FRAMES] |
     * key NAME (android KEYCODE_ name without the prefix, or a number) | back | wait N | pause |
     * resume | buttons (the game lists the buttons it shows, through its own
     * showActiveButtonsInConsole). X and Y are fractions of the screen; '#' starts a comment.
     */
    public Phone play(String script) {
        for (String raw : script.split("\n")) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("[phone] " + line);
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "tap": tap(d(w[1]), d(w[2])); break;
                case "drag": drag(d(w[1]), d(w[2]), d(w[3]), d(w[4]), w.length > 5 ? Integer.parseInt(w[5]) : 8); break;
                case "hold": hold(d(w[1]), d(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 60); break;
                case "key": key(keyCode(w[1])); break;
                case "back": back(); break;
                case "wait": frames(Integer.parseInt(w[1])); break;
                case "buttons": printButtons(); break;
                case "pause": pause(); break;
                case "resume": resume(); break;
                default: throw new IllegalArgumentException("unknown script action: " + line);
            }
        }
        return this;
    }


    public Phone playFile(String path) throws IOException {
        return play(new String(Files.readAllBytes(Paths.get(path))));
    }


    private static int keyCode(String name) {
        if (name.matches("\\d+")) return Integer.parseInt(name);
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key: " + name);
        return code;
    }


    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
