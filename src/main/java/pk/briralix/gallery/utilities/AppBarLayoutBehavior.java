package pk.briralix.gallery.utilities;

import com.google.android.material.appbar.AppBarLayout;

/** The scrolling behaviour of TabsFragment's app bar. */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
}
