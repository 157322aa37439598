/*
 * Lists the saved jobs record from AppSetting in a vertical list and lets the user erase it. The
 * list is read once in onCreate, so changes made elsewhere show only when the screen is opened
 * again. The delete button clears the stored record and closes the screen rather than refreshing
 * the adapter.
 */
package com.pridefen.customerapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.adapters.CartAdapter;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class JobsRecord extends BaseActivity {
    private RecyclerView recyclerView;
    private Button deleteBtn;
    private List<String> cartData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_record);
        recyclerView = findViewById(R.id.jobsRecordRecylerView);
        deleteBtn = findViewById(R.id.deleteBtnJobs);

        //to name the title of action bar
        if (getSupportActionBar()!=null){
            getSupportActionBar().setTitle("Jobs Records");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read once here; the adapter keeps this list and nothing reloads it while the screen is
        // open.
        cartData = AppSetting.getJobs();


        //Call adapter
        CartAdapter cartAdapter = new CartAdapter(context, cartData, 1);
        recyclerView.setAdapter(cartAdapter);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing right after clearing keeps the old rows off screen, because the adapter
                // still holds the list read in onCreate.
                AppSetting.clearJobsRecord();
                Toasty.success(context, "Your jobs record has been removed", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
