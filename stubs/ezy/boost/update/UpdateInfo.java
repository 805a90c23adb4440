// Stand-in for czy1121's update library UpdateInfo (not served by any registry): what the parser found.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate, isForce, isIgnorable;
    public int versionCode;
    public String versionName, updateContent, url, md5;
    public long size;
}
