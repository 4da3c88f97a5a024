/*
 * Shows each SingleDigitModel in a list as one RecyclerView row that displays its pana text. Rows
 * are inflated from table_singlepana_list, the ViewHolder keeps the row's TextView, and binding
 * fills it from the list item at the given position. The adapter keeps the list passed to its
 * constructor, so the row count and contents follow that list.
 */
package com.ixvotec.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvotec.Model.SingleDigitModel;
import com.ixvotec.R;

import java.util.ArrayList;

public class SinglePanaDataAdapter extends RecyclerView.Adapter<SinglePanaDataAdapter.ViewHolder> {

    private ArrayList<SingleDigitModel> mPanaList;
    private String mGameStatusOpenClose = "";
    private Context context;


    public SinglePanaDataAdapter(Context context, ArrayList<SingleDigitModel> mPanaList) {
        this.mPanaList = mPanaList;
        this.context = context;
    }


    @Override
    public SinglePanaDataAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_singlepana_list, parent, false);
        SinglePanaDataAdapter.ViewHolder holder = new SinglePanaDataAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SinglePanaDataAdapter.ViewHolder holder, final int position) {

        // RecyclerView only binds positions below getItemCount, so this get call stays within the
        // list.
        holder.txtSinglePanaDigit.setText(mPanaList.get(position).getPana());

    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return mPanaList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewGameToday;
        TextView textViewOpenTime;
        TextView textViewCloseTime;
        TextView textViewResult;
        TextView txtSinglePanaDigit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The view is looked up once per holder, so binding only sets text.
            txtSinglePanaDigit = itemView.findViewById(R.id.txtSinglePanaDigit);


        }


    }


}
