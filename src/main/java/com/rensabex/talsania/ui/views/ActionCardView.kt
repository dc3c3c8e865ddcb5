package com.rensabex.talsania.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.v
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.removeFromParent

/**
 * Card view that shows a title, a description and an icon, and holds a row of interactive child
 * views such as buttons.
 */
class ActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

  init {
    // Inflates into the card itself, so every findViewById below searches this layout. A missing
    // id fails with a null pointer when used.
    View.inflate(context, R.layout.view_action_card, this)
  }

  /** Adds a child view to the container. */
  fun addChildView(view: View) {
    findViewById<FlexboxLayout>(R.id.flexContainer).addView(view)
  }

  /** Adds multiple child views, one after another. */
  fun addChildViews(views: List<View>) = views.forEach { addChildView(it) }

  /** The body of the card. */
  var description: CharSequence?
    get() = findViewById<TextView>(R.id.lblDescription).text
    set(value) {
      findViewById<TextView>(R.id.lblDescription).text = value
    }

  /** The title of the card. */
  var title: CharSequence?
    get() = findViewById<TextView>(R.id.lblTitle).text
    set(value) {
      findViewById<TextView>(R.id.lblTitle).text = value
    }

  /** Display icon. */
  var icon: Drawable?
    get() = findViewById<ImageView>(R.id.viewIcon).drawable
    set(value) {
      findViewById<ImageView>(R.id.viewIcon).setImageDrawable(value)
    }

  /** Removes all child views from the card. */
  fun clearChildViews() =
      findViewById<FlexboxLayout>(R.id.flexContainer).removeAllViews()

  /** Factory method for generating button views for the buttons area. */
  fun createButton(text: CharSequence, styleResId: Int, onClick: () -> Unit) =
      v(context, null, styleResId).also {
        it.text = text
        it.setOnClickListener { onClick() }
      }

  /** Replaces all children with the provided children. */
  fun replaceChildViews(views: List<View>) = clearChildViews().also { addChildViews(views) }

  /** Optional logic run when the card is closed; the close button is hidden without it. */
  fun setOnCloseClickListener(onCloseCallback: (() -> Unit)?) {
    // A null callback hides the button, but the click listener is still set.
    R.id.btnClose.apply {
      findViewById<ImageView>(this).visibility = if (onCloseCallback != null) View.VISIBLE else View.GONE
      findViewById<ImageView>(this).setOnClickListener {
        onCloseCallback?.invoke()
        // Runs after the callback, so the callback still sees the card attached.
        removeFromParent()
      }
    }
  }
}
