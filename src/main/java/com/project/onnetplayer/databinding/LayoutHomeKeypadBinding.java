/*
 * Inflates or wraps layout_home_keypad and looks up its two required children, so callers reach
 * them as fields instead of by id. Both inflate overloads end in bind, which is the only path to
 * the private constructor, and bind fails at once if either child is absent.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Typed references to the channel-number keypad in layout_home_keypad: the number field and the
 * key grid. Both are non-null once bind returns.
 */
public final class LayoutHomeKeypadBinding implements ViewBinding {
    /**
     * Kept private; getRoot hands it out as the ViewBinding root, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvChKeyboard;

    private LayoutHomeKeypadBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull RecyclerView rvChKeyboard) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvChKeyboard = rvChKeyboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate with no parent, so the caller adds getRoot() to a container itself.
     */
    @NonNull
    public static LayoutHomeKeypadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeKeypadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when a parent is given; the parent only
        // supplies layout params. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_home_keypad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeKeypadBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // Lookups run et_search then rv_ch_keyboard, and a break skips the return, so the throw
        // below reports the first absent id, e.g. et_search when both are gone.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_ch_keyboard;
            RecyclerView rvChKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (rvChKeyboard == null) {
                break missingId;
            }

            // The layout_home_keypad root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new LayoutHomeKeypadBinding((LinearLayout) rootView, etSearch, rvChKeyboard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
