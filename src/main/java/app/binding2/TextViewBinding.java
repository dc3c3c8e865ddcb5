/*
 * Binds a layout whose root view is a TextView and exposes it both as root and as textView.
 * inflate builds R.layout.text_view, adds it to the parent if asked, and hands it to bind, which
 * rejects null and casts.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import com.rensabex.talsania.R;

public final class TextViewBinding implements ViewBinding {
    private final TextView root;
    public final TextView textView;
    private TextViewBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }
    public static TextViewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new TextViewBinding(textView, textView);
    }
    public static TextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate returning the TextView itself. A true attachToParent with a
        // null viewGroup throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.text_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.root;
    }
}
