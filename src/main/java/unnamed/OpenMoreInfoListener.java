/*
 * View click listener that starts AppMoreInfo with the detail fragment's current URI as the intent
 * data, so the same record is handed to the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmevio.jdroid.packagename.AppMoreInfo;
import com.galmevio.jdroid.packagename.DetailFragment;

public final class OpenMoreInfoListener implements View.OnClickListener {
    final DetailFragment fragment;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AppMoreInfo.class).setData
                (DetailFragment.getUri(fragment));
        fragment.startActivity(intent);
    }

    public OpenMoreInfoListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
