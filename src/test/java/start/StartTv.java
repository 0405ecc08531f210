/*
 * Sets up the device, follows from PrepareActivity until an AppChooserActivity is up, then prints
 * it and saves target/tv.png. NATIVE graphics mode makes the drawing produce real pixels.
 */
package start;

import com.galmevio.jdroid.packagename.droidtv.AppChooserActivity;
import com.galmevio.jdroid.packagename.droidtv.PrepareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the TV app (launcher PrepareActivity) and shows its first screen. Not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTv {
    @Test
    public void start() throws Exception {
        Device.setUp();
        Device.show(Device.follow(PrepareActivity.class, AppChooserActivity.class), "tv");
    }
}
