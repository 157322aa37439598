/*
 * Home screen that builds a row of tabs from a string array and swaps the fragment in
 * homeContainer whenever a tab is selected, while the options menu starts other activities. Tab
 * titles come only from R.array.home_tabs, but the fragment each position shows is fixed in
 * showTab, so the array and the switch must stay in the same order. The first fragment is put in
 * place only on a fresh start; after a restore the fragment manager brings back the fragment that
 * was showing.
 */
package com.pridefen.customerapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.fragments.ChosePlanFragment;
import com.pridefen.customerapp.fragments.KidsItemFragment;
import com.pridefen.customerapp.fragments.LinenBeddingFragment;
import com.pridefen.customerapp.fragments.MensWearFragment;
import com.pridefen.customerapp.fragments.MiscellaneousFragment;
import com.pridefen.customerapp.fragments.OffersFragement;
import com.pridefen.customerapp.fragments.WomensWearFragment;

/**
 * One tab per category fragment, in the order of R.array.home_tabs; the menu opens the screens
 * that no other screen opens.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TabLayout tabs = findViewById(R.id.homeTabs);
        // Tabs are added before the listener is attached, so the first tab that TabLayout selects
        // on its own while adding reaches no listener, and no fragment is made here.
        for (String title : getResources().getStringArray(R.array.home_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On a fresh start position 0 is shown by hand, since no selection event has fired; a
        // restored instance keeps the fragment the manager brought back.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        Fragment fragment;
        switch (position) {
            case 1: fragment = new MensWearFragment(); break;
            case 2: fragment = new WomensWearFragment(); break;
            case 3: fragment = new KidsItemFragment(); break;
            case 4: fragment = new LinenBeddingFragment(); break;
            case 5: fragment = new MiscellaneousFragment(); break;
            case 6: fragment = new ChosePlanFragment(); break;
            // Position 0, and any position not listed (such as an eighth title added to the
            // array), falls to the offers fragment.
            default: fragment = new OffersFragement();
        }
        // Replace drops the fragment already in the container, so each selection builds a new
        // fragment and its data load starts again.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menuCart: screen = CartActivity.class; break;
            case R.id.menuJobsRecord: screen = JobsRecord.class; break;
            case R.id.menuContactUs: screen = ContactUsActivity.class; break;
            case R.id.menuChangePassword: screen = ChangePasswordActivity.class; break;
            // Ids not listed are passed on to BaseActivity's handling, and its answer is returned
            // unchanged.
            default: return super.onOptionsItemSelected(item);
        }
        // Home is not finished, so back from the started screen returns here.
        startActivity(new Intent(this, screen));
        return true;
    }
}
