/*
 * RecyclerView asks getItemCount for the number of rows, onCreateViewHolder to inflate a row and
 * look up its four text views once, and onBindViewHolder to copy one entry's strings into them
 * whenever a row is shown or reused. The list is kept by reference, not copied, so the caller's
 * later changes appear only after the adapter is notified.
 */
package com.ixvotec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvotec.R;
import com.ixvotec.modeladmin.GameModel;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows one game per row: its name, open time, close time and result.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    /**
     * Must not be null: getItemCount and binding use it directly.
     */
    private ArrayList<GameModel> mGameList;
    private Context context;

    public GameListAdapter(Context context, ArrayList<GameModel> mGameList) {
        this.mGameList = mGameList;
        this.context = context;
    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.table_game_list, parent, false);
        return new GameListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GameListAdapter.ViewHolder holder, final int position) {
        GameModel game = mGameList.get(position);
        holder.textViewGameToday.setText(game.getName());
        holder.textViewOpenTime.setText(game.getOpenTime());
        holder.textViewCloseTime.setText(game.getCloseTime());
        // A field missing from the response is null, which a TextView shows as empty text.
        holder.textViewResult.setText(game.getResult());
    }

    @Override
    public int getItemCount() {
        return mGameList.size();
    }

    /**
     * Caching the views here means rebinding a reused row needs no further findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewGameToday;
        TextView textViewOpenTime;
        TextView textViewCloseTime;
        TextView textViewResult;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewGameToday = itemView.findViewById(R.id.textViewGameToday);
            textViewOpenTime = itemView.findViewById(R.id.textViewOpenTime);
            textViewCloseTime = itemView.findViewById(R.id.textViewCloseTime);
            textViewResult = itemView.findViewById(R.id.textViewResult);
        }
    }
}
