/*
 * Displays a single offer banner. On view creation it shows a progress dialog and requests the
 * offers for id "3". When the reply succeeds and holds at least one image, it loads the first
 * image's path, prefixed with ADMIN_URL, into the banner ImageView through Glide. The dialog is
 * closed on success, HTTP error and failure alike. It implements the product list listener and
 * declares adapter and RecyclerView fields, but it never builds a list, and its callbacks are
 * empty.
 */
package com.pridefen.customerapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.Utils;
import com.pridefen.customerapp.adapters.MenAdapter;
import com.pridefen.customerapp.adapters.RecyclerViewOnClickListener;
import com.pridefen.customerapp.model.ModelImage;
import com.pridefen.customerapp.model.OfferModel;
import com.pridefen.customerapp.model.ProductModel;
import com.pridefen.customerapp.services.APIServices;
import com.pridefen.customerapp.services.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersFragement extends Fragment implements RecyclerViewOnClickListener<ProductModel> {

    private MenAdapter menAdapter;

    /**
     * Keeps the whole list from the last successful reply, though only element 0 is displayed.
     */
    private List<ModelImage> offerImages;
    private RecyclerView menRecyclerView;
    private APIServices apiServices;
    private ProgressDialog progressDialog;
    private ImageView imageViewOffer;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.offer_fragement, container, false);

        // The only view this tab fills; a failed or empty reply leaves it blank.
        imageViewOffer = v.findViewById(R.id.imageViewOffer);
        progressDialog = Utils.getProgressDialog(getContext());
        progressDialog.show();
        apiServices = ApiUtils.getAPIService();
        // "3" is sent as the p_id form field of the offer endpoint.
        apiServices.getOffers("3").enqueue(new Callback<OfferModel>() {
            @Override
            public void onResponse(Call<OfferModel> call, Response<OfferModel> response) {
                if (response.isSuccessful()){
                    OfferModel offerModel = response.body();
                    offerImages = offerModel.getData();
                    // only the first offer image is shown, if there is one and the tab is still open
                    if (!offerImages.isEmpty() && getContext() != null) {
                        // The path is relative to the admin host, so a value of "img/a.png" is
                        // loaded from ADMIN_URL + "img/a.png".
                        String imageUrl = offerModel.getData().get(0).getImage();
                        // Decoded at no more than 800 by 400 pixels and scaled to fit inside the
                        // view, keeping its aspect ratio. DiskCacheStrategy.ALL stores both the
                        // downloaded original and the resized result on disk.
                        Glide.with(getContext())
                                .load(ApiUtils.ADMIN_URL + imageUrl)
                                .override(800, 400)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageViewOffer);
                    }
                }
                // Dismissed whether or not an image was found.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<OfferModel> call, Throwable t) {
                // On failure the banner stays empty and no error is shown.
                progressDialog.dismiss();
            }
        });


        return v;
    }



    /**
     * Interface requirement only; this tab never registers itself with an adapter.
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
