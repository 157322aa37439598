/*
 * Lists category items with a name, a price and an order count that plus and minus buttons raise
 * and lower. Each click first updates the item's count in the model, then tells the listener with
 * the holder's current position, then refreshes the row's quantity text and moves a running total
 * shown in txtMoney. The model's count is the source of truth: binding copies it into the holder,
 * and clicks change both together. The running total starts from AppSetting.getTotal(), and prices
 * come from each item's price string, so both must parse as integers.
 */
package com.pridefen.customerapp.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.customerapp.AppSetting;
import com.pridefen.customerapp.R;
import com.pridefen.customerapp.activities.ProductDetail;
import com.pridefen.customerapp.interfaces.RecyclerItemClickListener;
import com.pridefen.customerapp.model.CategoryModelData;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    List<CategoryModelData> arrList;
    private ProductDetail context;


    private SQLiteDatabase sqLiteDatabase;
    private String nameOf;
    private ArrayList<Integer> priceList;
    private List<String> names;


    TextView txtMoney;
    /**
     * Shared by every row. It starts at the stored total, and each plus adds, or each minus
     * subtracts, one unit of that row's price. For a start of 500 and an item priced 120, plus
     * gives 620 and minus brings it back to 500.
     */
    private int runningTotal;
    private RecyclerItemClickListener listener;
    private LinearLayout priceBar;


    public CategoryAdapter(ProductDetail context, List<CategoryModelData> arrList, LinearLayout priceBar, String name, RecyclerItemClickListener listener, TextView textView) {

        this.context = context;
        this.arrList = arrList;
        this.priceBar = priceBar;
        nameOf = name;
        names = new ArrayList<>();
        this.listener = listener;
        this.txtMoney = textView;

        // Throws NumberFormatException unless the stored total is integer text; a decimal such as
        // 12.5 fails.
        runningTotal = Integer.parseInt(AppSetting.getTotal());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_view, parent, false);

        return new MyViewHolder(view);
    }

    private int totalMoney = 0;
    private List<String> quantity1 = new ArrayList<>();
    private String completeName = "";
    private String completeQuantity = "";

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // Captured by both click listeners, so each click acts on the item bound here; rebinding
        // the holder sets new listeners for the new item.
        final CategoryModelData data = arrList.get(position);

        myViewHolder.categoryName.setText(arrList.get(position).getName());
        myViewHolder.priceShow.setText(arrList.get(position).getPrice());
        // A recycled holder shows this item's count, not the one it showed before.
        myViewHolder.totalQuantity = data.getOrderCount();
        myViewHolder.quantity.setText(String.valueOf(myViewHolder.totalQuantity));

        myViewHolder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model changes before the listener is told, so the callback sees the new
                // count.
                data.setOrderCount(data.getOrderCount() + 1);

                // Uses the current adapter position rather than the bound position, which can be
                // stale after list changes; it is NO_POSITION when the holder is no longer bound.
                listener.onClickItem(view, myViewHolder.getBindingAdapterPosition());

                myViewHolder.totalQuantity++;

                myViewHolder.quantity.setText(String.valueOf(myViewHolder.totalQuantity));

                runningTotal = runningTotal + Integer.parseInt(data.getPrice());

                txtMoney.setText(String.valueOf(runningTotal));

            }
        });

        myViewHolder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the count at zero or above; a click at zero changes nothing, including the
                // total.
                if (data.getOrderCount() == 0) {
                    return;
                }
                data.setOrderCount(data.getOrderCount() - 1);

                listener.onClickItem(view, myViewHolder.getBindingAdapterPosition());


                myViewHolder.totalQuantity--;

                myViewHolder.quantity.setText(String.valueOf(myViewHolder.totalQuantity));

                // Subtracts the same parsed price that plus adds, so a plus followed by a minus
                // leaves the total unchanged.
                runningTotal = runningTotal - Integer.parseInt(data.getPrice());

                txtMoney.setText(String.valueOf(runningTotal));

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private Button plus;
        private Button minus;
        private TextView quantity;
        private LinearLayout priceAdded;

        /**
         * Set from the item's order count each time the holder is bound.
         */
        private int totalQuantity = 0;

        private TextView priceShow;


        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.nameCat);
            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.minus);
            quantity = itemView.findViewById(R.id.txtQuantity);

            // Looked up in the constructor's priceBar rather than the row view, so every holder
            // points at the same LinearLayout.
            priceAdded = priceBar.findViewById(R.id.priceAdded);


            priceShow = itemView.findViewById(R.id.priceCat);


        }
    }
}
