package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ArticleDetailHeaderTopUiBinding implements ViewBinding {
    /**
     * Typed as plain View because bind stores whatever view it is given, which from inflate is the
     * parent ViewGroup.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatImageButton enlargeButton;
    @NonNull
    public final LinearLayout headerOverlayContainer;
    @NonNull
    public final ImageButton headerOverlayIconImg;
    @NonNull
    public final TextView headerOverlaySubtitleTv;
    @NonNull
    public final TextView headerOverlayTitleTv;
    @NonNull
    public final TextView imageCopyrightTv;
    @NonNull
    public final SimpleDraweeView topImage;

    public ArticleDetailHeaderTopUiBinding(@NonNull View rootView2, @NonNull AppCompatImageButton enlargeButton2, @NonNull LinearLayout headerOverlayContainer2, @NonNull ImageButton headerOverlayIconImg2, @NonNull TextView headerOverlaySubtitleTv2, @NonNull TextView headerOverlayTitleTv2, @NonNull TextView imageCopyrightTv2, @NonNull SimpleDraweeView topImage2) {
        this.rootView = rootView2;
        this.enlargeButton = enlargeButton2;
        this.headerOverlayContainer = headerOverlayContainer2;
        this.headerOverlayIconImg = headerOverlayIconImg2;
        this.headerOverlaySubtitleTv = headerOverlaySubtitleTv2;
        this.headerOverlayTitleTv = headerOverlayTitleTv2;
        this.imageCopyrightTv = imageCopyrightTv2;
        this.topImage = topImage2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required; a null parent skips inflation, passes "parent" to
     * NullPointerThrower.k, and the method then returns null.
     */
    @NonNull
    public static ArticleDetailHeaderTopUiBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches to the non-null parent, so the header's views are
            // added to viewGroup, and bind finds them from there.
            layoutInflater.inflate(R.layout.article_detail_header_top_ui, viewGroup);
            return bind(viewGroup);
        }
        NullPointerThrower.k("parent");
        return null;
    }

    @NonNull
    public static ArticleDetailHeaderTopUiBinding bind(@NonNull View view) {
        // i records the id being searched, so a failure message names the first absent view; for
        // example, if the enlarge button and overlay container exist but headerOverlayIconImg does
        // not, the message uses that id's resource name.
        int i = R.id.enlargeButton;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            i = R.id.headerOverlayContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.headerOverlayIconImg;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton != null) {
                    i = R.id.headerOverlaySubtitleTv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.headerOverlayTitleTv;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.imageCopyrightTv;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.topImage;
                                // A SimpleDraweeView is required at topImage; a different view
                                // class there fails with ClassCastException rather than the
                                // missing-view message.
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                                if (simpleDraweeView != null) {
                                    // The root is stored without a cast, so any parent that
                                    // contains the seven ids can be bound.
                                    return new ArticleDetailHeaderTopUiBinding(view, appCompatImageButton, linearLayout, imageButton, textView, textView2, textView3, simpleDraweeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        NullPointerThrower.k("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
