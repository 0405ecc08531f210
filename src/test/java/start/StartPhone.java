/*
 * Sets up the device, follows from APPPrepareActivity until a HomeActivity is up, then prints it
 * and saves target/phone.png. NATIVE graphics mode makes the drawing produce real pixels.
 */
package start;

import com.galmevio.jdroid.packagename.APPPrepareActivity;
import com.galmevio.jdroid.packagename.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the phone app (launcher APPPrepareActivity) and shows its first screen. Not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPhone {
    @Test
    public void start() throws Exception {
        Device.setUp();
        Device.show(Device.follow(APPPrepareActivity.class, HomeActivity.class), "phone");
    }
}
