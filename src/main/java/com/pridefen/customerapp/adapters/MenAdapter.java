/*
 * Shows products as rows with a name, a price in PKR and an image loaded through Glide, and turns
 * a row tap into a cart addition plus navigation. On a tap, the row's product is wrapped in a new
 * CartItem and appended to the cart list obtained from AppSetting. The list is then saved back,
 * and ProductDetail is started with the product's id. The cart list is read in onCreateViewHolder,
 * so it is in place before any row can be bound or tapped.
 */
package com.pridefen.customerapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.activities.ProductDetail;
import com.pridefen.customerapp.model.CartItem;
import com.pridefen.customerapp.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class MenAdapter extends RecyclerView.Adapter<MenAdapter.MyViewHolder> {

    private List<ProductModel> productModels;
    private RecyclerViewOnClickListener<ProductModel> listener;
    private Context context;
    private List<CartItem> cartItems;

    public MenAdapter(List<ProductModel> productModels, RecyclerViewOnClickListener listener, Context context) {
        this.productModels = productModels;
        this.listener =  listener;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_style,parent,false);

        // Re-read each time a holder is created; a null result becomes an empty list so the click
        // handler's add has a list to append to.
        cartItems = AppSetting.getCartItems();

        if (cartItems == null) {

            cartItems = new ArrayList<>();
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        final  ProductModel productModel = productModels.get(position);


        holder.productName.setText(productModels.get(position).getName());

        // A price of 250 shows as "250 PKR".
        holder.priceTxt.setText(productModels.get(position).getPrice() + " PKR");

        // The image address is a fixed base joined to the product's image path.
        String url = "http://admin.washhub.example/"+productModel.getImage();

        // Glide loads the image at 800 by 400, scales it to fit inside while keeping its aspect
        // ratio, and caches both the source and the resized image on disk.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url)
                .override(800,400)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        requestBuilder.into(holder.imageViewProduct);



        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                CartItem cartItem  = new CartItem();
                cartItem.setProductModel(productModels.get(position));
                // Each tap appends a fresh CartItem, so tapping the same product twice leaves two
                // entries.
                cartItems.add(cartItem);
                AppSetting.setCartItems(cartItems);

                // ProductDetail receives the product id under the "id" extra.
                context.startActivity(new Intent(context, ProductDetail.class)
                        .putExtra("id",productModels.get(position).getPId()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView productName;
        private AppCompatImageView imageViewProduct;
        private RelativeLayout relativeLayout;
        private Button btnPlus;
        private Button btnMinus;
        private TextView txtQuantity;
        private TextView priceTxt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            productName = itemView.findViewById(R.id.productName);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            imageViewProduct = itemView.findViewById(R.id.imageViewProduct1);
            priceTxt = itemView.findViewById(R.id.price);

        }
    }
}
