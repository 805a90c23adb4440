// Stand-in for MobTech ShareSDK's Platform (not served by any registry): a share and sign-in platform. With no
// ShareSDK service and no platform app, sign-in (showUser) reports an error to the listener, and nobody is signed in.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's app is installed; the stand-in knows of none. */
    public boolean isClientValid() {
        return false;
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; ShareSDK's removeAccount clears the platform's stored sign-in, which this
     * stub never holds.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, new Throwable("ShareSDK stand-in: no sign-in service"));
    }

    public static class ShareParams {
        // With no share service, the content goes nowhere.
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
