package app.counter;

import recycler.ItemViewHolder;

import android.view.View;

import viewbinding.ViewFinder;

import app.ui.binding.ItemSummaryBinding;

public final class NewsViewHolder extends ItemViewHolder {
    public final ItemSummaryBinding binding;

    public NewsViewHolder(View view) {
        super(view);
        int i = ItemSummaryBinding.sdkInt;
        // Binds against the same layout id that NewsAdapter inflates; change both together.
        this.binding = (ItemSummaryBinding) ViewFinder.binder.bind(view, 2131427380);
    }
}
