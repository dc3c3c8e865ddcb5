/*
 * Lists Light2 items in a RecyclerView, with one FrameTextBinding2 row per light showing its name.
 * The base class receives an empty starting list plus two comparison functions from FunctionsKt.
 * Rows are bound by position from getItems(), and tapping a row hands that light to the onClick
 * callback.
 */
package com.rensabex.talsania.ui.lists;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.common.FunctionsKt;

import app.binding.FrameTextBinding2;

import app.extensions2.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import app.model2.Light2;

public final class LightListAdapter extends RecyclerListAdapter {
    private final Function1 onClick;

    public LightListAdapter(Function1<Light2, kotlin.Unit> onClick) {
        super(kotlin.collections.CollectionsKt.emptyList(), FunctionsKt.getAreDevicesTheSameFunc(), FunctionsKt.getAreDeviceContentsTheSameFunc());
        this.onClick = onClick;
    }

    public void onBindViewHolder(LightViewHolder holder, int position) {
        holder.bind((Light2) getItems().get(position));
    }

    @Override
    public LightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameTextBinding2 binding = FrameTextBinding2.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        return new LightViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without the cast, this call would resolve to this same method and recurse; the cast
        // selects the LightViewHolder overload.
        onBindViewHolder((LightViewHolder) holder, position);
    }

    public final class LightViewHolder extends RecyclerView.ViewHolder {
        private final FrameTextBinding2 binding;

        public LightViewHolder(FrameTextBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onLightClicked(Light2 light, View view) {
            onClick.invoke(light);
        }

        public final void bind(Light2 light) {
            binding.text.setText(light.getName());
            // The name is also used as the frame's content description for accessibility services.
            binding.frame.setContentDescription(light.getName());
            // Rebinding replaces the listener, so a recycled row reports the light it currently
            // shows.
            binding.getRoot().setOnClickListener(view -> onLightClicked(light, view));
        }
    }
}
