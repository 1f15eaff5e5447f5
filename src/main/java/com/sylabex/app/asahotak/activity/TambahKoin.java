/*
 * Fills the list screen's ListView through StringListAdapter from a fixed array of four strings;
 * onCreate does nothing else.
 */
package com.sylabex.app.asahotak.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.sylabex.app.asahotak.R;
import com.sylabex.app.asahotak.a.StringListAdapter;
import com.sylabex.asahotak.Feature.BaseActivity;

public class TambahKoin extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_koin);

        ListView listView = this.findViewById(R.id.listview);
        listView.setAdapter(new StringListAdapter(new String[]{"Sample 1","Sample 2","Sample 3","Sample 4"}));
    }
}
