package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galmevio.jdroid.packagename.overlay.ChatOptionService;
import com.galmevio.jdroid.packagename.overlay.ChatterService;

/**
 * This listener handles click events on chatter items being displayed in the chatter.
 */
public final class ChatterItemClickListener implements AdapterView.OnItemClickListener {

    /** Parent service */
    final ChatterService service;

    /** Loaded cursor */
    final Cursor cursor;

    public ChatterItemClickListener(ChatterService service, Cursor cursor) {
        this.service = service;
        this.cursor = cursor;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // A negative position cannot address a cursor row, so the click is ignored.
        if (position < 0)
            return;

        cursor.moveToPosition(position);
        // Columns are looked up by name, so the cursor must include "name" and "pname".
        String app_name = cursor.getString(cursor.getColumnIndex("name"));
        String p_name = cursor.getString(cursor.getColumnIndex("pname"));

        // If not currently showing a chat option menu - show one
        if (!ChatterService.isOptionShown(service)) {
            // Create intent to launch chat option service
            Intent svc = new Intent(service.getApplicationContext(), ChatOptionService.class);
            // This is reached only while no option menu is shown, so a second tap does not start
            // another.
            svc.putExtra("NAME", app_name);
            svc.putExtra("PNAME", p_name);
            service.startService(svc);
        }
    }
}
