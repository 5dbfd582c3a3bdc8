/*
 * Inflates the wallpaper screen and wraps its back button, tab strip and page pager in typed
 * fields.
 */
package databinding;

import android.view.View;
import android.view.LayoutInflater;
import com.brivatro.clause.christmas.prankcall.fakecall.R;

import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** The wallpaper screen, activity_wallpaper: its two tabs and their pages. */
public final class WallpaperActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton buttonBack;
    public final TabLayout tab;
    public final ViewPager2 pager;

    public WallpaperActivityBinding(ConstraintLayout root, ImageButton buttonBack, TabLayout tab, ViewPager2 pager) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.tab = tab;
        this.pager = pager;
    }

    public static WallpaperActivityBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the layout width and height set on the XML root are dropped; the
        // view takes the parameters of whatever container it is added to.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_wallpaper, null, false);
        // Each of the three lookups returns null for an absent id and throws ClassCastException
        // for a view of another type.
        return new WallpaperActivityBinding(root, root.findViewById(R.id.button_back), root.findViewById(R.id.tab),
                root.findViewById(R.id.pager));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
