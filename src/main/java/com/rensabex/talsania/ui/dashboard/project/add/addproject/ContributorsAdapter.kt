/*
 * Shows each Contributor as a row with an avatar, the email as its label, and a close button. A
 * tap on the close button is reported back by email through onClick. The two lambdas passed to
 * RecyclerListAdapter match rows by email and compare their contents by full equality.
 * RecyclerListAdapter supplies the items list that this adapter reads.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import app.binding.ShapedImageItemBinding
import app.extensions2.layoutInflater
import app.model2.Contributor

class ContributorsAdapter(
    private val onClick: (String) -> Unit
) : RecyclerListAdapter<Contributor, RecyclerView.ViewHolder>(
    areItemsTheSame = { old: Contributor, new: Contributor -> old.email == new.email },
    areContentsTheSame = { old: Contributor, new: Contributor -> old == new }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContributorViewHolder {
        val binding = ShapedImageItemBinding.inflate(parent.layoutInflater, parent, false)
        return ContributorViewHolder(binding)
    }

    // Every holder is cast to ContributorViewHolder. The cast holds because onCreateViewHolder
    // only ever creates that type, whatever the viewType.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContributorViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ContributorViewHolder(private val binding: ShapedImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(contributor: Contributor) {
            // The same placeholder drawable is shown while the avatar loads and when loading
            // fails.
            Glide.with(binding.avatar.context)
                .load(contributor.avatar)
                .apply(RequestOptions().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                .into(binding.avatar)

            binding.label.text = contributor.email
            // The close button appears only for removable contributors. Its listener is set either
            // way, but a GONE view takes no taps.
            binding.closeBtn.visibility = if (contributor.isRemovable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.closeBtn.setOnClickListener {
                onClick(contributor.email)
            }

            // a11y
            binding.closeBtn.contentDescription =
                binding.root.context.getString(
                    R.string.remove_contributor_description,
                    contributor.email
                )
        }
    }
}
