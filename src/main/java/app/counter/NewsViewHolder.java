/*
 * Row holder for item_news that keeps the data binding of its view, which
 * NewsAdapter.onBindViewHolder reads to fill the row.
 */
package app.counter;

import com.cydevik.buzzline.R;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ItemSummaryBinding;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public final ItemSummaryBinding binding;

    public NewsViewHolder(View view) {
        super(view);
        // Looks up the binding by view and layout id; the cast assumes the view was inflated from
        // item_news, as onCreateViewHolder does.
        this.binding = (ItemSummaryBinding) DataBindingUtil.mapper.getDataBinder(view, R.layout.item_news);
    }
}
