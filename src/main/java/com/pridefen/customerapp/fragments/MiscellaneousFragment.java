/*
 * Shows the products of one main category as a vertical list. When the view is created it shows a
 * progress dialog and posts the category id to the product endpoint. On a successful reply it
 * wraps the returned list in a MenAdapter and attaches that to the RecyclerView. The dialog is
 * dismissed on success, HTTP error or network failure alike, so the spinner never stays up after
 * the request ends. The row, add and subtract callbacks it hands to the adapter do nothing here.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiscellaneousFragment extends Fragment implements RecyclerViewOnClickListener<ProductModel> {

    /**
     * Created only after the reply arrives; until then the RecyclerView has no adapter and shows
     * no rows.
     */
    private MenAdapter menAdapter;

    /**
     * Starts empty and is replaced, not filled, by the list from the reply.
     */
    private List<ProductModel> productModels = new ArrayList<>();
    private RecyclerView menRecyclerView;
    private APIServices apiServices;
    private ProgressDialog progressDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.miscellaneous_fragment, container, false);

        menRecyclerView = v.findViewById(R.id.misRecylerView);
        // A layout manager must be set or the RecyclerView lays out no rows, even with an adapter.
        menRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        progressDialog = Utils.getProgressDialog(getContext());
        // Shown before the call is enqueued so it covers the whole request.
        progressDialog.show();
        apiServices = ApiUtils.getAPIService();
        // main category "5": miscellaneous products
        apiServices.getAllProducts("5").enqueue(new Callback<Sample>() {
            @Override
            public void onResponse(Call<Sample> call, Response<Sample> response) {
                // Non-2xx replies skip the adapter, leaving the list blank.
                if (response.isSuccessful()){
                    Sample sample = response.body();
                    productModels = sample.getData();
                    menAdapter = new MenAdapter(productModels,MiscellaneousFragment.this, getContext());
                    menRecyclerView.setAdapter(menAdapter);
                }
                // Outside the if so error replies also close the dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Sample> call, Throwable t) {
                // Network or conversion failures end here; the list stays blank and no message is
                // shown.
                progressDialog.dismiss();
            }
        });

        return v;
    }




    /**
     * Required by RecyclerViewOnClickListener; taps on rows are ignored in this tab.
     */
    @Override
    public void onItemClick(ProductModel model, int position) {

    }

    @Override
    public void onAdded(ProductModel model, int position) {

    }

    @Override
    public void onSubtracted(ProductModel model, int position) {

    }

}
