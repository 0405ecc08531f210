/*
 * Sends non-empty dialog text as feedback to Firebase Realtime Database. It is stored as a user
 * object under the path feedback, then a string resource value, then the device ID. The text field
 * is cleared afterwards whether or not anything was sent.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.HomeActivity;
import com.galmevio.jdroid.packagename.sync.user;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class FeedbackSubmitListener implements DialogInterface.OnClickListener {
    final EditText text;
    final HomeActivity activity;

    public FeedbackSubmitListener(HomeActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String modeText = text.getText().toString();
        // Only an empty string is skipped; text made only of spaces is still sent, since nothing
        // trims it.
        if (!modeText.equalsIgnoreCase("")) {
            String userId = AppUtils.getDeviceID(activity);
            user newUser = new user(userId,modeText, activity.getPackageName());
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = database.getReference();
            // Writing with setValue at the device-ID key replaces any earlier feedback from the
            // same device under this path.
            ref.child("feedback").child(activity.getString(2131361900)).child(userId).setValue(newUser);
        }
        text.setText("");
    }
}
