/*
 * Shows a list of Selectable-wrapped Template entries, one TemplateSelectionView per row, and
 * forwards taps to the onClick function given at construction. The adapter starts with an empty
 * list from the base class; getItemCount and bindItem both read getItems, so rows reflect whatever
 * list the base class currently holds. onBindViewHolder casts each holder and hands it to
 * bindItem, which binds the Selectable at that position.
 */
package templateselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;
import com.rensabex.talsania.ui.template.select.TemplateSelectionView;

import app.model2.Selectable;
import app.model2.Template;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateListAdapter extends RecyclerListAdapter {

    private final Function1 onClick;

    public TemplateListAdapter(Function1 function1) {
        // Starts with an empty list, so getItemCount is zero until the base class holds items.
        super(java.util.Collections.emptyList(), null);
        Intrinsics.checkNotNullParameter(function1, "onClick");
        this.onClick = function1;
    }

    public void bindItem(TemplateViewHolder templateViewHolder, int position) {
        Intrinsics.checkNotNullParameter(templateViewHolder, "holder");
        templateViewHolder.bind((Selectable) getItems().get(position));
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        TemplateSelectionView templateSelectionView = new TemplateSelectionView(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so rows fill the list's width and size their
        // height to content.
        templateSelectionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new TemplateViewHolder(templateSelectionView);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public final class TemplateViewHolder extends RecyclerView.ViewHolder {

        private final TemplateSelectionView view;

        public TemplateViewHolder(TemplateSelectionView templateSelectionView) {
            super(templateSelectionView);
            Intrinsics.checkNotNullParameter(templateSelectionView, "view");
            this.view = templateSelectionView;
        }

        private static final void onItemClicked(TemplateListAdapter templateListAdapter, Selectable selectable, View view) {
            Intrinsics.checkNotNullParameter(templateListAdapter, "this$0");
            Intrinsics.checkNotNullParameter(selectable, "$template");
            // Passes the wrapped item, not the Selectable, so the callback receives no selection
            // flag.
            templateListAdapter.onClick.invoke(selectable.getItem());
        }

        public final void bind(Selectable selectable) {
            Intrinsics.checkNotNullParameter(selectable, "template");
            TemplateSelectionView templateSelectionView = this.view;
            TemplateListAdapter templateListAdapter = TemplateListAdapter.this;
            // Every field is rewritten on each bind so a recycled view keeps nothing of its
            // previous template; the three Template casts require getItem to hold a Template.
            templateSelectionView.setSelected(selectable.isSelected());
            templateSelectionView.setName(((Template) selectable.getItem()).getName());
            templateSelectionView.setDescription(((Template) selectable.getItem()).getDescription());
            templateSelectionView.setValues(((Template) selectable.getItem()).getConfigurationValues());
            templateSelectionView.setOnClickListener(view -> onItemClicked(templateListAdapter, selectable, view));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((TemplateViewHolder) viewHolder, position);
    }

}
