// Stand-in for NavigationTabBar (devlight.io.library.ntb) written for this project, not the library's code.
package devlight.io.library.ntb;

import android.graphics.drawable.Drawable;

/** Only the tab model is used by the app: no tab bar view is shown. */
public class NavigationTabBar {
    private NavigationTabBar() {
    }

    /** One tab: icon, colour, title and a badge with its own title that can be shown or hidden. */
    public static class Model {
        private final Drawable mIcon;
        private final int mColor;
        private final String mTitle;
        private String mBadgeTitle = "";
        private boolean mBadgeShowed;

        Model(Builder builder) {
            mIcon = builder.mIcon;
            mColor = builder.mColor;
            mTitle = builder.mTitle;
        }

        public String getBadgeTitle() {
            return mBadgeTitle;
        }

        public void setBadgeTitle(String badgeTitle) {
            mBadgeTitle = badgeTitle;
        }

        /** Changes the title of the badge while it is shown. */
        public void updateBadgeTitle(String badgeTitle) {
            mBadgeTitle = badgeTitle;
        }

        public void showBadge() {
            mBadgeShowed = true;
        }

        public void hideBadge() {
            mBadgeShowed = false;
        }

        public static class Builder {
            private final Drawable mIcon;
            private final int mColor;
            private String mTitle = "";

            public Builder(Drawable icon, int color) {
                mIcon = icon;
                mColor = color;
            }

            public Builder title(String title) {
                mTitle = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
