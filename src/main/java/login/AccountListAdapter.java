/*
 * Shows a list of accounts as rows of avatar, name and divider, and reports a tapped row's Account
 * to the listener passed to the constructor. setAccounts replaces the list and redraws every row.
 * onCreateViewHolder inflates one ShapeImageBinding per row, and onBindViewHolder has
 * AccountViewHolder.bind fill it. bind styles the final position differently from the rest, so the
 * list's order decides which row gets the add-account look.
 */
package login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShapeImageBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.Account;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

public final class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {

    /**
     * Called with the Account of whichever row is tapped; every row's click listener funnels into
     * this one function.
     */
    private final Function1 onSelectedListener;
    /**
     * Starts as an empty list, so getItemCount is 0 and no row is bound until setAccounts is
     * called.
     */
    private List<Account> accounts;

    public AccountListAdapter(Function1<? super Account, kotlin.Unit> onSelectedListener) {
        super();
        this.onSelectedListener = onSelectedListener;
        this.accounts = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = ViewExtensionsKt.getLayoutInflater(parent);
        ShapeImageBinding binding = ShapeImageBinding.inflate(inflater, parent, false);

        return new AccountViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // The last row is the "add account" entry
        holder.bind(accounts.get(position), position == CollectionsKt.getLastIndex(accounts));
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter until setAccounts is called again. notifyDataSetChanged then rebinds every
     * row, because the last-row flag may have moved to a different account.
     */
    public final void setAccounts(List value) {
        accounts = new ArrayList<>((Collection) value);
        notifyDataSetChanged();
    }

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        private final ShapeImageBinding binding;

        public AccountViewHolder(ShapeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static final void onClickAccount(AccountListAdapter adapter, Account account, View view) {
            adapter.onSelectedListener.invoke(account);
        }

        /**
         * isLast picks the row's look, and the label, divider selection and click listener are set
         * in both cases. Example: with three accounts, positions 0 and 1 load avatars, and
         * position 2 gets the add icon and the add-account description.
         */
        public final void bind(Account account, boolean isLast) {
            final ShapeImageBinding binding = this.binding;
            final AccountListAdapter adapter = AccountListAdapter.this;

            if (isLast) {
                ConstraintLayout root = binding.getRoot();
                ViewExtensionsKt.setContentDescriptionRes(root, AppResourceIds.addAccountContentDescription);
                // Clearing the image matters because rows are recycled: without it, a view reused
                // for the last row could still show, or finish loading, a previous account's
                // avatar.
                Glide.with(binding.shapeImage.getContext()).clear(binding.shapeImage);
            } else {
                ConstraintLayout root = binding.getRoot();
                String description = binding.getRoot().getContext().getString(AppResourceIds.accountContentDescription, account.getDisplayName());
                root.setContentDescription(description);
                RequestBuilder request = Glide.with(binding.shapeImage.getContext()).load(account.getAvatarResource());

                // The same placeholder resource is used while the avatar loads and if loading
                // fails, so a row never stays blank.
                BaseRequestOptions options = new RequestOptions();
                options.placeholder(DimenIds.accountPlaceholder);
                options.error(DimenIds.accountPlaceholder);
                request.apply(options).into(binding.shapeImage);
            }

            View addImage = binding.imgAdd;
            int visibility;
            // 0 and 8 are Android's View.VISIBLE and View.GONE, so the add icon only takes up
            // space on the last row.
            if (isLast) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            addImage.setVisibility(visibility);
            binding.label.setText(account.getDisplayName());
            binding.divider.setSelected(account.isSelected());
            // The listener captures this bind call's account, so a recycled row reports the
            // account it was most recently bound to.
            binding.getRoot().setOnClickListener(view -> onClickAccount(adapter, account, view));
        }
    }
}
