// Stand-in for czy1121's update library IUpdateAgent (not served by any registry): the found update, and starts its download.
package ezy.boost.update;

public interface IUpdateAgent {
    UpdateInfo getInfo();

    void update();
}
