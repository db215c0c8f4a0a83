/*
 * RecyclerView adapter over a HistoryBean list supplied by the caller; each row inflates
 * item_history and shows that entry's date and text. The list is stored by reference, not copied,
 * so after changing it the caller must call a notify method for the rows to update.
 */
package com.lanrilia.voice2text.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.HistoryBean;

import java.util.List;

/**
 * 转写历史列表：每行一条记录的日期和文字
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private final Context context;
    private final List<HistoryBean> list;

    public HistoryAdapter(Context context, List<HistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With false the view is not attached here; RecyclerView adds it later, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryBean bean = list.get(position);
        holder.date.setText(bean.getDate());
        holder.text.setText(bean.getText());
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so it changes as soon as the caller
        // changes that list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView text;

        /**
         * Finds both views once per holder, so binding a row does no further lookups.
         */
        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.history_date);
            text = itemView.findViewById(R.id.history_text);
        }
    }
}
