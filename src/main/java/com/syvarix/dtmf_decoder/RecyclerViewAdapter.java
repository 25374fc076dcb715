/*
 * Binds a list of DataModel to recycler_view_item views. onCreateViewHolder inflates a cell,
 * onBindViewHolder gives the item at a position to ViewHolder.setData, and each holder keeps its
 * current item so that its own click handler can pass it to the listener. The adapter holds the
 * caller's list reference, and updateList swaps it and redraws.
 */
package com.syvarix.dtmf_decoder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each DataModel as a grid cell in its colour, with its drawable and text, and reports a tap
 * on a cell to the ItemListener with that cell's item.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Not final because updateList replaces it.
     */
    private ArrayList<DataModel> mValues;
    private final Context mContext;
    private final ItemListener mListener;

    public RecyclerViewAdapter(Context context, ArrayList<DataModel> values, ItemListener itemListener) {
        mContext = context;
        mValues = values;
        mListener = itemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView textView;
        private final ImageView imageView;
        /**
         * Overwritten on every bind; holders are recycled, so a click reports the item bound last.
         */
        private DataModel item;

        public ViewHolder(View v) {
            super(v);
            // The listener is set once per holder, not on every bind.
            v.setOnClickListener(this);
            textView = v.findViewById(R.id.textView);
            imageView = v.findViewById(R.id.imageView);
        }

        void setData(DataModel item) {
            this.item = item;
            textView.setText(item.text);
            imageView.setImageResource(item.drawable);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as one without a leading '#'.
            itemView.setBackgroundColor(Color.parseColor(item.color));
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(item);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /** Shows the given list instead of the current one. */
    public void updateList(ArrayList<DataModel> list) {
        mValues = list;
        // Rebinds every visible cell, without item animations.
        notifyDataSetChanged();
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
