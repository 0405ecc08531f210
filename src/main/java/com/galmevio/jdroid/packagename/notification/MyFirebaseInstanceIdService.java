package com.galmevio.jdroid.packagename.notification;

import android.telephony.TelephonyManager;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.sync.user;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
    super.onTokenRefresh();
      // Each refresh rewrites this device's record, so the stored token follows the latest one.
      String tok = FirebaseInstanceId.getInstance().getToken();
			String device_id;
    TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
     // getDeviceId() needs the phone-state permission. Without an ID, the device's ANDROID_ID
     // gives the path its own key, as elsewhere in the app.
     if (tManager.getDeviceId() == null)
     {
     device_id=AppUtils.getDeviceID(this);
     }
     else
     {
     device_id = tManager.getDeviceId();
     }

			user users = new user(device_id,tok, getPackageName());
			// Get a reference to the database root
			DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

			// The path is users/<app name>/<device id>. setValue replaces the whole node, so there
			// is one record per device per app name.
			DatabaseReference new_post_ref = ref.child("users").child(getString(R.string.app_name)) .child(device_id);
			new_post_ref.setValue(users);
    }

}
