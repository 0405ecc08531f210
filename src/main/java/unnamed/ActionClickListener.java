/*
 * Handles clicks on the three action buttons that DetailsRowLoader puts on the details row,
 * choosing what to do by action id. Id 1 launches the selected app. Id 2 opens the system settings
 * page for that app. Id 3 opens tvNewDetailsActivity for premium users and otherwise starts an
 * in-app purchase. Any other id shows a toast with the action's text. Every value is read through
 * static accessors on the loader's fragment, so the selected app must already have been set by
 * DetailsRowLoader.doInBackground before a click arrives.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.OnActionClickedListener;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.droidtv.tvNewDetailsActivity;

final class ActionClickListener implements OnActionClickedListener {
    final DetailsRowLoader loader;
    ActionClickListener(DetailsRowLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActionClicked(Action action) {
        // The ids match the ones DetailsRowLoader assigns: 1 is play, 2 is uninstall, 3 is open
        // with.
        if (action.getId() == 1) {
            try {
                // Any exception from the lookup or the launch is caught and only logged, so a
                // failed launch leaves the screen as it was.
                Intent intent = VideoDetailsFragment.packageManagerOf(loader.fragment).getLaunchIntentForPackage(VideoDetailsFragment.selectedAppOf(loader.fragment).getPname());
                loader.fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(action.getId()==2)
        {try {
            // The "package:" URI names the app whose details page the settings screen should show.
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + VideoDetailsFragment.selectedAppOf(loader.fragment).getPname()));
            loader.fragment.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
        }else if(action.getId()==3)
        {
            if(VideoDetailsFragment.isPremium(loader.fragment))
            {
                Intent intent = new Intent(loader.fragment.getActivity(), tvNewDetailsActivity.class);
                // The package name is passed under the "PK_NAME" key.
                intent.putExtra("PK_NAME", "" + VideoDetailsFragment.selectedAppOf(loader.fragment).getPname());
                loader.fragment.startActivity(intent);
            }
            else {
                // With no billing helper present, a non-premium click does nothing.
                if(VideoDetailsFragment.iabHelperOf(loader.fragment)!=null){
                VideoDetailsFragment.iabHelperOf(loader.fragment).flagEndAsync();
                // The payload has the form "inapp:<this app's package>:tv_details_item".
                String payload = "inapp:" + loader.fragment.getActivity().getPackageName() + ":" + "tv_details_item";
                // The outcome arrives under request code 10001 at the purchase listener taken from
                // the fragment.
                VideoDetailsFragment.iabHelperOf(loader.fragment).launchPurchaseFlow(loader.fragment.getActivity(), "tv_details_item", 10001, VideoDetailsFragment.purchaseListenerOf(loader.fragment), payload);
            }
            }
        }
        else {
            Toast.makeText(loader.fragment.getActivity(), action.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
