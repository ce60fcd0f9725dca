/*
 * Shows a DirectoryFragment under a header with a back button. The back button and the system back
 * key both finish the activity, so the fragment's back-stack entry is never popped on its own.
 */
package com.dorlavia.videoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorlavia.videoplayer.R;

import unnamed.BaseActivity;
import unnamed.DirectoryFragment;

public class DirectoryActivity extends BaseActivity {

    private LinearLayout backButton;
    private FrameLayout fragmentContainer;
    private Fragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        backButton = findViewById(R.id.directoryBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragmentContainer = findViewById(R.id.fragmentContainer);
        contentFragment = new DirectoryFragment();

        // The fragment is added on the first create only; after a turn the restored one stays.
        // The transaction is pushed on the back stack.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentFrame, contentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling would first pop the fragment's back-stack entry and leave the
        // container empty. Finishing here closes the screen in one press.
        finish();
    }
}
