/*
 * Fetches the products for the fixed argument "3" and lists them while a progress dialog shows.
 * onCreateView inflates kids_item_fragment, prepares the RecyclerView, shows the dialog and queues
 * the Retrofit call, then returns the view before any data arrives. When the response succeeds,
 * its data list is handed to a MenAdapter that reports row events back to this fragment, whose
 * callbacks do nothing.
 */
package com.pridefen.customerapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.adapters.MenAdapter;
import com.pridefen.customerapp.adapters.RecyclerViewOnClickListener;
import com.pridefen.customerapp.model.ProductModel;
import com.pridefen.customerapp.model.Sample;
import com.pridefen.customerapp.services.APIServices;
import com.pridefen.customerapp.services.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KidsItemFragment extends Fragment implements RecyclerViewOnClickListener<ProductModel> {

    private RecyclerView menRecyclerView;
    private MenAdapter menAdapter;
    private APIServices apiServices;
    private List<ProductModel> productModels;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.kids_item_fragment, container, false);

        menRecyclerView = view.findViewById(R.id.linenBeddingRecyclerView);
        // Set up front because RecyclerView lays out nothing without a layout manager.
        menRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        progressDialog = Utils.getProgressDialog(getContext());
        // The dialog stays up until either callback runs.
        progressDialog.show();

        apiServices = ApiUtils.getAPIService();
        apiServices.getAllProducts("3").enqueue(new Callback<Sample>() {
            @Override
            public void onResponse(Call<Sample> call, Response<Sample> response) {
                if (response.isSuccessful()) {
                    // The adapter keeps this list, so the rows show exactly what the server
                    // returned.
                    Sample sample = response.body();
                    productModels = sample.getData();
                    // getContext() is read when the response arrives; it is null if the fragment
                    // has detached by then.
                    menAdapter = new MenAdapter(productModels, KidsItemFragment.this,getContext());
                    menRecyclerView.setAdapter(menAdapter);
                }
                // Dismissed outside the success check so that error statuses also close it.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Sample> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onItemClick(ProductModel product, int position) {

    }

    @Override
    public void onAdded(ProductModel product, int position) {

    }

    @Override
    public void onSubtracted(ProductModel product, int position) {

    }
}
