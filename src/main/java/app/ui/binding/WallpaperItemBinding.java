/*
 * Wraps a wallpaper grid item. inflate builds the item layout, requires the wallpaper ImageView
 * and stores it with the root under variant 5. Variants 0 to 4 treat the root as a
 * ConstraintLayout and any other value treats it as a MaterialCardView, so getRoot depends on
 * variant matching the root's real type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brivatro.clause.christmas.prankcall.fakecall.R;

import util.ViewBinder;

public final class WallpaperItemBinding implements ViewBinding {
    // Selects which layout this shared binding wraps; 5 is the wallpaper item.
    public final int variant;
    public final ViewGroup root;
    public final View wallpaperImage;

    public WallpaperItemBinding(
            int variant,
            View wallpaperImage,
            ViewGroup root
    ) {
        this.variant = variant;
        this.root = root;
        this.wallpaperImage = wallpaperImage;
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
        ImageView wallpaperImage = (ImageView) ViewBinder.findChildView(R.id.ivWallpaper, root);
        // A null lookup stops inflation at once with a NullPointerException naming ivWallpaper, so
        // no binding built here holds a null image.
        if (wallpaperImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivWallpaper)));
        }
        // Variant 5 with a MaterialCardView root makes getRoot take its default branch and return
        // the card.
        return new WallpaperItemBinding(5, wallpaperImage, (MaterialCardView) root);
    }

    public final ConstraintLayout getRootLayout() {
        int variant = this.variant;
        ViewGroup root = this.root;
        // Every branch, default included, makes the same cast. Variant 2 and variant 5 both return
        // root as a ConstraintLayout, so this method fits only roots of that type.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 4 go through getRootLayout. Variant 5, which inflate sets, and any other
        // value return root as the card.
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            default:
                return (MaterialCardView) root;
        }
    }
}
