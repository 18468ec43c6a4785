// The start command's entry (README): starts AndroidLauncher on the phone stand-in at the size
// given by -Dphone.size=WxH, plays -Dphone.script=FILE if given, runs -Dphone.frames=N more frames
// and ends.
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

    @Test
    public void run() throws Exception {
        if (Phone.launcherClass() == null) {
            System.out.println("[phone] " + Phone.LAUNCHER + " is not in the build yet (see the pom's exclude list)");
            return;
        }
        String[] size = System.getProperty("phone.size", "480x800").split("x");
        Phone phone = new Phone(Integer.parseInt(size[0]), Integer.parseInt(size[1])).start();
        System.out.println("[phone] started " + phone.width + "x" + phone.height);
        String script = System.getProperty("phone.script", "");
        if (!script.isEmpty()) phone.playFile(script);
        phone.frames(Integer.parseInt(System.getProperty("phone.frames", "60")));
        System.out.println("[phone] done");
    }
}
