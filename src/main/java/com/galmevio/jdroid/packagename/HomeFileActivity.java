/*
 * onCreate sets up the toolbar with a drawer icon, ties ActionBarToggle to the drawer and then
 * reads the backup folder once, so the list does not change while the screen stays open. Menu taps
 * go to the toggle first, and setActionbarVisible lets other code show or hide the toolbar.
 */
package com.galmevio.jdroid.packagename;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import unnamed.ActionBarToggle;

/**
 * Saved apps: lists the files in the backup folder (<external storage>/<app name>). The drawer,
 * opened from the toolbar, shows where that folder is.
 */
public class HomeFileActivity extends AppCompatActivity {
    private ActionBarToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_file);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow is replaced by the drawer icon, so the home button works as the drawer
        // button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        drawerToggle = new ActionBarToggle(this, this, drawerLayout);
        // The toggle registers for drawer events so it can follow opening and closing.
        drawerLayout.addDrawerListener(drawerToggle);

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        ((TextView) findViewById(R.id.backup_folder)).setText(folder.getPath());
        // list returns null when the folder is missing or cannot be read, and an empty array lets
        // the code below handle that case the same way.
        String[] names = folder.list();
        if (names == null) {
            names = new String[0];
        }
        // The sort uses plain string order, so capitals come first: "Zeta" sorts before "alpha".
        Arrays.sort(names);
        ListView fileList = (ListView) findViewById(R.id.file_list);
        // The empty view replaces the list when there are no names.
        fileList.setEmptyView(findViewById(android.R.id.empty));
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the toggle handles the item, the superclass never sees it.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public void setActionbarVisible(boolean visible) {
        if (visible) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }
}
