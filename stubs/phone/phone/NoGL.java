// Stand-in for the phone's GPU: a GL20 (and GL10) that draws nothing, hands out ids, and reports
// shaders compiled, programs linked and framebuffers complete, so libGDX's textures, meshes and
// shaders can be made.
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class NoGL {

    private static final AtomicInteger ids = new AtomicInteger(1);


    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class[]{GL20.class}, NoGL::answer);
    }


    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class[]{GL10.class}, NoGL::answer);
    }


    private static Object answer(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        switch (name) {
            case "toString":
                return "NoGL";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "glGenTextures":
            case "glGenBuffers":
            case "glGenFramebuffers":
            case "glGenRenderbuffers":
                IntBuffer out = (IntBuffer) args[1];
                for (int i = 0; i < (int) args[0]; i++) out.put(out.position() + i, ids.getAndIncrement());
                return null;
            case "glCheckFramebufferStatus":
                // Always complete, whereas a real GL reports whether the framebuffer's attachments
                // are usable.
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (int) args[1];
                // Compile and link status always read as success, so shader errors never surface
                // as they would on a real GL; any other queried parameter reads 0.
                boolean yes = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, yes ? 1 : 0);
                return null;
            case "glGetIntegerv":
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            case "glGetFloatv":
                ((FloatBuffer) args[1]).put(0, 1);
                return null;
            case "glGetString":
                return (int) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in";
        }
        if (name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location")) {
            if (type == int.class) return ids.getAndIncrement();
        }
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
