/*
 * Renders comma-separated text entries as rows, picking one of two row layouts by the value flag
 * given at construction: 1 selects job_records, and any other value selects cart_activity_style.
 * onCreateViewHolder inflates the chosen layout, and the MyViewHolder constructor repeats the same
 * flag test to find the matching view ids, so the two checks must stay in step. onBindViewHolder
 * splits the entry at the row's position and writes its four fields into the holder's text views.
 */
package com.pridefen.customerapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so the row count follows this list's size.
     */
    private List<String> entries;

    private final Context context;

    /**
     * Layout selector read by both onCreateViewHolder and the holder constructor; it is only
     * assigned in the constructor.
     */
    private int value;

    private String total;

    private List<Integer> prices;

    private List<String> priceList;

    public CartAdapter(Context context, List<String> productName, int value) {


        this.context = context;

        this.entries = productName;

        total = AppSetting.getTotal();

        this.value = value;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (value == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.job_records, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cart_activity_style, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {


        // Each entry is "name,category,quantity,price"
        String[] fields = entries.get(position).split(",");

        // For an entry such as "Shirt,Men,2,300" this writes Shirt, Men, 2 and 300. An entry with
        // fewer than four fields throws ArrayIndexOutOfBoundsException, and because split drops
        // trailing empty fields, "Shirt,Men,2," also fails.
        holder.productName.setText(fields[0]);
        holder.cat.setText(fields[1]);
        holder.quan.setText(fields[2]);
        holder.pri.setText(fields[3]);

    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView productName;
        private TextView cat;
        private TextView quan;
        private TextView pri;
        private TextView txtPrice;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // If this test ever differed from onCreateViewHolder's, findViewById would return null
            // and binding would throw.
            if (value == 1) {

                productName = itemView.findViewById(R.id.jobsName);
                cat = itemView.findViewById(R.id.jobCat);
                quan = itemView.findViewById(R.id.jobsQuan);
                pri = itemView.findViewById(R.id.jobsPrice);

            } else {
                productName = itemView.findViewById(R.id.productName);
                cat = itemView.findViewById(R.id.catName);
                quan = itemView.findViewById(R.id.quan);
                pri = itemView.findViewById(R.id.pri);
            }
        }
    }
}
