/*
 * Holds the views of one package row in the list and handles taps on the row and on its backup
 * icon. Each tap first moves the adapter's shared cursor to the tapped position. A tap on the
 * backup icon then runs HomeActivity's permission check and starts a backup of that row's package
 * name. Other taps pass the row's _id to the adapter's click handler and choice manager.
 */
package unnamed;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.HomeActivity;
import com.galmevio.jdroid.packagename.MyRecyclerAdapter;
import com.galmevio.jdroid.packagename.R;

public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView infoView;
    public ImageView imageView;
    ImageView backupButton;
    public TextView titleView;
    public TextView versionView;
    final MyRecyclerAdapter adapter;


    public PackageViewHolder( MyRecyclerAdapter adapter, View view ) {
        super( view );
        this.adapter = adapter;
        backupButton = ( ImageView ) view.findViewById( R.id.backup_icon_item );
        backupButton.setOnClickListener( this );
        imageView = ( ImageView ) view.findViewById( R.id.image );
        titleView = ( TextView ) view.findViewById( R.id.title );
        infoView = ( TextView ) view.findViewById( R.id.info );
        versionView = ( TextView ) view.findViewById( R.id.version );


        view.setOnClickListener( this );
    }

    public final void onClick( View view ) {
        final int adapterPosition = getAdapterPosition();
        // A tap while the adapter is updating has no row to act on.
        if ( adapterPosition == RecyclerView.NO_POSITION ) {
            return;
        }
        // The cursor is shared with the adapter, so this move changes its position for other
        // readers too; the reads below depend on it.
        MyRecyclerAdapter.getCursor( adapter ).moveToPosition( adapterPosition );
        final int columnIndex = MyRecyclerAdapter.getCursor( adapter ).getColumnIndex( "_id" );

        if ( view instanceof ImageView ) {
            if ( view.getId() == R.id.backup_icon_item ) {
                // backupAll is cleared before a single package is backed up.
                adapter.backupAll = false;
                if ( MyRecyclerAdapter.getContext( adapter ) instanceof HomeActivity ) {
                    // Backup runs only when checkPermissionDialog returns true. Otherwise an alert
                    // is shown on API 23 and above, and older devices get no feedback.
                    boolean b = ( ( HomeActivity ) MyRecyclerAdapter.getContext( adapter ) ).checkPermissionDialog();
                    if ( b ) {
                        String string = MyRecyclerAdapter.getCursor( adapter ).getString( MyRecyclerAdapter.getCursor( adapter ).getColumnIndex( "pname" ) );
                        adapter.startBackup( string );
                    }
                    else {
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            ( ( HomeActivity ) MyRecyclerAdapter.getContext( adapter ) ).showAlert();
                        }
                    }
                }
            }
        }
        else if ( view instanceof TextView ) { }
        else {
            // The click handler gets the row's _id, read through the column index found before the
            // branch.
            MyRecyclerAdapter.getClickHandler( adapter ).onClick( MyRecyclerAdapter.getCursor( adapter ).getInt( columnIndex ), this );
            MyRecyclerAdapter.getChoiceManager( adapter ).onClick( this );

        }
    }
}
