/*
 * Shows one product, chosen by the "id" extra, with its priced services, and turns the chosen
 * order counts into cart entries. Two Retrofit requests start together in onCreate: one fills the
 * name, price and image, the other loads the service list and hands it to CategoryAdapter along
 * with the total view and the add-to-cart layout. Tapping priceAdded writes the selection,
 * readable cart lines and a price total into AppSetting, then opens CartActivity. The callbacks
 * and the click handler share productModel and list, and either may still be null when the user
 * taps.
 */
package com.pridefen.customerapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.adapters.CategoryAdapter;
import com.pridefen.customerapp.interfaces.RecyclerItemClickListener;
import com.pridefen.customerapp.model.CartItem;
import com.pridefen.customerapp.model.CategoriesModel;
import com.pridefen.customerapp.model.CategoryModelData;
import com.pridefen.customerapp.model.ProductModel;
import com.pridefen.customerapp.model.Sample;
import com.pridefen.customerapp.services.ApiUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetail extends AppCompatActivity implements RecyclerItemClickListener {
    List<ProductModel> productModels;
    private TextView name, price;
    private ImageView imageView;
    private Button cartBtn;
    private RecyclerView recyclerView;
    private String id, nameOf;
    private ProductModel productModel;
    private List<CategoryModelData> list;
    private LinearLayout priceAdded;
    private List<String> listItems, catList, cartNamesShow;
    private TextView txtMoneyTotalShow;
    private List<CartItem> cartItems;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        catList = new ArrayList<>();
        cartNamesShow = new ArrayList<>();
        cartItems = AppSetting.getCartItems();
        name = findViewById(R.id.name);
        price = findViewById(R.id.price);
        priceAdded = findViewById(R.id.priceAdded);
        txtMoneyTotalShow = findViewById(R.id.totalMoneyShow);
        txtMoneyTotalShow.setText(AppSetting.getTotal());
        priceAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> itemsPrices = new ArrayList<>();
                // Nothing to add until both the product and its services have loaded.
                if (productModel == null || list == null) return;

                AppSetting.setProductList(productModel.getPId());
                // The lists already in AppSetting are read back and appended to, so entries saved
                // for earlier products stay in the cart.
                catList = AppSetting.getSelectedItems();
                cartNamesShow = AppSetting.getCartShowProductName();

                String productId = productModel.getPId();
                int count;
                // Only rows with a positive count are added. For example, product "P7" with
                // service "C3" priced "150" and count 2 adds "P7_2_C3" to catList, a name line
                // ending ",2,150", and "150" twice to itemsPrices, which later sums to 300.
                for (int index = 0; index < list.size(); index++)
                {
                    count = list.get(index).getOrderCount();
                    if (list.get(index).getOrderCount() > 0)
                    {
                        catList.add(productId + "_" + list.get(index).getOrderCount() + "_" + list.get(index).getCatId());
                        cartNamesShow.add(productModel.getName() + "," + list.get(index).getName() + "," + list.get(index).getOrderCount() + "," + list.get(index).getPrice());
                        // one price entry per ordered piece
                        do {
                            itemsPrices.add(list.get(index).getPrice());
                            // The do-while is entered only with a positive count, so it counts
                            // down to exactly zero; a zero count would never reach the exit test.
                            --count;
                        } while (count != 0);
                    }
                }

                List<Integer> mIntegerList = new ArrayList<>();
                for (String str : itemsPrices) {
                    // Each price must be a plain integer string; anything else makes
                    // Integer.valueOf throw NumberFormatException, which ends the handler before
                    // the total and lists are saved.
                    mIntegerList.add(Integer.valueOf(str));
                }

                int totalIntegers = 0;
                for (int index = 0; index < mIntegerList.size(); index++)
                {
                    totalIntegers += mIntegerList.get(index);
                }

                AppSetting.setTotalPrice(totalIntegers);

                AppSetting.setSelectedItems(catList);
                AppSetting.setCartNames(cartNamesShow);

                for (int index = 0; index < catList.size(); index++)
                {
                    Log.v("TOTAL CATEGORY: ", "TOTALCAT:  " + catList.get(index));
                }

                // finish removes this screen from the back stack, so leaving the cart does not
                // come back here.
                startActivity(new Intent(ProductDetail.this, CartActivity.class).putExtra("proName", productModel.getName()));
                finish();

            }
        });
        imageView = findViewById(R.id.image);
        cartBtn = findViewById(R.id.addToCart);
        recyclerView = findViewById(R.id.categoryRecyle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without the extra, id stays null and both requests are built with a null id.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // Only the categories callbacks dismiss this dialog, so it stays up until the service list
        // arrives or fails, whatever happens to the product request.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        ApiUtils.getAPIService().getSingleProduct(id).enqueue(new Callback<Sample>() {
            @Override
            public void onResponse(Call<Sample> call, Response<Sample> response) {

                if (response.isSuccessful()) {
                    // Only the first product in the returned data is shown and kept.
                    productModel = response.body().getData().get(0);
                    nameOf = productModel.getName();
                    name.setText(productModel.getName());
                    price.setText(productModel.getPrice());
                    String image = productModel.getImage();
                    // The image path from the response is appended to a fixed host;
                    // DiskCacheStrategy.ALL makes Glide cache both the original and the resized
                    // image on disk.
                    Glide.with(getBaseContext()).load("http://admin.shop.example/" + image).override(800, 400).
                            fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }

            }

            @Override
            public void onFailure(Call<Sample> call, Throwable t) {

            }
        });

        Call<CategoriesModel> call = ApiUtils.getAPIService().getCategoriesProduct(id);
        call.enqueue(new Callback<CategoriesModel>() {
            @Override
            public void onResponse(Call<CategoriesModel> call, Response<CategoriesModel> response) {
                if (!response.isSuccessful()) {
                    Toasty.error(ProductDetail.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                CategoriesModel model = response.body();
                // Setting list here is what lets the add-to-cart handler proceed, since it returns
                // early while list is null.
                list = model.getData();
                CategoryAdapter adapter = new CategoryAdapter(ProductDetail.this, list, priceAdded, nameOf, ProductDetail.this, txtMoneyTotalShow);
                recyclerView.setAdapter(adapter);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CategoriesModel> call, Throwable t) {
                Toasty.error(ProductDetail.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });


    }

    @Override
    public void onClickItem(View v, int position) {
        total = 0;
        if (cartItems.size() > 1)
        {
            for (int index = 0; index < cartItems.size() - 1; index++)
            {
                CartItem cartItem = cartItems.get(index);
                if (cartItem.getCategoryModelData() != null)
                {
                    for (CategoryModelData model : cartItem.getCategoryModelData())
                    {
                        total += (model.getOrderCount() * Integer.parseInt(model.getPrice()));
                    }
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
