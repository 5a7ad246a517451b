/*
 * Binds the item_onboarding layout: a ConstraintLayout root and sixteen named children, including
 * a guideline, image and text containers, several image views and four text views. Every route
 * runs through bind. The one-argument inflate passes a null parent, and the three-argument inflate
 * inflates the layout and attaches it by hand, then calls bind. bind resolves each child in a
 * fixed order and aborts with a NullPointerException that names the first ID it cannot find. Only
 * a fully resolved set of views reaches the private constructor, so every public field is non-null
 * for the life of the binding.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemOnboardingBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout imageContainer;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBrandLogo;

    @NonNull
    public final LinearLayout ivEmoji;

    @NonNull
    public final ImageView ivEmojiStar;

    @NonNull
    public final ImageView ivEmojiThumb;

    @NonNull
    public final ImageView ivGuideBoy;

    @NonNull
    public final ImageView ivGuideGirl;

    @NonNull
    public final ImageView ivNewUi;

    @NonNull
    public final ImageView ivOldUi;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitlePart1;

    @NonNull
    public final TextView tvTitlePart2;

    @NonNull
    public final TextView tvTitlePart3;

    /**
     * Private, so instances come only from bind, after all sixteen child views have been found.
     */
    private ItemOnboardingBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Guideline guideline,
                                  @NonNull ConstraintLayout imageContainer,
                                  @NonNull ImageView ivArrow,
                                  @NonNull ImageView ivBrandLogo,
                                  @NonNull LinearLayout ivEmoji,
                                  @NonNull ImageView ivEmojiStar,
                                  @NonNull ImageView ivEmojiThumb,
                                  @NonNull ImageView ivGuideBoy,
                                  @NonNull ImageView ivGuideGirl,
                                  @NonNull ImageView ivNewUi,
                                  @NonNull ImageView ivOldUi,
                                  @NonNull LinearLayout textContainer,
                                  @NonNull TextView tvDescription,
                                  @NonNull TextView tvTitlePart1,
                                  @NonNull TextView tvTitlePart2,
                                  @NonNull TextView tvTitlePart3) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageContainer = imageContainer;
        this.ivArrow = ivArrow;
        this.ivBrandLogo = ivBrandLogo;
        this.ivEmoji = ivEmoji;
        this.ivEmojiStar = ivEmojiStar;
        this.ivEmojiThumb = ivEmojiThumb;
        this.ivGuideBoy = ivGuideBoy;
        this.ivGuideGirl = ivGuideGirl;
        this.ivNewUi = ivNewUi;
        this.ivOldUi = ivOldUi;
        this.textContainer = textContainer;
        this.tvDescription = tvDescription;
        this.tvTitlePart1 = tvTitlePart1;
        this.tvTitlePart2 = tvTitlePart2;
        this.tvTitlePart3 = tvTitlePart3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters declared on the layout's root have no
        // container to be generated against. Use the three-argument form when the destination
        // parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is always false in the inflater call, so the inflater returns the layout
        // root itself rather than the parent. That root is what bind must receive.
        View root = inflater.inflate(R.layout.item_onboarding, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives both cases the same root to bind. A true
            // flag with a null parent would fail at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup, so each throw reports the ID that was
        // looked up just before it.
        int id;
        Guideline guideline;
        ConstraintLayout imageContainer;
        ImageView ivArrow, ivBrandLogo, ivEmojiStar, ivEmojiThumb, ivGuideBoy, ivGuideGirl, ivNewUi, ivOldUi;
        LinearLayout ivEmoji, textContainer;
        TextView tvDescription, tvTitlePart1, tvTitlePart2, tvTitlePart3;

        // Lookups stop at the first miss. For example, if ivArrow is absent, guideline and
        // imageContainer are found, then a NullPointerException naming ivArrow is thrown and the
        // later IDs are never checked.
        id = R.id.guideline;
        guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.imageContainer;
        imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivArrow;
        ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivBrandLogo;
        ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivBrandLogo == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivEmoji;
        // findChildViewById is generic and its result is cast at this assignment. If the view with
        // this ID is not a LinearLayout, the result is a ClassCastException rather than the
        // missing-ID message.
        ivEmoji = ViewBindings.findChildViewById(rootView, id);
        if (ivEmoji == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivEmojiStar;
        ivEmojiStar = ViewBindings.findChildViewById(rootView, id);
        if (ivEmojiStar == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivEmojiThumb;
        ivEmojiThumb = ViewBindings.findChildViewById(rootView, id);
        if (ivEmojiThumb == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivGuideBoy;
        ivGuideBoy = ViewBindings.findChildViewById(rootView, id);
        if (ivGuideBoy == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivGuideGirl;
        ivGuideGirl = ViewBindings.findChildViewById(rootView, id);
        if (ivGuideGirl == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivNewUi;
        ivNewUi = ViewBindings.findChildViewById(rootView, id);
        if (ivNewUi == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivOldUi;
        ivOldUi = ViewBindings.findChildViewById(rootView, id);
        if (ivOldUi == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.textContainer;
        textContainer = ViewBindings.findChildViewById(rootView, id);
        if (textContainer == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvDescription;
        tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvTitlePart1;
        tvTitlePart1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitlePart1 == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvTitlePart2;
        tvTitlePart2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitlePart2 == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvTitlePart3;
        tvTitlePart3 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitlePart3 == null) {
            throw missingId(rootView.getResources(), id);
        }

        // All sixteen children have been checked against null by this point, which backs the
        // @NonNull fields. The cast assumes the layout root is a ConstraintLayout.
        return new ItemOnboardingBinding((ConstraintLayout) rootView, guideline, imageContainer,
                ivArrow, ivBrandLogo, ivEmoji, ivEmojiStar, ivEmojiThumb, ivGuideBoy, ivGuideGirl,
                ivNewUi, ivOldUi, textContainer, tvDescription, tvTitlePart1, tvTitlePart2,
                tvTitlePart3);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // getResourceName yields the package-qualified resource name, so the message identifies
        // the missing view by name instead of by its integer ID.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
