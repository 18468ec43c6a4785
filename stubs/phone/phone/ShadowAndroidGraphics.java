// Stand-in for the phone's GPU side of libGDX's AndroidGraphics under Robolectric: EGL is native
// there, so the GL ES 2.0 check answers yes, and a pause is handed to the frame loop that the
// driver (Phone) runs.
package phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @RealObject
    AndroidGraphics realGraphics;


    @Implementation
    protected boolean checkGL20() {
        // Always yes, whereas libGDX's AndroidGraphics asks EGL for a GL ES 2.0 config.
        return true;
    }


    /**
     * AndroidGraphics.pause waits for the GL thread to run the pause; there is none, so run it
     * here.
     */
    @Implementation
    protected void pause() {
        if (!(boolean) get("running")) return;
        set("running", false);
        set("pause", true);
        realGraphics.onDrawFrame(NoGL.gl10());
    }


    private Object get(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(realGraphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    private void set(String name, Object value) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(realGraphics, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
